/*
 * Renders a move-in date picker. It has a header that shows the chosen date, a month bar with
 * previous and next arrows, a grid of tappable days, and an optional Clear and View Results
 * footer. The selected date and the displayed month come in as parameters, and every change goes
 * out through callbacks, so the caller must pass the new values back before the sheet redraws with
 * them. The only state kept here is whether the month-and-year dialog is open. Selectable dates
 * run from today through one year ahead, and the arrows, the dialog and the day grid each apply
 * that window on their own.
 */
package com.pellatia.feature.search.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.pellatia.sharedcompose.ui.mortarcomponents.buttons.AptButton
import com.pellatia.sharedcompose.ui.theme.bgPrimary
import com.pellatia.sharedcompose.ui.theme.black
import com.pellatia.sharedcompose.ui.theme.borderDefault
import com.pellatia.sharedcompose.ui.theme.bodyRegular
import com.pellatia.sharedcompose.ui.theme.bodyRegularBold
import com.pellatia.sharedcompose.ui.theme.buttonDefault
import com.pellatia.sharedcompose.ui.theme.gray400
import com.pellatia.sharedcompose.ui.theme.gray600
import com.pellatia.sharedcompose.ui.theme.headlineLg
import com.pellatia.sharedcompose.ui.theme.labelLgLight
import com.pellatia.sharedcompose.ui.theme.textLink
import com.pellatia.sharedcompose.ui.theme.white
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Locale.ENGLISH keeps day and month names in English whatever the device locale is, giving text
 * such as "Tue, Mar 4" for the header.
 */
private val DATE_DISPLAY_FORMATTER = DateTimeFormatter.ofPattern("EEE, MMM d", Locale.ENGLISH)
/**
 * Gives the month bar title, for example "March 2025".
 */
private val MONTH_YEAR_FORMATTER = DateTimeFormatter.ofPattern("MMMM yyyy", Locale.ENGLISH)
/**
 * Public, unlike the other formatters, so code outside this file can show the chosen date in the
 * same short form, for example "Mar 4".
 */
val MOVE_IN_PILL_FORMATTER: DateTimeFormatter = DateTimeFormatter.ofPattern("MMM d", Locale.ENGLISH)
/**
 * The order matters: the month picker turns each label's position plus one into the month number
 * it passes to YearMonth.of.
 */
private val MONTH_LABELS = listOf("Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec")

/**
 * Stateless sheet body. LocalDate.now() is read again on every recomposition, so the selectable
 * window moves forward when the day changes and the sheet redraws. Passing showActions = false
 * drops the Clear/View Results footer so a host can supply its own.
 */
