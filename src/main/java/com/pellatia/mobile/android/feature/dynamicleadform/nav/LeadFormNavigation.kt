/*
 * Builds the arguments for the dynamic lead form and navigates there from a NavController.
 * navigateToLeadForm splits its inputs into four groups: source context, listing info, analytics,
 * and optional unit data. Each group is built by one of the create helpers, and all four are
 * passed together in a single DynamicLeadFormScreen destination. The object holds no state, so
 * each helper can also be called on its own. Along the way, missing optional values become empty
 * strings, a zero ad level, or a null unit group.
 */
package com.pellatia.mobile.android.feature.dynamicleadform.nav

import androidx.navigation.NavController
import com.pellatia.mobile.android.feature.listingdetail.nav.ListingDetailDestination
import com.pellatia.mobile.android.helpers.ListingProfileParameters
import com.pellatia.mobile.android.models.al.ClickThroughPageType
import com.pellatia.mobile.android.util.LeadFormAnalytics
import com.pellatia.shared.ListingAdLevel
import com.pellatia.shared.models.listing.ListingDetail
import com.pellatia.shared.utils.LeadUtil

@Suppress("detekt:TooManyFunctions")
object LeadFormNavigation {

    fun NavController.navigateToLeadForm(
        sourcePageType: ClickThroughPageType,
        listingDetail: ListingDetail,
        profileParameters: ListingProfileParameters?,
        unitKey: String? = null,
        unitNumber: String? = null,
        modelKey: String? = null,
        modelName: String? = null,
        beds: String? = null,
        baths: String? = null,
        isFromTour: Boolean = false,
        location: String = LeadFormAnalytics.location,
    ) {
        val context = createSourceContext(
            sourcePageType = sourcePageType,
            location = location,
            phoneNumber = listingDetail.phoneNumber,
            isFromTour = isFromTour,
        )

        val listing = createListingInfoParams(listingDetail)

        val analytics = createAnalyticsParams(
            screenHost = when (sourcePageType) {
                ClickThroughPageType.ResultListPlacard,
                ClickThroughPageType.ResultListPlacardFavorite,
                ClickThroughPageType.MapPlacard,
                ClickThroughPageType.MapPlacardFavorite -> "results_lead_form"

                ClickThroughPageType.ContactedPlacard -> "contacted_listings_lead_form"

                else -> "property_profile_lead_form"
            },
            label = LeadUtil.getLeadLabelForScreenHost(
                when (sourcePageType) {
                    ClickThroughPageType.ResultListPlacard,
                    ClickThroughPageType.ResultListPlacardFavorite,
                    ClickThroughPageType.MapPlacard,
                    ClickThroughPageType.MapPlacardFavorite -> "results_lead_form"

                    ClickThroughPageType.ContactedPlacard -> "contacted_listings_lead_form"

                    else -> "property_profile_lead_form"
                },
            )!!,
            listingKey = listingDetail.listingKey,
            adLevel = profileParameters?.adLevel,
            position = profileParameters?.position,
        )

        val unit = createUnitParams(unitKey, unitNumber, modelKey, modelName, beds, baths)

        this.navigate(
            ListingDetailDestination.DynamicLeadFormScreen(
                sourceContext = context,
                listingInfo = listing,
                analyticsParams = analytics,
                unitParams = unit,
            ),
        )
    }

    fun createSourceContext(
        sourcePageType: ClickThroughPageType,
        location: String,
        phoneNumber: String?,
        isFromTour: Boolean,
    ): LeadFormSourceContext =
        LeadFormSourceContext(
            sourcePageType = sourcePageType.name,
            location = location,
            phoneNumber = phoneNumber,
            isFromTour = isFromTour,
        )

    fun createListingInfoParams(listingDetail: ListingDetail): ListingInfoParams =
        ListingInfoParams(
            listingKey = listingDetail.listingKey,
            name = listingDetail.name,
            addressLineOne = listingDetail.address.addressLineOne,
            addressLineTwo = listingDetail.address.addressLineTwo ?: "",
            mainImageUrl = listingDetail.mainImageUrl ?: "",
            phoneNumber = listingDetail.phoneNumber,
            listingType = listingDetail.listingType.value,
            companyId = listingDetail.managementCompany?.companyId?.toString(),
        )

    fun createAnalyticsParams(
        screenHost: String,
        label: String,
        listingKey: String,
        adLevel: ListingAdLevel?,
        position: Int?,
    ): LeadAnalyticsParams = LeadAnalyticsParams(
        screenHost = screenHost,
        label = label,
        listingKey = listingKey,
        adLevel = adLevel?.value ?: 0,
        position = position,
    )

    fun createUnitParams(
        unitKey: String?,
        unitNumber: String?,
        modelKey: String?,
        modelName: String?,
        beds: String?,
        baths: String?,
    ): UnitParams? =
        if (unitKey != null || modelKey != null) {
            UnitParams(
                unitKey = unitKey,
                unitNumber = unitNumber,
                modelKey = modelKey,
                modelName = modelName,
                beds = beds,
                baths = baths,
            )
        } else {
            null
        }

}
