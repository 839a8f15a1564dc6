/*
 * Hosts the Saved section as a row of tabs over a pager whose pages each embed a fragment.
 * SavedHomeScreen reads the selected tab from the view model's state, starts the pager on it and
 * follows later changes. Taps in SavedTabRow both scroll the pager and report the tab back to the
 * view model as an OnTabChange event. Each page goes through SavedFragmentContent, which places a
 * FragmentContainerView with that page's own id and adds the page's fragment through the
 * activity's fragment manager, removing it when the page leaves composition. The previews build
 * the same row and pager with a local pager state and no view model.
 */
package com.pellatia.feature.saved.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.pellatia.feature.saved.R
import com.pellatia.feature.saved.legacy.SavedMyApplicationsFragment
import com.pellatia.mobile.android.fragments.home.saved.SavedContactedFragment
import com.pellatia.mobile.android.fragments.home.saved.SavedFavoritesFragment
import com.pellatia.mobile.android.models.view.MainActivityViewModel
import com.pellatia.mobile.android.viewmodels.shareddata.ShareDataViewModel
import com.pellatia.sharedcompose.ui.theme.bgPrimary
import com.pellatia.sharedcompose.ui.theme.borderPrimary
import com.pellatia.sharedcompose.ui.theme.textInverse
import com.pellatia.sharedcompose.ui.theme.textPrimary
import kotlinx.coroutines.launch

/**
 * tabs sets the order of both the tab row and the pages, and onViewListingClicked reaches only the
 * applications page.
 */
@Composable
fun SavedHomeScreen(
    viewModel: SavedHomeViewModel,
    tabs: List<SavedTab> = SavedTab.entries,
    onViewListingClicked: ((String) -> Unit)? = null,
) {
    // Reading the state through by makes this composable recompose whenever the view model
    // publishes a new state.
    val uiState by viewModel.uiState
    // A selection missing from tabs gives indexOf -1, which coerceAtLeast turns into page 0: with
    // tabs of FAVORITES and APPLICATIONS and CONTACTED selected, the pager opens on FAVORITES. The
    // initial page is read only when the state is first remembered, and later selections go
    // through the effect below.
    val pagerState = rememberPagerState(
        initialPage = tabs.indexOf(uiState.selected).coerceAtLeast(0),
        pageCount = { tabs.size }
    )
    // The scope is tied to this composable, so a scroll started by a tap is cancelled if the
    // screen leaves composition.
    val scope = rememberCoroutineScope()

    // This keeps the pager on the view model's selection when it changes from outside the tab row.
    // A tab not in tabs, or one already showing, causes no scroll. Each effect scrolls to the tab it
    // was launched for: one that read a newer selection (a tab asked for as the screen opens) raced
    // the effect launched for it, the two scrolls cancelled each other and the pager stayed on the
    // tab last shown.
    val selected = uiState.selected
    LaunchedEffect(selected) {
        val index = tabs.indexOf(selected)
        if (index >= 0 && pagerState.currentPage != index) {
            pagerState.animateScrollToPage(index)
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp)
            .statusBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The row highlights the pager's current page rather than the view model's selection. A
        // tap scrolls the pager directly and also reports the tab, so the view model's selection
        // stays in step with what is shown.
        SavedTabRow(
            tabs = tabs,
            selectedIndex = pagerState.currentPage,
            onTabSelected = { index ->
                scope.launch { pagerState.animateScrollToPage(index) }
                viewModel.setEvent(SavedHomeContract.Event.OnTabChange(tabs[index]))
            }
        )

        // Pages change only through the tab row, not by swiping
        HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize(), userScrollEnabled = false) { page ->
            when (tabs[page]) {
                // Each branch hosts its fragment in a different container id, so pages the pager
                // composes side by side do not replace one another's fragment.
                SavedTab.FAVORITES -> SavedFavoritesContent()
                SavedTab.CONTACTED -> SavedContactedContent()
                // Only this page receives the listing callback, which is handed to the fragment
                // when it is created.
                SavedTab.APPLICATIONS -> SavedApplicationsContent(onViewListingClicked = onViewListingClicked)
            }
        }
    }
}

/**
 * Draws equal-width tabs in one bordered, rounded strip. selectedIndex only picks colours and font
 * weight, and a tap only reports its index, leaving every state change to the caller. An index
 * outside the list marks no tab as selected.
 */
@Composable
private fun SavedTabRow(
    tabs: List<SavedTab>,
    selectedIndex: Int,
    onTabSelected: (Int) -> Unit
) {
    val shape = RoundedCornerShape(4.dp)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .clip(shape)
            .border(1.dp, borderPrimary, shape),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        tabs.forEachIndexed { index, tab ->
            val isSelected = index == selectedIndex
            // The selected tab gets the filled primary background with inverse text, and the
            // others get white with primary text.
            val bg = if (isSelected) bgPrimary else Color.White
            val textColor = if (isSelected) textInverse else textPrimary

            // The conditional border adds a 1dp outline to every tab after the first, which draws
            // the dividers between neighbours, while the first tab relies on the row's own
            // outline.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxSize()
                    .background(bg)
                    .then(if (index > 0) Modifier.border(1.dp, borderPrimary) else Modifier)
                    .clickable { onTabSelected(index) },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = tab.title(),
                    fontSize = 15.sp,
                    color = textColor,
                    fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
                )
            }
        }
    }
}

