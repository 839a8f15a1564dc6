package com.pellatia.feature.search.ui.home

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.pellatia.domain.models.search.College
import com.pellatia.domain.models.search.Per
import com.pellatia.domain.models.search.Spec
import com.pellatia.sharedcompose.ui.mortarcomponents.buttons.AptButton
import com.pellatia.sharedcompose.ui.theme.*

/* ═══════════════════════════════════════════════════════════════════════════════
 * PRIVATE HELPERS — reusable building blocks within this file
 * ═══════════════════════════════════════════════════════════════════════════════
 */

/**
 * Simple ON/OFF switch row used as sub-toggles in the specialty housing section.
 *
 * Layout: full-width [Row] with label text on the left side and a [Switch] at the right edge.
 *
 * @param label          Display label shown to the left of the switch (e.g. "Student", "Senior").
 * @param checked        ON (true) / OFF (false) switch state.
 * @param testTag        Test tag applied to the row.
 * @param onCheckedChange Called when the user taps the switch to any state.
 */
@Composable
private fun HousingToggleRow(
    label: String,
    checked: Boolean,
    testTag: String,
    onCheckedChange: (Boolean) -> Unit
) {
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .testTag(testTag)
                .semantics {
                    // The row announces the label plus On or Off, so screen readers get the state
                    // even though the Switch itself is not labelled.
                    contentDescription = label
                    stateDescription = if (checked) "On" else "Off"
                },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            label,
            style = if (checked) MaterialTheme.typography.labelLgBold else MaterialTheme.typography.labelLgLight
        )
        // Only the Switch reacts to taps. The surrounding row has no click handler, so tapping the
        // label does nothing.
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            colors =
                SwitchDefaults.colors(
                    // Checked = white thumb on primary track
                    checkedThumbColor = white,
                    checkedTrackColor = bgPrimary,
                    checkedBorderColor = borderPrimary,
                    // Unchecked = grey thumb on white track
                    uncheckedThumbColor = gray400,
                    uncheckedTrackColor = white,
                    uncheckedBorderColor = gray400
                )
        )
    }
}

/**
 * Thin section header label with tight padding — used inside [SpecialtyHousingFilterContent]
 * to label groups of toggles (e.g. "Short-Term", "Additional Specialties").
 */
@Composable
private fun SectionHeader(text: String) {
    Text(
        text,
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 20.dp, bottom = 4.dp),
        style = MaterialTheme.typography.titleLg
    )
}

/* ═══════════════════════════════════════════════════════════════════════════════
 * PUBLIC API
 * ═══════════════════════════════════════════════════════════════════════════════
 */

/**
 * Body of the specialty housing form.
 *
 * Housing specialty sections (in order):
 *  1. Student       – ON/OFF toggle; expands [StudentSubSection] when ON
 *  2. Senior        – ON/OFF toggle
 *  3. Military      – ON/OFF toggle
 *  4. Corporate     – ON/OFF toggle
 *  5. Short-Term    – one sub-toggle per [SearchContract.ShortTermOption]
 *  6. Low Income/Income Restricted – ON/OFF toggle
 *
 * The caller is responsible for the action buttons (Clear / View Results)
 * rendered below this composable.
 *
 * @param selectedHousingTypes   Current set of active [Spec] filters.
 * @param selectedUniversity     Currently selected university name (shown in sub-section row).
 * @param selectedPricingType    Currently selected per-tenant pricing model (null = unselected).
 * @param selectedStudentAmenities Currently selected student amenity options.
 * @param selectedShortTermOptions Currently selected short-term rental periods.
 * @param isLowIncomeSelected    Whether Low Income/Income Restricted is ON.
 * @param onHousingTypeToggled   Called when any housing type [Spec] is toggled.
 * @param onUniversityClicked    Called when the user taps the University row.
 * @param onPricingTypeSelected  Called when a per-tenant pricing model is selected/deselected.
 * @param onStudentAmenityToggled Called when a student amenity toggle is tapped.
 * @param onShortTermToggled     Called when a short-term period is toggled.
 * @param onLowIncomeToggled      Called when the Low Income/Income Restricted toggle is tapped.
 */
