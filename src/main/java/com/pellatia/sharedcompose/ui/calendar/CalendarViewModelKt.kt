/*
 * Lays out a month as whole Sunday-first weeks, formats a month title, and turns backend options
 * into dated rent entries by parsing each start date.
 */
@file:JvmName("CalendarViewModelKt")

package com.pellatia.sharedcompose.ui.calendar

import com.pellatia.shared.models.listing.unit.Option
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.YearMonth
import java.time.format.DateTimeParseException
import java.time.format.TextStyle
import java.util.Locale

/**
 * Leading padding uses dayOfWeek.value, Monday 1 to Sunday 7: a Wednesday start adds 3 earlier
 * days (Sunday to Tuesday), while a Sunday start adds none.
 */
fun YearMonth.getDayOfMonthStartingFromSunday(): List<LocalDate> {
    val days = mutableListOf<LocalDate>()

    val firstDayOfMonth =
        atDay(1)
    val firstDayOfWeek = firstDayOfMonth.dayOfWeek.value

    val daysToAddAtStart =
        if (firstDayOfWeek == 7) {
            0
        } else {
            firstDayOfWeek
        }
    for (i in daysToAddAtStart downTo 1) {
        days.add(firstDayOfMonth.minusDays(i.toLong()))
    }

    val lastDayOfMonth = atEndOfMonth()

    var currentDay = firstDayOfMonth
    while (currentDay.isBefore(lastDayOfMonth) || currentDay.isEqual(lastDayOfMonth)) {
        days.add(currentDay)
        currentDay = currentDay.plusDays(1)
    }

    // Fills to a multiple of 7 with next-month days: a 30-day month starting Wednesday has 33
    // cells and gains 2, making 35.
    if (days.size % 7 != 0) {
        val daysToAddAtEnd = 7 - (days.size % 7)
        repeat(daysToAddAtEnd) {
            days.add(days.last().plusDays(1))
        }
    }

    return days
}

fun YearMonth.getDisplayName(): String {
    // Full month name in the default locale, a space, then the year.
    return "${this.month.getDisplayName(TextStyle.FULL, Locale.getDefault())} ${this.year}"
}

fun getMoveInOptions(moveInDataOptions: List<Option?>): List<MoveInOptions> {
    return moveInDataOptions
        .mapNotNull { option ->
            val startDate = option?.startDate
            val rent = option?.rent
            // Options missing a start date or rent are dropped, as are options whose start date is
            // present but unparsable.
            if (option == null || startDate == null || rent == null) {
                null // Exclude the item if startDate or rent is null
            } else {
                val yearMonthDay = try {
                    getYearMonthDay(startDate)
                } catch (e: DateTimeParseException) {
                    return@mapNotNull null
                }
                MoveInOptions(
                    yearMonthDay = yearMonthDay,
                    rent = rent,
                    currency = option.currency
                )
            }
        }
}

/**
 * Keeps the date as written in the string's own offset, with no shift to the device zone; a
 * malformed string throws DateTimeParseException, which getMoveInOptions catches.
 */
fun getYearMonthDay(dateTimeString: String): YearMonthDay {
    val moveInDate =
        OffsetDateTime.parse(dateTimeString).toLocalDate()
    return YearMonthDay(
        year = moveInDate.year,
        month = moveInDate.monthValue,
        day = moveInDate.dayOfMonth
    )
}
