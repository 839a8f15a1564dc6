/*
 * Holds fixed composable lambdas for a bottom tab row with Saved shown as selected: three tabs, an
 * image indicator and empty dividers. Each tab takes its label and icon from resource IDs. The
 * icon drawable itself carries the selected or unselected look, because tinting is turned off. No
 * tab reacts to clicks.
 */
package com.pellatia.mobile.android.nav

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Icon
import androidx.compose.material3.Tab
import androidx.compose.material3.TabPosition
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.pellatia.mobile.android.R
import com.pellatia.sharedcompose.ui.theme.grey700
import com.pellatia.sharedcompose.ui.theme.textPrimary
import com.pellatia.sharedcompose.ui.theme.white

/**
 * savedSelectedTabs always marks the second tab, Saved, as selected, and savedSelectedIndicator
 * always places the indicator at index 1. Changing the tab order or the selected flag means
 * changing that index too.
 */
object ComposableSingletonsBottomNavBarKt {
    /**
     * Draws nothing, so a divider slot given this lambda stays blank.
     */
    @JvmField
    val bottomNavBarDivider: @Composable () -> Unit = {}

    /**
     * Receives the measured position of each tab from the tab row. With an empty list, nothing is
     * drawn.
     */
    @JvmField
    val savedSelectedIndicator: @Composable (List<TabPosition>) -> Unit = { tabPositions ->
        // Center the indicator under the second tab
        val index = 1
        if (tabPositions.isNotEmpty()) {
            // If fewer than two tabs are measured, this falls back to the first tab instead of
            // throwing.
            val currentTabPosition =
                tabPositions.getOrNull(index) ?: tabPositions.first()
            // Worked example: with the second tab at left 120.dp and width 120.dp, x = 120 + 60 -
            // 20 = 160.dp, so the 40.dp-wide indicator spans 160 to 200.dp, centred on that tab.
            val indicatorWidth = 40.dp
            // fillMaxWidth followed by wrapContentSize(TopStart) pins the image to the row's
            // top-left corner, so the x offset counts from the row's left edge.
            Image(
                painter = painterResource(R.drawable.ic_main_bottom_nav_indicator),
                contentDescription = null,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .wrapContentSize(Alignment.TopStart)
                        .offset(
                            x =
                                currentTabPosition.left +
                                    currentTabPosition.width / 2 -
                                    indicatorWidth / 2,
                        ).size(
                            width = indicatorWidth,
                            height = 4.dp,
                        ),
            )
        }
    }

    /**
     * Like bottomNavBarDivider, this draws nothing.
     */
    @JvmField
    val savedSelectedDivider: @Composable () -> Unit = {}

    /**
     * Each Triple is (label string, icon drawable, selected flag), and list order is the
     * left-to-right order on screen. The same string ID serves as the label text and as the icon's
     * content description. onClick is empty, so tapping a tab triggers no action.
     */
    @JvmField
    val savedSelectedTabs: @Composable () -> Unit = {
        val tabs =
            listOf(
                Triple(
                    first = R.string.bottom_nav_search,
                    second = R.drawable.ic_main_bottom_nav_search_unselected,
                    third = false,
                ),
                Triple(
                    first = R.string.bottom_nav_saved,
                    second = R.drawable.ic_main_bottom_nav_saved_selected,
                    third = true,
                ),
                Triple(
                    first = R.string.bottom_nav_account,
                    second = R.drawable.ic_main_bottom_nav_account_unselected,
                    third = false,
                ),
            )
        tabs.forEach { (id, icon, selected) ->
            Tab(
                selected = selected,
                onClick = {},
                modifier = Modifier.background(white),
                text = {
                    Text(text = stringResource(id))
                },
                icon = {
                    Icon(
                        painter = painterResource(icon),
                        contentDescription = stringResource(id),
                        modifier = Modifier.size(28.dp),
                        tint = Color.Unspecified, // keep the drawables' own colors
                    )
                },
                selectedContentColor = textPrimary,
                unselectedContentColor = grey700,
            )
        }
    }
}
