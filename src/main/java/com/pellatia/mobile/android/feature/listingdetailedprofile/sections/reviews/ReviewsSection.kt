/*
 * Builds a listing's reviews section in Jetpack Compose: a title, a bordered score card, a sort
 * dropdown and a sideways-scrolling row of review cards. ShowReviews is the entry point for the
 * body. It passes the overall rating and the list size to RatingsScoreBoard and sends each sort
 * choice up through onSortSelected as a list index. It then draws one ShowReview card per
 * ReviewDetail, in the order the list arrives. No sorting happens here. The only state is held
 * with remember inside the composables: each card's read-more flag, and the dropdown's open flag
 * and selected index.
 */
package com.pellatia.mobile.android.feature.listingdetailedprofile.sections.reviews

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellatia.mobile.android.ApartmentsApp
import com.pellatia.mobile.android.R
import com.pellatia.shared.models.review.ReviewComment
import com.pellatia.shared.models.review.ReviewDetail
import com.pellatia.shared.utils.TimeUtils
import com.pellatia.sharedcompose.ui.components.BlendedScore
import com.pellatia.sharedcompose.ui.components.DefaultDivider
import com.pellatia.sharedcompose.ui.components.StarRating
import com.pellatia.sharedcompose.ui.components.TextWithLink
import com.pellatia.sharedcompose.ui.components.TitleText
import com.pellatia.sharedcompose.ui.extensions.dateToString
import com.pellatia.sharedcompose.ui.theme.defaultDividerColor
import com.pellatia.sharedcompose.ui.theme.font12sp
import com.pellatia.sharedcompose.ui.theme.font14sp
import com.pellatia.sharedcompose.ui.theme.font18sp
import com.pellatia.sharedcompose.ui.theme.font24sp
import com.pellatia.sharedcompose.ui.theme.font30sp
import com.pellatia.sharedcompose.ui.theme.green100
import com.pellatia.sharedcompose.ui.theme.grey800
import com.pellatia.sharedcompose.ui.theme.greenAvacado
import com.pellatia.sharedcompose.ui.theme.primary
import com.pellatia.sharedcompose.ui.theme.textLink

import java.util.Date

/**
 * Shows the rating explanation string as link-styled text at 14sp. A tap goes straight to the
 * caller's onClick, so the caller decides what the link does.
 */
@Composable
@Preview(showBackground = true)
fun HowAreRatingsDetermined(modifier: Modifier = Modifier, onClick: () -> Unit = {}) {
    val uriHandler = LocalUriHandler.current

    TextWithLink(
        modifier = modifier,
        message = stringResource(id = R.string.review_rating_explained_with_icon),
        textSize = font14sp,
        onClick = onClick
    )
}

/**
 * Draws the bordered score card in three rows. The first has a description word and the blended
 * score graphic, the second the rating to one decimal twice, and the third the review count beside
 * the out-of-five note. The rating is shown as given; nothing here clamps it to the 0..5 range.
 */
