/*
 * Renders a rent price filter as two digit-only text fields and a stepped range slider, taking its
 * shown values from the caller's minPrice and maxPrice and reporting edits back through callbacks.
 * Typed text reaches onPriceValidated in two ways: through a debounced snapshot flow, and at once
 * through a focus-loss handler. Slider movement reaches onRangeChanged through a separate snapshot
 * flow. Keyed effects push incoming prices into the local text and slider state, and a shared
 * boolean flag stops those programmatic slider moves from being echoed back as user changes.
 */
@file:OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)

package com.pellatia.feature.search.ui.home

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.RangeSlider
import androidx.compose.material3.RangeSliderState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.Canvas
import com.pellatia.sharedcompose.ui.components.CurrencyVisualTransformation
import com.pellatia.sharedcompose.ui.mortarcomponents.buttons.AptButton
import com.pellatia.sharedcompose.ui.theme.black
import com.pellatia.sharedcompose.ui.theme.bgPrimary
import com.pellatia.sharedcompose.ui.theme.borderDefault
import com.pellatia.sharedcompose.ui.theme.borderPrimary
import com.pellatia.sharedcompose.ui.theme.bodyRegularNormal
import com.pellatia.sharedcompose.ui.theme.buttonDefault
import com.pellatia.sharedcompose.ui.theme.gray300
import com.pellatia.sharedcompose.ui.theme.gray500
import com.pellatia.sharedcompose.ui.theme.inputRegular
import com.pellatia.sharedcompose.ui.theme.inputRegularBold
import com.pellatia.sharedcompose.ui.theme.textLink
import com.pellatia.sharedcompose.ui.theme.white
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Lower bound of both the slider and the track drawing; null or smaller prices are clamped up to
 * it before they reach the slider.
 */
internal const val PRICE_RANGE_MIN = 0f

/**
 * Upper bound of the slider; a null maxPrice puts the end thumb here, and larger typed prices are
 * clamped down to it on the slider only.
 */
internal const val PRICE_RANGE_MAX = 10000f

/**
 * Debounce window for text-driven min/max edits before they are reported
 * through onPriceValidated.
 */
private const val TYPING_DEBOUNCE_MS = 800L

// 99 steps split the 0..10000 range into $100 increments.
private const val PRICE_SLIDER_STEPS = 99

/**
 * Price filter sheet body: min/max rent inputs, a range slider, and
 * optional Clear / View Results actions.
 */
