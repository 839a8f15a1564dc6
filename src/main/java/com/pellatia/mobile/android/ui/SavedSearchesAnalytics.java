package com.pellatia.mobile.android.ui;

import com.pellatia.mobile.android.ApartmentsApp;
import com.pellatia.shared.utils.analytics.AnalyticsTracker;

/**
 * The events of the older saved-searches dialog: a saved search run, deleted, or the list sorted.
 */
public class SavedSearchesAnalytics {
    private static final String CATEGORY = "saved_searches";

    public void trackApply() {
        AnalyticsTracker.trackEvent(CATEGORY, "apply", "saved_searches_dialog", ApartmentsApp.getAppContext());
    }

    public void trackDelete() {
        AnalyticsTracker.trackEvent(CATEGORY, "delete", "saved_searches_dialog", ApartmentsApp.getAppContext());
    }

    public void trackSort(String order) {
        AnalyticsTracker.trackEvent(CATEGORY, "sort", order, ApartmentsApp.getAppContext());
    }
}
