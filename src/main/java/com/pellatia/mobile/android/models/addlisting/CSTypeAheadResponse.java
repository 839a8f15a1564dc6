/*
 * Holds the list of type-ahead matches; getItems returns the stored list itself, or null if none
 * was set.
 */
package com.pellatia.mobile.android.models.addlisting;

import java.util.List;

public class CSTypeAheadResponse {
    private List<CSTypeAheadResponseItem> items;

    public List<CSTypeAheadResponseItem> getItems() {
        return items;
    }

    public void setItems(List<CSTypeAheadResponseItem> items) {
        this.items = items;
    }
}
