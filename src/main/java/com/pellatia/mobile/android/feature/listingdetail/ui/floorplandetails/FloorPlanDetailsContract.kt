package com.pellatia.mobile.android.feature.listingdetail.ui.floorplandetails

import com.pellatia.mobile.android.feature.listingdetail.model.FloorPlanDetails
import com.pellatia.shared.models.listing.AmenityGroup
import com.pellatia.shared.models.listing.AttachmentCategory
import com.pellatia.sharedcompose.ui.base.UiEvent
import com.pellatia.sharedcompose.ui.base.UiState

@Suppress("TooManyFunctions")
class FloorPlanDetailsContract {

    /**
     * The tabs actually shown and their order come from State.floorPlanDetailsTabs, not from the
     * order of these entries.
     */
    enum class FloorPlanDetailsTab {
        AVAILABLE_UNITS,
        PLAN_DETAILS,
    }

    /**
     * Represents how the lease term should be displayed in the UI.
     * - [NotAvailable]: No lease term data is available.
     * - [SingleTerm]: A single lease term, displayed as-is (e.g. "6 months").
     * - [TermRange]: A range of lease terms (e.g. "6-12 months").
     */
    sealed class LeaseTermDisplay {
        /**
         * A single shared instance that serves as the default lease term in State.
         */
        object NotAvailable : LeaseTermDisplay()
        data class SingleTerm(val months: Int) : LeaseTermDisplay()
        /**
         * For example, min = 6 and max = 12 is shown as "6-12 months".
         */
        data class TermRange(val min: Int, val max: Int) : LeaseTermDisplay()
    }

    sealed class Event : UiEvent {
        /**
         * An event indicating that the Composable using this ViewModel is launched
         * or the Activity has been recreated.
         */
        object OnInit : Event()

        /**
         * Event triggered when navigation state should be reset after handling.
         */
        data object UpdateNavigationState : Event()

        /**
         * Event triggered when a media item is clicked.
         * @param category The AttachmentCategory of the clicked media item.
         */
        data class MediaClicked(
            val category: AttachmentCategory,
        ) : Event()

        /**
         * Event triggered when a video tile is clicked.
         * @param key The key of the clicked video item.
         */
        data class OnVideoClicked(
            val key: String,
        ) : Event()

        /**
         * Carries the URL itself, whereas OnVideoClicked carries a key.
         */
        data class OnMatterportPlayClicked(
            val url: String,
        ) : Event()

        data class OnSelectTab(val selectTab: FloorPlanDetailsTab) : Event()

        /**
         * unitKey is required while modelKey may be null, matching NavigateToUnitDetails.
         */
        data class UnitDetailsClicked(
            val modelKey: String?,
            val unitKey: String,
        ) : Event()

        /**
         * Every field is nullable, matching NavigateToTour, so the event can be passed straight
         * through even when no unit or model is known.
         */
        data class UnitTourClicked(
            val modelKey: String?,
            val modelName: String?,
            val unitKey: String?,
            val unitNumber: String?,
        ) : Event()

        /**
         * Has the same nullable shape as NavigateToDynamicLeadForm, so the fields can be forwarded
         * unchanged.
         */
        data class UnitSendMessageClicked(
            val modelKey: String?,
            val modelName: String?,
            val unitKey: String?,
            val unitNumber: String?,
        ) : Event()

        /**
         * Both values are non-null, unlike the tour and message events, because
         * NavigateToUnitApply requires a unit key and number.
         */
        data class UnitApplyClicked(
            val unitKey: String,
            val unitNumber: String,
        ) : Event()
    }

    /**
     * The defaults describe a screen before any details are loaded: no details, no tabs, no
     * selected tab and no lease term.
     */
    data class State(
        val floorPlanDetails: FloorPlanDetails? = null,
        val selectedTab: FloorPlanDetailsTab? = null,
        val floorPlanDetailsTabs: List<FloorPlanDetailsTab> = emptyList(),
        val leaseTermDisplay: LeaseTermDisplay = LeaseTermDisplay.NotAvailable,
        val depositDisplay: String? = null,
        val listOfAmenities: List<AmenityGroup> = emptyList(),

        /**
         * The unit key currently being processed for online leasing apply,
         * or null if no apply is in progress.
         */
        val applyingUnitKey: String? = null,

        val navigationState: NavigationState = NavigationState.None,
    ) : UiState

    /**
     * Holds at most one pending destination at a time. After acting on it, the screen sends
     * UpdateNavigationState so it returns to None; until then the same destination stays pending
     * in State.
     */
    sealed class NavigationState {
        /**
         * Means no navigation is pending. It is also the default in State.
         */
        object None : NavigationState()

        /** Navigate back to the parent screen */
        object NavigateBack : NavigationState()

        /**
         * Navigate to the unit details screen.
         * @param modelKey The model key of the floor plan.
         * @param unitKey The key of the unit.
         */
        data class NavigateToUnitDetails(
            val modelKey: String?,
            val unitKey: String,
        ) : NavigationState()

        /**
         * Navigate to the tour booking flow.
         * @param modelKey The model key of the floor plan.
         * @param modelName The name of the model.
         * @param unitKey The key of the unit.
         * @param unitNumber The unit number for display.
         */
        data class NavigateToTour(
            val modelKey: String?,
            val modelName: String?,
            val unitKey: String?,
            val unitNumber: String?,
        ) : NavigationState()

        /**
         * Navigate to the dynamic lead capture screen.
         * @param modelKey The model key of the floor plan.
         * @param modelName The name of the model.
         * @param unitKey The key of the unit.
         * @param unitNumber The unit number for display.
         */
        data class NavigateToDynamicLeadForm(
            val modelKey: String?,
            val modelName: String?,
            val unitKey: String?,
            val unitNumber: String?,
        ) : NavigationState()

        /**
         * Navigate to the online leasing screen to start/continue a rental application.
         * @param unitKey The key of the unit to apply for.
         */
        data class NavigateToOnlineLeasing(
            val unitKey: String,
        ) : NavigationState()

        /**
         * Navigate to the apply flow for a unit.
         * @param unitKey The key of the unit to apply for.
         * @param unitNumber The unit number for display.
         * @param isSpecialityEnabled Whether the speciality option is enabled.
         * @param hasUserCredit Whether the user has credit.
         */
        data class NavigateToUnitApply(
            val unitKey: String,
            val unitNumber: String,
            val isSpecialityEnabled: Boolean,
            val hasUserCredit: Boolean,
        ) : NavigationState()

        /**
         * Navigate to a media screen (photos, plans, 3D tour, etc.).
         * @param category The AttachmentCategory of the media to display.
         */
        data class NavigateToMedia(
            val category: AttachmentCategory,
        ) : NavigationState()

        /**
         * Navigate to the video player screen.
         * @param key The key of the video to play.
         */
        data class NavigateToVideoPlayer(
            val key: String,
        ) : NavigationState()

        /**
         * Navigate to a virtual tour at an external URL.
         * @param title The title to display in the app bar.
         * @param url The external URL to display.
         */
        data class NavigateToVirtualTour(
            val title: String,
            val url: String,
        ) : NavigationState()

        /**
         * Navigate to an external URL.
         * @param url The external URL to open.
         */
        data class NavigateToExternalUrl(
            val url: String?,
        ) : NavigationState()
    }
}
