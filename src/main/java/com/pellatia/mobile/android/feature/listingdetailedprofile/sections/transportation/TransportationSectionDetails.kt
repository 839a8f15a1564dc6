package com.pellatia.mobile.android.feature.listingdetailedprofile.sections.transportation

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pellatia.sharedcompose.ui.theme.black
import com.pellatia.sharedcompose.ui.theme.defaultDividerColor
import com.pellatia.sharedcompose.ui.theme.grey800

// Placeholder transit stop cards
internal val lambda_1: @Composable () -> Unit = {
    repeat(5) {
        // Border comes before padding, so the 1 dp rounded outline sits at the card's outer edge
        // with 8 dp of space inside it; swapping them would draw the outline tight around the
        // text.
        Column(
            modifier = Modifier
                .border(
                    width = 1.dp,
                    color = defaultDividerColor,
                    shape = RoundedCornerShape(5.dp)
                )
                .padding(all = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Text is fixed, so all five cards show the same stop and distance.
            Text(
                text = "Murfreesboro Subway",
                style = MaterialTheme.typography.body2
                    .copy(
                        color = grey800,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 21.sp
                    )
            )

            Spacer(modifier = Modifier.size(4.dp))

            Text(
                text = "2 min walk / 0.2 mi away",
                style = MaterialTheme.typography.body2
                    .copy(
                        color = black,
                        lineHeight = 21.sp
                    )
            )
        }

        // Added after every card, the fifth included, so the list always ends with 16 dp of
        // trailing space.
        Spacer(modifier = Modifier.size(16.dp))
    }
}
