package com.pellatia.shared.ui.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import com.pellatia.logger.LoggingUtility
import com.pellatia.shared.R

/**
 * In-app browser: shows the page of the [EXTRA_URL] extra under the [EXTRA_TITLE] title.
 * JavaScript runs unless [EXTRA_ACTIVATE_JAVASCRIPT] is false. The progress views give way to
 * the page once it has loaded; Matterport tours are handed to the app that shows them.
 */
class WebViewActivity : BaseToolbarActivity() {

    companion object {
        private val TAG = WebViewActivity::class.java.simpleName
        const val EXTRA_URL = "webViewUrl"
        const val EXTRA_TITLE = "webViewTitle"
        const val EXTRA_ACTIVATE_JAVASCRIPT = "activateJavascript"
    }

    private var webView: WebView? = null
    private var progressBar: ProgressBar? = null
    private var loadingMessage: TextView? = null

    override fun getLayoutResource(): Int = R.layout.activity_webview

    @SuppressLint("SetJavaScriptEnabled")
    override fun setupView(savedInstanceState: Bundle?) {
        val url = intent.getStringExtra(EXTRA_URL)
        intent.getStringExtra(EXTRA_TITLE)?.let { setToolbarTitle(it) }
        webView = findViewById(R.id.webView)
        progressBar = findViewById(R.id.progress)
        loadingMessage = findViewById(R.id.loading_message)

        webView?.settings?.apply {
            javaScriptEnabled = intent.getBooleanExtra(EXTRA_ACTIVATE_JAVASCRIPT, true)
            domStorageEnabled = true
            allowContentAccess = true
        }
        webView?.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                progressBar?.progress = newProgress
                if (newProgress == 100) {
                    showPage()
                }
            }
        }
        webView?.webViewClient = object : WebViewClient() {
            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                if (request.isForMainFrame) {
                    LoggingUtility.e(TAG, "onReceivedError ${error.errorCode} ${error.description}")
                    Toast.makeText(this@WebViewActivity, error.description, Toast.LENGTH_SHORT).show()
                }
            }

            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                showPage()
            }

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val target = request.url.toString()
                if (target.contains("matterport.com/vr/show")) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(target)))
                    return true
                }
                return false
            }
        }
        if (url != null) {
            webView?.loadUrl(url)
        } else {
            finish()
        }
    }

    private fun showPage() {
        progressBar?.visibility = View.GONE
        loadingMessage?.visibility = View.GONE
        webView?.visibility = View.VISIBLE
    }

    override fun onDestroy() {
        webView?.apply {
            webChromeClient = null
            stopLoading()
            loadUrl("about:blank")
        }
        webView = null
        super.onDestroy()
    }
}
