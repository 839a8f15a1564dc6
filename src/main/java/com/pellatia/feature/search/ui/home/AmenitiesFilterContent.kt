/*
 * Renders three fixed groups of amenity filter choices as two-column grids of toggle tiles. Each
 * public composable passes its own static list of AmenityOption entries to AmenityGrid.
 * AmenityGrid splits that list into pairs and draws one AmenityRow per pair, and each row sizes
 * its tiles from the available width before drawing an AmenityTile for each entry. No state is
 * held here. The caller owns the selected set and receives the tapped Amenity through
 * onAmenityToggled, so a tile shows as selected only after the caller updates selectedAmenities
 * and recomposes.
 */
package com.pellatia.feature.search.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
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

import com.pellatia.domain.models.search.Amenity
import com.pellatia.sharedcompose.ui.theme.BgPrimaryLight
import com.pellatia.sharedcompose.ui.theme.Black
import com.pellatia.sharedcompose.ui.theme.BorderDefault
import com.pellatia.sharedcompose.ui.theme.BorderPrimary
import com.pellatia.sharedcompose.ui.theme.TextPrimary
import com.pellatia.sharedcompose.ui.theme.White
import com.pellatia.sharedcompose.ui.theme.labelLgBold

/**
 * Each entry pairs an Amenity with the tile's label and the test tag applied to that tile; a "\n"
 * in a label forces the text onto two lines. List order is display order, filled left to right,
 * then top to bottom.
 */
private val POPULAR_AMENITIES = listOf(
    AmenityOption(Amenity.WASHER_DRYER, "In-Unit Washer\n& Dryer", "amenityWasherDryer"),
    AmenityOption(Amenity.AIR_CONDITIONING, "Air Conditioning", "amenityAirConditioning"),
    AmenityOption(Amenity.UTILITIES_INCLUDED, "Utilities Included", "amenityUtilitiesIncluded"),
    AmenityOption(Amenity.HIGH_SPEED_INTERNET, "High-Speed Internet", "amenityHighSpeedInternet"),
    AmenityOption(Amenity.PARKING, "Parking", "amenityParking"),
    AmenityOption(Amenity.GARAGE_PARKING, "Garage", "amenityGarage"),
    AmenityOption(Amenity.LAUNDRY_FACILITIES, "Laundry Facilities", "amenityLaundryFacilities"),
    AmenityOption(Amenity.WASHER_DRYER_HOOKUP, "Washer & Dryer\nHookups", "amenityWasherDryerHookup"),
    AmenityOption(Amenity.POOL, "Pool", "amenityPool"),
    AmenityOption(Amenity.GYM, "Fitness Center", "amenityGym"),
    AmenityOption(Amenity.WALK_IN_CLOSETS, "Walk-In Closets", "amenityWalkInClosets"),
    AmenityOption(Amenity.GATED, "Gated Community", "amenityGated"),
)

/**
 * The lambda receives the Amenity of whichever tile was tapped, selected or not, so the caller
 * decides whether to add or remove it.
 */
@Composable
fun PopularAmenitiesFilterContent(
    selectedAmenities: Set<Amenity>,
    onAmenityToggled: (Amenity) -> Unit,
    modifier: Modifier = Modifier,
) {
    AmenityGrid(
        options = POPULAR_AMENITIES,
        selectedAmenities = selectedAmenities,
        onAmenityToggled = onAmenityToggled,
        modifier = modifier,
    )
}

/**
 * Amenity.WALK_IN_CLOSETS also appears in the popular list; because tiles read selection by
 * Amenity, any tile carrying it shows the same selected state.
 */
private val APARTMENT_AMENITIES = listOf(
    AmenityOption(Amenity.BALCONY, "Balcony", "amenityBalcony"),
    AmenityOption(Amenity.HARDWOOD_FLOORS, "Hardwood Floors", "amenityHardwoodFloors"),
    AmenityOption(Amenity.FURNISHED, "Furnished", "amenityFurnished"),
    AmenityOption(Amenity.PATIO, "Patio", "amenityPatio"),
    AmenityOption(Amenity.FIREPLACE, "Fireplace", "amenityFireplace"),
    AmenityOption(Amenity.WHEELCHAIR_ACCESS, "Wheelchair Access", "amenityWheelchairAccess"),
    AmenityOption(Amenity.LOFTS, "Lofts", "amenityLofts"),
    AmenityOption(Amenity.YARD, "Yard", "amenityYard"),
    AmenityOption(Amenity.OFFICE, "Office", "amenityOffice"),
    AmenityOption(Amenity.DEN, "Den", "amenityDen"),
    AmenityOption(Amenity.WALK_IN_CLOSETS, "High Ceilings-In\nClosets", "amenityHighCeilingsClosets"),
    AmenityOption(Amenity.BASEMENT, "Basement", "amenityBasement"),
)

@Composable
fun ApartmentAmenitiesFilterContent(
    selectedAmenities: Set<Amenity>,
    onAmenityToggled: (Amenity) -> Unit,
    modifier: Modifier = Modifier,
) {
    AmenityGrid(
        options = APARTMENT_AMENITIES,
        selectedAmenities = selectedAmenities,
        onAmenityToggled = onAmenityToggled,
        modifier = modifier,
    )
}

