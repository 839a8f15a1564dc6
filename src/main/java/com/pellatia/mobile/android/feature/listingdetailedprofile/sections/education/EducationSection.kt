/*
 * Builds the education section of a listing's detailed profile in Jetpack Compose. ShowSchools
 * shows the section title from EducationTitle and a schools subtitle. Then, for the public list
 * and the private list separately, it shows a label and a horizontally scrolling row of ShowSchool
 * cards, and it ends with a data-source line. Before each card is drawn, ShowSchools maps the
 * School's nullable grades, enrollment and rating to "", 0 and 0, which ShowSchool treats as "hide
 * this line". Each row keeps its own remembered scroll state.
 */
package com.pellatia.mobile.android.feature.listingdetailedprofile.sections.education

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pellatia.mobile.android.ApartmentsApp
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.models.view.MainActivityViewModel
import com.pellatia.shared.models.listing.School
import com.pellatia.sharedcompose.ui.components.DefaultDivider
import com.pellatia.sharedcompose.ui.components.SubtitleWithIcon
import com.pellatia.sharedcompose.ui.components.TextWithLink
import com.pellatia.sharedcompose.ui.components.TitleText
import com.pellatia.sharedcompose.ui.icons.AttendanceZoneIcon
import com.pellatia.sharedcompose.ui.icons.NearbyIcon
import com.pellatia.sharedcompose.ui.icons.PropertyIdentifiedIcon
import com.pellatia.sharedcompose.ui.theme.defaultDividerColor
import com.pellatia.sharedcompose.ui.theme.font18sp
import com.pellatia.sharedcompose.ui.theme.font24sp
import com.pellatia.sharedcompose.ui.theme.font30sp
import com.pellatia.sharedcompose.ui.theme.grey800

@Preview(showBackground = true)
@Composable
fun EducationTitle() {
    // The title string is resolved with getString on the current composition Context, whereas the
    // other composables here use stringResource.
    val context = LocalContext.current

    // EducationTitle emits the divider and title with no container of its own, so they stack
    // according to the caller's layout. The divider's 16dp padding applies on every side.
    DefaultDivider(modifier = Modifier.padding(16.dp))
    TitleText(
        context.getString(R.string.education),
        modifier = Modifier.padding(start = 16.dp, end = 16.dp),
        fontSize = font24sp,
        color = grey800
    )
}

/**
 * With its defaults this renders a sample card with the rating number and the nearby icon.
 * ShowSchools always passes real values and leaves width at 280.
 */
@Preview(showBackground = true)
@Composable
fun ShowSchool(
    schoolName: String = "School Name",
    schoolType: String = "Public",
    grades: String = "K-6",
    enrollment: Int = 100,
    rating: Int = 5,
    isAssigned: Boolean = false,
    isVerified: Boolean = false,
    isNearby: Boolean = false,
    width: Int = 280
) {
    // The end padding comes before border, so the 16dp gap lies outside the outline and the card's
    // outer width is 296dp. That gap is the only spacing between cards, since the rows use
    // spacedBy(0.dp). A Box is used so the rating number can be laid over the Column.
    Box(
        modifier = Modifier
            .padding(end = 16.dp)
            .width(width.dp)
            .wrapContentHeight()
            .border(
                BorderStroke(1.dp, defaultDividerColor),
                RoundedCornerShape(4.dp)
            ), contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .padding(12.dp)
                .fillMaxWidth()
                .align(Alignment.CenterStart),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Names longer than two lines are cut off with Text's default overflow.
            Text(
                text = schoolName,
                maxLines = 2,
                style = MaterialTheme.typography.body1.copy(
                    color = grey800,
                    fontSize = font18sp,
                    lineHeight = 20.sp
                )
            )
            Text(
                text = schoolType,
                style = MaterialTheme.typography.body2.copy(
                    fontWeight = FontWeight.Light,
                    lineHeight = 21.sp
                )
            )

            Spacer(Modifier.height(8.dp))

            // An empty string, which is what a null School.grades becomes, hides this line; grades
            // "K-6" shows the grade label, a space and "K-6".
            if (grades.isNotEmpty()) {
                Text(
                    text = stringResource(R.string.grade) + " " + grades,
                    style = MaterialTheme.typography.body2.copy(
                        fontWeight = FontWeight.Light,
                        lineHeight = 21.sp
                    )
                )
            }

            // Zero or a negative count hides the line, and a null enrollment arrives as 0;
            // enrollment 100 shows "100", a space and the students label.
            if (enrollment > 0) {
                Text(
                    text = enrollment.toString() + " " + stringResource(R.string.students),
                    style = MaterialTheme.typography.body2.copy(
                        fontWeight = FontWeight.Light,
                        lineHeight = 21.sp
                    )
                )
            }

            Row(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // isNearby takes precedence over isAssigned unless isVerified is set. ShowSchools
                // passes isNearby = !isAssigned, so from there a school gets the nearby,
                // property-identified or attendance-zone icon and text.
                if (isNearby && !isVerified) {
                    NearbyIcon(modifier = Modifier.size(20.dp))
                } else {
                    if (isAssigned) {
                        AttendanceZoneIcon(modifier = Modifier.size(14.dp))
                    } else {
                        PropertyIdentifiedIcon(modifier = Modifier.size(20.dp))
                    }
                }

                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    // This uses the same condition as the icon above, so the text always matches
                    // the icon shown.
                    Text(
                        text =
                        if (isNearby && !isVerified) {
                            stringResource(R.string.schools_nearby)
                        } else {
                            if (isAssigned) {
                                stringResource(R.string.school_attendance_zone)
                            } else {
                                stringResource(R.string.school_property_identified)
                            }
                        },
                        textAlign = TextAlign.Center,
                        modifier = Modifier.padding(start = 4.dp, end = 20.dp),
                        style = MaterialTheme.typography.body2.copy(
                            fontWeight = FontWeight.Light,
                            lineHeight = 21.sp
                        )
                    )

                    // Only the label is shown here; the rating figure itself is drawn separately
                    // in the Box.
                    if (rating > 0) {
                        Text(
                            text = stringResource(R.string.details_lbl_school_rating_x_out_of_total),
                            style = MaterialTheme.typography.body2.copy(
                                fontWeight = FontWeight.Light,
                                lineHeight = 21.sp
                            )
                        )
                    }
                }
            }
        }

        // The rating figure is aligned to the card's bottom end with 12dp end and 38dp bottom
        // padding, so it floats over the Column without taking layout space. A rating of 0,
        // including a null rating, hides both the figure and its label.
        if (rating > 0) {
            Text(
                text = rating.toString(),
                modifier = Modifier
                    .padding(end = 12.dp, bottom = 38.dp)
                    .align(Alignment.BottomEnd),
                style = MaterialTheme.typography.h5.copy(
                    color = grey800,
                    fontSize = font30sp
                )
            )
        }
    }
}

