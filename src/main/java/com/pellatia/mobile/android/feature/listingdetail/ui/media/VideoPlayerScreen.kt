/*
 * Plays listing videos through ExoPlayer inside Compose. UriVideoPlayer owns one player for its
 * composition: it loads the given uri, loops it, starts it automatically, and mirrors loading,
 * error and playing state into Compose state through a listener so its overlay slots update.
 * VideoPlayerScreen is a full-screen viewer over the view model's VIDEO items. It switches videos
 * with vertical swipes through VerticalSwipeBox and fills the controls slot with a close button,
 * CenterPlayPauseButton and VideoPlaybackControls. The activity's orientation is unlocked while
 * the viewer is shown.
 */
package com.pellatia.mobile.android.feature.listingdetail.ui.media

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Build
import androidx.annotation.OptIn
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.FastForward
import androidx.compose.material.icons.filled.FastRewind
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.pellatia.mobile.android.R
import com.pellatia.shared.models.listing.AttachmentCategory
import com.pellatia.sharedcompose.ui.theme.Black
import com.pellatia.sharedcompose.ui.theme.Purple800
import com.pellatia.sharedcompose.ui.theme.White
import com.pellatia.sharedcompose.ui.theme.bodyRegularBold
import kotlinx.coroutines.delay
import java.util.Locale
import com.pellatia.sharedcompose.ui.theme.white

/**
 * Large play/pause toggle on a half-transparent black background. The caller decides where
 * isPlaying comes from and what a tap does.
 */
@Composable
private fun CenterPlayPauseButton(
    isPlaying: Boolean,
    onTogglePlay: () -> Unit,
    modifier: Modifier = Modifier,
) {
    IconButton(
        onClick = onTogglePlay,
        modifier =
            modifier
                .size(80.dp)
                .background(Black.copy(alpha = 0.5f), MaterialTheme.shapes.small),
    ) {
        Icon(
            painter = painterResource(if (isPlaying) R.drawable.ic_pause else R.drawable.ic_play),
            contentDescription = if (isPlaying) "Pause" else "Play",
            modifier = Modifier.size(48.dp),
            tint = White,
        )
    }
}

/**
 * Plays one URI in a looping ExoPlayer and layers loading, error and controls slots over the
 * video. A tap on the area calls onClick and toggles the controls overlay.
 */