@Composable
fun SpecialtyHousingFilterContent(
    selectedHousingTypes: Set<Spec>,
    selectedUniversity: String?,
    selectedPricingType: Per?,
    selectedStudentAmenities: Set<SearchContract.StudentAmenity>,
    selectedShortTermOptions: Set<SearchContract.ShortTermOption>,
    isLowIncomeSelected: Boolean,
    onHousingTypeToggled: (Spec) -> Unit,
    onUniversityClicked: () -> Unit,
    onPricingTypeSelected: (Per?) -> Unit,
    onStudentAmenityToggled: (SearchContract.StudentAmenity) -> Unit,
    onShortTermToggled: (SearchContract.ShortTermOption) -> Unit,
    onLowIncomeToggled: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Derived boolean — cheap to recompute, no need to store it.
    val isStudent = selectedHousingTypes.contains(Spec.STUDENT)

    // Every toggle here ignores the Boolean the Switch reports and calls a toggle callback
    // instead. The caller's handler must flip its own state, because a repeated call is not
    // idempotent.
    Column(modifier = modifier.fillMaxWidth()) {
        // ── Student ───────────────────────────────────────────────────────────
        HousingToggleRow(
            "Student",
            isStudent,
            testTag = "studentToggle",
            onCheckedChange = { onHousingTypeToggled(Spec.STUDENT) })

        /**
         * Animated expand/collapse on the Student sub-section.
         *
         * Enter: [expandVertically] over 320 ms from [Alignment.Top], plus [fadeIn]
         * over 260 ms after a 60 ms delay.
         *
         * Exit: [shrinkVertically] over 280 ms towards [Alignment.Top], plus [fadeOut]
         * over 160 ms.
         */
        AnimatedVisibility(
            visible = isStudent,
            enter = expandVertically(
                animationSpec = tween(320, easing = FastOutSlowInEasing),
                expandFrom = Alignment.Top
            ) + fadeIn(tween(260, delayMillis = 60, easing = LinearOutSlowInEasing)),
            exit = shrinkVertically(
                animationSpec = tween(280, easing = FastOutSlowInEasing),
                shrinkTowards = Alignment.Top
            ) + fadeOut(tween(160, easing = FastOutSlowInEasing))
        ) {
            // Hiding this section when Student is switched off does not clear the university,
            // pricing or amenity selections. They stay in the caller's state and reappear when
            // Student is switched on again.
            StudentSubSection(
                selectedUniversity = selectedUniversity,
                selectedPricingType = selectedPricingType,
                selectedStudentAmenities = selectedStudentAmenities,
                onUniversityClicked = onUniversityClicked,
                onPricingTypeSelected = onPricingTypeSelected,
                onStudentAmenityToggled = onStudentAmenityToggled
            )
        }

        // Dividers separate Student, Senior, Military and Corporate. None follows Corporate,
        // because the Short-Term header does that job.
        HorizontalDivider(color = borderDefault)

        // ── Senior ────────────────────────────────────────────────────────────
        HousingToggleRow(
            "Senior",
            selectedHousingTypes.contains(Spec.SENIOR),
            testTag = "seniorToggle",
            onCheckedChange = { onHousingTypeToggled(Spec.SENIOR) })

        HorizontalDivider(color = borderDefault)

        // ── Military ──────────────────────────────────────────────────────────
        HousingToggleRow(
            "Military",
            selectedHousingTypes.contains(Spec.MILITARY),
            testTag = "militaryToggle",
            onCheckedChange = { onHousingTypeToggled(Spec.MILITARY) })

        HorizontalDivider(color = borderDefault)

        // ── Corporate ─────────────────────────────────────────────────────────
        HousingToggleRow(
            "Corporate",
            selectedHousingTypes.contains(Spec.CORPORATE),
            testTag = "corporateToggle",
            onCheckedChange = { onHousingTypeToggled(Spec.CORPORATE) })

        // ── Short-Term ────────────────────────────────────────────────────────
        SectionHeader("Short-Term")
        // Dividers go only between options, never above the first one, because the section header
        // already separates this group. Options follow enum declaration order.
        SearchContract.ShortTermOption.entries.forEachIndexed { index, option ->
            if (index > 0) HorizontalDivider(color = borderDefault)
            HousingToggleRow(
                label = option.label,
                checked = selectedShortTermOptions.contains(option),
                testTag = "shortTermToggle_${option.name}",
                onCheckedChange = { onShortTermToggled(option) }
            )
        }

        // ── Additional Specialties ────────────────────────────────────────────
        SectionHeader("Additional Specialties")
        // Low Income is tracked by its own Boolean rather than as a Spec in selectedHousingTypes,
        // so it is toggled through a separate callback.
        HousingToggleRow(
            "Low Income/Income Restricted",
            isLowIncomeSelected,
            testTag = "lowIncomeToggle",
            onCheckedChange = { onLowIncomeToggled() })
    }
}

