/*
 * Builds the floor plan details destination for one model of a listing. It reads the model key
 * from the back stack entry's route, derives the model details and its unit lists from the shared
 * ListingDetail, and hands them to FloorPlanDetailsScreen through a Koin-created view model. A
 * media view model scoped to the back stack entry is told the current floor plan user once, and
 * that same user value travels into the media and virtual tour routes. Screen callbacks either
 * navigate within the NavController's graph, call the constructor-supplied lambdas, or start
 * OnlineLeasingActivity with the unit's listing info.
 */
package com.pellatia.mobile.android.feature.listingdetail.nav

import android.content.Intent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.toRoute
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.feature.common.getFormattedBedAndBath
import com.pellatia.mobile.android.feature.common.getModelDetails
import com.pellatia.mobile.android.feature.common.getUnitDetails
import com.pellatia.mobile.android.feature.common.getUnitsForModel
import com.pellatia.mobile.android.feature.dynamicleadform.nav.LeadFormNavigation
import com.pellatia.mobile.android.feature.listingdetail.model.User
import com.pellatia.mobile.android.feature.listingdetail.ui.floorplandetails.FloorPlanDetailsParams
import com.pellatia.mobile.android.feature.listingdetail.ui.floorplandetails.FloorPlanDetailsScreen
import com.pellatia.mobile.android.feature.listingdetail.ui.floorplandetails.FloorPlanDetailsViewModel
import com.pellatia.mobile.android.feature.listingdetail.ui.media.MediaContract
import com.pellatia.mobile.android.feature.listingdetail.ui.media.MediaViewModel
import com.pellatia.mobile.android.models.al.ClickThroughPageType
import com.pellatia.onlineleasing.OnlineLeasingActivity
import com.pellatia.onlineleasing.ecom.models.Listing
import com.pellatia.onlineleasing.ecom.models.ListingInfo
import com.pellatia.repository.authentication.models.FeatureFlag
import com.pellatia.repository.authentication.models.UserSession
import com.pellatia.shared.models.listing.ListingDetail
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Holds the listing and the outer callbacks. An instance is invoked as a composable for each back
 * stack entry, so the same listing and callbacks serve every model key routed here.
 */
