/*
 * Models an article in a section, with a title, body text and a list of ArticleImage entries,
 * populated by Gson from the keys given on each field. Articles sort by section id through
 * compareTo. Parceling writes the images with writeTypedList before the three strings, and the
 * Parcel constructor reads them back in that same order.
 */
package com.pellatia.shared.models.listing;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Article implements Parcelable, Comparable<Article> {

	@SerializedName("ArticleId")
	private Integer mArticleId;
	@SerializedName("SectionId")
	private Integer mSectionId;
	@SerializedName("Images")
	private ArrayList<ArticleImage> mImages;
	@SerializedName("Section")
	private String mSectionName;
	@SerializedName("ContentTitle")
	private String mContentTitle;
	@SerializedName("Content")
	private String mContent;

	public Article() {
	}

	protected Article(Parcel in) {
		// createTypedArrayList uses ArticleImage.CREATOR directly, matching writeTypedList, so no
		// class name is stored per element; a null list written on the other side comes back as
		// null.
		mImages = in.createTypedArrayList(ArticleImage.CREATOR);
		mSectionName = in.readString();
		mContentTitle = in.readString();
		mContent = in.readString();
	}

	public static final Creator<Article> CREATOR = new Creator<Article>() {
		@Override
		public Article createFromParcel(Parcel in) {
			return new Article(in);
		}

		@Override
		public Article[] newArray(int size) {
			return new Article[size];
		}
	};

	/**
	 * Orders by section id. Two null ids are equal; a null id on the other article gives 1,
	 * otherwise a null id on this one gives -1, so articles without a section id sort ahead of
	 * those with one.
	 */
	@Override
	public int compareTo(@NonNull Article o) {
		int result = 0;
		// Example: section ids 3 and 5 give -1 through Integer.compareTo, and a null id on this
		// article against an id of 5 on the other also gives -1.
		if (o.mSectionId == null) result = mSectionId == null ? 0 : 1;
		else if (mSectionId == null) result = -1;
		else
			result = mSectionId.compareTo(o.mSectionId);
		return result;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public Integer getArticleId() { return mArticleId; }

	public String getContent() {
		return mContent;
	}

	public String getContentTitle() {
		return mContentTitle;
	}

	public ArrayList<ArticleImage> getImages() {
		return mImages;
	}

	public Integer getSectionId() {
		return mSectionId;
	}

	public String getSectionName() {
		return mSectionName;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(mImages);
		dest.writeString(mSectionName);
		dest.writeString(mContentTitle);
		dest.writeString(mContent);
	}
}
