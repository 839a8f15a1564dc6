package com.pellatia.mobile.android.ui;

/**
 * A row of a list that holds more than one kind of row; the view type picks the row layout.
 */
public interface ListItem {
    int getViewType();
}
