/*
 * Draws the row for items[index]: a pin icon, a 24 dp gap and the item's keyword, with a divider
 * after it. Clicking the row passes that same item to onItemClick. The class holds only the list
 * and the callback and keeps no other state.
 */
package com.pellatia.feature.search.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.pellatia.feature.search.R
import com.pellatia.feature.search.ui.models.AutoCompleteItemUiModel

/**
 * Renders one `AutoCompleteItemUiModel` row followed by a divider.
 */
internal class AutoCompleteListItem(
    private val items: List<AutoCompleteItemUiModel>,
    private val onItemClick: (AutoCompleteItemUiModel) -> Unit
) {

    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        // index must lie inside items, and an index past its end throws, so items must be the same
        // list the lazy list was sized from.
        val item = items[index]
        // Top alignment keeps the 18 dp icon level with the first line when a long keyword wraps,
        // and the 16 dp padding sits inside the click area because clickable comes first.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onItemClick(item) }
                .padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_pin_viewed),
                contentDescription = null,
                modifier = Modifier.size(18.dp)
            )
            Spacer(modifier = Modifier.width(24.dp))
            Text(text = item.keyword)
        }
        // It is emitted outside the Row, so the row's clickable does not cover the divider.
        HorizontalDivider()
    }
}