@Suppress("LongMethod", "CyclomaticComplexMethod")
@Composable
fun MoveInDateFilterSheetContent(
    date: LocalDate?,
    displayMonth: YearMonth,
    resultCount: Int,
    onDateSelected: (LocalDate) -> Unit,
    onMonthNavigated: (YearMonth) -> Unit,
    onClear: () -> Unit,
    onViewResults: () -> Unit,
    modifier: Modifier = Modifier,
    showActions: Boolean = true,
) {
    // Lower bound for the grid: every day before today is disabled.
    val today = LocalDate.now()
    // plusYears clamps invalid dates, so Feb 29 2024 gives Feb 28 2025 as the last selectable day.
    val maxDate = today.plusYears(1)
    // The last month that the next arrow and the month dialog allow.
    val maxMonth = YearMonth.from(maxDate)
    // remember keeps the dialog open across recompositions; the flag resets to false only when
    // this composable leaves composition.
    var showMonthYearPicker by remember { mutableStateOf(false) }

    Column(modifier = modifier.fillMaxWidth()) {
        // "Select date" subtitle
        Text(
            text = "Select date",
            style = MaterialTheme.typography.labelLgLight,
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 0.dp, bottom = 4.dp),
        )

        // Selected date header + Edit button
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 8.dp, top = 4.dp, bottom = 8.dp)
                .testTag("selectedMoveInDateSummary")
                .semantics(mergeDescendants = false) {
                    contentDescription = "Selected move-in date"
                    stateDescription = "Shows the currently selected move-in date"
                },
        ) {
            // With no date the header text is empty. The weighted Text still holds the row's
            // layout, and the Edit button below appears only once a date is set.
            Text(
                text = date?.format(DATE_DISPLAY_FORMATTER).orEmpty(),
                style = MaterialTheme.typography.headlineLg.copy(color = black),
                modifier = Modifier.weight(1f),
            )
            if (date != null) {
                IconButton(
                    onClick = { },
                    modifier = Modifier
                        .testTag("editMoveInDate")
                        .semantics(mergeDescendants = false) {
                            contentDescription = "Edit move-in date"
                            stateDescription = "Changes the selected move-in date"
                        },
                ) {
                    Text(
                        text = "Edit",
                        style = MaterialTheme.typography.labelLgLight.copy(color = textLink),
                    )
                }
            }
        }

        HorizontalDivider(
            modifier = Modifier.padding(horizontal = 16.dp),
            color = borderDefault,
        )

        Spacer(modifier = Modifier.height(12.dp))

        // Month/Year selector + navigation arrows
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
        ) {
            // Tapping this label only flips showMonthYearPicker; the dialog itself is composed at
            // the end of the Column.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                modifier = Modifier
                    .testTag("monthYearSelector")
                    .semantics(mergeDescendants = false) {
                        contentDescription = "Month and year"
                        stateDescription = "Changes the displayed month for date selection"
                    }
                    .clickable { showMonthYearPicker = true }
                    .padding(horizontal = 8.dp, vertical = 4.dp),
            ) {
                Text(
                    text = displayMonth.format(MONTH_YEAR_FORMATTER),
                    style = MaterialTheme.typography.bodyRegularBold.copy(color = black),
                )
                Icon(
                    imageVector = Icons.Default.ArrowDropDown,
                    contentDescription = null,
                    tint = black,
                    modifier = Modifier.size(20.dp),
                )
            }

            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(0.dp),
            ) {
                // Enabled only while displayMonth is later than the current month, so paging never
                // reaches a month made up entirely of past days. The tint repeats the same test,
                // so the arrow turns gray exactly when it is disabled.
                IconButton(
                    onClick = { onMonthNavigated(displayMonth.minusMonths(1)) },
                    enabled = displayMonth.isAfter(YearMonth.now()),
                    modifier = Modifier
                        .testTag("previousMonth")
                        .semantics(mergeDescendants = false) {
                            contentDescription = "Previous month"
                            stateDescription = "Shows dates for the previous month"
                        },
                ) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.KeyboardArrowLeft,
                        contentDescription = null,
                        tint = if (displayMonth.isAfter(YearMonth.now())) black else gray400,
                    )
                }
                // Stops at maxMonth. For example, if today is Mar 10 2025, the arrow is disabled
                // on March 2026, and the grid still disables every day after Mar 10 in that month.
                IconButton(
                    onClick = { onMonthNavigated(displayMonth.plusMonths(1)) },
                    enabled = displayMonth.isBefore(maxMonth),
                    modifier = Modifier
                        .testTag("nextMonth")
                        .semantics(mergeDescendants = false) {
                            contentDescription = "Next month"
                            stateDescription = "Shows dates for the next month"
                        },
                ) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                        contentDescription = null,
                        tint = if (displayMonth.isBefore(maxMonth)) black else gray400,
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(4.dp))

        // Calendar grid
        CalendarGrid(
            month = displayMonth,
            date = date,
            minSelectableDate = today,
            maxSelectableDate = maxDate,
            onDateClicked = onDateSelected,
            modifier = Modifier.padding(horizontal = 8.dp),
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Footer
        if (showActions) {
            // Clear and View Results only invoke the caller's callbacks; neither changes anything
            // in this composable.
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 16.dp),
            ) {
                Text(
                    text = "Clear",
                    style = MaterialTheme.typography.buttonDefault.copy(color = textLink),
                    modifier = Modifier
                        .clickable(onClick = onClear)
                        .testTag("clearMoveInDate")
                        .semantics(mergeDescendants = false) {
                            contentDescription = "Clear move-in date"
                            stateDescription = "Removes the selected move-in date"
                        },
                )
                // The count shown is resultCount as passed in, formatted by formatResultCount.
                AptButton(
                    text = "View ${formatResultCount(resultCount)} Results",
                    onClick = onViewResults,
                    modifier = Modifier
                        .wrapContentWidth()
                        .testTag("viewResults")
                        .semantics(mergeDescendants = false) {
                            contentDescription = "View results"
                            stateDescription = "Applies the move-in date and shows matching listings"
                        },
                )
            }
        }

        // A month picked in the dialog is forwarded and also closes it. Dismissing the dialog by
        // tapping outside, pressing back or tapping Done closes it without changing the month.
        if (showMonthYearPicker) {
            MonthYearPickerDialog(
                currentYearMonth = displayMonth,
                maxYearMonth = maxMonth,
                onMonthSelected = {
                    onMonthNavigated(it)
                    showMonthYearPicker = false
                },
                onDismiss = { showMonthYearPicker = false },
            )
        }
    }
}

