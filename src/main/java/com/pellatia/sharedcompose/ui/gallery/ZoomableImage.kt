package com.pellatia.sharedcompose.ui.gallery

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntSize
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter

@Composable
fun ZoomableImage(
    modifier: Modifier = Modifier,
    imageSource: ImageSource,
    scale: ContentScale = ContentScale.Fit,
    zoomState: ZoomState,
    onZoomStateChange: (ZoomState) -> Unit,
    onStart: () -> Unit = { },
    onTap: () -> Unit = { },
    onSettle: () -> Unit = { },
    onDismiss: () -> Unit = { },
    onSuccess: ((AsyncImagePainter.State.Success) -> Unit)? = null,
    onError: ((AsyncImagePainter.State.Error) -> Unit)? = null,
) {
    // Use rememberUpdatedState to ensure gesture handlers always access the latest zoomState.
    // This prevents stale values from being captured in remembered lambdas,
    // which would cause incorrect calculations.
    val currentZoomState = rememberUpdatedState(zoomState)

    // Extract minScale and maxScale for convenience
    val minScale = currentZoomState.value.minScale
    val maxScale = currentZoomState.value.maxScale

    // Latest callbacks for use inside the gesture handlers
    val currentOnDismiss = rememberUpdatedState(onDismiss)
    val currentOnStart = rememberUpdatedState(onStart)
    val currentOnTap = rememberUpdatedState(onTap)
    val currentOnStateChange = rememberUpdatedState(onZoomStateChange)

    // Track whether image is zoomed in (needed for canPan to consume/pass pan gestures)
    val isZoomedIn = remember {
        // The 0.01 margin treats a scale just above minScale as not zoomed, so pan gestures pass
        // through to the parent unless the image is clearly enlarged.
        derivedStateOf { currentZoomState.value.scale > minScale + 0.01f }
    }

    // Measured size of the component, kept in remembered state
    val containerSize = remember { mutableStateOf(IntSize.Zero) }

    // The transformableState handles pinch-to-zoom and pan gestures.
    // We use currentZoomState.value to always get the latest zoom state.
    val transformableState = rememberTransformableState { zoomChange, panChange, _ ->
        // Access the latest ZoomState from rememberUpdatedState
        val state = currentZoomState.value
        val oldScale = state.scale
        // coerceIn throws IllegalArgumentException when minScale is greater than maxScale, so the
        // ZoomState must keep minScale <= maxScale.
        var newScale = (oldScale * zoomChange).coerceIn(minScale, maxScale)

        // Detect when crossing the minScale threshold during pinch-to-zoom out
        val crossingThresholdZoomingOut = oldScale > minScale && newScale <= minScale
        // Detect when starting to zoom in from minScale
        val startingZoomIn = oldScale == minScale && zoomChange > 1f

        // Handle threshold crossing and gesture state transitions.
        // Only call onDismiss when zooming out crosses the threshold.
        if (crossingThresholdZoomingOut) {
            // The next event starts from exactly minScale, so it no longer meets oldScale >
            // minScale, and onDismiss fires once per zoom-out rather than once per event.
            currentOnDismiss.value()
            newScale = minScale
        } else if (startingZoomIn) {
            // This exact equality works because every path that reaches minScale stores minScale
            // itself, either from coerceIn or from the assignment above.
            currentOnStart.value()
        }

        // Boundary logic: when scale <= minScale, reset offset to zero.
        // While the container size is not measured yet, keep the existing offset.
        var newOffset = state.offset
        // When the container is not measured yet, panChange is dropped.
        if (newScale > minScale && containerSize.value != IntSize.Zero) {
            // When zoomed in, panChange should be handled to allow panning
            val unconstrainedOffset = state.offset + panChange

            // The translation limits ensure the image doesn't go beyond container edges
            // For scaled image: maxTranslate = containerSize * (scale - 1) / 2
            // This centers the scaled image at offset (0,0)
            val maxTranslateX = containerSize.value.width * (newScale - 1) / 2f
            val maxTranslateY = containerSize.value.height * (newScale - 1) / 2f

            // Clamp using calculated bounds
            val clampedX = unconstrainedOffset.x.coerceIn(-maxTranslateX, maxTranslateX)
            val clampedY = unconstrainedOffset.y.coerceIn(-maxTranslateY, maxTranslateY)

            // The offset is clamped again on every event using the new scale, so zooming out pulls
            // the image back inside the smaller bounds even when there is no pan.
            newOffset = Offset(clampedX, clampedY)
        } else if (newScale <= minScale) {
            // When image is at or below minScale, always reset to zero
            newOffset = Offset.Zero
        }

        // Update zoom state with new scale and offset
        currentOnStateChange.value(
            state.copy(
                scale = newScale,
                offset = newOffset
            )
        )
    }

    // Placeholder shown while the image loads
    val painter = painterResource(imageSource.placeholderResId)

    Box(
        modifier = modifier
            .fillMaxSize()
            // Capture component size for boundary calculations
            .onSizeChanged { size ->
                containerSize.value = size
            }
            // The transformable gesture handler for pinch-to-zoom and pan
            // Pan gestures are consumed only while zoomed in
            .transformable(
                state = transformableState,
                canPan = { isZoomedIn.value }
            )
            // Gesture detection for double-tap and tap
            .pointerInput(Unit) {
                detectTapGestures(
                    onDoubleTap = { tapOffset ->
                        // Double-tap toggles between minScale and 2f
                        // Use currentZoomState to always access the latest zoom state
                        val state = currentZoomState.value
                        val newScale = if (state.scale <= state.minScale) 2f else state.minScale

                        // Update zoom state with new scale and reset offset to zero
                        currentOnStateChange.value(
                            state.copy(
                                scale = newScale,
                                offset = Offset.Zero
                            )
                        )

                        // Notify callbacks
                        if (newScale > state.minScale) {
                            // onStart and onDismiss run after the new state has been sent to
                            // onZoomStateChange.
                            currentOnStart.value()
                        } else {
                            currentOnDismiss.value()
                        }
                    },
                    onTap = {
                        // Tap triggers the shared onTap callback
                        currentOnTap.value()
                    }
                )
            },
        contentAlignment = Alignment.Center
    ) {
        AsyncImage(
            model = imageSource.uri,
            contentDescription = imageSource.contentDescription,
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer {
                    // Apply the scale and offset transformations to the image.
                    // These reference the current zoomState parameter, ensuring that external updates
                    // (like double-tap resets) are properly reflected in the UI.
                    scaleX = zoomState.scale
                    scaleY = zoomState.scale
                    // graphicsLayer scales around the centre by default, so an offset of (0,0)
                    // keeps the scaled image centred. This is what the symmetric ±maxTranslate
                    // bounds above rely on.
                    translationX = zoomState.offset.x
                    translationY = zoomState.offset.y
                },
            placeholder = painter,
            onSuccess = onSuccess,
            onError = onError,
            contentScale = scale
        )
    }
}
