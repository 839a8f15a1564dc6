/*
 * Renders the listing media browser. MediaScreen reads the MediaViewModel's UI state, shows a
 * spinner until categories exist, turns navigation states into the caller's callbacks, and passes
 * the category-to-items map to MediaScreenContent. That content orders the categories, derives the
 * pill titles and lays them out through HorizontalPillPager, which keeps a pill row in step with a
 * horizontal pager. Each page is a DisclaimerViewableContent: either one inline preview video or
 * image, or a scrollable media list. The list's scroll position goes back to the view model as
 * OnScrollPositionChanged events so it can be restored, and tab changes go back the same way as
 * OnSelectCategory events.
 */
package com.pellatia.mobile.android.feature.listingdetail.ui.media

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.feature.listingdetail.model.User
import com.pellatia.mobile.android.feature.listingdetail.ui.ListingDetailTopAppBar
import com.pellatia.mobile.android.feature.listingdetail.ui.TopAppBarAccessibilityData
import com.pellatia.mobile.android.feature.listingdetail.ui.component.AsyncImageBox
import com.pellatia.mobile.android.feature.listingdetail.ui.component.MatterportExtImageBottomOverlay
import com.pellatia.shared.models.listing.AttachmentCategory
import com.pellatia.shared.models.listing.MediaItem
import com.pellatia.sharedcompose.ui.theme.borderDefault
import com.pellatia.sharedcompose.ui.theme.borderPrimary
import com.pellatia.sharedcompose.ui.theme.green600
import com.pellatia.sharedcompose.ui.theme.textDefault
import com.pellatia.sharedcompose.ui.theme.textPrimary
import com.pellatia.sharedcompose.ui.theme.white
import com.pellatia.sharedcompose.ui.theme.bodyLargeBold
import com.pellatia.sharedcompose.ui.theme.bodyRegular
import kotlinx.coroutines.launch
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import com.pellatia.sharedcompose.ui.theme.inputError

@Suppress("LongMethod")
@Composable
fun MediaScreen(
    title: String,
    initialMediaCategory: AttachmentCategory,
    orderedCategories: List<AttachmentCategory>? = null,
    viewModel: MediaViewModel,
    onMediaClick: (MediaItem) -> Unit,
    onBackClick: () -> Unit,
) {
    val uiState = viewModel.uiState.value

    val mediaAttachmentsMap = uiState.categoryMap

    // While loading, or while the category map is still empty, only a centered spinner is shown.
    // Returning here also skips the navigation effect and the app bar until data arrives.
    if (uiState.isLoading || uiState.categoryMap.isEmpty()) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(color = green600)
        }
        return
    }

    // Keyed on navigationState, so it runs again only when that state changes. Each navigation
    // callback is followed by OnNavigationHandled, which reports the request back to the view
    // model as handled.
    LaunchedEffect(uiState.navigationState) {
        when (val navState = uiState.navigationState) {
            is MediaContract.NavigationState.NavigateToMediaItem -> {
                onMediaClick(navState.mediaItem)
                viewModel.setEvent(MediaContract.Event.OnNavigationHandled)
            }
            is MediaContract.NavigationState.NavigateBack -> {
                onBackClick()
                viewModel.setEvent(MediaContract.Event.OnNavigationHandled)
            }
            is MediaContract.NavigationState.None -> {}
        }
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Copies the default accessibility data and overrides only the back button's test tag and
        // spoken label.
        val topAppBarAccessibilityData =
            TopAppBarAccessibilityData().copy(
                navButtonTestTag = "mediaModal_back",
                navButtonContentDescription = "Go back",
            )
        // The app bar's back button does not call onBackClick itself. It sends OnBackClick, and
        // onBackClick runs from the effect above once navigationState becomes NavigateBack.
        ListingDetailTopAppBar(
            title = title,
            accessibilityData = topAppBarAccessibilityData,
            onBackClick = { viewModel.setEvent(MediaContract.Event.OnBackClick) },
        )
        // Once the view model has a currentCategory it wins; the caller's initial category applies
        // only while currentCategory is null.
        val selectedCategory = uiState.currentCategory ?: initialMediaCategory
        // Media clicks skip the navigation state and call onMediaClick directly. Tab and scroll
        // changes are sent to the view model as events tagged with their category.
        MediaScreenContent(
            user = uiState.user,
            data = mediaAttachmentsMap,
            initialSelected = selectedCategory,
            orderedCategories = orderedCategories,
            companyId = uiState.companyId,
            scrollPositions = uiState.scrollPositions,
            onScrollPositionChanged = { category, index, offset ->
                viewModel.setEvent(MediaContract.Event.OnScrollPositionChanged(category, index, offset))
            },
            onCategoryChanged = { category ->
                viewModel.setEvent(MediaContract.Event.OnSelectCategory(category))
            },
            onMediaClick = onMediaClick,
        )
    }
}

