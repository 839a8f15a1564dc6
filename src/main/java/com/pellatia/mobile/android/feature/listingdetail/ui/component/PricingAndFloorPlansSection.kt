/*
 * Renders a listing's pricing and floor-plan section in Jetpack Compose: a header with one tab per
 * floor-plan group, the selected group's available plans as cards, and a toggle that reveals that
 * group's unavailable plans. PricingAndFloorPlansSection holds the UI state, which is the selected
 * tab index and the show-unavailable flag. It derives the group list and the per-group plan lists
 * from the ListingDetail helpers and passes them down to FloorPlanTableHeader and FloorPlanList.
 * Each ListingRental becomes FloorPlanCardData through toFloorPlanCardData, whose price text
 * depends on the code returned by normalizeAllInPrice. Taps flow back up through onTabSelected,
 * onCostCalculatorClicked and onFloorPlanClick.
 */
package com.pellatia.mobile.android.feature.listingdetail.ui.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.feature.common.availableFloorPlansByGroup
import com.pellatia.mobile.android.feature.common.getAvailableGroupedUnits
import com.pellatia.mobile.android.feature.common.getFloorPlansGroups
import com.pellatia.mobile.android.feature.common.isAvailableNow
import com.pellatia.mobile.android.feature.common.unavailableFloorPlansByGroup
import com.pellatia.mobile.android.feature.common.unitCountByFloorPlan
import com.pellatia.mobile.android.feature.listingdetailedprofile.sections.availability.DisclaimerText
import com.pellatia.mobile.android.models.view.AllInPrice
import com.pellatia.shared.models.listing.ListingDetail
import com.pellatia.shared.models.listing.availability.ListingRental
import com.pellatia.sharedcompose.ui.components.DashedDivider
import com.pellatia.sharedcompose.ui.mortarcomponents.buttons.AptButton
import com.pellatia.sharedcompose.ui.mortarcomponents.buttons.ButtonSize
import com.pellatia.sharedcompose.ui.mortarcomponents.buttons.ButtonStyle
import com.pellatia.sharedcompose.ui.mortarcomponents.buttons.ButtonType
import com.pellatia.sharedcompose.ui.theme.BgPrimary
import com.pellatia.sharedcompose.ui.theme.Black
import com.pellatia.sharedcompose.ui.theme.BorderDefault
import com.pellatia.sharedcompose.ui.theme.font24sp
import com.pellatia.sharedcompose.ui.theme.Gray300
import com.pellatia.sharedcompose.ui.theme.Grey800
import com.pellatia.sharedcompose.ui.theme.TextDefault
import com.pellatia.sharedcompose.ui.theme.TextLink
import com.pellatia.sharedcompose.ui.theme.White
import com.pellatia.sharedcompose.ui.theme.bodyLargeBold
import com.pellatia.sharedcompose.ui.theme.bodyRegular
import com.pellatia.sharedcompose.ui.theme.inputRegular

import kotlin.math.min

