/*
 * Ranks listing fees for display with a comparator of three keys: the kind of amount a fee
 * carries, then its frequency, then the leading digit of its first present amount. Each extension
 * function computes one key.
 */
package com.pellatia.mobile.android.feature.listingprofile

import com.pellatia.mobile.android.feature.listingdetailedprofile.sections.feesandpolicy.FeeFrequency
import com.pellatia.shared.models.listing.Fee
import kotlin.math.floor

val baseFeeComparator: Comparator<Fee> = Comparator { fee1, fee2 ->
    val feeAmountSortOrderComparison = fee1.getFeeAmountSortOrderValue()
        .compareTo(fee2.getFeeAmountSortOrderValue())

    when {
        feeAmountSortOrderComparison != 0 -> feeAmountSortOrderComparison
        else -> {
            val feeFrequencySortOrderComparison = fee1.getFeeFrequencySortOrderValue()
                .compareTo(fee2.getFeeFrequencySortOrderValue())

            when {
                feeFrequencySortOrderComparison != 0 -> feeFrequencySortOrderComparison
                else -> fee1.getFirstDigit().compareTo(fee2.getFirstDigit())
            }
        }
    }
}

/**
 * Takes the first non-null of fixed, plain, minimum and maximum amount, falling back to 0.0 when
 * all are absent.
 */
fun Fee.getFirstDigit(): Double =
    getFirstDigit(
        feeFixedAmount ?:
        feeAmount ?:
        feeAmountMin ?:
        feeAmountMax ?:
        0.0
    )

// Divides by ten (rounding down) until the value drops below 10.
fun getFirstDigit(value: Double): Double {
    var numberToCompute = value

    // For example 250.0 becomes 25.0 then 2.0, so 250.0 and 20.0 tie; values under 10, such as
    // 7.5, are returned unchanged.
    while (numberToCompute >= 10) {
        numberToCompute = floor(numberToCompute / 10)
    }

    return numberToCompute
}

fun Fee.getFeeAmountSortOrderValue(): Int =
    if (
        feeFixedAmount != null
        || feeAmount != null
        || feeAmountMin != null
        || feeAmountMax != null
    ) {
        1
    } else if (
        feeModifierPct != null
        || feeModifierPctMin != null
        || feeModifierPctMax != null
    ) {
        2
    } else {
        // Null text becomes empty and so falls through to Int.MAX_VALUE; "usage-based" may appear
        // anywhere, while "varies" must match exactly.
        val text = feeAmountText?.lowercase() ?: ""
        if (text.contains("usage-based")) {
            3
        } else if (text == "varies") {
            4
        } else {
            Int.MAX_VALUE
        }
    }

fun Fee.getFeeFrequencySortOrderValue(): Int =
    when (feeFrequency) {
        // Unknown sorts before all named frequencies, and any value not listed sorts last.
        FeeFrequency.Unknown.value -> 0
        FeeFrequency.OneTime.value -> 1
        FeeFrequency.Monthly.value -> 2
        FeeFrequency.Quarterly.value -> 3
        FeeFrequency.Annually.value -> 4
        FeeFrequency.PerLease.value -> 5
        FeeFrequency.Hourly.value -> 6
        FeeFrequency.PerOccurrence.value -> 7
        FeeFrequency.Daily.value -> 8
        FeeFrequency.Weekly.value -> 9
        else -> Int.MAX_VALUE
    }
