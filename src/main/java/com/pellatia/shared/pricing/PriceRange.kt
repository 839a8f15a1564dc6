/*
 * Models a price as one amount, a lower–upper range, free text, or a single percentage or
 * percentage range, with every variant exposing min and max so callers can treat them alike. parse
 * turns raw input into Single, Range or Text, and never into a percent variant. plus and times
 * combine values. format renders currency variants with a currency formatter and percent variants
 * with a percent formatter.
 */
package com.pellatia.shared.pricing

import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

sealed class PriceRange {
    // Basic numeric model
    data class Single(val value: Double) : PriceRange() {
        override val min: Double get() = value
        override val max: Double get() = value
    }

    data class Range(val lower: Double, val upper: Double) : PriceRange() {
        override val min: Double get() = lower
        override val max: Double get() = upper
    }

    data class Text(val name: String) : PriceRange() {
        override val min: Double get() = 0.0
        override val max: Double get() = 0.0
    }

    // Percentage variants
    data class PercentSingle(val value: Double) : PriceRange() { // percentage points
        override val min: Double get() = value
        override val max: Double get() = value
    }

    data class PercentRange(val lower: Double, val upper: Double) : PriceRange() { // percentage points
        override val min: Double get() = lower
        override val max: Double get() = upper
    }

    // Math helpers (text entries report 0.0)
    abstract val min: Double

    abstract val max: Double

    /**
     * Text also reports 0.0 for both bounds but is excluded, so Text("Call us") is never zero,
     * while Single(0.0) is.
     */
    val isZero: Boolean get() = min == 0.0 && max == 0.0 && this !is Text
    val isNotZero: Boolean get() = !isZero
    /**
     * A Range whose bounds are equal, such as Range(5.0, 5.0), also counts as single.
     */
    val isSingle: Boolean get() = min == max && this !is Text

    /**
     * A Text on the right leaves the receiver unchanged. A Text on the left adds 0.0, so the
     * result becomes numeric. Percent variants also come back as Single or Range. Example:
     * Single(3.0) + Range(2.0, 4.0) gives bounds 5.0 and 7.0, so Range(5.0, 7.0), while
     * Single(3.0) + Single(4.0) gives Single(7.0).
     */
    operator fun plus(other: PriceRange): PriceRange =
        when (other) {
            is Text -> this
            else -> {
                val totalMin = min + other.min
                val totalMax = max + other.max
                if (totalMin == totalMax) Single(totalMin) else Range(totalMin, totalMax)
            }
        }

    /**
     * Unlike plus, each variant keeps its own kind; only Text passes through unscaled.
     */
    operator fun times(multiplier: Int): PriceRange = when (this) {
        is Single -> Single(min * multiplier)
        is Range -> Range(lower * multiplier, upper * multiplier)
        is PercentSingle -> PercentSingle(min * multiplier)
        is PercentRange -> PercentRange(lower * multiplier, upper * multiplier)
        is Text -> this
    }

    /**
     * Returns null for Text and for any range with distinct bounds.
     */
    fun asSingleOrNull(): Double? = if (isSingle) min else null

    /** Format to human-readable string with currency and locale (default: USD, Locale.getDefault()) */
    fun format(currencyCode: String? = "USD", locale: Locale = Locale.getDefault()): String {
        // A null code and a code that Currency rejects both fall back to USD.
        val currency = try {
            currencyCode?.uppercase(Locale.ROOT)?.let { Currency.getInstance(it) } ?: Currency.getInstance("USD")
        } catch (_: Throwable) {
            Currency.getInstance("USD")
        }

        return when (this) {
            is Single -> {
                // Whole amounts print without decimals and all others with exactly two, so in a US
                // locale 12.0 gives "$12" and 12.5 gives "$12.50".
                val (minF, maxF) = if (value % 1.0 == 0.0) 0 to 0 else 2 to 2
                NumberFormat.getCurrencyInstance(locale).apply {
                    setCurrency(currency)
                    minimumFractionDigits = minF
                    maximumFractionDigits = maxF
                }.format(value)
            }
            is Range -> {
                // Each bound picks its digits on its own, so Range(10.0, 12.5) gives "$10 -
                // $12.50".
                val (minLf, maxLf) = if (lower % 1.0 == 0.0) 0 to 0 else 2 to 2
                val (minUf, maxUf) = if (upper % 1.0 == 0.0) 0 to 0 else 2 to 2
                val lowerStr = NumberFormat.getCurrencyInstance(locale).apply {
                    setCurrency(currency)
                    minimumFractionDigits = minLf
                    maximumFractionDigits = maxLf
                }.format(lower)
                val upperStr = NumberFormat.getCurrencyInstance(locale).apply {
                    setCurrency(currency)
                    minimumFractionDigits = minUf
                    maximumFractionDigits = maxUf
                }.format(upper)
                "$lowerStr - $upperStr"
            }
            is Text -> name
            is PercentSingle -> {
                // Values are held as percentage points and divided by 100 for the percent
                // formatter, so 12.5 becomes 0.125 and prints as "12.50%".
                val (minF, maxF) = value.smartFractionDigits()
                NumberFormat.getPercentInstance(locale).apply {
                    minimumFractionDigits = minF
                    maximumFractionDigits = maxF
                }.format(value / 100.0)
            }
            is PercentRange -> {
                val (lminF, lmaxF) = lower.smartFractionDigits()
                val (umaxF, umaxF2) = upper.smartFractionDigits()
                val left = NumberFormat.getPercentInstance(locale).apply {
                    minimumFractionDigits = lminF
                    maximumFractionDigits = lmaxF
                }.format(lower / 100.0)
                val right = NumberFormat.getPercentInstance(locale).apply {
                    minimumFractionDigits = umaxF
                    maximumFractionDigits = umaxF2
                }.format(upper / 100.0)
                "$left - $right"
            }
        }
    }

    companion object {
        fun parse(text: String): PriceRange {
            // Only digits, dashes and dots survive, so "$10 - $20" is cleaned to "10-20" and
            // becomes Range(10.0, 20.0).
            val cleaned = text.trim().replace(Regex("[^0-9\\-.]"), "")
            return if (cleaned.contains("-") && cleaned.any { it.isDigit() }) {
                val parts = cleaned.split("-").map { it.trim() }
                // Input with more than one dash yields Single(0.0); an unparsable side of a dash
                // becomes 0.0.
                if (parts.size == 2) {
                    val min = parts[0].toDoubleOrNull() ?: 0.0
                    val max = parts[1].toDoubleOrNull() ?: 0.0
                    Range(min, max)
                } else Single(0.0)
            } else {
                // Input with no number, such as "Call for price", cleans to an empty string and is
                // kept as Text, holding the original untrimmed input.
                cleaned.toDoubleOrNull()?.let { Single(it) } ?: Text(text)
            }
        }
    }
}
