/*
 * Maps a school's numeric rating onto four bands, each with a map pin drawable and a circle
 * colour; the companion lookups are static so Java can call them directly.
 */
package com.pellatia.mobile.android.ui

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.models.school.School

/**
 * School rating bands (0 = not rated, 1-3, 4-7, 8-10): the pin drawn on the map and the colour of the rating circle.
 */
enum class SchoolRating(@DrawableRes private val resourceId: Int, @ColorRes val colorId: Int) {
    NOT_RATED(R.drawable.school_rating_background_circle_no_rating, R.color.gray),
    LOW(R.drawable.school_rating_background_circle_1_3, R.color.red),
    AVERAGE(R.drawable.school_rating_background_circle_4_7, R.color.gray_dark),
    HIGH(R.drawable.school_rating_background_circle, R.color.green);

    fun getResourceId(): Int = resourceId

    companion object {
        @JvmStatic
        fun getRating(rating: Int): SchoolRating = when {
            rating <= 0 -> NOT_RATED
            rating <= 3 -> LOW
            rating <= 7 -> AVERAGE
            else -> HIGH
        }

        @JvmStatic
        fun getRating(school: School): SchoolRating = getRating(school.rating)
    }
}
