/*
 * Gson model for a similar-listings search reply. It holds placards and pins as two separate lists
 * from the keys placards and pins. It is not Parcelable, and nothing here links a pin to a
 * placard.
 */
package com.pellatia.mobile.android.models.listing.similar;

import com.pellatia.mobile.android.models.search.response.ListingPin;
import com.pellatia.mobile.android.models.search.response.ListingPlacard;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ListingSearchSimilarResponse
{
    @SerializedName("placards")
    private ArrayList<ListingPlacard> placards;
    @SerializedName("pins")
    private ArrayList<ListingPin> pins;

    /**
     * This is null when the reply had no pins key; the same holds for getPlacards.
     */
    public ArrayList<ListingPin> getPins()
    {
        return pins;
    }

    public ArrayList<ListingPlacard> getPlacards()
    {
        return placards;
    }

    public void setPins(ArrayList<ListingPin> pins)
    {
        this.pins = pins;
    }

    public void setPlacards(ArrayList<ListingPlacard> placards)
    {
        this.placards = placards;
    }
}
