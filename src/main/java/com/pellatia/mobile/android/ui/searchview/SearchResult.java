package com.pellatia.mobile.android.ui.searchview;

import com.pellatia.mobile.android.models.typeahead.multifamily.MultiFamilyTypeAheadResponseItem;

/**
 * One row of the type-ahead suggestions: its text and what it stands for. typeID 0 is a type-ahead item
 * (responseItem set), 3 the "my location" entry, any other value (such as -1, "no matches") a plain line.
 */
public class SearchResult {

    public static final int TYPE_TYPE_AHEAD = 0;
    public static final int TYPE_MY_LOCATION = 3;

    public final String title;
    public final int typeID;
    public final MultiFamilyTypeAheadResponseItem responseItem;

    public SearchResult(String title, MultiFamilyTypeAheadResponseItem responseItem) {
        this.title = title;
        this.typeID = TYPE_TYPE_AHEAD;
        this.responseItem = responseItem;
    }

    public SearchResult(String title, int typeID) {
        this.title = title;
        this.typeID = typeID;
        this.responseItem = null;
    }
}
