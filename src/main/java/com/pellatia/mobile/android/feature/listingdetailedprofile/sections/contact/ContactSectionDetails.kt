/*
 * Turns a listing's contact data and weekly office hours into display text, then renders it as a
 * Compose contact section. ContactSectionDetails works out two values when it is built: a sorted
 * map of grouped office-hour lines, and today's opening line. ShowContactSection reads those two
 * values, plus the phone, website, language, logo and flag fields, to lay out contact rows, action
 * buttons and an expandable hours list. Callers supply behaviour only through lambda parameters,
 * and the only local state is whether the hours list is expanded. ShowAvoidScamSection is a banner
 * that ShowContactSection adds at the end when uiFlags equals 1.
 */
package com.pellatia.mobile.android.feature.listingdetailedprofile.sections.contact

import android.graphics.Bitmap
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.models.search.response.PropertyManager
import com.pellatia.shared.models.listing.OfficeHours
import java.util.Calendar
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pellatia.sharedcompose.ui.components.DefaultButton
import com.pellatia.sharedcompose.ui.components.DefaultDivider
import com.pellatia.sharedcompose.ui.components.DefaultOutlineButton
import com.pellatia.sharedcompose.ui.components.TextWithIconByColumn
import com.pellatia.sharedcompose.ui.components.TextWithIconLeft
import com.pellatia.sharedcompose.ui.components.TextWithLink
import com.pellatia.sharedcompose.ui.components.TitleText
import com.pellatia.sharedcompose.ui.theme.CoStarTheme
import com.pellatia.sharedcompose.ui.theme.accent
import com.pellatia.sharedcompose.ui.theme.black
import com.pellatia.sharedcompose.ui.theme.grey800
import com.pellatia.sharedcompose.ui.theme.light_blue_background

/**
 * Holds contact fields for one listing. consolidateOfficeHours and openHours are rebuilt from
 * officeHours in init, so any values passed for them are replaced. Every construction, including
 * copy(), runs init again.
 */
