/*
 * Shows a move-in date calendar that slides in and out with a shared expand state and reports each
 * picked date upward. The widget gets only the non-null options. When a day is tapped, the full
 * option list is searched for an option starting that day to choose a currency. The date, rent and
 * currency then go out as one OnMoveInDateSelected event.
 */
package com.pellatia.mobile.android.feature.listingprofile.unitdetail

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.pellatia.mobile.android.feature.listingprofile.unitdetail.UnitOrModelDetailContact.Event
import com.pellatia.shared.models.listing.unit.Option
import com.pellatia.sharedcompose.ui.calendar.CalendarWidget
import java.time.OffsetDateTime

internal class LeaseCalendarItem(
    private val expandCalender: MutableState<Boolean>,
    private val days: List<String>,
    private val options: List<Option?>,
    private val onEventSent: (Event) -> Unit,
) {

    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        // Visibility follows the caller-owned MutableState, so any change to it elsewhere animates
        // the calendar in or out.
        AnimatedVisibility(expandCalender.value) {
            CalendarWidget(
                modifier = Modifier.fillMaxWidth(),
                daysOfWeek = days,
                moveInOptions = options.filterNotNull()
            ) { day, month, year, rent ->

                // Currency of the option starting on the selected date, USD if none matches
                val currency = options.firstOrNull {
                    // A null option, a null startDate or one that is not ISO-8601 with an offset
                    // counts as no match.
                    it?.startDate?.let { startDate ->
                        val date = runCatching { OffsetDateTime.parse(startDate).toLocalDate() }.getOrNull() ?: return@let false
                        // toLocalDate keeps the offset's own day, so a late-evening start with a
                        // negative offset matches that local day rather than the UTC day; the
                        // month is compared on a 1 to 12 scale.
                        date.year == year && date.monthValue == month && date.dayOfMonth == day
                    } ?: false
                }?.currency ?: "USD"


                onEventSent(
                    Event.OnMoveInDateSelected(
                        day = day,
                        month = month,
                        year = year,
                        rent = rent,
                        currency = currency
                    )
                )
            }
        }
    }
}
