package com.pellatia.shared

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.webkit.WebView
import android.widget.ListView
import android.widget.TextView
import com.google.firebase.FirebaseApp
import com.pellatia.shared.ui.activities.TermsAndSettingsActivity
import com.pellatia.shared.ui.activities.WebViewActivity
import com.pellatia.shared.utils.UnlockURLSwitcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** J15: terms and settings, its in-app pages, and the hidden URL switcher behind the version label. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TermsAndSettingsTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        FirebaseApp.initializeApp(app)
        // A browser on the device: the terms pages are only offered when one is installed.
        val browser = ComponentName("com.example.browser", "com.example.browser.Main")
        val pm = shadowOf(app.packageManager)
        pm.addActivityIfNotPresent(browser)
        pm.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE)
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("http")
            addDataScheme("https")
        })
    }

    @Test
    fun termsListOpensItsPageInTheInAppBrowserWithoutJavaScript() {
        val activity = Robolectric.buildActivity(TermsAndSettingsActivity::class.java).setup().get()
        assertEquals("Version 1.0", activity.findViewById<TextView>(com.pellatia.shared.R.id.txt_terms_version).text.toString())

        val list = activity.findViewById<ListView>(android.R.id.list)
        val labels = (0 until list.adapter.count).map { list.adapter.getView(it, null, list).let { v -> (v as TextView).text.toString() } }
        assertEquals("Sharing and Feedback", labels[0])
        assertFalse(list.adapter.isEnabled(0))
        val tos = labels.indexOf("Terms of Service")
        list.performItemClick(list.adapter.getView(tos, null, list), tos, tos.toLong())

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, started.component!!.className)
        assertEquals(app.getString(com.pellatia.shared.R.string.apts_ol_tos_url), started.getStringExtra(WebViewActivity.EXTRA_URL))

        val page = Robolectric.buildActivity(WebViewActivity::class.java, started).setup().get()
        val webView = page.findViewById<WebView>(com.pellatia.shared.R.id.webView)
        assertFalse(webView.settings.javaScriptEnabled)
        assertEquals(started.getStringExtra(WebViewActivity.EXTRA_URL), shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun fourTapsOnTheVersionOpenTheUrlSwitcherOnce() {
        val activity = Robolectric.buildActivity(TermsAndSettingsActivity::class.java).setup().get()
        val version = activity.findViewById<TextView>(com.pellatia.shared.R.id.txt_terms_version)
        repeat(3) { version.performClick() }
        ShadowLooper.idleMainLooper()
        assertNull(activity.supportFragmentManager.findFragmentByTag(UnlockURLSwitcher.TAG))
        version.performClick()
        ShadowLooper.idleMainLooper()
        assertNotNull(activity.supportFragmentManager.findFragmentByTag(UnlockURLSwitcher.TAG))
    }

    @Test
    fun webPageWithoutTheJavaScriptExtraRunsJavaScriptAndWithoutUrlCloses() {
        val withUrl = Intent(app, WebViewActivity::class.java).putExtra(WebViewActivity.EXTRA_URL, "http://localhost:8089/site/x")
        val page = Robolectric.buildActivity(WebViewActivity::class.java, withUrl).setup().get()
        assertTrue(page.findViewById<WebView>(com.pellatia.shared.R.id.webView).settings.javaScriptEnabled)

        val noUrl = Robolectric.buildActivity(WebViewActivity::class.java, Intent(app, WebViewActivity::class.java)).setup().get()
        assertTrue(noUrl.isFinishing)
    }
}