/**
 * Full specialty-housing-filter sheet content including the "Clear" / "View Results" buttons.
 *
 * Internally toggles between the main filter form ([SpecialtyHousingFilterContent]) and the
 * university picker ([UniversityPickerContent]) with a directional slide transition.
 *
 * Sheet flow:
 *  Page 1 – [SpecialtyHousingFilterContent] + [Clear | View Results] row, scrolled together
 *  Page 2 – [UniversityPickerContent] (with its own Clear / View Results pair)
 *
 * @param selectedHousingTypes     Current set of active [Spec] filters.
 * @param selectedUniversity       Display name of selected university; null if none.
 * @param selectedCollegeId        ID of selected college, passed to the picker; null if none.
 * @param selectedPricingType      Currently selected per-tenant pricing model (null = unselected).
 * @param selectedStudentAmenities Currently selected student amenity options.
 * @param selectedShortTermOptions Currently selected short-term rental periods.
 * @param isLowIncomeSelected      Whether Low Income/Income Restricted is ON.
 * @param resultCount              Live listing count for dynamic button labels.
 * @param showUniversityPicker     Controls which page is visible.
 * @param collegesFetchState       Fetch lifecycle state for the remote colleges list.
 * @param onShowUniversityPickerChanged Called with `true` to open the picker, `false` to close.
 * @param onHousingTypeToggled     Called when any housing [Spec] is toggled.
 * @param onUniversitySelected     Called with the full [College] object when the user selects a university.
 * @param onPricingTypeSelected    Called when a per-tenant pricing model is selected/deselected.
 * @param onStudentAmenityToggled  Called when a student amenity toggle is tapped.
 * @param onShortTermToggled       Called when a short-term period is toggled.
 * @param onLowIncomeToggled       Called when the Low Income/Income Restricted toggle is tapped.
 * @param onClear                  Called when "Clear" is tapped.
 * @param onViewResults            Called when "View Results" is tapped.
 */
