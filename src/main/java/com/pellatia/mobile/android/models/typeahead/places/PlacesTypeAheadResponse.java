/*
 * Gson model holding the list of place type-ahead matches read from the JSON key "items"; the list
 * stays null when that key is absent.
 */
package com.pellatia.mobile.android.models.typeahead.places;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlacesTypeAheadResponse
{
    @SerializedName("items")
    private List<PlacesTypeAheadResponseItem> items;


    public List<PlacesTypeAheadResponseItem> getItems()
    {
        return items;
    }


    public void setItems(List<PlacesTypeAheadResponseItem> items)
    {
        this.items = items;
    }
}
