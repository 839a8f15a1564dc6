/*
 * Lays out a vertical list: optional caller-supplied header items, then a tab row that sticks to
 * the top once reached, then one item holding a horizontal pager with a page per tab. The caller
 * owns the selected tab. A tab tap or a settled swipe reports an index through onTabSelected. The
 * new selectedTabIndex passed back animates the pager and, when verticalScrollToItem returns an
 * index, the list. Each page also receives a height estimated from the screen height.
 */
package com.pellatia.mobile.android.feature.listingdetail.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.pellatia.sharedcompose.ui.theme.black
import com.pellatia.sharedcompose.ui.theme.bodyLargeBold
import com.pellatia.sharedcompose.ui.theme.borderPrimary
import com.pellatia.sharedcompose.ui.theme.defaultDividerColor
import com.pellatia.sharedcompose.ui.theme.textDefault
import com.pellatia.sharedcompose.ui.theme.textDefaultLight
import com.pellatia.sharedcompose.ui.theme.white

/**
 * tabs holds string resource ids for the titles. The per-tab lambdas are called with the current
 * selectedTabIndex, so list scrolling and swiping can be switched off for particular tabs.
 */
@Composable
fun StickyTabsScaffold(
    tabs: List<Int>,
    selectedTabIndex: Int,
    onTabSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
    isSwipeEnabled: (Int) -> Boolean = { true },
    isUserScrollEnabled: (Int) -> Boolean = { true },
    // Scrolls to the top of the provided sticky item once it's sticked
    // Return null to disable
    verticalScrollToItem: (tab: Int) -> Int? = { null },
    headerContent: (LazyListScope.() -> Unit)? = null,
    tabContent: @Composable (pageIndex: Int, availableHeight: Dp) -> Unit,
) {
    // initialPage is used only on first composition; later changes go through the effect below.
    // pageCount is a lambda, so a changed tabs list changes the page count.
    val pagerState =
        rememberPagerState(
            initialPage = selectedTabIndex,
            pageCount = { tabs.size },
        )
    // Shared by the LazyColumn and the effect below, which scrolls it to a requested item.
    val listState = rememberLazyListState()

    // Restarts whenever the caller changes the index, which cancels an animation still running for
    // the previous one.
    LaunchedEffect(selectedTabIndex) {
        pagerState.animateScrollToPage(selectedTabIndex)
        // Both calls suspend in the same coroutine, so the list scroll starts only after the pager
        // animation ends. A null result leaves the list where it is.
        verticalScrollToItem(selectedTabIndex)?.let {
            listState.animateScrollToItem(it)
        }
    }

    // Also runs on first composition, so onTabSelected is called once with the initial page. After
    // a swipe it reports the settled page; when the caller passes that index back, the effect
    // above targets the page the pager is already on.
    LaunchedEffect(pagerState.settledPage) {
        onTabSelected(pagerState.settledPage)
    }

    LazyColumn(
        modifier = modifier,
        state = listState,
        // Apply only bottom padding
        contentPadding =
            PaddingValues(
                bottom = 16.dp,
            ),
        userScrollEnabled = isUserScrollEnabled(selectedTabIndex),
    ) {
        // Header items come first, so an index from verticalScrollToItem counts them too: with two
        // header items, the sticky tab row is index 2.
        headerContent?.invoke(this)
        // With no tabs, the sticky item is still added but draws nothing.
        stickyHeader {
            if (tabs.isNotEmpty()) {
                Column(
                    modifier = Modifier.background(white),
                ) {
                    // The indicator uses the position at selectedTabIndex and falls back to the
                    // first position when the index is out of range. first() always has a position
                    // to return, because this branch runs only when tabs is not empty.
                    ScrollableTabRow(
                        selectedTabIndex = selectedTabIndex,
                        modifier = Modifier.fillMaxWidth(),
                        containerColor = white,
                        contentColor = black,
                        indicator = { tabIndicator ->
                            // We only support only SecondaryIndicator
                            TabRowDefaults.SecondaryIndicator(
                                modifier =
                                    Modifier
                                        // selectedTabIndex may be out of range of tabIndicator,
                                        // fall back to the first tab position
                                        .tabIndicatorOffset(
                                            currentTabPosition =
                                                tabIndicator.getOrNull(selectedTabIndex)
                                                    ?: tabIndicator.first(),
                                        ).height(3.dp),
                                color = borderPrimary,
                            )
                        },
                        edgePadding = 0.dp,
                        divider = { },
                    ) {
                        // A tab tap only reports the index; the highlight and title color follow
                        // once the caller passes the index back.
                        tabs.forEachIndexed { index, titleRes ->
                            Tab(
                                modifier = Modifier.background(white),
                                selected = index == selectedTabIndex,
                                onClick = { onTabSelected(index) },
                                text = {
                                    Text(
                                        text = stringResource(titleRes),
                                        style = MaterialTheme.typography.bodyLargeBold.copy(
                                            color = if (selectedTabIndex == index) {
                                                textDefault
                                            } else {
                                                textDefaultLight
                                            },
                                        ),
                                    )
                                },
                            )
                        }
                    }
                    // The 2dp divider sits under the tab row inside the sticky item, so it stays
                    // pinned with the tabs.
                    HorizontalDivider(thickness = 2.dp, color = defaultDividerColor)
                }
            }
        }

        // The pager is a single list item, so it scrolls with the header until the tabs stick
        // above it.
        item {
            // This updates onConfigurationChanged
            val configuration = LocalConfiguration.current
            val screenHeightDp = configuration.screenHeightDp.dp
            val verticalPaddingSpace = (16.dp + 64.dp + 64.dp)
            // Screen height minus 144dp (16 + 64 + 64), e.g. an 800dp screen leaves 656dp. The
            // value is passed to each page and does not size the pager itself.
            val availableHeight = screenHeightDp - verticalPaddingSpace

            // isSwipeEnabled is checked for the selected tab, and Top alignment keeps shorter
            // pages at the top of the pager.
            HorizontalPager(
                modifier = Modifier.fillMaxWidth(),
                state = pagerState,
                verticalAlignment = Alignment.Top,
                userScrollEnabled = isSwipeEnabled(selectedTabIndex),
            ) { pageIndex ->
                tabContent(pageIndex, availableHeight)
            }
        }
    }
}

internal val stickyTabsScaffoldLambda1: @Composable () -> Unit = {
}
