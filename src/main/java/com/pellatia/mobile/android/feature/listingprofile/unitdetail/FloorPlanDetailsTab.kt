/*
 * Renders the floor plan detail tab as one lazy vertical list of sections: a header with the name,
 * price text and an optional all-in price label, an optional floor plan attachment section, and an
 * amenities section. FloorPlanDetailsTab passes its arguments unchanged into
 * FloorPlanDetailsTabContent inside UnitOrModelDetailTab. The content collects each section as a
 * composable lambda, then emits the lambdas into a LazyColumn with a divider between neighbours.
 * Amenity entries are laid out two per row, and each bullet is aligned using a first-line height
 * measured during text layout. Attachment cards keep their own image-loading flags, and those
 * flags decide whether the caption and play badge appear.
 */
package com.pellatia.mobile.android.feature.listingprofile.unitdetail

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.models.view.AllInPrice
import com.pellatia.shared.models.listing.AmenityGroup
import com.pellatia.shared.models.listing.AttachmentCategory
import com.pellatia.shared.models.listing.AttachmentType
import com.pellatia.shared.models.listing.ListingAttachment
import com.pellatia.sharedcompose.ui.theme.grey800
import com.pellatia.sharedcompose.ui.theme.headerH4
import com.pellatia.sharedcompose.ui.theme.textDefaultLight
import com.valentinilk.shimmer.shimmer
import kotlin.math.roundToInt

/**
 * Shown while data is being fetched: two fixed groups are drawn through the same
 * AmenityGroupSection used for real amenities, so the loading block follows the loaded layout
 * code.
 */
@Composable
private fun AmenitiesLoading() {
    val loadingAmenityGroups = listOf(
        AmenityGroup(
            1, "████████",
                listOf(
                    "████████", "█████", "████████", "█████████"
                )
        ),
        AmenityGroup(
            2, "████████",
                listOf(
                    "████████", "████████", "████████", "████████"
                )
        )
    )

    // The shimmer modifier sits on the outer column, so the section title shimmers along with the
    // groups.
    Column(Modifier.shimmer()) {
        SectionTitle(stringResource(R.string.amenities))

        loadingAmenityGroups.forEach { group ->
            AmenityGroupSection(group)
        }
    }
}

/**
 * Draws one amenity group. The name and the amenity list are both nullable, and whichever is null
 * is skipped. The trailing 16 dp spacer is added in every case, even when both are null.
 */