/**
 * Builds the pill pager from the category map. Only categories present in data get a tab, and
 * nothing at all is drawn when none remain.
 */
@Suppress("LongParameterList")
@Composable
internal fun MediaScreenContent(
    user: User?,
    data: Map<AttachmentCategory, List<MediaItem>>,
    initialSelected: AttachmentCategory,
    orderedCategories: List<AttachmentCategory>? = null,
    companyId: Int? = null,
    scrollPositions: Map<AttachmentCategory, MediaContract.ScrollPosition>,
    onScrollPositionChanged: (AttachmentCategory, Int, Int) -> Unit,
    onCategoryChanged: (AttachmentCategory) -> Unit,
    onMediaClick: (MediaItem) -> Unit,
) {
    // Needed by getTitle to resolve the tab title strings.
    val context = LocalContext.current

    // With an explicit order, categories keep that order but drop any that are not in data, and
    // data keys missing from orderedCategories get no tab. For example, orderedCategories [PHOTO,
    // VIDEO, FLOOR_PLAN] with data keys {VIDEO, PHOTO} gives [PHOTO, VIDEO]. Without an order, the
    // keys are sorted by their id.
    val categories =
        remember(data.keys, orderedCategories) {
            orderedCategories?.filter { it in data.keys }
                ?: data.keys.sortedWith(compareBy { it.id })
        }

    // Tab titles line up index for index with categories. The floor plan item count picks the
    // singular or plural title, and the list is rebuilt when categories or data change.
    val tabs by remember(categories, data) {
        derivedStateOf {
            categories.map { it.getTitle(context, data[AttachmentCategory.FLOOR_PLAN]?.size ?: 0) }
        }
    }

    // indexOf returns -1 when the selected category has no tab, for instance when data has no
    // entry for it; the pager call below maps -1 to the first tab.
    val initialSelectedIndex =
        remember(initialSelected, categories) {
            categories.indexOf(initialSelected)
        }

    // An empty category list, for example when orderedCategories matches no data key, leaves this
    // composable empty instead of showing an empty pager.
    categories
        .takeIf { it.isNotEmpty() }
        ?.let {
            Surface(
                modifier = Modifier.fillMaxSize(),
                color = MaterialTheme.colors.background,
            ) {
                // Each page is built from its index. It gets that category's items or an empty
                // list, plus its saved scroll position or a default one. Scroll updates are tagged
                // with the category, so each tab keeps its own position.
                HorizontalPillPager(
                    categories,
                    tabs,
                    initialIndex = if (initialSelectedIndex == -1) 0 else initialSelectedIndex,
                    onTabChanged = { onCategoryChanged(categories[it]) },
                    tabContent = { index, _ ->
                        val category = categories[index]

                        DisclaimerViewableContent(
                            user = user,
                            items = data[category] ?: emptyList(),
                            scrollPosition = scrollPositions[category] ?: MediaContract.ScrollPosition(),
                            onScrollPositionChanged = { firstIndex, offset ->
                                onScrollPositionChanged(category, firstIndex, offset)
                            },
                            onClick = onMediaClick,
                        )
                    },
                )
            }
        }
}

/**
 * Keeps a scrollable pill row and a HorizontalPager in step. The pager's current page is the only
 * selection state: pills only move the pager, and every page change scrolls the pill row and is
 * reported through onTabChanged.
 */
