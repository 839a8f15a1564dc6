/*
 * Draws the app's bottom tab bar, with one tab per item from getBottomNavItemsData and a short bar
 * image that marks the selected tab. The selected tab comes from the navigation controller held by
 * BottomNavBarState. A tab counts as selected when the graph returned by getDestination appears in
 * the current destination's hierarchy. Tapping a tab calls state.openDestination with that graph.
 * Two previews render the bar, one through the real state and one with the selection fixed.
 */
package com.pellatia.mobile.android.nav

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.pellatia.feature.account.nav.AccountDestination
import com.pellatia.feature.saved.nav.SavedDestination
import com.pellatia.feature.search.nav.SearchDestination
import com.pellatia.mobile.android.R
import com.pellatia.sharedcompose.ui.base.UiDestination
import com.pellatia.sharedcompose.ui.theme.defaultDividerColor
import com.pellatia.sharedcompose.ui.theme.grey700
import com.pellatia.sharedcompose.ui.theme.textPrimary
import com.pellatia.sharedcompose.ui.theme.white
import kotlin.ranges.coerceAtLeast

/**
 * Recomposes whenever the back stack changes, because the current entry is read as Compose state.
 * The list order of items decides each tab's index, and the indicator uses that index.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun BottomNavBar(state: BottomNavBarState) {
    val items = getBottomNavItemsData()
    val backStackEntry by state.navController.currentBackStackEntryAsState()
    // Null until the controller has a current entry. In that case no tab matches, and the
    // selection falls back to index 0.
    val currentDestination = backStackEntry?.destination

    // A tab is selected when its graph appears anywhere in the current destination's hierarchy.
    val selectedIndex = items.indexOfFirst { item ->
        item.getDestination()?.let { uiDestination ->
            currentDestination?.hierarchy?.any { it.hasRoute(uiDestination::class) } == true
        } ?: false
    }.coerceAtLeast(0)

    Column {
        HorizontalDivider(thickness = 1.dp, color = defaultDividerColor)

        TabRow(
            selectedTabIndex = selectedIndex,
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .semantics { testTagsAsResourceId = true },
            containerColor = white,
            contentColor = textPrimary,
            indicator = { tabPositions ->
                if (tabPositions.isNotEmpty()) {
                    // selectedIndex is never negative, because a -1 from indexOfFirst was raised
                    // to 0. getOrNull still guards an index past the measured positions, and the
                    // first tab is used then.
                    val currentTabPosition = tabPositions.getOrNull(selectedIndex) ?: tabPositions.first()
                    val indicatorWidth = 40.dp
                    // Centres the 40 dp bar under the tab. For example, a tab with left 120 dp and
                    // width 120 dp gives 120 + 60 - 20 = 160 dp.
                    val target = currentTabPosition.left + (currentTabPosition.width / 2) - (indicatorWidth / 2)
                    // When the selection changes, the bar slides to the new target over 250 ms
                    // instead of jumping there.
                    val indicatorOffset by animateDpAsState(
                        targetValue = target,
                        animationSpec = tween(durationMillis = 250, easing = FastOutSlowInEasing),
                        label = "tab indicator offset"
                    )

                    // fillMaxWidth followed by wrapContentSize(TopStart) pins the image to the
                    // row's start edge. That way the x offset is measured from the start of the
                    // row, not from inside a tab.
                    Image(
                        painter = painterResource(R.drawable.ic_main_bottom_nav_indicator),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentSize(Alignment.TopStart)
                            .offset(x = indicatorOffset)
                            .size(width = indicatorWidth, height = 4.dp),
                    )
                }
            },
            divider = {},
        ) {
            // isSelected is worked out for each tab with the same hierarchy test as selectedIndex.
            // It drives the tab's selected state and the choice of icon, while selectedIndex only
            // places the indicator.
            items.forEach { item ->
                val uiDestination = item.getDestination()
                val isSelected = uiDestination?.let { dest ->
                    currentDestination?.hierarchy?.any { it.hasRoute(dest::class) } == true
                } ?: false

                // A tab whose item maps to no destination ignores clicks. Color.Unspecified keeps
                // the drawable's own colours, so the selected and unselected icons differ only
                // through the swapped drawable resource.
                Tab(
                    selected = isSelected,
                    onClick = { uiDestination?.let { state.openDestination(it) } },
                    modifier = Modifier.background(white),
                    text = { Text(stringResource(item.nameRes)) },
                    icon = {
                        Icon(
                            painter = painterResource(if (isSelected) item.selectedIcon else item.unselectedIcon),
                            contentDescription = stringResource(item.nameRes),
                            modifier = Modifier.size(28.dp),
                            tint = Color.Unspecified,
                        )
                    },
                    selectedContentColor = textPrimary,
                    unselectedContentColor = grey700,
                )
            }
        }
    }
}

@Preview(name = "BottomNavBar – Search selected", showBackground = true)
@Composable
private fun BottomNavBarSearchSelectedPreview() {
    // The fresh controller has no graph and so no back-stack entry. The hierarchy test fails for
    // every tab, and the index falls to 0, which shows Search as selected.
    BottomNavBar(state = rememberNavigationBarState(navController = rememberNavController()))
}

/**
 * Renders the divider and tab row directly rather than through BottomNavBar. It uses a fixed index
 * of 1 and no navigation state, so the indicator does not animate. A tab is marked selected by
 * comparing its nameRes with the Saved string.
 */
