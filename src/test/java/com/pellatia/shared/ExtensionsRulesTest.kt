package com.pellatia.shared

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date

/**
 * Rules of shared/Extensions.kt that listing and filter screens rest on: an apply URL older than three days is
 * stale (the Apply button of a unit), and square-footage bounds round to the nearest hundred (the sq ft filter).
 */
class ExtensionsRulesTest {

    private val url = "https://apply.example/unit/1"

    private fun daysAgo(days: Long): Date =
        Date.from(LocalDate.now().minusDays(days).atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant())

    @Test
    fun applyUrlIsFreshForThreeDaysThenStale() {
        assertTrue(isApplyUrlValid(url, daysAgo(0)))
        assertTrue(isApplyUrlValid(url, daysAgo(3)))
        assertFalse(isApplyUrlValid(url, daysAgo(4)))
        assertFalse("no URL, no apply", isApplyUrlValid(" ", daysAgo(0)))
        assertFalse("no date, no apply", isApplyUrlValid(url, null))
    }

    @Test
    fun applyUrlOfAYearBeforeIsStale() {
        // Same day of the year (give or take a leap day), one year back.
        assertFalse(isApplyUrlValid(url, daysAgo(365)))
    }

    @Test
    fun squareFootageRoundsHalfUpToHundreds() {
        assertEquals(100, 149.roundToClosest100())
        assertEquals(200, 150.roundToClosest100())
        assertEquals(1000, 951.roundToClosest100())
    }
}
