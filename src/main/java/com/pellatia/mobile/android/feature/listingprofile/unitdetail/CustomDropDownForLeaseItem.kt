/*
 * Renders one dropdown row for a lease choice: the given text in the theme's regular input style,
 * with a full-width divider drawn beneath it.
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

/**
 * The constructor's text is the only content shown, so each dropdown entry needs its own instance.
 */
internal class CustomDropDownForLeaseItem(private val unit: String) {

    @Composable
    operator fun invoke(dropDownMenuItemScope: RowScope) {

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = unit,
                style =  MaterialTheme.typography.inputRegular
            )

            // Placed after the text inside the column, so the divider separates this row from the
            // next one below it.
            Divider(
                color = defaultDividerColor
            )
        }

    }
}
