/*
 * Holds the articles for one place, identified by neighborhood, city and state code from JSON, and
 * builds header text from those parts. The three strings are parceled in the order city,
 * neighborhood, state code. The Article list follows, written with writeTypedList and rebuilt
 * through Article.CREATOR.
 */
package com.pellatia.shared.models.listing;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NeighborhoodArticleContainer implements Parcelable {

    public static final Creator<NeighborhoodArticleContainer> CREATOR =
            new Creator<NeighborhoodArticleContainer>() {
                @Override
                public NeighborhoodArticleContainer createFromParcel(Parcel in) {
                    return new NeighborhoodArticleContainer(in);
                }

                @Override
                public NeighborhoodArticleContainer[] newArray(int size) {
                    return new NeighborhoodArticleContainer[size];
                }
            };
    @SerializedName("City")
    private String mCity;
    @SerializedName("Neighborhood")
    private String mNeighborhood;
    @SerializedName("StateCode")
    private String mStateCode;
    @SerializedName("Items")
    private ArrayList<Article> mArticles;

    public NeighborhoodArticleContainer() {
    }

    protected NeighborhoodArticleContainer(Parcel in) {
        mCity = in.readString();
        mNeighborhood = in.readString();
        mStateCode = in.readString();
        mArticles = in.createTypedArrayList(Article.CREATOR);
    }

    public ArrayList<Article> getArticles() {
        return mArticles;
    }

    public String getCity() {
        return mCity;
    }

    /**
     * Prefers the neighborhood and falls back to the city, so it returns null only when both are
     * null.
     */
    public String getHeader() {
        return mNeighborhood != null ? mNeighborhood : mCity;
    }

    public String getHeaderWithCityAndStateCode() {
        // Each present part except the state code is followed by ", ". All three give "Midtown,
        // Springfield, IL", while a missing state code leaves a trailing separator, as in
        // "Springfield, ". All three null yields an empty string, never null.
        StringBuilder sb = new StringBuilder("");

        if (mNeighborhood != null) {
            sb.append(mNeighborhood);
            sb.append(", ");
        }

        if (mCity != null) {
            sb.append(mCity);
            sb.append(", ");
        }

        if (mStateCode != null) {
            sb.append(mStateCode);
        }

        return sb.toString();
    }

    public String getNeighborhood() {
        return mNeighborhood;
    }

    public String getStateCode() {
        return mStateCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mCity);
        dest.writeString(mNeighborhood);
        dest.writeString(mStateCode);
        dest.writeTypedList(mArticles);
    }
}
