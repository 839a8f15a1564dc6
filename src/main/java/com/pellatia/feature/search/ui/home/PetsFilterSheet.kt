/*
 * Renders a pet-policy filter sheet: a single-choice list of pet options, followed by an optional
 * footer with Clear and View Results. PetsFilterSheetContent keeps no state of its own. It draws
 * each entry of PET_OPTIONS through PetOptionRow, marks the entry whose pet equals the pet
 * argument, and reports taps upward through callbacks. A new selection shows only after the caller
 * passes a new pet back in on recomposition. Each row and footer control carries a test tag and
 * accessibility text.
 */
package com.pellatia.feature.search.ui.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.unit.dp
import com.pellatia.domain.models.search.Pet
import com.pellatia.sharedcompose.ui.mortarcomponents.buttons.AptButton
import com.pellatia.sharedcompose.ui.theme.borderDefault
import com.pellatia.sharedcompose.ui.theme.buttonDefault
import com.pellatia.sharedcompose.ui.theme.labelLgBold
import com.pellatia.sharedcompose.ui.theme.labelLgLight
import com.pellatia.sharedcompose.ui.theme.textLink
import com.pellatia.sharedcompose.ui.theme.textPrimary

/**
 * The list order is the on-screen order. All three pets differ, so at most one row can match the
 * selected pet. DOG_AND_CAT is its own choice: selecting it does not also mark the DOG or CAT
 * rows.
 */
private val PET_OPTIONS: List<PetOption> =
    listOf(
        PetOption(
            pet = Pet.DOG,
            label = "Dogs Allowed",
            testTag = "dogsAllowedOption",
            contentDescription = "Dogs allowed",
            hint = "Includes properties that allow dogs",
        ),
        PetOption(
            pet = Pet.CAT,
            label = "Cats Allowed",
            testTag = "catsAllowedOption",
            contentDescription = "Cats allowed",
            hint = "Includes properties that allow cats",
        ),
        PetOption(
            pet = Pet.DOG_AND_CAT,
            label = "Dogs and Cats Allowed",
            testTag = "dogsAndCatsAllowedOption",
            contentDescription = "Dogs and cats allowed",
            hint = "Includes properties that allow both dogs and cats",
        ),
    )

@Composable
private fun PetOptionRow(
    option: PetOption,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // The whole row is the tap target. mergeDescendants makes the label and radio button read as
    // one accessibility node.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .testTag(option.testTag)
                .semantics(mergeDescendants = true) {
                    contentDescription = option.contentDescription
                    // Selection state and hint are joined into one spoken string. For example, a
                    // selected cat row reads "Selected, Includes properties that allow cats".
                    stateDescription = (if (selected) "Selected, " else "Not selected, ") + option.hint
                }
                .padding(horizontal = 16.dp, vertical = 20.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A bold style when selected and a light one otherwise gives a visual cue alongside the
        // radio button.
        Text(
            text = option.label,
            style = if (selected) MaterialTheme.typography.labelLgBold else MaterialTheme.typography.labelLgLight,
        )
        // A null onClick leaves the radio button display-only, so a tap on it falls through to the
        // row's clickable rather than creating a second target.
        RadioButton(
            selected = selected,
            onClick = null,
            colors =
                RadioButtonDefaults.colors(
                    selectedColor = textPrimary,
                    unselectedColor = borderDefault,
                ),
        )
    }
}

/**
 * A null pet leaves every row unselected. Tapping a row passes that row's pet to onOptionClicked
 * even if it is already selected, so any deselect-on-retap behaviour belongs to the caller.
 */
@Composable
fun PetsFilterSheetContent(
    pet: Pet?,
    resultCount: Int,
    onOptionClicked: (Pet) -> Unit,
    onClear: () -> Unit,
    onViewResults: () -> Unit,
    modifier: Modifier = Modifier,
    showClearButton: Boolean = true,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Each row's selected flag is recomputed from pet on every recomposition.
        PET_OPTIONS.forEach { option ->
            PetOptionRow(
                option = option,
                selected = pet == option.pet,
                onClick = { onOptionClicked(option.pet) },
            )
        }

        // When showClearButton is false, the whole footer is omitted, so the View Results button
        // disappears along with Clear.
        if (showClearButton) {
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Tapping Clear only calls onClear. The rows change only if the caller then passes
                // a different pet.
                Text(
                    text = "Clear",
                    modifier =
                        Modifier
                            .clickable(onClick = onClear)
                            .testTag("clearPetsFilters")
                            .semantics {
                                contentDescription = "Clear pets filters"
                                stateDescription = "Resets all pet filter selections"
                            },
                    style =
                        MaterialTheme.typography.buttonDefault
                            .copy(color = textLink),
                )

                // wrapContentWidth keeps the button at its text width, and SpaceBetween pushes it
                // to the row's far end, opposite Clear.
                AptButton(
                    modifier =
                        Modifier
                            .wrapContentWidth()
                            .testTag("viewResults")
                            .semantics {
                                contentDescription = "View results"
                                stateDescription = "Applies pet filters and shows matching listings"
                            },
                    text = "View ${formatResultCount(resultCount)} Results",
                    onClick = onViewResults,
                )
            }
        }
    }
}
