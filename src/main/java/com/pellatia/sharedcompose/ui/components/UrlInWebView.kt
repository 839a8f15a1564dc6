package com.pellatia.sharedcompose.ui.components

import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun UrlInWebView(context: Context, url: String) {
    // The factory runs once per created view, so recomposing with another url does not reload.
    AndroidView(factory = {
        WebView(context).apply {
            // Set WebView client to handle page loading events
            webViewClient = WebViewClient()

            // Load the specified URL
            loadUrl(url)
        }
    })
}