@Composable
@Suppress("LongParameterList")
private fun HorizontalPillPager(
    categories: List<AttachmentCategory>,
    tabs: List<String>,
    initialIndex: Int,
    onTabChanged: (Int) -> Unit,
    tabContent: @Composable (index: Int, category: String) -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    // pageCount is a lambda, so the pager reads tabs.size each time. categories and tabs must stay
    // the same length, since both are indexed by page.
    val pagerState = rememberPagerState(initialPage = initialIndex, pageCount = { tabs.size })
    // On first composition the pager already starts at initialIndex. Any later change to
    // initialIndex makes it jump there without animation.
    LaunchedEffect(initialIndex) {
        pagerState.scrollToPage(initialIndex)
    }
    val listState = rememberLazyListState()
    // Also runs for the initial page, so onTabChanged fires once when the pager first appears.
    // animateScrollToItem brings the selected pill to the start of the row, or as close as the row
    // can scroll.
    LaunchedEffect(pagerState.currentPage) {
        listState.animateScrollToItem(pagerState.currentPage)
        onTabChanged(pagerState.currentPage)
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.fillMaxSize(),
    ) {
        LazyRow(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(vertical = 4.dp),
            horizontalArrangement = Arrangement.Start,
            state = listState,
            contentPadding = PaddingValues(horizontal = 12.dp),
        ) {
            // The pill at index i is selected while the pager shows page i. A tap jumps straight
            // to that page, and the effect above then scrolls the row and reports the change.
            itemsIndexed(tabs) { index, tab ->
                val category = categories[index]
                PagerPillTab(
                    category,
                    text = tab,
                    selected = pagerState.currentPage == index,
                    onClick = { coroutineScope.launch { pagerState.scrollToPage(index) } },
                )
            }
        }
        // Pages are keyed by their title, so titles must be distinct. Categories whose title falls
        // back to an empty string would share the same key.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
            key = { tabs[it] },
        ) { page ->
            tabContent(page, tabs[page])
        }
    }
}

/**
 * Draws one rounded pill. Selection changes its fill, text and border colors and raises it with a
 * 4dp elevation.
 */
@Composable
internal fun PagerPillTab(
    category: AttachmentCategory,
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    val shape = RoundedCornerShape(20.dp)
    val backgroundColor = if (selected) Color(0xFFE6F5EA) else white
    val contentColor = if (selected) textPrimary else textDefault
    val borderColor = if (selected) borderPrimary else borderDefault
    // Maps each known category to a test tag and a spoken label; any other category gets empty
    // strings for both.
    val accessibilityData =
        when (category) {
            AttachmentCategory.VIRTUAL_TOUR -> "mediaModal_pillVirtualTours" to "Virtual tours"
            AttachmentCategory.FLOOR_PLAN -> "mediaModal_floorPlans" to "Floor plans"
            AttachmentCategory.PHOTO -> "mediaModal_photos" to "Photos"
            AttachmentCategory.VIDEO -> "mediaModal_pillVideos" to "Videos"
            AttachmentCategory.VIEW_FROM_UNIT -> "mediaModal_viewFromUnit" to "View from unit"
            AttachmentCategory.VIRTUAL_TOUR_EXTERIOR_PREVIEW -> "mediaModal_pillMatterportExterior" to "Matterport 3D exterior"
            else -> "" to ""
        }
    // The spoken label comes from the table above, not from the displayed title, so what is read
    // aloud can differ from the pill's text.
    Surface(
        onClick = onClick,
        modifier =
            Modifier
                .padding(horizontal = 4.dp, vertical = 8.dp)
                .semantics {
                    testTag = accessibilityData.first
                    contentDescription = accessibilityData.second
                },
        shape = shape,
        color = backgroundColor,
        border = BorderStroke(2.dp, borderColor),
        elevation = if (selected) 4.dp else 0.dp,
    ) {
        Text(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            text = text,
            style = MaterialTheme.typography.bodyLargeBold,
            color = contentColor,
        )
    }
}

