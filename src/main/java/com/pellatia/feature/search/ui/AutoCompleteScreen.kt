/*
 * Builds a location search screen: a text field whose settled query is sent to
 * AutoCompleteViewModel as events, and a body that shows either suggestion rows or
 * current-location, recent and saved sections. AutoCompleteScreen owns the query text and reads
 * uiState from the view model, while AutoCompleteScreenContent and the private pieces below it
 * hold no data of their own and only render lists and raise callbacks. Taps on suggestion, recent
 * and saved rows go to the view model as OnSelectItem. The chosen domain item comes back through
 * uiState, where a timestamp check passes it to onSelectItem once per pick. The current-location
 * row skips the view model and calls onSelectItem directly.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.pellatia.feature.search.ui

import androidx.compose.material3.ExperimentalMaterial3Api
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
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellatia.domain.models.search.AutoCompleteItem
import com.pellatia.feature.search.R
import com.pellatia.feature.search.ui.models.AutoCompleteItemType
import com.pellatia.feature.search.ui.models.AutoCompleteItemUiModel
import com.pellatia.sharedcompose.R as SharedR
import com.pellatia.sharedcompose.ui.theme.borderDefault
import com.pellatia.sharedcompose.ui.theme.primary
import com.pellatia.sharedcompose.ui.theme.textLink
import com.pellatia.sharedcompose.ui.theme.white
import com.pellatia.sharedcompose.ui.theme.bodyRegular
import com.pellatia.sharedcompose.ui.theme.buttonDefault
import com.pellatia.sharedcompose.ui.theme.headerH4
import com.pellatia.sharedcompose.ui.theme.headerH5
import com.pellatia.sharedcompose.ui.theme.textDisabledLight

import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

/**
 * Sample data for previews only; source indexes follow list order starting at 0.
 */
private val previewSuggestions = listOf(
    AutoCompleteItemUiModel(type = AutoCompleteItemType.Suggestion, keyword = "New York, NY", sourceIndex = 0),
    AutoCompleteItemUiModel(type = AutoCompleteItemType.Suggestion, keyword = "Newark, NJ", sourceIndex = 1),
    AutoCompleteItemUiModel(type = AutoCompleteItemType.Suggestion, keyword = "New Haven, CT", sourceIndex = 2),
    AutoCompleteItemUiModel(type = AutoCompleteItemType.Suggestion, keyword = "Newton, MA", sourceIndex = 3),
    AutoCompleteItemUiModel(type = AutoCompleteItemType.Suggestion, keyword = "Newport, RI", sourceIndex = 4),
    AutoCompleteItemUiModel(type = AutoCompleteItemType.Suggestion, keyword = "New Orleans, LA", sourceIndex = 5)
)

/**
 * Three recent items, one more than the collapsed limit of two, so the preview shows the recent
 * section's view-more toggle.
 */
private val previewRecent = listOf(
    AutoCompleteItemUiModel(type = AutoCompleteItemType.Recent, keyword = "Hoboken, NJ", sourceIndex = 0),
    AutoCompleteItemUiModel(type = AutoCompleteItemType.Recent, keyword = "Jersey City, NJ", sourceIndex = 1),
    AutoCompleteItemUiModel(type = AutoCompleteItemType.Recent, keyword = "Brooklyn, NY", sourceIndex = 2)
)

/**
 * Four saved items: collapsed shows the first two plus the toggle, and expanded shows all four,
 * each with a close icon.
 */
private val previewSaved = listOf(
    AutoCompleteItemUiModel(type = AutoCompleteItemType.Saved, keyword = "San Francisco, CA", sourceIndex = 0),
    AutoCompleteItemUiModel(type = AutoCompleteItemType.Saved, keyword = "Los Angeles, CA", sourceIndex = 1),
    AutoCompleteItemUiModel(type = AutoCompleteItemType.Saved, keyword = "Seattle, WA", sourceIndex = 2),
    AutoCompleteItemUiModel(type = AutoCompleteItemType.Saved, keyword = "Austin, TX", sourceIndex = 3)
)

/**
 * Holds the query and links the view model to the content. Text flows from the field into local
 * state, then through a filtered, debounced flow into OnQueryChange events. Results flow back
 * through uiState to the lists. Callers get the chosen item through onSelectItem and the back tap
 * through onBack.
 */
