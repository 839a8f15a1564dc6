/*
 * Shows a minus button, the current number and a plus button in one row, while the caller owns the
 * value. A click only invokes onDecreaseValue or onIncreaseValue, so the caller must pass a new
 * value for the number to change. Each bound picks the enabled or disabled icon and also guards
 * its button. The decrease callback fires only while value exceeds minValue, and the increase
 * callback only while value is below maxValue.
 */
package com.pellatia.sharedcompose.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.pellatia.sharedcompose.R
import com.pellatia.sharedcompose.ui.theme.bodyRegularBold

/**
 * IntegerCounter - Reusable plus & minus counter
 * User can input the initial value
 * Counter value range can be specified with minValue and maxValue, defaulting to 0 and Int.MAX_VALUE
 */
@Composable
fun IntegerCounter(
    modifier: Modifier = Modifier,
    value: Int,
    minValue: Int = 0,
    maxValue: Int = Int.MAX_VALUE,
    onDecreaseValue: () -> Unit,
    onIncreaseValue: () -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Keying remember on value, minValue and the callback rebuilds the lambda whenever any of
        // them changes. Without value as a key, the guard would compare a stale number.
        val onClickDecrease = remember(value, minValue, onDecreaseValue) {
            {
                // The comparison is strict: with value 0 and minValue 0, the click is ignored.
                if (value > minValue) {
                    onDecreaseValue()
                }
            }
        }
        Image(
            imageVector = ImageVector.vectorResource(
                id = when {
                    // The icon choice uses the same test as the click guard, so the disabled look
                    // always matches an ignored click.
                    value > minValue -> R.drawable.ic_subtract_enabled
                    else -> R.drawable.ic_subtract_disabled
                }
            ),
            contentDescription = null,
            modifier = Modifier.clickable(onClick = onClickDecrease)
        )
        Text(
            text = value.toString(),
            modifier = Modifier.padding(horizontal = 8.dp),
            style = MaterialTheme.typography.bodyRegularBold
        )
        val onClickIncrease = remember(value, maxValue, onIncreaseValue) {
            {
                // For example, with value 1 and maxValue 1 the test fails and onIncreaseValue is
                // not called.
                if (value < maxValue) {
                    onIncreaseValue()
                }
            }
        }
        Image(
            imageVector = ImageVector.vectorResource(
                id = when {
                    value < maxValue -> R.drawable.ic_add_enabled
                    else -> R.drawable.ic_add_disabled
                }
            ),
            contentDescription = null,
            modifier = Modifier.clickable(onClick = onClickIncrease)
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun PreviewCounter() {
    // With value equal to maxValue, the minus icon shows enabled (1 > 0) and the plus icon shows
    // disabled.
    IntegerCounter(value = 1, maxValue = 1, onDecreaseValue = {}, onIncreaseValue = {})
}
