/*
 * Builds the floor plan tab for the selected unit or model. It derives display strings from
 * UnitOrModelDetails. It looks up attachments and amenities in the state maps by unitKey, falling
 * back to modelKey. It then passes everything to FloorPlanDetailsTab. Beds, baths and area are
 * joined with commas, skipping blanks, and "SF" in the area becomes " Sq Ft", so "850SF" shows as
 * "850 Sq Ft".
 */
package com.pellatia.mobile.android.feature.listingprofile.unitdetail

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.pellatia.mobile.android.R
import com.pellatia.shared.models.listing.AttachmentType
import com.pellatia.shared.models.listing.ListingDetail

class UnitDetailsFloorPlanContent(
    private val uiState: UnitOrModelDetailContact.State,
    private val selected: String?,
    private val selectedUnitOrModel: UnitOrModelDetailContact.UnitOrModelDetails?,
    private val listingDetail: ListingDetail
) {
    /**
     * The name falls back from the formatted unit number to the model name, then to address line
     * one, then to an empty string.
     */
    @Composable
    operator fun invoke() {

        // Loading shows while attachmentsMap has no entry for selected; any entry, even an empty
        // list, ends it.
        FloorPlanDetailsTab(
            isFetchingData = !uiState.attachmentsMap.containsKey(selected),
            name = selectedUnitOrModel?.unitNumber?.let { stringResource(R.string.unit_number).format(it) }
                ?: selectedUnitOrModel?.modelName ?: selectedUnitOrModel?.address?.addressLineOne ?: "",
            rentRange = (if (!selectedUnitOrModel?.unitKey.isNullOrEmpty()) {
                // Units show only the low end of the range, so "$1,200 - $1,500" becomes "$1,200";
                // models keep the full range.
                selectedUnitOrModel?.rentRange?.substringBefore("-")?.trim()
            } else {
                selectedUnitOrModel?.rentRange
            }).let {
                // Pricing type "2" wraps the rent in the per-person string resource.
                if (selectedUnitOrModel?.rentPricingType == "2") {
                    stringResource(R.string.rent_per_person).format(it)
                } else {
                    it
                }
            } ?: "",
            info = listOfNotNull(
                selectedUnitOrModel?.beds?.takeIf { it.isNotBlank() },
                selectedUnitOrModel?.baths?.takeIf { it.isNotBlank() },
                selectedUnitOrModel?.area?.takeIf { it.isNotBlank() }?.replace("SF", " Sq Ft")
            ).joinToString(", "),
            floorPlanAttachments = uiState.attachmentsMap.getOrDefault(selectedUnitOrModel?.unitKey ?: selectedUnitOrModel?.modelKey, listOf())
                .filterNotNull()
                .filter { it.attachmentType == AttachmentType.FLOOR_PLAN.value },
            amenities = uiState.amenitiesMap.getOrDefault(selectedUnitOrModel?.unitKey ?: selectedUnitOrModel?.modelKey, listOf()),
            priceRange = if (!selectedUnitOrModel?.unitKey.isNullOrEmpty()) {
                // Follows the same low-end rule as rent, without the per-person wrapping.
                selectedUnitOrModel?.priceRange?.substringBefore("-")?.trim()
            } else {
                selectedUnitOrModel?.priceRange
            } ?: "",
            allInPrice = listingDetail.allInPrice
        )
    }
}
