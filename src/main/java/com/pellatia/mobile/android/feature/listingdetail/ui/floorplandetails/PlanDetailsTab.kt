/*
 * Renders the plan details tab as a padded, top-aligned column: lease and deposit information
 * first, then one section per amenity group.
 */
package com.pellatia.mobile.android.feature.listingdetail.ui.floorplandetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.feature.listingdetail.ui.component.AmenityGroupSection
import com.pellatia.mobile.android.feature.listingdetail.ui.component.LeaseAndDepositInformation
import com.pellatia.mobile.android.feature.listingdetail.ui.floorplandetails.FloorPlanDetailsContract.LeaseTermDisplay
import com.pellatia.shared.models.listing.AmenityGroup

@Composable
internal fun PlanDetailsTab(
    leaseTermDisplay: LeaseTermDisplay,
    depositInformation: String?,
    amenities: List<AmenityGroup>,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A single term uses months both to pick the plural form and as the format argument, so 1
        // and 12 can get different wording; a range fills min then max; any other display yields
        // null.
        val leaseTerm = when (leaseTermDisplay) {
            is LeaseTermDisplay.SingleTerm -> pluralStringResource(
                id = R.plurals.lease_term_months,
                count = leaseTermDisplay.months,
                leaseTermDisplay.months,
            )
            is LeaseTermDisplay.TermRange -> stringResource(
                id = R.string.lease_term_range,
                leaseTermDisplay.min,
                leaseTermDisplay.max,
            )
            else -> null
        }
        // Receives a null leaseLength for any display other than the two term shapes, and the
        // deposit text unchanged.
        LeaseAndDepositInformation(
            leaseLength = leaseTerm,
            deposit = depositInformation,
        )

        // Sections follow list order; an empty list leaves only the lease and deposit block.
        amenities.forEach { amenity ->
            AmenityGroupSection(amenity)
        }
    }
}