// Media list of one category, followed by optional disclaimer lines
@Suppress("LongParameterList")
@Composable
internal fun DisclaimerViewableContent(
    user: User?,
    items: List<MediaItem>,
    disclaimer: String? = null,
    additionalDisclaimer: String? = null,
    scrollPosition: MediaContract.ScrollPosition = MediaContract.ScrollPosition(),
    onScrollPositionChanged: (Int, Int) -> Unit = { _, _ -> },
    onClick: (MediaItem) -> Unit,
) {
    // The saved scroll position only seeds the list. Disclaimer texts are added after the media
    // through listContent, which only the list branch of ViewableContent uses, so a single preview
    // video or image shows no disclaimer.
    ViewableContent(
        modifier = Modifier.fillMaxSize(),
        user = user,
        items = items,
        initialIndex = scrollPosition.index,
        initialOffset = scrollPosition.offset,
        onScrollPositionChanged = onScrollPositionChanged,
        onClick = onClick,
    ) {
        // Each disclaimer is its own list item, added only when it is non-null; an empty string
        // still adds a padded item.
        if (disclaimer != null) {
            item {
                Text(
                    text = disclaimer,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    style = MaterialTheme.typography.bodyRegular,
                )
            }
        }
        if (additionalDisclaimer != null) {
            item {
                Text(
                    text = additionalDisclaimer,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    style = MaterialTheme.typography.bodyRegular,
                )
            }
        }
    }
}

/**
 * Chooses among three layouts. A single preview-video item with an action URL plays inline, and a
 * single preview-video item without one shows its image. Every other case, including an empty list
 * or several items, becomes a scrollable column of images.
 */
@Suppress("LongMethod")
@Composable
private fun ViewableContent(
    modifier: Modifier = Modifier,
    user: User?,
    items: List<MediaItem>,
    initialIndex: Int = 0,
    initialOffset: Int = 0,
    onScrollPositionChanged: (Int, Int) -> Unit = { _, _ -> },
    onClick: (MediaItem) -> Unit,
    listContent: LazyListScope.() -> Unit = {},
) {
    // singleOrNull gives null both for an empty list and for two or more items, so only a list of
    // exactly one item can reach the preview branches.
    val item = items.singleOrNull()
    val isVideo = item?.attachmentType?.isPreviewVideo == true
    // True only for a non-null, non-empty actionUrl; a null item also gives false.
    val hasUri = !item?.actionUrl.isNullOrEmpty()

    if (item != null && isVideo && hasUri) {
        Column(
            modifier = Modifier.fillMaxSize().padding(top = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .semantics(mergeDescendants = false) {
                        testTag = "mediaModal_matterportExteriorPreview"
                        contentDescription = "Exterior 3D tour preview"
                    },
                contentAlignment = Alignment.TopStart,
            ) {
                // Taps on the player call onClick, and the empty loading and error slots hide the
                // player's default spinner and error text. The controls slot adds an empty
                // IconButton at the top end as a second tap target for the same click.
                UriVideoPlayer(
                    uri = item.actionUrl ?: "",
                    onClick = { onClick(item) },
                    resizeMode = 3,
                    loadingContent = {},
                    errorContent = {},
                ) { _, _ ->
                    IconButton(
                        onClick = { onClick(item) },
                        modifier = Modifier.align(Alignment.TopEnd).padding(top = 16.dp, end = 12.dp),
                    ) {}
                }
            }
            // Uses the formatted title with the user's name when that name is non-blank. A null
            // user, a null name or a blank name falls back to the generic title.
            val ext3DTitle =
                user?.name?.takeIf { it.isNotBlank() }
                    ?.let {
                        stringResource(R.string.virtual_tour_ext_title_text, it)
                    } ?: run {
                    stringResource(R.string.virtual_tour_ext_title_name_na_title_text)
                }
            val titleFontSize = MaterialTheme.typography.bodyRegular.copy(fontSize = 16.sp)
            Text(
                text = ext3DTitle,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp)
                    .semantics(mergeDescendants = false) {
                        testTag = "mediaModal_matterportExteriorDescription"
                        contentDescription = "Exterior three hundred sixty degree view of the property"
                    },
                textAlign = TextAlign.Center,
                maxLines = 2,
                style = titleFontSize,
            )
        }
    } else if (item != null && isVideo) {
        Column(
            modifier = Modifier.fillMaxSize().padding(top = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Without an action URL, the preview item's uri is shown as a cropped image. The
            // placeholder drawable covers both loading and failure, and a tap calls onClick.
            AsyncImageBox(
                model = item.uri,
                contentDescription = item.caption,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .clickable { onClick(item) }
                    .semantics(mergeDescendants = false) {
                        testTag = "mediaModal_matterportExteriorPreview"
                        contentDescription = "Exterior 3D tour preview"
                    },
                placeholder = painterResource(R.drawable.placard_no_photo),
                error = painterResource(R.drawable.placard_no_photo),
                contentScale = ContentScale.Crop,
            ) {
                // The overlay is drawn inside the image box and gets the same item and click
                // handler.
                MatterportExtImageBottomOverlay(item, onClick)
            }
            val ext3DTitle =
                user?.name?.takeIf { it.isNotBlank() }
                    ?.let {
                        stringResource(R.string.virtual_tour_ext_title_text, it)
                    } ?: run {
                    stringResource(R.string.virtual_tour_ext_title_name_na_title_text)
                }
            val titleFontSize = MaterialTheme.typography.bodyRegular.copy(fontSize = 16.sp)
            Text(
                text = ext3DTitle,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp)
                    .semantics(mergeDescendants = false) {
                        testTag = "mediaModal_matterportExteriorDescription"
                        contentDescription = "Exterior three hundred sixty degree view of the property"
                    },
                textAlign = TextAlign.Center,
                maxLines = 2,
                style = titleFontSize,
            )
        }
    } else {
        // The saved index and offset are read only when this state is first remembered. Later
        // changes to them do not move a list already on screen, but they restore the list when the
        // page is composed again.
        val listState =
            rememberLazyListState(
                initialFirstVisibleItemIndex = initialIndex,
                initialFirstVisibleItemScrollOffset = initialOffset,
            )

        // snapshotFlow emits the pair again whenever the first visible item or its offset changes,
        // so the caller hears every scroll step. The collector lives as long as this listState.
        LaunchedEffect(listState) {
            snapshotFlow {
                listState.firstVisibleItemIndex to listState.firstVisibleItemScrollOffset
            }.collect { (index, offset) ->
                onScrollPositionChanged(index, offset)
            }
        }

        LazyColumn(
            state = listState,
            modifier = modifier,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Each media item becomes a full-width cropped image with the placeholder for loading
            // and errors. Rows from listContent follow after the last image.
            items(items) { mediaItem ->
                AsyncImageBox(
                    model = mediaItem.uri,
                    contentDescription = mediaItem.caption,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 4.dp)
                        .clickable { onClick(mediaItem) },
                    placeholder = painterResource(R.drawable.placard_no_photo),
                    error = painterResource(R.drawable.placard_no_photo),
                    contentScale = ContentScale.Crop,
                )
            }
            listContent()
        }
    }
}

