/*
 * Lays out a title above caller-supplied content in one column, keeping interSectionPadding
 * between the title and each child the content emits. Unlike TitledPriceItems, it always draws the
 * title, even if the content emits nothing.
 */
package com.pellatia.mobile.android.feature.listingdetail.ui.unitdetails.pricingdetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.pellatia.sharedcompose.ui.theme.TextDefaultLight
import com.pellatia.sharedcompose.ui.theme.bodyLargeBold

@Composable
fun TitledSection(
    title: String,
    titleStyle: TextStyle =
        MaterialTheme.typography.bodyLargeBold.copy(
            color = TextDefaultLight
        ),
    interSectionPadding: Dp = 16.dp,
    content: @Composable ColumnScope.() -> Unit
) {
    // spacedBy adds a gap only between direct children. Content emitting three composables gives
    // four children and three 16dp gaps with the default.
    Column(
        verticalArrangement = Arrangement.spacedBy(interSectionPadding),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth(),
            style = titleStyle
        )
        // content runs in this Column's scope, so its children sit beside the title and share its
        // spacing.
        content()
    }
}