@Composable
fun PricingAndFloorPlansSection(
    listingDetail: ListingDetail,
    selectedTabInit: Int = 0,
    onCostCalculatorClicked: () -> Unit,
    onFloorPlanClick: (listingId: String, modelKey: String) -> Unit,
) {
    // Seeded from selectedTabInit only on first composition; the remember has no key, so a later
    // selectedTabInit does not move the selection.
    var selectedTab by remember { mutableIntStateOf(selectedTabInit) }
    // Resolved here and handed to every grouping helper and to isAvailableNow, so all plan
    // grouping in this section uses the same now and soon labels.
    val nowText = stringResource(R.string.now_text)
    val soonText = stringResource(R.string.soon_text)
    // Recomputed only when listingDetail changes, because nowText and soonText are not keys.
    // Example: groups A, B and C, where B has no plans of either kind, yield tabs A and C, so tab
    // index 1 then means C.
    val floorPlanFilterGroupList = remember(listingDetail) {
        // Filter to only show tabs that have at least one available or unavailable floor plan
        listingDetail.getFloorPlansGroups().filter { filter ->
            val hasAvailable = listingDetail
                .availableFloorPlansByGroup(nowText, soonText)[filter]?.isNotEmpty() == true
            // When a group already has available plans, the unavailable lookup is skipped.
            hasAvailable || listingDetail
                .unavailableFloorPlansByGroup(nowText, soonText)[filter]?.isNotEmpty() == true
        }
    }
    // With no group left, nothing is drawn at all: no header, no list and no disclaimer.
    if (floorPlanFilterGroupList.isEmpty()) return
    // Starts collapsed, and every tab change sets it back to collapsed.
    var showUnavailablePlans by remember { mutableStateOf(false) }
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Choosing a tab also collapses the unavailable list, so a new group opens with only its
        // available plans showing; a null hasFeeTransparency counts as false.
        FloorPlanTableHeader(
            tabs = floorPlanFilterGroupList,
            selectedIndex = selectedTab,
            onTabSelected = {
                selectedTab = it
                showUnavailablePlans = false
            },
            isMultifamily = listingDetail.isMultifamily,
            hasFeeTransparency = listingDetail.hasFeeTransparency == true,
            hasAvailableGroupedUnits = listingDetail.getAvailableGroupedUnits().isNotEmpty(),
            onCostCalculatorClicked = onCostCalculatorClicked,
            freshnessText = listingDetail.freshnessText,
        )
        // Keyed on the selected tab and the listing, so a new tab index or listing reloads this
        // group's available plans; the index points into floorPlanFilterGroupList.
        val availableFloorplans = remember(selectedTab, listingDetail) {
            // A group missing from the map gives null, which FloorPlanList draws as nothing.
            listingDetail
                .availableFloorPlansByGroup(nowText, soonText)[floorPlanFilterGroupList[selectedTab]]
        }
        // Same lookup against unavailable plans; a null or empty result hides both the toggle and
        // the second list below.
        val unavailableFloorplans = remember(selectedTab, listingDetail) {
            listingDetail
                .unavailableFloorPlansByGroup(nowText, soonText)[floorPlanFilterGroupList[selectedTab]]
        }
        // Each available plan becomes a card marked available, with its unit count looked up by
        // modelKey, or 0 when the plan has no entry in that map.
        FloorPlanList(
            floorPlanList = availableFloorplans?.map {
                return@map it.toFloorPlanCardData(
                    isAvailable = true,
                    isAvailableNow = it.isAvailableNow(nowText),
                    normalizedThirdPrice = listingDetail.allInPrice.normalizeAllInPrice(it.priceRange),
                    unitCount = listingDetail
                        .unitCountByFloorPlan(nowText, soonText)[it.modelKey]
                        ?: 0,
                )
            },
            onFloorPlanClick = onFloorPlanClick,
        )
        // The toggle and the expandable list exist only when the selected group has unavailable
        // plans.
        if (!unavailableFloorplans.isNullOrEmpty()) {
            Text(
                text = if (showUnavailablePlans)
                    stringResource(R.string.hide_unavailable_floor_plans)
                else
                    stringResource(R.string.show_unavailable_floor_plans_text),
                style = MaterialTheme.typography.bodyLargeBold.copy(color = TextLink),
                modifier = Modifier.clickable {
                    // Flips expansion, which also swaps the label above between the show and hide
                    // strings.
                    showUnavailablePlans = !showUnavailablePlans
                },
            )
            // Animates the unavailable list in and out rather than removing it at once.
            AnimatedVisibility(
                visible = showUnavailablePlans,
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Separates the toggle from the first unavailable card while expanded.
                    SectionDivider()
                    // Same card mapping as the available list, except isAvailable is false.
                    FloorPlanList(
                        floorPlanList = unavailableFloorplans.map {
                            return@map it.toFloorPlanCardData(
                                isAvailable = false,
                                isAvailableNow = it.isAvailableNow(nowText),
                                normalizedThirdPrice = listingDetail.allInPrice
                                    .normalizeAllInPrice(it.priceRange),
                                unitCount = listingDetail.unitCountByFloorPlan(nowText, soonText)[it.modelKey]
                                    ?: 0,
                            )
                        },
                        onFloorPlanClick = onFloorPlanClick,
                    )
                }
            }
        }
        // While collapsed, this divider closes the section under the toggle. While expanded, the
        // last unavailable card already ends with its own divider. With no unavailable plans, the
        // last available card's divider serves instead.
        if (!showUnavailablePlans &&
            !unavailableFloorplans.isNullOrEmpty()
        ) {
            SectionDivider()
        }
        // The total-monthly variant shows only for multifamily listings whose raw allInPrice code
        // equals TOTAL_MONTHLY_PRICE's value, whatever any plan's priceRange holds.
        DisclaimerText(
            isShowTotalMonthlyPrice = (
                listingDetail.allInPrice ==
                    AllInPrice.TOTAL_MONTHLY_PRICE.value
                ) &&
                listingDetail.isMultifamily,
        )
    }
}

/**
 * A 4dp Gray300 rule used between the header, the cards and the lists.
 */
@Composable
private fun SectionDivider() {
    Divider(
        color = Gray300,
        thickness = 4.dp,
    )
}

