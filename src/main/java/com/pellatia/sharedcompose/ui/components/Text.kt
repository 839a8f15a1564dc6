/*
 * Compose building blocks for labelled text: a full-width title, rows that put an icon before or
 * after text, and a column that stacks text above an optional bitmap. Each row composable fills
 * the available width, starts its items at the left and centres them vertically. The icon is
 * tinted with the same colour as the text and uses the text as its content description. Previews
 * wrap their samples in CoStarTheme so the theme's typography resolves. TestRow shows a
 * ConstraintLayout in which an icon's height follows the text beside it.
 */
package com.pellatia.sharedcompose.ui.components

import android.annotation.SuppressLint
import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Arrangement.Start
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Alignment.Companion.CenterHorizontally
import androidx.compose.ui.Alignment.Companion.CenterVertically
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.pellatia.sharedcompose.R
import com.pellatia.sharedcompose.ui.theme.CoStarTheme
import com.pellatia.sharedcompose.ui.theme.black
import com.pellatia.sharedcompose.ui.theme.grey800

@Composable
@SuppressLint("ComposableNaming")
fun TitleText(
    title: String,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = 28.sp,
    color: Color = grey800
) {
    // copy keeps the rest of the current theme's h5 style and replaces only its size, so the
    // default gives h5 at 28sp; the separate color argument still takes precedence over any colour
    // in the style.
    val style = MaterialTheme.typography.h5.copy(fontSize = fontSize)

    // fillMaxWidth is appended after the caller's modifier, so padding passed in is applied first
    // and the title always spans the remaining width.
    Text(
        text = title,
        modifier = modifier.fillMaxWidth(),
        color = color,
        style = style
    )
}

