/*
 * Renders a floor plan's available units as a vertical stack of cards, one for each ListingRental
 * passed in. AvailableUnitsTab only lays out the list, and AvailableUnitOverview builds each card.
 * Each card works out a display price, an availability text and an area from the rental, shows
 * them in label/value rows, and ends with a message or apply button. No state is kept here: every
 * click becomes an Event passed to onEventSent, and the selected unit key comes back from the
 * caller to put one apply button into its busy state.
 */
package com.pellatia.mobile.android.feature.listingdetail.ui.floorplandetails

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.feature.common.formatAreaDisplay
import com.pellatia.mobile.android.feature.listingdetail.ui.floorplandetails.FloorPlanDetailsContract.Event
import com.pellatia.mobile.android.models.view.AllInPrice
import com.pellatia.shared.hasValidApplyUrl
import com.pellatia.shared.models.listing.availability.ListingRental
import com.pellatia.sharedcompose.ui.components.TableCell
import com.pellatia.sharedcompose.ui.mortarcomponents.buttons.AptButton
import com.pellatia.sharedcompose.ui.mortarcomponents.buttons.ButtonSize
import com.pellatia.sharedcompose.ui.mortarcomponents.buttons.ButtonStyle
import com.pellatia.sharedcompose.ui.mortarcomponents.buttons.ButtonType
import com.pellatia.sharedcompose.ui.theme.bodyLargeNormal
import com.pellatia.sharedcompose.ui.theme.bodySmallNormal
import com.pellatia.sharedcompose.ui.theme.green600
import com.pellatia.sharedcompose.ui.theme.headerH4
import com.pellatia.sharedcompose.ui.theme.textDefault

/**
 * Hands the same price mode, specials text, selected key and event callback to every unit card.
 * Only the rental differs between cards. An empty availableUnits list leaves the padded column
 * with no children.
 */
@Composable
fun AvailableUnitsTab(
    allInPrice: AllInPrice,
    specials: String?,
    selectedUnitKey: String?,
    availableUnits: List<ListingRental>,
    onEventSent: (event: Event) -> Unit,
) {
    // spacedBy puts 16dp between consecutive unit cards but none before the first or after the
    // last; the vertical padding supplies the outer gaps.
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .padding(vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        availableUnits.forEach { availUnit ->
            AvailableUnitOverview(allInPrice, specials, availUnit, selectedUnitKey, onEventSent)
        }
    }
}

/**
 * Lays out one unit card from top to bottom: a tappable header and detail table, then a message or
 * apply button, then a thick divider that separates it from the next card.
 */
