/*
 * Renders the pricing and floor-plan section of a listing's detailed profile with Jetpack Compose.
 * The main AvailabilitySection works out which unit-mix group to show from the selected tab. It
 * then walks that group's model names from matchTypeToUnitNameMap and looks each one up in
 * unitMixMap. Each name becomes either a ModelCard with a collapsible unit table or, for the "No
 * Name" model, one UnitCard per unit. Both card kinds share PricingHeaderSection and the short
 * AvailabilitySection overload, and expand/collapse flags live in remembered Compose state. Clicks
 * go back to the caller through the showUnitDetails, applyForListingRental, scrollToTopOfSection
 * and onTabSelected callbacks.
 */
package com.pellatia.mobile.android.feature.listingdetailedprofile.sections.availability

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.models.view.AllInPrice
import com.pellatia.mobile.android.models.view.AllInPrice.PLUS_FEES
import com.pellatia.mobile.android.models.view.AllInPrice.TOTAL_MONTHLY_PRICE
import com.pellatia.mobile.android.models.view.MainActivityViewModel
import com.pellatia.shared.models.listing.availability.ListingRentalGroup
import com.pellatia.shared.utils.FormatUtils
import com.pellatia.sharedcompose.ui.components.DefaultButton
import com.pellatia.sharedcompose.ui.components.DefaultDivider
import com.pellatia.sharedcompose.ui.components.DefaultOutlineButton
import com.pellatia.sharedcompose.ui.components.TextWithLink
import com.pellatia.sharedcompose.ui.components.TitleText
import com.pellatia.sharedcompose.ui.extensions.TextCell
import com.pellatia.sharedcompose.ui.extensions.customTabIndicatorOffset
import com.pellatia.sharedcompose.ui.photogallery.LoadPhotoWithKey
import com.pellatia.sharedcompose.ui.theme.Accent
import com.pellatia.sharedcompose.ui.theme.Black
import com.pellatia.sharedcompose.ui.theme.CoStarTheme
import com.pellatia.sharedcompose.ui.theme.DefaultDividerColor
import com.pellatia.sharedcompose.ui.theme.GrayLight
import com.pellatia.sharedcompose.ui.theme.GreenAvacado
import com.pellatia.sharedcompose.ui.theme.Grey800
import com.pellatia.sharedcompose.ui.theme.Primary
import com.pellatia.sharedcompose.ui.theme.SeparatorLineColor
import com.pellatia.sharedcompose.ui.theme.TextLink
import com.pellatia.sharedcompose.ui.theme.White
import com.pellatia.sharedcompose.ui.theme.font12sp
import com.pellatia.sharedcompose.ui.theme.font18sp
import com.pellatia.sharedcompose.ui.theme.font24sp
import com.valentinilk.shimmer.shimmer

import java.util.Locale
import androidx.compose.foundation.layout.wrapContentSize

/**
 * Number of entries the all-units tab shows before the view-all button expands it; it also caps
 * the unit cards drawn for the "No Name" model while that list is collapsed.
 */
const val FLOOR_PLANS_LIMIT = 5

/**
 * Number of unit rows a ModelCard table shows while collapsed.
 */
const val UNIT_LIMIT = 3

/**
 * Key 0 of matchTypeToUnitNameMap is treated as the all-units group, and other keys are the grid
 * indexes that tabs resolve to. unavailablityCount and the unavailable-toggle map are indexed by
 * the same grid index. selectedTabIndex must lie within tabTitles, and unavailablityCount must
 * have an entry at the resolved index, because both are read with plain indexing.
 */
