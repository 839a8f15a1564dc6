/*
 * Gives a WebView page two methods that pass its clicks to Kotlin callbacks.
 */
package com.pellatia.mobile.android.feature.listingdetail.ui.media

import android.webkit.JavascriptInterface

internal class VirtualTourJSBridge(
    private val onEnterHomeClicked: () -> Unit,
    private val onToggleSurroundingsClicked: (Boolean) -> Unit,
) {
    companion object {
        /**
         * Name that page script uses to reach these methods.
         */
        const val JS_NAMESPACE = "Android"
    }

    /**
     * Only annotated methods can be called from JavaScript.
     */
    @JavascriptInterface
    fun onEnterHomeClick() {
        onEnterHomeClicked()
    }

    @JavascriptInterface
    fun onToggleSurroundingsClick(show: Boolean) {
        onToggleSurroundingsClicked(show)
    }
}