@Composable
private fun AmenityGroupSection(
    group: AmenityGroup
) {
    Column(
        modifier = Modifier.padding(start = 16.dp)
    ) {
        group.name?.let {
            Text(
                text = it,
                style = MaterialTheme.typography.headerH4,
                fontWeight = FontWeight.SemiBold,
                modifier = Modifier.padding(bottom = 8.dp)
            )
        }

        group.amenities?.let {
            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Pairs amenities into rows, for example five entries give rows of 2, 2 and 1.
                it.chunked(2).forEach { rowItems ->
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Each item takes weight 1f, so two items in a row split its width
                        // equally.
                        rowItems.forEach { item ->
                            AmenityIconAndText(s = item, modifier = Modifier.weight(1f))
                        }
                    }
                    if (rowItems.size == 1) {
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * Draws one amenity as a 6 dp bullet followed by text indented 16 dp. The bullet is shifted down
 * so that its centre lines up with the middle of the first text line, not the middle of the whole
 * block.
 */
@Composable
private fun AmenityIconAndText(s: String, modifier: Modifier = Modifier) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        val density: Density = LocalDensity.current
        // Holds the first line's height in pixels. It starts at 0, is written in onTextLayout and
        // read by the bullet offset, so the bullet moves into place on the recomposition after the
        // first layout. Before that, the offset is 0 - 12 px / 2 = -6 px (-3 dp) at density 2.
        val firstLineHeightPx = remember { mutableIntStateOf(0) }

        // Centers the bullet vertically on the first text line
        Icon(
            painter = painterResource(id = R.drawable.ic_bullet),
            contentDescription = null,
            tint = Color.Unspecified,
            modifier = Modifier
                .size(6.dp)
                .offset(
                    x = 0.dp,
                    y = with(density) {
                        (firstLineHeightPx.intValue / 2f - 6.dp.toPx() / 2f).toDp()
                    }
                )
        )

        Text(
            text = s,
            style = MaterialTheme.typography.body2,
            color = textDefaultLight,
            overflow = TextOverflow.Visible,
            onTextLayout = {
                if (it.lineCount > 0) {
                    firstLineHeightPx.intValue =
                        it.multiParagraph.getLineHeight(0).roundToInt()
                }
            },
            modifier = Modifier.padding(start = 16.dp)
        )
    }
}

/**
 * Draws one attachment as a clickable card that reports the attachment through
 * onAttachmentSelected. The caption shows only after the image loads, and the play badge shows for
 * video or virtual tour categories once loading has either finished or failed.
 */
@Composable
private fun AttachmentCard(
    attachment: ListingAttachment,
    onAttachmentSelected: (ListingAttachment) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Keyed on attachmentType, so fromValue runs again only when the type changes, not on
        // every recomposition.
        val category = remember(attachment.attachmentType) {
            AttachmentType.fromValue(attachment.attachmentType).category
        }

        // These flags are set only by the AsyncImage callbacks below.
        var imageLoaded by remember { mutableStateOf(false) }
        var loadingFailed by remember { mutableStateOf(false) }
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onAttachmentSelected(attachment) }
        ) {
            Box(contentAlignment = Alignment.Center) {
                // With a null uri no image is requested, both flags stay false, and so neither the
                // play badge nor the caption ever appears.
                attachment.uri?.let {
                    AsyncImage(
                        model = it,
                        contentDescription = attachment.caption ?: "",
                        modifier = Modifier.fillMaxWidth(),
                        placeholder = painterResource(R.drawable.placard_no_photo),
                        onSuccess = { imageLoaded = true },
                        onError = { loadingFailed = true },
                        contentScale = ContentScale.Crop
                    )
                }

                // Only videos and virtual tours get a play badge. The badge waits until the image
                // request settles either way, so a failed image still shows it over the
                // placeholder.
                if (category == AttachmentCategory.VIDEO || category == AttachmentCategory.VIRTUAL_TOUR) {
                    if (imageLoaded || loadingFailed )
                        Image(
                            painter = painterResource(R.drawable.ic_ldp_media_play),
                            contentDescription = "Play Icon",
                            modifier = Modifier.size(34.dp)
                        )

                }
            }
        }

        // A loaded image with a null or empty caption still gets the 16 dp spacer. A failed load
        // gets neither the caption nor the spacer.
        if (imageLoaded) {
            attachment.caption?.takeIf { it.isNotEmpty() }?.let {
                Text(text = it, style = MaterialTheme.typography.body1)
            }
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

/**
 * Lists the attachments of one category under its title. The title is added only for a non-empty
 * list, and its text comes from getCategoryName using the current composition's context.
 */
@Composable
fun AttachmentSection(
    category: AttachmentCategory,
    attachments: List<ListingAttachment>,
    onAttachmentSelected: (ListingAttachment) -> Unit
) {
    Column {
        if (attachments.isNotEmpty()) {
            SectionTitle(title = getCategoryName(LocalContext.current, category))
        }

        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            attachments.forEach { attachment ->
                AttachmentCard(attachment, onAttachmentSelected)
            }
        }
    }
}

/**
 * Public entry point for the tab. Every argument is forwarded unchanged to
 * FloorPlanDetailsTabContent.
 */
@Composable
fun FloorPlanDetailsTab(
    isFetchingData: Boolean,
    name: String,
    rentRange: String,
    info: String,
    floorPlanAttachments: List<ListingAttachment>,
    amenities: List<AmenityGroup>,
    priceRange: String?,
    allInPrice: Int?
) {
    UnitOrModelDetailTab {
        FloorPlanDetailsTabContent(
            isFetchingData = isFetchingData,
            name = name,
            rentRange = rentRange,
            priceRange = priceRange,
            allInPrice = allInPrice,
            info = info,
            floorPlanAttachments = floorPlanAttachments,
            amenities = amenities
        )
    }
}

/**
 * Decides which sections exist, then lays them out in the order they were added.
 */
@Composable
private fun FloorPlanDetailsTabContent(
    isFetchingData: Boolean,
    name: String,
    rentRange: String,
    priceRange: String?,
    allInPrice: Int?,
    info: String,
    floorPlanAttachments: List<ListingAttachment>,
    amenities: List<AmenityGroup>
) {
    // The header is always the first section, so the list is never empty.
    val sections = buildList<@Composable () -> Unit> {
        add {
            HeaderSection(
                name = name,
                rentRange = rentRange,
                priceRange = priceRange,
                price = AllInPrice.fromValue(allInPrice),
                unitInfo = info
            )
        }

        // Floor plan attachments are added only when some exist.
        if (floorPlanAttachments.isNotEmpty()) {
            add {
                AttachmentSectionWithGallerySupport(
                    attachments = floorPlanAttachments,
                )
            }
        }
        when {
            // The branches are checked in order, so while fetching the shimmer block shows even if
            // amenities are already non-empty. When not fetching and the list is empty, no
            // amenities section is added at all.
            isFetchingData -> {
                add { AmenitiesLoading() }
            }
            amenities.isNotEmpty() -> {
                add {
                    Column {
                        SectionTitle(stringResource(R.string.amenities))
                        amenities.forEach { group ->
                            AmenityGroupSection(group = group)
                        }
                    }
                }
            }
        }
    }

    // With the header, attachments and amenities present there are three sections, which produce
    // five items: section, divider, section, divider, section.
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        sections.forEachIndexed { index, section ->
            item { section() }
            // Stops at lastIndex so that no divider follows the final section.
            if (index < sections.lastIndex) {
                item { Divider() }
            }
        }
    }
}

/**
 * Shows the name, one price line and the unit info. The price line can also carry a label that
 * depends on price.
 */
