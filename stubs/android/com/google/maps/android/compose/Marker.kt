// Stand-in for maps-compose (com.google.maps.android:maps-compose), which sits on Google Play services maps and
// is not usable here: it runs on the maps stand-in in stubs/android/com/google/android/gms/maps. Only the members
// the app calls.
package com.google.maps.android.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.MarkerOptions

/**
 * A marker on the enclosing GoogleMap composable's map, kept in step with the arguments. [onClick] returns true
 * when it consumed the tap (otherwise the map shows the info window and centres on the marker).
 */
@Composable
fun Marker(
    state: MarkerState = remember { MarkerState() },
    alpha: Float = 1.0f,
    icon: BitmapDescriptor? = null,
    snippet: String? = null,
    tag: Any? = null,
    title: String? = null,
    visible: Boolean = true,
    zIndex: Float = 0.0f,
    onClick: (com.google.android.gms.maps.model.Marker) -> Boolean = { false },
) {
    val content = LocalMapContent.current ?: return
    val currentOnClick by rememberUpdatedState(onClick)
    val holder = remember { arrayOfNulls<com.google.android.gms.maps.model.Marker>(1) }

    DisposableEffect(content) {
        val marker = content.map.addMarker(
            MarkerOptions().position(state.position).alpha(alpha).icon(icon).snippet(snippet).title(title)
                .visible(visible).zIndex(zIndex)
        )
        marker.tag = tag
        holder[0] = marker
        content.markerClicks[marker] = { currentOnClick(it) }
        onDispose {
            content.markerClicks.remove(marker)
            marker.remove()
            holder[0] = null
        }
    }

    SideEffect {
        holder[0]?.apply {
            if (position != state.position) position = state.position
            this.alpha = alpha
            setIcon(icon)
            this.snippet = snippet
            this.tag = tag
            this.title = title
            isVisible = visible
            this.zIndex = zIndex
        }
    }
}
