package com.pellatia.mobile.android.feature.listingdetail.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.models.view.AllInPrice
import com.pellatia.sharedcompose.ui.theme.bodyLarge
import com.pellatia.sharedcompose.ui.theme.bodyLargeNormal
import com.pellatia.sharedcompose.ui.theme.headerH1

/**
 * Determines the text and badge visibility for the ALL-IN price row.
 */
private data class AllInPriceDisplay(
 val text: String,
 val showAllInPriceIcon: Boolean,
)

/**
 * Evaluates the current screen context and returns how the ALL-IN price should be displayed.
 *
 * @param summary The view state detailing the listing pricing context and toggles.
 * @return AllInPriceDisplay if the price should be shown, null otherwise.
 */
@Composable
private fun resolveAllInPriceDisplay(summary: ListingSummary): AllInPriceDisplay? {
 /**
  * Both checks hide the row even when an all-in text resource is set. The visibility toggle is
  * only evaluated when the call-for-rent check returns false.
  */
 if (shouldHideForCallForRent(summary.priceOrRentRange) ||
  shouldHideForVisibilityToggle(summary.showPriceOrRent)
 ) {
  return null
 }

 /**
  * A listing with visible pricing but no all-in text resource also gets no row.
  */
 val textRes = summary.allInPriceTextResId ?: return null

 return AllInPriceDisplay(
  text = stringResource(textRes.toInt()),
  showAllInPriceIcon = summary.showAllInPriceIcon,
 )
}

/**
 * Checks if the price is unavailable due to it being a "Call for Rent" listing.
 *
 * @param priceRange The formatted pricing range string.
 * @return True if we shouldn't display the all-in price for this state.
 */
@Composable
private fun shouldHideForCallForRent(priceRange: String?): Boolean {
 // This compares against the localized resource text, so it only matches a range already formatted
 // with that same string. A null range shows the same fallback text in the header, so it also hides the row.
 return priceRange == stringResource(R.string.call_for_rent_text) || priceRange == null
}

/**
 * Checks if the pricing block should be hidden.
 *
 * @param showPriceOrRent State representing whether to display rent/price data.
 * @return True if the price should be excluded from view.
 */
private fun shouldHideForVisibilityToggle(showPriceOrRent: Boolean): Boolean {
 return !showPriceOrRent
}

/**
 * Unpacks and renders the all-in price element with standard styling and indentation.
 *
 * @param summary The view state detailing the listing pricing context.
 */
@Composable
private fun AllInPriceRow(summary: ListingSummary) {
 // Returning before the Row emits no child, so the parent's spacedBy gap is not added for an
 // absent row.
 val allInPriceDisplay = resolveAllInPriceDisplay(summary) ?: return

 Row(
  modifier = Modifier.testTag("rowAllInPrice"),
  horizontalArrangement = Arrangement.Start,
  verticalAlignment = Alignment.CenterVertically,
 ) {
  // The 3dp start padding below depends on this same flag, so the text sits flush with the start
  // edge when no badge is drawn.
  if (allInPriceDisplay.showAllInPriceIcon) {
   Image(
    imageVector = ImageVector.vectorResource(R.drawable.ic_ribbon_checkmark),
    contentDescription = null,
    modifier = Modifier.testTag("imgTMPBadge"),
   )
  }
  Text(
   text = allInPriceDisplay.text,
   modifier = Modifier
    .padding(
     start = if (allInPriceDisplay.showAllInPriceIcon) 3.dp else 0.dp,
    )
    .testTag("txtAllInPrice"),
   style = MaterialTheme.typography.bodyLargeNormal,
  )
 }
}

/**
 * Aggregates pricing and logistical statistics into a clean, readable header block.
 *
 * This component manages its own layout logic based on the incoming prop values, rather
 * than relying on conditional rendering from the parent view.
 *
 * @param summary Data packet containing strings and settings for the header layout.
 */
@Composable
fun ListingSummaryHeader(summary: ListingSummary) {
 Column(
  verticalArrangement = Arrangement.spacedBy(4.dp),
  horizontalAlignment = Alignment.Start,
 ) {
  // An empty title emits nothing, so the Column's 4dp spacing gives no leading gap.
  if (summary.title.isNotEmpty()) {
   Text(
    text = summary.title,
    modifier = Modifier.testTag("txtTitle"),
    style = MaterialTheme.typography.headerH1,
   )
  }

  // The hidden-price branch comes first, so with showPriceOrRent false the "not available" text
  // shows even when rentPricingType is "2".
  val priceText = when {
   !summary.showPriceOrRent ->
    stringResource(R.string.profile_availability_not_available)
   summary.rentPricingType == "2" -> {
    // A null range falls back to the call-for-rent text, and that fallback is still wrapped in the
    // per-person string.
    val baseText = summary.priceOrRentRange ?: stringResource(R.string.call_for_rent_text)
    stringResource(R.string.rent_per_person, baseText)
   }
   else -> summary.priceOrRentRange ?: stringResource(R.string.call_for_rent_text)
  }

  // Beside the rent, the all-in row sits in a Row with 8dp spacing. Otherwise it stacks under the
  // rent with the Column's 4dp spacing.
  if (summary.showAllInPriceBesideRent) {
   Row(
    horizontalArrangement = Arrangement.spacedBy(8.dp),
    verticalAlignment = Alignment.CenterVertically,
   ) {
    Text(
     text = priceText,
     modifier = Modifier.testTag("txtRentOrPrice"),
     style = MaterialTheme.typography.headerH1,
    )
    AllInPriceRow(summary = summary)
   }
  } else {
   Text(
    text = priceText,
    modifier = Modifier.testTag("txtRentOrPrice"),
    style = MaterialTheme.typography.headerH1,
   )
   AllInPriceRow(summary = summary)
  }

  Text(
   text = summary.oneLineBedBathArea,
   modifier = Modifier.testTag("txtBedBathArea"),
   style = MaterialTheme.typography.bodyLarge,
  )
 }
}

@Composable
@Preview(name = "No Price Disclosure", showBackground = true)
fun ListingSummaryHeaderNoDisclosurePreview() {
 // The last three arguments are positional after named ones, so they must stay in the
 // constructor's parameter order.
 ListingSummaryHeader(
  summary = ListingSummary(
   title = "Downtown Loft",
   rentPricingType = null,
   showPriceOrRent = true,
   rentRange = "Call for Rent",
   priceRange = null,
   allInPrice = null,
   "1 Bed",
   "1 Bath",
   "750 Sq Ft",
  ),
 )
}

@Composable
@Preview(name = "With Plus Fees", showBackground = true)
fun ListingSummaryHeaderPlusFeesPreview() {
 ListingSummaryHeader(
  summary = ListingSummary(
   title = "Cozy Studio",
   rentPricingType = "2",
   showPriceOrRent = true,
   rentRange = "$1,200",
   priceRange = null,
   allInPrice = AllInPrice.PLUS_FEES,
   "Studio",
   "1 Bath",
   "500 Sq Ft",
  ),
 )
}

@Composable
@Preview(name = "With All-In Price", showBackground = true)
fun ListingSummaryHeaderTotalMonthlyPreview() {
 ListingSummaryHeader(
  summary = ListingSummary(
   title = "Spacious Modern Apartment",
   rentPricingType = "2",
   showPriceOrRent = true,
   rentRange = "$1,500 - $2,000",
   priceRange = "$1,800 - $2,300",
   allInPrice = AllInPrice.TOTAL_MONTHLY_PRICE,
   "2 Beds",
   "2 Baths",
   "1100 Sq Ft",
  ),
 )
}