@Composable
fun SpecialtyHousingFilterSheetContent(
    selectedHousingTypes: Set<Spec>,
    selectedUniversity: String?,
    selectedCollegeId: Int?,
    selectedPricingType: Per?,
    selectedStudentAmenities: Set<SearchContract.StudentAmenity>,
    selectedShortTermOptions: Set<SearchContract.ShortTermOption>,
    isLowIncomeSelected: Boolean,
    resultCount: Int,
    showUniversityPicker: Boolean,
    collegesFetchState: SearchContract.CollegesFetchState,
    onShowUniversityPickerChanged: (Boolean) -> Unit,
    onHousingTypeToggled: (Spec) -> Unit,
    onUniversitySelected: (College) -> Unit,
    onPricingTypeSelected: (Per?) -> Unit,
    onStudentAmenityToggled: (SearchContract.StudentAmenity) -> Unit,
    onShortTermToggled: (SearchContract.ShortTermOption) -> Unit,
    onLowIncomeToggled: () -> Unit,
    onClear: () -> Unit,
    onViewResults: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The label only names this transition for animation tooling and has no effect on behavior.
    AnimatedContent(
        targetState = showUniversityPicker,
        modifier = modifier,
        transitionSpec = {
            if (targetState) {
                // Opening the picker (targetState true) slides the picker in from the right edge
                // by its full width while the form slides out to the left. The fade-out lasts 150
                // ms against a 300 ms slide, so the old page is gone by the halfway point.
                slideInHorizontally(tween(300)) { it } + fadeIn(tween(300)) togetherWith
                        slideOutHorizontally(tween(300)) { -it } + fadeOut(tween(150))
            } else {
                // Closing the picker mirrors the opening: the form enters from the left and the
                // picker leaves to the right, so the slide direction always matches forward and
                // back navigation.
                slideInHorizontally(tween(300)) { -it } + fadeIn(tween(300)) togetherWith
                        slideOutHorizontally(tween(300)) { it } + fadeOut(tween(150))
            }
        },
        label = "specialty_housing_page"
    ) { showPicker ->
        if (showPicker) {
            // Both pages share onClear and onViewResults, so the two Clear buttons trigger the
            // same callback.
            UniversityPickerContent(
                selectedCollegeId = selectedCollegeId,
                collegesFetchState = collegesFetchState,
                resultCount = resultCount,
                onBackClicked = { onShowUniversityPickerChanged(false) },
                onUniversitySelected = onUniversitySelected,
                onClear = onClear,
                onViewResults = onViewResults
            )
        } else {
            // The whole page, action row included, sits in one vertical scroll, so the Clear and
            // View Results row scrolls with the form instead of staying pinned. The picker page is
            // rendered outside this scroll, which matters because its LazyColumn cannot be
            // measured inside an unbounded vertical scroll.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
            ) {
                // ── Scrollable form content ───────────────────────────────────────────
                SpecialtyHousingFilterContent(
                    selectedHousingTypes = selectedHousingTypes,
                    selectedUniversity = selectedUniversity,
                    selectedPricingType = selectedPricingType,
                    selectedStudentAmenities = selectedStudentAmenities,
                    selectedShortTermOptions = selectedShortTermOptions,
                    isLowIncomeSelected = isLowIncomeSelected,
                    onHousingTypeToggled = onHousingTypeToggled,
                    onUniversityClicked = { onShowUniversityPickerChanged(true) },
                    onPricingTypeSelected = onPricingTypeSelected,
                    onStudentAmenityToggled = onStudentAmenityToggled,
                    onShortTermToggled = onShortTermToggled,
                    onLowIncomeToggled = onLowIncomeToggled
                )

                // ── Action row (inside the scrolled area) ──
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The Clear label acts as a text button through clickable. Its semantics
                    // describe the reset it triggers.
                    Text(
                        "Clear",
                        modifier =
                            Modifier
                                .clickable { onClear() }
                                .testTag("clearSpecialtyFilters")
                                .semantics {
                                    contentDescription = "Clear specialty housing filters"
                                    stateDescription = "Resets all specialty housing selections"
                                },
                        style = MaterialTheme.typography.buttonDefault.copy(
                            color = textLink
                        )
                    )
                    AptButton(
                        modifier = Modifier.wrapContentWidth().testTag("viewResults").semantics {
                            contentDescription = "View results"
                            stateDescription = "Applies specialty housing filters and shows matching listings"
                        },
                        text = "View ${formatResultCount(resultCount)} Results",
                        onClick = onViewResults
                    )
                }
            }
        }
    }
}

/**
 * Selectable tile laid out two-across — used for:
 *  - Pricing type:      "Pricing Per-Person"  |  "Pricing Per-Unit"
 *  - Student amenities: one tile per [SearchContract.StudentAmenity] entry
 *
 * Active state: [bgPrimaryLight] background + [borderPrimary] border + [textPrimary] label.
 * Inactive state: white background + [borderDefault] border + black label.
 *
 * @param label    Tile label text.
 * @param selected Whether this tile is the active selection.
 * @param testTag  Test tag applied to the tile.
 * @param onClick  Called when the tile is tapped.
 * @param modifier Pass [Modifier.weight]`(1f)` so both tiles in a row are equal width.
 */
