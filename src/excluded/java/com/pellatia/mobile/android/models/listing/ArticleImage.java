/*
 * Holds one article image's id, title and URL, and copies them through a Parcel as an int followed
 * by two strings.
 */
package com.pellatia.mobile.android.models.listing;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.SerializedKey;

public class ArticleImage implements Parcelable {
    @SerializedKey(key="ArticleImageId")
    private int mArticleImageId;
    @SerializedKey(key="ImageTitle")
    private String mImageTitle;
    @SerializedKey(key="ImageUrl")
    private String mImageUrl;

    public ArticleImage() {
    }

    /**
     * Reads in the same order writeToParcel writes (id, title, URL); changing one side without the
     * other shifts every later value.
     */
    protected ArticleImage(Parcel in) {
        mArticleImageId = in.readInt();
        mImageTitle = in.readString();
        mImageUrl = in.readString();
    }

    public int getArticleImageId() {
        return mArticleImageId;
    }

    public String getImageTitle() {
        return mImageTitle;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mArticleImageId);
        dest.writeString(mImageTitle);
        dest.writeString(mImageUrl);
    }

    /**
     * Article's createTypedArrayList uses this to rebuild each image in its list.
     */
    public static final Parcelable.Creator<ArticleImage> CREATOR = new Parcelable.Creator<ArticleImage>() {
        public ArticleImage createFromParcel(Parcel in) {
            return new ArticleImage(in);
        }

        public ArticleImage[] newArray(int size) {
            return new ArticleImage[size];
        }
    };
}
