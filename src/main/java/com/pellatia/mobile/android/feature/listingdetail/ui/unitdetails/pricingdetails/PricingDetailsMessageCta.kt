/*
 * Registers MessageCta.Unit on the bottom CTA bar; its click handler passes the unit's keys,
 * names, beds and baths to onSendMessageClick.
 */
package com.pellatia.mobile.android.feature.listingdetail.ui.unitdetails.pricingdetails

import com.pellatia.mobile.android.feature.listingdetail.model.MessageCta
import com.pellatia.mobile.android.feature.listingdetail.model.UnitDetails
import com.pellatia.mobile.android.feature.listingdetail.ui.ctalayout.BottomCtaBarState

internal fun addPricingDetailsMessageCta(
    unit: UnitDetails?,
    ctaBarState: BottomCtaBarState,
    onSendMessageClick: (
        modelKey: String?,
        modelName: String?,
        unitKey: String,
        unitName: String?,
        beds: String?,
        baths: String?,
    ) -> Unit,
) {
    // A null unit leaves the bar unchanged.
    unit?.let {
        ctaBarState.addOrReplaceCtaItem(MessageCta.Unit) {
            // The arguments are positional, and unitNumber goes into the unitName slot, so their
            // order must match the lambda's parameters: model key, model name, unit key, unit
            // name, beds, baths.
            onSendMessageClick.invoke(
                it.modelKey,
                it.modelName,
                it.unitKey,
                it.unitNumber,
                it.beds,
                it.baths,
            )
        }
    }
}
