/*
 * Draws a single dropdown row: the supplied text in the regular input typography, followed by a
 * divider in the default divider colour, stacked top-aligned in a full-width column.
 */
package com.pellatia.mobile.android.feature.listingprofile.unitdetail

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

internal class DropDownItem(private val unit: String) {

    @Composable
    operator fun invoke(dropDownMenuItemScope: RowScope) {

        // Filling the width lets the divider span the whole menu row rather than only the text's
        // width.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Text is shown as given, with no trimming or formatting.
            Text(
                text = unit,
                style =  MaterialTheme.typography.inputRegular
            )

            Divider(
                color = defaultDividerColor
            )
        }

    }
}