@Preview(name = "BottomNavBar – Saved selected", showBackground = true)
@Composable
private fun BottomNavBarSavedSelectedPreview() {
    HorizontalDivider(thickness = 1.dp, color = defaultDividerColor)

    TabRow(
        selectedTabIndex = 1,
        modifier = Modifier.fillMaxWidth(),
        containerColor = white,
        contentColor = textPrimary,
        indicator = { tabPositions ->
            if (tabPositions.isNotEmpty()) {
                // Applies the same centring formula as the live bar, with the 40 dp width written
                // inline.
                val currentTabPosition = tabPositions.getOrNull(1) ?: tabPositions.first()
                Image(
                    painter = painterResource(R.drawable.ic_main_bottom_nav_indicator),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentSize(Alignment.TopStart)
                        .offset(x = currentTabPosition.left + (currentTabPosition.width / 2) - (40.dp / 2))
                        .size(width = 40.dp, height = 4.dp),
                )
            }
        },
        divider = {},
    ) {
        // The order here matches the live bar, so index 1 is the Saved item.
        getBottomNavItemsData().forEach { item ->
            Tab(
                selected = item.nameRes == R.string.bottom_nav_saved,
                onClick = {},
                text = { Text(stringResource(item.nameRes)) },
                icon = {
                    Icon(
                        painter = painterResource(if (item.nameRes == R.string.bottom_nav_saved) item.selectedIcon else item.unselectedIcon),
                        contentDescription = stringResource(item.nameRes),
                        modifier = Modifier.size(28.dp),
                        tint = Color.Unspecified,
                    )
                },
                selectedContentColor = textPrimary,
                unselectedContentColor = grey700,
            )
        }
    }
}

/** Tabs of the bottom navigation bar, in display order. */
@Composable
private fun getBottomNavItemsData(): List<BottomNavItem> = listOf(
    BottomNavItem(
        nameRes = R.string.bottom_nav_search,
        unselectedIcon = R.drawable.ic_main_bottom_nav_search_unselected,
        selectedIcon = R.drawable.ic_main_bottom_nav_search_selected,
    ),
    BottomNavItem(
        nameRes = R.string.bottom_nav_saved,
        unselectedIcon = R.drawable.ic_main_bottom_nav_saved_unselected,
        selectedIcon = R.drawable.ic_main_bottom_nav_saved_selected,
    ),
    BottomNavItem(
        nameRes = R.string.bottom_nav_account,
        unselectedIcon = R.drawable.ic_main_bottom_nav_account_unselected,
        selectedIcon = R.drawable.ic_main_bottom_nav_account_selected,
    ),
)

/**
 * Links each tab to its navigation graph by the tab's string resource id, so the label resource
 * doubles as the tab's identity. An item whose nameRes is not listed here gets null. Such a tab is
 * never shown as selected, and tapping it does nothing.
 */
private fun BottomNavItem.getDestination(): UiDestination? = when (nameRes) {
    R.string.bottom_nav_search -> SearchDestination.SearchGraph
    R.string.bottom_nav_saved -> SavedDestination.Graph
    R.string.bottom_nav_account -> AccountDestination.Graph
    else -> null
}