/**
 * Draws the section title, an optional freshness line, an optional cost-calculator banner and a
 * rounded, horizontally scrollable tab row. It keeps no selection of its own: selectedIndex must
 * come from the caller, and taps are only reported through onTabSelected. Every tab gets the width
 * computed for maxVisibleTabs, so tabs beyond that count scroll into view.
 */
@Composable
fun FloorPlanTableHeader(
    tabs: List<String>,
    maxVisibleTabs: Int = 4,
    selectedIndex: Int = 0,
    borderWidthDp: Int = 1,
    hasFeeTransparency: Boolean = false,
    freshnessText: String? = null,
    onTabSelected: (Int) -> Unit,
    onCostCalculatorClicked: () -> Unit,
    isMultifamily: Boolean,
    hasAvailableGroupedUnits: Boolean,
) {
    // Guards the width division below, since zero visible tabs would divide by zero.
    if (tabs.isEmpty() || maxVisibleTabs == 0) return
    BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
        // Split the width evenly between the visible tabs, leaving room for the dividers between them
        val visibleTabCount = min(tabs.size, maxVisibleTabs)
        // Only the gaps between visible tabs are counted, so 4 tabs have 3 gaps.
        val totalDividerWidth = borderWidthDp.dp * (visibleTabCount - 1)
        // Example: with maxWidth 360dp, six tabs and the defaults, 4 tabs are visible and the
        // dividers take 3dp, so tabWidth is 357/4 = 89.25dp. All six tabs get that width, making
        // the row 6 × 89.25 + 5 = 540.5dp wide, so it scrolls.
        val tabWidth = (maxWidth - totalDividerWidth) / visibleTabCount
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(
                text = stringResource(R.string.pricing_and_floor_plans),
                color = Black,
                fontSize = font24sp,
            )
            // Skipped when the text is null or empty.
            if (!freshnessText.isNullOrEmpty()) {
                FreshnessText(freshnessText)
            }
            // The banner needs all three flags, and its button forwards onCostCalculatorClicked
            // unchanged.
            if (hasFeeTransparency && isMultifamily && hasAvailableGroupedUnits) {
                FloatingCalculatorBanner(
                    stringResource(R.string.fees_and_policy_cost_calculator),
                    stringResource(R.string.cost_calculator_desc),
                ) {
                    AptButton(
                        text = stringResource(R.string.get_started),
                        size = ButtonSize.Medium,
                        type = ButtonType.Button,
                        style = ButtonStyle.Secondary,
                        onClick = onCostCalculatorClicked,
                    )
                }
            }
            // Modifier order matters here. The 40dp height and the clip apply to the whole row,
            // and the top padding then leaves 32dp. The border and white background are drawn
            // inside that padded area, so the tabs sit 8dp below the top. horizontalScroll comes
            // last, so the tabs scroll inside the border.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(40.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .padding(top = 8.dp)
                    .border(borderWidthDp.dp, BorderDefault, RoundedCornerShape(8.dp))
                    .background(White)
                    .horizontalScroll(rememberScrollState()),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                tabs.forEachIndexed { index, tab ->
                    val isSelected = index == selectedIndex
                    // Only the outer tabs get rounded corners, so a selected background follows
                    // the row's rounded border; a single tab matches index 0 first and gets only
                    // its start corners rounded.
                    val shape = when (index) {
                        0 -> RoundedCornerShape(topStart = 8.dp, bottomStart = 8.dp)
                        tabs.lastIndex -> RoundedCornerShape(topEnd = 8.dp, bottomEnd = 8.dp)
                        else -> RoundedCornerShape(0.dp)
                    }
                    // A tap only reports the index; the highlight moves once the caller passes the
                    // new selectedIndex back.
                    Box(
                        modifier = Modifier
                            .width(tabWidth)
                            .fillMaxHeight()
                            .background(if (isSelected) BgPrimary else White, shape)
                            .padding(horizontal = 4.dp)
                            .clickable { onTabSelected(index) },
                        contentAlignment = Alignment.Center,
                    ) {
                        // Labels wrap to at most two lines within the fixed tab width.
                        Text(
                            text = tab,
                            color = if (isSelected) White else TextDefault,
                            textAlign = TextAlign.Center,
                            maxLines = 2,
                            style = MaterialTheme.typography.inputRegular.copy(
                                fontWeight = if (isSelected) FontWeight.W500 else FontWeight.W300,
                                letterSpacing = 0.1.sp,
                                lineHeight = 16.sp,
                            ),
                        )
                    }
                    // A separator follows every tab except the last, sized by borderWidthDp to
                    // match the gaps counted in totalDividerWidth.
                    if (index < tabs.lastIndex) {
                        Divider(
                            modifier = Modifier
                                .fillMaxHeight()
                                .width(borderWidthDp.dp),
                            color = BorderDefault,
                        )
                    }
                }
            }
            // Ends the header with the same thick rule used between cards.
            SectionDivider()
        }
    }
}