@Composable
@Preview(showBackground = true)
fun RatingsScoreBoard(
    rating: Float = 3f,
    reviewCount: Int = 0
) {
    Column(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp)
            .fillMaxWidth()
            .wrapContentHeight()
            .border(
                border = 1.dp.let { BorderStroke(it, defaultDividerColor) },
                shape = RoundedCornerShape(4.dp)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The rating is truncated to whole stars to pick the description
        val ratingDescription: String = when (rating.toInt()) {
            // For example, 4.7 becomes 4 and gets the four-star text, and 0.9 becomes 0 and falls
            // to no_review_yet. Any value of 6 or more also falls to no_review_yet.
            1 -> stringResource(id = R.string.review_rating_1_star_description)
            2 -> stringResource(id = R.string.review_rating_2_star_description)
            3 -> stringResource(id = R.string.review_rating_3_star_description)
            4 -> stringResource(id = R.string.review_rating_4_star_description)
            5 -> stringResource(id = R.string.review_rating_5_star_description)
            else -> stringResource(id = R.string.no_review_yet)
        }

        Box(
            Modifier
                .padding(top = 16.dp)
                .fillMaxWidth()
        ) {
            // The score and the description share one Box and are aligned to opposite edges. Each
            // is placed on its own rather than laid out side by side like in a Row.
            BlendedScore(
                modifier = Modifier
                    .padding(start = 16.dp)
                    .align(Alignment.CenterStart),
                score = rating
            )

            Text(
                modifier = Modifier
                    .padding(end = 16.dp)
                    .align(Alignment.CenterEnd),
                text = ratingDescription,
                textAlign = TextAlign.Center,
                style =
                MaterialTheme.typography.body1.copy(
                    color = primary,
                    fontSize = font18sp
                )
            )
        }

        Box(
            Modifier
                .fillMaxWidth()
        ) {
            // String.format with "%.1f" rounds to one decimal in the device's default locale. So
            // 4.26 reads "4.3", or "4,3" in a locale that uses a decimal comma.
            Text(
                modifier = Modifier
                    .padding(start = 16.dp)
                    .align(Alignment.CenterStart),
                text = String.format("%.1f", rating) + " " + stringResource(id = R.string.blended_score),
                style =
                MaterialTheme.typography.body1.copy(
                    color = grey800,
                    fontSize = font18sp
                )
            )

            Text(
                modifier = Modifier
                    .padding(end = 16.dp)
                    .align(Alignment.CenterEnd),
                text = String.format("%.1f", rating),
                textAlign = TextAlign.Center,
                style =
                MaterialTheme.typography.body1.copy(
                    color = grey800,
                    fontSize = font30sp
                )
            )
        }

        Box(
            Modifier
                .padding(bottom = 16.dp)
                .fillMaxWidth()
        ) {
            // Only a count of exactly 1 takes the singular string. Zero and every larger count
            // take the plural one, so 0 gives the renter_reviews text filled with 0.
            val text = if (reviewCount == 1)
                String.format(stringResource(id = R.string.renter_review), reviewCount)
            else
                String.format(stringResource(id = R.string.renter_reviews), reviewCount)
            Text(
                modifier = Modifier
                    .padding(start = 16.dp)
                    .align(Alignment.CenterStart),
                text = text,
                style =
                MaterialTheme.typography.body2.copy(
                    fontWeight = FontWeight.Light,
                )
            )

            // A fixed label on the right; it does not change with the rating or the count.
            Text(
                modifier = Modifier
                    .padding(end = 16.dp)
                    .align(Alignment.CenterEnd),
                text = stringResource(id = R.string.rating_of_5),
                textAlign = TextAlign.Center,
                style =
                MaterialTheme.typography.body2.copy(
                    fontWeight = FontWeight.Light,
                )
            )
        }
    }
}

/**
 * Compact form of the score: the blended score graphic, then the count in parentheses, so 12
 * reviews reads "(12)". The Row aligns to the top, so the count is moved down 2dp to sit level
 * with the score.
 */
@Composable
fun RatingsScoreSummary(modifier: Modifier = Modifier, rating: Float = 3f,reviewCount: Int = 0) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        BlendedScore(score = rating)
                Text(
                    modifier = Modifier
                        .padding(start = 5.dp, top = 2.dp),
                    text = "($reviewCount)",
                    style =
                    MaterialTheme.typography.body1.copy(fontSize = font14sp)
                )


    }
}

/**
 * Draws a divider with 16dp padding and then the section heading at 24sp. Neither sits in a
 * container of its own, so the caller's layout stacks them. The heading text is read through the
 * context from ApartmentsApp.getContext(), not through stringResource.
 */
@Composable
@Preview(showBackground = true)
fun ReviewsTitle() {
    val appContext = ApartmentsApp.getContext()

    DefaultDivider(
        modifier = Modifier
            .padding(16.dp)
    )

    val title = appContext.getString(R.string.reviews)
    TitleText(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp)
        ,  title = title,
        fontSize = font24sp
    )
}

/**
 * Draws one review card of the given width in dp. From top to bottom it shows the star row and
 * date, the title, the review text, an optional manager response box, an optional read-more link
 * and an optional helpful count. rating is the number of filled stars.
 */
