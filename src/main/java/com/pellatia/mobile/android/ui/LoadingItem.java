package com.pellatia.mobile.android.ui;

/**
 * The row that stands at the end of a paged list while its next page loads.
 */
public class LoadingItem implements ListItem {

    public static final int VIEW_TYPE = 1;

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
