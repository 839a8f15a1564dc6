/*
 * Shows a second disclaimer string as a lazy list item. Its layout matches DisclaimerTextItem:
 * bodySmall typography recoloured with textDefaultLight, and 8 dp padding on all sides.
 */
package com.pellatia.mobile.android.feature.listingdetail.ui.media

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pellatia.sharedcompose.ui.theme.bodySmall
import com.pellatia.sharedcompose.ui.theme.textDefaultLight

@Composable
private fun LazyItemScope.GreyStarDisclaimerItem(greyStarDisclaimer: String) {
    // Only the colour is overridden, so the text follows the theme's bodySmall type settings.
    Text(
        text = greyStarDisclaimer,
        modifier = Modifier.padding(8.dp),
        style = MaterialTheme.typography.bodySmall.copy(color = textDefaultLight),
    )
}