@Composable
@Preview(showBackground = true)
fun ShowReview(
    rating: Int = 0,
    date: Date = Date(),
    title: String = "Title",
    text: String = "User comments",
    positiveFeedbackCount:Int = 0,
    comments: List<ReviewComment>? = emptyList(),
    width: Int = 280,
    onInfoClick: () -> Unit = {}

) {
    // Compose keeps this flag per call. The loop in ShowReviews keys each card by its review, so
    // after a re-sort the flag stays with the review. It controls the line limit of the
    // review text and whether the response body is shown.
    var readMore by remember { mutableStateOf(false) }

    // Each card ends with 16dp of padding, and the parent Row uses spacedBy(0.dp), so this padding
    // is the only gap between cards.
    Column(
        modifier = Modifier
            .padding(end = 16.dp)
            .width(width.dp)
            .wrapContentHeight()
            .border(
                border = BorderStroke(1.dp, defaultDividerColor),
                shape = RoundedCornerShape(4.dp)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Box(
            Modifier
                .padding(16.dp)
                .fillMaxWidth()
                .height(20.dp)
        ) {
            StarRating(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    ,
                filled = rating,
                spacing = 6
            )

            // The date uses the pattern "MMM dd, yyyy": a short month name, a two-digit day and a
            // four-digit year.
            Text(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    ,
                text = date.dateToString(format = "MMM dd, yyyy"),
                style =
                MaterialTheme.typography.body2.copy(fontWeight = FontWeight.Light,  fontSize = font12sp)
            )
        }

        // The title is compared exactly with the localized verified_renter string. Only on a match
        // does the info icon appear next to it. Any other title, including one that differs only
        // in letter case, takes the plain branch below.
        if ( title == stringResource(id = R.string.verified_renter) ) {
            Row(
                verticalAlignment = Alignment.Top
            )
            {
                Text(
                    modifier = Modifier
                        .padding(start = 16.dp, end = 8.dp, bottom = 16.dp),
                    text = title ,
                    style =
                    MaterialTheme.typography.body1.copy(color = grey800, lineHeight = 24.sp)
                )
                // The info icon is tinted in the link color and has no content description.
                // Tapping it calls the caller's onInfoClick.
                Image(
                    imageVector = ImageVector.vectorResource(
                        id = R.drawable.ic_info_new,
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .clickable { onInfoClick() },
                    colorFilter = ColorFilter.tint(textLink),
                )

            }
        } else {

            Text(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                text = title ,
                style =
                MaterialTheme.typography.body1.copy(color = grey800, lineHeight = 24.sp)
            )
        }

        // Collapsed, the text stops at three lines and ends with an ellipsis. Expanded, the limit
        // becomes Int.MAX_VALUE, which in effect means no limit.
        Text(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
            text = text,
            maxLines = if (readMore) Int.MAX_VALUE else 3,
            overflow = TextOverflow.Ellipsis,
            style =
            MaterialTheme.typography.body1.copy(
                fontWeight = FontWeight.Light,
                lineHeight = 24.sp
            ),
        )

        // Whether a toggle exists depends on character count, not on measured lines. A
        // 95-character review gets the toggle even if it fits in three lines. A review of 90
        // characters or fewer never gets one.
        val hasReadMoreToggle = text.length > 90

        // A null list and an empty list both skip the response box. When there are several
        // comments, only the first is shown.
        if (comments != null && comments.isNotEmpty()) {
            // Inside this block, this local shadows the text parameter. It turns the first
            // comment's createdDate from the "yyyy-MM-dd'T'HH:mm:ss" form into "MMM dd, yyyy" and
            // puts it into the response heading string.
            val text = String.format(
                stringResource(id = R.string.review_property_manager_response),
                TimeUtils.getFormattedDateTime(
                    comments[0].createdDate,
                    "yyyy-MM-dd'T'HH:mm:ss",
                    "MMM dd, yyyy"
                )
            )

            Column(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                    .background(green100, shape = RoundedCornerShape(4.dp)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The heading is held to two lines, and no overflow style is set for it.
                Text(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                    text = text,
                    maxLines = 2,
                    style =
                    MaterialTheme.typography.body2.copy(
                        lineHeight = 21.sp
                    )
                )

                // The response body shares readMore with the review text, so it expands and
                // collapses together with it. Without a read-more toggle it is always shown.
                if (readMore || !hasReadMoreToggle) {
                    // The leading "\n" adds a blank line between the heading and the response
                    // body.
                    Text(
                        modifier = Modifier
                            .padding(
                                start = 16.dp,
                                end = 16.dp
                            ),
                        text = "\n" + comments[0].text,
                        style =
                        MaterialTheme.typography.body2.copy(
                            fontWeight = FontWeight.Light,
                            lineHeight = 21.sp
                        )
                    )
                }

                // Adds space at the bottom of the green box, since the body text above has no
                // bottom padding.
                Spacer(modifier = Modifier.height(16.dp))
            }
        }

        // This uses the same 90-character test as hasReadMoreToggle. So the link shows in exactly
        // the cases where a collapsed card hides the response body. Tapping it flips readMore,
        // which both lifts the line limit and shows the response.
        if (text.length > 90) {
            val text = stringResource(
                id = if (readMore) R.string.button_read_less else R.string.button_read_more
            )
            TextWithLink(
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        end = 16.dp
                    ),
                message = text,
                onClick = { readMore = !readMore }
            )
        }

        // A count of 1 picks the singular string and a count above 1 the plural one. Zero or a
        // negative count gives an empty string, which the check below uses to skip the line and
        // its spacer.
        val text = when {
            (positiveFeedbackCount == 1) -> String.format(
                stringResource(R.string.details_lbl_write_review_found_helpful_by_one),
                positiveFeedbackCount
            )
            (positiveFeedbackCount > 1) -> String.format(
                stringResource(R.string.details_lbl_write_review_found_helpful_by_many),
                positiveFeedbackCount
            )
            else -> ""
        }

        if (text.isNotEmpty()) {
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        end = 16.dp
                    ),
                text = text,
                style =
                MaterialTheme.typography.body2.copy(fontWeight = FontWeight.Light)
            )
        }

        // Adds the bottom inset of the card. It is the only space under the last visible row.
        Spacer(modifier = Modifier.height(16.dp))
    }
}