@Suppress("LongMethod", "MagicNumber")
@Composable
fun AvailabilitySection(
    listingKey: String?,
    unitMixGrid: List<ListingRentalGroup>,
    unitMixMap: HashMap<String, RentalData>,
    matchTypeToUnitNameMap: HashMap<Int, ArrayList<String>>,
    tabTitles: ArrayList<String>,
    selectedTabIndex: Int,
    address1: String = "Address",
    isSignedIn: Boolean? = false,
    isPlacard: Boolean? = false,
    unavailablityCount: ArrayList<Int> = arrayListOf(),
    freshnessText: String? = "",
    hideFields: Boolean? = false,
    defaultUrl: String = "",
    allInPrice: AllInPrice?,
    hasAttachments: Boolean = false,
    showProgress: Boolean = false,
    isMultiFamily: Boolean = false,
    showUnitDetails: (String?, Boolean) -> Unit = { _, _ -> },
    applyForListingRental: (String) -> Unit = {},
    scrollToTopOfSection: () -> Unit = {},
    onTabSelected: (Int) -> Unit = { },
) {

    // Whether the all-units tab lists every model name instead of the first FLOOR_PLANS_LIMIT. It
    // is a single flag, not one per tab.
    var showMoreFloorPlansState by remember {
        mutableStateOf(false)
    }

    // Per grid index, whether the trailing unavailable entries are included on that tab. A missing
    // key reads as false, meaning collapsed.
    val showUnavailableStates = remember { mutableStateMapOf<Int, Boolean>() }

    // Size of the key-0 list. It sets the collapsed limit on the all-units tab and decides whether
    // the view-all button appears.
    val allOrMatchTypeSize = matchTypeToUnitNameMap[0]?.size ?: 0

    // Both are recomputed on every recomposition. When no tab row is shown, gridIndex stays 0, so
    // the section renders the all-units group.
    var unavailableCount = 0
    var gridIndex = 0

    // Read during composition because performHapticFeedback is later called from click lambdas,
    // where CompositionLocals cannot be read.
    val haptic = LocalHapticFeedback.current

    CoStarTheme {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            PricingTitle()

            if (!freshnessText.isNullOrEmpty()) {
                FreshnessText(freshness = freshnessText)
            }

            // Tabs need both titles and more than two map entries. For example, a map holding only
            // keys 0 and 1 shows no tabs and falls back to group 0.
            if (tabTitles.isNotEmpty() && matchTypeToUnitNameMap.size > 2) {

                TabRow(selectedTabIndex = selectedTabIndex,
                    tabTitles = tabTitles,
                    onTabSelected = { onTabSelected(it.first) })

                val currentTabTitle = tabTitles[selectedTabIndex]

                // the selected tab only carries its title, so look up the matching grid index
                gridIndex = 0
                for (index in 0 until unitMixGrid.size) {
                    // Group names must be non-null, since !! throws otherwise. Each name has its
                    // last character dropped and is uppercased, then tested as a substring of the
                    // uppercased tab title. For example, "Studios" becomes "STUDIO", which matches
                    // the tab "Studio". The first match wins, and no match leaves gridIndex at 0.
                    val unitObjectName = unitMixGrid[index].name!!
                    val dropTrailingS = unitObjectName.dropLast(1).uppercase(Locale.ROOT)
                    val selectedTabTitle = currentTabTitle.uppercase(Locale.ROOT)
                    if (selectedTabTitle.contains(dropTrailingS)) {
                        gridIndex = index
                        break
                    }

                    // A group name containing '3' also ends the search at that index when the
                    // tab title contains '3' as well.
                    if (unitObjectName.contains('3') && selectedTabTitle.contains('3')) {
                        gridIndex = index
                        break
                    }
                }
            }

            // The count is subtracted from the group's list size to set endIndex. Because the loop
            // runs from 0 upward, the hidden entries are the last ones in that list.
            unavailableCount = unavailablityCount[gridIndex]

            // Grid index 0 uses the floor-plan limit and the view-all button, while every other
            // index uses the unavailable toggle instead.
            val isAllUnitsTab = gridIndex == 0
            val showUnavailables = showUnavailableStates[gridIndex] ?: false

            // Worked example: on the all-units tab with 8 names, this gives 5 collapsed and 8
            // expanded. On another tab with 6 names and 2 unavailable, it gives 4 collapsed and 6
            // when unavailable entries are shown.
            val endIndex = if (isAllUnitsTab) {
                if (!showMoreFloorPlansState) {
                    if (allOrMatchTypeSize > FLOOR_PLANS_LIMIT) FLOOR_PLANS_LIMIT else allOrMatchTypeSize
                } else {
                    matchTypeToUnitNameMap[gridIndex]?.size ?: 0
                }
            } else {
                if (showUnavailables) {
                    matchTypeToUnitNameMap[gridIndex]?.size ?: 0
                } else {
                    val currentTabTotalUnits = matchTypeToUnitNameMap[gridIndex]?.size
                    if (currentTabTotalUnits != null) currentTabTotalUnits - unavailableCount else 0
                }
            }

            // Counts cards drawn while collapsed. A "No Name" entry expands into several unit
            // cards, so this lets the all-units tab stop at endIndex cards rather than endIndex
            // model names.
            var availableUnitsInIndex = 0
            for (i in 0 until endIndex) {

                if (!showMoreFloorPlansState) {
                    // Checked before each model so that a limit reached inside the unit-card loop
                    // also ends this loop.
                    if (availableUnitsInIndex >= endIndex && isAllUnitsTab) {
                        break
                    }
                }

                // get(i) stays in range because endIndex never exceeds the size of this same list.
                // A missing list yields an empty name.
                val modelName = matchTypeToUnitNameMap[gridIndex]?.get(i) ?: ""

                // The same count is passed to ModelCard as availableUnits, so a model with unit
                // data gets a unit table.
                val unitNumber = unitMixMap[modelName]?.unitData?.size ?: 0
                if (unitNumber > 0 && modelName == "No Name") {
                    // unnamed model type: show one card per unit instead of one per model
                    val unitCardsRemaining =
                        if (unitNumber > FLOOR_PLANS_LIMIT && !showMoreFloorPlansState) FLOOR_PLANS_LIMIT else unitNumber
                    // For example, 7 units while collapsed give 5 cards; once expanded, all 7 are
                    // drawn.
                    for (u in 0 until unitCardsRemaining) {
                        // u stays below unitNumber, so get(u) is in range.
                        val unitData = unitMixMap[modelName]?.unitData?.get(u)
                        // The card's own arguments are ignored by both callbacks. Details open
                        // this unit's key with expanded set to false, and apply passes the model
                        // name.
                        UnitCard(
                            listingKey,
                            modelName,
                            address1,
                            unitData = unitData,
                            unitMixMap[modelName]?.listingRental?.beds ?: "",
                            unitMixMap[modelName]?.listingRental?.baths ?: "",
                            defaultUrl = defaultUrl,
                            allInPrice,
                            hasAttachments,
                            isMultiFamily,
                            showProgress,
                            showUnitDetails = { unitId ->
                                showUnitDetails(unitData?.unitKey, false)
                            },
                            applyForListingRental = { unitKey ->
                                applyForListingRental(modelName)
                            })

                        // Each unit card counts toward endIndex. For example, with endIndex 5 and
                        // 7 units, drawing stops after 5 cards and the outer check then ends the
                        // model loop as well.
                        if (!showMoreFloorPlansState) {
                            availableUnitsInIndex++
                            if (availableUnitsInIndex >= endIndex && isAllUnitsTab) {
                                break
                            }
                        }
                    }
                } else {
                    // proceeding with normal modelkey data
                    ModelCard(
                        listingKey,
                        modelName,
                        unitMixMap,
                        unitNumber,
                        defaultUrl = defaultUrl,
                        allInPrice,
                        hasAttachments,
                        showProgress,
                        isMultiFamily,
                        showUnitDetails = { modelId, expanded ->
                            showUnitDetails(modelId, expanded)
                        })

                    // A model counts as one card whatever its number of units.
                    if (!showMoreFloorPlansState) {
                        availableUnitsInIndex++
                    }
                }
            }

            // Based on the key-0 list, so it only has an effect together with the all-units check
            // below.
            val showViewAll = allOrMatchTypeSize > FLOOR_PLANS_LIMIT

            if (isAllUnitsTab && showViewAll) {

                // The label reflects the state after the next tap would be undone: expanded shows
                // "view less", collapsed shows "view all".
                val viewAllFloorPlans =
                    if (showMoreFloorPlansState) R.string.view_less_floor_plans else R.string.view_all_floor_plans

                // The toggle flips the shared flag first, and the when below reacts to the new
                // value.
                DefaultOutlineButton(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                        .wrapContentHeight()
                        .fillMaxWidth(),
                    onClick = {
                        showMoreFloorPlansState = !showMoreFloorPlansState
                        when (showMoreFloorPlansState) {
                            // Collapsing shortens the list above the button, so the section
                            // scrolls back to its top. Expanding only fires a long-press haptic.
                            false -> {
                                scrollToTopOfSection()
                            }

                            true -> {
                                haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                            }
                        }
                    },
                    contentPadding = PaddingValues(bottom = 15.dp, top = 15.dp),
                    text = stringResource(id = viewAllFloorPlans),
                    style = MaterialTheme.typography.button.copy(
                        color = Primary, fontSize = font18sp, fontWeight = FontWeight.Bold,
                        letterSpacing = 0.sp, lineHeight = 18.sp
                    ),
                )
            }

            // Shown only on tabs other than all-units, and only when the current group has hidden
            // entries.
            if (!isAllUnitsTab && unavailableCount > 0) {
                // Reads the same map entry as showUnavailables, so the button label and the list
                // length always agree.
                val isExpanded = showUnavailableStates[gridIndex] ?: false

                UnavailableButton(unavailableCount,
                    isExpanded,
                    onClick = {
                        showUnavailableStates[gridIndex] = !isExpanded
                        when (isExpanded) {
                            // isExpanded holds the value before the toggle, so true here means the
                            // list is being collapsed and the section scrolls back up.
                            true -> {
                                scrollToTopOfSection()
                            }

                            false -> {
                                haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                            }
                        }
                    })
            }

            Spacer(Modifier.height(16.dp))

            // The same TOTAL_MONTHLY_PRICE-and-multifamily condition also switches
            // UnitTableHeader's price column and PricingHeaderSection's price line.
            DisclaimerText(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
                isShowTotalMonthlyPrice = allInPrice == TOTAL_MONTHLY_PRICE && isMultiFamily,
            )
        }
    }

}