@Composable
@Preview
fun DefaultPreviewTitleText() {
    CoStarTheme {
        TitleText("Test")
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewText() = Box(
    modifier = Modifier
        .padding(16.dp)
        .fillMaxWidth(),
    contentAlignment = Alignment.Center
) {
    // The click handler does nothing; the button exists only to be rendered in the preview.
    Button(
        onClick = {}
    ) {
        Text(text = "Button")
    }
}

@Composable
@SuppressLint("ComposableNaming")
fun SubtitleWithIcon(
    text: String,
    painter: Painter,
    modifier: Modifier = Modifier,
    iconModifier: Modifier = Modifier,
) = Row(
    modifier = modifier.fillMaxWidth(),
    horizontalArrangement = Start,
    verticalAlignment = CenterVertically
) {

    // With the default empty iconModifier, the icon's size comes from Material's Icon defaults
    // rather than a fixed value.
    Icon(
        painter = painter,
        contentDescription = text,
        modifier = iconModifier,
        tint = grey800
    )

    // The 4dp start padding separates the text from the icon; the other row composables use a
    // Spacer for the same gap.
    Text(
        text = text,
        modifier = Modifier.padding(start = 4.dp),
        color = grey800,
        style = MaterialTheme.typography.h6
    )
}

/**
 * The default style and the 20dp icon size are evaluated at each call inside composition, so the
 * style follows whichever MaterialTheme encloses the caller.
 */
@Composable
@SuppressLint("ComposableNaming")
fun TextWithIcon(
    text: String,
    painter: Painter,
    modifier: Modifier = Modifier,
    color: Color = black,
    style: TextStyle = MaterialTheme.typography.subtitle2.copy(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal
    ),
    iconModifier: Modifier = Modifier.size(20.dp),
    textModifier: Modifier = Modifier,
) = Row(
    modifier = modifier.fillMaxWidth(),
    horizontalArrangement = Start,
    verticalAlignment = CenterVertically
) {
    Icon(
        painter = painter,
        contentDescription = text,
        modifier = iconModifier,
        tint = color
    )

    Spacer(modifier = Modifier.width(4.dp))

    // TextAlign.Center acts within the text's own bounds; with the default empty textModifier
    // those bounds wrap the content, so centring shows only across wrapped lines.
    Text(
        text = text,
        modifier = textModifier,
        color = color,
        textAlign = TextAlign.Center,
        style = style
    )
}

/**
 * modifier is applied before columnModifier, so when both set the same property, modifier's value
 * applies first.
 */
@Composable
@SuppressLint("ComposableNaming")
fun TextWithIconByColumn(
    text: String,
    style: TextStyle = MaterialTheme.typography.subtitle2.copy(
        fontWeight = FontWeight.Normal
    ),
    modifier: Modifier = Modifier,
    bitmap: Bitmap? = null,
    columnModifier: Modifier = Modifier
) =
    Column(
        modifier = modifier.then(columnModifier),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = CenterHorizontally
    ) {
        Text(
            text = text,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Start,
            style = style
        )

        // When bitmap is null, only the text is drawn and no space is kept for an image.
        bitmap?.let {
            // FillWidth scales the image to the full width and keeps its aspect ratio, so a bitmap
            // twice as wide as it is tall ends up half as tall as the column is wide.
            Image(
                bitmap = it.asImageBitmap(),
                contentDescription = text,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                contentScale = ContentScale.FillWidth,
            )
        }
    }

/**
 * Every parameter has a default, which lets the preview render this composable directly with
 * "test" and the arrow drawable.
 */
@Composable
@Preview(showBackground = true)
@SuppressLint("ComposableNaming")
fun TextWithIconEnd(
    text: String = "test",
    painter: Painter = painterResource(R.drawable.ic_small_arrow_down),
    modifier: Modifier = Modifier,
    color: Color = black,
    style: TextStyle = MaterialTheme.typography.subtitle2.copy(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal
    ),
    iconModifier: Modifier = Modifier.size(20.dp),
    textModifier: Modifier = Modifier
) = Row(
    modifier = modifier.fillMaxWidth(),
    horizontalArrangement = Start,
    verticalAlignment = CenterVertically
) {
    // Text comes first and the icon last, the reverse of TextWithIcon, with the same 4dp gap
    // between them.
    Text(
        text = text,
        modifier = textModifier,
        color = color,
        textAlign = TextAlign.Center,
        style = style
    )

    Spacer(modifier = Modifier.width(4.dp))

    Icon(
        painter = painter,
        contentDescription = text,
        modifier = iconModifier,
        tint = color
    )
}

@Preview(showBackground = true)
@Composable
fun PreviewTextWithIcon() =
    CoStarTheme {
        TextWithIcon(text = "tested and verified", painter = painterResource(R.drawable.genius))
    }

@Preview(showBackground = true)
@Composable
fun PreviewTextWithIconByColumn() = CoStarTheme {
    // No bitmap is passed, so the preview shows only the text.
    TextWithIconByColumn(
        text = "tested and verified",
        style = MaterialTheme.typography.subtitle1
    )
}

@Composable
@Preview(showBackground = true)
fun TestRow() {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .padding(4.dp)
    ) {
        // The two references tie the icon's constraints to the text and the text's constraints to
        // the icon.
        val (logo, title) = createRefs()

        Icon(
            painter = painterResource(id = R.drawable.ic_star),
            contentDescription = "Star",
            modifier = Modifier
                .padding(4.dp)
                .constrainAs(logo) {
                    // Linking the icon's top and bottom to the text's, combined with
                    // fillToConstraints height, stretches the icon to exactly the text's height.
                    top.linkTo(title.top)
                    bottom.linkTo(title.bottom)
                    height = Dimension.fillToConstraints
                }
        )

        Text(
            text = "Espresso",
            modifier = Modifier.constrainAs(title) {
                top.linkTo(parent.top)
                // The text starts 2dp after the icon and ends 8dp before the parent's end;
                // fillToConstraints width makes it take all the space between those anchors.
                linkTo(
                    start = logo.end,
                    end = parent.end,
                    startMargin = 2.dp,
                    endMargin = 8.dp
                )
                width = Dimension.fillToConstraints
            },
            fontSize = 14.sp
        )
    }
}