data class ContactSectionDetails(
    val phone: String? = null,
    val website: String? = null,
    val language: String = "English",
    val officeHours: List<OfficeHours>?,
    val propertyManager: PropertyManager? = null,
    val title: String = "Contact",
    val phoneIcon: Int = R.drawable.ic_mobile_phone,
    val globeIcon: Int = R.drawable.ic_earth_blue,
    val languageIcon: Int = R.drawable.ic_globe_black,
    val openTodayIcon: Int = R.drawable.ic_clock,
    var consolidateOfficeHours: Map<Int, String> = emptyMap(),
    var openHours: String? = null,
    val companyLogoBitmap: Bitmap? = null,
    val uiFlags: Int? = null
) {

    /**
     * Order matters here: consolidation runs first and renumbers a day-0 entry to 7, so
     * getTodayHours must also accept 7 as Sunday.
     */
    init {
        consolidateOfficeHours = getConsolidatedOfficeHours()
        openHours = getTodayHours()
    }

    /**
     * Groups days that share a timeRange into runs of consecutive dayOfWeekIso values and returns
     * one text line per run, keyed by the run's last day number. Example: Monday to Friday (1..5)
     * and Sunday (0) all at "9:00 AM to 5:00 PM" give "Monday - Friday, 9am - 5pm" under key 5 and
     * "Sunday, 9am - 5pm" under key 7. Sunday becomes 7, which leaves a gap after 5. A null or
     * empty officeHours list gives an empty map.
     */
    private fun getConsolidatedOfficeHours(): Map<Int, String> {
        // Day 0 is moved to 7 so that it sorts after the other days
        officeHours?.filter { it.dayOfWeekIso == 0 }?.firstOrNull()?.let {
            // This writes to the OfficeHours object held in the caller's list, so the new number
            // is seen wherever that object is shared. Only the first day-0 entry is renumbered.
            it.dayOfWeekIso = 7
        }

        // Sorting before groupBy keeps each group's days in ascending order, which the run
        // detection below relies on. groupBy keeps groups in the order each range first appears.
        val officeHourMap = officeHours?.sortedBy { it.dayOfWeekIso }?.groupBy { it.timeRange }
        val consolidatedOfficeHours = mutableMapOf<Int, String>()
        officeHourMap?.forEach { (key, value) ->
            var previousIndex = -1
            // Becomes " - " only once a run spans two or more consecutive days, and decides
            // whether the written line shows a range or a single day.
            var seperator = ""
            var dateList = ""
            var lastDate = ""
            value.forEach {
                if (previousIndex == -1) {
                    // The first entry of each group must have a non-null dayOfWeekIso, since !!
                    // throws otherwise.
                    previousIndex = it.dayOfWeekIso!!
                    lastDate = it.dayOfWeek
                    dateList += it.dayOfWeek
                } else if (it.dayOfWeekIso == null || previousIndex + 1 != it.dayOfWeekIso) {
                    // A gap, or a null day number, ends the current run, which is written out
                    // before a new run starts at this day. Example: days 1, 2 and 4 in one group
                    // write the run 1–2 under key 2, then start a new run at 4.
                    when (seperator) {
                        " - " -> {
                            // The time text drops ":00", removes the space before AM/PM and
                            // lowercases it, and turns "to" into a dash. So "10:00 AM to 2:30 PM"
                            // becomes "10am - 2:30pm". timeRange must be non-null for key!!. If
                            // the same key is written again, put replaces the earlier line.
                            consolidatedOfficeHours.put(
                                previousIndex,
                                dateList + seperator + lastDate + ", " + key!!
                                    .replace(":00", "")
                                    .replace(" AM", "am", true)
                                    .replace(" PM", "pm", true)
                                    .replace("to", "-", true)
                            )
                        }

                        else -> {
                            // Single-day run: only that day's name is printed, for example
                            // "Saturday, 10am - 2pm".
                            consolidatedOfficeHours.put(
                                previousIndex,
                                dateList + ", " + key!!
                                    .replace(":00", "")
                                    .replace(" AM", "am", true)
                                    .replace(" PM", "pm", true)
                                    .replace("to", "-", true)
                            )
                        }
                    }
                    previousIndex = it.dayOfWeekIso!!
                    lastDate = it.dayOfWeek
                    // Starts the next run at this day, dropping the names of the run just written.
                    dateList = "" + it.dayOfWeek
                    seperator = ""
                } else {
                    // A consecutive day extends the run: dateList keeps the first day's name while
                    // lastDate moves to this day.
                    previousIndex = it.dayOfWeekIso!!
                    lastDate = it.dayOfWeek
                    seperator = " - "
                }
            }

            // The last run of each group is never closed by a gap inside the loop, so it is
            // written here with the same formatting.
            when (seperator) {
                " - " -> {
                    consolidatedOfficeHours.put(
                        previousIndex,
                        dateList + seperator + lastDate + ", " + key!!
                            .replace(":00", "")
                            .replace(" AM", "am", true)
                            .replace(" PM", "pm", true)
                            .replace("to", "-", true)
                    )
                }

                else -> {
                    consolidatedOfficeHours.put(
                        previousIndex,
                        dateList + ", " + key!!
                            .replace(":00", "")
                            .replace(" AM", "am", true)
                            .replace(" PM", "pm", true)
                            .replace("to", "-", true)
                    )
                }
            }

        }

        // Int keys sort numerically, so lines are ordered by the last day of each run, with a
        // renumbered Sunday (7) last.
        return consolidatedOfficeHours.toSortedMap()
    }

    /**
     * Builds the "Open ... Today" line for the current day, or returns null when officeHours is
     * null or has no entry for today.
     */
    private fun getTodayHours(): String? {
        // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday) in the default time zone.
        // Subtracting 1 gives 0 for Sunday through 6 for Saturday, matching dayOfWeekIso.
        val currentDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1
        val timeRange = officeHours?.find {
            // Sunday matches either 0 or 7, since init may already have renumbered it. find
            // returns the first match in list order.
            it.dayOfWeekIso == currentDay || (currentDay == 0 && it.dayOfWeekIso == 7)
        }?.timeRange
        // Unlike the consolidated lines, "to" is kept, so "9:00 AM to 5:00 PM" gives "Open 9am to
        // 5pm Today".
        val formattedTimeRange = timeRange?.replace(":00", "")
            ?.replace(" AM", "am", true)
            ?.replace(" PM", "pm", true)
        return formattedTimeRange?.let {
            "Open $formattedTimeRange Today"
        }
    }
}

/**
 * With officeHours null, the preview shows no hours line and no hours toggle. Title and language
 * use their defaults.
 */
