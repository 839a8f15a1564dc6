/*
 * Holds one day's name, weekday number and display time range.
 */
package com.pellatia.sharedcompose.ui.other

data class OfficeHours(
    val day: String, val dayIso: Int, val timeRange: String
)
