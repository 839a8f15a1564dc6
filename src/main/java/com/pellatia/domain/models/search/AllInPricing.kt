package com.pellatia.domain.models.search

/**
 * Represents different types of pricing options for an all-inclusive service or offering.
 *
 * The pricing types define whether the total price includes only monthly fees,
 * additional fees on top of the monthly price, or no specific pricing at all.
 *
 * @property value The integer values representing the all-in pricing options.
 *                 Unknown values map to [NONE].
 */
enum class AllInPricing(val value: Int) {
  NONE(0),

  // The total price is only the monthly price.
  TOTAL_MONTHLY_PRICE(1),

  // The total price is the monthly price plus other fees.
  PLUS_FEES(2);

  companion object {
    /**
     * Null or an unlisted value, such as 3, yields NONE; codes must stay unique, since firstOrNull
     * returns the first match.
     */
    fun from(value: Int?): AllInPricing =
      entries.firstOrNull { value != null && it.value == value } ?: NONE
  }
}
