/*
 * Tells Koin how to build the listing detail screens' objects. The two repositories are
 * singletons, shared by every consumer. Each view model is a factory, so every injection builds a
 * new instance. View models that need screen data read it from the parameters the caller supplies
 * when injecting. The data comes as one params object, by type or by position, so callers must
 * pass exactly the shape each factory reads.
 */
package com.pellatia.mobile.android.feature.listingdetail.di

import com.pellatia.mobile.android.feature.dynamicleadform.nav.LeadAnalyticsParams
import com.pellatia.mobile.android.feature.dynamicleadform.nav.LeadFormSourceContext
import com.pellatia.mobile.android.feature.dynamicleadform.nav.ListingInfoParams
import com.pellatia.mobile.android.feature.dynamicleadform.nav.UnitParams
import com.pellatia.mobile.android.feature.dynamicleadform.ui.DynamicLeadFormViewModel
import com.pellatia.mobile.android.feature.listingdetail.data.MediaRepository
import com.pellatia.mobile.android.feature.listingdetail.data.UnitMapRepository
import com.pellatia.mobile.android.feature.listingdetail.model.UnitDetails
import com.pellatia.mobile.android.feature.listingdetail.ui.applyleadform.ApplyLeadFormViewModel
import com.pellatia.mobile.android.feature.listingdetail.ui.floorplandetails.FloorPlanDetailsParams
import com.pellatia.mobile.android.feature.listingdetail.ui.floorplandetails.FloorPlanDetailsViewModel
import com.pellatia.mobile.android.feature.listingdetail.ui.home.ListingHomeViewModel
import com.pellatia.mobile.android.feature.listingdetail.ui.media.MediaViewModel
import com.pellatia.mobile.android.feature.listingdetail.ui.unitdetails.UnitDetailsViewModel
import com.pellatia.mobile.android.feature.listingdetail.ui.unitdetails.pricingdetails.PricingDetailsViewModel
import com.pellatia.mobile.android.feature.listingdetail.ui.unitdetails.unitmap.UnitMapViewModel
import org.koin.dsl.module

val listingDetailModule = module {

    // Built lazily on first request, then reused for the container's lifetime.
    single { MediaRepository() }
    single { UnitMapRepository() }

    // The caller must pass a FloorPlanDetailsParams, whose fields map one to one onto the
    // constructor.
    factory { (params: FloorPlanDetailsParams) ->
        FloorPlanDetailsViewModel(
            listingKey = params.listingKey,
            allInPrice = params.allInPrice,
            listingRental = params.listingRental,
            availableUnits = params.availableUnits,
            unAvailableUnits = params.unAvailableUnits,
            pmcId = params.pmcId
        )
    }

    factory {
        // getOrNull yields null when no UnitDetails was passed, so this view model can also be
        // injected with no parameters.
        UnitDetailsViewModel(
            unitDetails = it.getOrNull<UnitDetails>(),
            unitMapRepository = get()
        )
    }

    factory { MediaViewModel(get()) }

    factory { PricingDetailsViewModel() }

    // Both arguments are resolved by type from the container, so those types must be registered in
    // some loaded module.
    factory { ListingHomeViewModel(get(), get()) }

    // The apply sheet passes its parameters by position, in this order.
    factory {
        // Indexes are not matched to names, so two same-typed entries passed in the wrong order go
        // unnoticed.
        ApplyLeadFormViewModel(
            listingKey = it.get(0),
            unitNumber = it.get(1),
            unitKey = it.get(2),
            modelKey = it.get(3),
            modelName = it.get(4),
            speciality = it.get(5),
            isSpecialityEnabled = it.get(6),
            hasCredit = it.get(7),
            selectedUnitBeds = it.get(8),
            selectedUnitBaths = it.get(9)
        )
    }

    factory {
        // The three required parameters are found by type, so their order in the call does not
        // matter; UnitParams may be omitted.
        DynamicLeadFormViewModel(
            sourceContext = it.get<LeadFormSourceContext>(),
            listingInfo = it.get<ListingInfoParams>(),
            analyticsParams = it.get<LeadAnalyticsParams>(),
            unitParams = it.getOrNull<UnitParams>()
        )
    }

    factory {
        UnitMapViewModel(
            repository = get()
        )
    }
}