@Composable
fun AutoCompleteScreen(
    viewModel: AutoCompleteViewModel,
    onSelectItem: (AutoCompleteItem) -> Unit,
    onBack: (() -> Unit)
) {
    // The query is saveable, so the typed text survives configuration changes. Only this copy
    // drives what the body shows; the view model sees it only after the flow below lets it
    // through.
    var query by rememberSaveable { mutableStateOf("") }
    // Reading the state's value here subscribes this composable, so it recomposes whenever the
    // view model publishes a new uiState.
    val uiState = viewModel.uiState.value

    // Forwards query changes to the view model once typing settles
    LaunchedEffect(Unit) {
        // Runs once for the life of the composition. Queries of one or two characters are never
        // sent. An empty query is sent so the view model can reset. Example: typing "newa" then
        // deleting back to "new" within 300 ms emits only "new", and distinctUntilChanged drops it
        // if "new" was the last value sent.
        snapshotFlow { query }
            .filter { it.isEmpty() || it.length >= 3 }
            .debounce(300)
            .distinctUntilChanged()
            .collect { q ->
                viewModel.setEvent(AutoCompleteContract.Event.OnQueryChange(q))
            }
    }

    // Keyed on the timestamp so picking the same item twice still fires, because each pick gets a
    // new timestamp. The zero check skips the initial state, where no item has been chosen yet.
    // The last handled timestamp is saved so returning to this screen does not repeat a pick.
    var handledTimestamp by rememberSaveable { mutableStateOf(uiState.lastItemTimestamp) }
    // The saved timestamp starts at whatever the state already holds. A pick present when this
    // screen first composes is therefore counted as handled and is not forwarded.
    LaunchedEffect(uiState.lastItemTimestamp) {
        // Both checks are needed. Without the inequality, a recreated screen would forward the
        // same pick again. Without the positive check, the initial zero would be compared as if it
        // were a real pick.
        if (uiState.lastItemTimestamp > 0 && uiState.lastItemTimestamp != handledTimestamp) {
            handledTimestamp = uiState.lastItemTimestamp
            // The timestamp is marked as handled even when no item is present, so a null item at
            // that timestamp is skipped for good.
            uiState.lastAutoCompleteItem?.let(onSelectItem)
        }
    }

    // A Box is used so the progress indicator can sit on top of the column instead of pushing
    // content down.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        Column(
            Modifier
                .fillMaxSize()
                .background(white)
        ) {
            // Clear-all only resets the local query. The flow then sends an empty query after the
            // debounce, and the body switches back to the options sections at once.
            TopBar(onBack, { query = "" })
            AutoCompleteScreenContent(
                query = query,
                suggestions = uiState.suggestions,
                recentSearches = uiState.recentSearches,
                savedSearches = uiState.savedSearches,
                onQueryChange = { query = it },
                onClearQuery = { query = "" },
                onSelectItem = {
                    viewModel.setEvent(AutoCompleteContract.Event.OnSelectItem(it))
                },
                onRequestCurrentLocation = { onSelectItem(AutoCompleteItem.CurrentLocation) },
                onRemoveSaved = {
                    viewModel.setEvent(AutoCompleteContract.Event.OnRemoveSaved(it))
                }
            )
        }
        // Drawn after the column, so it covers the centre of the content while loading. The lists
        // underneath stay composed.
        if (uiState.isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = primary
            )
        }
    }
}

/**
 * Holds no state: it renders from the given query and lists and reports every interaction through
 * callbacks. This lets the preview below drive it with fixed data.
 */
@Composable
fun AutoCompleteScreenContent(
    query: String,
    suggestions: List<AutoCompleteItemUiModel>,
    recentSearches: List<AutoCompleteItemUiModel>,
    savedSearches: List<AutoCompleteItemUiModel>,
    onQueryChange: (String) -> Unit,
    onClearQuery: () -> Unit,
    onSelectItem: (AutoCompleteItemUiModel) -> Unit,
    onRequestCurrentLocation: () -> Unit,
    onRemoveSaved: (AutoCompleteItemUiModel) -> Unit
) {
    Column(Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
        SearchInput(
            query = query,
            onQueryChange = onQueryChange,
            onClearQuery = onClearQuery
        )

        // Chooses the view from the local query, not from what was last sent. With one or two
        // characters typed, the suggestion list still shows whatever suggestions the state held
        // before.
        if (query.isNotEmpty()) {
            AutoCompleteList(
                suggestions,
                onSelectItem
            )
        } else {
            // An empty query shows current location, recent searches and saved searches. Rows
            // tapped here reach the same onSelectItem as suggestion rows.
            SearchOptionsContent(
                recentSearches = recentSearches,
                savedSearches = savedSearches,
                onRequestCurrentLocation = onRequestCurrentLocation,
                onSelectItem = onSelectItem,
                onRemoveSaved = onRemoveSaved
            )
        }
    }
}

