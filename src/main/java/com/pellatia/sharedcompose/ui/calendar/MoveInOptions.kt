/*
 * One day's rent with an optional currency, built by getMoveInOptions.
 */
package com.pellatia.sharedcompose.ui.calendar

data class MoveInOptions(
    val yearMonthDay: YearMonthDay,
    val rent: Double,
    val currency: String?,
)