class FloorPlanDetailsContent(
    private val listingDetail: ListingDetail,
    private val navController: NavController,
    private val onUnitApplyClick: (unitKey: String?, unitNumber: String?, isSpecialityEnabled: Boolean, hasUserCredit: Boolean) -> Unit,
    private val onTourClick: (modelKey: String?, modelName: String?, unitKey: String?, unitNumber: String?, beds: String?, baths: String?) -> Unit,
    private val onExit: () -> Unit,
    private val onSendMessageClick: (
        modelKey: String?,
        modelName: String?,
        unitKey: String?,
        unitNumber: String?,
        beds: String?,
        baths: String?
    ) -> Unit,
) {

    /**
     * Renders the screen for one back stack entry. The scope parameter is not read in this body,
     * while entry supplies both the route arguments and the owner for the media view model.
     */
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        val context = LocalContext.current
        // Decodes the type-safe route, so entry must belong to a FloorPlanDetailsScreen
        // destination; its modelKey drives every lookup below.
        val routeInfo = entry.toRoute<ListingDetailDestination.FloorPlanDetailsScreen>()

        val modelDetails = listingDetail.getModelDetails(routeInfo.modelKey)
        // The now and soon labels are resolved from resources here and passed in, so the unit
        // split uses the current locale's strings.
        val (unitsForModel, unitsNowOrSoon) = listingDetail.getUnitsForModel(
            routeInfo.modelKey,
            stringResource(id = R.string.now_text),
            stringResource(id = R.string.soon_text)
        )

        // allInPrice falls back to 0 when the listing has none. For pmcId, an hqId of 42 gives 42,
        // while an hqId of -1 gives the management company's companyId, or null when
        // managementCompany is null.
        val params = FloorPlanDetailsParams(
            listingKey = listingDetail.listingKey!!,
            allInPrice = listingDetail.allInPrice ?: 0,
            listingRental = modelDetails,
            // The model's available units, then its unavailable ones.
            availableUnits = unitsForModel,
            unAvailableUnits = unitsNowOrSoon,
            // An hqId of -1 means "unset"; fall back to the management company
            pmcId = if (listingDetail.hqId == -1) listingDetail.managementCompany?.companyId else listingDetail.hqId
        )

        // parametersOf(params) reaches the view model only when Koin creates it. A view model
        // already held by the current store owner is returned as is, still holding the params it
        // was first given.
        val viewModel: FloorPlanDetailsViewModel =
            koinViewModel(parameters = { parametersOf(params) })

        // Scoped to this back stack entry, so it lives as long as the entry stays on the back
        // stack rather than being recreated on recomposition.
        val mediaViewModel = koinViewModel<MediaViewModel>(viewModelStoreOwner = entry)
        // The model key is formatted into the title that the media screen shows.
        val screenName =
            stringResource(R.string.unit_details_floor_plan_details, routeInfo.modelKey)
        // One value serves the media event and both the media and virtual tour routes, so all of
        // them refer to the same listing and model.
        val user = User.FloorPlan(
            listingKey = listingDetail.listingKey,
            key = routeInfo.modelKey,
            name = modelDetails?.modelName
        )
        // Keyed on Unit, so the user is sent once when this entry enters composition, not on each
        // recomposition.
        LaunchedEffect(Unit) {
            mediaViewModel.setEvent(
                MediaContract.Event.OnSetUser(user, listingDetail.companyId)
            )
        }

        FloorPlanDetailsScreen(
            viewModel = viewModel,
            mediaViewModel = mediaViewModel,
            onMediaClick = { selectedCategory ->
                navController.navigate(
                    ListingDetailDestination.MediaScreen(
                        title = screenName,
                        user = user,
                        initialMediaCategory = selectedCategory
                    )
                )
            },
            onNavigateToVirtualTour = { _, url ->
                navController.navigate(
                    ListingDetailDestination.VirtualTourScreen(
                        user = user,
                        uri = url
                    )
                )
            },
            onNavigateToVideoPlayer = { videoKey ->
                navController.navigate(
                    ListingDetailDestination.VideoPlayerScreen(
                        initialItemKey = videoKey
                    )
                )
            },
            onUnitDetailsClick = { modelKey, unitKey, _ ->
                navController.navigate(
                    ListingDetailDestination.UnitDetailsScreen(
                        modelKey = modelKey,
                        unitKey = unitKey
                    )
                )
            },
            onUnitApplyClick = onUnitApplyClick,
            onSendMessageClick = { modelKey, modelName, unitKey, unitNumber, beds, baths ->
                val isFlagEnabled = UserSession.getFlagBoolValue(FeatureFlag.LEAD_FORM) ?: false
                if (isFlagEnabled) {
                    // When the flag is on, navigation stays inside this nav graph.
                    with(LeadFormNavigation) {
                        // The lead form flag is read at click time, and a missing flag counts as
                        // off. When the flag is on, the lead form opens from this NavController
                        // with the clicked unit and model values.
                        navController.navigateToLeadForm(
                            ClickThroughPageType.PropertyProfile,
                            listingDetail,
                            null,
                            unitKey = unitKey,
                            unitNumber = unitNumber,
                            modelKey = modelKey,
                            modelName = modelName,
                            beds = beds,
                            baths = baths,
                        )
                    }
                } else {
                    // With the flag off, the click is handed unchanged to the constructor's
                    // callback.
                    onSendMessageClick(
                        modelKey,
                        modelName,
                        unitKey,
                        unitNumber,
                        beds,
                        baths
                    )
                }
            },
            onTourClick = onTourClick,
            onBackClick = { onExit() },
            onNavigateToOnlineLeasing = { unitKey ->
                val unitDetails = listingDetail.getUnitDetails(unitKey)
                val getDetailsListingInfo = ListingInfo(
                    listingDetail.name,
                    listingDetail.address.addressLineOne,
                    listingDetail.address.addressLineTwo,
                    listingDetail.mainImageUrl.orEmpty(),
                    unitDetails?.let { getFormattedBedAndBath(it) }.orEmpty(),
                    listingDetail.listingKey,
                    unitDetails?.unitKey,
                    0,
                    unitDetails?.unitNumber.orEmpty(),
                    unitDetails?.modelKey.orEmpty(),
                    listingDetail.listingType.value,
                    Listing(),
                    null,
                    false,
                    null,
                    unitDetails?.beds,
                    unitDetails?.baths
                )

                val intent = Intent(context, OnlineLeasingActivity::class.java).apply {
                    // The intent carries the listing key, the clicked unit key and a ListingInfo
                    // built from the unit looked up by that key. If no unit matches, the
                    // ListingInfo's text fields become empty strings and its unit key, beds and
                    // baths stay null.
                    putExtra("listing_key", listingDetail.listingKey)
                    putExtra("unit_key", unitKey)
                    putExtra("listing_info", getDetailsListingInfo)
                }
                context.startActivity(intent)
            }
        )

    }

}
