/*
 * Holds the display values for one floor-plan card and builds the bed, bath and area line shown on
 * it as styled text.
 */
package com.pellatia.mobile.android.feature.listingdetail.ui.component

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp

import com.pellatia.mobile.android.models.view.AllInPrice

data class FloorPlanCardData(
    val available: Boolean,
    val now: Boolean,
    val modelKey: String?,
    val unitKey: String?,
    val name: String,
    val thumbnail: String?,
    val rentRange: String?,
    val allInPrice: AllInPrice,
    val beds: String,
    val baths: String,
    val area: String,
    val availableUnits: Int,
    val isFeatured: Boolean,
    val rentPricingType: String
){
    // Non-blank parts joined by a small, slightly raised bullet
    val bedBathAreaDisplayText: AnnotatedString
        get () {
            return buildAnnotatedString {
                // Spaces in the area become non-breaking so a value like "900 sq ft" never wraps
                // mid-value; blank parts are dropped first, so beds "2 Beds", baths "" and that
                // area give "2 Beds  •  900 sq ft".
                val items = listOf(beds, baths, area.replace(" ", "\u00a0")).filter{it.isNotBlank()}
                items.forEachIndexed { index, item ->
                    append(item)
                    // This adds a separator only between items, so there is none after the last
                    // one and none at all for a single item.
                    if (index < items.lastIndex) {
                        // The smaller raised style covers only the separator; the items keep the
                        // caller's text style.
                        withStyle(SpanStyle(fontSize = 8.sp, baselineShift = BaselineShift(0.25f))) {
                            append("  •  ")
                        }
                    }
                }
            }
        }
}
