/*
 * Lets the detailed profile screen be dragged by a vertical offset, offsetY, before its LazyColumn
 * scrolls. It takes a downward touch drag when the list is already at its top, and any touch drag
 * while offsetY is above zero. Each such drag is handed to onPreScrollLDP, and a fling is handed
 * to onPreFlingLDP, in coroutines launched on coroutineScope, since both are suspending.
 */
package com.pellatia.mobile.android.feature.listingdetailedprofile

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ListingDetailedProfileActivityLoadLDPScreenNestedScrollConnection(
    private val ldpListState: LazyListState,
    private val offsetY: Animatable<Float, AnimationVector1D>,
    private val coroutineScope: CoroutineScope,
    private val activity: ListingDetailedProfileActivity,
    private val screenHeightState: MutableState<Int>,
) : NestedScrollConnection {

    /**
     * While offsetY is above zero, the whole fling velocity is consumed so the list does not
     * fling, and onPreFlingLDP handles the release.
     */
    override suspend fun onPreFling(available: Velocity): Velocity {
        if (offsetY.value > 0f) {
            coroutineScope.launch {
                onPreFlingLDP(
                    offsetY,
                    activity,
                    screenHeightState,
                )
            }
            return available
        }
        return Velocity.Zero
    }

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        // Only finger drags are intercepted, so scroll deltas produced by a fling reach the list
        // unchanged.
        if (source != NestedScrollSource.Drag) {
            return Offset.Zero
        }
        val scrollY = available.y
        val canScrollUp = ldpListState.canScrollBackward
        // For example, if the list is at its top and the drag has y = +30, the drag is
        // intercepted. Once offsetY is positive, upward drags with negative y are also routed
        // here, so the offset moves back before the list scrolls again.
        if ((scrollY > 0 && !canScrollUp) || offsetY.value > 0f) {
            coroutineScope.launch {
                onPreScrollLDP(
                    offsetY,
                    scrollY,
                )
            }
            // Reporting the whole y delta as consumed stops the list from also moving; no x is
            // consumed.
            return Offset(0f, scrollY)
        }
        return Offset.Zero
    }
}
