/*
 * Defines the typed navigation targets of the listing detail feature, each carrying the arguments
 * its screen needs as properties. Graph entries and their matching screen entries declare the same
 * fields, such as MediaGraph and MediaScreen, so the arguments used to enter a nested graph can be
 * repeated for its start screen. The sealed interface limits destinations to the classes declared
 * here. Because every class is @Serializable, each property type, including User and the lead form
 * parameter classes, must itself be serializable by kotlinx.serialization.
 */
package com.pellatia.mobile.android.feature.listingdetail.nav

import com.pellatia.mobile.android.feature.dynamicleadform.nav.LeadAnalyticsParams
import com.pellatia.mobile.android.feature.dynamicleadform.nav.LeadFormSourceContext
import com.pellatia.mobile.android.feature.dynamicleadform.nav.ListingInfoParams
import com.pellatia.mobile.android.feature.dynamicleadform.nav.UnitParams
import com.pellatia.mobile.android.feature.listingdetail.model.User
import com.pellatia.mobile.android.feature.listingdetail.ui.unitdetails.UnitDetailsContract
import com.pellatia.shared.models.listing.AttachmentCategory
import com.pellatia.sharedcompose.ui.base.UiDestination
import kotlinx.serialization.Serializable

@Serializable
sealed interface ListingDetailDestination : UiDestination {
    /**
     * modelKey is required here, while the unit details destinations accept a null modelKey
     * alongside a required unitKey.
     */
    @Serializable
    data class MainGraph(
        val modelKey: String,
    ) : ListingDetailDestination

    // Main Destinations
    @Serializable
    data class UnitDetailsGraph(
        val modelKey: String?,
        val unitKey: String,
        val selected: UnitDetailsContract.UnitDetailsTab = UnitDetailsContract.UnitDetailsTab.UNIT_DETAILS,
    ) : ListingDetailDestination

    /**
     * Repeats UnitDetailsGraph field for field; if the caller omits selected, the UNIT_DETAILS tab
     * is used.
     */
    @Serializable
    data class UnitDetailsScreen(
        val modelKey: String?,
        val unitKey: String,
        val selected: UnitDetailsContract.UnitDetailsTab = UnitDetailsContract.UnitDetailsTab.UNIT_DETAILS,
    ) : ListingDetailDestination

    @Serializable
    data class FloorPlanDetailsScreen(
        val modelKey: String,
    ) : ListingDetailDestination

    /**
     * unitParams defaults to null, so the lead form can be opened for a listing without any unit
     * context.
     */
    @Serializable
    data class DynamicLeadFormScreen(
        val sourceContext: LeadFormSourceContext,
        val listingInfo: ListingInfoParams,
        val analyticsParams: LeadAnalyticsParams,
        val unitParams: UnitParams? = null,
    ) : ListingDetailDestination

    // Media Gallery Flow Destinations
    @Serializable
    data class MediaGraph(
        val title: String,
        val user: User,
        val initialMediaCategory: AttachmentCategory? = null,
    ) : ListingDetailDestination

    /**
     * A null initialMediaCategory, the default, means no starting category is passed.
     */
    @Serializable
    data class MediaScreen(
        val title: String,
        val user: User,
        val initialMediaCategory: AttachmentCategory? = null,
    ) : ListingDetailDestination

    @Serializable
    data class VideoPlayerScreen(
        val initialItemKey: String,
    ) : ListingDetailDestination

    /**
     * initialPage is a plain Int and nothing here checks it against the size of the category's
     * media.
     */
    @Serializable
    data class PhotoGalleryScreen(
        val mediaCategory: AttachmentCategory,
        val initialPage: Int,
    ) : ListingDetailDestination

    // Pricing Details Flow Destinations
    @Serializable
    data class UnitPricingDetailsGraph(
        val user: User?,
        val currentPlan: String?,
        val currentUnit: String?,
    ) : ListingDetailDestination

    /**
     * All three fields are nullable, so this destination can be built with no user, plan or unit.
     */
    @Serializable
    data class PricingDetailsScreen(
        val user: User?,
        val currentPlan: String?,
        val currentUnit: String?,
    ) : ListingDetailDestination

    // Virtual Tour Flow Destinations
    @Serializable
    data class VirtualTourGraph(
        val user: User,
        val uri: String,
        val isExterior: Boolean = false,
    ) : ListingDetailDestination

    /**
     * isExterior defaults to false unless the caller sets it.
     */
    @Serializable
    data class VirtualTourScreen(
        val user: User,
        val uri: String,
        val isExterior: Boolean = false,
    ) : ListingDetailDestination
}
