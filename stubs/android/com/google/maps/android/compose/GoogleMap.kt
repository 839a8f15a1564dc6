// Stand-in for maps-compose (com.google.maps.android:maps-compose), which sits on Google Play services maps and
// is not usable here: it runs on the maps stand-in in stubs/android/com/google/android/gms/maps. Only the members
// the app calls.
package com.google.maps.android.compose

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import kotlinx.coroutines.CoroutineScope

/** The map a GoogleMap composable's content adds to, and the click handlers of its Marker composables. */
internal class MapContent(val map: GoogleMap) {
    val markerClicks = HashMap<Marker, (Marker) -> Boolean>()
}

internal val LocalMapContent = staticCompositionLocalOf<MapContent?> { null }

/**
 * A map in a MapView (the maps stand-in). The content (markers, map effects) is composed once the map is ready.
 */
@Composable
fun GoogleMap(
    modifier: Modifier = Modifier,
    cameraPositionState: CameraPositionState = rememberCameraPositionState(),
    contentDescription: String? = null,
    googleMapOptionsFactory: () -> GoogleMapOptions = { GoogleMapOptions() },
    uiSettings: MapUiSettings = MapUiSettings(),
    onMapLoaded: () -> Unit = {},
    onMapClick: ((LatLng) -> Unit)? = null,
    onMapLongClick: ((LatLng) -> Unit)? = null,
    content: (@Composable () -> Unit)? = null,
) {
    val context = LocalContext.current
    val mapView = remember { MapView(context, googleMapOptionsFactory()) }
    var mapContent by remember { mutableStateOf<MapContent?>(null) }

    AndroidView(modifier = modifier, factory = {
        mapView.also { view -> contentDescription?.let { view.contentDescription = it } }
    })

    DisposableEffect(mapView) {
        mapView.onCreate(Bundle())
        mapView.onStart()
        mapView.onResume()
        mapView.getMapAsync { map -> mapContent = MapContent(map) }
        onDispose {
            mapView.onPause()
            mapView.onStop()
            mapView.onDestroy()
        }
    }

    val current = mapContent ?: return
    val map = current.map
    val currentOnMapLoaded by rememberUpdatedState(onMapLoaded)
    val currentOnMapClick by rememberUpdatedState(onMapClick)
    val currentOnMapLongClick by rememberUpdatedState(onMapLongClick)

    DisposableEffect(map, cameraPositionState) {
        cameraPositionState.attach(map)
        // Set once: a MapEffect may replace the started and idle listeners; moves still reach the state.
        map.setOnCameraMoveStartedListener { cameraPositionState.onMoveStarted() }
        map.setOnCameraMoveListener { cameraPositionState.onMove(map) }
        map.setOnCameraIdleListener { cameraPositionState.onIdle(map) }
        map.setOnMapLoadedCallback { currentOnMapLoaded() }
        map.setOnMapClickListener { currentOnMapClick?.invoke(it) }
        map.setOnMapLongClickListener { currentOnMapLongClick?.invoke(it) }
        map.setOnMarkerClickListener { marker -> current.markerClicks[marker]?.invoke(marker) ?: false }
        onDispose { cameraPositionState.detach(map) }
    }

    SideEffect {
        map.uiSettings.apply {
            isCompassEnabled = uiSettings.compassEnabled
            isIndoorLevelPickerEnabled = uiSettings.indoorLevelPickerEnabled
            isMapToolbarEnabled = uiSettings.mapToolbarEnabled
            isMyLocationButtonEnabled = uiSettings.myLocationButtonEnabled
            isRotateGesturesEnabled = uiSettings.rotationGesturesEnabled
            isScrollGesturesEnabled = uiSettings.scrollGesturesEnabled
            isTiltGesturesEnabled = uiSettings.tiltGesturesEnabled
            isZoomControlsEnabled = uiSettings.zoomControlsEnabled
            isZoomGesturesEnabled = uiSettings.zoomGesturesEnabled
        }
    }

    CompositionLocalProvider(LocalMapContent provides current) {
        content?.invoke()
    }
}

/** Runs [block] with the map when the content is composed and each time [key1] changes. */
@Composable
fun MapEffect(key1: Any?, block: suspend CoroutineScope.(GoogleMap) -> Unit) {
    val content = LocalMapContent.current ?: return
    LaunchedEffect(key1) { block(content.map) }
}
