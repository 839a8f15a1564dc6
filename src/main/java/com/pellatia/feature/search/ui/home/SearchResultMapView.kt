/*
 * Draws a Google Map with search-result price markers, campus markers and an optional university
 * marker, and overlays a bottom card for the selected result. The caller owns the selection: it
 * passes `selectedPinId` in and receives taps, dismissals and gesture moves through callbacks.
 * Camera state is saved across recreation and seeded from the initial-camera parameters. It is
 * animated once to the first pin; the caller must record that through
 * `onInitialCameraAnimationDone` and pass `initialCameraAnimationDone = true` afterwards.
 * Listeners registered once on the map share `lastCameraMoveReason`, so that only user gestures
 * deselect and report the resting camera.
 */
package com.pellatia.feature.search.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.pellatia.domain.models.search.SearchCriteria
import com.pellatia.feature.search.ui.models.CampusPinUiModel
import com.pellatia.feature.search.ui.models.SearchMapPinUiModel
import com.pellatia.feature.search.ui.models.UniversityPinUiModel
import com.pellatia.sharedcompose.ui.theme.BlackOpacityCC
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap.OnCameraMoveStartedListener
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapEffect
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import kotlinx.coroutines.launch

/**
 * Default camera target, used only when the caller passes no initial latitude and longitude.
 */
private val DefaultLocation = LatLng(SearchCriteria.DEFAULT_LATITUDE, SearchCriteria.DEFAULT_LONGITUDE)
/**
 * Used both as the default initial zoom and as the fixed zoom of the first-pin animation.
 */
private const val DEFAULT_ZOOM = 13f

/**
 * Map view with price pin markers and an inline bottom placard when a pin is selected.
 *
 * - Tap a pin → select it (placard shown at the bottom). Selected pin turns azure.
 * - Placard "View detail" → calls [onOpenDetail] with the pin id.
 * - Placard dismiss / "Deselect" → deselects the pin.
 * - Tap anywhere outside a pin or drag the map → deselects.
 * - Unavailable pins are shown with inactive styling.
 */
