@file:JvmName("LeaseTermDetailsKt")

package com.pellatia.shared.models.listing.unit

import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

// Options whose start date is today or later; unparsable dates are dropped
val MoveInData?.validOptions: List<Option>
    get(){
        return this?.options?.filterNotNull()?.filter {
            // A null or malformed startDate throws inside parse, so that option is dropped.
            runCatching {
                // The date at the string's own offset is compared with today in the device zone.
                !OffsetDateTime.parse(it.startDate, DateTimeFormatter.ISO_OFFSET_DATE_TIME).toLocalDate().isBefore(LocalDate.now())
            }.getOrDefault(false)
        }?: emptyList()
    }
