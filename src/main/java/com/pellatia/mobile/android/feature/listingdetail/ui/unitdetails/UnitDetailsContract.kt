/*
 * Declares the inputs and outputs of the unit details screen: the `Event` classes are the actions
 * the screen can report, and `State` is the immutable snapshot it renders. Navigation is held as a
 * `NavigationState` field inside `State` rather than as a separate stream, and it defaults to
 * `None`. Tab choice, lease term and deposit are kept as display-ready values next to the raw
 * `UnitDetails`.
 */
package com.pellatia.mobile.android.feature.listingdetail.ui.unitdetails

import com.pellatia.mobile.android.feature.listingdetail.model.UnitDetails
import com.pellatia.shared.models.listing.AmenityGroup
import com.pellatia.shared.models.listing.AttachmentCategory
import com.pellatia.sharedcompose.ui.base.UiEvent
import com.pellatia.sharedcompose.ui.base.UiState

class UnitDetailsContract {

    /**
     * Most click events carry the same fields as a matching `NavigationState`, so one can be
     * mapped to the other field by field.
     */
    sealed class Event : UiEvent {
        data class OnInit(
            val selectTab: UnitDetailsTab,
        ) : Event()

        data class OnTabSelected(
            val selectTab: UnitDetailsTab,
        ) : Event()

        data class OnVideoClicked(
            val key: String,
        ) : Event()

        data class OnMatterportPlayClicked(
            val url: String,
        ) : Event()

        /**
         * Every field is nullable, since a tour can be asked for without a model or a unit.
         */
        data class OnUnitTourClicked(
            val modelKey: String?,
            val modelName: String?,
            val unitKey: String?,
            val unitNumber: String?,
        ) : Event()

        data class OnCostCalculatorClicked(
            val modelKey: String?,
            val unitKey: String,
        ) : Event()

        data class OnUnitApplyClicked(
            val unitKey: String,
        ) : Event()

        /**
         * Has the same four nullable fields as `NavigateToDynamicLeadForm`.
         */
        data class OnUnitSendMessageClicked(
            val modelKey: String?,
            val modelName: String?,
            val unitKey: String?,
            val unitNumber: String?,
        ) : Event()

        data class OnMediaClicked(
            val category: AttachmentCategory,
        ) : Event()

        /**
         * Carries no data; it only marks that the pending navigation was acted on.
         */
        data object OnNavigationHandled : Event()
    }

    /**
     * Every field has a default, so `State()` is a valid empty screen: no details, no tabs, no
     * selected tab and no navigation.
     */
    data class State(
        val unitDetails: UnitDetails? = null,
        val selectedTab: UnitDetailsTab? = null,
        val unitDetailsTabs: List<UnitDetailsTab> = emptyList(),
        val leaseTermDisplay: LeaseTermDisplay = LeaseTermDisplay.NotAvailable,
        val depositDisplay: String? = null,
        val unitDescription: String? = null,
        val listOfAmenities: List<AmenityGroup> = emptyList(),
        val applyingUnitKey: String? = null,
        val navigationState: NavigationState = NavigationState.None,
    ) : UiState

    sealed class NavigationState {
        data class NavigateToVideoPlayer(
            val key: String,
        ) : NavigationState()

        /**
         * Unlike `OnMatterportPlayClicked.url`, this URL may be null.
         */
        data class NavigateToExternalUrl(
            val url: String?,
        ) : NavigationState()

        data class NavigateToTour(
            val modelKey: String?,
            val modelName: String?,
            val unitKey: String?,
            val unitNumber: String?,
        ) : NavigationState()

        data class NavigateToCostCalculator(
            val modelKey: String?,
            val unitKey: String,
        ) : NavigationState()

        /**
         * The two flags are not part of `OnUnitApplyClicked`, so they must come from somewhere
         * other than that event.
         */
        data class NavigateToUnitApply(
            val unitKey: String,
            val isSpecialityEnabled: Boolean,
            val hasUserCredit: Boolean,
        ) : NavigationState()

        data class NavigateToDynamicLeadForm(
            val modelKey: String?,
            val modelName: String?,
            val unitKey: String?,
            val unitNumber: String?,
        ) : NavigationState()

        data class NavigateToVirtualTour(
            val title: String,
            val url: String,
        ) : NavigationState()

        data class NavigateToMedia(
            val category: AttachmentCategory,
        ) : NavigationState()

        data class NavigateToOnlineLeasing(
            val unitKey: String,
        ) : NavigationState()

        object NavigateBack : NavigationState()

        object None : NavigationState()
    }

    enum class UnitDetailsTab {
        UNIT_DETAILS,
        UNIT_MAP,
    }

    /**
     * `NotAvailable` is the default in `State`.
     */
    sealed class LeaseTermDisplay {
        object NotAvailable : LeaseTermDisplay()
        data class SingleTerm(
            val months: Int,
        ) : LeaseTermDisplay()

        /**
         * Nothing here checks that `min` is at most `max`; a lease of 6 to 12 months would be
         * `TermRange(6, 12)`.
         */
        data class TermRange(
            val min: Int,
            val max: Int,
        ) : LeaseTermDisplay()
    }
}