/**
 * Maps a category to its tab title. Floor plans use the singular title for 0 or 1 items and the
 * plural otherwise, so 3 floor plan items give the plural string. Categories not listed get an
 * empty title.
 */
private fun AttachmentCategory.getTitle(
    context: Context,
    numberOfFloorPlanPhotos: Int,
) = when (this) {
    AttachmentCategory.VIRTUAL_TOUR -> context.getString(R.string.virtual_tours)
    AttachmentCategory.FLOOR_PLAN -> context.getString(if (numberOfFloorPlanPhotos <= 1) R.string.floor_plan_text else R.string.floor_plans)
    AttachmentCategory.PHOTO -> context.getString(R.string.title_activity_add_photos)
    AttachmentCategory.VIDEO -> context.getString(R.string.txt_sort_videos)
    AttachmentCategory.VIEW_FROM_UNIT -> context.getString(R.string.view_from_unit)
    AttachmentCategory.VIRTUAL_TOUR_EXTERIOR_PREVIEW -> context.getString(R.string.matterport_3d_exterior_text)
    else -> ""
}

/**
 * White 48dp spinner, typed as a BoxScope lambda so it fits UriVideoPlayer's loadingContent slot.
 */
internal val videoLoadingContent: @Composable BoxScope.() -> Unit =
    @Composable {
        CircularProgressIndicator(
            modifier = Modifier.Companion.size(48.dp),
            color = white,
        )
    }

/**
 * Error text in the same BoxScope slot shape, matching UriVideoPlayer's errorContent parameter.
 */
internal val videoErrorContent: @Composable BoxScope.() -> Unit =
    @Composable {
        Text(
            text = "Failed to load video",
            color = white,
            style = MaterialTheme.typography.inputError,
        )
    }

/**
 * White 32dp expand icon used as slot content.
 */
internal val videoCenterContent: @Composable () -> Unit =
    @Composable {
        Icon(
            painter = painterResource(R.drawable.ic_expand),
            contentDescription = "Expand Icon",
            modifier = Modifier.Companion.size(32.dp),
            tint = white,
        )
    }
