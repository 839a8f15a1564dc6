/*
 * After each page finishes loading, a script attaches click listeners to the tour page's
 * enter-home and surroundings buttons. Each listener calls the bridge that VirtualTourScreen
 * registers as "Android", and any button id absent from the page is skipped.
 */
package com.pellatia.mobile.android.feature.listingdetail.ui.media

import android.webkit.WebView
import com.google.accompanist.web.AccompanistWebViewClient

internal object VirtualTourWebviewClient: AccompanistWebViewClient() {
    override fun onPageFinished(view: WebView, url: String?) {
        // Calling super keeps the Accompanist loading state in step, which is what clears the
        // screen's spinner. Listeners are re-added for every page, including the ones the
        // surroundings toggles load.
        super.onPageFinished(view, url)
        // Wires the tour page's buttons to the "Android" JavaScript bridge
        view.evaluateJavascript(
            """
    const enterHomeElement = document.getElementById('enter-home-btn');
    if (enterHomeElement) {
        enterHomeElement.addEventListener('click', function() {
            Android.onEnterHomeClick();
        });
    }
    const hideSurroundingElement = document.getElementById('hide-surroundings-btn');
    if (hideSurroundingElement) {
        hideSurroundingElement.addEventListener('click', function() {
            Android.onToggleSurroundingsClick(true);
        });
    }
    const showSurroundingElement = document.getElementById('show-surroundings-btn');
    if (showSurroundingElement) {
        showSurroundingElement.addEventListener('click', function() {
            Android.onToggleSurroundingsClick(false);
        });
    }""".trimIndent(), null
        )
    }
}