/**
 * Emits the score card, the sort row and the card row side by side as siblings, so the caller's
 * layout stacks them. The review count shown is reviews.size, which counts only the list passed
 * in.
 */
@Composable
@Preview(showBackground = true)
fun ShowReviews(
    rating: Float = 3f,
    reviews: List<ReviewDetail> = emptyList(),
    onSortSelected: (Int) -> Unit = {},
    onInfoClick: () -> Unit = {}
) {
    RatingsScoreBoard(rating, reviews.size)
    SortOptionsList(onSortSelected = onSortSelected)

    // The scroll position is remembered, so it survives recomposition. The 16dp spacer in front
    // gives the first card its start inset, and each card supplies its own trailing gap.
    Row(
        modifier = Modifier
            .padding(
                top = 16.dp,
                bottom = 16.dp
            )
            .fillMaxWidth()
            .wrapContentHeight()
            .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(0.dp),
        verticalAlignment = Alignment.Top
    ) {
        Spacer(modifier = Modifier.width(16.dp))
        for (review in reviews) {
            // toInt() drops any fraction, so a review rating of 4.8 shows four filled stars.
            val rating = review.rating.toInt()
            val date = review.submissionDate
            val title = review.title
            val text = review.text
            val positiveFeedbackCount = review.positiveFeedbackCount
            // Compose matches each card to its earlier state by ReviewDetail equality. Without the
            // key, the read-more state would follow the card's position in the row.
            key(review) {
                ShowReview(
                    rating = rating,
                    date = date,
                    title = title,
                    text = text,
                    positiveFeedbackCount = positiveFeedbackCount,
                    comments = review.comments,
                    width = 280,
                    onInfoClick = onInfoClick
                )
            }
        }
    }
}

/**
 * Shows a "sort by" label and a bordered box with the current option. Tapping the option text
 * opens a dropdown. Picking an entry stores its index, closes the menu and reports the index.
 * selectedIndex starts at 0 and is not passed in, so the box first shows the first array entry.
 */
@Composable
@Preview(showBackground = true)
fun SortOptionsList(
    onSortSelected: (Int) -> Unit = {}
) {
    var expanded by remember { mutableStateOf(false) }
    var selectedIndex by remember { mutableStateOf(0) }
    // The order of this string array sets the index values that onSortSelected receives.
    val list = stringArrayResource(id = R.array.reviews_sort_by).asList()


    Row(
        Modifier
            .padding(start = 16.dp, end = 16.dp, top = 16.dp)
            .fillMaxWidth()
            .height(48.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {

        Text(
            modifier = Modifier
                .padding(end = 16.dp)
                .align(alignment = Alignment.CenterVertically),
            textAlign = TextAlign.Center,
            text = stringResource(id = R.string.review_sort_by),
            style = MaterialTheme.typography.body2.copy(fontWeight = FontWeight.Light)
        )

        Box(
            modifier = Modifier
                .wrapContentWidth()
                .fillMaxHeight()
                .border(
                    border = 1.dp.let { BorderStroke(it, defaultDividerColor) },
                    shape = RoundedCornerShape(4.dp)
                )
        ) {

            // Only this text opens the menu. It fills the box width, so taps anywhere across the
            // box reach it, apart from where the chevron is drawn on top.
            Text(
                modifier = Modifier
                    .padding(start = 16.dp)
                    .fillMaxWidth()
                    .align(alignment = Alignment.CenterStart)
                    .clickable { expanded = true },
                text = list[selectedIndex],
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.body2.copy(fontWeight = FontWeight.Light)

            )

            // Dismissing the menu by tapping outside only closes it. The selection stays the same
            // and no callback runs.
            DropdownMenu(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp)
                    .fillMaxWidth(),
                expanded = expanded,
                onDismissRequest = { expanded = false }
            ) {
                // Picking the entry that is already selected still calls onSortSelected with the
                // same index.
                list.forEachIndexed { index, option ->
                    DropdownMenuItem(
                        onClick = {
                            selectedIndex = index
                            expanded = false
                            onSortSelected(index)
                        }
                    ) {
                        Text(text = option)
                    }
                }

            }
            // The chevron is drawn after the text and menu, so it sits on top at the right edge.
            // It has no click handler of its own.
            Icon(
                modifier = Modifier
                    .padding(end = 16.dp)
                    .align(alignment = Alignment.CenterEnd),
                painter = painterResource(id = R.drawable.ic_chevron),
                contentDescription = "?",
                tint = greenAvacado,
            )
        }
    }
}
