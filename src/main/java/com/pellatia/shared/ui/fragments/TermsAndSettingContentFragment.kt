/*
 * Shows a web page inside this fragment's WebView, taking the address from the arguments under
 * PARAM_URL or falling back to a string resource. populateView binds the views, hides the app bar
 * and hands the address to loadUrl. loadUrl sets up the WebView: a chrome client reveals the page
 * once loading completes, and a view client sends mailto links and one kind of tour link out of
 * the WebView. Pressing back finishes the hosting activity, and newInstance builds the fragment
 * with the address already in its arguments.
 */
package com.pellatia.shared.ui.fragments

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import com.pellatia.logger.LoggingUtility
import com.pellatia.shared.R
import com.pellatia.shared.ui.activities.BaseSingleFragmentActivity
import com.google.android.material.appbar.AppBarLayout
import java.net.URISyntaxException

/**
 * Fragment to Show Terms and Settings Information
 */
class TermsAndSettingContentFragment : BaseFragment(), BaseSingleFragmentActivity.onBackPressedListener {

	private lateinit var webView: WebView
	private lateinit var appBarLayout: AppBarLayout
	private lateinit var progressBar: ProgressBar
	private lateinit var loadingMessage: TextView

	var itemView: View? = null

	override fun getLayoutId(): Int {
		return R.layout.activity_webview
	}

	/**
	 * Back closes the whole activity instead of stepping back through web pages; the page history
	 * is cleared after every load anyway.
	 */
	override fun onBackPressed() {
		activity?.finish()
	}

	override fun populateView(view: View, savedInstanceState: Bundle?) {
		webView = view.findViewById(R.id.webView)
		appBarLayout = view.findViewById(R.id.appbar)
		appBarLayout.visibility = View.GONE

		progressBar = view.findViewById(R.id.progress)

		loadingMessage = view.findViewById(R.id.loading_message)


		// The resource address covers both a missing PARAM_URL key and null arguments.
		val defaultHomeUrl = getString(R.string.about_apartments_url)

		// get url from arguments or use default
		val url = arguments?.getString(PARAM_URL, getString(R.string.about_apartments_url))
			?: defaultHomeUrl

		loadUrl(url)
	}

	@SuppressLint("SetJavaScriptEnabled")
	private fun loadUrl(url: String) {
		// JavaScript and DOM storage are switched on before the first load so the page starts with
		// them.
		with(webView.settings) {
			javaScriptEnabled = true
			domStorageEnabled = true
			allowContentAccess = true
		}

		webView.webChromeClient = object : WebChromeClient() {
			override fun onProgressChanged(view: WebView, newProgress: Int) {
				LoggingUtility.d(LOG_TAG, "loading progress = $newProgress")
				progressBar.progress = newProgress
				// At 100 the loading indicators give way to the page, and the chrome client is
				// detached so later loads no longer update these views.
				if (newProgress == 100) {
					progressBar.visibility = View.GONE
					loadingMessage.visibility = View.GONE
					webView.visibility = View.VISIBLE
					webView.webChromeClient = null
				}
			}
		}

		webView.webViewClient = object : WebViewClient() {
			override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {

				// Returning true keeps the WebView from loading the link itself, and returning
				// false lets it load normally.
				return when {
					// mailto links are parsed into an intent and started through the WebView's
					// context.
					url.startsWith("mailto:") -> {
						var intent: Intent? = null
						try {
							intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
						} catch (e: URISyntaxException) {
							e.printStackTrace()
						}
						view.context.startActivity(intent)
						true
					}

					// Any address containing this path is opened by an external app through
					// ACTION_VIEW.
					url.contains("matterport.com/vr/show") -> {
						startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
						true
					}

					else -> false
				}
			}


			override fun onPageFinished(view: WebView, url: String) {
				super.onPageFinished(view, url)
				// Passing true also removes the disk cache, and clearing history after each page
				// leaves the WebView with no back stack.
				view.clearCache(true)
				view.clearHistory()
			}

			override fun onReceivedError(
				view: WebView,
				errorCode: Int,
				description: String,
				failingUrl: String
			) {
				// The WebView's own error description is shown briefly to the user, and the code
				// is logged.
				Toast.makeText(activity, description, Toast.LENGTH_SHORT).show()
				LoggingUtility.d(LOG_TAG, "onReceivedError $errorCode")
			}
		}
		LoggingUtility.d(LOG_TAG, "setupView - about to load URL")
		webView.loadUrl(url)
	}

	companion object {
		/**
		 * The tag for Logcat logging for this class
		 */
		const val LOG_TAG = "TermsAndSettingContentFragment"

		/**
		 * Fragment TAG for retrieval
		 */
		const val TAG = LOG_TAG

		/**
		 * Arguments parameter for URL
		 */
		const val PARAM_URL = "terms_url"

		/**
		 * Factory method to get instance
		 * @param url the url to load, defaults to [R.string.about_apartments_url] if not present
		 */
		@JvmStatic
		fun newInstance(url: String): TermsAndSettingContentFragment {
			// The address is stored under PARAM_URL, where populateView reads it back.
			val bundle = Bundle().apply {
				putString(
					PARAM_URL,
					url
				)
			}
			return TermsAndSettingContentFragment().apply { arguments = bundle }
		}
	}
}
