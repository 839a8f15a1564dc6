/*
 * Draws a rent-specials card: a dashed outline painted on a Canvas over a panel holding an
 * uppercased header, a small icon and a body text. The Box writes its measured pixel size into
 * remembered state through onSizeChanged. That state sizes the Canvas and decides whether the
 * content Column is shown, so the first pass draws only the empty outline and a later
 * recomposition adds the texts. When showProgress is true, both texts get a shimmer modifier as a
 * loading placeholder.
 */
package com.pellatia.mobile.android.feature.listingdetailedprofile.sections.specials

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellatia.mobile.android.R
import com.pellatia.sharedcompose.ui.theme.Black
import com.pellatia.sharedcompose.ui.theme.CoStarTheme
import com.pellatia.sharedcompose.ui.theme.Grey800
import com.pellatia.sharedcompose.ui.theme.whiteOrBlack
import com.valentinilk.shimmer.shimmer

import java.util.Locale

@Preview(showBackground = true)
@Composable
fun ShowRentSpecials(header: String? = "Rent Special Header", body: String? = "Rent Special Body", showProgress: Boolean = false) {

    // The dash pattern is 10 px drawn then 10 px skipped, starting at phase 0. The stroke width of
    // 2 is in pixels, not dp.
    val pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0F)
    val stroke = Stroke(
        width = 2f,
        pathEffect = pathEffect
    )

    val borderColor = colorResource(id = R.color.specials_border_color)
    val backgroundColor = colorResource(id = R.color.specials_background_color)
    // Holds the Box's last measured size in pixels. It starts at zero, which keeps the Column
    // hidden until the first layout reports a size.
    val size = remember { mutableStateOf(IntSize.Zero) }

    CoStarTheme {
        // onSizeChanged sits after the padding, so it reports the area inside the 16 dp margin,
        // the same area the background fills.
        Box(
            modifier = Modifier
                .padding(16.dp, 16.dp, 16.dp, 16.dp)
                .fillMaxWidth()
                .wrapContentHeight()
                .background(whiteOrBlack())
                .onSizeChanged { size.value = it }

        ) {
            // Density turns the stored pixel size back into dp, so the Canvas covers exactly the
            // measured Box area.
            val density = LocalDensity.current

            Canvas(
                modifier = Modifier
                    .size(
                        width = with(density) { size.value.width.toDp() },
                        height = with(density) { size.value.height.toDp() }
                    )
            ) {
                // No topLeft or size is passed, so the outline spans the whole Canvas.
                drawRoundRect(
                    color = borderColor,
                    style = stroke
                )
            }
            // Once a width is measured, the size stops being zero, even if the height is still 0.
            // The Column then appears, the Box grows and the Canvas follows on the next size
            // change.
            if (size.value != IntSize.Zero) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                        .background(backgroundColor)

                ) {
                    Row(
                        modifier = Modifier
                            .padding(8.dp, 8.dp, 0.dp, 4.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Only this header Text gets the shimmer; the Row and the icon stay
                        // static.
                        var modifier: Modifier = Modifier
                        if(showProgress){
                            modifier =  modifier.shimmer()
                        }
                        // A null or empty header falls back to the string resource. Either text is
                        // uppercased with the default locale, so the preview header "Rent Special
                        // Header" shows as "RENT SPECIAL HEADER".
                        Text(
                            text = header?.takeIf { it.isNotEmpty() }?.uppercase(Locale.getDefault()) ?: stringResource(R.string.details_lbl_specials).uppercase(Locale.getDefault()),
                            style = MaterialTheme.typography.body2.copy(
                                color = Grey800,
                                lineHeight = 21.sp
                            ),
                            modifier = modifier
                        )
                        // The icon is decorative with a null content description. It is tinted
                        // Black whatever the theme.
                        Image(
                            painterResource(id = R.drawable.ic_rent_specials),
                            contentDescription = null,
                            contentScale = ContentScale.Inside,
                            modifier = Modifier
                                .padding(8.dp, 4.dp, 0.dp, 0.dp)
                                .size(16.dp),
                            colorFilter = ColorFilter.tint(Black)
                        )

                    }
                    // A transparent 1 dp divider acts only as a spacer between the header row and
                    // the body.
                    Divider(
                        color = Color.Transparent, thickness = 1.dp
                    )
                    // The body has no top padding, since the divider already separates it from the
                    // header.
                    var modifier = Modifier.padding(8.dp, 0.dp, 8.dp ,8.dp)
                    if(showProgress){
                        modifier = modifier.shimmer()
                    }
                    // A null body renders as an empty Text, so the panel keeps its layout.
                    Text(
                        text = body.orEmpty(),
                        modifier = modifier,
                        style = MaterialTheme.typography.body2.copy(
                            fontWeight = FontWeight.Light,
                            lineHeight = 21.sp
                        )
                    )

                }
            }

        }
    }
}
