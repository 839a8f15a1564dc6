/*
 * Declares the calendar screen's events, which start it from backend move-in options and carry
 * date clicks and month steps, and its state, a month plus dates each paired with a string.
 */
package com.pellatia.sharedcompose.ui.calendar

import com.pellatia.shared.models.listing.unit.Option
import com.pellatia.sharedcompose.ui.base.UiEvent
import com.pellatia.sharedcompose.ui.base.UiState
import java.time.YearMonth

class CalendarContract {
    sealed class Event : UiEvent {
        data class OnInit(val moveInOptionsFromBackend: List<Option>) : Event()
        data class OnDateClicked(val date: Date) : Event()
        data class OnNextMonthButtonClicked(val nextMonth: YearMonth) : Event()
        data class OnPreviousMonthButtonClicked(val prevMonth: YearMonth) : Event()
    }

    /**
     * Defaults to the current month from the system clock, with no dates.
     */
    data class State(
        val yearMonth: YearMonth = YearMonth.now(),
        val dates: List<Pair<Date, String>> = listOf()
    ) : UiState

    data class Date(
        val dayValue: Int,
        val monthValue: Int,
        val yearValue: Int,
        val dayOfMonth: String,
        val isSelected: Boolean
    ) {
        companion object {
            /**
             * Day, month and year are all zero, so this is not a real calendar date.
             */
            val Empty = Date(0, 0, 0, "", false)
        }
    }
}
