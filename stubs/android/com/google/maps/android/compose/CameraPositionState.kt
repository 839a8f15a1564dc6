// Stand-in for maps-compose (com.google.maps.android:maps-compose), which sits on Google Play services maps and
// is not usable here: it runs on the maps stand-in in stubs/android/com/google/android/gms/maps. Only the members
// the app calls.
package com.google.maps.android.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.Projection
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * The camera of a GoogleMap composable, as Compose state. Before the map exists, [position] is kept here and
 * becomes the map's camera when it is attached; afterwards it follows the map's camera.
 */
class CameraPositionState(position: CameraPosition = CameraPosition(LatLng(0.0, 0.0), 0f, 0f, 0f)) {

    /** True while the camera is moving. */
    var isMoving: Boolean by mutableStateOf(false)
        internal set

    private var rawPosition by mutableStateOf(position)

    private val mapFlow = MutableStateFlow<GoogleMap?>(null)

    var position: CameraPosition
        get() = rawPosition
        set(value) {
            val map = mapFlow.value
            if (map == null) {
                rawPosition = value
            } else {
                map.moveCamera(CameraUpdateFactory.newCameraPosition(value))
                rawPosition = map.cameraPosition
            }
        }

    /** The projection of the attached map, or null before the map exists. */
    val projection: Projection?
        get() = mapFlow.value?.projection

    /** Moves the camera at once; before the map exists the move waits for it. */
    fun move(update: CameraUpdate) {
        val map = mapFlow.value
        if (map == null) {
            pendingMove = update
        } else {
            map.moveCamera(update)
            rawPosition = map.cameraPosition
        }
    }

    private var pendingMove: CameraUpdate? = null

    /** Animates the camera, waiting for the map if it does not exist yet; returns when the move is done. */
    suspend fun animate(update: CameraUpdate, durationMs: Int = Int.MAX_VALUE) {
        val map = mapFlow.filterNotNull().first()
        suspendCancellableCoroutine { cont ->
            val callback = object : GoogleMap.CancelableCallback {
                override fun onFinish() {
                    if (cont.isActive) cont.resume(Unit)
                }

                override fun onCancel() {
                    cont.cancel()
                }
            }
            if (durationMs == Int.MAX_VALUE) map.animateCamera(update, callback)
            else map.animateCamera(update, durationMs, callback)
            rawPosition = map.cameraPosition
        }
    }

    internal fun attach(map: GoogleMap) {
        map.moveCamera(CameraUpdateFactory.newCameraPosition(rawPosition))
        pendingMove?.let { map.moveCamera(it) }
        pendingMove = null
        rawPosition = map.cameraPosition
        mapFlow.value = map
    }

    internal fun detach(map: GoogleMap) {
        if (mapFlow.value === map) mapFlow.value = null
    }

    internal fun onMoveStarted() {
        isMoving = true
    }

    internal fun onMove(map: GoogleMap) {
        rawPosition = map.cameraPosition
    }

    internal fun onIdle(map: GoogleMap) {
        rawPosition = map.cameraPosition
        isMoving = false
    }

    companion object {
        /** Saves the camera position (a Parcelable). */
        val Saver: Saver<CameraPositionState, CameraPosition> = Saver(
            save = { it.position },
            restore = { CameraPositionState(it) }
        )
    }
}

@Composable
inline fun rememberCameraPositionState(
    key: String? = null,
    crossinline init: CameraPositionState.() -> Unit = {}
): CameraPositionState = rememberSaveable(key = key, saver = CameraPositionState.Saver) {
    CameraPositionState().apply(init)
}
