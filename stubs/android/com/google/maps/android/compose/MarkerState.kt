// Stand-in for maps-compose (com.google.maps.android:maps-compose), which sits on Google Play services maps and
// is not usable here: it runs on the maps stand-in in stubs/android/com/google/android/gms/maps. Only the members
// the app calls.
package com.google.maps.android.compose

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.google.android.gms.maps.model.LatLng

/** Where a Marker composable stands; a change moves the marker. */
class MarkerState(position: LatLng = LatLng(0.0, 0.0)) {
    var position: LatLng by mutableStateOf(position)
}
