/*
 * Renders a full-width header row with a title and a chevron that opens or closes a section body
 * when tapped. The open flag is saveable local state, seeded from the expanded argument. That one
 * flag drives the chevron rotation, the spoken descriptions and the AnimatedVisibility around the
 * caller's content. Both animations run for 300 ms, so the chevron and the body finish together.
 */
package com.pellatia.feature.search.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.pellatia.sharedcompose.R
import com.pellatia.sharedcompose.ui.theme.black
import com.pellatia.sharedcompose.ui.theme.headlineLg

@Composable
fun ExpandableFilterSection(
    title: String,
    expanded: Boolean = false,
    content: @Composable () -> Unit,
) {
    // rememberSaveable keeps the flag through recomposition and saved-state restore; because it
    // has no keys, the expanded argument only sets the first value and later changes to it are
    // ignored.
    var isExpanded by rememberSaveable { mutableStateOf(expanded) }
    // Chevron points up while the section is open
    val chevronRotation by animateFloatAsState(
        targetValue = if (isExpanded) 180f else 0f,
        animationSpec = tween(300),
        label = "chevronRotation",
    )

    Column(modifier = Modifier.fillMaxWidth()) {
        // clickable comes before padding, so the whole padded 16 dp area responds to taps, not
        // only the text and icon.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { isExpanded = !isExpanded }
                .padding(horizontal = 16.dp, vertical = 16.dp)
                .semantics {
                    // Read inside the semantics block, so each toggle updates the spoken state,
                    // e.g. a title "Price" while closed is announced as "Price section,
                    // collapsed".
                    contentDescription =
                        "$title section, ${if (isExpanded) "expanded" else "collapsed"}"
                },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the title all leftover width, which pushes the chevron to the end
            // of the row.
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.headlineLg,
            )
            // Describes the action a tap would take rather than the current state: a title "Price"
            // while collapsed reads "Expand Price", and "Collapse Price" once open.
            Icon(
                painter = painterResource(R.drawable.ic_chevron),
                contentDescription = "${if (isExpanded) "Collapse" else "Expand"} $title",
                modifier = Modifier
                    .size(16.dp)
                    .rotate(chevronRotation),
                tint = black,
            )
        }

        AnimatedVisibility(
            visible = isExpanded,
            enter = expandVertically(animationSpec = tween(300)),
            exit = shrinkVertically(animationSpec = tween(300)),
        ) {
            content()
        }
    }
}
