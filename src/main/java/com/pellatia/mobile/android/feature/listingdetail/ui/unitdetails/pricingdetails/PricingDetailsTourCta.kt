/*
 * For a non-null unit, registers TourCta.Unit on the bottom CTA bar; tapping it emits
 * OnUnitTourClicked with the unit's model key, model name, unit key and unit number.
 */
package com.pellatia.mobile.android.feature.listingdetail.ui.unitdetails.pricingdetails

import com.pellatia.mobile.android.feature.listingdetail.model.TourCta
import com.pellatia.mobile.android.feature.listingdetail.model.UnitDetails
import com.pellatia.mobile.android.feature.listingdetail.ui.ctalayout.BottomCtaBarState

internal fun addPricingDetailsTourCta(
    unit: UnitDetails?,
    ctaBarState: BottomCtaBarState,
    onEventSent: (event: PricingDetailsContract.Event) -> Unit,
) {
    // A null unit registers nothing, so no tour event can be sent.
    unit?.let {
        ctaBarState.addOrReplaceCtaItem(TourCta.Unit) {
            // Beds and baths are not passed here, and the click goes through the generic
            // onEventSent rather than a dedicated callback.
            onEventSent.invoke(
                PricingDetailsContract.Event.OnUnitTourClicked(
                    it.modelKey,
                    it.modelName,
                    it.unitKey,
                    it.unitNumber,
                ),
            )
        }
    }
}
