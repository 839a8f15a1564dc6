// Stand-in for maps-compose (com.google.maps.android:maps-compose), which sits on Google Play services maps and
// is not usable here: it runs on the maps stand-in in stubs/android/com/google/android/gms/maps. Only the members
// the app calls.
package com.google.maps.android.compose

/** The map's controls and gestures, applied to the map's UiSettings. */
data class MapUiSettings(
    val compassEnabled: Boolean = true,
    val indoorLevelPickerEnabled: Boolean = true,
    val mapToolbarEnabled: Boolean = true,
    val myLocationButtonEnabled: Boolean = true,
    val rotationGesturesEnabled: Boolean = true,
    val scrollGesturesEnabled: Boolean = true,
    val tiltGesturesEnabled: Boolean = true,
    val zoomControlsEnabled: Boolean = true,
    val zoomGesturesEnabled: Boolean = true,
)
