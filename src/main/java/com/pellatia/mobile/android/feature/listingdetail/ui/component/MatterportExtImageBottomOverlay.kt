/*
 * Draws a half-transparent black strip along the bottom of whatever box hosts it. The strip holds
 * a small play badge and a white label, and a tap on it hands the given item to the callback. The
 * badge's icon is kept in the value matterportExtImageLambda1, which the strip invokes inside its
 * white circle.
 */
package com.pellatia.mobile.android.feature.listingdetail.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import com.pellatia.shared.models.listing.MediaItem
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.pellatia.mobile.android.R

/**
 * The play icon at 18dp keeps its drawable's own colors because the tint is Unspecified. It has no
 * content description, so the label beside it carries the meaning.
 */
internal val matterportExtImageLambda1: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_play_blk),
        contentDescription = null,
        modifier = Modifier.size(18.dp),
        tint = Color.Unspecified,
    )
}

/**
 * The bar along the bottom of an exterior 3D tour preview: a play icon and the "3D tour" label.
 * Tapping it opens [item] through [openMediaGallery].
 */
@Composable
fun MatterportExtImageBottomOverlay(
    item: MediaItem,
    openMediaGallery: (MediaItem) -> Unit,
) {
    // Fills the parent and aligns to the bottom start, so the strip rests on the parent's bottom
    // edge instead of its top.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomStart) {
        // Padding comes after background and clickable, so the 12dp and 8dp insets are shaded and
        // count as part of the tap area.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(Color.Black.copy(alpha = 0.5f))
                    .clickable { openMediaGallery(item) }
                    .padding(horizontal = 12.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // A white circle reaching 4dp past the icon on each side, so the 18dp icon makes a
            // badge 26dp across.
            Box(
                modifier = Modifier.background(Color.White, CircleShape).padding(4.dp),
                contentAlignment = Alignment.Center,
            ) {
                matterportExtImageLambda1()
            }
            Text(
                text = stringResource(R.string.matterport_3d_exterior_text),
                color = Color.White,
            )
        }
    }
}
