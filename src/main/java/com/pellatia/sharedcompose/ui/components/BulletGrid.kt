/*
 * Renders a list of strings as a grid of bullet entries. GridAlternative works out one width
 * fraction per cell from the screen width and column count. It then pads the list with empty
 * strings to whole rows and passes every entry to a FlowRow. Non-blank entries become
 * DefaultBulletText cells and blank ones become DefaultSpanBulletText cells, which keep the same
 * row shape.
 */
package com.pellatia.sharedcompose.ui.components

import com.pellatia.sharedcompose.R
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pellatia.sharedcompose.ui.theme.CoStarTheme
import com.pellatia.sharedcompose.ui.theme.black
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment
import com.google.accompanist.flowlayout.SizeMode

/**
 * Draws a bullet glyph, then the text, in a top-aligned row. The caller's modifier applies only to
 * the text, so the bullet and its 4.dp gap sit outside any width fraction.
 */
@Composable
fun DefaultBulletText(
    modifier: Modifier = Modifier,
    color: Color = black,
    style: TextStyle = MaterialTheme.typography.body2.copy(
        fontWeight = FontWeight.Light,
        lineHeight = 21.sp
    ),
    text: String,
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text("•", modifier = Modifier.padding(end = 4.dp), fontSize = 12.sp)
        Text(
            text = text,
            modifier = modifier,
            color = color,
            style = style
        )
    }
}

/**
 * Empty cell shaped like DefaultBulletText: a space where the bullet would be and empty text in
 * the given style, so it fills a comparable width and line height.
 */
@Composable
fun DefaultSpanBulletText(
    modifier: Modifier = Modifier,
    style: TextStyle = MaterialTheme.typography.subtitle2.copy(
        lineHeight = 21.sp
    )
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(" ", modifier = Modifier.padding(end = 4.dp), fontSize = 12.sp)
        Text(
            "",
            modifier = modifier,
            style = style
        )
    }
}

/**
 * Lays out [items] as bullet entries in a flow of [columns] cells per row,
 * filling the last row with blank cells.
 */
@Composable
fun GridAlternative(
    items: List<String>,
    columns: Int,
    modifier: Modifier = Modifier
) {
    val horizontalMargin = 32.dp
    // Dividing Dp by Dp gives a plain Float ratio; on a 360dp-wide screen, 32/360 ≈ 0.089.
    val maxWithContainer = horizontalMargin / LocalConfiguration.current.screenWidthDp.dp

    // Splits the remaining share among columns; with 2 columns that example gives (1 − 0.089) / 2
    // ≈ 0.456 of the available width per cell.
    val finalFraction: Float = (1f - maxWithContainer) / columns

    FlowRow(
        mainAxisSize = SizeMode.Expand,
        mainAxisAlignment = MainAxisAlignment.SpaceEvenly,
    ) {
        // The outer modulo makes the padding zero for full rows: 19 items in 2 columns gives (2 −
        // 1) % 2 = 1 empty string, while 20 items gives (2 − 0) % 2 = 0.
        val allItems = items + List((columns - items.size % columns) % columns) { "" }
        allItems.forEach {
            // A whitespace-only caller item also renders as an empty cell rather than a bullet.
            if (it.isNotBlank()) {
                DefaultBulletText(
                    modifier = modifier.fillMaxWidth(finalFraction), text = it
                )
            } else {
                DefaultSpanBulletText(
                    modifier = modifier.fillMaxWidth(finalFraction)
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewBulletListItem() {
    CoStarTheme {
  Column(modifier = Modifier.Companion.fillMaxSize().padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Companion.Start) {

  SubtitleWithIcon(
    "Unique Features",
    painterResource(R.drawable.ic_star),
    Modifier.Companion.padding(start = 0.dp, top = 16.dp, end = 0.dp, bottom = 16.dp)
  )

  // The 19 entries in 2 columns fill ten rows, and the last row ends in one padded empty cell.
  GridAlternative(listOf(
    "Package Service",
    "Doorman",
    "Guest Apartment",
    "Business Center",
    "Clubhouse",
    "Corporate Suites",
    "Fitness Center",
    "Pool",
    "Gated",
    "Sundeck",
    "High Speed Internet Access",
    "Heating",
    "Storage Units",
    "Tub/Shower",
    "Eat-in Kitchen",
    "Kitchen",
    "Range",
    "Hardwood Floors",
    "Dining Room"
  ),
    2
  )
  }
    }
}