@Composable
fun SearchResultMapView(
    pins: List<SearchMapPinUiModel>,
    campusPins: List<CampusPinUiModel> = emptyList(),
    selectedPinId: String?,
    onPinSelected: (String) -> Unit,
    onPinDeselected: () -> Unit,
    onOpenDetail: (String) -> Unit,
    onMapMoved: (lat: Double, lng: Double, zoom: Float) -> Unit = { _, _, _ -> },
    universityPin: UniversityPinUiModel? = null,
    isUniversityPinSelected: Boolean = false,
    onUniversityMarkerTapped: () -> Unit = {},
    // Initial camera position.
    initialCameraLat: Double = DefaultLocation.latitude,
    initialCameraLng: Double = DefaultLocation.longitude,
    initialCameraZoom: Float = DEFAULT_ZOOM,
    initialCameraAnimationDone: Boolean = false,
    onInitialCameraAnimationDone: (lat: Double, lng: Double, zoom: Float) -> Unit = { _, _, _ -> },
    modifier: Modifier = Modifier
) {
    // The initializer runs only when no saved state exists, so later changes to
    // `initialCameraLat`, `initialCameraLng` or `initialCameraZoom` do not move the camera. After
    // recreation, the saved position wins over the parameters.
    val cameraPositionState = rememberSaveable(saver = CameraPositionState.Saver) {
        CameraPositionState().apply {
            position = CameraPosition.fromLatLngZoom(
                LatLng(initialCameraLat, initialCameraLng),
                initialCameraZoom,
            )
        }
    }
    // This scope belongs to the composition rather than to the LaunchedEffect below, so a later
    // change to `pins` does not cancel an animation already running.
    val coroutineScope = rememberCoroutineScope()
    // Reason of the last camera move; only gesture moves deselect the pin and report the new camera position.
    val lastCameraMoveReason = remember { mutableIntStateOf(OnCameraMoveStartedListener.REASON_API_ANIMATION) }

    // Keyed on `pins`, so the effect re-runs whenever a non-equal list arrives. Without the caller
    // flipping `initialCameraAnimationDone`, every new list would pull the camera back to its
    // first pin.
    LaunchedEffect(pins) {
        // Animate to the first pin unless the initial animation was already done.
        if (pins.isNotEmpty() && !initialCameraAnimationDone) {
            // The camera centres on the first pin only and does not fit all pins. For example,
            // with A at (40.1, -74.2) first, the target is (40.1, -74.2) at zoom 13.
            val first = pins.first()
            val targetLat = first.latitude
            val targetLng = first.longitude
            val targetZoom = DEFAULT_ZOOM
            // `animate` suspends until the move ends, so it is launched separately and the effect
            // continues straight to the callback.
            coroutineScope.launch {
                cameraPositionState.animate(
                    CameraUpdateFactory.newLatLngZoom(LatLng(targetLat, targetLng), targetZoom)
                )
            }
            // Reports the target rather than the current position, because the animation has
            // usually not finished yet.
            onInitialCameraAnimationDone(targetLat, targetLng, targetZoom)
        }
    }

    // Null when no id is selected, or when the selected id is no longer in `pins`. In either case
    // the placard is hidden even though `selectedPinId` may still be non-null.
    val selectedPin = pins.find { it.id == selectedPinId }

    Box(modifier = modifier) {
        // `onMapClick` fires only for taps that no marker consumed, which makes tapping empty map
        // deselect.
        GoogleMap(
            modifier = Modifier.fillMaxSize(),
            cameraPositionState = cameraPositionState,
            uiSettings = MapUiSettings(
                zoomControlsEnabled = false,
                rotationGesturesEnabled = false,
                myLocationButtonEnabled = false,
                mapToolbarEnabled = false,
                compassEnabled = false
            ),
            onMapClick = { onPinDeselected() }
        ) {
            // Keyed on `Unit`, so the listeners are installed once, and the callbacks they call
            // are the ones from the composition in which the effect first ran.
            MapEffect(Unit) { map ->
                map.setOnCameraMoveStartedListener { reason ->
                    lastCameraMoveReason.intValue = reason
                    // API and developer animations, such as the first-pin animation, keep the
                    // selection. Only a drag or pinch clears it.
                    if (reason == OnCameraMoveStartedListener.REASON_GESTURE) {
                        onPinDeselected()
                    }
                }
                // Idle fires after every kind of move, so the stored reason filters this to moves
                // that began with a gesture.
                map.setOnCameraIdleListener {
                    if (lastCameraMoveReason.intValue ==
                        OnCameraMoveStartedListener.REASON_GESTURE
                    ) {
                        // Reads the Compose camera mirror. For example, a drag ending at (40.2,
                        // -74.0) with zoom 14.5 reports `onMapMoved(40.2, -74.0, 14.5)`.
                        val pos = cameraPositionState.position
                        onMapMoved(
                            pos.target.latitude,
                            pos.target.longitude,
                            pos.zoom,
                        )
                    }
                }
            }

            // One marker per result pin, composed in list order.
            pins.forEach { pin ->
                val isSelected = pin.id == selectedPinId
                // Selection is checked before availability, so a selected unavailable pin shows
                // the selected hue rather than the inactive one.
                val markerIcon = when {
                    isSelected -> BitmapDescriptorFactory.defaultMarker(HUE_SELECTED)
                    pin.isAvailable -> BitmapDescriptorFactory.defaultMarker(HUE_AVAILABLE)
                    else -> BitmapDescriptorFactory.defaultMarker(HUE_INACTIVE)
                }
                // `onClick` returns false, so after selecting, the map's default behaviour also
                // runs: the title info window opens and the camera centres on the marker. That
                // centring is not a gesture, so it does not trigger deselection. The selected
                // marker's zIndex of 2 draws it above unselected ones at 1.
                Marker(
                    state = MarkerState(LatLng(pin.latitude, pin.longitude)),
                    title = pin.priceDisplay,
                    icon = markerIcon,
                    zIndex = if (isSelected) 2f else 1f,
                    onClick = {
                        onPinSelected(pin.id)
                        false
                    }
                )
            }

            // Campus pins use a bitmap icon from resources.
            val campusMarkerIcon = rememberCampusMarkerIcon()
            // Campus markers take no part in selection. Their click only allows the default info
            // window showing the name, and their zIndex of 1 ties with unselected result pins.
            campusPins.forEach { pin ->
                Marker(
                    state = MarkerState(LatLng(pin.latitude, pin.longitude)),
                    title = pin.name,
                    icon = campusMarkerIcon,
                    zIndex = 1f,
                    onClick = { false },
                )
            }

            // University pin drawn last with zIndex 3 so it stays on top of the other pins
            universityPin?.let { pin ->
                val universityMarkerIcon = BitmapDescriptorFactory.defaultMarker(
                    if (isUniversityPinSelected) HUE_UNIVERSITY_SELECTED else HUE_UNIVERSITY,
                )
                // Returning true consumes the click, so no info window opens and the camera does
                // not centre. Its highlight comes from `isUniversityPinSelected`, which is
                // separate from `selectedPinId`.
                Marker(
                    state = MarkerState(LatLng(pin.latitude, pin.longitude)),
                    icon = universityMarkerIcon,
                    zIndex = 3f,
                    onClick = {
                        onUniversityMarkerTapped()
                        true
                    },
                )
            }
        }

        // ── Inline bottom placard, shown while a pin is selected ──
        if (selectedPin != null) {
            // Inside this branch `selectedPin` is smart-cast to non-null, so the detail lambda can
            // pass its id directly.
            SearchMapPlacard(
                pin = selectedPin,
                onDismiss = onPinDeselected,
                onViewDetail = { onOpenDetail(selectedPin.id) },
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(horizontal = 16.dp, vertical = 24.dp)
            )
        }
    }
}

