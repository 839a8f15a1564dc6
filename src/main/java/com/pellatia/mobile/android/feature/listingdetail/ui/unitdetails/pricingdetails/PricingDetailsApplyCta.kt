/*
 * When apply is allowed, finds the bar's existing apply entry and hands it back to
 * addOrReplaceCtaItem with a click handler that sends OnUnitApplyClicked.
 */
package com.pellatia.mobile.android.feature.listingdetail.ui.unitdetails.pricingdetails

import com.pellatia.mobile.android.feature.listingdetail.model.ApplyCta
import com.pellatia.mobile.android.feature.listingdetail.model.ListingCtaData
import com.pellatia.mobile.android.feature.listingdetail.ui.ctalayout.BottomCtaBarState

internal fun addPricingDetailsApplyCta(
    shouldShowApply: Boolean,
    ctaBarState: BottomCtaBarState,
    onEventSent: (event: PricingDetailsContract.Event) -> Unit,
) {
    if (shouldShowApply) {
        // ctaItems holds pairs; the first pair whose key is ApplyCta.Internal or ApplyCta.External
        // is used, otherwise the result is null.
        val applyCta: ListingCtaData? = ctaBarState.ctaItems.find { it.first == ApplyCta.Internal || it.first == ApplyCta.External }?.first

        // If no apply entry is found, nothing is added, so this function never creates an apply
        // entry itself.
        applyCta?.let { applyCtaItem ->
            ctaBarState.addOrReplaceCtaItem(applyCtaItem) {
                onEventSent.invoke(PricingDetailsContract.Event.OnUnitApplyClicked)
            }
        }
    }
}
