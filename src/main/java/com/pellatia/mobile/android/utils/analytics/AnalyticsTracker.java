package com.pellatia.mobile.android.utils.analytics;

import android.content.Context;

import java.util.HashMap;

/**
 * Tracking of the add-a-listing and my-listings screens, through the app's event logger
 * ({@link com.pellatia.shared.utils.analytics.AnalyticsTracker}). An event goes under the category
 * "add_listing" with the event as its action; an action carries whether it succeeded as its label.
 */
public final class AnalyticsTracker {

    private static final String CATEGORY = "add_listing";

    private AnalyticsTracker() {
    }

    public static void trackEvent(AnalyticsEvent event, Context context) {
        com.pellatia.shared.utils.analytics.AnalyticsTracker.trackEvent(CATEGORY, event.name(), null, context);
    }

    public static void trackEvent(AnalyticsEvent event, boolean success, Context context) {
        com.pellatia.shared.utils.analytics.AnalyticsTracker.trackEvent(CATEGORY, event.name(), String.valueOf(success), context);
    }

    public static void track(AnalyticsEvent event, Context context) {
        trackEvent(event, context);
    }

    public static void logEvent(AnalyticsEvent event, Context context) {
        trackEvent(event, context);
    }

    public static void trackAction(AnalyticsAction action, boolean success, Context context) {
        com.pellatia.shared.utils.analytics.AnalyticsTracker.trackEvent(CATEGORY, action.name(), String.valueOf(success), context);
    }

    public static void track(AnalyticsAction action, boolean success, Context context) {
        trackAction(action, success, context);
    }

    public static void trackScreen(AnalyticsScreen screen, Context context) {
        com.pellatia.shared.utils.analytics.AnalyticsTracker.trackScreen(screen.name(), new HashMap<>(), context);
    }
}
