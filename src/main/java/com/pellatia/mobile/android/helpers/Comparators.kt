/*
 * Sorts saved-search summaries by case-insensitive name and by a lastModifiedDate string parsed
 * with one shared MM/dd/yyyy format. The public comparators chain the name and date comparators in
 * different orders and directions.
 */
package com.pellatia.mobile.android.helpers

import com.pellatia.mobile.android.models.search.save.SavedSearchSummary
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Comparator
import java.util.Date
import java.util.Locale

/**
 * Class used for sorting the Saved Searches
 */
object Comparators {
    var dateFormat: SimpleDateFormat = SimpleDateFormat("MM/dd/yyyy")

    var LASTMODIFIED: Comparator<SavedSearchSummary> =
        Comparator<SavedSearchSummary> { o1, o2 ->
            try {
                val a: Date? = dateFormat.parse(o1.lastModifiedDate)
                val b: Date? = dateFormat.parse(o2.lastModifiedDate)
                // Comparing b to a puts newer dates first: if o1 is older, the result is positive
                // and o1 sorts after o2.
                return@Comparator b!!.compareTo(a)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            // A date that fails to parse makes the pair compare as equal, so any chained
            // comparator decides their order.
            0
        }
    /**
     * Lowercasing with Locale.ROOT makes the order case-insensitive and independent of the device
     * locale.
     */
    var NAME: Comparator<SavedSearchSummary> =
        Comparator { o1, o2 -> o1.name.lowercase(Locale.ROOT).compareTo(o2.name.lowercase(Locale.ROOT)) }

    private fun compareAscending(o1: SavedSearchSummary, o2: SavedSearchSummary): Int {
        val comparedName = NAME.compare(o1, o2)
        return if (comparedName == 0) {
            LASTMODIFIED.compare(o1, o2)
        } else {
            comparedName
        }
    }

    /**
     * Entries with equal names fall back to newest first.
     */
    var ASCENDING: Comparator<SavedSearchSummary>? = NAME.thenComparing(LASTMODIFIED)

    private fun compareDescending(o1: SavedSearchSummary, o2: SavedSearchSummary): Int {
        return o2.name.lowercase(locale = Locale.ROOT).compareTo(o1.name.lowercase(Locale.ROOT))
    }

    /**
     * Reversing the whole chain gives names Z to A and, within one name, oldest first.
     */
    var DESCENDING: Comparator<SavedSearchSummary>? = NAME.thenComparing(LASTMODIFIED).reversed()

    private fun compareLatest(o1: SavedSearchSummary, o2: SavedSearchSummary): Int {
        val comparedDate = LASTMODIFIED.compare(o1, o2)
        return if (comparedDate == 0) {
            NAME.compare(o1, o2)
        } else {
            comparedDate
        }
    }

    var LATEST: Comparator<SavedSearchSummary>? = LASTMODIFIED.thenComparing(NAME)

    private fun compareOldest(o1: SavedSearchSummary, o2: SavedSearchSummary): Int {
        try {
            val a: Date? = dateFormat.parse(o1.lastModifiedDate)
            val b: Date? = dateFormat.parse(o2.lastModifiedDate)
            return a!!.compareTo(b)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return 0
    }

    /**
     * Reversing the newest-first order gives oldest first. Equal dates then fall back to names A
     * to Z.
     */
    var OLDEST: Comparator<SavedSearchSummary>? =
        LASTMODIFIED.reversed().thenComparing(NAME)
}
