/*
 * Renders a listing unit's details as one padded, top-aligned column and holds no state of its
 * own. It first turns the lease term variant into display text, then draws the optional calculator
 * banner, a fixed gap, the lease and deposit block, the description and one section per amenity
 * group, in that order. The calculator button hands its click straight to the caller's callback.
 */
package com.pellatia.mobile.android.feature.listingdetail.ui.unitdetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.feature.listingdetail.ui.component.AmenityGroupSection
import com.pellatia.mobile.android.feature.listingdetail.ui.component.FloatingCalculatorBanner
import com.pellatia.mobile.android.feature.listingdetail.ui.component.LeaseAndDepositInformation
import com.pellatia.mobile.android.feature.listingdetail.ui.component.UnitDescription
import com.pellatia.mobile.android.feature.listingdetail.ui.unitdetails.UnitDetailsContract.LeaseTermDisplay
import com.pellatia.shared.models.listing.AmenityGroup
import com.pellatia.sharedcompose.ui.mortarcomponents.buttons.AptButton
import com.pellatia.sharedcompose.ui.mortarcomponents.buttons.ButtonSize
import com.pellatia.sharedcompose.ui.mortarcomponents.buttons.ButtonStyle
import com.pellatia.sharedcompose.ui.mortarcomponents.buttons.ButtonType

/** Unit details tab: optional cost calculator promo, lease and deposit info, description, and amenity sections. */
@Composable
fun UnitDetailsTab(
    showCostCalculator: Boolean,
    leaseTermDisplay: UnitDetailsContract.LeaseTermDisplay,
    deposit: String?,
    description: String?,
    amenityGroups: List<AmenityGroup>?,
    onStartCostCalculator: () -> Unit
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    )
    {
        // The computed text feeds LeaseAndDepositInformation below. For example, SingleTerm with
        // months = 12 passes 12 twice: once to pick the plural form and once as its format
        // argument. TermRange formats min and max into one string. Any other variant gives null,
        // which is passed on unchanged.
        val leaseTerm: String? = when (leaseTermDisplay) {
            is LeaseTermDisplay.SingleTerm ->
                pluralStringResource(R.plurals.lease_term_months, leaseTermDisplay.months, leaseTermDisplay.months)
            is LeaseTermDisplay.TermRange ->
                stringResource(R.string.lease_term_range, leaseTermDisplay.min, leaseTermDisplay.max)
            else -> null
        }

        // With no braces, only the banner depends on this flag.
        if (showCostCalculator)
            FloatingCalculatorBanner(
                title = stringResource(id = R.string.estimate_total_cost_text),
                desc = stringResource(id = R.string.estimate_total_cost_desc),
            ){
                // Nothing is done here on click; the event goes straight to onStartCostCalculator.
                AptButton(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_rent_calc),
                    text = stringResource(id = R.string.cost_calculator_text),
                    size = ButtonSize.Medium,
                    style = ButtonStyle.Secondary,
                    type = ButtonType.IconButton,
                    onClick = onStartCostCalculator,
                )
            }
        // This spacer sits outside the condition, so the 24 dp gap stays even when the banner is
        // hidden.
        Spacer(modifier = Modifier.height(24.dp))
        LeaseAndDepositInformation(leaseTerm, deposit)
        UnitDescription(description)

        // A null or empty list draws no amenity sections; otherwise each group gets one section,
        // in list order.
        amenityGroups?.forEach { amenityGroup ->
            AmenityGroupSection(amenityGroup)
        }
    }
}
