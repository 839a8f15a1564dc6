/*
 * Renders a month calendar of move-in availability: a green header with previous and next month
 * arrows, a row of weekday labels, and a grid of up to six weeks of day cells. CalendarWidget gets
 * a CalendarViewModel, passes it the move-in options, and reads the shown YearMonth and the list
 * of (date, availability) pairs from its uiState. Header arrow taps and cell taps become
 * CalendarContract events sent to the view model, and the composables here keep no month or
 * selection state of their own. A tapped cell also reaches the caller through onDateClicked, which
 * receives the day, month, year and availability text.
 */
package com.pellatia.sharedcompose.ui.calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.pellatia.shared.models.listing.unit.Option
import com.pellatia.sharedcompose.R
import com.pellatia.sharedcompose.ui.theme.bgLight
import com.pellatia.sharedcompose.ui.theme.borderDefault
import com.pellatia.sharedcompose.ui.theme.bodyLargeBold
import com.pellatia.sharedcompose.ui.theme.bodySmallBold
import com.pellatia.sharedcompose.ui.theme.textDefaultLight
import com.pellatia.sharedcompose.ui.theme.white
import java.time.YearMonth

/**
 * Shared colour for the header bar and for the background of a selected cell that has availability
 * text.
 */
val apartmentsGreen = Color(0xFF427B01)

@Composable
fun CalendarWidget(
    modifier: Modifier,
    daysOfWeek: List<String>,
    moveInOptions: List<Option>,
    onDateClicked: (dayOfMonth: Int, month: Int, year: Int, availability: String) -> Unit = { _,_,_,_ ->  }
) {
    //init viewmodel
    val calendarViewModel = viewModel<CalendarViewModel>()
    // Keyed on moveInOptions, so OnInit is sent on first composition and again only when a
    // different options list is passed, not on every recomposition.
    LaunchedEffect(moveInOptions) {
        calendarViewModel.setEvent(
            CalendarContract.Event.OnInit(moveInOptions)
        )
    }

    val uiState = calendarViewModel.uiState
    val yearMonth = uiState.value.yearMonth
    // The arrow flags are recomputed only when the options or the shown month change. Only the
    // Month is passed, and java.time Month.minus and plus wrap around, so from January the
    // previous check looks at December, and from December the next check looks at January.
    val isThereMoveInsBefore = remember(moveInOptions, yearMonth) { moveInOptions.containsMoveInDateForMonth(yearMonth.month.minus(1)) }
    val isThereMoveInsAfter = remember(moveInOptions, yearMonth) { moveInOptions.containsMoveInDateForMonth(yearMonth.month.plus(1)) }
    //ui setup
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // With no move-in options nothing is drawn at all, not even the header or the weekday row.
        if (moveInOptions.isNotEmpty()) {
            CalendarHeader(
                showPreviousMonthButton = isThereMoveInsBefore
                ,showNextMonthButton = isThereMoveInsAfter
                ,month = yearMonth
                ,onPreviousMonthButtonClicked = { previousMonthYearMonth ->
                    calendarViewModel.setEvent(
                        CalendarContract.Event.OnPreviousMonthButtonClicked(previousMonthYearMonth)
                    )
                }
                ,onNextMonthButtonClicked = { nextMonthYearMonth ->
                    calendarViewModel.setEvent(
                        CalendarContract.Event.OnNextMonthButtonClicked(nextMonthYearMonth)
                    )
                }
            )
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Each weekday entry gets an equally weighted label. The grid below always has 7
                // columns, so the labels line up with it only when daysOfWeek holds 7 names.
                for (i in daysOfWeek.indices) {
                    DayItem(
                        day = daysOfWeek[i],
                        modifier = Modifier
                            .weight(1f)
                            .background(textDefaultLight)
                    )
                }
            }

            // The view model is told about the tapped date before the caller's callback runs. The
            // callback gets the date split into day, month and year, plus that cell's availability
            // string.
            CalendarContent(uiState.value.dates) { date, availability ->
                calendarViewModel.setEvent(
                    CalendarContract.Event.OnDateClicked(
                        date = date
                    )
                )
                onDateClicked(
                    date.dayValue,
                    date.monthValue,
                    date.yearValue,
                    availability
                )
            }
        }
    }
}

@Composable
private fun DayItem(
    day: String,
    modifier: Modifier = Modifier
) {
    // The box takes the weighted width, so each label is centred over its grid column. Long names
    // are clipped to one line rather than wrapped.
    Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = day,
            modifier = Modifier
                .align(Alignment.Center)
                .padding(4.dp)
            ,
            color = white,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Clip,
            maxLines = 1,
            style = MaterialTheme.typography.bodyLargeBold
        )
    }
}