private val previewContactSectionDetails =
    ContactSectionDetails(
        phone = "(555) 010-0100",
        website = "https://google.com",
        officeHours = null,
    )

@Preview(showBackground = true)
@Composable
fun PreviewShowContactSection() {
    // Every callback is left at its empty default, so taps in the preview do nothing.
    ShowContactSection(previewContactSectionDetails)
}

/**
 * Draws a light blue banner with an icon at the left, a heading, and two links whose taps are
 * passed to the two callbacks.
 */
@Composable
fun ShowAvoidScamSection(
    onLearnMoreClick: () -> Unit = {},
    onReportIssueClick: () -> Unit = {},
) {
    // This spacer is placed in the caller's layout, directly above the banner.
    Spacer(modifier = Modifier.height(16.dp))
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .fillMaxHeight(fraction = 1f)
                .background(
                    color = light_blue_background
                ).padding(
                    start = 8.dp,
                    top = 8.dp,
                    end = 0.dp,
                    bottom = 8.dp,
                ),
    ) {
        // The image and the Column are both aligned CenterStart in the Box. The Column's 50dp
        // start padding keeps the text clear of the icon.
        Image(
            painter = painterResource(id = R.drawable.ic_avoid_scams),
            contentDescription = "",
            modifier =
                Modifier
                    .wrapContentSize(align = Alignment.Center)
                    .align(alignment = Alignment.CenterStart),
        )

        Column(
            modifier = Modifier.padding(start = 50.dp).align(alignment = Alignment.CenterStart),
        ) {
            Text(
                text = stringResource(R.string.details_lbl_protect_yourself_from_scams),
                style =
                    MaterialTheme.typography.body1.copy(
                        lineHeight = 21.sp,
                    ),
            )
            // IntrinsicSize.Min makes the row only as tall as its tallest link, so the divider's
            // fillMaxHeight matches the text height instead of stretching.
            Row(
                modifier =
                    Modifier.height(
                        IntrinsicSize.Min,
                    ),
            ) {
                TextWithLink(
                    Modifier.padding(end = 8.dp),
                    stringResource(R.string.details_lbl_learn_more),
                    onClick = onLearnMoreClick,
                )
                // A 1dp vertical line between the two links; its top padding shortens it by 4dp at
                // the top.
                Divider(
                    modifier =
                        Modifier
                            .fillMaxHeight()
                            .width(1.dp)
                            .padding(top = 4.dp),
                    color = grey800,
                )
                TextWithLink(
                    Modifier.padding(start = 8.dp),
                    stringResource(R.string.details_lbl_report_an_issue),
                    onClick = onReportIssueClick,
                )
            }
        }
    }
}

/**
 * Renders, top to bottom: title, phone and website rows, action buttons, a language and hours
 * column beside a logo column, and an optional scam banner. Each tap only calls the matching
 * lambda.
 */
