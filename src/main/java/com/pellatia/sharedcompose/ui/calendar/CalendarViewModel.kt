/*
 * Drives a month calendar for picking a move-in day: OnInit turns backend options into per-day
 * rents and preselects a day, the month buttons swap in another month's grid, and date clicks move
 * the selection. Each grid comes from getDates, which pairs every padded-week cell with rent text
 * from getRent. The selectedDay field outlives month changes, so a rebuilt grid marks the chosen
 * cell again. The companion helpers compare a month or a day with today.
 */
package com.pellatia.sharedcompose.ui.calendar

import androidx.lifecycle.viewModelScope
import com.pellatia.shared.pricing.PriceRange
import com.pellatia.sharedcompose.ui.base.ComposeViewModel
import com.pellatia.sharedcompose.ui.calendar.CalendarContract.Date
import com.pellatia.sharedcompose.ui.calendar.CalendarContract.Event
import com.pellatia.sharedcompose.ui.calendar.CalendarContract.State
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.YearMonth
import java.util.Calendar
import kotlinx.coroutines.launch

class CalendarViewModel : ComposeViewModel<Event, State>() {

    companion object {
        /**
         * True only when the day lies strictly before today, comparing year, then month, then day;
         * with today in month 5, any day of month 4 in the same year is older, while today itself
         * is not.
         */
        fun isDateOlderThanToday(dayValue: Int, yearMonth: YearMonth): Boolean {
            val today = Calendar.getInstance()
            val currentYear = today.get(Calendar.YEAR)
            val currentMonth = today.get(Calendar.MONTH) + 1 // Months are zero-based in Calendar
            val currentDay = today.get(Calendar.DAY_OF_MONTH)

            return yearMonth.year < currentYear ||
                    (yearMonth.year == currentYear && yearMonth.monthValue < currentMonth) ||
                    (yearMonth.year == currentYear && yearMonth.monthValue == currentMonth && dayValue < currentDay)
        }

        /**
         * Month-grained version of isDateOlderThanToday: the current month gives false, and only
         * earlier months or years give true.
         */
        fun isMonthYearEarlier(yearMonth: YearMonth): Boolean {
            val currentDate = LocalDate.now()
            return yearMonth.year < currentDate.year ||
                    (yearMonth.year == currentDate.year && yearMonth.monthValue < currentDate.monthValue)
        }
    }

    /**
     * Assigned only in the OnInit coroutine, and getRent reads it, so month changes must come
     * after OnInit; reading an unassigned lateinit field throws.
     */
    private lateinit var moveInOptions: List<MoveInOptions>
    /**
     * Kept outside state so that getDates can mark the choice in any month rebuilt later; null
     * means no selection.
     */
    private var selectedDay: CalendarContract.Date? = null

    override fun createInitialState(): State = State()

    override fun handleEvent(event: Event) {
        when (event) {
            is Event.OnInit -> {
                viewModelScope.launch {
                    moveInOptions = getMoveInOptions(event.moveInOptionsFromBackend)
                    // Picks the first start date in backend order that parses and is today or
                    // later, which is not necessarily the earliest; unparsable strings are
                    // skipped.
                    val firstAvailableDate =
                        event.moveInOptionsFromBackend.asSequence().mapNotNull { it?.startDate }
                            .mapNotNull { kotlin.runCatching { OffsetDateTime.parse(it).toLocalDate() }.getOrNull() }
                            .firstOrNull { !it.isBefore(LocalDate.now()) }
                    selectedDay = firstAvailableDate?.let {
                        CalendarContract.Date(
                            dayValue = it.dayOfMonth,
                            monthValue = it.monthValue,
                            yearValue = it.year,
                            dayOfMonth = it.dayOfMonth.toString(),
                            isSelected = true
                        )
                    }

                    // With no qualifying date, state stays as createInitialState left it.
                    setState {
                        val yearMonth =
                            selectedDay?.let { YearMonth.of(it.yearValue, it.monthValue) }
                        yearMonth?.let { copy(yearMonth = yearMonth, dates = getDates(yearMonth)) } ?: this
                    }
                }
            }

            is Event.OnPreviousMonthButtonClicked -> {
                // Rebuilding the grid also marks selectedDay again if it falls in this month.
                setState {
                    copy(
                        yearMonth = event.prevMonth,
                        dates = getDates(event.prevMonth)
                    )
                }
            }

            is Event.OnNextMonthButtonClicked -> {
                setState {
                    copy(
                        yearMonth = event.nextMonth,
                        dates = getDates(event.nextMonth)
                    )
                }
            }

            is Event.OnDateClicked -> {
                // Only the selection flags change and yearMonth stays put; padding cells from
                // neighbouring months can match as well, since all three date parts are compared.
                val newDates = uiState.value.dates.toMutableList()
                var selected: Int? = null
                newDates.forEachIndexed { index, date ->
                    if (date.first.dayValue == event.date.dayValue &&
                        date.first.monthValue == event.date.monthValue &&
                        date.first.yearValue == event.date.yearValue
                    ) {
                        selected = index
                        newDates[index] = date.first.copy(isSelected = true) to date.second
                    } else {
                        newDates[index] = date.first.copy(isSelected = false) to date.second
                    }
                }
                // A date absent from the grid leaves every cell unselected and selectedDay null.
                selectedDay = selected?.let { newDates[it].first }

                setState {
                    copy(dates = newDates)
                }
            }
        }
    }

    /**
     * One pair per cell, Sunday-first, padding days from adjacent months included.
     */
    private fun getDates(yearMonth: YearMonth): List<Pair<Date, String>> {
        return yearMonth.getDayOfMonthStartingFromSunday()
            .map {
                val isSelected = selectedDay?.let { selectedDay ->
                    selectedDay.dayValue == it.dayOfMonth &&
                            selectedDay.monthValue == it.monthValue &&
                            selectedDay.yearValue == it.year
                } ?: false
                val date = Date(
                    dayValue = it.dayOfMonth,
                    monthValue = it.monthValue,
                    yearValue = it.year,
                    dayOfMonth = it.dayOfMonth.toString(),
                    isSelected = isSelected
                )
                // Each cell is paired with its formatted rent, or "" when that day has no
                // move-in option.
                date to (getRent(it) ?: "")
            }
    }

    /**
     * Takes the first option on this exact day and ignores later duplicates; null becomes an empty
     * label in getDates.
     */
    private fun getRent(date: LocalDate): String? {
        val moveInOptions =
            moveInOptions.firstOrNull {
                it.yearMonthDay.day == date.dayOfMonth &&
                        it.yearMonthDay.month == date.monthValue &&
                        it.yearMonthDay.year == date.year
            }
        return moveInOptions?.let { PriceRange.Single(it.rent).format(it.currency) }
    }
}
