/*
 * Draws one text entry: the unit string in the theme's inputRegular style, with a divider in
 * defaultDividerColor beneath it, stacked in a column that takes the full width the row gives it.
 */
package com.pellatia.mobile.android.feature.listingdetail.ui.unitdetails.pricingdetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.pellatia.sharedcompose.ui.theme.defaultDividerColor
import com.pellatia.sharedcompose.ui.theme.inputRegular

internal class CustomDropDownForLeaseItem(private val unit: String) {
    /**
     * Content is a member extension on RowScope, so it can only be called inside a Row's content
     * lambda with this instance in scope, for example with(item) { Content() }.
     */
    @Composable
    fun RowScope.Content() {
        // fillMaxWidth lets the divider span the whole width the row allows, not just the text's
        // width.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = unit,
                style = MaterialTheme.typography.inputRegular,
            )
            // The divider comes after the text because Column places children in order, which puts
            // it under the entry.
            Divider(color = defaultDividerColor)
        }
    }
}
