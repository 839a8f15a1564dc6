/*
 * Renders the unit or model detail screen: a header with a close icon and the listing title, a
 * unit dropdown, and a tab row with one content pane per tab. The class is built with the state,
 * listing data and callbacks, then called as a composable with the scaffold padding. Attachments
 * for the current selection are grouped by category, and those groups decide whether the photo and
 * virtual tour tabs exist. Tab clicks are turned back into tab items by index, so the tab list and
 * the content list must be built in the same order under the same conditions.
 */
package com.pellatia.mobile.android.feature.listingprofile.unitdetail

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.ui.components.tabs.GenerateTabRowAndContent
import com.pellatia.shared.models.listing.AttachmentCategory
import com.pellatia.shared.models.listing.AttachmentType
import com.pellatia.shared.models.listing.FeesAndPolicy
import com.pellatia.shared.models.listing.ListingDetail
import com.pellatia.sharedcompose.ui.components.InfoSheetData
import com.pellatia.sharedcompose.ui.theme.borderDefault
import com.pellatia.sharedcompose.ui.theme.headerH3
import com.pellatia.sharedcompose.ui.theme.textDefaultLight

/**
 * All inputs come in through the constructor, so invoke needs only the padding; showPricingDetails
 * only picks the tab that opens first, and only when a pricing tab exists.
 */
internal class UnitDetailsComposeViewContent(
    private val uiState: UnitOrModelDetailContact.State,
    private val listingDetail: ListingDetail,
    private val feesAndPolicy: FeesAndPolicy,
    private val onEventSent: (UnitOrModelDetailContact.Event) -> Unit,
    private val showPricingDetails: Boolean,
    private val onDismiss: () -> Unit,
    private val propertyFeeDisclaimer: String?,
    private val onShowInfoSheet: (InfoSheetData) -> Unit,
    private val context: Context,
) {
    @Composable
    @Suppress("LongMethod")
    operator fun invoke(paddingValues: PaddingValues) = Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier
                .padding(bottom = 16.dp)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The close icon has no content description and hands dismissal to the caller
                // through onDismiss.
                Image(
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_close_gray_or_white),
                    contentDescription = null,
                    modifier = Modifier.clickable { onDismiss() },
                )
                Spacer(modifier = Modifier.width(8.dp))
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 8.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    // The title falls back to the first address line, and to an empty string when
                    // both the name and that line are null.
                    Text(
                        text = listingDetail.name ?: listingDetail.address?.addressLineOne.orEmpty(),
                        style = MaterialTheme.typography.headerH3
                            .copy(color = textDefaultLight),
                    )
                }
            }
            Divider(color = borderDefault)
            val selectedKey = uiState.selected
            val selectedUnitOrModel = uiState.selectedUnitOrModel
            val unitsOrModels = uiState.unitsOrModels
            val listingKey = listingDetail.listingKey
            // The dropdown gets the whole unit list and the selected key, and reports a new
            // selection only through onEventSent.
            DropDownForUnits(
                listingUnits = unitsOrModels,
                unitKey = selectedKey,
                listingKey = listingKey,
                feesAndPolicy = feesAndPolicy,
                onEventSent = onEventSent,
            )
            // Attachments are looked up by the selected unit key, then its model key, then the
            // listing key; for example, a selection with no unit key and model key M1 reads the M1
            // entry, and a missing entry gives an empty list with nulls filtered out.
            val allAttachments = uiState.attachmentsMap
                .getOrDefault(
                    selectedUnitOrModel?.unitKey
                        ?: selectedUnitOrModel?.modelKey
                        ?: listingDetail.listingKey,
                    emptyList(),
                )
                .filterNotNull()

            // The grouping is recomputed only when allAttachments changes; with both floor plan
            // and photo attachments, the photo group is removed, so no Photos tab appears.
            val attachmentsByCategory = remember(allAttachments) {
                allAttachments
                    .groupBy { AttachmentType.fromValue(it.attachmentType).category }
                    .toMutableMap()
                    .also { map ->
                        // Photos should only show when floorplans don't exist
                        if (!map[AttachmentCategory.FLOOR_PLAN].isNullOrEmpty()) {
                            map.remove(AttachmentCategory.PHOTO)
                        }
                    }
                    .toSortedMap(compareBy { it.ordinal })
            }
            // Pricing needs fee transparency on the listing, a selected unit rather than only a
            // model, and a price state other than DataNotAvailable.
            val hasPriceDetails = listingDetail.hasFeeTransparency &&
                selectedUnitOrModel?.unitKey != null && uiState.priceDetailsState !=
                UnitOrModelDetailContact.PriceDetailsState.DataNotAvailable

            // The floor plan tab is always first, and the other tabs follow in a fixed order.
            val tabs = buildList {
                add(UnitOrModelDetailContact.UnitOrModelTabItem.FloorPlanDetailsTab)
                if (hasPriceDetails) add(UnitOrModelDetailContact.UnitOrModelTabItem.PricingDetailsTab)
                // containsKey is enough here because groupBy never creates an empty group.
                if (attachmentsByCategory.containsKey(AttachmentCategory.PHOTO)) {
                    add(UnitOrModelDetailContact.UnitOrModelTabItem.PhotosTab)
                }
                if (attachmentsByCategory.containsKey(AttachmentCategory.VIRTUAL_TOUR)) {
                    add(UnitOrModelDetailContact.UnitOrModelTabItem.VirtualTourTab)
                }
            }

            // Each pane is added under the same condition and in the same position as its tab, so
            // index i here renders tabs[i].
            val contentItems = buildList<@Composable () -> Unit> {
                add {
                    UnitDetailsFloorPlanContent(
                        uiState = uiState,
                        selected = selectedKey,
                        selectedUnitOrModel = selectedUnitOrModel,
                        listingDetail = listingDetail,
                    )()
                }
                if (hasPriceDetails) {
                    add {
                        UnitDetailsPricingContent(uiState, propertyFeeDisclaimer, onShowInfoSheet, onEventSent)()
                    }
                }
                // The non-empty check matches the containsKey checks on the tabs, since groups are
                // never empty.
                listOf(AttachmentCategory.PHOTO, AttachmentCategory.VIRTUAL_TOUR).forEach { category ->
                    attachmentsByCategory[category]?.takeIf { it.isNotEmpty() }?.let { images ->
                        add {
                            UnitDetailsAttachmentsContent(category, images, context)()
                        }
                    }
                }
            }

            // Keying on the tab list resets state the tab row remembers whenever tabs are added or
            // removed, for example when a pricing tab appears after a unit is selected.
            key(tabs) {
                GenerateTabRowAndContent(
                    item = if (showPricingDetails && tabs.contains(
                            UnitOrModelDetailContact.UnitOrModelTabItem.PricingDetailsTab,
                        )
                    ) {
                        UnitOrModelDetailContact.UnitOrModelTabItem.PricingDetailsTab
                    } else {
                        UnitOrModelDetailContact.UnitOrModelTabItem.FloorPlanDetailsTab
                    },
                    list = tabs,
                    tabContent = contentItems,
                    onTabClick = { index ->
                        onEventSent.invoke(UnitOrModelDetailContact.Event.OnSelectTab(tabs[index]))
                    },
                )
            }
        }
    }
}
