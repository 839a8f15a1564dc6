/*
 * Forwards each (index, offset) pair collected from a flow to onScrollPositionChanged.
 */
package com.pellatia.mobile.android.feature.listingdetail.ui.media

import kotlinx.coroutines.flow.FlowCollector

private fun ScrollPositionCollector(
    onScrollPositionChanged: (index: Int, offset: Int) -> Unit,
) = FlowCollector<Pair<Int, Int>> { (index, scrollOffset) ->
    onScrollPositionChanged(index, scrollOffset)
}
