@file:JvmName("PriceRangeKt")

package com.pellatia.shared.pricing

/**
 * Null counts as zero. A Text never does.
 */
fun PriceRange?.isNullOrZero(): Boolean =
    this == null || this.isZero

// Picks fraction digits based on value; 0 for whole numbers, 2 for decimals
internal fun Double.smartFractionDigits(): Pair<Int, Int> {
    // 3.0 gives (0, 0) and 2.5 gives (2, 2).
    val digits = if (this % 1.0 == 0.0) 0 else 2
    return digits to digits
}
