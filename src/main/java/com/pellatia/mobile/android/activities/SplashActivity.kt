package com.pellatia.mobile.android.activities

import android.app.Activity
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import com.pellatia.logger.LoggingUtility
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.feature.appconfigmanager.ForceUpdate
import com.pellatia.mobile.android.helpers.AppSurveyManager
import com.pellatia.mobile.android.helpers.ListingProfileParameters
import com.pellatia.mobile.android.helpers.NavigationUtility
import com.pellatia.mobile.android.helpers.NotificationAlarmHelper
import com.pellatia.mobile.android.viewmodels.favorites.FavoritesViewModel
import com.pellatia.repository.Repository
import com.pellatia.repository.authentication.AuthLogin
import com.pellatia.repository.authentication.AuthenticationService
import com.pellatia.repository.authentication.models.FeatureFlag
import com.pellatia.repository.authentication.models.UserSession
import com.pellatia.repository.cache.prefs.SharedPreferencesCache
import com.pellatia.repository.includes.RegisterUserChangeResponse
import com.pellatia.shared.auth.SignInFragment
import com.pellatia.shared.utils.NetworkUtils
import com.pellatia.shared.utils.analytics.AnalyticsTracker
import kotlinx.coroutines.launch
import java.net.HttpURLConnection

/**
 * The [SplashActivity] is the first screen that the user sees upon opening the app.
 * It plays a short intro video and then opens the [MainActivity], or the profile of the
 * last favorite listing when it was started for a favorite.
 *
 * The user context is checked once the version check has passed, see [startMainApp].
 */
class SplashActivity : AppCompatActivity() {

    private lateinit var forceUpdate: ForceUpdate
    private var videoView: VideoView? = null
    private var loadFavorite = false
    /**
     * Both outcomes load favorites, so startup goes on after a failed logout. logout dereferences
     * this with !!, so it must run before onDestroy clears it.
     */
    private var authLogoutObserver: AuthLogin.AuthLoginCallback? = object : AuthLogin.AuthLoginCallback {

        override fun onError(statusCode: Int, errorMessage: String) {
            LoggingUtility.d(TAG, "Logout callback error; falling back to anonymous favorites")
            getFavorites()
        }

        override fun onSuccess() {
            getFavorites()
        }
    }

    private val userContextObserver = Observer<RegisterUserChangeResponse> { response ->
        LoggingUtility.d(SignInFragment.TAG, "AUTH-DBG: userContextObserver(success = ${response.success})")
        if (response.success) {
            setLoggedIn()
        } else {
            when (response.statusCode) {
                // Only 401 and 400 are treated as an invalid token; any other failure still marks
                // the user logged in.
                HttpURLConnection.HTTP_UNAUTHORIZED,
                HttpURLConnection.HTTP_BAD_REQUEST,
                -> {
                    LoggingUtility.d(TAG, "Invalid token; logging out user")
                    logout()
                }

                else -> setLoggedIn()
            }
        }
    }

