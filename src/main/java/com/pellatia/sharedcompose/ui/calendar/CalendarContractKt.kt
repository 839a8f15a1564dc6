@file:JvmName("CalendarContractKt")

package com.pellatia.sharedcompose.ui.calendar

import com.pellatia.shared.models.listing.unit.Option
import java.time.Month
import java.time.OffsetDateTime

// Start dates that fail to parse are treated as not matching.
fun List<Option?>.containsMoveInDateForMonth(month: Month): Boolean = any {
    // Null options and null start dates yield null, which never equals month; the year is ignored.
    it?.startDate?.let { dateString ->
        runCatching {
            OffsetDateTime.parse(dateString).toLocalDate().month
        }.getOrNull()
    } == month
}
