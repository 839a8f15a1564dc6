/*
 * Plays one remote video whose URL arrives in the intent extra ARG_ACTION_URL, in a VideoView that
 * sends a custom User-Agent header. onCreate wires the listeners: the prepared listener builds the
 * MediaController, starts playback and sets the volume, and completion reveals the close icon. The
 * playback position is saved in onPause and restored in onResume through stopPosition, a companion
 * field shared by every instance in the process. A tap on the container shows the controls and the
 * close icon, and a one-shot timer hides the icon again after MEDIA_CONTROL_DISPLAY_TIME.
 */
package com.pellatia.mobile.android.feature.photogallery.videoplayer

import android.annotation.SuppressLint
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.MediaController
import android.widget.Toast
import android.widget.VideoView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import com.pellatia.mobile.android.R

import java.util.Timer
import java.util.TimerTask

class VideoPlayerActivity : AppCompatActivity() {
    private var videoView: VideoView? = null
    private var videoURL: String? = null
    private var clContainer: ConstraintLayout? = null
    internal var ivToolbarClose: ImageView? = null
    private var mediaController: MediaController? = null
    internal var doneViewing = false

    @SuppressLint("DefaultLocale")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_player)

        // Builds the header from the app's versionName, the SDK level and the screen density in
        // dpi.
        val apartmentsUserAgent = String.format(
            "Apartments/%s (Android; %d; DPI/%d)",
            packageManager.getPackageInfo(packageName, 0).versionName,
            Build.VERSION.SDK_INT,
            resources.displayMetrics.densityDpi
        )

        doneViewing = false
        // The reset is needed because stopPosition lives in the companion object and may still
        // hold a position left by an earlier instance.
        stopPosition = 0
        videoURL = intent.getStringExtra(ARG_ACTION_URL)
        val vidUri = Uri.parse(videoURL)

        videoView = findViewById(R.id.video_view)
        videoView?.setVideoURI(vidUri, mapOf("User-Agent" to apartmentsUserAgent))

        videoView?.requestFocus()
        videoView?.animate()?.alpha(1f)
        videoView?.seekTo(0)
        videoView?.setOnCompletionListener {
            ivToolbarClose?.visibility = View.VISIBLE
            mediaController?.show()
        }

        // Returning false hands any further error handling to VideoView after the toast.
        videoView?.setOnErrorListener { mediaPlayer, what, extra ->
            Toast.makeText(
                applicationContext,
                getString(R.string.generic_error_message),
                Toast.LENGTH_LONG
            )
                .show()
            false
        }

        videoView?.setOnPreparedListener(object : MediaPlayer.OnPreparedListener {
            override fun onPrepared(mp: MediaPlayer?) {
                // The controller is only created once the media is prepared, so until then
                // mediaController is null and a tap on the container shows only the close icon.
                mediaController = object : MediaController(this@VideoPlayerActivity) {
                    // While the controller has focus, it receives the Back key instead of the
                    // activity. Setting doneViewing makes onPause skip saving a position from the
                    // player that is released here.
                    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
                        // Back key releases the player and closes the activity
                        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
                            doneViewing = true
                            mp?.release()
                            super.hide()
                            finish()
                            return true
                        }
                        return super.dispatchKeyEvent(event)
                    }
                }

                mediaController?.setAnchorView(videoView)
                videoView?.setMediaController(mediaController)
                videoView?.start()
                // The volume is set to half on both channels, after playback has started.
                mp?.setVolume(0.5f, 0.5f)
            }
        })

        clContainer = findViewById(R.id.video_container)
        clContainer?.setOnClickListener {
            mediaController?.show()
            showToolbarClose()
        }

        ivToolbarClose = findViewById(R.id.iv_toolbar_close)
        // The icon stays hidden until the container is tapped or playback completes.
        ivToolbarClose?.visibility = View.INVISIBLE
        setToolbarCloseColor()
        ivToolbarClose?.setOnClickListener {
            restoreToolbarCloseColor()
            finish()
        }
    }

    /**
     * Back handling stops playback and restores the close icon's tint before finishing.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            mediaController?.hide()
            if (videoView?.isPlaying == true) {
                videoView?.stopPlayback()
            }
            restoreToolbarCloseColor()
            finish()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    /**
     * Each call starts its own non-daemon Timer thread, and the task cancels that timer after it
     * fires once. The visibility change is posted to the UI thread because TimerTask runs on the
     * timer's thread.
     */
    private fun showToolbarClose() {
        ivToolbarClose?.visibility = View.VISIBLE
        val timer = Timer(
            "toolbarClose", false
        )
        timer.schedule(object : TimerTask() {
            override fun run() {
                timer.cancel()
                runOnUiThread {
                    ivToolbarClose?.visibility = View.INVISIBLE
                }
            }
        }, MEDIA_CONTROL_DISPLAY_TIME.toLong())
    }

    private fun setToolbarCloseColor() {
        ivToolbarClose?.drawable?.let { drawable ->
            DrawableCompat.setTint(
                drawable, ContextCompat.getColor(this, R.color.white)
            )
        }
    }

    override fun onBackPressed() {
        restoreToolbarCloseColor()
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()

        // Once the Back key has released the player through the controller, the player is no
        // longer queried here.
        if (!doneViewing) {
            if (videoView?.isPlaying == true) {
                stopPosition = videoView?.currentPosition ?: 0
                videoView?.pause()
                mediaController?.hide()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A value of 0 counts as nothing saved. For example, a pause at 12500 ms makes this seek
        // to 12500, restart playback and show the controls for 3000 ms. It then clears the value
        // so a later resume does not seek again.
        if (stopPosition > 0) {
            videoView?.seekTo(stopPosition)
            videoView?.start()
            mediaController?.show(MEDIA_CONTROL_DISPLAY_TIME.toInt())
            stopPosition = 0

            showToolbarClose()
        } else {
            mediaController?.hide()
        }
    }

    private fun restoreToolbarCloseColor() {
        ivToolbarClose?.drawable?.let { drawable ->
            DrawableCompat.setTint(
                drawable, ContextCompat.getColor(this, R.color.avocadoGreen)
            )
        }
    }

    companion object {
        const val ARG_ACTION_URL = "action_url"

        /**
         * The value is in milliseconds and is used both by the icon-hiding timer and by the
         * controller's show timeout.
         */
        private const val MEDIA_CONTROL_DISPLAY_TIME = 3000L

        private var stopPosition = 0
    }
}
