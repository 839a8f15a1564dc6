/*
 * One match from the places type-ahead, filled by Gson: a text to show, an identifier for the
 * place, and where it is.
 */
package com.pellatia.mobile.android.models.typeahead.places;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One place of the places type-ahead answer; the location is [longitude, latitude].
 */
public class PlacesTypeAheadResponseItem
{
    @SerializedName("description")
    private String description;

    @SerializedName("placeId")
    private String placeId;

    /**
     * Index 0 is longitude and index 1 latitude, the reverse of CSLatLng's constructor order; it
     * stays null when the answer omits it.
     */
    @SerializedName("location")
    private List<Double> location;

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public String getPlaceId()
    {
        return placeId;
    }

    public void setPlaceId(String placeId)
    {
        this.placeId = placeId;
    }

    public List<Double> getLocation()
    {
        return location;
    }

    public void setLocation(List<Double> location)
    {
        this.location = location;
    }
}
