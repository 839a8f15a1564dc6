/*
 * Wires the pricing details destination to its data and to the actions it starts. The route
 * supplies the current unit and user. The application-scoped listing home view model supplies the
 * loaded listing, and a media view model supplies the first photo. Together they build a
 * ListingOverview, which initPricingDetails receives along with the listing inside an effect keyed
 * on that overview. Clicks then either go back to the caller through its callbacks or start the
 * leasing activity, a view intent or the lead form from here.
 */
package com.pellatia.mobile.android.feature.listingdetail.nav

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.toRoute

import com.pellatia.mobile.android.ApartmentsApp
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.feature.common.getUnitDetails
import com.pellatia.mobile.android.feature.common.getFormattedBedAndBath
import com.pellatia.mobile.android.feature.common.isAvailable
import com.pellatia.mobile.android.feature.common.modelsWithUnits
import com.pellatia.mobile.android.feature.common.ViewModelSource
import com.pellatia.mobile.android.feature.common.viewModel
import com.pellatia.mobile.android.feature.dynamicleadform.nav.LeadFormNavigation
import com.pellatia.mobile.android.feature.listingdetail.model.ListingOverview
import com.pellatia.mobile.android.feature.listingdetail.model.User
import com.pellatia.mobile.android.feature.listingdetail.ui.home.ListingHomeContract
import com.pellatia.mobile.android.feature.listingdetail.ui.home.ListingHomeViewModel
import com.pellatia.mobile.android.feature.listingdetail.ui.media.MediaContract
import com.pellatia.mobile.android.feature.listingdetail.ui.media.MediaViewModel
import com.pellatia.mobile.android.feature.listingdetail.ui.unitdetails.pricingdetails.PricingDetailsScreen
import com.pellatia.mobile.android.feature.listingdetail.ui.unitdetails.pricingdetails.PricingDetailsViewModel
import com.pellatia.mobile.android.models.al.ClickThroughPageType
import com.pellatia.onlineleasing.OnlineLeasingActivity
import com.pellatia.onlineleasing.ecom.models.Listing
import com.pellatia.onlineleasing.ecom.models.ListingInfo
import com.pellatia.repository.authentication.models.FeatureFlag
import com.pellatia.repository.authentication.models.UserSession
import com.pellatia.shared.models.listing.AttachmentCategory
import com.pellatia.shared.models.listing.ListingDetail
import com.pellatia.shared.models.listing.MediaItem
import com.pellatia.shared.models.listing.availability.ListingRental

import org.koin.androidx.compose.koinViewModel

/**
 * Builds the pricing details destination. Navigation outcomes are handed back through the
 * callbacks, except for applying, calling and the lead form, which this function starts
 * itself.
 */
