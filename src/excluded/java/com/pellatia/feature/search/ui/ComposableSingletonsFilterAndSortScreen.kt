package com.pellatia.feature.search.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pellatia.sharedcompose.ui.theme.borderDefault

/**
 * Item bodies for a lazy list; none reads outer state, so each lambda is created once and shared
 * across compositions.
 */
object `ComposableSingletons$FilterAndSortScreenKt` {

    internal val lambda_1: @Composable LazyItemScope.() -> Unit =
        { FilterSectionHeader(title = "Price") }

    /**
     * Vertical padding of 8.dp puts 16.dp of space plus the line's own thickness between
     * neighboring sections.
     */
    internal val lambda_2: @Composable LazyItemScope.() -> Unit =
        { HorizontalDivider(modifier = Modifier.padding(vertical = 8.dp), color = borderDefault) }

    /**
     * Every divider member repeats the same padding and color, so a style change must be applied
     * to each one separately.
     */
    internal val lambda_3: @Composable LazyItemScope.() -> Unit =
        { HorizontalDivider(modifier = Modifier.padding(vertical = 8.dp), color = borderDefault) }

    internal val lambda_4: @Composable LazyItemScope.() -> Unit =
        { FilterSectionHeader(title = "Home Type") }

    internal val lambda_5: @Composable LazyItemScope.() -> Unit =
        { HorizontalDivider(modifier = Modifier.padding(vertical = 8.dp), color = borderDefault) }

    internal val lambda_6: @Composable LazyItemScope.() -> Unit =
        { FilterSectionHeader(title = "Home Style") }

    internal val lambda_7: @Composable LazyItemScope.() -> Unit =
        { HorizontalDivider(modifier = Modifier.padding(vertical = 8.dp), color = borderDefault) }

    internal val lambda_8: @Composable LazyItemScope.() -> Unit =
        { HorizontalDivider(modifier = Modifier.padding(vertical = 8.dp), color = borderDefault) }

    internal val lambda_9: @Composable LazyItemScope.() -> Unit =
        { HorizontalDivider(modifier = Modifier.padding(vertical = 8.dp), color = borderDefault) }

    internal val lambda_10: @Composable LazyItemScope.() -> Unit =
        { HorizontalDivider(modifier = Modifier.padding(vertical = 8.dp), color = borderDefault) }

    internal val lambda_11: @Composable LazyItemScope.() -> Unit =
        { HorizontalDivider(modifier = Modifier.padding(vertical = 8.dp), color = borderDefault) }

    internal val lambda_12: @Composable LazyItemScope.() -> Unit =
        { HorizontalDivider(modifier = Modifier.padding(vertical = 8.dp), color = borderDefault) }

    internal val lambda_13: @Composable LazyItemScope.() -> Unit =
        { HorizontalDivider(modifier = Modifier.padding(vertical = 8.dp), color = borderDefault) }
}
