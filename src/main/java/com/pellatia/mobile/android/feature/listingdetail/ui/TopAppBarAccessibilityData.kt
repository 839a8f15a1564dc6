/*
 * Holds default test tags and content descriptions for a top app bar's navigation button, close
 * button and title, and each value can be overridden per instance.
 */
package com.pellatia.mobile.android.feature.listingdetail.ui

data class TopAppBarAccessibilityData(
    val navButtonTestTag: String = "top_app_bar_nav_button",
    val closeButtonTestTag: String = "top_app_bar_close_button",
    val titleTestTag: String = "top_app_bar_title",
    val titleContentDescription: String = "Top App Bar Title",
    val navButtonContentDescription: String = "Back",
    val closeButtonContentDescription: String = "Close"
)