/**
 * Draws a padded divider above the section title and shimmers the title when showProgress is true.
 * AvailabilitySection calls it with no argument, so in this section the title never shimmers.
 */
@Preview(showBackground = true)
@Composable
fun PricingTitle(showProgress: Boolean = false) {

    DefaultDivider(modifier = Modifier.padding(16.dp))

    TitleText(
        stringResource(R.string.pricing_and_floor_plans),
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
            .then(if (showProgress) Modifier.shimmer() else Modifier),
        font24sp,
        Grey800
    )
}

/**
 * Tab strip with an empty divider slot and a 4 dp GreenAvacado indicator placed by
 * customTabIndicatorOffset. The indicator reads tabPositions[selectedTabIndex], so the index must
 * be within the titles. Taps report both index and title; AvailabilitySection forwards only the
 * index.
 */
@Preview(showBackground = true)
@Composable
fun TabRow(
    selectedTabIndex: Int = 0,
    tabTitles: ArrayList<String> = arrayListOf("All", "Studio"),
    onTabSelected: (Pair<Int, String>) -> Unit = {}
) {

    ScrollableTabRow(
        selectedTabIndex = selectedTabIndex,
        backgroundColor = White,
        contentColor = Black,
        divider = {

        },
        edgePadding = 0.dp,
        indicator = { tabPositions: List<TabPosition> ->
            TabRowDefaults.Indicator(
                modifier = Modifier.customTabIndicatorOffset(tabPositions[selectedTabIndex]),
                height = 4.dp,
                color = GreenAvacado
            )
        },
    ) {
        tabTitles.forEachIndexed { index, title ->
            Tab(
                text = { Text(text = title) },
                selected = selectedTabIndex == index,
                onClick = { onTabSelected(Pair(index, title)) })
        }

    }
}