@OptIn(FlowPreview::class)
@Composable
fun PriceFilterSheetContent(
    minPrice: Int?,
    maxPrice: Int?,
    resultCount: Int,
    onRangeChanged: (Float, Float) -> Unit,
    onPriceValidated: (Int?, Int?) -> Unit,
    onClear: () -> Unit,
    onViewResults: () -> Unit,
    modifier: Modifier = Modifier,
    showClear: Boolean = true,
) {
    // Unformatted digit-only string the user is currently typing.
    var minText by remember { mutableStateOf(minPrice?.toString().orEmpty()) }
    // remember keeps only the first value, so later changes to maxPrice reach this text solely
    // through the keyed effect below.
    var maxText by remember { mutableStateOf(maxPrice?.toString().orEmpty()) }

    // Resync field text when the incoming prices change.
    LaunchedEffect(minPrice) { minText = minPrice?.toString().orEmpty() }
    // Also runs on first composition, writing the same value again; a later resync changes the
    // text pair and so may itself pass through the debounced flow below.
    LaunchedEffect(maxPrice) { maxText = maxPrice?.toString().orEmpty() }

    // Debounce text edits so onPriceValidated receives the settled min/max
    // pair rather than every keystroke. Keyed to Unit so it collects for the
    // composable's lifetime.
    LaunchedEffect(Unit) {
        // snapshotFlow also emits the initial pair, so without edits onPriceValidated runs once
        // about 800 ms after first display; typing 1, 15, 150 quickly yields a single call (150,
        // null), with an empty field mapping to null.
        snapshotFlow { minText to maxText }
            .debounce(TYPING_DEBOUNCE_MS)
            .distinctUntilChanged()
            .collect { (min, max) ->
                onPriceValidated(min.toIntOrNull(), max.toIntOrNull())
            }
    }

    // Example: minPrice 12500 puts the start thumb at 10000 while the text field still shows
    // 12500; a null minPrice puts it at 0.
    val sliderMin = minPrice?.toFloat()?.coerceIn(PRICE_RANGE_MIN, PRICE_RANGE_MAX) ?: PRICE_RANGE_MIN
    // Same clamping for the end thumb; a null maxPrice leaves it at the top of the range.
    val sliderMax = maxPrice?.toFloat()?.coerceIn(PRICE_RANGE_MIN, PRICE_RANGE_MAX) ?: PRICE_RANGE_MAX

    // Set before a programmatic slider sync so the resulting range emission
    // is not reported through onRangeChanged.
    val suppressNextRangeChange = remember { mutableStateOf(true) }
    // Created once for the composable's lifetime at the full 0..10000 range; the two effects below
    // move the thumbs to the incoming prices.
    val sliderState = remember {
        RangeSliderState(
            PRICE_RANGE_MIN,
            PRICE_RANGE_MAX,
            steps = PRICE_SLIDER_STEPS,
            valueRange = PRICE_RANGE_MIN..PRICE_RANGE_MAX
        )
    }
    // Sync the slider to the incoming prices without reporting a change.
    LaunchedEffect(sliderMin) {
        // Equal values skip the write. On first composition with a null minPrice nothing moves,
        // and the flag's initial true is used up by the collector's first emission instead.
        if (sliderState.activeRangeStart != sliderMin) {
            suppressNextRangeChange.value = true
            // Setting the flag before the write matters: the collector reads it when this change
            // arrives. It is one boolean, consumed by the next emission whatever caused it.
            sliderState.activeRangeStart = sliderMin
        }
    }
    LaunchedEffect(sliderMax) {
        if (sliderState.activeRangeEnd != sliderMax) {
            // Mirrors the start-thumb sync for the end thumb and uses the same single flag.
            suppressNextRangeChange.value = true
            sliderState.activeRangeEnd = sliderMax
        }
    }
    // Report distinct range changes from the slider state, skipping the one
    // that follows a programmatic sync.
    LaunchedEffect(sliderState) {
        // Emits the current pair at once and then each distinct pair; distinctUntilChanged drops
        // writes that leave both ends unchanged.
        snapshotFlow { sliderState.activeRangeStart to sliderState.activeRangeEnd }
            .distinctUntilChanged()
            .collect { (start, end) ->
                if (suppressNextRangeChange.value) {
                    // The skipped emission clears the flag, so the next drag is reported normally.
                    suppressNextRangeChange.value = false
                } else {
                    // Values come straight from the slider as floats, e.g. dragging the start
                    // thumb to 2500 gives onRangeChanged(2500f, 10000f).
                    onRangeChanged(start, end)
                }
            }
    }

    // Validates both fields when either input loses focus.
    val onFocusLost = {
        onPriceValidated(minText.toIntOrNull(), maxText.toIntOrNull())
    }

    // Lays out, top to bottom: the two inputs, the slider, the note row and the optional actions.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom,
        ) {
            // Min Rent input column with bold label and formatted outlined input field.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = "Min Rent",
                    style = MaterialTheme.typography.inputRegularBold,
                    color = black,
                )
                Spacer(modifier = Modifier.height(6.dp))
                // Stores raw digits in minText; the focus handler is shared, so leaving either
                // field validates both.
                PriceInputField(
                    value = minText,
                    placeholder = "No Min",
                    onValueChange = { minText = it },
                    onFocusLost = onFocusLost,
                    testTag = "minimumRentInput",
                    contentDesc = "Minimum rent",
                )
            }
            // The row aligns children to the bottom, so this padded box puts "to" level with the
            // fields rather than the labels.
            Box(
                modifier = Modifier.padding(horizontal = 8.dp, vertical = 14.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(text = "to", style = MaterialTheme.typography.inputRegular)
            }
            // Max Rent input column with bold label and formatted outlined input field.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = "Max Rent",
                    style = MaterialTheme.typography.inputRegularBold,
                    color = black,
                )
                Spacer(modifier = Modifier.height(6.dp))
                // Same wiring as the min field, writing maxText.
                PriceInputField(
                    value = maxText,
                    placeholder = "No Max",
                    onValueChange = { maxText = it },
                    onFocusLost = onFocusLost,
                    testTag = "maximumRentInput",
                    contentDesc = "Maximum rent",
                )
            }
        }
        Spacer(Modifier.height(8.dp))
        // Range slider driven by sliderState, with custom thumbs and track.
        RangeSlider(
            state = sliderState,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .testTag("priceRangeControl")
                .semantics(mergeDescendants = false) { contentDescription = "Price range" },
            startThumb = { PriceSliderThumb() },
            endThumb = { PriceSliderThumb() },
            track = { PriceSliderTrack(state = it) },
        )
        Spacer(Modifier.height(12.dp))
        // Holds PriceFilterSheetNote across the full padded width.
        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Center,
            content = { PriceFilterSheetNote() },
        )
        Spacer(Modifier.height(24.dp))
        // Clear and View Results actions; the caller owns what they do.
        if (showClear) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(vertical = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A plain text link rather than a button; tapping it only calls onClear, and any
                // reset comes back through minPrice and maxPrice.
                Text(
                    text = "Clear",
                    style = MaterialTheme.typography.buttonDefault.copy(color = textLink),
                    modifier = Modifier
                        .clickable(onClick = onClear)
                        .testTag("clearPriceFilters")
                        .semantics(mergeDescendants = false) {
                            contentDescription = "Clear price filters"
                        },
                )
                // Example: resultCount 12248 reads "View 12,248 Results"; 150000 reads "View
                // 99,999+ Results".
                AptButton(
                    text = "View ${formatResultCount(resultCount)} Results",
                    onClick = onViewResults,
                    modifier = Modifier
                        .wrapContentWidth()
                        .testTag("viewResults")
                        .semantics(mergeDescendants = false) {
                            contentDescription = "View results"
                        },
                )
            }
        }
    }
}

