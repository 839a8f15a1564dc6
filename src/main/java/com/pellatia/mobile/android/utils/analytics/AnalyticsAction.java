package com.pellatia.mobile.android.utils.analytics;

/**
 * Actions the user takes in the add-a-listing flow. The name is the event's action.
 */
public enum AnalyticsAction {
    Save,
    Publish,
    add_photos,
    add_photos_edit,
    confirmaddress_entry
}