/**
 * Prefixes "Updated " to the given text; for example, "2 days ago" becomes "Updated 2 days ago".
 */
@Preview(showBackground = true)
@Composable
fun FreshnessText(freshness: String? = "Updated Today") {

    Row(
        modifier = Modifier.padding(start = 16.dp, bottom = 16.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {

        // Decorative icon, so its content description is null and accessibility services skip it.
        Image(painter = painterResource(id = R.drawable.ic_refresh),
            contentDescription = null,
            contentScale = ContentScale.Inside,
            modifier = Modifier
                .size(20.dp)
                .padding(top = 3.dp),
            colorFilter = ColorFilter.tint(Grey800)
        )
        // The 1 dp start padding keeps the text close to the 20 dp icon; the icon's 3 dp top
        // padding lines it up with the first text line.
        Text(
            text = "Updated $freshness",
            modifier = Modifier.padding(start = 1.dp),
            style = MaterialTheme.typography.body2.copy(
                color = Grey800,
                lineHeight = 21.sp
            )
        )
    }
}

/**
 * One availability line with a "view plan details" link. When MainActivityViewModel.isAvailable
 * rejects the given text, the unit_not_available string is shown instead. Both card types pass an
 * already-built label here, and that label still goes through the same check.
 */
@Preview(showBackground = true)
@Composable
fun AvailabilitySection(availability: String = "Now", model: String = "Model", onClick: (String) -> Unit = {}) {

    val unitAvailable = MainActivityViewModel.isAvailable(availability)
    val availStr = if (unitAvailable) availability else {
        stringResource(R.string.unit_not_available)
    }

    // Text and link share the Box: the text fills the width aligned to the start, and the link is
    // aligned to the end on top of it.
    Box(
        modifier = Modifier
            .padding(start = 12.dp, top = 24.dp, end = 12.dp, bottom = 4.dp),
        contentAlignment = Alignment.TopStart,
    ) {

        Text(
            text = availStr,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterStart),
            style = MaterialTheme.typography.body2.copy(
                color = Grey800
            )
        )

        TextWithLink(
            Modifier.align(Alignment.CenterEnd),
            stringResource(R.string.view_plan_details)
        ) {
            // Hands back the model string. ModelCard's handler ignores it and reads the model key
            // itself, and UnitCard's handler ignores it too.
            onClick(model)
        }
    }
}

/**
 * Full-width primary button that passes its own modelName to onClick.
 */
@Preview(showBackground = true)
@Composable
fun ApplyButton(modelName: String = "Model", onClick: (String) -> Unit = {}) {
    DefaultButton(
        onClick = { onClick(modelName) },
        modifier = Modifier
            .padding(start = 12.dp, top = 8.dp, end = 12.dp, bottom = 12.dp)
            .fillMaxWidth()
            .wrapContentHeight(),
        text = stringResource(R.string.apply_now_label)
    )
}

/**
 * Two small light footnotes: the availability disclaimer and the square-footage note. Each
 * switches to its total-monthly-price wording when the flag is set. The second text adds 12 dp of
 * top padding on top of the caller's modifier.
 */
@Composable
fun DisclaimerText(modifier: Modifier = Modifier, isShowTotalMonthlyPrice: Boolean) {
    Text(
        text = stringResource(
            if (isShowTotalMonthlyPrice) R.string.availability_disclaimer_tmp else R.string.availability_disclaimer
        ),
        modifier = modifier,
        style = MaterialTheme.typography.overline.copy(
            fontSize = font12sp,
            fontWeight = FontWeight.Light
        )
    )
    Text(
        text = stringResource(
            if (isShowTotalMonthlyPrice) R.string.square_footage_label_tmp else R.string.square_footage_label
        ),
        modifier = modifier.padding(top = 12.dp),
        style = MaterialTheme.typography.overline.copy(
            fontSize = font12sp,
            fontWeight = FontWeight.Light
        )
    )
}

/**
 * Outline button whose label depends on the state. Expanded shows the hide label; collapsed shows
 * the view label plus the count, for example " (2)" for two hidden plans.
 */
@Composable
fun UnavailableButton(
    unavailableCount: Int = 0,
    isSectionExpanded: Boolean,
    onClick: () -> Unit,
) {
    DefaultOutlineButton(
        modifier = Modifier
            .padding(16.dp)
            .wrapContentHeight()
            .fillMaxWidth(),
        onClick = onClick,
        contentPadding = PaddingValues(bottom = 15.dp, top = 15.dp),
        text = when (isSectionExpanded) {
            true -> stringResource(id = R.string.hide_unavailable_floor_plans)
            else -> stringResource(id = R.string.view_unavailable_floor_plans) + " (${unavailableCount})"
        },
        style = MaterialTheme.typography.button.copy(
            color = Primary, fontSize = font18sp, fontWeight = FontWeight.Bold,
            letterSpacing = 0.sp, lineHeight = 18.sp
        ),
    )
}

/**
 * One card per named model. It shows the shared header and an availability line, then, when
 * availableUnits is above zero, a unit table that starts collapsed to UNIT_LIMIT rows. Every value
 * is looked up from unitMixMap by modelName, so a missing entry yields empty strings or nulls
 * rather than an error.
 */
@Suppress("LongMethod")
@Composable
fun ModelCard(
    listingKey: String?,
    modelName: String,
    unitMixMap: HashMap<String, RentalData>,
    availableUnits: Int,
    defaultUrl: String,
    allInPrice: AllInPrice?,
    hasAttachments: Boolean = false,
    showProgress: Boolean,
    isMultiFamily: Boolean,
    showUnitDetails: (String?, Boolean) -> Unit = { _, _ -> },
) {

    // True means collapsed to UNIT_LIMIT rows, so the card starts collapsed.
    var showMoreUnitsState by remember { mutableStateOf(true) }
    Card(
        modifier = Modifier
            .padding(16.dp, 16.dp, 16.dp, 0.dp)
            .fillMaxWidth()
            .border(
                BorderStroke(1.dp, DefaultDividerColor),
                RoundedCornerShape(4.dp)
            ),
        elevation = 0.dp,
        backgroundColor = White,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // first card w/ model data and things we should display
            val deposit = unitMixMap[modelName]?.listingRental?.deposit
            // A null deposit gives null text, and PricingHeaderSection then skips its deposit
            // line.
            val depositText = deposit?.let {
                stringResource(
                    R.string.deposit,
                    FormatUtils.formatDecimal(it.toDouble(), "$#,##0.##")
                )
            }
            val rentRange = unitMixMap[modelName]?.listingRental?.rentRange
            // rentPricingType "2" shows the rent per person
            val rentPricingType = unitMixMap[modelName]?.listingRental?.rentPricingType
            val priceRangeText = if (rentPricingType == "2") {
                stringResource(R.string.rent_per_person, rentRange ?: "")
            } else (rentRange ?: "")
            // Total price text, which the header shows instead of the rent when total monthly
            // pricing applies to a multifamily listing.
            val priceRange = unitMixMap[modelName]?.listingRental?.priceRange
            val beds = unitMixMap[modelName]?.listingRental?.beds ?: ""
            val baths = unitMixMap[modelName]?.listingRental?.baths ?: ""
            // formatSF is applied here, and PricingHeaderSection applies it again when building
            // its size line.
            val sqFt = FormatUtils.formatSF(unitMixMap[modelName]?.listingRental?.area) ?: ""
            val modelKey = unitMixMap[modelName]?.listingRental?.modelKey
            val unitKey = unitMixMap[modelName]?.listingRental?.unitKey


            // modelName fills both the model name and the title (address) parameters.
            PricingHeaderSection(
                listingKey,
                modelName,
                modelName,
                priceRangeText,
                priceRange,
                allInPrice,
                beds,
                baths,
                sqFt,
                depositText,
                modelKey,
                unitKey,
                defaultUrl,
                hasAttachments,
                showProgress,
                isMultiFamily,
                onClick = {
                    showUnitDetails(unitMixMap[modelName]?.listingRental?.modelKey, true)
                })
            // For example, 1 unit gives "1 " plus available_unit, and 4 units give "4 " plus
            // available_units.
            val availabilityText =
                if (availableUnits > 0) {
                    if (availableUnits == 1) {
                        "1 " + stringResource(R.string.available_unit)
                    } else "$availableUnits " + stringResource(R.string.available_units)
                } else {
                    val unavailableLabel =
                        stringResource(R.string.not_available)
                    val avail =
                        unitMixMap[modelName]?.listingRental?.availability
                    // Compared against the localized not_available string. A match yields a single
                    // space; otherwise the result is available, a space, and the model's
                    // availability, which reads "null" if that is missing.
                    if (avail == unavailableLabel) " "
                    else stringResource(R.string.available) + " " + avail
                }

            // The link opens the model key with expanded set to true, the same as tapping the
            // photo.
            AvailabilitySection(
                availabilityText,
                onClick = { modelId ->
                    val modelKey = unitMixMap[modelName]?.listingRental?.modelKey
                    showUnitDetails(modelKey, true)
                })

            // The table appears only when the model has unit data.
            if (availableUnits > 0) {

                UnitTableHeader(
                    allInPrice == TOTAL_MONTHLY_PRICE && isMultiFamily
                )

                val unitNumber =
                    unitMixMap[modelName]?.unitData?.size ?: 0

                // collapsed tables show only the first UNIT_LIMIT units
                val endIndex = if (unitNumber > UNIT_LIMIT && showMoreUnitsState) {
                    UNIT_LIMIT
                } else unitNumber

                for (i in 0 until endIndex) {

                    // Compares against the full unit count. With 5 units collapsed, rows 0 to 2
                    // all get a divider and none gets the trailing spacer.
                    val shouldAddDivider = i < unitNumber - 1

                    val unitData = unitMixMap[modelName]?.unitData?.get(i)
                    val unitKey = unitData?.unitKey
                    // This is the unit's label and shadows the count only inside the loop, so the
                    // check after the loop still uses the count.
                    val unitNumber = unitData?.unitNumber ?: ""
                    val rent = unitData?.rent ?: ""
                    val total = unitData?.price ?: ""
                    val sqFt = unitData?.area?.replace("SF", "") ?: ""
                    // Falls back to the not_available string when isAvailable rejects the unit's
                    // availability.
                    val availability =
                        if (MainActivityViewModel.isAvailable(unitData?.availability)) unitData?.availability
                            ?: "" else {
                            stringResource(R.string.not_available)
                        }
                    UnitTableRow(
                        unitKey,
                        unitNumber,
                        rent,
                        total,
                        sqFt,
                        availability,
                        allInPrice,
                        shouldAddDivider,
                        isMultiFamily,
                        showUnitDetails = { unitKey ->
                            if (!unitKey.isNullOrEmpty()) {
                                // Only non-empty unit keys are forwarded, and always with expanded
                                // set to false.
                                showUnitDetails(unitKey, false)
                            }
                        })

                    if (!shouldAddDivider) {
                        Spacer(
                            modifier = Modifier
                                .height(10.dp)
                        )
                    }
                }

                // For example, 5 units collapsed read show_more_units plus " (2)", the units
                // beyond the first three; expanded, the label reads show_less.
                if (unitNumber > UNIT_LIMIT) {
                    val buttonText = if (!showMoreUnitsState) stringResource(
                        R.string.show_less
                    ) else stringResource(
                        R.string.show_more_units
                    ) + " (${unitNumber - 3})"

                    // The border and background are transparent, so the button looks like a text
                    // link in the Accent colour.
                    DefaultOutlineButton(
                        modifier = Modifier
                            .padding(start = 16.dp, end = 16.dp)
                            .wrapContentHeight()
                            .fillMaxWidth(),
                        onClick = {
                            showMoreUnitsState = !showMoreUnitsState
                        },
                        border = BorderStroke(0.dp, Color.Transparent),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = Color.Transparent,
                            contentColor = Color.Transparent
                        ),
                        text = buttonText,
                        style = MaterialTheme.typography.button.copy(
                            color = Accent, fontSize = 14.sp, fontWeight = FontWeight.Normal,
                            letterSpacing = 0.sp, lineHeight = 14.sp
                        ),
                    )
                }
            }
        }
    }
}


