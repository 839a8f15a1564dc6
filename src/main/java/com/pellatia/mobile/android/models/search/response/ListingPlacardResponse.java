/*
 * Wraps the "placards" JSON array of a search response. Gson fills it into a list of
 * ListingPlacard objects, and the list stays null when the key is absent.
 */
package com.pellatia.mobile.android.models.search.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListingPlacardResponse {

    @SerializedName("placards")
    private List<ListingPlacard> placards;

    public ListingPlacardResponse() {
    }

    public List<ListingPlacard> getPlacards() {
        return placards;
    }

    public void setPlacards(List<ListingPlacard> placards) {
        this.placards = placards;
    }

    @Override
    public String toString() {
        return "ListingPlacardResponse{" +
                "placards=" + placards +
                '}';
    }
}
