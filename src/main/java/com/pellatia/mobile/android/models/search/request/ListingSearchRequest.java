/*
 * Gson request body for a listing search that maps paging, ordering seed, placard settings, result
 * limit and criteria onto short JSON keys such as "pn" and "ps". Fields are plain get/set pairs
 * with no validation, so callers set what the search needs before serializing.
 */
package com.pellatia.mobile.android.models.search.request;

import com.pellatia.shared.Constants;
import com.pellatia.shared.models.search.save.criteria.ListingSearchCriteria;
import com.google.gson.annotations.SerializedName;

public class ListingSearchRequest
{
    /**
     * No accessor exists for this flag, so a request built in code keeps true and asks for facets.
     */
    @SerializedName("facets")
    private Boolean facets = true;

    /**
     * Stays null until set; a Gson built without serializeNulls then leaves the "seed" key out.
     */
    @SerializedName("seed")
    private Integer orderSeed;

    @SerializedName("pn")
    private Integer pageNumber;

    @SerializedName("ps")
    private Integer pageSize;

    @SerializedName("placards")
    private PlacardSetting placardSettings;

    /**
     * Starts at the shared placard cap; setResultLimit can replace it, null included.
     */
    @SerializedName("rl")
    private Integer resultLimit = Constants.MAX_PLACARDS_IN_LISTING_SEARCH;

    @SerializedName("criteria")
    private ListingSearchCriteria searchCriteria;

    public Integer getOrderSeed()
    {
        return orderSeed;
    }

    public Integer getPageNumber()
    {
        return pageNumber;
    }

    public Integer getPageSize()
    {
        return pageSize;
    }

    public PlacardSetting getPlacardSettings()
    {
        return placardSettings;
    }

    public Integer getResultLimit()
    {
        return resultLimit;
    }

    public ListingSearchCriteria getSearchCriteria()
    {
        return searchCriteria;
    }

    public void setOrderSeed(final Integer orderSeed)
    {
        this.orderSeed = orderSeed;
    }

    public void setPageNumber(final Integer pageNumber)
    {
        this.pageNumber = pageNumber;
    }

    public void setPageSize(final Integer pageSize)
    {
        this.pageSize = pageSize;
    }

    public void setPlacardSettings(final PlacardSetting placardSettings)
    {
        this.placardSettings = placardSettings;
    }

    public void setResultLimit(final Integer resultLimit)
    {
        this.resultLimit = resultLimit;
    }

    public void setSearchCriteria(final ListingSearchCriteria searchCriteria)
    {
        this.searchCriteria = searchCriteria;
    }
}
