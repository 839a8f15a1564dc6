/*
 * Holds the fields for a listing summary and derives display values from them through custom
 * getters, so each value is recomputed on every read. It maps the all-in price mode to a label
 * resource and builds a bullet-separated beds, baths and area line. It also picks which range
 * string to format and decides whether the all-in icon shows.
 */
package com.pellatia.mobile.android.feature.listingdetail.ui.component

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.models.view.AllInPrice
import com.pellatia.sharedcompose.ui.extensions.formatRentOrPriceRange

/**
 * Represents the core, immutable data for display in the ListingSummary.
 */
data class ListingSummary(
    val title: String,
    val rentPricingType: String?,
    val showPriceOrRent: Boolean,
    val rentRange: String?,
    val priceRange: String?,
    val allInPrice: AllInPrice?,
    val beds: String?,
    val baths: String?,
    val area: String?,
    val availability: String? = null,
    val showAllInPriceBesideRent: Boolean = false,
) {
    /**
     * Only TOTAL_MONTHLY_PRICE and PLUS_FEES have labels. A null or any other mode yields null.
     */
    val allInPriceTextResId: Int?
        get() =
            when (allInPrice) {
                AllInPrice.TOTAL_MONTHLY_PRICE -> R.string.ldp_total_monthly_price
                AllInPrice.PLUS_FEES -> R.string.ldp_plus_fees
                else -> null
            }

    val oneLineBedBathArea: AnnotatedString
        get() {
            return buildAnnotatedString {
                // Non-breaking spaces keep a value such as "900 sq ft" from wrapping across lines.
                val areaText = area?.replace(" ", "\u00A0")
                // Null or blank parts are dropped. For example, beds "2 bd", baths null and area
                // "900 sq ft" give "2 bd  •  900 sq ft".
                val items =
                    listOf(beds, baths, areaText)
                        .filterNot { it.isNullOrBlank() }

                items.forEachIndexed { index, item ->
                    append(item)
                    // The separator goes only between items, so a single item has none, and an
                    // empty list yields empty text.
                    if (index < items.lastIndex) {
                        // The bullet is drawn at 8sp and raised by a quarter of its size relative
                        // to the surrounding text.
                        withStyle(
                            SpanStyle(fontSize = 8.sp, baselineShift = BaselineShift(0.25f)),
                        ) {
                            append("  •  ")
                        }
                    }
                }
            }
        }

    val priceOrRentRange: String?
        get() =
            if (allInPrice == AllInPrice.TOTAL_MONTHLY_PRICE && priceRange != null) {
                priceRange.formatRentOrPriceRange()
            } else {
                rentRange.formatRentOrPriceRange()
            }

    val showAllInPriceIcon: Boolean
        get() = allInPrice == AllInPrice.TOTAL_MONTHLY_PRICE
}