/**
 * Card for a single unit of a model, used for the "No Name" model. It shows the shared header, an
 * availability line, and an apply button when the unit allows it. Every unit field is read through
 * a nullable unitData, so a null unit shows empty or fallback text.
 */
@Composable
fun UnitCard(
    listingKey: String?,
    modelName: String,
    address1: String,
    unitData: UnitData?,
    beds: String,
    baths: String,
    defaultUrl: String,
    allInPrice: AllInPrice?,
    hasAttachments: Boolean = false,
    isMultiFamily: Boolean,
    showProgress: Boolean,
    showUnitDetails: (String?) -> Unit = {},
    applyForListingRental: (String) -> Unit = {},
) {

    Card(
        modifier = Modifier
            .padding(16.dp, 16.dp, 16.dp, 0.dp)
            .fillMaxWidth()
            .border(
                BorderStroke(1.dp, DefaultDividerColor),
                RoundedCornerShape(4.dp)
            ),
        backgroundColor = White,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // first card w/ model data and things we should display
            val deposit = unitData?.deposit

            val depositText = deposit?.let {
                stringResource(
                    R.string.deposit,
                    FormatUtils.formatDecimal(it.toDouble(), "$#,##0.##")
                )
            }
            // For a blank or "No Name" model, the title is the unit number, or address1 when that
            // is null. Since AvailabilitySection only creates unit cards for "No Name", this
            // branch is the one taken there.
            val displayModelName = if (modelName.isNullOrBlank() || modelName == "No Name") {
                unitData?.unitNumber ?: address1
            } else modelName
            // The unit's rent is the normal price text, and its price is the total used for total
            // monthly pricing.
            val priceRangeText = unitData?.rent ?: ""
            val priceRange = unitData?.price
            val sqFt = FormatUtils.formatSF(unitData?.area) ?: ""
            val modelKey = unitData?.modelKey
            val unitKey = unitData?.unitKey

            PricingHeaderSection(
                listingKey = listingKey,
                modelName,
                address = displayModelName,
                priceRangeText,
                priceRange,
                allInPrice,
                beds,
                baths,
                sqFt,
                depositText,
                modelKey,
                unitKey,
                defaultUrl,
                hasAttachments,
                showProgress,
                isMultiFamily,
                onClick = {
                    showUnitDetails(unitData?.unitKey)
                })
            // Availability text is accepted only when isAvailable returns true; otherwise the
            // unit_not_available string is shown.
            val availabilityText =
                if (MainActivityViewModel.isAvailable(unitData?.availability)) {
                    stringResource(R.string.available) + " " + unitData?.availability
                } else stringResource(R.string.unit_not_available)

            // The trailing lambda ignores the passed model string and opens this unit's key.
            AvailabilitySection(availabilityText) {
                showUnitDetails(unitData?.unitKey)
            }

            // A null applyNowEnabled counts as disabled.
            if (unitData?.applyNowEnabled == true) {
                ApplyButton(modelName) {
                    applyForListingRental(modelName)
                }
            }

        }
    }

}

