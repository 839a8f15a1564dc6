/*
 * Builds a scrollable catalog screen of the radius tokens. A Surface wraps a LazyColumn whose
 * first item is a title block, and each later item pairs a black 120dp square, clipped to a
 * token's shape, with the token's name. The pieces are Composable lambda values nested inside one
 * another: the surface invokes the list, which passes the title lambda as an item's content.
 */
package com.pellatia.sharedcompose.ui.theme

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

private val radiusTitle: @Composable LazyItemScope.() -> Unit = {
    Text("Radius", style = MaterialTheme.typography.h5)
    Text("Radius Tokens", style = MaterialTheme.typography.body2)
}

private val radiusTokenList: @Composable () -> Unit = {
    LazyColumn(
        modifier = Modifier.padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
    ) {
        // The title lambda has LazyItemScope as its receiver, so it can be passed directly as an
        // item's content.
        item(content = radiusTitle)
        // List order is display order, and a token appears only if it has a Triple here.
        val tuples = listOf(
            Triple("radius-zero", radiusZero, shapeRadiusZero),
            Triple("radius-xs", radiusXs, shapeRadiusXs),
            Triple("radius-sm", radiusSm, shapeRadiusSm),
            Triple("radius-md", radiusMd, shapeRadiusMd),
            Triple("radius-lg", radiusLg, shapeRadiusLg),
            Triple("radius-xl", radiusXl, shapeRadiusXl)
        )

        // One list item per radius token
        tuples.forEach {
            item {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(24.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(
                        modifier = Modifier
                            .size(120.dp)
                            .clip(it.third)
                            .background(Color.Black)
                    )
                    Text(it.first)
                }
            }
        }
    }
}

private val radiusTokensSurface: @Composable () -> Unit = {
    Surface {
        radiusTokenList()
    }
}