@OptIn(UnstableApi::class)
@Composable
fun UriVideoPlayer(
    uri: String,
    isMuted: Boolean = false,
    backgroundColor: Color = Black,
    controlsEnabled: Boolean = true,
    resizeMode: Int = AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH,
    onClick: (() -> Unit)? = null,
    loadingContent: @Composable BoxScope.() -> Unit = {
        CircularProgressIndicator(color = White)
    },
    errorContent: @Composable BoxScope.() -> Unit = {
        Text(
            text = "Failed to load video",
            color = White,
            style = MaterialTheme.typography.body2,
        )
    },
    controlsContent: @Composable BoxScope.(exoPlayer: ExoPlayer, isPlaying: Boolean) -> Unit = { _, _ -> },
) {
    val context = LocalContext.current

    val userAgent = rememberUserAgent()
    // Remembered without keys, so one player serves this composition for its whole life, and a new
    // uri reuses it through the effect below. The HTTP source follows redirects between http and
    // https and sends the app's user agent.
    val exoPlayer =
        remember {
            val dataSourceFactory =
                DefaultHttpDataSource.Factory()
                    .setAllowCrossProtocolRedirects(true)
                    .setUserAgent(userAgent)
            val mediaSourceFactory = DefaultMediaSourceFactory(context).setDataSourceFactory(dataSourceFactory)
            ExoPlayer.Builder(context).setMediaSourceFactory(mediaSourceFactory).build()
        }
    // Each uri change replaces the media item and prepares the player again. REPEAT_MODE_ONE loops
    // the clip, and playWhenReady starts playback as soon as it can.
    LaunchedEffect(uri) {
        exoPlayer.setMediaItem(MediaItem.fromUri(uri))
        exoPlayer.prepare()
        exoPlayer.repeatMode = Player.REPEAT_MODE_ONE
        exoPlayer.playWhenReady = true
    }

    // Muting sets the volume to 0 rather than pausing. Keying on uri as well applies the volume
    // again after a switch.
    LaunchedEffect(uri, isMuted) {
        exoPlayer.volume = if (isMuted) 0f else 1f
    }

    // Dispose the player
    DisposableEffect(Unit) {
        // Releases the player when this composable leaves composition; the player must not be used
        // after that.
        onDispose {
            exoPlayer.release()
        }
    }

    var controlsVisible by remember { mutableStateOf(true) }
    // Starts from the player's current flag and is then kept in sync by onIsPlayingChanged.
    var isPlaying by remember { mutableStateOf(exoPlayer.isPlaying) }
    // Starts true, so the loading slot shows until the player first reports READY, ENDED, IDLE or
    // an error.
    var isLoading by remember { mutableStateOf(true) }
    var hasError by remember { mutableStateOf(false) }

    val playbackStateListener =
        remember {
            object : Player.Listener {
                override fun onIsPlayingChanged(currentIsPlaying: Boolean) {
                    isPlaying = currentIsPlaying
                }

                /**
                 * BUFFERING and READY both clear an earlier error. ENDED and IDLE only stop the
                 * loading indicator and leave hasError as it was.
                 */
                override fun onPlaybackStateChanged(playbackState: Int) {
                    when (playbackState) {
                        Player.STATE_BUFFERING -> {
                            isLoading = true
                            hasError = false
                        }

                        Player.STATE_READY -> {
                            isLoading = false
                            hasError = false
                        }

                        Player.STATE_ENDED, Player.STATE_IDLE -> isLoading = false
                    }
                }

                /**
                 * Any playback error hides the loading slot and shows the error slot until the
                 * player buffers or becomes ready again.
                 */
                override fun onPlayerError(error: PlaybackException) {
                    isLoading = false
                    hasError = true
                }
            }
        }

    // The listener stays attached while this player is composed and is removed on disposal, so the
    // state setters above stop running once this composable is gone.
    DisposableEffect(exoPlayer) {
        exoPlayer.addListener(playbackStateListener)
        onDispose {
            exoPlayer.removeListener(playbackStateListener)
        }
    }

    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .defaultMinSize(minHeight = 200.dp)
                .background(backgroundColor)
                .clickable {
                    // A tap first calls onClick, then toggles the overlay only when
                    // controlsEnabled is true. With controls disabled, the overlay keeps its
                    // initial visible state.
                    onClick?.invoke()
                    if (controlsEnabled) controlsVisible = !controlsVisible
                },
        contentAlignment = Alignment.Center,
    ) {
        // PlayerView's own controller is switched off, so only the Compose controls slot is shown.
        // The view is created once, so resizeMode is applied only at creation.
        AndroidView(
            factory = { ctx ->
                PlayerView(ctx).apply {
                    this.resizeMode = resizeMode
                    this.player = exoPlayer
                    useController = false
                }
            },
            modifier = Modifier.fillMaxSize(),
        )
        // The listener never sets loading and error at the same time, so at most one of these two
        // slots is drawn.
        if (isLoading) {
            loadingContent(this)
        }

        if (hasError) {
            errorContent(this)
        }

        // While visible, a 30% black scrim covers the video and the controls slot gets the player
        // and the current playing flag.
        if (controlsVisible) {
            Spacer(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .background(Black.copy(alpha = 0.3f)),
            )
            controlsContent(this, exoPlayer, isPlaying)
        }
    }
}

/**
 * Turns one vertical drag into at most one swipe callback. The drag is summed and compared with
 * threshold only on release, and a negative total means upward: a drag totalling -80 px calls
 * onSwipeUp, while +30 px calls nothing. pointerInput is keyed on Unit, so the callbacks and
 * threshold from the first composition stay in use; callers should pass lambdas that read state
 * rather than captured values.
 */
@Composable
fun VerticalSwipeBox(
    modifier: Modifier = Modifier,
    threshold: Float = 50f,
    onSwipeUp: () -> Unit,
    onSwipeDown: () -> Unit,
    content: @Composable () -> Unit,
) {
    Box(
        modifier =
            modifier
                .fillMaxSize()
                .pointerInput(Unit) {
                    var totalDrag = 0f
                    detectVerticalDragGestures(
                        onDragEnd = {
                            when {
                                totalDrag < -threshold -> onSwipeUp() // swipe up
                                totalDrag > threshold -> onSwipeDown() // swipe down
                            }
                            totalDrag = 0f
                        },
                        onDragCancel = {
                            totalDrag = 0f
                        },
                        onVerticalDrag = { _, dragAmount ->
                            totalDrag += dragAmount
                        },
                    )
                },
        contentAlignment = Alignment.TopStart,
    ) {
        content()
    }
}

/**
 * Rewind, play/pause and forward buttons above a seek bar with elapsed and total time, all read
 * directly from the player.
 */