/**
 * Header shared by both card types: a title, a price line with an optional pricing badge, a
 * beds/baths/size line, an optional deposit, and, with attachments, a 68 dp thumbnail at the top
 * end. Tapping the thumbnail calls onClick.
 */
@Suppress("LongMethod")
@Preview(showBackground = true)
@Composable
fun PricingHeaderSection(
    listingKey: String? = "",
    modelName: String = "Model",
    address: String = "1001",
    priceRangeText: String = "$5000",
    priceRange: String? = null,
    allInPrice: AllInPrice? = null,
    beds: String = "1 Bed",
    baths: String = "1 Bath",
    sqFt: String = "1007 Sq Ft",
    deposit: String? = null,
    modelKey: String? = "",
    unitKey: String? = "",
    defaultUrl: String = "",
    hasAttachments: Boolean = false,
    showProgress: Boolean = false,
    isMultiFamily: Boolean = false,
    onClick: () -> Unit = {},
) {
    Box(modifier = Modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier
                .padding(start = 12.dp, top = 6.dp)
                .align(Alignment.TopStart),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The 80 dp end padding equals the 68 dp thumbnail plus its 12 dp end padding, so the
            // title never runs under the image.
            Text(
                text = address,
                modifier = Modifier.padding(end = 80.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.h6.copy(
                    color = Grey800,
                    lineHeight = 22.sp
                )
            )

            // the total monthly price replaces the rent for multifamily listings
            Text(
                text = if (allInPrice == TOTAL_MONTHLY_PRICE && !priceRange.isNullOrEmpty() && isMultiFamily) {
                    priceRange
                } else priceRangeText,
                style = MaterialTheme.typography.body2.copy(
                    color = Grey800,
                    lineHeight = 14.sp
                )
            )

            // The badge is skipped when priceRange equals the call-for-rent string. A null
            // priceRange does not match, so the badge still shows.
            if (priceRange != stringResource(R.string.placard_call_for_rent)) {
                when (allInPrice) {
                    // Unlike the price line, the badge depends only on allInPrice and not on
                    // isMultiFamily. A null or other value shows no badge.
                    TOTAL_MONTHLY_PRICE -> {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Image(
                                imageVector = ImageVector.vectorResource(id = R.drawable.ic_ribbon_checkmark),
                                contentDescription = null
                            )
                            Text(
                                text = stringResource(R.string.ldp_total_monthly_price),
                                modifier = Modifier.padding(3.dp),
                                style = MaterialTheme.typography.caption.copy(
                                    color = Grey800,
                                    fontWeight = FontWeight.Light
                                )
                            )
                        }
                    }

                    PLUS_FEES -> {
                        Text(
                            text = stringResource(R.string.ldp_plus_fees),
                            style = MaterialTheme.typography.caption.copy(
                                color = Grey800,
                                fontWeight = FontWeight.Light
                            )
                        )
                    }

                    else -> {}
                }
            }

            // For example, "1 Bed", "1 Bath" and a size give "1 Bed, 1 Bath, " followed by
            // formatSF of the size.
            Text(
                text = beds + ", " + baths + ", " + FormatUtils.formatSF(sqFt),
                style = MaterialTheme.typography.body2.copy(
                    color = Grey800,
                    lineHeight = 14.sp
                )
            )

            if (!deposit.isNullOrEmpty()) {
                Text(
                    text = deposit,
                    style = MaterialTheme.typography.body2.copy(
                        color = Grey800,
                        lineHeight = 14.sp
                    )
                )
            }
        }

        // The thumbnail is drawn only when hasAttachments is true. LoadPhotoWithKey receives the
        // listing, model and unit keys plus the default URL.
        if (hasAttachments) {
            Box(
                modifier = Modifier
                    .padding(top = 12.dp, end = 12.dp)
                    .border(BorderStroke(1.dp, SeparatorLineColor))
                    .align(Alignment.TopEnd)
            ) {
                LoadPhotoWithKey(
                    listingKey,
                    modelKey,
                    unitKey,
                    defaultUrl,
                    Modifier
                        .align(Alignment.Center)
                        .size(68.dp)
                ) {
                    onClick()
                }
            }
        }
    }
}