@Composable
private fun SpecialtyTile(
    label: String,
    selected: Boolean,
    testTag: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Selected tiles use the primary-light fill, primary border and primary text. Unselected tiles
    // use white, the default border and black text.
    val bg = if (selected) bgPrimaryLight else white
    val border = if (selected) borderPrimary else borderDefault
    val textClr = if (selected) textPrimary else black
    val shape = RoundedCornerShape(8.dp)
    // The fixed 76 dp height keeps tiles in a row equal even when one label wraps to more lines.
    // Clip comes before background and clickable, so both the fill and the ripple follow the
    // rounded shape, and the border is drawn with the same shape.
    Box(
        modifier =
            modifier
                .height(76.dp)
                .clip(shape)
                .background(bg)
                .border(1.dp, border, shape)
                .clickable(onClick = onClick)
                .testTag(testTag)
                .semantics { contentDescription = label },
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = label,
            modifier = Modifier.padding(horizontal = 8.dp),
            style = if (selected) MaterialTheme.typography.labelMdBold.copy(
                color = textClr
            ) else MaterialTheme.typography.labelMdLight.copy(color = textClr),
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Student sub-section body — revealed inside the expanded Student region when the
 * Student toggle is ON.
 *
 * Rendered inline within [SpecialtyHousingFilterContent].
 *
 * Sections (top → bottom):
 *  1. University row       – label "University" + value + chevron; calls
 *                            [onUniversityClicked] when tapped.
 *  2. Pricing type tiles   – two-across [SpecialtyTile] row: "Pricing Per-Person" /
 *                            "Pricing Per-Unit"; tapping the selected tile clears it.
 *  3. Student amenity tiles – paired rows of [SpecialtyTile] spanning
 *                            [SearchContract.StudentAmenity] entries.
 *
 * @param selectedUniversity       Currently selected university name; null if none.
 * @param selectedPricingType      Currently selected pricing model; null if none.
 * @param selectedStudentAmenities Currently selected student amenity options.
 * @param onUniversityClicked      Called when the user taps the University row.
 * @param onPricingTypeSelected    Called when a pricing tile is tapped.
 * @param onStudentAmenityToggled  Called when an amenity tile is tapped.
 */
@Composable
private fun StudentSubSection(
    selectedUniversity: String?,
    selectedPricingType: Per?,
    selectedStudentAmenities: Set<SearchContract.StudentAmenity>,
    onUniversityClicked: () -> Unit,
    onPricingTypeSelected: (Per?) -> Unit,
    onStudentAmenityToggled: (SearchContract.StudentAmenity) -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // This divider separates the expanded sub-section from the Student toggle above it. The
        // divider after the AnimatedVisibility closes it off below.
        HorizontalDivider(color = borderDefault)

        // ── University row — tappable → opens the University Picker ───────────
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .clickable(onClick = onUniversityClicked)
                    .padding(horizontal = 16.dp, vertical = 16.dp)
                    .testTag("universityRow")
                    .semantics {
                        contentDescription = "University"
                        stateDescription = "Opens university selection list"
                    },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text("University", style = MaterialTheme.typography.bodyRegularBold.copy(color = black))
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Without a university, the "Select One" placeholder is shown in gray. Once one is
                // chosen, its name appears in primary bold.
                Text(
                    text = selectedUniversity ?: "Select One",
                    style =
                        if (selectedUniversity != null) {
                            MaterialTheme.typography.bodyRegularBold.copy(color = textPrimary)
                        } else {
                            MaterialTheme.typography.bodyRegular.copy(color = gray600)
                        }
                )
                // The chevron is decorative. The row's own semantics already describe the action.
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = gray600
                )
            }
        }

        HorizontalDivider(color = borderDefault)

        // ── Pricing Type tiles — single-selection, two-across ─────────────────
        // Active = primary-light background; inactive = white + default border.
        // Weight(1f) on each ensures both take equal width.
        SubSectionLabel("Pricing Type")
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, bottom = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Each pricing tile reports the whole new selection, not a toggle. Tapping the active
            // tile sends null, and tapping the other tile sends that value. This keeps at most one
            // pricing type selected.
            SpecialtyTile(
                label = "Pricing Per-Person",
                selected = selectedPricingType == Per.PERSON,
                testTag = "pricingPerPersonTile",
                onClick = {
                    onPricingTypeSelected(
                        if (selectedPricingType == Per.PERSON) {
                            null
                        } else {
                            Per.PERSON
                        }
                    )
                },
                modifier = Modifier.weight(1f)
            )
            SpecialtyTile(
                label = "Pricing Per-Unit",
                selected = selectedPricingType == Per.UNIT,
                testTag = "pricingPerUnitTile",
                onClick = {
                    onPricingTypeSelected(
                        if (selectedPricingType == Per.UNIT) {
                            null
                        } else {
                            Per.UNIT
                        }
                    )
                },
                modifier = Modifier.weight(1f)
            )
        }

        // ── Student Amenity tiles — two-across paired rows ────────────────────
        // Each amenity is a toggle tile; active = primary-light background, inactive = white + default border.
        // Chunked into pairs so each row holds two tiles of equal weight.
        SubSectionLabel("Amenities")
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The amenities are split into rows of two in enum declaration order. For example,
            // five entries give rows of 2, 2 and 1. With no entries, no rows are drawn, only the
            // label.
            SearchContract.StudentAmenity.entries.chunked(2).forEach { rowOptions ->
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    rowOptions.forEach { option ->
                        SpecialtyTile(
                            label = option.label,
                            selected = option in selectedStudentAmenities,
                            testTag = "amenityTile_${option.name}",
                            onClick = { onStudentAmenityToggled(option) },
                            modifier = Modifier.weight(1f)
                        )
                    }
                    // If odd count leaves one tile alone, fill the other half with empty space
                    // so it stays the same width as all the other tiles.
                    if (rowOptions.size == 1) Spacer(modifier = Modifier.weight(1f))
                }
            }
        }
    }
}