@Composable
fun ShowContactSection(
    contactSectionDetails: ContactSectionDetails,
    applyNowEnabled: Boolean? = false,
    openOnlineScheduler: () -> Unit = {},
    openLeadFragment: () -> Unit = {},
    makeCall: () -> Unit = {},
    applyForListingRental: () -> Unit = {},
    viewPropertyWebsite: () -> Unit = {},
    learnMoreAboutUIFlags: () -> Unit = {},
    showReportAnIssue: () -> Unit = {},
) {
    // Survives recomposition but resets when the section leaves the composition.
    var expanded by remember { mutableStateOf(false) }
    val haptic = LocalHapticFeedback.current

    CoStarTheme {
        // animateContentSize with damping ratio 1 animates the height change when the hours list
        // opens or closes, without overshoot.
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(all = 16.dp)
                    .animateContentSize(
                        animationSpec =
                            spring(
                                dampingRatio = 1f,
                                stiffness = 200f,
                            ),
                    ),
        ) {
            DefaultDivider()
            Spacer(modifier = Modifier.height(16.dp))
            TitleText(contactSectionDetails.title)

            Spacer(modifier = Modifier.height(16.dp))
            // The phone row appears only for a non-null, non-empty number. Its tap calls makeCall
            // without passing the number.
            contactSectionDetails.phone?.let { phone ->
                if (phone.isNotEmpty()) {
                    TextWithIconLeft(
                        text = phone,
                        painter = painterResource(id = contactSectionDetails.phoneIcon),
                        tint = accent,
                        onClick = { makeCall() },
                    )
                }
            }
            // Shown for any non-null website value. The label is fixed, and the URL is not passed
            // to viewPropertyWebsite.
            contactSectionDetails.website?.let {
                TextWithIconLeft(
                    text = "View Property Website",
                    painter = painterResource(id = contactSectionDetails.globeIcon),
                    tint = accent,
                    onClick = { viewPropertyWebsite() },
                )
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top,
            ) {
                // Buttons share the row in thirds when applying is offered, otherwise in halves
                val weight = if (applyNowEnabled == true) 0.33f else 0.5f
                DefaultOutlineButton(
                    modifier = Modifier.weight(weight),
                    onClick = { openOnlineScheduler() },
                    text = "Request Tour",
                )

                // Spacers keep a fixed 16dp; the weighted buttons share the width that remains.
                Spacer(modifier = Modifier.size(16.dp))

                DefaultOutlineButton(
                    modifier = Modifier.weight(weight),
                    onClick = { openLeadFragment() },
                    text = "Send Message",
                )
                // applyNowEnabled is nullable, and comparing it with true treats null as false.
                if (applyNowEnabled == true) {
                    Spacer(modifier = Modifier.size(16.dp))

                    DefaultButton(
                        onClick = { applyForListingRental() },
                        modifier = Modifier.weight(weight),
                        text = "Apply",
                    )
                }
            }

            Row(verticalAlignment = Alignment.Top) {
                // The left column gets 0.7 of the row's weight and the logo column 0.3.
                Column(modifier = Modifier.weight(0.7f)) {
                    TextWithIconLeft(
                        text = "Language: " + contactSectionDetails.language,
                        painter = painterResource(id = contactSectionDetails.languageIcon),
                    )

                    // Today's line turns bold while the full list is open.
                    contactSectionDetails.openHours?.let {
                        TextWithIconLeft(
                            text = it,
                            painter = painterResource(id = contactSectionDetails.openTodayIcon),
                            style =
                                MaterialTheme.typography.subtitle2.copy(
                                    fontWeight = if (!expanded) FontWeight.Normal else FontWeight.Bold,
                                    baselineShift = BaselineShift(0.3f),
                                    lineHeight = 14.sp,
                                ),
                        )
                    }

                    if (expanded) {
                        // Lines appear in the map's ascending key order, one padded Text each.
                        contactSectionDetails.consolidateOfficeHours.forEach {
                            Text(
                                text = it.value,
                                modifier =
                                    Modifier.padding(
                                        start = 16.dp,
                                        top = 4.dp,
                                        end = 16.dp,
                                        bottom = 4.dp,
                                    ),
                                color = black,
                                style =
                                    MaterialTheme.typography.subtitle2.copy(
                                        fontWeight = FontWeight.Normal,
                                        lineHeight = 14.sp,
                                    ),
                            )
                        }
                    }

                    // The toggle appears only when at least one consolidated line exists, so a
                    // null or empty officeHours list hides it.
                    if (contactSectionDetails.consolidateOfficeHours.isNotEmpty()) {
                        Text(
                            text =
                                if (expanded) {
                                    "View Less"
                                } else {
                                    "View All Hours"
                                },
                            modifier =
                                Modifier
                                    .padding(start = 16.dp)
                                    .clickable {
                                        // Flipping expanded recomposes the section to show or hide
                                        // the list. The haptic pulse confirms the tap.
                                        expanded = !expanded
                                        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                                    },
                            color = accent,
                            style =
                                MaterialTheme.typography.subtitle2.copy(
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Normal,
                                    lineHeight = 21.sp,
                                ),
                        )
                    }
                }
                Column(
                    modifier = Modifier.weight(0.3f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The "Managed by:" label and logo appear only when a bitmap is given, in a
                    // column fixed at 110dp wide.
                    contactSectionDetails.companyLogoBitmap?.let {
                        TextWithIconByColumn(
                            text = "Managed by:",
                            bitmap = it,
                            columnModifier = Modifier.width(110.dp),
                        )
                    }
                }
            }

            // The banner shows only when uiFlags is exactly 1; null and any other value hide it.
            if (contactSectionDetails.uiFlags == 1) {
                ShowAvoidScamSection(
                    onLearnMoreClick = learnMoreAboutUIFlags,
                    onReportIssueClick = showReportAnIssue,
                )
            }
        }
    }
}
