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
 * Builds the content of the unit details destination. modelKey and unitKey are read from the route
 * of each back stack entry.
 */
@Suppress("LongMethod")
internal fun unitDetailsScreenComposable(
    listingDetail: ListingDetail,
    navController: NavController,
    onExit: () -> Unit,
    onTourClick: (
        isInPerson: String,
        leadFormRequestTypeId: String,
        propertyName: String,
        isLeadFormsEnabled: String,
        userEmail: String,
        utmData: String
    ) -> Unit,
    onUnitApplyClick: (
        unitKey: String,
        unitNumber: String,
        isLeadFormEnabled: Boolean,
        isAptiqUser: Boolean
    ) -> Unit,
    onSendMessageClick: (
        utmData: String?,
        clickThroughListingsRatings: String?,
        listingLocation: String?,
        rentals: String?,
        specials: String?,
        lyl: String?
    ) -> Unit
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { navBackStackEntry ->
    val context = LocalContext.current
    val route = navBackStackEntry.toRoute<ListingDetailDestination.UnitDetailsScreen>()
    val modelKey = route.modelKey
    val unitKey = route.unitKey
    val unitDetails = listingDetail.getUnitDetails(unitKey)

    val unitDetailsViewModel = koinViewModel<UnitDetailsViewModel> {
        // When unitKey matches no unit of the listing, the view model receives null as its
        // parameter.
        parametersOf(unitDetails?.toUnitDetails(
            listingId = listingDetail.listingKey,
            companyId = listingDetail.managementCompany?.companyId,
            specialOffer = listingDetail.specialOffer,
            state = listingDetail.address.state,
            hasFeeTransparency = listingDetail.hasFeeTransparency,
            allInPrice = listingDetail.allInPrice
        ))
    }

    // The media view model lives on the current entry, or on the previous one when requested
    val viewModelSourceForMedia: ViewModelSource = ViewModelSource.New
    val mediaViewModelStoreOwner = remember(viewModelSourceForMedia) {
        // If there is no previous entry, the current one is used, so the owner is never null.
        // Because the source is fixed to New, the media view model is scoped to this entry.
        when (viewModelSourceForMedia) {
            ViewModelSource.New -> navBackStackEntry
            ViewModelSource.LastEntry -> navController.previousBackStackEntry
        } ?: navBackStackEntry
    }
    val mediaViewModel: MediaViewModel = koinViewModel(
        viewModelStoreOwner = mediaViewModelStoreOwner
    )

    val continueShopping: () -> Unit = {
        if (!modelKey.isNullOrEmpty()) {
            // When a model key is present, back pops one entry. When the key is null or empty, the
            // whole flow is left through onExit.
            navController.popBackStack()
        } else {
            onExit()
        }
    }

    val unitNumber = unitDetails?.unitNumber.orEmpty()

    val unit = User.Unit(
        listingKey = listingDetail.listingKey,
        unitKey = unitKey,
        unitNumber = unitDetails?.unitNumber
    )

    val title = stringResource(R.string.unit_num_details_title, unitNumber)

    val onTabSelected = unitDetailsViewModel.uiState.value.selectedTab ?: route.selected

    LaunchedEffect(key1 = Unit) {
        // Because it is keyed on Unit, this runs once when the destination enters composition. It
        // does not run again on recomposition, even if unit or listingDetail changes.
        mediaViewModel.initialize(unit, listingDetail)
    }

    val onItemClick: (AttachmentCategory) -> Unit = { categoryClicked ->
        navController.navigate(
            route = ListingDetailDestination.MediaScreen(
                title = title,
                unit = unit,
                category = categoryClicked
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
        utmData: String?,
        clickThroughListingsRatings: String?,
        listingLocation: String?,
        rentals: String?,
        specials: String?,
        lyl: String?
    ) -> Unit = { utmData, cTLR, listingLocation, rentals, specials, lyl ->
        val isLeadFormEnabled =
            UserSession.getFlagBoolValue(FeatureFlag.LEAD_FORM) ?: false
        if (isLeadFormEnabled) {
            // A missing LEAD_FORM flag counts as off, so the in-app lead form opens only when the
            // flag is explicitly true.
            with(LeadFormNavigation) {
                navController.navigateToLeadForm(
                    ClickThroughPageType.PropertyProfile,
                    listingDetail,
                    null,
                    listingLocation,
                    rentals,
                    utmData,
                    cTLR,
                    specials,
                    lyl,
                )
            }
        } else {
            // Otherwise the caller receives the same six values unchanged.
            onSendMessageClick(
                utmData,
                cTLR,
                listingLocation,
                rentals,
                specials,
                lyl
            )
        }
    }

    UnitDetailsScreen(
        selectedTabIndex = onTabSelected,
        unitDetailsViewModel = unitDetailsViewModel,
        mediaViewModel = mediaViewModel,
        onBack = continueShopping,
        onItemClick = onItemClick,
        onApplyClick = onApplyClick,
        onTourClick = onTourClick,
        onSendMessageClick = onSendMessageClickHandler,
        onVideoClick = { url ->
            navController.navigate(
                route = ListingDetailDestination.VideoPlayerScreen(url)
            )
        },
        onVirtualTourClick = { _, url ->
            navController.navigate(
                route = ListingDetailDestination.VirtualTourScreen(unit, url)
            )
        },
        onPricingDetailsClick = { key, uk ->
            navController.navigate(
                route = ListingDetailDestination.PricingDetailsScreen(unit, key, uk)
            )
        },
        onManagementCompanyApplyNowClick = { unitKey ->
            val unit = listingDetail.getUnitDetails(unitKey)
            val info = ListingInfo(
                name = listingDetail.name,
                address1 = listingDetail.address.addressLineOne,
                address2 = listingDetail.address.addressLineTwo,
                image = listingDetail.mainImageUrl.orEmpty(),
                description = unit?.let { getFormattedBedAndBath(it) }.orEmpty(),
                listingKey = listingDetail.listingKey,
                unitKey = unit?.unitKey,
                xmlResId = 0,
                unitNumber = unit?.unitNumber.orEmpty(),
                modelKey = unit?.modelKey.orEmpty(),
                listingType = listingDetail.listingType.value,
                listing = Listing(),
                btapId = null,
                isPlaceQueue = false,
                analyticsAction = null,
                beds = unit?.beds,
                baths = unit?.baths
            )
            val intent = Intent(context, OnlineLeasingActivity::class.java).apply {
                // This unitKey is the one passed by the click, not the route's unitKey, and info
                // is built from the unit it selects.
                putExtra("listing_key", listingDetail.listingKey)
                putExtra("unit_key", unitKey)
                putExtra("listing_info", info)
            }
            context.startActivity(intent)
        }
    )
}
