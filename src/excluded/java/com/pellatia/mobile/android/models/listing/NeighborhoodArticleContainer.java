/*
 * Holds a location (city, neighborhood and state code) together with its list of Article objects,
 * and builds display headers from the location parts. Everything is parcelled in the order city,
 * neighborhood, state code, articles, and the Parcel constructor reads back in that same order.
 */
package com.pellatia.mobile.android.models.listing;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import unnamed.aky;

public class NeighborhoodArticleContainer implements Parcelable {

    @aky(a = "City")
    private String mCity;

    @aky(a = "Neighborhood")
    private String mNeighborhood;

    @aky(a = "StateCode")
    private String mStateCode;

    @aky(a = "Items")
    private ArrayList<Article> mArticles;

    public NeighborhoodArticleContainer() {
    }

    protected NeighborhoodArticleContainer(Parcel in) {
        mCity = in.readString();
        mNeighborhood = in.readString();
        mStateCode = in.readString();
        // Article.CREATOR rebuilds each element, pairing with the writeTypedList call in
        // writeToParcel.
        mArticles = in.createTypedArrayList(Article.CREATOR);
    }

    public static final Creator<NeighborhoodArticleContainer> CREATOR = new Creator<NeighborhoodArticleContainer>() {
        @Override
        public NeighborhoodArticleContainer createFromParcel(Parcel in) {
            return new NeighborhoodArticleContainer(in);
        }

        @Override
        public NeighborhoodArticleContainer[] newArray(int size) {
            return new NeighborhoodArticleContainer[size];
        }
    };

    public String getCity() {
        return mCity;
    }

    public String getNeighborhood() {
        return mNeighborhood;
    }

    /**
     * Prefers the neighborhood and falls back to the city only when the neighborhood is null. An
     * empty neighborhood string is still returned, and if both are null the result is null.
     */
    public String getHeader() {
        String header;
        if (mNeighborhood == null) {
            header = mCity;
        } else {
            header = mNeighborhood;
        }
        return header;
    }

    /**
     * Appends each non-null part in the order neighborhood, city, state code, with ", " after the
     * first two. Neighborhood Downtown, city Austin and state TX give "Downtown, Austin, TX", and
     * all three null give an empty string.
     */
    public String getHeaderWithCityAndStateCode() {
        StringBuilder headerBuilder = new StringBuilder("");;

        if (mNeighborhood != null) {
            headerBuilder.append(mNeighborhood);
            headerBuilder.append(", ");
        }
        if (mCity != null) {
            headerBuilder.append(mCity);
            headerBuilder.append(", ");
        }
        if (mStateCode != null) {
            headerBuilder.append(mStateCode);
        }

        return headerBuilder.toString();
    }

    public String getStateCode() {
        return mStateCode;
    }

    public ArrayList<Article> getArticles() {
        return mArticles;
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