@Composable
private fun CalendarHeader(
    showPreviousMonthButton: Boolean
    ,showNextMonthButton: Boolean
    , month: YearMonth
    , onPreviousMonthButtonClicked: (YearMonth) -> Unit
    , onNextMonthButtonClicked: (YearMonth) -> Unit
    ) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(apartmentsGreen),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // A disabled button ignores taps. The alpha below also fades its arrow to 10%, so the
        // unavailable direction stays visible but dimmed.
        IconButton(
            enabled = showPreviousMonthButton
            ,onClick = {
                onPreviousMonthButtonClicked(month.minusMonths(1))
            }
        ) {
            // The same right-pointing arrow asset is rotated 180 degrees to point back.
            // Color.Unspecified keeps the drawable's own colours.
            Icon(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_arrow_right_cal),
                contentDescription = null,
                modifier = Modifier
                    .padding(4.dp)
                    .size(24.dp)
                    .rotate(180f)
                    .graphicsLayer { this.alpha =
                                                 if (showPreviousMonthButton) 1f
                                                 else 0.1f
                    },
                tint = Color.Unspecified
            )
        }
        Text(
            text = month.getDisplayName(),
            modifier = Modifier
                .weight(1f)
                .align(Alignment.CenterVertically),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLargeBold.copy(white)
        )
        IconButton(
            enabled = showNextMonthButton
            ,onClick = {
                onNextMonthButtonClicked(month.plusMonths(1))
            }
        ) {
            Icon(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_arrow_right_cal),
                contentDescription = null,
                modifier = Modifier
                    .padding(4.dp)
                    .size(24.dp)
                    .graphicsLayer { this.alpha =
                        if (showNextMonthButton) 1f
                        else 0.1f
                    },
                tint = Color.Unspecified
            )
        }
    }
}

/**
 * Lays the flat list of (date, availability) pairs out row by row, 7 per row, for at most 6 rows
 * (42 cells), so entries past the 42nd are not shown. The index counts across all rows and starts
 * again at 0 on every composition because it is a local var. A row is started only while entries
 * remain, and the rest of a started row is filled with Date.Empty cells with empty text. For
 * example, 36 entries fill rows 1 to 5 with indices 0 to 34, and row 6 shows index 35 plus six
 * blank cells, while 35 entries give exactly five full rows.
 */
@Composable
private fun CalendarContent(
    list: List<kotlin.Pair<CalendarContract.Date, String>>,
    onDateClicked: (date: CalendarContract.Date, availability: String) -> Unit
) {
    // grid
    // 6 rows of 7 days each
    var index = 0
    Column(
        modifier = Modifier
            .border(1.dp, borderDefault)
    ) {
        for (i in 0 until 6) {
            if(index < list.size) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    for (j in 0 until 7) {
                        val date = if (index < list.size) list[index].first else CalendarContract.Date.Empty
                        CalendarContentItem(
                            modifier = Modifier
                                .weight(1f),
                            value = if (index < list.size) list[index].second ?: "" else "",
                            date = date,
                            onDateClicked = onDateClicked
                        )
                        index++
                    }
                }
            }
        }
    }
}

/**
 * Draws one day cell, with the availability text centred and the day number small in the top-right
 * corner. The background is green only for a selected cell that has both a day number and
 * availability text. Otherwise past days get bgLight and all other days are white. A tap is
 * forwarded only when the cell has availability text, so padding cells do nothing.
 */
@Composable
private fun CalendarContentItem(
        modifier: Modifier = Modifier,
        value: String,
        date: CalendarContract.Date,
        onDateClicked: (date: CalendarContract.Date, availability: String) -> Unit,
        ) {
    val formattedDate = date.dayOfMonth

    // Remembered per date, so the comparison with today runs only when the cell's date changes,
    // not on every recomposition.
    val isDateOlderThanToday = remember(date) {
        CalendarViewModel.isDateOlderThanToday(date.dayValue, YearMonth.of(date.yearValue, date.monthValue.toInt()))
    }
    val color = if(date.isSelected && formattedDate.isNotEmpty() && value.isNotEmpty()) apartmentsGreen else if(isDateOlderThanToday) bgLight else white

    Box(
        modifier = modifier
            .size(45.dp)
            .background(color = color)
            .border(0.5.dp, borderDefault)
            .clickable { if(value.isNotEmpty()) onDateClicked(date, value) },
        contentAlignment = Alignment.TopStart
    ) {
        // Used only by the day-number text below, because the availability text is not drawn at
        // all for past dates.
        val fontWeight = if(isDateOlderThanToday) FontWeight.ExtraLight else FontWeight.Medium
        if(!isDateOlderThanToday)
            Text(
                text = value,
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(4.dp),
                maxLines = 1,
                style = MaterialTheme.typography.bodySmallBold.copy(
                    color = if(date.isSelected && formattedDate.isNotEmpty()) white else textDefaultLight,
                    fontSize = 11.sp
                )
            )

        Text(
            text = formattedDate,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(2.dp),
            style = MaterialTheme.typography.bodySmallBold.copy(
                fontSize = 8.sp,
                fontWeight = fontWeight,
                color = if(date.isSelected && formattedDate.isNotEmpty()) white else textDefaultLight
            )
        )
    }
}
