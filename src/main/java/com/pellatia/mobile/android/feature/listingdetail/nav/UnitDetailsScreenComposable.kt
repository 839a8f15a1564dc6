/*
 * Builds the destination content for a single unit's details screen inside the listing detail
 * navigation graph. Each composition reads the unit key and model key from the back stack entry's
 * route and looks the unit up in the ListingDetail. It hands the converted details to a
 * Koin-created UnitDetailsViewModel. A MediaViewModel is scoped to a chosen store owner and seeded
 * once with the unit as its user. The screen's callbacks then lead to other
 * ListingDetailDestination routes, the lead form, caller-supplied handlers, or
 * OnlineLeasingActivity.
 */
package com.pellatia.mobile.android.feature.listingdetail.nav

import android.content.Intent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.toRoute
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.feature.common.ViewModelSource
import com.pellatia.mobile.android.feature.common.getFormattedBedAndBath
import com.pellatia.mobile.android.feature.common.getUnitDetails
import com.pellatia.mobile.android.feature.dynamicleadform.nav.LeadFormNavigation
import com.pellatia.mobile.android.feature.listingdetail.model.User
import com.pellatia.mobile.android.feature.listingdetail.ui.media.MediaViewModel
import com.pellatia.mobile.android.feature.listingdetail.ui.unitdetails.UnitDetailsScreen
import com.pellatia.mobile.android.feature.listingdetail.ui.unitdetails.UnitDetailsViewModel
import com.pellatia.mobile.android.feature.listingdetail.ui.unitdetails.pricingdetails.toUnitDetails
import com.pellatia.mobile.android.models.al.ClickThroughPageType
import com.pellatia.onlineleasing.OnlineLeasingActivity
import com.pellatia.onlineleasing.ecom.models.Listing
import com.pellatia.onlineleasing.ecom.models.ListingInfo
import com.pellatia.repository.authentication.models.FeatureFlag
import com.pellatia.repository.authentication.models.UserSession
import com.pellatia.shared.models.listing.AttachmentCategory
import com.pellatia.shared.models.listing.ListingDetail
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The returned lambda is what a composable destination runs, and it needs the entry's route to
 * decode as UnitDetailsScreen. The first tab shown is the view model's selectedTab when it is set,
 * otherwise the route's selected value. Tour clicks are forwarded with a null unit number, beds or
 * baths turned into empty strings. onApplyClick is remembered, so it is rebuilt only when
 * onUnitApplyClick or the unit number changes.
 */
