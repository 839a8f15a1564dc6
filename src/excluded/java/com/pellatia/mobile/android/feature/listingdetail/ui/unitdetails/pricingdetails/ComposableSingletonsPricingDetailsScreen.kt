package com.pellatia.mobile.android.feature.listingdetail.ui.unitdetails.pricingdetails

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellatia.mobile.android.R
import com.pellatia.sharedcompose.ui.components.TableCellHeader
import com.pellatia.sharedcompose.ui.theme.borderDefault
import com.pellatia.sharedcompose.ui.theme.greenAvacado
import com.pellatia.sharedcompose.ui.theme.textDefaultLight
import com.pellatia.sharedcompose.ui.theme.white

/**
 * The casts to Function3 below cannot be checked at runtime because generic types are erased, so
 * the unchecked-cast warning is suppressed for the whole object.
 */
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$PricingDetailsScreenKt` {

    /**
     * Each lambda is held once in this object, so every use shares one instance. The LazyItemScope
     * receiver is ignored; this item only adds a fixed 16dp gap.
     */
    internal val lambda_1: Function3<LazyItemScope, Composer, Int, Unit> =
        composableLambdaInstance(702206494, false, @Composable { _: LazyItemScope ->
            Spacer(modifier = Modifier.height(16.dp))
        }) as Function3<LazyItemScope, Composer, Int, Unit>

    internal val lambda_2: Function3<LazyItemScope, Composer, Int, Unit> =
        composableLambdaInstance(1241937387, false, @Composable { _: LazyItemScope ->
            Text(
                text = stringResource(id = R.string.pricing_details_price_by_lease_term_text),
                style = MaterialTheme.typography.h5.copy(
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                ),
                modifier = Modifier.fillMaxWidth(),
            )
        }) as Function3<LazyItemScope, Composer, Int, Unit>

    /**
     * height(IntrinsicSize.Min) bounds the row to its tallest cell. The Divider's fillMaxHeight
     * needs that bound to match the header height. Background and border use the same 4dp rounded
     * shape, so the green fill stays inside the rounded border.
     */
    internal val lambda_3: Function3<LazyItemScope, Composer, Int, Unit> =
        composableLambdaInstance(1428317922, false, @Composable { _: LazyItemScope ->
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min)
                    .background(greenAvacado, RoundedCornerShape(4.dp))
                    .border(1.dp, borderDefault, RoundedCornerShape(4.dp))) {
                // Both header cells take weight 1F, so the two columns split the width evenly,
                // e.g. a 300dp row minus the 1dp divider gives 149.5dp each.
                TableCellHeader(stringResource(R.string.pricing_details_lease_term_text),
                    1F,
                    TextAlign.Center,
                    style = MaterialTheme.typography.subtitle1.copy(
                        color = white,
                        fontWeight = FontWeight.Medium
                    ))
                // This is a 1dp vertical separator between the two header cells, spanning the
                // row's intrinsic height.
                Divider(color = borderDefault,
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(1.dp))
                TableCellHeader(stringResource(R.string.pricing_details_price_text),
                    1F,
                    TextAlign.Center,
                    style = MaterialTheme.typography.subtitle1.copy(
                        color = white,
                        fontWeight = FontWeight.Medium
                    ))
            }
        }) as Function3<LazyItemScope, Composer, Int, Unit>

    /**
     * This overrides body1 with 12sp normal weight in the light text color. The 24dp top padding
     * separates the disclaimer from the table above.
     */
    internal val lambda_4: Function3<LazyItemScope, Composer, Int, Unit> =
        composableLambdaInstance(-385474781, false, @Composable { _: LazyItemScope ->
            Text(
                text = stringResource(id = R.string.pricing_details_price_disclaimer),
                style = MaterialTheme.typography.body1.copy(
                    color = textDefaultLight,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center,
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp, bottom = 16.dp)
            )
        }) as Function3<LazyItemScope, Composer, Int, Unit>
}
