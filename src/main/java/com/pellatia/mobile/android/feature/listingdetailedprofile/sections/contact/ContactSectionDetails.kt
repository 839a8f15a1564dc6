package com.pellatia.mobile.android.feature.listingdetailedprofile.sections.contact

import android.graphics.Bitmap
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.models.search.response.PropertyManager
import com.pellatia.shared.models.listing.OfficeHours
import java.util.Calendar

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

    init {
        // Both values are always recomputed here, so any consolidateOfficeHours or openHours
        // passed in, including through copy(), is replaced. Consolidation runs first and renumbers
        // a day-0 entry to 7 before today's lookup.
        consolidateOfficeHours = getConsolidatedOfficeHours()
        openHours = getTodayHours()
    }

    private fun getConsolidatedOfficeHours(): Map<Int, String> {
        // Day 0 is moved to 7 so that it sorts after the other days
        officeHours?.filter { it.dayOfWeekIso == 0 }?.firstOrNull()?.let {
            it.dayOfWeekIso = 7
        }

        // The list is sorted before grouping, so each time range's days stay in ascending order.
        val officeHourMap = officeHours?.sortedBy { it.dayOfWeekIso }?.groupBy { it.timeRange }
        val consolidatedOfficeHours = mutableMapOf<Int, String>()
        officeHourMap?.forEach { (key, value) ->
            var previousIndex = -1
            var seperator = ""
            var dateList = ""
            var lastDate = ""
            // Groups consecutive day numbers into runs; the separator becomes " - " once a run has
            // a second day.
            value.forEach {
                if (previousIndex == -1) {
                    previousIndex = it.dayOfWeekIso!!
                    lastDate = it.dayOfWeek
                    dateList += it.dayOfWeek
                } else if (it.dayOfWeekIso == null || previousIndex + 1 != it.dayOfWeekIso) {
                    when (seperator) {
                        " - " -> {
                            // Each run is keyed by its last day. For example, days 1-3 and 5 with
                            // one range give entries 3 and 5.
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
                    previousIndex = it.dayOfWeekIso!!
                    lastDate = it.dayOfWeek
                    dateList = "" + it.dayOfWeek
                    seperator = ""
                } else {
                    previousIndex = it.dayOfWeekIso!!
                    lastDate = it.dayOfWeek
                    seperator = " - "
                }
            }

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

        return consolidatedOfficeHours.toSortedMap()
    }

    private fun getTodayHours(): String? {
        // DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so this gives 0 to 6.
        val currentDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1
        val timeRange = officeHours?.find { it.dayOfWeekIso == currentDay }?.timeRange
        // Unlike the consolidated text, "to" is kept here.
        val formattedTimeRange = timeRange?.replace(":00", "")
            ?.replace(" AM", "am", true)
            ?.replace(" PM", "pm", true)
        return formattedTimeRange?.let {
            "Open $formattedTimeRange Today"
        }
    }
}