/**
 * Small section label used above the pricing and amenities tile rows inside
 * [StudentSubSection] — reuses the same horizontal padding as [SectionHeader]
 * but sized down to match the tile-level content weight.
 */
@Composable
private fun SubSectionLabel(text: String) {
    // This label uses the same 16 dp side padding as SectionHeader but a smaller top gap, keeping
    // it close to the tiles below.
    Text(
        text,
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 12.dp, bottom = 8.dp),
        style = MaterialTheme.typography.bodyRegularBold.copy(color = black)
    )
}

/**
 * University picker page: a title row with a back arrow, the colleges list and a
 * "Clear" / "View X Results" action row.
 *
 * Features:
 *  - Back arrow (←) in the title row calls [onBackClicked].
 *  - While loading (or idle): a progress spinner.
 *  - On successful fetch: scrollable [LazyColumn] of the colleges.
 *  - On error: neutral "No University found." centred placeholder.
 *  - Bottom action bar: "Clear" and "View X Results".
 *
 * @param selectedCollegeId Currently selected university; null if none.
 * @param collegesFetchState Fetch lifecycle state of the colleges list.
 * @param resultCount  Live listing count for the "View X Results" label.
 * @param onBackClicked        Called when the back arrow is tapped.
 * @param onUniversitySelected Called when the user taps a university item.
 * @param onClear              Called when "Clear" is tapped.
 * @param onViewResults        Called when "View X Results" is tapped.
 */