@Suppress("LongMethod")
@Composable
private fun AvailableUnitOverview(
    allInPrice: AllInPrice,
    specials: String?,
    rental: ListingRental,
    selectedUnitKey: String?,
    onEventSent: (event: Event) -> Unit,
) {
    // Only TOTAL_MONTHLY_PRICE switches to the all-in priceRange and the "total price" label.
    // PLUS_FEES and NONE both use rentRange.
    val isHigherPrice = allInPrice == AllInPrice.TOTAL_MONTHLY_PRICE
    // A null text stays null. Text that contains any digit, such as one with a day number, is
    // shown as it is. Text with no digit at all is placed into the available_units_available
    // template instead.
    val availability = if (rental.availabilityText == null) {
        null
    } else if (rental.availabilityText.any { it.isDigit() }) {
        rental.availabilityText
    } else {
        stringResource(id = R.string.available_units_available, rental.availabilityText)
    }
    // The area row gets null when the rental has no area; otherwise it shows the formatted area
    // text.
    val area = rental.area?.formatAreaDisplay()
    // Only the lower bound of a range is shown. For example, "$1,200 - $1,500" becomes "$1,200 "
    // with its trailing space kept, and a string with no '-' passes through whole.
    val price = if (isHigherPrice) {
        rental.priceRange.substringBefore('-')
    } else {
        rental.rentRange.substringBefore('-')
    }.let {
        // Pricing type "2" is shown as rent per person
        if (rental.rentPricingType == "2") {
            // The per-person template receives the lower-bound string from above, not the full
            // range.
            stringResource(R.string.rent_per_person, it)
        } else {
            it
        }
    }

    // This flag is computed once and drives three things below: which button appears, its text and
    // icon, and the click branch.
    val applyUrl = rental.hasValidApplyUrl()
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Only the header and the detail table respond to taps; the button below sits outside this
        // clickable area. Because padding comes after clickable, the ripple spans the full width.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    onEventSent(Event.UnitDetailsClicked(rental.modelKey, rental.unitKey))
                }
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A missing unit number renders as empty text, so the chevron still sits at the
                // right end through SpaceBetween.
                Text(
                    text = rental.unitNumber ?: "",
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.headerH4.copy(
                        lineHeight = 24.sp,
                    ),
                )

                Icon(
                    modifier = Modifier,
                    imageVector = ImageVector.vectorResource(R.drawable.ic_chevron),
                    contentDescription = stringResource(R.string.view_unit_details),
                    tint = green600,
                )
            }

            Spacer(modifier = Modifier.height(16.dp))

            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The label has weight 1f, and so does the price column beside it. The label
                    // and value columns therefore each take half the row, which lines them up with
                    // the availability and size rows below.
                    TableCell(
                        text = stringResource(id = if (isHigherPrice) R.string.total_price else R.string.price),
                        weight = 1f,
                        textAlign = TextAlign.Start,
                        style = MaterialTheme.typography.bodyLargeNormal,
                    )

                  Column(
                      modifier = Modifier.weight(1f),
                      verticalArrangement = Arrangement.Top,
                      horizontalAlignment = Alignment.Start
                  ) {
                      Row(
                          horizontalArrangement = Arrangement.Start,
                          verticalAlignment = Alignment.CenterVertically,
                      ) {
                          Text(
                              text = price,
                              style = MaterialTheme.typography.bodyLargeNormal.copy(
                                  lineHeight = 20.sp,
                              ),

                          )
                          // The specials icon appears only when the specials text is neither null
                          // nor empty. The text itself is never shown here.
                          if (!specials.isNullOrEmpty()) {
                              Icon(
                                  imageVector = ImageVector.vectorResource(id = R.drawable.ic_rent_specials),
                                  contentDescription = stringResource(R.string.details_lbl_specials),
                                  modifier = Modifier
                                      .padding(
                                          start = 4.dp,
                                      )
                                      .size(20.dp),
                                  tint = textDefault,
                              )
                          }
                      }
                      // The badge row appears only for TOTAL_MONTHLY_PRICE, with a ribbon icon,
                      // and for PLUS_FEES, which shows text only. NONE skips the row entirely.
                      if (allInPrice != AllInPrice.NONE) {
                          Row(
                              horizontalArrangement = Arrangement.Start,
                              verticalAlignment = Alignment.CenterVertically,
                          ) {
                              if (allInPrice == AllInPrice.TOTAL_MONTHLY_PRICE) {
                                  Image(
                                      imageVector = ImageVector.vectorResource(id = R.drawable.ic_ribbon_checkmark),
                                      contentDescription = null,
                                      modifier = Modifier.padding(end = 4.dp),
                                  )
                                  Text(
                                      text = stringResource(R.string.ldp_total_monthly_price),
                                      style = MaterialTheme.typography.bodySmallNormal,
                                  )
                              } else if (allInPrice == AllInPrice.PLUS_FEES) {
                                  Text(
                                      text = stringResource(R.string.ldp_plus_fees),
                                      style = MaterialTheme.typography.bodySmallNormal,
                                  )
                              }
                          }
                      }

                  }
                }

                Divider(
                    modifier = Modifier.padding(vertical = 8.dp),
                )

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    TableCell(
                        text = stringResource(id = R.string.availability),
                        weight = 1f,
                        textAlign = TextAlign.Start,
                        style = MaterialTheme.typography.bodyLargeNormal,
                    )

                    // This value is the availability worked out at the top and may be null.
                    TableCell(
                        text = availability,
                        weight = 1f,
                        textAlign = TextAlign.Start,
                        style = MaterialTheme.typography.bodyLargeNormal,
                    )
                }

                Divider(
                    modifier = Modifier.padding(vertical = 8.dp),
                )

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    TableCell(
                        text = stringResource(id = R.string.available_units_size),
                        weight = 1f,
                        textAlign = TextAlign.Start,
                        style = MaterialTheme.typography.bodyLargeNormal,
                    )

                    // The area is null here when rental.area is null.
                    TableCell(
                        text = area,
                        weight = 1f,
                        textAlign = TextAlign.Start,
                        style = MaterialTheme.typography.bodyLargeNormal,
                    )
                }
            }

            Spacer(modifier = Modifier.height(16.dp))
        }

        // The send-message button appears only when there is no valid apply URL and apply-now is
        // also off. In every other case the apply button is shown instead.
        if (!applyUrl && !rental.isApplyNowEnabled) {
            AptButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                text = stringResource(id = R.string.send_message),
                imageVector = null,
                size = ButtonSize.Medium,
                type = ButtonType.Button,
                style = ButtonStyle.Primary,
                onClick = {
                    onEventSent(
                        Event.UnitSendMessageClicked(
                            modelKey = rental.modelKey,
                            modelName = rental.modelName,
                            unitKey = rental.unitKey,
                            unitNumber = rental.unitNumber,
                        ),
                    )
                },
            )
        } else {
            // The card whose unit key matches the selected key shows a disabled button with a
            // progress indicator. If both keys are null they also match, so that button is
            // disabled too.
            val isButtonDisabled = selectedUnitKey == rental.unitKey
            // With a valid apply URL, the button uses the apply_now text and a new-window icon.
            // Otherwise it uses apply_now_label with a document icon.
            AptButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                text = if (applyUrl) stringResource(id = R.string.apply_now) else stringResource(R.string.apply_now_label),
                imageVector = ImageVector.vectorResource(id = if (applyUrl) R.drawable.ic_new_window else R.drawable.ic_document),
                size = ButtonSize.Medium,
                type = ButtonType.IconButton,
                style = ButtonStyle.Primary,
                enabled = !isButtonDisabled,
                showProgress = isButtonDisabled,
                onClick = {
                    val unitKey = rental.unitKey
                    if (!isButtonDisabled && unitKey != null) {
                        // The guard above drops taps while this unit is selected or when it has no
                        // unit key, so a null unitKey never reaches UnitApplyClicked.
                        if (applyUrl) {
                            onEventSent(Event.UnitApplyClicked(unitKey, rental.unitNumber))
                        } else if (rental.isApplyNowEnabled) {
                            // This branch runs only when there is no apply URL and apply-now is
                            // enabled. It sends the same event as the URL branch, so any
                            // difference in handling rests with the receiver of onEventSent.
                            onEventSent(Event.UnitApplyClicked(unitKey, rental.unitNumber))
                        }
                    }
                },
            )
        }

        // The 16dp gap and the 4dp divider close the card. Together with the spacedBy gap in
        // AvailableUnitsTab, they set how far apart the cards sit.
        Spacer(modifier = Modifier.height(16.dp))
        Divider(thickness = 4.dp)
    }
}