/** Digit-only price input with currency formatting, a rounded shape and custom border colors. */
@Composable
private fun PriceInputField(
    value: String,
    placeholder: String,
    onValueChange: (String) -> Unit,
    onFocusLost: () -> Unit,
    testTag: String,
    contentDesc: String,
    modifier: Modifier = Modifier,
) {
    // Tracks focus so onFocusLost fires only after the field had focus.
    var wasFocused by remember { mutableStateOf(false) }
    // The field holds only the unformatted digits; CurrencyVisualTransformation changes how they
    // are displayed, not the value passed up.
    OutlinedTextField(
        value = value,
        onValueChange = { raw ->
            // Digits-only, capped at 6 digits inline.
            val digitsOnly = raw.filter { it.isDigit() }.take(6)
            onValueChange(digitsOnly)
        },
        modifier = modifier
            .fillMaxWidth()
            .onFocusChanged { state ->
                if (wasFocused && !state.isFocused) {
                    // Fires only on a focused-to-unfocused change. The unfocused callback on first
                    // attach is ignored because wasFocused is still false.
                    onFocusLost()
                }
                // Updated after the check, so the check compares against the previous focus state.
                wasFocused = state.isFocused
            }
            .testTag(testTag)
            .semantics(mergeDescendants = false) { contentDescription = contentDesc },
        singleLine = true,
        placeholder = {
            Text(
                text = placeholder,
                style = MaterialTheme.typography.bodyRegularNormal.copy(color = gray500)
            )
        },
        visualTransformation = CurrencyVisualTransformation(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        shape = RoundedCornerShape(8.dp),
        colors = OutlinedTextFieldDefaults.colors(
            focusedBorderColor = borderPrimary,
            unfocusedBorderColor = borderDefault
        )
    )
}

/** Circular slider thumb with two grip bars. */
@Composable
private fun PriceSliderThumb() {
    // A 20 dp white circle with a bgPrimary ring, used for both start and end thumbs.
    Box(
        modifier = Modifier
            .size(20.dp)
            .clip(CircleShape)
            .background(white)
            .border(1.5.dp, bgPrimary, CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(3.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Two 1.5 by 8 dp bars, 3 dp apart, centered in the thumb.
            repeat(2) {
                Box(
                    modifier = Modifier
                        .size(width = 1.5.dp, height = 8.dp)
                        .clip(RoundedCornerShape(1.dp))
                        .background(borderDefault),
                )
            }
        }
    }
}

/**
 * Slider track: a background line with an active bgPrimary segment
 * spanning exactly between the thumbs.
 * @param state Range slider state containing active bounds.
 */
@Composable
private fun PriceSliderTrack(state: RangeSliderState) {
    // With PRICE_RANGE_MIN at 0 this gives the value's share of the range, e.g. 2500 maps to 0.25
    // and 10000 to 1.0.
    val startFraction = (state.activeRangeStart - PRICE_RANGE_MIN) / PRICE_RANGE_MAX
    // Same mapping for the end thumb; both fractions are read from the state, so dragging redraws
    // the track.
    val endFraction = (state.activeRangeEnd - PRICE_RANGE_MIN) / PRICE_RANGE_MAX

    // The track is 2 dp tall; the thumbs are drawn separately by the RangeSlider.
    Canvas(
        modifier = Modifier
            .fillMaxWidth()
            .height(2.dp),
    ) {
        val trackHeight = size.height
        // A radius of half the height gives both segments fully rounded ends.
        val cornerRadius = androidx.compose.ui.geometry.CornerRadius(trackHeight / 2f)

        // full inactive background track line
        drawRoundRect(
            color = gray300,
            size = size,
            cornerRadius = cornerRadius,
        )

        // active filled track line between thumb bounds
        val startX = size.width * startFraction
        // Example: a 300 px track with thumbs at 2500 and 7500 gives startX 75 and endX 225.
        val endX = size.width * endFraction
        // Drawn after the gray line so it sits on top; its width is endX minus startX, 150 px in
        // the example above.
        drawRoundRect(
            color = bgPrimary,
            topLeft = androidx.compose.ui.geometry.Offset(startX, 0f),
            size = androidx.compose.ui.geometry.Size(endX - startX, size.height),
            cornerRadius = cornerRadius,
        )
    }
}

/**
 * Formats the search results count with grouping separators (e.g., "12,248").
 * Displays "99,999+" for counts over 99,999.
 */
internal fun formatResultCount(count: Int): String {
    // The cap applies from 100000 upward; 99999 itself is still formatted normally.
    return if (count > 99999) {
        "99,999+"
    } else {
        // %,d uses the default locale's grouping separator, so "12,248" appears in locales that
        // group with commas; the cap text above is fixed.
        java.lang.String.format("%,d", count)
    }
}
