package com.pellatia.feature.search.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.pellatia.feature.search.R
import com.pellatia.sharedcompose.ui.theme.headerH5
import com.pellatia.sharedcompose.ui.theme.textDisabledLight

/**
 * Each member is a composable lambda that reads no outer state, so it is built once here and the
 * same instance is reused on every use.
 */
object `ComposableSingletons$AutoCompleteScreenKt` {

    internal val lambda_1: @Composable LazyItemScope.() -> Unit =
        { HorizontalDivider() }

    internal val lambda_2: @Composable LazyItemScope.() -> Unit =
        { HorizontalDivider() }

    /**
     * Empty slot content that draws nothing.
     */
    internal val lambda_3: @Composable () -> Unit =
        {  }

    /**
     * A null contentDescription gives screen readers no label from this icon.
     */
    internal val lambda_4: @Composable () -> Unit =
        { Icon(painter = painterResource(id = com.pellatia.sharedcompose.R.drawable.ic_arrow_back), contentDescription = null) }

    internal val lambda_5: @Composable () -> Unit =
        { Text(text = stringResource(id = R.string.search_enter_location_text), style = MaterialTheme.typography.headerH5.copy(color = textDisabledLight, lineHeight = 24.sp)) }
}
