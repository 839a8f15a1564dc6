/*
 * Sends a single OnInit event when invoked from a coroutine, carrying the unit and model keys,
 * listing detail, fees and policy, and lease-term URL captured at construction.
 */
package com.pellatia.mobile.android.feature.listingprofile.unitdetail

import com.pellatia.shared.models.listing.FeesAndPolicy
import com.pellatia.shared.models.listing.ListingDetail

import kotlinx.coroutines.CoroutineScope

class UnitDetailsInitEffect(
    private val onEventSent: (UnitOrModelDetailContact.Event) -> Unit,
    private val unitKey: String?,
    private val modelKey: String?,
    private val listingDetail: ListingDetail,
    private val feesAndPolicy: FeesAndPolicy,
    private val urlForLeaseTerm: String
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Either key may be null, and both are passed through as given, in the same order as the
        // constructor parameters.
        onEventSent(
            UnitOrModelDetailContact.Event.OnInit(
                unitKey,
                modelKey,
                listingDetail,
                feesAndPolicy,
                urlForLeaseTerm
            )
        )
    }
}
