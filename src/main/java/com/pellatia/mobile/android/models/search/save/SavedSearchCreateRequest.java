/*
 * Body for creating a saved search, holding the name, the listing search criteria, any commute
 * criteria and the location text. Gson sends each field under the JSON key named on it. The class
 * holds no logic; each setter stores the value as given and each getter returns it.
 */
package com.pellatia.mobile.android.models.search.save;

import com.pellatia.shared.models.search.save.CommuteCriteria;
import com.pellatia.shared.models.search.save.criteria.ListingSearchCriteria;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Model for SavedSearchCreateRequest
 */
public class SavedSearchCreateRequest
{
    @SerializedName("commutes")
    private List<CommuteCriteria> commutes;

    @SuppressWarnings("WeakerAccess")
    @SerializedName("geoLocationText")
    private String geoLocationText;

    @SerializedName("name")
    private String name;

    /**
     * Stored as searchCriteria in code but written under the JSON key criteria.
     */
    @SerializedName("criteria")
    private ListingSearchCriteria searchCriteria;

    public List<CommuteCriteria> getCommutes() {
        return commutes;
    }

    public String getGeoLocationText() {
        return geoLocationText;
    }

    public String getName() {
        return name;
    }

    public ListingSearchCriteria getSearchCriteria() {
        return searchCriteria;
    }

    public void setCommutes(List<CommuteCriteria> commutes) {
        this.commutes = commutes;
    }

    public void setGeoLocationText(String geoLocationText) {
        this.geoLocationText = geoLocationText;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSearchCriteria(ListingSearchCriteria searchCriteria) {
        this.searchCriteria = searchCriteria;
    }
}
