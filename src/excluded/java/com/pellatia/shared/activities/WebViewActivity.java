/*
 * Loads the URL passed in the intent extras into a WebView, with the screen title also taken from
 * the extras and with JavaScript, DOM storage and content access turned on. The view appears, and
 * the progress bar and loading message go away, once progress reaches 100. Load errors show a
 * toast, and links to a VR show page open through an outside app. The page cache and history are
 * cleared after each page finishes and again on destroy.
 */
package com.pellatia.shared.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.pellatia.shared.R;
import com.pellatia.shared.utils.Logger;

public class WebViewActivity extends BaseToolbarActivity {
    WebView webView;
    ProgressBar progressBar;
    TextView loadingMessage;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_webview;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        Logger.log("WebViewActivity", "setupView");
        Bundle extras = getIntent().getExtras();
        // The extras bundle must be present; when it is missing, this line throws.
        String url = extras.getString("webViewUrl");
        setTitle(extras.getString("webViewTitle"));
        // setupToolbar can run here because the base onCreate has already called initViews, so the
        // toolbar exists.
        setupToolbar();
        webView = (WebView) findViewById(R.id.webView);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        loadingMessage = (TextView) findViewById(R.id.loading_message);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowContentAccess(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Logger.log("WebViewActivity", "loading progress = " + newProgress);
                progressBar.setProgress(newProgress);
                // The chrome client is removed at 100, so later loads in this view no longer
                // update progress or change visibility; the first completed load settles the
                // layout.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                    loadingMessage.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                    webView.setWebChromeClient(null);
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Toast.makeText(WebViewActivity.this, description, Toast.LENGTH_SHORT).show();
                Logger.log("WebViewActivity", "onReceivedError " + errorCode);
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Passing true clears the cached files on disk as well as in memory.
                view.clearCache(true);
                view.clearHistory();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading the URL itself; every other URL
                // returns false and loads in place.
                if (url.contains("matterport.com/vr/show")) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                }
                return false;
            }
        });
        Logger.log("WebViewActivity", "setupView - about to load URL");
        webView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        // The field is null if setupViews never ran. The blank page leaves the view showing
        // nothing before the reference is dropped.
        if (webView != null) {
            webView.setWebChromeClient(null);
            webView.clearHistory();
            webView.clearCache(true);
            webView.loadUrl("about:blank");
            webView = null;
        }
        super.onDestroy();
    }
}
