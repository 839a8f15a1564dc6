package com.pellatia.mobile.android.feature.listingdetail.ui.component

import androidx.compose.runtime.Composable

/**
 * Empty content, so passing it renders nothing in that slot.
 */
internal val stickyTabsScaffoldLambda1: @Composable () -> Unit = {
}
