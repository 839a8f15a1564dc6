/*
 * Turns screen events into new copies of the listing home state through setState, so each branch
 * changes only the fields it names. A new listing with a key also hands its media to the media
 * repository and starts loading mapped unit data for that key. The apply action looks up the unit
 * in the listing already held in state and opens a lead-form bottom sheet built from it, which the
 * hide event later resets.
 */
package com.pellatia.mobile.android.feature.listingdetail.ui.home

import androidx.lifecycle.viewModelScope
import com.pellatia.mobile.android.feature.common.getUnitDetails
import com.pellatia.mobile.android.feature.listingdetail.data.MediaRepository
import com.pellatia.mobile.android.feature.listingdetail.data.UnitMapRepository
import com.pellatia.mobile.android.feature.listingdetail.model.User
import com.pellatia.sharedcompose.ui.base.ComposeViewModel
import kotlinx.coroutines.launch

class ListingHomeViewModel(
    private val mediaRepository: MediaRepository,
    private val unitMapRepository: UnitMapRepository
) :
    ComposeViewModel<ListingHomeContract.Event, ListingHomeContract.State>() {
    override fun createInitialState(): ListingHomeContract.State {
        return ListingHomeContract.State()
    }

    override fun handleEvent(event: ListingHomeContract.Event) {
        when (event) {
            is ListingHomeContract.Event.OnNewListing -> {
                // Media and unit-map loading run only when both listingDetail and its listingKey
                // are non-null; the state copy below runs either way, so a null detail clears the
                // stored listing.
                event.listingDetail?.listingKey?.let {
                    // Missing media is passed as an empty list, so the repository never receives
                    // null.
                    mediaRepository.setMedia(
                        user = User.Listing(it,event.listingDetail.name),
                        media = event.listingMedia ?: emptyList()
                    )
                    // The load runs in viewModelScope and is cancelled when the ViewModel is
                    // cleared; the state update below does not wait for it.
                    viewModelScope.launch {
                        unitMapRepository.loadMappedUnitData(it)
                    }
                }
                setState {
                    copy(
                        listingDetail = event.listingDetail,
                        feesAndPolicy = event.feesAndPolicy,
                        listingMedia = event.listingMedia
                    )
                }
            }

            is ListingHomeContract.Event.OnPropertyFeeDisclaimerReady -> {
                setState {
                    copy(propertyFeeDisclaimer = event.propertyFeeDisclaimer)
                }
            }

            is ListingHomeContract.Event.OnModelSelect ->
                setState { copy(currentModel = event.modelKey) }

            is ListingHomeContract.Event.OnUnitApplyClicked -> {
                // Reads the current state snapshot; if no listing is held yet, every derived unit
                // field below is null.
                val state = uiState.value
                val selectedUnitDetails = state.listingDetail?.getUnitDetails(event.unitKey)

                val applyNowUrl = selectedUnitDetails?.applyNowUrl
                val availableModelKey = selectedUnitDetails?.modelKey
                val availableModelName = selectedUnitDetails?.modelName
                // Counts parse leniently: "2" gives 2 and "1.5" gives 1.5 baths, while text such
                // as "Studio" gives null.
                val bedroomCount = selectedUnitDetails?.bedroomNumber?.toIntOrNull()
                val bathroomCount = selectedUnitDetails?.bathroomNumber?.toDoubleOrNull()

                // Unit key, number and flags come from the event, so the sheet still opens when
                // the unit lookup fails.
                setState {
                    copy(
                        bottomSheetState = ListingHomeContract.ListingHomeBottomSheet.ApplyLeadFormSheet(
                            selectedUnitKey = event.unitKey,
                            selectedUnitNumber = event.unitNumber,
                            selectedModelKey = availableModelKey,
                            selectedModelName = availableModelName,
                            isSpecialityEnabled = event.isSpecialityEnabled,
                            hasCredit = event.hasUserCredit,
                            applyUrl = applyNowUrl,
                            selectedUnitBeds = bedroomCount,
                            selectedUnitBaths = bathroomCount
                        )
                    )
                }
            }

            // HideBottomSheet is a single object, so it is matched by equality rather than with
            // is.
            ListingHomeContract.Event.HideBottomSheet -> {
                setState {
                    copy(
                        bottomSheetState = ListingHomeContract.ListingHomeBottomSheet.None
                    )
                }
            }
        }
    }
}