/**
 * Each row is the whole keyword text, made full width and clickable. The UI model is passed back
 * unchanged, and the screen wraps it into an OnSelectItem event.
 */
@Composable
private fun AutoCompleteList(
    items: List<AutoCompleteItemUiModel>,
    onItemClick: (AutoCompleteItemUiModel) -> Unit
) {
    LazyColumn {
        items(items) { item ->
            Text(
                text = item.keyword,
                style = MaterialTheme.typography.bodyRegular,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onItemClick(item) }
                    .padding(vertical = 12.dp)
            )
        }
    }
}

@Composable
private fun TopBar(onBack: (() -> Unit), onClearAll: () -> Unit) {
    // The title is left empty, so the bar holds only the back arrow and the clear-all action. The
    // status-bar padding keeps it below the system bar.
    TopAppBar(
        title = {},
        modifier = Modifier.statusBarsPadding(),
        navigationIcon = {
            IconButton(onClick = onBack) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = null
                )
            }
        },
        actions = {
            Text(
                text = stringResource(id = R.string.search_clear_all_text),
                style = MaterialTheme.typography.buttonDefault.copy(
                    color = textLink
                ),
                modifier = Modifier
                    .clickable { onClearAll() }
                    .padding(horizontal = 16.dp)
            )
        },
        colors = TopAppBarDefaults.topAppBarColors().copy(containerColor = white)
    )
}

/**
 * Renders the query field. It also takes focus and opens the keyboard on entry, so the user can
 * type at once.
 */
@Composable
private fun SearchInput(
    query: String,
    onQueryChange: (String) -> Unit,
    onClearQuery: () -> Unit
) {
    // Remembered, so the same requester stays attached to the field across recompositions.
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current

    // Keyed on Unit, so focus is requested only once, when the field first enters the composition.
    // Effects run after the composition is applied, so the focusRequester modifier is already
    // attached. The keyboard controller can be null, hence the safe call.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
        keyboardController?.show()
    }

    OutlinedTextField(
        value = query,
        onValueChange = { onQueryChange(it) },
        modifier = Modifier
            .fillMaxWidth()
            .focusRequester(focusRequester),
        placeholder = {
            Text(
                text = stringResource(id = R.string.search_enter_location_text),
                style = MaterialTheme.typography.headerH5.copy(color = textDisabledLight, lineHeight = 24.sp)
            )
        },
        trailingIcon = {
            if (query.isNotEmpty()) {
                // The clear icon appears only while there is text. The unspecified tint keeps the
                // drawable's own colours.
                Icon(
                    painter = painterResource(SharedR.drawable.ic_search_clear),
                    contentDescription = null,
                    modifier = Modifier.clickable { onClearQuery() },
                    tint = Color.Unspecified
                )
            }
        },
        singleLine = true,
        colors = OutlinedTextFieldDefaults.colors(
            focusedBorderColor = Color.Transparent,
            unfocusedBorderColor = Color.Transparent,
            disabledBorderColor = Color.Transparent,
            errorBorderColor = Color.Transparent
        )
    )
}

