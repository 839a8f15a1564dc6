/*
 * Holds an article image's id, title and URL, read by Gson from "ArticleImageId", "ImageTitle" and
 * "ImageUrl" and parceled as an int followed by two strings. Article stores lists of these through
 * writeTypedList and this class's CREATOR.
 */
package com.pellatia.shared.models.listing;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ArticleImage implements Parcelable {

	@SerializedName("ArticleImageId")
	private int mArticleImageId;
	@SerializedName("ImageTitle")
	private String mImageTitle;
	@SerializedName("ImageUrl")
	private String mImageUrl;

	public ArticleImage() {
	}

	/**
	 * The id is read first and the strings after it, the same order writeToParcel uses; changing
	 * either side alone would misalign every later field.
	 */
	protected ArticleImage(Parcel in) {
		mArticleImageId = in.readInt();
		mImageTitle = in.readString();
		mImageUrl = in.readString();
	}

	public static final Creator<ArticleImage> CREATOR = new Creator<ArticleImage>() {
		@Override
		public ArticleImage createFromParcel(Parcel in) {
			return new ArticleImage(in);
		}

		@Override
		public ArticleImage[] newArray(int size) {
			return new ArticleImage[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	public int getArticleImageId() { return mArticleImageId; }

	public String getImageTitle() {
		return mImageTitle;
	}

	public String getImageUrl() {
		return mImageUrl;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(mArticleImageId);
		dest.writeString(mImageTitle);
		dest.writeString(mImageUrl);
	}
}
