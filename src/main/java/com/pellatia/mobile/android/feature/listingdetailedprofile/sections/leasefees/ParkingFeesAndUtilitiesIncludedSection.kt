/*
 * Renders a listing's parking options and included utilities as two bordered cards of equal width,
 * emitted into whatever layout the caller provides. Each card appears only when its list is
 * non-null and non-empty, so the caller may get zero, one or two cards. Each parking option
 * becomes one styled line built from its type label and either an assigned rent or an unassigned
 * note. Type labels come from a private extension that resolves strings through the application
 * context rather than the composition.
 */
package com.pellatia.mobile.android.feature.listingdetailedprofile.sections.leasefees

import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pellatia.mobile.android.ApartmentsApp
import com.pellatia.mobile.android.R
import com.pellatia.shared.models.listing.ParkingPolicy
import com.pellatia.shared.models.listing.ParkingType
import com.pellatia.sharedcompose.ui.theme.defaultDividerColor
import com.pellatia.sharedcompose.ui.theme.font14sp
import com.pellatia.sharedcompose.ui.theme.grey800

/**
 * Emits its children straight into the caller's layout scope; additionalModifier is the card width
 * in dp, 280 by default, applied to both cards.
 */
@Composable
fun ParkingFeesAndUtilitiesIncludedScreen(
    parkingPolicy: List<ParkingPolicy>?,
    utilitiesIncluded: List<String>?,
    additionalModifier: Int = 280
) {
    val spaceBetween = 16
    // Only the width is set, so this spacer adds horizontal space and no height.
    Spacer(modifier = Modifier.width(spaceBetween.dp))
    parkingPolicy?.let {
        // A null list and an empty list both skip the parking card entirely.
        if (it.isNotEmpty()) {
            Column(
                modifier = with(Modifier) {
                    // Padding comes before width, so the 16 dp end gap sits outside the card and
                    // the border hugs the 280 dp content area, giving 296 dp of total width.
                    padding(end = 16.dp)
                        .width(additionalModifier.dp)
                        .wrapContentHeight()
                        .border(
                            BorderStroke(1.dp, defaultDividerColor),
                            RoundedCornerShape(4.dp)
                        )
                },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(R.string.details_lbl_parking),
                    modifier = Modifier.padding(start = 12.dp, top = 12.dp, bottom = 8.dp),
                    style = MaterialTheme.typography.body1.copy(color = grey800)
                )

                // One row per policy, in list order, with no extra spacing between rows beyond the
                // 21 sp line height.
                it.forEach { parkingOption ->
                    Row(
                        modifier = Modifier.padding(
                            start = 12.dp, end = 12.dp
                        ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // True when the policy has no assigned rent, and that selects the
                        // unassigned text below.
                        val spaceRent = parkingOption.assignedSpaceRent.isNullOrEmpty()

                        Text(
                            buildAnnotatedString {
                                // Styles are pushed without popping, so the value span keeps the label's color
                                pushStyle(
                                    SpanStyle(
                                        color = grey800,
                                        fontSize = font14sp,
                                        fontWeight = FontWeight.Normal
                                    )
                                )
                                // A null parkingType falls to the else branch of getTypeName and
                                // is labelled as other.
                                append("${parkingOption.parkingType.getTypeName()}: ")

                                // This style changes only the size and weight to light for the
                                // value that follows.
                                pushStyle(
                                    SpanStyle(
                                        fontSize = font14sp,
                                        fontWeight = FontWeight.Light
                                    )
                                )
                                append(
                                    if (!spaceRent) {
                                        // With a rent of "$50", this yields the assigned label, a
                                        // comma, a line break, then "$50/" and the per-month text,
                                        // so the entry spans two lines.
                                        stringResource(id = R.string.profile_parking_assigned) +
                                                ",\n" + parkingOption.assignedSpaceRent + "/" + stringResource(
                                            id = R.string.text_per_month2
                                        )
                                    } else {
                                        // Comments are shown only when there is no assigned rent;
                                        // a policy with a rent never shows its comments.
                                        if (!parkingOption.comments.isNullOrEmpty()) {
                                            stringResource(id = R.string.unassigned_parking) + ", " + parkingOption.comments
                                        } else {
                                            stringResource(id = R.string.unassigned_parking)
                                        }
                                    }
                                )
                            },
                            style = MaterialTheme.typography.body2.copy(lineHeight = 21.sp)
                        )
                    }
                }
                // The bottom gap matches the 12 dp top padding of the heading, so the card's
                // content is evenly inset.
                Spacer(modifier = Modifier.height(12.dp))
            }
        }

    }
    utilitiesIncluded?.let {
        // The same null-or-empty rule as the parking card decides whether this card is shown.
        if (it.isNotEmpty()) {
            Column(
                modifier = with(Modifier) {
                    padding(end = 16.dp)
                        .width(additionalModifier.dp)
                        .wrapContentHeight()
                        .border(
                            BorderStroke(1.dp, defaultDividerColor),
                            RoundedCornerShape(4.dp)
                        )
                },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                Text(
                    text = stringResource(R.string.filter_amenities_utilities_included),
                    modifier = Modifier.padding(start = 12.dp, top = 12.dp, bottom = 8.dp),
                    style = MaterialTheme.typography.body1.copy(color = grey800)
                )
                // Each utility string is shown as given, with no mapping to resources, one
                // light-weight line per entry.
                it.forEach { utilityIncluded ->
                    Text(
                        text = utilityIncluded,
                        modifier = Modifier.padding(start = 12.dp, end = 12.dp),
                        style = MaterialTheme.typography.body2.copy(
                            fontWeight = FontWeight.Light,
                            lineHeight = 21.sp
                        )
                    )
                }

                Spacer(modifier = Modifier.height(12.dp))
            }
        }
    }
}

/**
 * This is not a composable, so it reads strings from the application context. Any ParkingType not
 * matched below, and null, resolve to the other label.
 */
private fun ParkingType?.getTypeName() =
    when (this) {
        ParkingType.SurfaceLot -> ApartmentsApp.context.getString(R.string.spinner_parking_type_surface)
        // GarageLot is shown with the parking-lot string, while Garage below has its own garage
        // string.
        ParkingType.GarageLot -> ApartmentsApp.context.getString(R.string.spinner_parking_type_parking_lot)
        ParkingType.CoveredLot -> ApartmentsApp.context.getString(R.string.spinner_parking_type_covered)
        ParkingType.Street -> ApartmentsApp.context.getString(R.string.spinner_parking_type_street)
        ParkingType.Garage -> ApartmentsApp.context.getString(R.string.spinner_parking_type_garage)
        ParkingType.Carport -> ApartmentsApp.context.getString(R.string.spinner_parking_type_carport)
        else -> ApartmentsApp.context.getString(R.string.spinner_parking_type_other)
    }
