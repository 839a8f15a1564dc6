/*
 * Renders the move-in calendar for a lazy list and turns a tapped date into an
 * OnMoveInDateSelected event. Null entries are dropped from the list handed to CalendarWidget. The
 * tap handler, however, searches the original list for the option whose startDate falls on the
 * tapped day. That option is used only to choose the event's currency.
 */
package com.pellatia.mobile.android.feature.listingprofile.unitdetail

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringArrayResource

import com.pellatia.mobile.android.R
import com.pellatia.shared.models.listing.unit.Option
import com.pellatia.sharedcompose.ui.calendar.CalendarWidget

import java.time.OffsetDateTime

internal class MoveInDateCalendarItem(
    private val moveInDataOptions: List<Option?>,
    private val onEventSent: (event: UnitOrModelDetailContact.Event) -> Unit
) {

    @Composable
    fun LazyItemScope.invoke() {
        // The order and count of the short weekday names come entirely from this string-array
        // resource.
        val days = stringArrayResource(id = R.array.pricing_details_calendar_days_short).toList()

        CalendarWidget(
            modifier = Modifier
                .fillMaxWidth()
                .animateContentSize(),
            daysOfWeek = days,
            moveInOptions = moveInDataOptions.filterNotNull(),
            onDateClicked = { day, month, year, rent ->
                val selectedOption = moveInDataOptions.find { option ->
                    option?.startDate?.let { startDate ->
                        val offsetDateTime =
                            runCatching { OffsetDateTime.parse(startDate) }.getOrNull() ?: return@let false // Parse the string into OffsetDateTime
                        // The date is taken in the string's own offset, with no conversion to the
                        // device zone. A startDate that does not parse, e.g. one lacking an offset,
                        // counts as no match.
                        val localDate = offsetDateTime.toLocalDate()

                        // All three parts must be equal. Month is compared through monthValue,
                        // which runs from 1 to 12.
                        localDate.year == year &&
                            localDate.monthValue == month &&
                            localDate.dayOfMonth == day
                    } ?: false // Return false if startDate is null
                }

                onEventSent(
                    UnitOrModelDetailContact.Event.OnMoveInDateSelected(
                        day,
                        month,
                        year,
                        rent,
                        selectedOption?.currency ?: "USD"
                    )
                )
            }
        )
    }
}
