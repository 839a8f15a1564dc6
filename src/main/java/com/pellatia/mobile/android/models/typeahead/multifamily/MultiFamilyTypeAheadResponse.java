/*
 * Gson model wrapping the list of multifamily type-ahead matches read from the JSON key "i"; the
 * list stays null when that key is absent.
 */
package com.pellatia.mobile.android.models.typeahead.multifamily;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MultiFamilyTypeAheadResponse
{
    @SerializedName("i")
    List<MultiFamilyTypeAheadResponseItem> items;


    public List<MultiFamilyTypeAheadResponseItem> getItems()
    {
        return items;
    }


    public void setItems(List<MultiFamilyTypeAheadResponseItem> items)
    {
        this.items = items;
    }
}
