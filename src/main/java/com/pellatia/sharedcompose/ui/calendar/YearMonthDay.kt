/*
 * Plain year, month and day used to match calendar cells to options.
 */
package com.pellatia.sharedcompose.ui.calendar

data class YearMonthDay(
    val year: Int,
    val month: Int,
    val day: Int
)
