/*
 * Models a content article with a section, title, body and image list. compareTo sorts articles by
 * section id, and the Parcel methods copy the images and text fields in one fixed order. Each
 * field carries the key its serializer reads.
 */
package com.pellatia.mobile.android.models.listing;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import unnamed.SerializedKey;

public class Article implements Parcelable, Comparable<Article> {
	@SerializedKey(key="ArticleId")
	private Integer mArticleId;
	@SerializedKey(key="SectionId")
    private Integer mSectionId;
	@SerializedKey(key="Images")
    private ArrayList<ArticleImage> mImages;
    @SerializedKey(key="Section")
    private String mSectionName;
    @SerializedKey(key="ContentTitle")
    private String mContentTitle;
    @SerializedKey(key="Content")
    private String mContent;

	public Article() {

	}
	
	protected Article(Parcel in) {
        // Rebuilds the images with ArticleImage.CREATOR to match writeTypedList in writeToParcel,
        // and the three strings follow in the order they were written.
        mImages = in.createTypedArrayList(ArticleImage.CREATOR);
        mSectionName = in.readString();
        mContentTitle = in.readString();
        mContent = in.readString();
    }

    public ArrayList<ArticleImage> getImages() {
        return mImages;
    }

	public Integer getArticleId() {
		return mArticleId;
	}

	public Integer getSectionId() {
		return mSectionId;
	}

	public String getSectionName() {
		return mSectionName;
	}

	public String getContentTitle() {
		return mContentTitle;
	}

	public String getContent() {
		return mContent;
	}

	/**
	 * Orders by section id, ascending. When both ids are null the result is 0.
	 */
	@Override
	public int compareTo(Article another) {
		// null section ids are ordered first.
		if (this.mSectionId == null && another.mSectionId == null)
			return 0;

		// Reached only when at least one id is set, so if just the other one is null this article
		// sorts after it.
		if (another.mSectionId == null)
			return 1;
		
		if (this.mSectionId == null)
			return -1;
		
		// Both ids are non-null here, so unboxing cannot throw; for example 3 against 7 gives -1,
		// 7 against 3 gives 1, and 7 against 7 gives 0.
		if (this.mSectionId < another.mSectionId)
			return -1;
		else if (this.mSectionId > another.mSectionId)
			return 1;
		else
			return 0;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The typed list goes first and carries no class names, so the reader must use the same
		// CREATOR.
		dest.writeTypedList(mImages);
        dest.writeString(mSectionName);
        dest.writeString(mContentTitle);
        dest.writeString(mContent);
	}

    public static final Parcelable.Creator<Article> CREATOR = new Parcelable.Creator<Article>() {
        public Article createFromParcel(Parcel in) {
            return new Article(in);
        }

        public Article[] newArray(int size) {
            return new Article[size];
        }
    };
}
