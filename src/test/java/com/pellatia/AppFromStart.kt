package com.pellatia

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.Signature
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.VideoView
import org.junit.rules.ExternalResource
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.StubServer
import java.util.concurrent.TimeUnit

/**
 * Runs the app from its start the way Android does: the manifest's Application (Robolectric made it), then the
 * launcher activity, then each activity the resumed one starts, until none is started. The host's part that
 * Robolectric does not play is done here: the network has internet, the media player finishes the splash video,
 * and, for a device that has a location, its GPS answers whenever an app listens.
 */
object AppFromStart {

    /** A place in Port Alder, the stand-in server's first city (latitude, longitude). */
    val PORT_ALDER = 45.546 to -122.669

    /** Where the device of this run is (latitude, longitude); null: no fix comes. */
    var deviceLocation: Pair<Double, Double>? = null
        private set

    /**
     * Starts the stand-in server on the port the app's settings name. While another test run on this machine holds
     * that port (its server is the same stand-in), waits a while, then uses that one.
     */
    fun startServer() {
        val deadline = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < deadline) {
            try {
                StubServer.start(StubServer.DEFAULT_PORT)
                return
            } catch (e: java.net.BindException) {
                Thread.sleep(250)
            }
        }
    }

    /** Stops the app's Koin and the server (each test's app start begins Koin anew). */
    fun stop() {
        stopKoin()
        StubServer.stop()
    }

    /** The server around each test (`@get:Rule`): [startServer] before it, [stop] after it. */
    class ServerRule : ExternalResource() {
        override fun before() = startServer()
        override fun after() = stop()
    }

    /** A browser on the device, as AppAuth and BrowserUtils look for one (handles http and https views). */
    fun installBrowser() {
        val app = RuntimeEnvironment.getApplication()
        val pkg = "com.example.browser"
        val pm = shadowOf(app.packageManager)
        pm.addActivityIfNotPresent(ComponentName(pkg, "$pkg.Main"))
        @Suppress("DEPRECATION")
        pm.getInternalMutablePackageInfo(pkg).signatures = arrayOf(Signature("0123456789abcdef"))
        pm.addIntentFilterForActivity(ComponentName(pkg, "$pkg.Main"), IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE)
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("http")
            addDataScheme("https")
        })
    }

    /**
     * Launches the launcher and follows started activities; returns the last resumed activity. With [deviceAt] the
     * device has its location on, the app was allowed it on an earlier start, and the GPS reports that place.
     */
    fun run(maxHops: Int = 8, deviceAt: Pair<Double, Double>? = null): Activity {
        val app = RuntimeEnvironment.getApplication()
        deviceLocation = deviceAt
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        if (deviceAt != null) {
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).apply {
                setLocationEnabled(true)
                setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            }
        }
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var activity: Activity? = null
        var hops = 0
        // An intent without a component is for another app (a browser, a store): the start ends there.
        while (intent?.component != null && hops++ < maxHops) {
            activity = launch(intent!!)
            // A main screen starts another activity only at once (the flag's other main screen), if at all.
            intent = settle(activity, if (activity.javaClass.simpleName == "MainActivity") 3_000 else 20_000)
        }
        return activity ?: throw AssertionError("no activity resumed")
    }

    /** Launches one activity for [intent], the way the system would on its start. */
    fun launch(intent: Intent): Activity {
        val name = intent.component!!.className
        val type = try {
            Class.forName(name)
        } catch (e: ClassNotFoundException) {
            throw AssertionError("$name is not in the build yet (see README, src/excluded)", e)
        }
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(type as Class<Activity>, intent).setup().get()
    }

    /** Runs the main looper (letting background calls answer) until [activity] starts another activity, or [millis] pass. */
    fun settle(activity: Activity, millis: Long = 20_000): Intent? {
        val deadline = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
            finishVideos(activity.window.decorView)
            gpsFix()
            val next = shadowOf(activity).nextStartedActivity
                ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            if (next != null) return next
            Thread.sleep(50)
        }
        return null
    }

    /** Runs the main looper for [millis], letting background calls to the stand-in server answer. */
    fun idle(millis: Long = 2_000) {
        val deadline = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            gpsFix()
            Thread.sleep(20)
        }
    }

    /** The GPS reports [deviceLocation] to the listeners an app has registered. */
    fun gpsFix() {
        val (lat, lng) = deviceLocation ?: return
        val gps = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        if (gps.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty()) return
        gps.simulateLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat; longitude = lng; accuracy = 10f; time = System.currentTimeMillis()
        })
    }

    private fun finishVideos(view: View) {
        if (view is VideoView) {
            val shadow = shadowOf(view)
            shadow.onPreparedListener?.onPrepared(null)
            // Only a video the app has started plays to its end (the splash starts it once the start may go on).
            if (view.isPlaying) shadow.onCompletionListener?.onCompletion(null)
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) finishVideos(view.getChildAt(i))
    }
}