// ── Placard ──────────────────────────────────────────────────────────────────

@Composable
private fun SearchMapPlacard(
    pin: SearchMapPinUiModel,
    onDismiss: () -> Unit,
    onViewDetail: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Fills the width left after the horizontal padding the caller applies through `modifier`.
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
    ) {
        // Stacks a tappable image area above the action row. A tap anywhere on the image area
        // opens the detail, as the "View detail" button does.
        Column {
            // Image area
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1.5f)
                    .background(Color(0xFFD0D0D0))
                    .clickable { onViewDetail() }
            ) {
                Text(
                    text = "\uD83C\uDFE2",
                    modifier = Modifier.align(Alignment.Center),
                    fontSize = 48.sp
                )
                // The gradient darkens toward the bottom so the white text lines stay readable
                // over the light grey background.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            Brush.verticalGradient(
                                colors = listOf(Color.Transparent, BlackOpacityCC)
                            )
                        )
                        .align(Alignment.BottomStart)
                        .padding(12.dp)
                ) {
                    Column {
                        Text(
                            text = pin.name,
                            color = Color.White,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis
                        )
                        Text(
                            text = pin.address,
                            color = Color(0xCCFFFFFF),
                            fontSize = 13.sp,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                        // Zero beds is shown as "Studio". For example, price P, beds 2, baths 1
                        // and sqft 850 give "P • 2 bd • 1 ba • 850 sqft", and beds 0 gives "P •
                        // Studio • 1 ba • 850 sqft".
                        val bedsLabel = if (pin.beds == 0) "Studio" else "${pin.beds} bd"
                        Text(
                            text = "${pin.priceDisplay} • ${listOf(bedsLabel, "${pin.baths} ba", "${pin.sqft} sqft").joinToString(" • ")}",
                            color = Color.White,
                            fontSize = 13.sp,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                }
                // Close (X)
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = "Dismiss",
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(8.dp)
                        .size(24.dp)
                        .background(Color(0x66000000), RoundedCornerShape(12.dp))
                        .padding(4.dp)
                        .clickable { onDismiss() },
                    tint = Color.White
                )
                // Shown only for unavailable pins, the same ones whose markers use the inactive
                // hue when not selected.
                if (!pin.isAvailable) {
                    Box(
                        modifier = Modifier
                            .align(Alignment.TopStart)
                            .padding(8.dp)
                            .background(BlackOpacityCC, RoundedCornerShape(4.dp))
                            .padding(horizontal = 8.dp, vertical = 4.dp)
                    ) {
                        Text("Unavailable", color = Color.White, fontSize = 11.sp, fontWeight = FontWeight.Medium)
                    }
                }
            }

            // Action row
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                // Both this button and the close icon call `onDismiss`, which the map view wires
                // to `onPinDeselected`.
                TextButton(onClick = onDismiss) {
                    Text("Deselect", fontWeight = FontWeight.Medium)
                }
                Spacer(Modifier.width(4.dp))
                TextButton(
                    onClick = onViewDetail,
                ) {
                    Text("View detail", fontWeight = FontWeight.Bold)
                }
            }
        }
    }
}

/**
 * Marker hues are degrees on the 0 to 360 colour wheel accepted by `defaultMarker`.
 */
private const val HUE_AVAILABLE = 0f   // red
private const val HUE_INACTIVE  = 30f  // orange
private const val HUE_SELECTED  = 210f // azure
private const val HUE_UNIVERSITY = 240f // blue
/**
 * Shares the value 30 with `HUE_INACTIVE`, so a selected university marker and an unselected
 * unavailable result pin render in the same hue.
 */
private const val HUE_UNIVERSITY_SELECTED = 30f // orange, selected university

/**
 * `remember` has no keys, so the drawable is loaded and converted once, using the context from the
 * first composition.
 */
@Composable
private fun rememberCampusMarkerIcon(): BitmapDescriptor {
    val context = LocalContext.current
    return remember {
        val drawable = ContextCompat.getDrawable(
            context,
            com.pellatia.feature.search.R.drawable.ic_campus_unselected,
        )
        // `toBitmap` renders the drawable at its intrinsic size. If the drawable lookup returns
        // null, the marker falls back to a yellow default pin.
        val bmp = drawable?.toBitmap()
        if (bmp != null) {
            BitmapDescriptorFactory.fromBitmap(bmp)
        } else {
            BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_YELLOW)
        }
    }
}
