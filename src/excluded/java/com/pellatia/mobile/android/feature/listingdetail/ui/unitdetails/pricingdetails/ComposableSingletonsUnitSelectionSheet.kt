package com.pellatia.mobile.android.feature.listingdetail.ui.unitdetails.pricingdetails

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.pellatia.mobile.android.R
import com.pellatia.sharedcompose.ui.theme.headerH4

/**
 * The cast to Function3 below is unchecked because generic types are erased, so the warning is
 * suppressed for the whole object.
 */
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$UnitSelectionSheetKt` {

    /**
     * This is a centered sheet title. Its top and bottom padding differ (11dp and 15dp), so keep
     * both values when restyling.
     */
    internal val lambda_1: Function3<LazyItemScope, Composer, Int, Unit> =
        composableLambdaInstance(1795968537, false, @Composable { _: LazyItemScope ->
            Text(text = stringResource(R.string.select_a_unit_text),
                style = MaterialTheme.typography.headerH4,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 11.dp, bottom = 15.dp)
            )
        }) as Function3<LazyItemScope, Composer, Int, Unit>
}
