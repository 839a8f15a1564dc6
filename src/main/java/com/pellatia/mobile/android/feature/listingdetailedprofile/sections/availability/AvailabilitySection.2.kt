package com.pellatia.mobile.android.feature.listingdetailedprofile.sections.availability

import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Transparent 4dp divider draws no line; it only adds 4dp of empty space below the tabs.
 */
private val divider: @Composable () -> Unit =
    { TabRowDefaults.Divider(Modifier.wrapContentSize(Alignment.BottomStart), 4.dp, Color.Transparent) }
