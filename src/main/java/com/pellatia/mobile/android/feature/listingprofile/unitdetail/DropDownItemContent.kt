/*
 * Draws one dropdown row for a unit as a full-width column with the unit's title above a divider,
 * invoked as a composable with the unit fixed at construction.
 */
package com.pellatia.mobile.android.feature.listingprofile.unitdetail

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.pellatia.sharedcompose.ui.theme.DefaultDividerColor

class DropDownItemContent(private val unit: UnitOrModelDetailContact.UnitOrModelDetails) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // Full width lets the divider span the whole row rather than only the title's width.
        Column(modifier = Modifier.fillMaxWidth()) {
            DropDownTitle(unit = unit)
            Divider(color = DefaultDividerColor)
        }
    }
}