/**
 * ShowSchools emits everything without a wrapping container, so the caller must stack it
 * vertically. If both lists are empty, only the title, subtitle and data-source line remain.
 */
@Composable
fun ShowSchools(
    publicSchools: ArrayList<School> = arrayListOf(),
    privateSchools: ArrayList<School> = arrayListOf(),
) {
    EducationTitle()
    SubtitleWithIcon(
        stringResource(R.string.schools),
        painterResource(R.drawable.ic_colleges),
        modifier = Modifier.padding(start = 16.dp, top = 16.dp, bottom = 16.dp),
    )

    // The label and row are skipped entirely for an empty list, so no empty scroll area is drawn.
    if (publicSchools.isNotEmpty()) {
        Text(
            text = stringResource(R.string.public_schools) + " " + stringResource(R.string.schools) + ":",
            modifier = Modifier.padding(start = 16.dp, top = 8.dp),
            style = MaterialTheme.typography.body2.copy(
                color = grey800,
                lineHeight = 21.sp
            )
        )

        // Cards keep their fixed width and overflow sideways, and the user scrolls to reach the
        // rest; rememberScrollState keeps the offset across recompositions.
        Row(
            modifier = Modifier
                .padding(top = 16.dp, bottom = 16.dp)
                .fillMaxWidth()
                .wrapContentHeight()
                .horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(0.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The leading 16dp matches the labels' start padding, because the cards pad only their
            // end.
            Spacer(Modifier.width(16.dp))

            for (school in publicSchools) {
                // Traced through ShowSchool: an assigned school gets isNearby false and shows
                // attendance zone. An unassigned, verified school gets isNearby true and
                // isVerified true and shows property identified. An unassigned, unverified school
                // shows nearby.
                ShowSchool(
                    schoolName = school.name,
                    schoolType = stringResource(R.string.public_schools) + " " + school.levelDisplay,
                    grades = school.grades ?: "",
                    enrollment = school.enrollment ?: 0,
                    rating = school.rating ?: 0,
                    isAssigned = school.isAssigned,
                    isVerified = !school.isAssigned && school.isVerified,
                    isNearby = !school.isAssigned
                )
            }
        }
    }

    // The private label has no top padding and sits directly under the public row's 16dp bottom
    // padding.
    if (privateSchools.isNotEmpty()) {
        Text(
            text = stringResource(R.string.private_schools) + " " + stringResource(R.string.schools) + ":",
            modifier = Modifier.padding(start = 16.dp),
            style = MaterialTheme.typography.body2.copy(
                color = grey800,
                lineHeight = 21.sp
            )
        )

        Row(
            modifier = Modifier
                .padding(top = 16.dp, bottom = 16.dp)
                .fillMaxWidth()
                .wrapContentHeight()
                .horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(0.dp),
            verticalAlignment = Alignment.Top
        ) {
            Spacer(Modifier.width(16.dp))

            for (school in privateSchools) {
                // The flag mapping is the same as for public schools; only the prefix of the type
                // text differs.
                ShowSchool(
                    schoolName = school.name,
                    schoolType = stringResource(R.string.private_schools) + " " + school.levelDisplay,
                    grades = school.grades ?: "",
                    enrollment = school.enrollment ?: 0,
                    rating = school.rating ?: 0,
                    isAssigned = school.isAssigned,
                    isVerified = !school.isAssigned && school.isVerified,
                    isNearby = !school.isAssigned
                )
            }
        }
    }

    // The trailing lambda is the action handed to TextWithLink. It uses the application-wide
    // ApartmentsApp.context rather than the composition's Context.
    TextWithLink(
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
        message = stringResource(R.string.details_lbl_school_data_provided_by) + " " + stringResource(
            R.string.great_schools
        )
    ) {
        // Inside with, this is that Context, so getString resolves the link and the same Context
        // is passed to showWebView with it.
        with(ApartmentsApp.context) {
            MainActivityViewModel.showWebView(this, getString(R.string.great_schools_link))
        }
    }
}
