/*
 * Request body for the places type-ahead; Gson writes each field under the key given in its
 * annotation.
 */
package com.pellatia.mobile.android.models.typeahead.places;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of url_type_ahead_places: the text typed, how many places at most, and an optional centre
 * ([longitude, latitude]).
 */
public class PlacesTypeAheadRequest
{
    @SerializedName("search")
    private String search;

    /**
     * Boxed so it can stay null when no limit is set.
     */
    @SerializedName("maxItems")
    private Integer maxItems;

    /**
     * Left null when no centre is given; otherwise a two-value list, longitude first.
     */
    @SerializedName("center")
    private List<Double> center;

    public String getSearch()
    {
        return search;
    }

    public void setSearch(String search)
    {
        this.search = search;
    }

    public Integer getMaxItems()
    {
        return maxItems;
    }

    public void setMaxItems(Integer maxItems)
    {
        this.maxItems = maxItems;
    }

    public List<Double> getCenter()
    {
        return center;
    }

    public void setCenter(List<Double> center)
    {
        this.center = center;
    }
}
