/*
 * Builds one media tab page. The tab name is matched by position to a category. That category's
 * media, saved scroll position and optional disclaimers go to DisclaimerViewableContent, and
 * scroll changes are reported back tagged with the category.
 */
package com.pellatia.mobile.android.feature.listingdetail.ui.media

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.feature.listingdetail.model.User
import com.pellatia.shared.models.listing.AttachmentCategory
import com.pellatia.shared.models.listing.AttachmentEntityType
import com.pellatia.shared.models.listing.MediaItem

/**
 * selectedTabName must be in tabs.value, and tabs must line up with categories. For example, tabs
 * ["Photos", "Plans"] with "Plans" selected give actualIndex 1, which reads categories[1].
 */
private fun TabContentPage(
    data: Map<AttachmentCategory, List<MediaItem>>,
    categories: List<AttachmentCategory>,
    user: User,
    scrollPositions: Map<AttachmentCategory, MediaContract.ScrollPosition>,
    onMediaClick: (MediaItem) -> Unit,
    tabs: State<List<String>>,
    companyId: Int?,
    onScrollPositionChanged: (AttachmentCategory, Int, Int) -> Unit,
): @Composable (Int, String) -> Unit = { index: Int, selectedTabName: String ->
    // Find the tab index by name
    val actualIndex = tabs.value.indexOf(selectedTabName)
    val currentCategoryList = data[categories[actualIndex]].orEmpty()
    val showCascadingListDisclaimer = stringResource(R.string.media_cascading_disclaimer).takeIf {
        // The string is read on every call but kept only when the user is User.Unit and the list
        // has at least one ApartmentModel item. Otherwise null is passed on.
        currentCategoryList.isNotEmpty() &&
            currentCategoryList.any { item -> item.entityType == AttachmentEntityType.ApartmentModel } &&
            user is User.Unit
    }

    // Greystar floor plan disclaimer applies only to company 54205 for unit and floor plan users
    val showGreyStarFloorPlanDisclaimer = stringResource(R.string.greystar_floor_plan_disclaimer).takeIf {
        // A null companyId never matches, so no extra disclaimer is shown then.
        companyId == 54205 &&
            (user is User.Unit || user is User.FloorPlan)
    }

    val scrollPosition = scrollPositions[categories[actualIndex]] ?: MediaContract.ScrollPosition()

    DisclaimerViewableContent(
        user = user,
        items = currentCategoryList,
        disclaimer = showCascadingListDisclaimer,
        additionalDisclaimer = showGreyStarFloorPlanDisclaimer,
        scrollPosition = scrollPosition,
        onScrollPositionChanged = { itemIndex, scrollOffset ->
            onScrollPositionChanged(categories[actualIndex], itemIndex, scrollOffset)
        },
        onClick = remember(onMediaClick) { { item: MediaItem -> onMediaClick(item) } },
    )
}
