package com.pellatia.mobile.android.ui.components.tabs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

import com.pellatia.sharedcompose.ui.components.TextWithLinkAlt
import com.pellatia.sharedcompose.ui.theme.bodyRegularBold
import com.pellatia.sharedcompose.ui.theme.black
import com.pellatia.sharedcompose.ui.theme.borderDefault
import com.pellatia.sharedcompose.ui.theme.greenAvacado
import com.pellatia.sharedcompose.ui.theme.textDefaultLight

import kotlinx.coroutines.launch

/**
 * Creates a tab row and its content based on the provided tab items and content.
 *
 * @param item The currently selected tab item. If not specified, the first tab will be selected.
 * @param list The list of tab items to be displayed in the tab row.
 * @param tabContent The list of composable content to be displayed based on the selected tab.
 * @param errorContent The composable to be displayed when no content exists for the selected tab.
 * @param tabTextStyle The text style for the tab row items.
 * @param indicatorColor The color of the indicator for the selected tab.
 * @param dividerColor The color of the divider below the tab row.
 * @param modifier The modifier to be applied to the top-level layout.
 * @param rowModifier The modifier to be applied to the row containing the tab items.
 * @param tabColumnModifier The modifier to be applied to each column in the row.
 * @param tabTextModifier The modifier to be applied to each text item in the row.
 * @param contentModifier The modifier to be applied to the content area.
 * @param showTabRow Whether to show the tab row.
 * @param onTabClick The callback to be invoked when a tab is clicked.
 */
@Composable
fun GenerateTabRowAndContent(
    item: TabItem?,
    list: List<TabItem>?,
    tabContent: List<@Composable () -> Unit>,
    errorContent: @Composable () -> Unit = {
        ErrorBox()
    },
    tabTextStyle: TextStyle = MaterialTheme.typography.bodyRegularBold.copy(
        color = textDefaultLight
    ),
    indicatorColor: Color = greenAvacado,
    dividerColor: Color = borderDefault,
    modifier: Modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp)
        .background(Color.White),
    rowModifier: Modifier = Modifier.background(Color.White),
    tabColumnModifier: Modifier = Modifier.width(IntrinsicSize.Max),
    tabTextModifier: Modifier = Modifier.padding(vertical = 6.dp),
    contentModifier: Modifier = Modifier.fillMaxSize(),
    showTabRow: Boolean = true,
    onTabClick: (Int) -> Unit = {}
) {
    // A null or empty list draws nothing at all, not even the divider or errorContent.
    if (list.isNullOrEmpty()) {
        return
    }
    // Index of the selected tab; drives the tab row scroll and the displayed content.
    var selectedTabIndex: Int by rememberSaveable {
        // A null item or one not in list selects tab 0. With duplicate items, indexOf picks the
        // first match, so the index is never -1.
        mutableStateOf(
            if (item in list) {
                list.indexOf(item)
            } else {
                0
            }
        )
    }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // With the row hidden, the divider and the content for the saved index are still shown.
        if (showTabRow) {
            // The state is updated before the callback runs, so onTabClick always receives the
            // newly selected index.
            ShowCustomTabRow(
                tabList = list,
                selectedTabIndex = selectedTabIndex,
                tabTextStyle = tabTextStyle,
                selectedTabTextStyle = tabTextStyle.copy(color = black),
                indicatorColor = indicatorColor,
                rowModifier = rowModifier,
                tabRowColumnModifier = tabColumnModifier,
                tabRowTextModifier = tabTextModifier,
                onTabClick = {
                    selectedTabIndex = it
                    onTabClick(selectedTabIndex)
                }
            )
        }
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = dividerColor
        )
        TabContent(
            content = tabContent,
            errorContent = errorContent,
            index = selectedTabIndex,
            boxContentModifier = contentModifier
        )
    }
}

@Composable
private fun ShowCustomTabRow(
    tabList: List<TabItem>?,
    selectedTabIndex: Int,
    tabTextStyle: TextStyle,
    selectedTabTextStyle: TextStyle,
    indicatorColor: Color,
    rowModifier: Modifier,
    tabRowColumnModifier: Modifier,
    tabRowTextModifier: Modifier,
    onTabClick: (Int) -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    val tabListState: LazyListState = rememberLazyListState()
    LazyRow(
        modifier = rowModifier,
        state = tabListState
    ) {
        tabList?.forEachIndexed { index, element ->
            item {
                TabRowItem(
                    content = element.getLabel(),
                    selected = index == selectedTabIndex,
                    tabTextStyle = if (index == selectedTabIndex) {
                        selectedTabTextStyle
                    } else {
                        tabTextStyle
                    },
                    indicatorColor = indicatorColor,
                    columnModifier = tabRowColumnModifier,
                    textModifier = tabRowTextModifier,
                    onClick = {
                        onTabClick(index)
                    }
                )
            }
            // An empty item follows every tab, so each tab adds two lazy items; three tabs give
            // six items, and a tab's lazy index is not its tab index.
            item {}
        }
        // This scroll is launched each time this row content block runs. The scope comes from
        // rememberCoroutineScope, so the animation is cancelled when the row leaves composition.
        coroutineScope.launch {
            tabListState.animateScrollToItem(selectedTabIndex * 2)
        }
    }
}

@Composable
private fun TabContent(
    content: List<@Composable () -> Unit>,
    errorContent: @Composable () -> Unit,
    index: Int,
    boxContentModifier: Modifier
) {
    Box(
        modifier = boxContentModifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Index is never negative here, so only a tabContent shorter than the tab list reaches
        // errorContent. For example, three tabs with two contents shows errorContent for tab 2.
        if (content.isEmpty() || index >= content.size) {
            // call an error composable screen
            errorContent()
        } else {
            content[index]()
        }
    }
}

@Composable
private fun TabRowItem(
    content: String,
    selected: Boolean,
    tabTextStyle: TextStyle,
    indicatorColor: Color,
    columnModifier: Modifier,
    textModifier: Modifier,
    onClick: () -> Unit
) {
    Column(
        modifier = columnModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TextWithLinkAlt(
            modifier = textModifier,
            message = content,
            textStyle = tabTextStyle,
            onClick = { onClick() }
        )
        // The indicator is drawn only under the selected tab. With the default IntrinsicSize.Max
        // column width, fillMaxWidth makes it as wide as the label.
        if (selected) {
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = indicatorColor,
                thickness = 4.dp
            )
        }
    }
}

/**
 * The default error content of the tab view: an empty box.
 */
@Composable
private fun ErrorBox() {
    Box(modifier = Modifier)
}