    /**
     * The video starts only once favorites are updated. withResumed holds the start until the
     * activity is resumed, so it never plays in the background.
     */
    private val favoritesObserver = Observer<Boolean> {
        lifecycleScope.launch {
            lifecycle.withResumed {
                videoView?.start()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        supportActionBar?.hide()
        SharedPreferencesCache.logAll()

        // The callback runs startMainApp once the version check passes, which leads to favorites
        // and then to the video.
        forceUpdate = ForceUpdate(this, applicationContext) {
            startMainApp()
        }

        // This observer is bound to the activity lifecycle. The user context observer below is
        // not, so onDestroy removes it by hand.
        FavoritesViewModel.favoritesUpdated.observe(this, favoritesObserver)
        AuthenticationService.getViewModel().observeUserContext().observe(userContextObserver)
        // Defaults to false when there are no extras or the key is absent.
        loadFavorite = intent.extras?.getBoolean("FAVORITE_LOAD") ?: false
        AppSurveyManager.incrementSessionCount()
        setUpVideoView()
    }

    override fun onDestroy() {
        super.onDestroy()
        AuthenticationService.getViewModel().observeUserContext().removeObserver(userContextObserver)
        authLogoutObserver = null
    }

    /**
     * Loads the favorites from local storage or the server.
     */
    private fun getFavorites() {
        FavoritesViewModel.getFavoritesFromLocalOrServer()
    }

    /**
     * Logout user from the app.
     */
    private fun logout() {
        // When offline a toast is shown and favorites are loaded directly, since the logout
        // callback does not run.
        if (!NetworkUtils.isNetworkConnected(this)) {
            Toast.makeText(this, R.string.error_no_internet, Toast.LENGTH_LONG).show()
            getFavorites()
        } else {
            AuthenticationService.getViewModel().logout(authLogoutObserver!!)
        }
    }

    /**
     * Sets up the intro video view and its completion, prepared and error listeners.
     */
    private fun setUpVideoView() {
        videoView = findViewById(R.id.video_view)
        val mainAppUri = Uri.parse(
            "android.resource://${packageName}/${R.raw.official_app_video2}",
        )

        videoView?.setVideoURI(mainAppUri)
        videoView?.setOnCompletionListener {
            navigateToNextScreen()
        }
        videoView?.animate()?.alpha(1f)
        // The position is in milliseconds.
        videoView?.seekTo(100)
        videoView?.setOnPreparedListener {
            videoView?.setZOrderOnTop(true)
        }
        // No audio focus is requested, so audio from other apps is not interrupted.
        videoView?.setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE)
        // A playback error also navigates, so a failed video does not hold the user on this
        // screen.
        videoView?.setOnErrorListener { _, _, _ ->
            navigateToNextScreen()
            true
        }
    }

    /**
     * Navigate to the next screen. If [loadFavorite] is set, the listing profile of the
     * last favorite listing is opened.
     *
     * Otherwise, it will navigate to the main screen.
     */
    private fun navigateToNextScreen() {
        if (!loadFavorite) {
            NotificationAlarmHelper.cancelAlarm(true)

            // Only a true flag picks the other MainActivity; null or false falls back to this
            // package's class.
            val intentClass = if (UserSession.getFlagBoolValue(FeatureFlag.NEW_SRP) == true) {
                com.pellatia.mobile.android.MainActivity::class.java
            } else {
                MainActivity::class.java
            }
            val mainScreen = Intent(this@SplashActivity, intentClass)
            mainScreen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(mainScreen)
        } else {
            NotificationAlarmHelper.cancelAlarm(false)
            AnalyticsTracker.trackParameterEvent(
                "Push_Notifications",
                "Saved_Listing_Open",
                null,
                null,
                this,
            )
            // The flag is set before the listing profile opens.
            NotificationAlarmHelper.setListingOpenedFromNotification(true)
            NavigationUtility.showListingProfile(
                this,
                this,
                ListingProfileParameters.Builder()
                    .setListingKey(NotificationAlarmHelper.readLastFavoriteListingKey())
                    .setSearchCriteria(null)
                    .setSource(4)
                    .setPosition(0)
                    .build(),
                false,
                null,
            )
        }

        // Both branches finish the splash, so Back never returns to it.
        finishWithNoTransition()
    }

    /**
     * Finishes the activity without a transition animation.
     */
    private fun finishWithNoTransition() {
        // From API 34 the new transition call is used; zero animation ids mean no animation on
        // either path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, 0, 0)
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(0, 0)
        }

        finish()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, and passing the check is what starts startMainApp.
        forceUpdate.checkCurrentVersion()
    }

    /**
     * Mark user/app as logged in
     */
    private fun setLoggedIn() {
        AuthenticationService.getViewModel().setLoggedIn()
        getFavorites()
    }

    /**
     * If logged in, requests the user context, which is handled by [userContextObserver].
     * Otherwise, loads the favorites directly.
     */
    private fun startMainApp() {
        // The user context result is handled by userContextObserver, not here.
        if (Repository.isLoggedIn()) {
            // Checks if the user exists
            AuthenticationService.getViewModel().getUserContext()
        } else {
            getFavorites()
        }
    }

    companion object {
        private val TAG = SplashActivity::class.java.simpleName
    }
}
