package com.pellatia.mobile.android.models.typeahead.multifamily;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of url_type_ahead: the text typed, how many matches at most, what the search is for, and an optional
 * centre ([longitude, latitude]) that nearer matches are ranked by.
 */
public class MultiFamilyTypeAheadRequest
{
    @SerializedName("search")
    private String search;

    @SerializedName("maxItems")
    private Integer maxItems;

    @SerializedName("use")
    private Integer use;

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

    public Integer getUse()
    {
        return use;
    }

    public void setUse(Integer use)
    {
        this.use = use;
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
