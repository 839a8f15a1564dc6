package com.pellatia.mobile.android.utils.analytics;

/**
 * Screens of the add-a-listing flow that are tracked when shown.
 */
public enum AnalyticsScreen {
    AddListing_ConfirmAddress_map
}