@Composable
private fun VideoPlaybackControls(
    exoPlayer: ExoPlayer,
    modifier: Modifier = Modifier,
) {
    // A negative duration, which the player reports while the length is unknown, becomes 0 and
    // disables the progress math below.
    val duration = exoPlayer.duration.coerceAtLeast(0L)
    // Polls the position every 100 ms while composed. Each new value recomposes this function,
    // which also reads duration and the play/pause state again.
    val currentPositionMs by produceState(initialValue = 0L, key1 = exoPlayer) {
        while (true) {
            value = exoPlayer.currentPosition
            delay(100L)
        }
    }
    // Fraction of the clip played: 30 000 ms of 120 000 ms gives 0.25. It is 0 while the duration
    // is unknown.
    val progress = if (duration > 0L) currentPositionMs.toFloat() / duration else 0f
    Column(
        modifier = modifier.padding(bottom = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
            modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
        ) {
            // seekBack and seekForward move by the player's seek increments, which the builder
            // above leaves at their defaults.
            IconButton(
                onClick = { exoPlayer.seekBack() },
            ) {
                Icon(
                    imageVector = Icons.Filled.FastRewind,
                    contentDescription = "Rewind 10s",
                    modifier = Modifier.size(24.dp),
                    tint = White,
                )
            }
            Spacer(Modifier.width(32.dp))
            // Reads exoPlayer.isPlaying directly rather than the listener state, both for the
            // toggle and for the icon, which refreshes whenever this function recomposes.
            IconButton(
                onClick = {
                    if (exoPlayer.isPlaying) {
                        exoPlayer.pause()
                    } else {
                        exoPlayer.play()
                    }
                },
            ) {
                Icon(
                    painter = painterResource(if (exoPlayer.isPlaying) R.drawable.ic_pause else R.drawable.ic_play),
                    contentDescription = if (exoPlayer.isPlaying) "Pause" else "Play",
                    modifier = Modifier.size(24.dp),
                    tint = White,
                )
            }
            Spacer(Modifier.width(32.dp))
            IconButton(
                onClick = { exoPlayer.seekForward() },
            ) {
                Icon(
                    imageVector = Icons.Filled.FastForward,
                    contentDescription = "Forward 10s",
                    modifier = Modifier.size(24.dp),
                    tint = White,
                )
            }
        }

        // === Progress + Time Row ===
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(
                text = formatTime(currentPositionMs),
                color = White,
                style = MaterialTheme.typography.bodyRegularBold,
            )
            // Dragging seeks on every change: a value of 0.5 on a 120 000 ms clip seeks to 60 000
            // ms. With a duration of 0, every seek goes to 0.
            Slider(
                value = progress,
                onValueChange = {
                    val newPosition = (it * duration).toLong()
                    exoPlayer.seekTo(newPosition)
                },
                modifier =
                    Modifier
                        .weight(1f)
                        .padding(horizontal = 8.dp),
                colors =
                    SliderDefaults
                        .colors(
                            thumbColor = Purple800,
                            activeTrackColor = Purple800,
                            inactiveTrackColor = White.copy(alpha = 0.5f),
                        ),
            )
            Text(
                text = formatTime(duration),
                color = White,
                style = MaterialTheme.typography.bodyRegularBold,
            )
        }
    }
}

/**
 * Formats milliseconds as zero-padded minutes and seconds using integer division. 125 000 ms gives
 * 02:05, and minutes keep counting past an hour, so 3 725 000 ms gives 62:05.
 */
private fun formatTime(ms: Long): String {
    val totalSeconds = ms / 1000
    val minutes = totalSeconds / 60
    val seconds = totalSeconds % 60
    return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
}

/**
 * Full-screen player for the view model's VIDEO items. It starts at the item whose key matches and
 * steps through the list with vertical swipes.
 */