/**
 * The column weights 0.225, 0.25, 0.2 and 0.325 sum to 1 and match UnitTableRow, so headers line
 * up with the cells. The price column switches to total_price when the flag is set.
 */
@Preview(showBackground = true)
@Composable
fun UnitTableHeader(isShowTotalMonthlyPrice: Boolean = false) {
    Divider(
        modifier = Modifier.padding(start = 12.dp, top = 4.dp, end = 12.dp, bottom = 4.dp),
        color = DefaultDividerColor,
        thickness = 1.dp
    )
    Row(
        modifier = Modifier
            .padding(start = 12.dp, top = 4.dp, bottom = 4.dp)
            .fillMaxWidth()
            .background(White)
    ) {
        TextCell(
            text = stringResource(R.string.txt_add_free_listing_unit_number),
            rowWeight = 0.225f,
            textAlign = TextAlign.Start
        )
        TextCell(
            text = stringResource(if (isShowTotalMonthlyPrice) R.string.total_price else R.string.price),
            rowWeight = 0.25f,
            textAlign = TextAlign.Start
        )
        TextCell(
            text = "Sq Ft",
            rowWeight = 0.2f,
            textAlign = TextAlign.Start
        )
        TextCell(
            text = stringResource(R.string.availability),
            rowWeight = 0.325f,
            textAlign = TextAlign.Start
        )
    }
    Divider(
        modifier = Modifier.padding(start = 12.dp, top = 4.dp, end = 12.dp, bottom = 4.dp),
        color = GrayLight,
        thickness = 1.dp
    )
}