/**
 * Dialog with a year stepper above a four-by-three month grid. pickerYear starts at
 * currentYearMonth's year and moves only between the current year and maxYearMonth's year. Because
 * remember has no key, that value is kept while the dialog stays open even if currentYearMonth
 * changes. Tapping a month reports it at once, because the dialog holds no pending choice.
 */
@Composable
private fun MonthYearPickerDialog(
    currentYearMonth: YearMonth,
    maxYearMonth: YearMonth,
    onMonthSelected: (YearMonth) -> Unit,
    onDismiss: () -> Unit,
) {
    // The current month, used as the lower bound for both the year stepper and the month cells.
    val today = YearMonth.now()
    var pickerYear by remember { mutableIntStateOf(currentYearMonth.year) }

    Dialog(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(16.dp))
                .background(white)
                .padding(16.dp),
        ) {
            // Year navigation
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
                modifier = Modifier.fillMaxWidth(),
            ) {
                // Going back a year is allowed only while pickerYear is later than the current
                // year; the tint follows the same test.
                IconButton(
                    onClick = { pickerYear-- },
                    enabled = pickerYear > today.year,
                ) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.KeyboardArrowLeft,
                        contentDescription = null,
                        tint = if (pickerYear > today.year) black else gray400,
                    )
                }
                Text(
                    text = "$pickerYear",
                    style = MaterialTheme.typography.headlineLg.copy(color = black),
                    textAlign = TextAlign.Center,
                )
                // Going forward is allowed only up to maxYearMonth's year. With a one-year window
                // this gives at most two reachable years.
                IconButton(
                    onClick = { pickerYear++ },
                    enabled = pickerYear < maxYearMonth.year,
                ) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                        contentDescription = null,
                        tint = if (pickerYear < maxYearMonth.year) black else gray400,
                    )
                }
            }

            Spacer(modifier = Modifier.height(16.dp))

            // Month grid (3 rows x 4 columns)
            MONTH_LABELS.chunked(4).forEach { rowMonths ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top,
                ) {
                    // The loop index is ignored, and the month number comes from indexOf. This
                    // works only because every label in MONTH_LABELS is unique.
                    rowMonths.forEachIndexed { _, monthLabel ->
                        val monthIndex = MONTH_LABELS.indexOf(monthLabel) + 1
                        // For example, pickerYear 2026 with "Apr" gives 2026-04.
                        val targetYm = YearMonth.of(pickerYear, monthIndex)
                        val isSelected = targetYm == currentYearMonth
                        // Months before the current month or after maxYearMonth are disabled. With
                        // the current month March 2025 and maxYearMonth March 2026, Jan–Feb 2025
                        // and Apr–Dec 2026 cannot be tapped.
                        val isDisabled = targetYm.isBefore(today) || targetYm.isAfter(maxYearMonth)

                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .padding(4.dp)
                                .clip(RoundedCornerShape(8.dp))
                                .background(if (isSelected) bgPrimary else Color.Transparent)
                                .clickable(enabled = !isDisabled) {
                                    onMonthSelected(targetYm)
                                }
                                .padding(vertical = 12.dp),
                            contentAlignment = Alignment.Center,
                        ) {
                            // Disabled is checked before selected, so an out-of-range month is
                            // gray even if it is the displayed one.
                            Text(
                                text = monthLabel,
                                style = MaterialTheme.typography.bodyRegularBold.copy(
                                    color = if (isDisabled) gray400 else if (isSelected) white else black,
                                ),
                            )
                        }
                    }
                }
            }

            Spacer(modifier = Modifier.height(16.dp))

            // Footer: Clear & Done
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Clear resets to the current month through onMonthSelected, which also closes the
                // dialog in the caller's handler.
                Text(
                    text = "Clear",
                    style = MaterialTheme.typography.buttonDefault.copy(color = textLink),
                    modifier = Modifier
                        .clickable { onMonthSelected(YearMonth.now()) }
                        .padding(8.dp),
                )
                // Done only dismisses: changing pickerYear without tapping a month leaves the
                // displayed month as it was.
                Text(
                    text = "Done",
                    style = MaterialTheme.typography.buttonDefault.copy(color = textLink),
                    modifier = Modifier
                        .clickable { onDismiss() }
                        .padding(8.dp),
                )
            }
        }
    }
}

