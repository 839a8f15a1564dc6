package com.pellatia.mobile.android.models.listing;

import java.util.ArrayList;

import unnamed.SerializedKey;

/**
 * Groups the articles for one city and state code. Unlike Article, this type is not parcelable.
 */
public class CityArticleContainer {
	@SerializedKey(key="City")
    private String mCity;
	@SerializedKey(key="StateCode")
    private String mStateCode;

	@SerializedKey(key="Items")
	private ArrayList<Article> mArticles;

    public String getCity() {
        return mCity;
    }

    public String getStateCode() {
        return mStateCode;
    }

	public ArrayList<Article> getArticles() {
        return mArticles;
	}
}
