/*
 * Draws a sheet-style title header: a short stroke graphic centred at the top, the given name on
 * the left and a divider along the bottom, all stacked in one Box.
 */
package com.pellatia.sharedcompose.ui.framework

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.pellatia.sharedcompose.R
import com.pellatia.sharedcompose.ui.components.DefaultDivider
import com.pellatia.sharedcompose.ui.theme.grey800

/**
 * The default argument lets the Preview annotation render the header without a caller-supplied
 * name.
 */
@Preview(showBackground = true)
@Composable
fun PropertyTitleHeader(propertyName: String = "Property Name") {
    // Box overlays its children, so each one is placed by its own align modifier. Its height wraps
    // the tallest child, normally the text with its 16dp padding, plus the 5dp top and bottom
    // padding.
    Box(
        modifier = Modifier
            .padding(top = 5.dp, bottom = 5.dp)
            .wrapContentHeight()
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ){
        Image(
            painter =painterResource(id = R.drawable.ic_stroke),
            contentDescription = "image",
            modifier = Modifier
                .width(36.dp)
                .height(3.dp)
                .align(Alignment.TopCenter)
        )
        Text(
            text = propertyName,
            modifier = Modifier
                .padding(16.dp)
                .align(Alignment.CenterStart),
            color = grey800,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.h5
        )
        // Because it is aligned to the bottom centre, the divider sits under the text instead of
        // taking a row of its own.
        DefaultDivider(
            modifier = Modifier
                .wrapContentHeight()
                .align(Alignment.BottomCenter)
        )
    }
}