/**
 * Lays out the month as Sunday-first weeks. Blank cells before day 1 and after the last day keep
 * each date under its weekday column.
 */
@Suppress("LongMethod")
@Composable
private fun CalendarGrid(
    month: YearMonth,
    date: LocalDate?,
    minSelectableDate: LocalDate,
    maxSelectableDate: LocalDate,
    onDateClicked: (LocalDate) -> Unit,
    modifier: Modifier = Modifier,
) {
    val firstDay = month.atDay(1)
    val daysInMonth = month.lengthOfMonth()
    // DayOfWeek.value runs from Monday=1 to Sunday=7. Taking it modulo 7 maps Sunday to 0 and
    // keeps Monday–Saturday as 1–6, which is the number of blank cells before the 1st.
    val dayOfWeekValue = firstDay.dayOfWeek.value % 7 // Sunday=0
    // Integer ceiling of (blanks + days) / 7. A 31-day month starting Saturday needs (6+31+6)/7 =
    // 6 rows, and a 28-day February starting Sunday needs (0+28+6)/7 = 4.
    val weeksInMonth = (dayOfWeekValue + daysInMonth + 6) / 7

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Day-of-week aligned labels
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top,
        ) {
            // Sunday-first labels, matching the column numbering from dayOfWeekValue.
            listOf("S", "M", "T", "W", "T", "F", "S").forEach { dayLabel ->
                Text(
                    text = dayLabel,
                    style = MaterialTheme.typography.bodyRegular.copy(color = gray600),
                    textAlign = TextAlign.Center,
                    modifier = Modifier.weight(1f),
                )
            }
        }

        Spacer(modifier = Modifier.height(4.dp))

        for (week in 0 until weeksInMonth) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top,
            ) {
                for (dayIndex in 0 until 7) {
                    // Maps a grid position to a day number. If the 1st is a Wednesday (3), week 0
                    // index 0 gives -2 (blank), index 3 gives 1, and week 1 index 0 gives 5.
                    val dayNumber = week * 7 + dayIndex - dayOfWeekValue + 1
                    if (dayNumber in 1..daysInMonth) {
                        val dayDate = month.atDay(dayNumber)
                        // Both bounds are inclusive, so today and the date one year ahead can both
                        // be selected.
                        val isDisabled = dayDate.isBefore(minSelectableDate) || dayDate.isAfter(maxSelectableDate)
                        // Compared by full date, so a selected date in another month is never
                        // highlighted here.
                        val isSelected = dayDate == date
                        CalendarDayCell(
                            day = dayNumber,
                            isSelected = isSelected,
                            isDisabled = isDisabled,
                            onClick = { onDateClicked(dayDate) },
                            modifier = Modifier.weight(1f),
                        )
                    } else {
                        // The blank cell has the same weight and square aspect ratio as a day
                        // cell, so rows with blanks line up with full rows.
                        Box(modifier = Modifier.weight(1f).aspectRatio(1f))
                    }
                }
            }
        }
    }
}

/**
 * Round day cell. A disabled cell ignores clicks, shows gray text and gets no fill even when it is
 * the selected date.
 */
@Suppress("LongMethod")
@Composable
private fun CalendarDayCell(
    day: Int,
    isSelected: Boolean,
    isDisabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier
            .aspectRatio(1f)
            .padding(3.dp)
            .clip(CircleShape)
            .background(if (isSelected && !isDisabled) bgPrimary else Color.Transparent)
            .clickable(enabled = !isDisabled, onClick = onClick)
            .testTag("calendarDateOption")
            .semantics(mergeDescendants = false) {
                contentDescription = "Calendar date"
                stateDescription = "Selects this date as the move-in date"
            },
    ) {
        Text(
            text = "$day",
            style = MaterialTheme.typography.bodyRegular.copy(
                color = when {
                    // Disabled is checked first because white text on the transparent background
                    // of a disabled selected cell would be invisible.
                    isDisabled -> gray400
                    isSelected -> white
                    else -> black
                },
            ),
        )
    }
}
