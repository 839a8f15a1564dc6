/*
 * Draws the top of a property sheet as a column: a short gray bar, then a row whose left column
 * stacks a title and two single-line detail texts, then a caller-supplied slot inside a Box below.
 * Two overloads share this layout. The second adds an optional photo to the right of the texts and
 * uses smaller text styles. Nothing is remembered between recompositions, so every value comes
 * from the parameters on each call.
 */
package com.pellatia.sharedcompose.ui.framework

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.pellatia.sharedcompose.ui.photogallery.LoadPhoto
import com.pellatia.sharedcompose.ui.theme.blackOrWhite
import com.pellatia.sharedcompose.ui.theme.gray600

/**
 * Text-only variant with a larger h6 title. Every parameter has a default, so the preview can
 * render it with no arguments.
 */
@Preview(showBackground = true)
@Composable
fun PropertyBottomScreen(
    modifier: Modifier = Modifier,
    title: String = "Title",
    address1: String? = "$1,661 - 2,423 ($250 deposit)",
    address2: String? = "1 bed, 1 bath, 648 - 1001 SqFt",
    content: @Composable() (BoxScope.() -> Unit) = {}
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The 200dp start and end padding leaves the bar 400dp narrower than its container, so on
        // a 420dp-wide sheet it is 20dp long and 4dp thick.
        Divider(
            modifier = Modifier.padding(start = 200.dp, top = 10.dp, end = 200.dp, bottom = 5.dp),
            color = gray600,
            thickness = 4.dp
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 10.dp
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // As the row's only weighted child, this column takes all the width left after the
            // 10dp start padding, whatever the 0.67 value.
            Column(
                modifier = Modifier
                    .weight(0.67f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = title,
                    modifier = Modifier
                        .wrapContentHeight(),
                    color = blackOrWhite(),
                    maxLines = 1,
                    style = MaterialTheme.typography.h6
                )
                // A null line is shown as a single space, so the Text still takes one line of
                // height and the line below keeps its position.
                Text(
                    text = address1 ?: " ",
                    modifier = Modifier
                        .wrapContentHeight()
                        .padding(top = 10.dp, bottom = 5.dp),
                    color = blackOrWhite(),
                    maxLines = 1,
                    style = MaterialTheme.typography.body1
                )
                Text(
                    text = address2 ?: " ",
                    modifier = Modifier
                        .wrapContentHeight()
                        .padding(bottom = 5.dp),
                    color = blackOrWhite(),
                    maxLines = 1,
                    style = MaterialTheme.typography.body1
                )
            }
        }
        // The slot lambda runs with BoxScope as receiver, so callers can position its children
        // with Modifier.align.
        Box {
            content()
        }
    }
}


/**
 * Same layout as the text-only variant, plus a photo column. The title drops to body1 and the
 * detail lines to body2.
 */
@Preview(showBackground = true)
@Composable
fun PropertyBottomScreen(
    modifier: Modifier = Modifier,
    title: String = "Title",
    address1: String? = "Address1",
    address2: String? = "Address2",
    photoHeight: Dp = 70.dp,
    photoUrl: String? = "",
    showPhoto: Boolean = true,
    content: @Composable() (BoxScope.() -> Unit) = {}
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Divider(
            modifier = Modifier.padding(start = 200.dp, top = 10.dp, end = 200.dp, bottom = 5.dp),
            color = gray600,
            thickness = 4.dp
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 10.dp
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Splits the row 0.67 to 0.33 with the photo box when the photo is shown. On a 300dp
            // row, 290dp remains after padding: about 194dp goes here and 96dp to the box, whose
            // 20dp of padding leaves about 76dp for the photo.
            Column(
                modifier = Modifier
                    .weight(0.67f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    // an empty title falls back to the first address line
                    text = if (title.length == 0) (address1 ?: " ") else title,
                    modifier = Modifier
                        .wrapContentHeight(),
                    color = blackOrWhite(),
                    maxLines = 1,
                    style = MaterialTheme.typography.body1
                )
                Text(
                    text = address1 ?: " ",
                    modifier = Modifier
                        .wrapContentHeight()
                        .padding(top = 10.dp, bottom = 5.dp),
                    color = blackOrWhite(),
                    maxLines = 1,
                    style = MaterialTheme.typography.body2
                )
                Text(
                    text = address2 ?: " ",
                    modifier = Modifier
                        .wrapContentHeight()
                        .padding(bottom = 5.dp),
                    color = blackOrWhite(),
                    maxLines = 1,
                    style = MaterialTheme.typography.body2
                )
            }
            // The photo is shown only when showPhoto is true and photoUrl is neither null nor
            // empty, so a null or empty URL never reaches LoadPhoto. Otherwise the text column
            // takes the whole row.
            if (showPhoto && photoUrl != null && photoUrl.isNotEmpty()) {
                Box(
                    modifier = Modifier
                        .padding(start = 5.dp, end = 15.dp)
                        .weight(0.33f)
                ) {
                    // photoHeight is passed through unchanged, and the click handler does nothing
                    // here.
                    LoadPhoto(photoUrl, photoHeight, onClick = {})
                }
            }
        }
        // The same BoxScope slot as in the other overload, placed under the header row.
        Box {
            content()
        }
    }
}