@Composable
fun UniversityPickerContent(
    selectedCollegeId: Int?,
    collegesFetchState: SearchContract.CollegesFetchState,
    resultCount: Int,
    onBackClicked: () -> Unit,
    onUniversitySelected: (College) -> Unit,
    onClear: () -> Unit,
    onViewResults: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier.fillMaxWidth()) {
        // ── Title row — ← back arrow + "Select a University" ─────────────────
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The clickable area is the 28 dp icon itself, because clickable is applied after
            // size.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = "Back",
                modifier = Modifier.size(28.dp).clickable { onBackClicked() },
                tint = black
            )
            Text(
                "Select a University",
                modifier = Modifier.weight(1f).padding(start = 8.dp),
                style = MaterialTheme.typography.labelLgBold
            )
        }

        HorizontalDivider(color = borderDefault)

        // ── University list area — grows to fill remaining sheet height ────────
        // Shows a spinner while loading, an error message on failure, or the
        // scrollable list on success.
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.Center
        ) {
            // Binding the state to a local val lets the Success branch smart-cast and read
            // colleges. Idle shares the spinner with Loading, so the spinner stays up until a
            // fetch has actually started and finished.
            when (val state = collegesFetchState) {
                is SearchContract.CollegesFetchState.Loading,
                is SearchContract.CollegesFetchState.Idle -> {
                    // The spinner is tinted with the primary background color, matching the
                    // checked switch track.
                    CircularProgressIndicator(color = bgPrimary)
                }

                is SearchContract.CollegesFetchState.Error -> {
                    // The failure is shown as a neutral placeholder, and no retry is offered here.
                    Text(
                        "No University found.",
                        modifier = Modifier.padding(horizontal = 24.dp),
                        style = MaterialTheme.typography.bodyRegular.copy(color = gray500),
                        textAlign = TextAlign.Center
                    )
                }

                is SearchContract.CollegesFetchState.Success -> {
                    // An empty colleges list still takes this branch and shows an empty list. The
                    // "No University found." text appears only for the Error state.
                    val colleges = state.colleges
                    LazyColumn(modifier = Modifier.fillMaxSize()) {
                        // Keys must be unique within the list, because a LazyColumn rejects
                        // duplicate keys, so two colleges with the same id cannot both be shown.
                        // Keying by id also keeps each row's state attached to its college when
                        // the list changes.
                        items(colleges, key = { it.id }) { college ->
                            UniversityItem(
                                college = college,
                                selectedCollegeId = selectedCollegeId,
                                onUniversitySelected = onUniversitySelected
                            )
                        }
                    }
                }
            }
        }

        // ── Sticky action row ─────────────────────────────────────────────────
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This Clear carries its own test tag, so tests can tell it apart from the form page's
            // Clear.
            Text(
                "Clear",
                modifier =
                    Modifier
                        .clickable { onClear() }
                        .testTag("clearUniversityFilter")
                        .semantics { contentDescription = "Clear university filter" },
                style = MaterialTheme.typography.buttonDefault.copy(color = textLink)
            )
            AptButton(
                modifier = Modifier.wrapContentWidth().testTag("viewResultsUniversity"),
                text = "View ${formatResultCount(resultCount)} Results",
                onClick = onViewResults
            )
        }
    }
}

/**
 * One college row of the university picker: the college name (with its campus) and a check mark
 * when it is the selected college. Tapping the row selects it.
 */
@Composable
private fun UniversityItem(
    college: College,
    selectedCollegeId: Int?,
    onUniversitySelected: (College) -> Unit,
) {
    val isSelected = college.id == selectedCollegeId
    val label =
        if (!college.campus.isNullOrBlank()) "${college.name.orEmpty()} ${college.campus}" else college.name.orEmpty()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onUniversitySelected(college) }
            .padding(horizontal = 16.dp, vertical = 14.dp)
            .semantics { stateDescription = if (isSelected) "Selected" else "Not selected" },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            label,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.bodyRegular.copy(color = if (isSelected) textLink else black)
        )
        if (isSelected) {
            Icon(
                imageVector = Icons.Filled.Check,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = textLink
            )
        }
    }
    HorizontalDivider(color = borderDefault)
}
