package com.pellatia.shared

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.Signature
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

/** What the from-start tests of the account, sign-in and terms jobs share. */
object FromStartSupport {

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

    /** Stops the server and the app's Koin (one process runs many app starts under Robolectric). */
    fun stop() {
        StubServer.stop()
        stopKoin()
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
}