/**
 * Shows a refresh icon, then one text built from the localized freshness label, a space and
 * freshnessText.
 */
@Composable
fun FreshnessText(freshnessText: String) {
    Row(
        modifier = Modifier.padding(bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // contentDescription is null, so accessibility services skip the icon and read only the
        // text beside it.
        Image(
            painter = painterResource(R.drawable.ic_refresh),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            contentScale = ContentScale.Inside,
            colorFilter = ColorFilter.tint(Grey800),
        )
        Text(
            text = stringResource(R.string.availability_freshness) + " " + freshnessText,
            modifier = Modifier.padding(start = 4.dp),
            style = MaterialTheme.typography.bodyRegular.copy(
                color = Grey800,
                lineHeight = 21.sp,
            ),
        )
    }
}

/**
 * Draws nothing for null or empty input. Otherwise each plan gets an optional name heading with a
 * dashed rule, its FloorPlanCard and a thick divider, so the list always ends with a divider. Card
 * clicks reach onFloorPlanClick with an empty listingId and the card's modelKey, where a null
 * modelKey becomes an empty string.
 */
@Composable
internal fun FloorPlanList(
    floorPlanList: List<FloorPlanCardData>?,
    onFloorPlanClick: (listingId: String, modelKey: String) -> Unit,
) {
    if (!floorPlanList.isNullOrEmpty()) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            floorPlanList.forEach { floorPlanData ->
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Plans with neither a model name nor a unit number arrive with an empty name
                    // and get no heading.
                    if (floorPlanData.name.isNotEmpty()) {
                        Text(
                            text = floorPlanData.name,
                            style = MaterialTheme.typography.bodyLargeBold,
                            modifier = Modifier.padding(vertical = 4.dp),
                        )
                        DashedDivider(modifier = Modifier.fillMaxWidth())
                    }

                    // The card's second click argument is ignored.
                    FloorPlanCard(
                        data = floorPlanData,
                        onClick = { modelKey, _ -> onFloorPlanClick("", modelKey.orEmpty()) },
                    )
                    SectionDivider()
                }
            }
        }
    }
}

@Composable
private fun ListingRental.toFloorPlanCardData(
    isAvailable: Boolean,
    isAvailableNow: Boolean,
    normalizedThirdPrice: AllInPrice,
    unitCount: Int,
): FloorPlanCardData {
    // Show the all-in price range when the total monthly price applies, else the rent range
    val displayPrice = when {
        normalizedThirdPrice == AllInPrice.TOTAL_MONTHLY_PRICE && !this.priceRange.isNullOrEmpty() -> this.priceRange
        !this.rentRange.isNullOrEmpty() -> this.rentRange
        else -> stringResource(R.string.call_for_rent_text)
    }
    return FloorPlanCardData(
        available = isAvailable,
        modelKey = this.modelKey,
        unitKey = this.unitKey,
        name = this.modelName ?: this.unitNumber ?: "",
        thumbnail = this.floorPlanThumbnail,
        rentRange = displayPrice,
        allInPrice = normalizedThirdPrice,
        beds = this.beds ?: "",
        baths = this.baths ?: "",
        area = this.area?.replace("SF", " Sq Ft") ?: "",
        now = isAvailableNow,
        availableUnits = unitCount,
        isFeatured = this.isFeatured,
        rentPricingType = this.rentPricingType,
    )
}

/**
 * Turns the raw all-in price code into an AllInPrice. TOTAL_MONTHLY_PRICE results only when the
 * code matches and priceRange has non-whitespace text. PLUS_FEES results when the code matches its
 * value. Anything else, including a null code, gives NONE. Example: the total-monthly code with a
 * priceRange of " " does not give TOTAL_MONTHLY_PRICE, so the card falls back to rentRange.
 */
private fun Int?.normalizeAllInPrice(priceRange: String?): AllInPrice {
    return when {
        this == AllInPrice.TOTAL_MONTHLY_PRICE.value &&
            !priceRange.isNullOrBlank() -> AllInPrice.TOTAL_MONTHLY_PRICE

        this == AllInPrice.PLUS_FEES.value -> AllInPrice.PLUS_FEES
        else -> AllInPrice.NONE
    }
}