/**
 * One table row. The unit-number cell is styled as a link and calls showUnitDetails with unitKey,
 * which may be null; ModelCard's handler drops null or empty keys.
 */
@Preview(showBackground = true)
@Composable
fun UnitTableRow(
    unitKey: String? = null,
    unitNumber: String = "1001",
    rent: String = "$5000",
    total: String = "$6000",
    sqFt: String = "567",
    availability: String = "Now",
    allInPrice: AllInPrice? = null,
    shouldAddDivider: Boolean = true,
    isMultiFamily: Boolean? = null,
    showUnitDetails: (String?) -> Unit = {},
) {
    Row(
        modifier = Modifier
            .padding(start = 12.dp, top = 4.dp, bottom = 4.dp)
            .fillMaxWidth()
            .background(White)
    ) {
        TextCell(
            text = unitNumber,
            fontWeight = FontWeight.Normal,
            color = TextLink,
            rowWeight = 0.225f,
            textAlign = TextAlign.Start,
            onClick = { showUnitDetails(unitKey) }
        )
        // only the lower bound of a price range is shown
        TextCell(
            text = if (allInPrice == TOTAL_MONTHLY_PRICE && total.isNotEmpty() && isMultiFamily == true) {
                // Only the part before the first '-' is kept; for example, "$1,200-$1,500" becomes
                // "$1,200", and text without '-' is unchanged.
                total.substringBefore('-')
            } else rent.substringBefore('-'),
            rowWeight = 0.25f,
            textAlign = TextAlign.Start
        )
        // Strips "SF" so only the number shows under the Sq Ft header.
        TextCell(
            text = sqFt.replace("SF", ""),
            rowWeight = 0.2f,
            textAlign = TextAlign.Start
        )
        TextCell(
            text = availability,
            rowWeight = 0.325f,
            textAlign = TextAlign.Start
        )
    }
    // ModelCard sets this to false only for the last unit in the model's full list.
    if (shouldAddDivider) {
        Divider(
            modifier = Modifier.padding(start = 12.dp, top = 4.dp, end = 12.dp),
            color = GrayLight,
            thickness = 1.dp
        )
    }
}

/**
 * Tab divider drawn as a 4 dp transparent line anchored to the bottom start of its slot.
 */
private val divider: @Composable () -> Unit =
    { TabRowDefaults.Divider(Modifier.wrapContentSize(Alignment.BottomStart), 4.dp, Color.Transparent) }
