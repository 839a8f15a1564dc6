/*
 * Shows one dropdown entry per label; tapping one stores its position in the caller-owned
 * selectedIndex, closes the menu via expanded, then passes that index to setReviewSortType.
 */
package com.pellatia.mobile.android.feature.listingdetailedprofile.sections.reviews

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
fun ColumnScope.SortOptionsItems(
    items: List<String>,
    setReviewSortType: (Int) -> Unit,
    selectedIndex: MutableState<Int>,
    expanded: MutableState<Boolean>) {
    // The callback gets the list position, not the label: tapping the second item sends 1.
    items.forEachIndexed { index, text ->
        DropdownMenuItem(onClick = {
            selectedIndex.value = index
            expanded.value = false
            setReviewSortType(selectedIndex.value)
        }) {
            Text(text)
        }
    }
}
