package com.pellatia.mobile.android.feature.listingdetailedprofile

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.pellatia.mobile.android.feature.listingdetail.ui.component.WalkScoreInfoBottomSheet

/**
 * The lambda is stored once in a val, so every reader gets the same instance.
 */
@Suppress("UNUSED")
internal object `ComposableSingletons$ListingDetailedProfileActivityKt` {
  // Content of the walk score info bottom sheet
  internal val lambda_1: @Composable ColumnScope.() -> Unit = {
      WalkScoreInfoBottomSheet()
  }
}