@Composable
private fun HeaderSection(
    name: String, rentRange: String,
    priceRange: String?, price: AllInPrice?,
    unitInfo: String
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        SectionTitle(title = name, spacerHeight = 0.dp)
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // priceRange replaces rentRange only when it is non-null and price is
                // TOTAL_MONTHLY_PRICE. For example, "$100 - $300" with TOTAL_MONTHLY_PRICE shows
                // "$100 - $300", while the same range with PLUS_FEES shows rentRange.
                Text(
                    text = if (priceRange != null && price == AllInPrice.TOTAL_MONTHLY_PRICE)
                        priceRange else rentRange,
                    style = MaterialTheme.typography.body2,
                    color = textDefaultLight
                )

                // A null price also passes this check and then falls to the empty else branch, so
                // it adds nothing.
                if (price != AllInPrice.NONE) {
                    when (price) {
                        // The total monthly price case adds a ribbon checkmark icon followed by
                        // its label.
                        AllInPrice.TOTAL_MONTHLY_PRICE -> {
                            Spacer(modifier = Modifier.padding(start = 8.dp))
                            Image(
                                imageVector = ImageVector.vectorResource(id = R.drawable.ic_ribbon_checkmark),
                                contentDescription = null,
                            )
                            Text(
                                text = stringResource(id = R.string.ldp_total_monthly_price),
                                modifier = Modifier.padding(3.dp),
                                style = MaterialTheme.typography.body2.copy(
                                    color = grey800,
                                    fontWeight = FontWeight.Light
                                )
                            )
                        }
                        // PLUS_FEES adds only a text label, with no icon.
                        AllInPrice.PLUS_FEES -> {
                            Spacer(modifier = Modifier.padding(start = 8.dp))
                            Text(
                                text = stringResource(id = R.string.ldp_plus_fees),
                                style = MaterialTheme.typography.body2.copy(
                                    color = grey800,
                                    fontWeight = FontWeight.Light
                                )
                            )
                        }
                        else -> {}
                    }
                }

            }
            Text(text = unitInfo, style = MaterialTheme.typography.body2, color = textDefaultLight)
        }
    }
}

/**
 * Draws a bold header-style title followed by a spacer, 8 dp by default. HeaderSection passes 0 dp
 * and relies on its column's 8 dp spacing instead.
 */
@Composable
private fun SectionTitle(
    title: String,
    spacerHeight: Dp = 8.dp
) {
    Column {
        Text(
            text = title,
            style = MaterialTheme.typography.headerH4,
            fontWeight = FontWeight.Bold
        )
        Spacer(modifier = Modifier.height(spacerHeight))
    }
}

/**
 * Preview with two interior photo attachments and two amenity groups. One group has three entries,
 * so its last row holds a single item.
 */
@Preview(showBackground = true)
@Composable
fun UnitOrModelDetailPreview() {
    MaterialTheme {
        Column {
            val sampleAttachments = listOf(
                ListingAttachment(
                    "attach1",
                    "https://example.com/photo",
                    AttachmentType.INTERIOR_PHOTO.value,
                    null,
                    "Living Room",
                    0, 0, 0, 0
                ),
                ListingAttachment(
                    "attach2",
                    "https://example.com/photo",
                    AttachmentType.INTERIOR_PHOTO.value,
                    null,
                    "Living Room",
                    0, 0, 0, 0
                )
            )

            val sampleAmenities = listOf(
                AmenityGroup(
                    1, "Leasing Information:",
                    listOf(
                        "Sample Amenity 1",  "Sample Amenity 3",
                        "Sample Amenity 4"
                    )
                ),
                AmenityGroup(
                    2, "Community Features:",
                    listOf(
                        "Sample Amenity 05", "Sample Amenity 05 05",
                        "Sample Amenity 06", "Sample Amenity 07"
                    )
                )
            )

            // Passes the TOTAL_MONTHLY_PRICE value so that the header's priceRange and label path
            // can be seen in the preview.
            FloorPlanDetailsTab(
                isFetchingData = false, // for preview
                name = "Floor Plan Name",
                rentRange = "$100 - $200 monthly rent",
                priceRange = "$100 - $300",
                allInPrice = AllInPrice.TOTAL_MONTHLY_PRICE.value,
                info = "Floor plan info",
                floorPlanAttachments = sampleAttachments,
                amenities = sampleAmenities,
            )
        }
    }
}

/**
 * Maps five named attachment categories to string resources. Any other category falls to the else
 * branch.
 */
private fun getCategoryName(
    context: Context,
    category: AttachmentCategory
): String = when (category) {
    AttachmentCategory.PHOTO -> context.getString(R.string.lbl_media_photos_title)
    AttachmentCategory.FLOOR_PLAN -> context.getString(R.string.floor_plans)
    AttachmentCategory.VIDEO -> context.getString(R.string.lbl_media_videos_title)
    AttachmentCategory.VIRTUAL_TOUR -> context.getString(R.string.virtual_tours)
    AttachmentCategory.VIEW_FROM_UNIT -> context.getString(R.string.view_from_unit)
    else -> ""
}