@Composable
private fun SearchOptionsContent(
    recentSearches: List<AutoCompleteItemUiModel>,
    savedSearches: List<AutoCompleteItemUiModel>,
    onRequestCurrentLocation: () -> Unit,
    onSelectItem: (AutoCompleteItemUiModel) -> Unit,
    onRemoveSaved: (AutoCompleteItemUiModel) -> Unit
) {
    // Each section keeps its own saveable expansion flag, so the flags survive configuration
    // changes and one section's toggle does not affect the other.
    var isRecentExpanded by rememberSaveable { mutableStateOf(false) }
    var isSavedExpanded by rememberSaveable { mutableStateOf(false) }
    LazyColumn {
        // Current Location is always the first row, even when there are no recent or saved
        // searches.
        item {
            Text(
                text = "Current Location",
                style = MaterialTheme.typography.buttonDefault.copy(color = textLink),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onRequestCurrentLocation() }
                    .padding(vertical = 16.dp)
            )
        }

        // A section and its spacer are added only when its list has items, so an empty list leaves
        // no gap and no header.
        if (recentSearches.isNotEmpty()) {
            item { Spacer(modifier = Modifier.height(8.dp)) }
            item {
                // Recent searches pass no remove handler, so their rows show no close icon.
                ExpandableSection(
                    title = "Recent Searches",
                    items = recentSearches,
                    expanded = isRecentExpanded,
                    onToggle = { isRecentExpanded = !isRecentExpanded },
                    onItemClick = onSelectItem
                )
            }
        }

        if (savedSearches.isNotEmpty()) {
            item { Spacer(modifier = Modifier.height(8.dp)) }
            item {
                ExpandableSection(
                    title = "Saved Searches",
                    items = savedSearches,
                    expanded = isSavedExpanded,
                    onToggle = { isSavedExpanded = !isSavedExpanded },
                    onItemClick = onSelectItem,
                    onRemoveItem = onRemoveSaved
                )
            }
        }
    }
}

/**
 * Expansion state comes from the caller, which owns it and flips it through onToggle. This
 * composable only decides how many rows to show and which labels to draw.
 */
@Composable
internal fun ExpandableSection(
    title: String,
    items: List<AutoCompleteItemUiModel>,
    expanded: Boolean,
    onToggle: () -> Unit,
    onItemClick: (AutoCompleteItemUiModel) -> Unit,
    onRemoveItem: ((AutoCompleteItemUiModel) -> Unit)? = null
) {
    // Collapsed shows at most the first two items. Example: four items show two when collapsed and
    // four when expanded, and one item shows one either way.
    val visibleItems = if (expanded) items else items.take(2)

    Column(modifier = Modifier.padding(vertical = 16.dp)) {
        Text(
            text = title,
            style = MaterialTheme.typography.headerH4
        )

        Spacer(modifier = Modifier.height(16.dp))

        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            visibleItems.forEach { item ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .border(1.dp, borderDefault, RoundedCornerShape(6.dp))
                        .clickable { onItemClick(item) }
                        .padding(start = 12.dp, top = 16.dp, end = 8.dp, bottom = 16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The weight gives the icon and keyword the width left over after the close
                    // icon, so long keywords end in an ellipsis instead of pushing the close icon
                    // out of the row.
                    Row(
                        modifier = Modifier
                            .height(16.dp)
                            .weight(1f),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Any non-null icon resource shows the clock drawable. The value of the
                        // resource itself is not read here.
                        if (item.iconRes != null) {
                            Icon(
                                painter = painterResource(id = SharedR.drawable.ic_clock),
                                contentDescription = null
                            )
                            Spacer(modifier = Modifier.width(8.dp))
                        }
                        Text(
                            text = item.keyword,
                            style = MaterialTheme.typography.bodyRegular,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    }

                    // The close icon has its own clickable, so taps on it go to onRemoveItem
                    // rather than to the row's onItemClick.
                    if (onRemoveItem != null) {
                        Icon(
                            painter = painterResource(id = SharedR.drawable.ic_close),
                            contentDescription = null,
                            modifier = Modifier
                                .size(16.dp)
                                .clickable { onRemoveItem(item) }
                        )
                    }
                }
            }
        }

        // The toggle label appears only when some rows can be hidden. With exactly two items,
        // collapsed and expanded look the same, so no label is shown.
        if (items.size > 2) {
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(
                    if (expanded) R.string.search_view_less_text else R.string.search_view_more_text
                ),
                style = MaterialTheme.typography.buttonDefault.copy(
                    color = textLink,
                    fontSize = 16.sp
                ),
                modifier = Modifier.clickable { onToggle() }
            )
        }
    }
}

/**
 * With an empty query the preview shows the options view: current location, three recent items and
 * four saved items, with both sections collapsed.
 */
@Preview(showBackground = true)
@Composable
fun AutoCompleteScreen_DefaultPreview() {
    AutoCompleteScreenContent(
        query = "",
        suggestions = previewSuggestions,
        recentSearches = previewRecent,
        savedSearches = previewSaved,
        onQueryChange = {},
        onClearQuery = {},
        onSelectItem = {},
        onRequestCurrentLocation = {},
        onRemoveSaved = {}
    )
}
