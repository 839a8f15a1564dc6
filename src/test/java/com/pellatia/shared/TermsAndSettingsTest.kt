/*
 * Walks the app from launch to the Terms of Service page inside Robolectric. Each screen is
 * reached by taking the Intent that AppFromStart.settle returns from the current activity and
 * opening it with AppFromStart.launch, so every step depends on the one before it. The final
 * checks compare the URL extra with the string resource and with what the web view loaded, check
 * where the page frame sits, and check that JavaScript is off.
 */
package com.pellatia.shared

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.ListView
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pellatia.AppFromStart
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.shell.ShellTestSupport
import com.pellatia.shared.ui.activities.TermsAndSettingsActivity
import com.pellatia.shared.ui.activities.WebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** From the app's start: Account tab, Terms and help, then Terms of Service in the in-app browser. */
@RunWith(RobolectricTestRunner::class)
class TermsAndSettingsTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppFromStart.startServer()
        AppFromStart.installBrowser()
    }

    @After
    fun tearDown() {
        AppFromStart.stop()
    }

    @Test
    fun termsFromTheAccountTabOpenInTheInAppBrowser() {
        val main = AppFromStart.run()
        main.findViewById<BottomNavigationView>(R.id.main_bottom_navigation).selectedItemId = R.id.bottom_nav_account
        AppFromStart.idle(500)
        ShellTestSupport.tapShown(main.window.decorView, "Terms and help")
        // The !! turns a null from settle, meaning no Intent came from the tap, into an immediate
        // test failure.
        val terms = AppFromStart.launch(AppFromStart.settle(main, 5_000)!!)
        assertEquals(TermsAndSettingsActivity::class.java, terms.javaClass)
        assertEquals("Version 1.0", terms.findViewById<TextView>(com.pellatia.shared.R.id.txt_terms_version).text.toString())

        val list = terms.findViewById<ListView>(android.R.id.list)
        val labels = (0 until list.adapter.count).map { (list.adapter.getView(it, null, list) as TextView).text.toString() }
        // indexOf gives -1 when no row has this label, and the click below would then ask the
        // adapter for position -1.
        val tos = labels.indexOf("Terms of Service")
        list.performItemClick(list.adapter.getView(tos, null, list), tos, tos.toLong())

        val started = AppFromStart.settle(terms, 5_000)!!
        assertEquals(app.getString(com.pellatia.shared.R.string.apts_ol_tos_url), started.getStringExtra(WebViewActivity.EXTRA_URL))
        val page = AppFromStart.launch(started)
        val webView = page.findViewById<WebView>(com.pellatia.shared.R.id.webView)
        // the page's frame takes the window below the toolbar (Robolectric's web view has no size)
        AppFromStart.idle(300)
        val toolbar = page.findViewById<View>(com.pellatia.shared.R.id.toolbar)
        val frame = webView.parent as View
        val top = { v: View -> IntArray(2).also { v.getLocationOnScreen(it) }[1] }
        // The frame must begin at or below the toolbar's bottom edge and be taller than half the
        // window. With a 1920-pixel decor view, for example, the frame must be more than 960
        // pixels high.
        assertTrue("the page has no room", top(frame) >= top(toolbar) + toolbar.height && frame.height > page.window.decorView.height / 2)
        assertFalse(webView.settings.javaScriptEnabled)
        // Robolectric's shadow of the web view records the last URL passed to loadUrl.
        assertEquals(started.getStringExtra(WebViewActivity.EXTRA_URL), shadowOf(webView).lastLoadedUrl)
    }
}
