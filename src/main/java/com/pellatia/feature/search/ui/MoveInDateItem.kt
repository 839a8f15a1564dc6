package com.pellatia.feature.search.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.pellatia.feature.search.ui.home.MoveInDateFilterSheetContent
import com.pellatia.feature.search.ui.home.SearchContract
import com.pellatia.feature.search.ui.home.SearchContract.Event
import com.pellatia.feature.search.ui.home.SearchSharedViewModel

/**
 * Move-In Date section item -- lets the user filter by availability date.
 *
 * Uses [ExpandableFilterSection] to wrap [MoveInDateFilterSheetContent].
 * The clear and view-results actions are hidden here since this composable
 * renders inside the collapsible accordion.
 *
 * @param sharedState Current [SearchContract.State].
 * @param sharedVM    Shared ViewModel for dispatching move-in date events.
 */
/**
 * The chosen date and the visible calendar month both live in the shared state, not in this
 * composable. Paging months sends OnMoveInDateMonthNavigated, and the calendar moves only when
 * a new state comes back.
 */
@Composable
fun MoveInDateItem(
    sharedState: SearchContract.State,
    sharedVM: SearchSharedViewModel,
) {
    ExpandableFilterSection(
        title = "Move-In Date",
    ) {
        // Only date and month events reach the ViewModel. The clear and view-results callbacks do
        // nothing in this accordion form.
        MoveInDateFilterSheetContent(
            date = sharedState.selectedMoveInDate,
            displayMonth = sharedState.moveInDateCalendarMonth,
            resultCount = sharedState.pinCount,
            onDateSelected = { date ->
                sharedVM.setEvent(Event.OnMoveInDateSelected(date))
            },
            onMonthNavigated = { month ->
                sharedVM.setEvent(Event.OnMoveInDateMonthNavigated(month))
            },
            onClear = {},
            onViewResults = {},
            showActions = false,
        )
    }
}
