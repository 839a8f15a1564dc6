/*
 * Shows a unit's floor map in a WebView that loads a bundled HTML page, and links that page with
 * UnitMapViewModel in both directions. The composable sends OnInit when the listing or unit key
 * changes, and page events come back through a JavaScript bridge named Android as view-model
 * events. Once the page has loaded and the state holds a non-empty map id, it runs the page's
 * initMap. When the state asks for a unit overview, it marks the request handled and passes the
 * unit's details to the page as JSON. Both effects share the WebView reference captured on
 * creation.
 */
package com.pellatia.mobile.android.feature.listingdetail.ui.unitdetails.unitmap

import android.annotation.SuppressLint
import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.models.view.AllInPrice
import com.google.accompanist.web.LoadingState
import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewState
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import org.koin.androidx.compose.koinViewModel

@Composable
@SuppressLint("SetJavaScriptEnabled")
fun UnitMapTab(
    unitInfo: UnitMapContract.UnitOverviewData
) {
    val viewModel: UnitMapViewModel = koinViewModel()
    val uiState = viewModel.uiState.value

    // Stays null until onCreated runs, so any effect that fires before the WebView exists does
    // nothing.
    val webViewRef = remember { mutableStateOf<WebView?>(null) }

    val state = rememberWebViewState("file:///android_asset/unitmap.html")

    // Strings are resolved here because stringResource only works during composition, not inside
    // the effects below.
    val unitNumberText = unitInfo.unitNumber?.let { stringResource(R.string.unit_number, it) }
    val totalMonthlyPriceText = stringResource(R.string.ldp_total_monthly_price)
    val plusFeesText = stringResource(R.string.ldp_plus_fees)

    LaunchedEffect(unitInfo.listingKey, unitInfo.unitKey) {
        viewModel.setEvent(UnitMapContract.UnitMapEvent.OnInit(unitInfo))
    }

    WebView(
        state = state,
        onCreated = { webView ->
            webViewRef.value = webView
            with(webView.settings) {
                // JavaScript must be on for the initMap and showUnitOverview calls and for the
                // bridge to work.
                javaScriptEnabled = true
                domStorageEnabled = true
                allowFileAccess = true
                allowContentAccess = true
            }

            // Events coming from the map page are forwarded to the view model
            webView.addJavascriptInterface(
                UnitMapBridge { event ->
                    viewModel.setEvent(event)
                },
                "Android"
            )
        }
    )

    val mapId = uiState.mappedUnitInfo?.mapId
    val loadingState = state.loadingState

    // Keyed on the mapped unit so the block reads the latest one; each new instance also restarts
    // the effect that runs it.
    val mapInit: suspend CoroutineScope.() -> Unit = remember(state, uiState.mappedUnitInfo) {
        {
            webViewRef.value?.let { webView ->
                // Falls back to a bundled key when remote config has none
                val unitMapKey = FirebaseRemoteConfig.getInstance()
                    .getString("unitmapkey")
                    .takeIf { it.isNotBlank() } ?: "UNIT_MAP_KEY_PLACEHOLDER"
                // Scripts run only after the page has finished loading, because before that
                // initMap may not exist yet. loadingState is a key of the effect below, so the
                // block runs again when loading finishes.
                if (state.loadingState is LoadingState.Finished) {
                    uiState.mappedUnitInfo?.let { mappedUnitInfo ->
                        if (!mappedUnitInfo.mapId.isNullOrEmpty()) {
                            // JSONObject.quote turns each value into a quoted, escaped JavaScript
                            // string. Missing mapped-unit fields become "", so initMap always gets
                            // five string arguments, for example initMap("k", "m1", "", "", "").
                            val script = "initMap(${JSONObject.quote(unitMapKey)}, ${
                                JSONObject.quote(mappedUnitInfo.mapId)
                            }, ${
                                JSONObject.quote(mappedUnitInfo.mappedUnit?.mapId ?: "")
                            }, ${JSONObject.quote(mappedUnitInfo.mappedUnit?.floorId ?: "")}, ${
                                JSONObject.quote(mappedUnitInfo.mappedUnit?.floorName ?: "")
                            });"
                            webView.evaluateJavascript(script, null)
                        }
                    }
                }
            }
        }
    }

    // Reruns when the map id, the load state or the block changes, so initialization happens
    // whichever arrives last: the page load or the data.
    LaunchedEffect(mapId, loadingState, mapInit) { mapInit() }

    LaunchedEffect(uiState.showUnitOverview) {
        webViewRef.value?.let { webView ->
            if (uiState.showUnitOverview) {
                // Marks the request handled before the overview is sent. If this sets
                // showUnitOverview to false, the effect restarts and the check above skips the
                // work.
                viewModel.setEvent(UnitMapContract.UnitMapEvent.OnActiveUnitClickHandled)

                uiState.unitOverviewData?.let { unitOverview ->
                    val priceTypeLabel = when (unitOverview.rentPriceType) {
                        AllInPrice.TOTAL_MONTHLY_PRICE -> totalMonthlyPriceText
                        AllInPrice.PLUS_FEES -> plusFeesText
                        else -> null
                    }

                    // JSONObject.put removes a key when its value is null, so a missing unit
                    // number or an unmatched price type leaves that field out.
                    val json = JSONObject().apply {
                        put("unitId", unitOverview.unitKey)
                        put("title", unitNumberText)
                        put("price", unitOverview.rent)
                        put("priceType", unitOverview.rentPriceType?.value)
                        put("priceTypeLabel", priceTypeLabel)
                        put("plan", unitOverview.modelName)
                        put("details", unitOverview.bedBathAreaInfo)
                        put("availability", unitOverview.availability)
                        put("imageUrl", unitOverview.floorPlanImageUrl)
                    }

                    // String interpolation calls toString on the JSONObject, which produces an
                    // object literal the page receives directly.
                    webView.evaluateJavascript("window.showUnitOverview($json);", null)
                }
            }
        }
    }
}
