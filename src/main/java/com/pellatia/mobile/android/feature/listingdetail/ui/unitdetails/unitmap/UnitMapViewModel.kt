/*
 * Turns unit map screen events into changes on an immutable State that starts as the default
 * State. An init event loads the unit's map data from the repository in a coroutine and stores it
 * with the passed unit info. The other events set map readiness, the selected unit id and whether
 * the unit overview is shown.
 */
package com.pellatia.mobile.android.feature.listingdetail.ui.unitdetails.unitmap

import androidx.lifecycle.viewModelScope
import com.pellatia.mobile.android.feature.listingdetail.data.UnitMapRepository
import com.pellatia.mobile.android.feature.listingdetail.model.MappedUnitInfo
import com.pellatia.mobile.android.feature.listingdetail.ui.unitdetails.unitmap.UnitMapContract.State
import com.pellatia.mobile.android.feature.listingdetail.ui.unitdetails.unitmap.UnitMapContract.UnitMapEvent
import com.pellatia.sharedcompose.ui.base.ComposeViewModel
import kotlinx.coroutines.launch

class UnitMapViewModel(
    private val repository: UnitMapRepository,
) : ComposeViewModel<UnitMapEvent, State>() {

    override fun createInitialState(): State = State()

    override fun handleEvent(event: UnitMapEvent) {
        // showUnitOverview stays true after a click until an OnActiveUnitClickHandled event sets
        // it back to false.
        when (event) {
            is UnitMapEvent.OnInit -> viewModelScope.launch {
                // Launched in viewModelScope, so clearing the view model cancels the load; a null
                // result still updates state.
                val mappedUnitInfo = loadMappedUnitInfo(
                    listingKey = event.unitInfo.listingKey,
                    unitKey = event.unitInfo.unitKey
                )
                setState {
                    copy(
                        // Always non-null; its fields stay null when nothing was loaded
                        mappedUnitInfo = MappedUnitInfo(mappedUnitInfo?.mapId, mappedUnitInfo?.mappedUnit),
                        unitOverviewData = event.unitInfo
                    )
                }
            }
            is UnitMapEvent.OnReady -> setState { copy(isMapReady = true) }
            is UnitMapEvent.OnUnitSelected -> setState {
                copy(
                    selectedUnitId = event.unitId
                )
            }
            is UnitMapEvent.OnActiveUnitClicked -> setState { copy(showUnitOverview = true) }
            is UnitMapEvent.OnActiveUnitClickHandled -> setState { copy(showUnitOverview = false) }
        }
    }

    /**
     * Passes both keys straight to the repository; OnInit turns a null result into an empty
     * MappedUnitInfo.
     */
    private suspend fun loadMappedUnitInfo(
        listingKey: String,
        unitKey: String
    ): MappedUnitInfo? =
        repository.loadMapInfo(
            listingKey = listingKey,
            unitKey = unitKey
        )
}