@Composable
internal fun PricingDetailsScreenContent(
    navController: NavController,
    backStackEntry: NavBackStackEntry,
    onNavigateToUnitApply: (
        unitKey: String?,
        unitNumber: String?,
        isSpecialityEnabled: Boolean,
        hasUserCredit: Boolean
    ) -> Unit,
    onExit: (User) -> Unit,
    onTourClick: (
        modelKey: String,
        modelName: String,
        unitKey: String,
        unitNumber: String,
        beds: String,
        baths: String
    ) -> Unit,
    onSendMessageClick: (
        modelKey: String?,
        modelName: String?,
        unitKey: String?,
        unitNumber: String?,
        beds: String?,
        baths: String?
    ) -> Unit
) {
    run {
        // The typed route is decoded from the back stack entry's arguments; both currentUnit and
        // user may be null and are passed on as they are.
        val route: ListingDetailDestination.PricingDetailsScreen =
            backStackEntry.toRoute<ListingDetailDestination.PricingDetailsScreen>()
        val currentUnit: String? = route.currentUnit
        val user: User? = route.user

        // The listing home view model is held by the application, not by the nav graph
        val listingHomeViewModel: ListingHomeViewModel = koinViewModel(
            viewModelStoreOwner = ApartmentsApp.instance
        )
        // The state is read at this composition and the same snapshot is what initPricingDetails
        // later receives.
        val listingHomeState: ListingHomeContract.State =
            listingHomeViewModel.uiState.value

        // Resolved during composition so the availability predicate below is rebuilt when these
        // strings change, for example after a locale change.
        val nowText = stringResource(R.string.now_text)
        val soonText = stringResource(R.string.soon_text)
        val listingDetails: ListingDetail? = listingHomeState.listingDetail
        // Only the first group of the unit mix grid is used; a null listing or an empty grid
        // leaves modelsWithUnits null, which later counts as zero available units.
        val modelsWithUnits = listingDetails?.unitMixGrid.orEmpty()
            .firstOrNull()
            ?.let { group ->
                val isAvailable: (ListingRental) -> Boolean = remember(nowText, soonText) {
                    { rental: ListingRental -> rental.isAvailable(nowText, soonText) }
                }
                group.modelsWithUnits(isAvailable)
            }

        val mediaViewModel: MediaViewModel = koinViewModel()
        // Keyed on Unit, so it runs once when this destination enters composition, with the
        // listingDetails seen at that moment; a listing that loads later does not rerun it.
        LaunchedEffect(Unit) { cacheListingMedia(mediaViewModel, listingDetails) }

        val mediaState: MediaContract.State = mediaViewModel.uiState.value
        val photos: List<MediaItem>? = mediaState.categoryMap[AttachmentCategory.PHOTO]
        // With no photo category or an empty list, the thumbnail stays null.
        val photoUrl: String? = photos?.firstOrNull()?.uri

        // availableUnitCount adds up units across all models of the first group, e.g. models with
        // 3 and 2 units give 5.
        val overview: ListingOverview = if (listingDetails != null) {
            ListingOverview(
                listingKey = listingDetails.listingKey,
                name = listingDetails.name,
                address = listingDetails.address,
                thumbnailUrl = photoUrl,
                rentRange = listingDetails.rentRange,
                bedRange = listingDetails.bedRange,
                allInPrice = listingDetails.allInPrice,
                standardLeaseTerm = listingDetails.leaseTerm,
                availableUnitCount = modelsWithUnits?.sumOf { it.units.size } ?: 0,
                managementCompany = listingDetails.managementCompany?.companyId,
                locationState = listingDetails.address?.state,
                specialOffer = listingDetails.specialOffer
            )
        } else {
            // Used while no listing is loaded, so the pricing screen still gets an overview
            // object.
            ListingOverview()
        }

        val pricingDetailsViewModel: PricingDetailsViewModel =
            backStackEntry.viewModel(navController = navController, source = ViewModelSource.Parent)

        val context: Context = LocalContext.current
        // The key is compared by equality, so when a new overview differs from the last one, for
        // instance once the first photo arrives and thumbnailUrl changes, the running effect is
        // cancelled and initPricingDetails runs again.
        LaunchedEffect(overview) {
            initPricingDetails(
                viewModel = pricingDetailsViewModel,
                user = user,
                listingOverview = overview,
                listingDetail = listingDetails,
                currentUnit = currentUnit,
                listingHomeUiState = listingHomeState
            )
        }

        // Does nothing until a listing is loaded.
        val onApplyClick: (String) -> Unit = { unitKey ->
            if (listingDetails != null) {
                // If the key matches no unit, the ListingInfo fields taken from the unit fall back
                // to empty strings or null, but the raw unitKey still goes into the intent.
                val unit: ListingRental? = listingDetails.getUnitDetails(unitKey)
                val listingInfo = ListingInfo(
                    listingDetails.name,
                    listingDetails.address.addressLineOne,
                    listingDetails.address.addressLineTwo,
                    listingDetails.mainImageUrl.orEmpty(),
                    if (unit != null) getFormattedBedAndBath(unit).orEmpty() else "",
                    listingDetails.listingKey,
                    unit?.unitKey,
                    0,
                    unit?.unitNumber.orEmpty(),
                    unit?.modelKey.orEmpty(),
                    listingDetails.listingType.value,
                    Listing(),
                    null,
                    false,
                    null,
                    unit?.beds,
                    unit?.baths
                )
                // The listing_info extra only compiles if ListingInfo is Parcelable or
                // Serializable.
                val intent = Intent(context, OnlineLeasingActivity::class.java).apply {
                    putExtra("listing_key", listingDetails.listingKey)
                    putExtra("unit_key", unitKey)
                    putExtra("listing_info", listingInfo)
                }
                context.startActivity(intent)
            }
        }

        // The phone string is parsed as a URI and opened with ACTION_VIEW; a null phone gives an
        // intent with no data.
        val onPhoneClick: (String?) -> Unit = { phone ->
            val intent = Intent(Intent.ACTION_VIEW, phone?.let { Uri.parse(it) })
            context.startActivity(intent)
        }

        // Back and schedule tour go straight to the caller's callbacks; send message is routed by
        // the branch below.
        PricingDetailsScreen(
            pricingDetailsViewModel = pricingDetailsViewModel,
            onNavigateToUnitApply = onNavigateToUnitApply,
            onApplyClick = onApplyClick,
            onPhoneClick = onPhoneClick,
            onBackClick = onExit,
            onSendMessageClick = { modelKey, modelName, unitKey, unitNumber, beds, baths ->
                val isLeadForm =
                    UserSession.getFlagBoolValue(FeatureFlag.LEAD_FORM) ?: false
                if (isLeadForm && listingDetails != null) {
                    // Taken only when the lead form flag is on and a listing is loaded. A missing
                    // flag counts as off.
                    with(LeadFormNavigation) {
                        // Called inside LeadFormNavigation's scope so its NavController extension
                        // resolves; the source page is always PropertyProfile and no profile
                        // parameters are sent.
                        navController.navigateToLeadForm(
                            sourcePageType = ClickThroughPageType.PropertyProfile,
                            listingDetail = listingDetails,
                            profileParameters = null,
                            unitKey = unitKey,
                            unitNumber = unitNumber,
                            modelKey = modelKey,
                            modelName = modelName,
                            beds = beds,
                            baths = baths,
                        )
                    }
                } else {
                    // Passes the six values to the caller unchanged, nulls included.
                    onSendMessageClick.invoke(
                        modelKey,
                        modelName,
                        unitKey,
                        unitNumber,
                        beds,
                        baths
                    )
                }
            },
            onScheduleTourClick = onTourClick
        )
    }
}
