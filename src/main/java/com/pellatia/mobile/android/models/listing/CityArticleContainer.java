/*
 * Maps a JSON object of city, state code and article items onto fields through Gson's
 * SerializedName keys "City", "StateCode" and "Items". The Article type comes from the shared
 * models package. The getter returns the list itself, so callers share it.
 */
package com.pellatia.mobile.android.models.listing;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;
import com.pellatia.shared.models.listing.Article;

public class CityArticleContainer {
	@SerializedName("City")
    private String mCity;
	@SerializedName("StateCode")
    private String mStateCode;

	@SerializedName("Items")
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