/** The program's favorites list and map, as the classic Saved tab shows them. */
@Composable
private fun SavedFavoritesContent() {
    // The cast gives null when the context is not a FragmentActivity; then the fold state is not
    // set, but the fragment is still created.
    val activity = LocalContext.current as? FragmentActivity
    SavedFragmentContent(R.id.saved_favorites_fragment_container) {
        // The list lays itself out and searches once its host hands on the fold state, as the
        // classic main screen does through the same view model.
        activity?.let { ViewModelProvider(it)[ShareDataViewModel::class.java].foldableStatus = MutableLiveData(MainActivityViewModel.isFoldFlatDevice) }
        // The fold state is set just above, before this instance is constructed, and set again
        // with a new MutableLiveData each time the page recreates its fragment.
        SavedFavoritesFragment()
    }
}

/** The program's contacted properties list, as the classic Saved tab shows it. */
@Composable
private fun SavedContactedContent() {
    SavedFragmentContent(R.id.saved_contacted_fragment_container) { SavedContactedFragment() }
}

@Composable
private fun SavedApplicationsContent(onViewListingClicked: ((String) -> Unit)? = null) {
    SavedFragmentContent(R.id.saved_applications_fragment_container) {
        // The callback is assigned right after construction, before the transaction adds the
        // fragment to its container.
        SavedMyApplicationsFragment().apply { this.onViewListingClicked = onViewListingClicked }
    }
}

/**
 * Shows a fragment inside Compose: the AndroidView supplies a FragmentContainerView with
 * containerId, and the effect adds a fresh fragment from createFragment on entering composition
 * and removes whatever sits in that container on leaving. A page that leaves composition therefore
 * loses its fragment, and returning builds a new one.
 */
@Composable
private fun SavedFragmentContent(containerId: Int, createFragment: () -> Fragment) {
    val context = LocalContext.current
    // This is null when the context is not a FragmentActivity, and the container view is then left
    // empty.
    val fragmentManager = (context as? FragmentActivity)?.supportFragmentManager

    // The view's id must equal containerId, since the transactions below find both the container
    // and the fragment by that id.
    AndroidView(
        factory = { ctx -> FragmentContainerView(ctx).apply { id = containerId } },
        modifier = Modifier.fillMaxSize()
    )

    // Keyed on the manager, so a new fragment is created only when a different manager is
    // supplied, not on every recomposition.
    DisposableEffect(fragmentManager) {
        // When the manager has saved its state or is destroyed, nothing is added and the container
        // stays empty. replace drops any fragment already in that container, and commitNow applies
        // the change before the effect returns.
        if (fragmentManager != null && !fragmentManager.isStateSaved && !fragmentManager.isDestroyed) {
            fragmentManager.beginTransaction()
                .replace(containerId, createFragment())
                .commitNowAllowingStateLoss()
        }
        onDispose {
            // The same guards apply on removal, so the fragment stays attached if the manager has
            // already saved its state or been destroyed.
            if (fragmentManager != null && !fragmentManager.isStateSaved && !fragmentManager.isDestroyed) {
                fragmentManager.findFragmentById(containerId)?.let { fragment ->
                    fragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss()
                }
            }
        }
    }
}

/**
 * Starts on page 2 of SavedTab.entries with a local pager state and no view model, so taps only
 * scroll the pager; unlike SavedHomeScreen, swiping between pages is enabled.
 */
@Preview(name = "Saved – Applications tab", showBackground = true)
@Composable
private fun PreviewSavedApplicationsTab() {
    val tabs = SavedTab.entries
    val scope = rememberCoroutineScope()
    val pagerState = rememberPagerState(initialPage = 2, pageCount = { tabs.size })

    Column(
        modifier = Modifier.fillMaxSize().statusBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SavedTabRow(
            tabs = tabs,
            selectedIndex = pagerState.currentPage,
            onTabSelected = { index -> scope.launch { pagerState.animateScrollToPage(index) } }
        )
        HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
            when (tabs[page]) {
                SavedTab.FAVORITES -> SavedFavoritesContent()
                SavedTab.CONTACTED -> SavedContactedContent()
                SavedTab.APPLICATIONS -> SavedApplicationsContent()
            }
        }
    }
}

/**
 * Same layout as the applications preview, but starting on page 1 of SavedTab.entries.
 */
@Preview(name = "Saved – Contacted tab", showBackground = true)
@Composable
private fun PreviewSavedContactedTab() {
    val tabs = SavedTab.entries
    val scope = rememberCoroutineScope()
    val pagerState = rememberPagerState(initialPage = 1, pageCount = { tabs.size })

    Column(
        modifier = Modifier.fillMaxSize().statusBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SavedTabRow(
            tabs = tabs,
            selectedIndex = pagerState.currentPage,
            onTabSelected = { index -> scope.launch { pagerState.animateScrollToPage(index) } }
        )
        HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
            when (tabs[page]) {
                SavedTab.FAVORITES -> SavedFavoritesContent()
                SavedTab.CONTACTED -> SavedContactedContent()
                SavedTab.APPLICATIONS -> SavedApplicationsContent()
            }
        }
    }
}