@Suppress("LongMethod")
internal fun unitDetailsScreenComposable(
    listingDetail: ListingDetail,
    navController: NavController,
    onExit: () -> Unit,
    onTourClick: (
        modelKey: String,
        modelName: String,
        unitKey: String,
        unitNumber: String,
        beds: String,
        baths: String
    ) -> Unit,
    onUnitApplyClick: (
        unitKey: String,
        unitNumber: String,
        isLeadFormEnabled: Boolean,
        isAptiqUser: Boolean
    ) -> Unit,
    onSendMessageClick: (
        modelKey: String?,
        modelName: String?,
        unitKey: String?,
        unitNumber: String?,
        beds: String?,
        baths: String?
    ) -> Unit
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { navBackStackEntry ->
    val context = LocalContext.current
    val route = navBackStackEntry.toRoute<ListingDetailDestination.UnitDetailsScreen>()
    val modelKey = route.modelKey
    val unitKey = route.unitKey
    val unitDetails = listingDetail.getUnitDetails(unitKey)

    val unitDetailsViewModel = koinViewModel<UnitDetailsViewModel> {
        // If getUnitDetails finds no unit for the route's key, the safe call passes null as the
        // view model parameter. The other fields, such as fee transparency and all-in price, come
        // from the ListingDetail itself.
        parametersOf(unitDetails?.toUnitDetails(
            listingKey = listingDetail.listingKey,
            managementCompany = listingDetail.managementCompany?.companyId,
            specialOffer = listingDetail.specialOffer,
            locationState = listingDetail.address.state,
            hasFeeTransparency = listingDetail.hasFeeTransparency,
            allInPrice = listingDetail.allInPrice
        ))
    }

    // The media view model lives on the current entry, or on the previous one when requested
    val viewModelSourceForMedia: ViewModelSource = ViewModelSource.New
    val mediaViewModelStoreOwner = remember(viewModelSourceForMedia) {
        // LastEntry scopes the media view model to the previous back stack entry, so a
        // MediaViewModel already held by that entry is reused here. The elvis falls back to the
        // current entry when there is no previous one. The chosen owner is remembered for each
        // source value.
        when (viewModelSourceForMedia) {
            ViewModelSource.New -> navBackStackEntry
            ViewModelSource.LastEntry -> navController.previousBackStackEntry
            else -> navBackStackEntry
        } ?: navBackStackEntry
    }
    val mediaViewModel: MediaViewModel = koinViewModel(
        viewModelStoreOwner = mediaViewModelStoreOwner
    )

    val continueShopping: () -> Unit = {
        if (!modelKey.isNullOrEmpty()) {
            // A non-empty modelKey in the route pops only this entry and returns to the screen
            // below it. A null or empty modelKey hands leaving to the caller's onExit.
            navController.popBackStack()
        } else {
            onExit()
        }
    }

    val unitNumber = unitDetails?.unitNumber.orEmpty()

    val unit = User.Unit(
        listingKey = listingDetail.listingKey,
        key = unitKey,
        name = unitDetails?.unitNumber
    )

    val title = stringResource(R.string.unit_num_details_title, unitNumber)

    val onTabSelected = unitDetailsViewModel.uiState.value.selectedTab ?: route.selected

    LaunchedEffect(key1 = Unit) {
        // Keyed on Unit, this runs once while the screen stays in composition, passing the unit
        // and the listing to the media view model.
        setUnitUserOnMedia(mediaViewModel, unit, listingDetail)
    }

    val onItemClick: (AttachmentCategory) -> Unit = { categoryClicked ->
        navController.navigate(
            route = ListingDetailDestination.MediaScreen(
                title = title,
                user = unit,
                initialMediaCategory = categoryClicked
            )
        )
    }

    val onApplyClick: (
        unitKey: String,
        isLeadFormEnabled: Boolean,
        isAptiqUser: Boolean
    ) -> Unit = remember(onUnitApplyClick, unitNumber) {
        { unitKey, isLeadFormEnabled, isAptiqUser ->
            onUnitApplyClick(
                unitKey,
                unitNumber,
                isLeadFormEnabled,
                isAptiqUser
            )
        }
    }

    val onSendMessageClickHandler: (
        modelKey: String?,
        modelName: String?,
        unitKey: String?,
        unitNumber: String?,
        beds: String?,
        baths: String?
    ) -> Unit = { modelKey, modelName, unitKey, unitNumber, beds, baths ->
        val isLeadFormEnabled =
            UserSession.getFlagBoolValue(FeatureFlag.LEAD_FORM) ?: false
        if (isLeadFormEnabled) {
            // A null LEAD_FORM flag is treated as off. The with block brings LeadFormNavigation's
            // navigateToLeadForm extension into scope for the NavController.
            with(LeadFormNavigation) {
                // The third argument is passed as null, and the model and unit values come from
                // the click rather than from the route.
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
            // With the lead form off, the caller's handler gets the six clicked values unchanged,
            // nulls included.
            onSendMessageClick(
                modelKey,
                modelName,
                unitKey,
                unitNumber,
                beds,
                baths
            )
        }
    }

    UnitDetailsScreen(
        initialSelectedTab = onTabSelected,
        viewModel = unitDetailsViewModel,
        mediaViewModel = mediaViewModel,
        onBackClick = continueShopping,
        onMediaClick = onItemClick,
        onApplyClick = onApplyClick,
        onTourClick = { tourModelKey, tourModelName, tourUnitKey, tourUnitNumber, beds, baths ->
            onTourClick(tourModelKey, tourModelName, tourUnitKey, tourUnitNumber.orEmpty(), beds.orEmpty(), baths.orEmpty())
        },
        onSendMessageClick = onSendMessageClickHandler,
        onNavigateToVideoPlayer = { key ->
            navController.navigate(
                route = ListingDetailDestination.VideoPlayerScreen(key)
            )
        },
        onNavigateToVirtualTour = { _, url ->
            navController.navigate(
                route = ListingDetailDestination.VirtualTourScreen(unit, url)
            )
        },
        onNavigateToCostCalculator = { key, uk ->
            navController.navigate(
                route = ListingDetailDestination.PricingDetailsScreen(unit, key, uk)
            )
        },
        onNavigateToOnlineLeasing = { unitKey ->
            val unit = listingDetail.getUnitDetails(unitKey)
            val info = ListingInfo(
                propertyName = listingDetail.name,
                addressLineOne = listingDetail.address.addressLineOne,
                addressLineTwo = listingDetail.address.addressLineTwo,
                imageUrl = listingDetail.mainImageUrl.orEmpty(),
                listingBedBathArea = unit?.let { getFormattedBedAndBath(it) }.orEmpty(),
                listingKey = listingDetail.listingKey,
                unitKey = unit?.unitKey,
                depositAmount = 0,
                unitNumber = unit?.unitNumber.orEmpty(),
                modelKey = unit?.modelKey.orEmpty(),
                listingType = listingDetail.listingType.value,
                listing = Listing(),
                applicationKey = null,
                isFromPlacard = false,
                listingPriceRangeAndBedsRange = null,
                beds = unit?.beds,
                baths = unit?.baths
            )
            val intent = Intent(context, OnlineLeasingActivity::class.java).apply {
                // The key passed to this callback, not the route's unitKey, picks the unit put in
                // the extras. The ListingInfo goes under listing_info with depositAmount fixed at
                // 0, a default Listing() and a null application key. When no unit matches, the
                // bed-bath text, unit number and model key become empty strings.
                putExtra("listing_key", listingDetail.listingKey)
                putExtra("unit_key", unitKey)
                putExtra("listing_info", info)
            }
            context.startActivity(intent)
        }
    )
}
