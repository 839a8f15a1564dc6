/*
 * Defines the state, events and unit summary data for a unit map screen. State holds the mapped
 * unit info, whether the map is ready, the selected unit and whether the unit overview is shown.
 * Events carry unit ids or overview data to whatever handles them.
 */
package com.pellatia.mobile.android.feature.listingdetail.ui.unitdetails.unitmap

import com.pellatia.mobile.android.feature.listingdetail.model.MappedUnitInfo
import com.pellatia.mobile.android.models.view.AllInPrice
import com.pellatia.sharedcompose.ui.base.UiEvent
import com.pellatia.sharedcompose.ui.base.UiState

interface UnitMapContract {

    data class State(
        val mappedUnitInfo: MappedUnitInfo? = null,
        val unitOverviewData: UnitOverviewData? = null,
        val isMapReady: Boolean = false,
        val selectedUnitId: String? = null,
        val showUnitOverview: Boolean = false,
    ) : UiState

    /**
     * OnReady, OnUnitSelected and OnActiveUnitClicked are the events that UnitMapBridge raises
     * from the WebView's JavaScript. OnInit and OnActiveUnitClickHandled are not raised by the
     * bridge.
     */
    sealed class UnitMapEvent : UiEvent {
        data class OnInit(val unitInfo: UnitOverviewData) : UnitMapEvent()
        data object OnReady : UnitMapEvent()
        data class OnUnitSelected(val unitId: String) : UnitMapEvent()
        data class OnActiveUnitClicked(val unitId: String) : UnitMapEvent()
        data object OnActiveUnitClickHandled : UnitMapEvent()
    }

    companion object {
        const val API_PATH_MAPPED_UNIT_URI = "routes/mkt/native/v1/mkt/engrain/mapped-unit"
    }

    /**
     * Only the listing key and unit key are required. Every other field is nullable and may be
     * absent for a given unit.
     */
    data class UnitOverviewData(
        val listingKey: String,
        val unitKey: String,
        val unitNumber: String?,
        val modelKey: String?,
        val modelName: String?,
        val rent: String?,
        val rentPriceType: AllInPrice?,
        val bedBathAreaInfo: String?,
        val availability: String?,
        val floorPlanImageUrl: String?,
    )
}