@Composable
fun VideoPlayerScreen(
    mediaViewModel: MediaViewModel,
    key: String?,
    onClose: () -> Unit,
) {
    // Read from the current UI state on each composition; a missing VIDEO category gives an empty
    // list.
    val videos = mediaViewModel.uiState.value.categoryMap[AttachmentCategory.VIDEO] ?: emptyList()
    // Remembered without keys, so a later change of key does not change the shown video. A null
    // key, or a key with no match, leaves the item null.
    var currentItem by remember {
        mutableStateOf(
            videos.firstOrNull { it.key == key },
        )
    }

    // With no matching video the screen draws nothing and does not call onClose.
    if (currentItem == null) return
    val context = LocalContext.current
    val activity = context as? Activity

    // Allows any orientation while the player is shown and restores the saved request when the
    // player leaves composition.
    DisposableEffect(Unit) {
        val originalOrientation = activity?.requestedOrientation
        activity?.requestedOrientation =
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

        onDispose {
            activity?.requestedOrientation = originalOrientation ?: ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    // Swiping up moves to the next video and swiping down to the previous one; at either end the
    // current item stays. These lambdas read currentItem through its state, so they see the latest
    // item even though VerticalSwipeBox keeps the first lambdas it receives.
    VerticalSwipeBox(
        modifier = Modifier.background(Black).navigationBarsPadding(),
        onSwipeUp = {
            val currentIndex = videos.indexOf(currentItem)
            if (currentIndex < videos.size - 1) {
                currentItem = videos.getOrNull(currentIndex + 1)
            }
        },
        onSwipeDown = {
            val currentIndex = videos.indexOf(currentItem)
            if (currentIndex > 0) {
                currentItem = videos.getOrNull(currentIndex - 1)
            }
        },
    ) {
        // A video without an actionUrl leaves the black swipe area empty. Switching items passes a
        // new uri to the same player, which its uri effect then reloads.
        currentItem?.let { item ->
            val videoUrl = item.actionUrl
            if (videoUrl != null) {
                // The controls slot puts close at the top left, the large toggle in the center and
                // the seek bar at the bottom. The center toggle uses the listener-driven isPlaying
                // flag.
                UriVideoPlayer(
                    uri = videoUrl,
                    controlsContent = { exoPlayer, isPlaying ->
                        IconButton(
                            onClick = onClose,
                            modifier = Modifier.align(Alignment.TopStart).padding(start = 12.dp, top = 32.dp),
                        ) {
                            Icon(
                                imageVector = Icons.Default.Close,
                                contentDescription = "Close",
                                tint = White,
                            )
                        }
                        CenterPlayPauseButton(
                            isPlaying = isPlaying,
                            onTogglePlay = {
                                if (isPlaying) exoPlayer.pause() else exoPlayer.play()
                            },
                            modifier = Modifier.align(Alignment.Center),
                        )
                        VideoPlaybackControls(
                            exoPlayer = exoPlayer,
                            modifier =
                                Modifier
                                    .align(Alignment.BottomCenter)
                                    .fillMaxWidth()
                                    .padding(horizontal = 16.dp, vertical = 8.dp),
                        )
                    },
                )
            }
        }
    }
}

/**
 * Builds the user agent once per composition in the form ListingApp/<versionName> (Android; <SDK
 * level>; DPI/<densityDpi>), using this app's own package info.
 */
@Composable
private fun rememberUserAgent(): String {
    val context = LocalContext.current
    return remember {
        val appVersion = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        val width = context.resources.displayMetrics.densityDpi
        "ListingApp/$appVersion (Android; ${Build.VERSION.SDK_INT}; DPI/$width)"
    }
}

/**
 * White 24dp close icon used as slot content.
 */
internal val videoPlayerCloseIcon: @Composable () -> Unit =
    @Composable {
        Icon(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = "Close Player",
            modifier = Modifier.Companion.size(24.dp),
            tint = white,
        )
    }

/**
 * Slot in the BoxScope shape of UriVideoPlayer's loadingContent parameter.
 */
internal val videoPlayerLoadingOverlay: @Composable BoxScope.() -> Unit =
    @Composable {
        // Renders nothing.
    }

internal val videoPlayerErrorOverlay: @Composable BoxScope.() -> Unit =
    @Composable {
        // Renders nothing.
    }

/**
 * Slot in the shape of UriVideoPlayer's controlsContent parameter; it ignores the player and the
 * playing flag.
 */
internal val videoPlayerArrowOverlay: @Composable BoxScope.(ExoPlayer, Boolean) -> Unit =
    @Composable { _, _ ->
        // Renders nothing.
    }

/**
 * White 24dp rewind icon used as slot content.
 */
internal val videoPlayerRewindIcon: @Composable () -> Unit =
    @Composable {
        Icon(
            painter = painterResource(R.drawable.ic_fast_rewind),
            contentDescription = "Skip Backward",
            modifier = Modifier.Companion.size(24.dp),
            tint = white,
        )
    }

/**
 * White 24dp fast-forward icon used as slot content.
 */
internal val videoPlayerForwardIcon: @Composable () -> Unit =
    @Composable {
        Icon(
            painter = painterResource(R.drawable.ic_fast_forward),
            contentDescription = "Skip Forward",
            modifier = Modifier.Companion.size(24.dp),
            tint = white,
        )
    }