private val COMMUNITY_AMENITIES = listOf(
    AmenityOption(Amenity.CONTROLLED_ACCESS, "Controlled Access", "amenityControlledAccess"),
    AmenityOption(Amenity.ELEVATOR, "Elevator", "amenityElevator"),
    AmenityOption(Amenity.CLUBHOUSE, "Pavilion", "amenityPavilion"),
    AmenityOption(Amenity.DOORMAN, "Doorman", "amenityDoorman"),
    AmenityOption(Amenity.CONCIERGE, "Concierge", "amenityConcierge"),
    AmenityOption(Amenity.BUSINESS_CENTER, "Business Center", "amenityBusinessCenter"),
    AmenityOption(Amenity.PLAYGROUND, "Playground", "amenityPlayground"),
    AmenityOption(Amenity.ROOF_TERRACE, "Storage Units", "amenityStorageUnits"),
    AmenityOption(Amenity.BASKETBALL_COURT, "Dog Park", "amenityDogPark"),
    AmenityOption(Amenity.ELECTRIC_VEHICLE_CHARGING, "EV Charging", "amenityEvCharging"),
)

@Composable
fun CommunityAmenitiesFilterContent(
    selectedAmenities: Set<Amenity>,
    onAmenityToggled: (Amenity) -> Unit,
    modifier: Modifier = Modifier,
) {
    AmenityGrid(
        options = COMMUNITY_AMENITIES,
        selectedAmenities = selectedAmenities,
        onAmenityToggled = onAmenityToggled,
        modifier = modifier,
    )
}

/**
 * Shared layout for all three groups: the Column adds 16dp side padding and 8dp between rows, so
 * each row measures against the full width minus 32dp.
 */
@Composable
private fun AmenityGrid(
    options: List<AmenityOption>,
    selectedAmenities: Set<Amenity>,
    onAmenityToggled: (Amenity) -> Unit,
    modifier: Modifier = Modifier,
) {
    val rowVerticalSpacing = 8.dp
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(rowVerticalSpacing),
        horizontalAlignment = Alignment.Start,
    ) {
        // chunked(2) makes pairs and leaves a shorter final chunk when the count is odd. For
        // example, 10 community options give 5 rows of two, while 5 options would give rows of 2,
        // 2 and 1.
        val rows = options.chunked(2)
        repeat(rows.size) { index ->
            AmenityRow(
                options = rows[index],
                selectedAmenities = selectedAmenities,
                onAmenityToggled = onAmenityToggled,
            )
        }
    }
}

/**
 * Lays out one chunk of at most two options at fixed, equal widths.
 */
@Composable
private fun AmenityRow(
    options: List<AmenityOption>,
    selectedAmenities: Set<Amenity>,
    onAmenityToggled: (Amenity) -> Unit,
) {
    BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
        val columnSpacing = 8.dp
        // Two tiles plus one gap fill the row exactly: with a 328dp maxWidth, (328 - 8) / 2 gives
        // 160dp per tile.
        val tileWidth = (maxWidth - columnSpacing) / 2

        Row(
            horizontalArrangement = Arrangement.spacedBy(columnSpacing),
            verticalAlignment = Alignment.Top,
        ) {
            // Tiles get explicit widths rather than weights, so every row's tiles line up with the
            // other rows no matter how long the labels are.
            options.forEach { option ->
                AmenityTile(
                    option = option,
                    selected = option.amenity in selectedAmenities,
                    onClick = { onAmenityToggled(option.amenity) },
                    modifier = Modifier.width(tileWidth),
                )
            }

            // Empty slot so a lone tile in the last row keeps the two-column width
            if (options.size == 1) {
                Box(
                    modifier = Modifier
                        .width(tileWidth),
                )
            }
        }
    }
}

/**
 * Purely visual and driven by the selected flag; a tap only calls onClick and changes no local
 * state.
 */
@Composable
private fun AmenityTile(
    option: AmenityOption,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val shape = RoundedCornerShape(8.dp)
    // The background, border and text colour all switch together on the selected flag.
    val backgroundColor = if (selected) {
        BgPrimaryLight
    } else {
        White
    }
    val borderColor = if (selected) {
        BorderPrimary
    } else {
        BorderDefault
    }
    val labelColor = if (selected) {
        TextPrimary
    } else {
        Black
    }

    // Modifier order matters here. Clip comes before background and clickable so the fill and the
    // press ripple stay inside the rounded corners, and the border uses the same shape so its
    // outline matches the clip. The fixed 52dp height keeps one-line and two-line tiles the same
    // height.
    Box(
        modifier = modifier
            .height(52.dp)
            .clip(shape)
            .background(backgroundColor)
            .border(width = 1.dp, color = borderColor, shape = shape)
            .clickable(onClick = onClick)
            .testTag(option.testTag)
            .semantics {
                contentDescription = option.label
                // The tile is a plain clickable Box with no toggle semantics of its own, so
                // accessibility services get the label as its description and this string as its
                // on or off state.
                stateDescription = if (selected) "Selected" else "Not selected"
            },
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = option.label,
            style = MaterialTheme.typography.labelLgBold.copy(color = labelColor),
            textAlign = TextAlign.Center,
        )
    }
}
