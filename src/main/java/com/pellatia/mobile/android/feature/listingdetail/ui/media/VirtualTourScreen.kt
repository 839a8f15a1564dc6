/*
 * Shows a full-screen 3D tour in a WebView under a close-only top bar, with an optional caption
 * below it and a loading spinner on top. The first url loads through the remembered WebView state.
 * After that, the navigator swaps pages when the page's JavaScript calls back through a bridge
 * registered as "Android", whose handlers pick exterior or community URLs from the view model's
 * current UI state. The script that attaches listeners to the page's buttons lives in
 * VirtualTourWebviewClient, so the bridge name used here and in that script must match. While the
 * screen is composed, the activity's orientation lock is lifted, and it is restored when the
 * screen leaves.
 */
package com.pellatia.mobile.android.feature.listingdetail.ui.media

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.ActivityInfo
import android.webkit.WebSettings
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.pellatia.mobile.android.feature.listingdetail.ui.ListingDetailTopAppBar
import com.pellatia.mobile.android.feature.listingdetail.ui.TopAppBarAccessibilityData
import com.pellatia.mobile.android.feature.listingdetail.ui.home.ListingHomeViewModel
import com.pellatia.shared.models.listing.AttachmentType
import com.pellatia.sharedcompose.ui.theme.bodyLarge
import com.pellatia.sharedcompose.ui.theme.black
import com.pellatia.sharedcompose.ui.theme.primary
import com.pellatia.sharedcompose.ui.theme.textInverse
import com.pellatia.sharedcompose.ui.theme.white
import com.google.accompanist.web.AccompanistWebChromeClient
import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewNavigator
import com.google.accompanist.web.rememberWebViewState

@SuppressLint("SetJavaScriptEnabled")
@Composable
fun VirtualTourScreen(
    listingHomeViewModel: ListingHomeViewModel,
    url: String,
    message: String? = null,
    onEnterHome: (() -> Unit)? = {},
    onClose: () -> Unit
) {
    // The state holds the url to load first and the loading flag read for the spinner; the
    // navigator is the handle that later page loads go through.
    val state = rememberWebViewState(url = url)
    val navigator = rememberWebViewNavigator()
    val context = LocalContext.current
    // This is null when the context is not an Activity, and then the orientation effect changes
    // nothing.
    val activity = context as? Activity

    val listingHomeUiState =
        listingHomeViewModel.uiState.value
    // Only the first attachment of each Matterport type is used; if a type is missing, its item is
    // null and the matching toggle loads nothing.
    val tourMatterportAttachments = listingHomeUiState.virtualTourExteriorMediaItems
    val exteriorMatterportItem =
        tourMatterportAttachments.firstOrNull { it.attachmentType == AttachmentType.MATTERPORT_EXTERIOR }
    val communityMatterportItem =
        tourMatterportAttachments.firstOrNull { it.attachmentType == AttachmentType.MATTERPORT_COMMUNITY }

    // Let the tour rotate freely while shown, then restore the previous orientation
    DisposableEffect(Unit) {
        // Keyed on Unit, so the capture runs once on entry and the restore runs once when the
        // screen leaves composition, not on every recomposition.
        val originalOrientation = activity?.requestedOrientation
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        onDispose {
            activity?.requestedOrientation =
                originalOrientation ?: ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(black)
                .systemBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ListingDetailTopAppBar(
                backgroundColor = black,
                elevation = 0.dp,
                titleColor = white,
                showCloseButton = true,
                closeButtonTint = white,
                navButtonRes = null,
                accessibilityData = TopAppBarAccessibilityData()
                    .copy(
                        closeButtonTestTag = "matterportFullScreen_close",
                        titleTestTag = "matterportFullScreen_title",
                        titleContentDescription = "Exterior three hundred sixty degree view of the property",
                        closeButtonContentDescription = "Close exterior 3D tour"
                    ),
                onCloseClick = onClose
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .semantics(mergeDescendants = false) {
                        testTag = "matterportFullScreen_viewer"
                        contentDescription = "Exterior 3D tour experience"
                    }
            ) {
                // The client is a shared object, so every instance of this screen uses the same
                // client.
                val webClient = remember { VirtualTourWebviewClient }
                val chromeClient = remember { AccompanistWebChromeClient() }

                // Settings and the bridge are applied in onCreated, when the view is built.
                // onEnterHome is posted to the view's thread because JavaScript interface calls
                // arrive on a WebView background thread.
                WebView(
                    modifier = Modifier.fillMaxSize(),
                    state = state,
                    navigator = navigator,
                    onCreated = { webView ->
                        webView.settings.javaScriptEnabled = true
                        webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
                        webView.setRendererPriorityPolicy(
                            android.webkit.WebView.RENDERER_PRIORITY_IMPORTANT,
                            true
                        )
                        webView.addJavascriptInterface(
                            VirtualTourJSBridge(
                                onEnterHomeClicked = { webView.post { onEnterHome?.invoke() } },
                                onToggleSurroundingsClicked = { hideSurroundings ->
                                    if (hideSurroundings) {
                                        // Example: a hide-surroundings click passes true, so the
                                        // community item's actionUrl is loaded; show-surroundings
                                        // passes false and brings back the exterior one.
                                        communityMatterportItem?.actionUrl?.let(navigator::loadUrl)
                                    } else {
                                        exteriorMatterportItem?.actionUrl?.let(navigator::loadUrl)
                                    }
                                }
                            ),
                            "Android"
                        )
                    },
                    client = webClient,
                    chromeClient = chromeClient
                )
            }
            // The caption is optional. When it is null nothing is drawn here and the weighted
            // viewer grows into the space; otherwise the caption is capped at two lines.
            message?.let {
                Text(
                    text = message,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(8.dp),
                    style = MaterialTheme.typography.bodyLarge.copy(color = textInverse),
                    textAlign = TextAlign.Center,
                    maxLines = 2
                )
            }
        }
        // The spinner is drawn after the Column inside the outer Box, so it sits on top, centered
        // over the whole screen, and it disappears once the page's loading state finishes.
        if (state.isLoading) {
            CircularProgressIndicator(
                modifier = Modifier
                    .size(48.dp)
                    .align(Alignment.Center),
                color = primary
            )
        }
    }
}
