package com.pellatia.mobile.android.feature.filters

import androidx.compose.runtime.Composable

import com.pellatia.mobile.android.ui.search.AllInPriceNote
import com.pellatia.sharedcompose.ui.theme.CoStarTheme

object `ComposableSingletons$FilterRentFragmentKt` {
        internal val lambda_1: @Composable () -> Unit = {
            AllInPriceNote()
        }
        /**
         * Wraps the note from lambda_1 in CoStarTheme so it draws with the app theme.
         */
        internal val lambda_2: @Composable () -> Unit = {
            CoStarTheme {
                lambda_1()
            }
        }
}
