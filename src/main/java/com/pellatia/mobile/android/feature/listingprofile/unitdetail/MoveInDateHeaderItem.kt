/*
 * Draws a bordered header row that shows the selected move-in date and an arrow. Each tap flips
 * the caller-owned expandCalender state. Because that MutableState is passed in, a flip recomposes
 * every reader of it, including the arrow here. The date text is built from
 * pricingCalculationData.selectedMoveInData only when its year, month and day are all set.
 * Otherwise the left box stays empty and only the arrow shows.
 */
package com.pellatia.mobile.android.feature.listingprofile.unitdetail

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

import com.pellatia.mobile.android.R
import com.pellatia.sharedcompose.ui.theme.borderDefault
import com.pellatia.sharedcompose.ui.theme.greenAvacado
import com.pellatia.sharedcompose.ui.theme.inputRegular

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

internal class MoveInDateHeaderItem(
    private val expandCalender: MutableState<Boolean>,
    private val pricingCalculationData: UnitOrModelDetailContact.PricingCalculationData
) {

    @Composable
    fun LazyItemScope.invoke() {
        // The border is applied before padding, so the padding insets the content inside the
        // rounded outline.
        Row(
            modifier = Modifier
                .border(
                    width = 1.dp,
                    color = borderDefault,
                    shape = RoundedCornerShape(10.dp)
                )
                .padding(start = 16.dp, end = 8.dp, top = 12.dp, bottom = 12.dp)
                .fillMaxWidth()
                .clickable {
                    // Each tap inverts the flag, and the icon below reads the same state, so it
                    // swaps on the next recomposition.
                    expandCalender.value = expandCalender.value.not()
                },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // weight(1f) gives the text all the width left after the fixed 24dp icon, which keeps
            // the arrow pinned to the end.
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                val selectedMoveInData = pricingCalculationData.selectedMoveInData

                // If any of the three parts is null, no Text is emitted at all.
                if (selectedMoveInData?.month != null &&
                    selectedMoveInData.year != null &&
                    selectedMoveInData.day != null
                ) {
                    var moveInText: String? = null
                    val year = selectedMoveInData.year
                    val month = selectedMoveInData.month
                    val day = selectedMoveInData.day

                    if (year != null && month != null && day != null) {
                        // LocalDate.of throws DateTimeException on an impossible combination, such
                        // as month 13 or day 31 in a 30-day month. selectedMoveInData must
                        // therefore hold a real 1-based calendar date.
                        val dateTime = LocalDate.of(year, month, day)
                        // The full month name follows the device default locale, and "d" is not
                        // zero-padded. For example, month 3 and day 5 give "March 5," followed by
                        // the four-digit year in English.
                        val formattedDate = dateTime.format(
                            DateTimeFormatter.ofPattern(
                                "MMMM d, yyyy",
                                Locale.getDefault()
                            )
                        )
                        // The formatted date is inserted as the format argument of
                        // pricing_details_movein_date.
                        moveInText =
                            stringResource(R.string.pricing_details_movein_date, formattedDate)
                    }

                    Text(
                        text = moveInText.orEmpty(),
                        style = MaterialTheme.typography.inputRegular
                    )
                }
            }
            // The arrow points up while expanded and down while collapsed, and both icons are
            // tinted greenAvacado.
            Image(
                imageVector = if (expandCalender.value) {
                    // Collapse icon
                    ImageVector.vectorResource(id = R.drawable.ic_arrow_up)
                } else {
                    // Expand icon
                    ImageVector.vectorResource(id = R.drawable.ic_arrow_down)
                },
                contentDescription = "DropDown Icon",
                modifier = Modifier.size(24.dp),
                colorFilter = ColorFilter.tint(greenAvacado)
            )
        }
    }
}
