package com.pellatia.mobile.android.feature.listingdetail.ui.unitdetails.unitmap

import android.webkit.JavascriptInterface

/**
 * Bridge class for JavaScript interface.
 * It handles messages sent from the WebView's JavaScript.
 */
class UnitMapBridge(private val onEvent: (UnitMapContract.UnitMapEvent) -> Unit) {

    @JavascriptInterface
    fun onMapReady() {
        onEvent(UnitMapContract.UnitMapEvent.OnReady)
    }

    @JavascriptInterface
    fun onUnitSelected(unitId: String) {
        onEvent(UnitMapContract.UnitMapEvent.OnUnitSelected(unitId))
    }

    @JavascriptInterface
    fun onActiveUnitClicked(unitId: String) {
        onEvent(UnitMapContract.UnitMapEvent.OnActiveUnitClicked(unitId))
    }
}
