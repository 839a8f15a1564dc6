/*
 * Renders the fee-disclaimer block of a lazy list. A non-null propertyFeeDisclaimer takes
 * precedence. Only when it is null does managementCompany choose between FeesDisclaimerSection and
 * NonGSFeeDisclaimerSection. In every branch, DisclaimerForColorado is added when locationState
 * equals "CO", and FootNote is always drawn last.
 */
package com.pellatia.mobile.android.feature.listingprofile.unitdetail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.pellatia.mobile.android.R
import com.pellatia.sharedcompose.ui.components.PropertyFeeDisclaimerSection

@Suppress("CyclomaticComplexMethod")
internal class FeeDisclaimerItem(
    private val propertyFeeDisclaimer: String?,
    private val locationState: String?,
    private val managementCompany: Int?
) {

    @Composable
    fun LazyItemScope.invoke() {
        // In this branch managementCompany is never consulted, even when it equals
        // MGMT_COMPANY_GS.
        if (propertyFeeDisclaimer != null) {
            PropertyFeeDisclaimerSection(
                title = stringResource(R.string.pricing_details_property_fee_disclaimer),
                disclaimer = propertyFeeDisclaimer,
            )
            // The comparison is exact and case-sensitive, so "co" or a null locationState skips
            // the Colorado disclaimer.
            if (locationState == "CO") {
                DisclaimerForColorado()
            }
            FootNote()
        } else {
            when (managementCompany) {
                UnitOrModelDetailContact.MGMT_COMPANY_GS -> {
                    // A null locationState reaches FeesDisclaimerSection as an empty string.
                    FeesDisclaimerSection(locationState = locationState.orEmpty())
                    if (locationState == "CO") {
                        DisclaimerForColorado()
                    }
                    FootNote()
                }
                // This branch draws the same sequence as else. A null managementCompany or any
                // other value falls to else.
                UnitOrModelDetailContact.MGMT_COMPANY_UDR -> {
                    NonGSFeeDisclaimerSection()
                    if (locationState == "CO") {
                        DisclaimerForColorado()
                    }
                    FootNote()
                }
                else -> {
                    NonGSFeeDisclaimerSection()
                    if (locationState == "CO") {
                        DisclaimerForColorado()
                    }
                    FootNote()
                }
            }
        }
    }
}
