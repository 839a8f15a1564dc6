/*
 * Draws star ratings as rows of tinted icons. BlendedScore splits a fractional score into full
 * stars, at most one partial star and empty stars. StarRating draws a whole number of small filled
 * stars, then small empty ones up to the total.
 */
package com.pellatia.sharedcompose.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.pellatia.sharedcompose.R
import com.pellatia.sharedcompose.ui.theme.greenAvacado
import kotlin.math.floor
import kotlin.math.round

/**
 * Fills total star slots for a possibly fractional score, each slot a 24 dp box with 2 dp padding
 * holding one tinted icon.
 */
@Composable
fun BlendedScore(
    modifier: Modifier = Modifier,
    score: Float = 0f,
    color: Color = greenAvacado,
    total: Int = 5,
    spacing: Int = 1,
) {
    // Score rounded to two decimals; decimal is the hundredths part of the partial star
    val rounded: Float = round(score * 100).div(100)
    // Whole stars come from the rounded score, like the partial star.
    var full: Int = floor(rounded).toInt()
    // Hundredths left after dropping the whole part, e.g. score 3.5 gives 350 minus 300, so
    // decimal is 50.
    val decimal: Int = (rounded * 100).toInt() - (rounded.toInt() * 100)

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // One full star per whole unit of the rounded score; a count of zero or below draws none.
        repeat(full) {
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .padding(2.dp),
                contentAlignment = Alignment.Companion.TopStart
            ) {
                Icon(
                    painterResource(R.drawable.ic_star_full),
                    contentDescription = "?",
                    tint = color
                )
            }
        }

        // Any nonzero fraction adds exactly one partial star, rounded up to the next quarter: 1 to
        // 25 hundredths pick the quarter icon, 26 to 50 the half, above 50 the three-quarter, so
        // 0.8 shows the 75 icon.
        if (decimal > 0) {
            // Counts the partial star as used so the empty stars start after it; for 3.5 out of 5
            // the empty range is 5..5, one empty star.
            full++
            val drawable: Int =
                if (decimal <= 25)
                    R.drawable.ic_star_25
                else if (decimal <= 50)
                    R.drawable.ic_star_50
                else
                    R.drawable.ic_star_75
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .padding(2.dp),
                contentAlignment = Alignment.Companion.TopStart
            ) {
                Icon(
                    painterResource(drawable),
                    contentDescription = "?",
                    tint = color
                )
            }
        }

        (full + 1..total).forEach {
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .padding(2.dp),
                contentAlignment = Alignment.Companion.TopStart
            ) {
                Icon(
                    painterResource(R.drawable.ic_star_empty),
                    contentDescription = "?",
                    tint = color
                )
            }
        }
    }
}

/**
 * Draws small filled stars, then small empty stars until total, each padded at its end by spacing
 * dp.
 */
@Composable
fun StarRating(
    modifier: Modifier = Modifier,
    filled: Int = 0,
    color: Color = greenAvacado,
    total: Int = 5,
    spacing: Int = 1,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // When filled is at or above total the empty-star range is empty, so only filled stars
        // appear.
        repeat(filled) {
            Icon(
                painterResource(R.drawable.ic_star_full_small),
                contentDescription = "?",
                modifier = Modifier.padding(end = spacing.dp),
                tint = color
            )
        }
        (filled until total).forEach { _ ->
            Icon(
                painterResource(R.drawable.ic_star_empty_small),
                contentDescription = "?",
                modifier = Modifier.padding(end = spacing.dp),
                tint = color
            )
        }
    }
}
