/*
 * Lists the orders reviews can be sorted in, each with a fixed integer code from 0 to 3.
 */
package com.pellatia.mobile.android.feature.listingprofile.listingreviews.helper

enum class ReviewsSortByType(val sortType: Int) {
    MOST_RECENT(0),
    MOST_HELPFUL(1),
    RATING_LOW_TO_HIGH(2),
    RATING_HIGH_TO_LOW(3),
}
