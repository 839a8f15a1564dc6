/*
 * Maps integer ad-tier codes to enum constants, with NONE for codes not listed.
 */
package com.pellatia.domain.models.search

enum class AdTier(val value: Int) {
  NONE(0),
  PREMIER(1),
  ELITE(2),
  PLATINUM(3),
  DIAMOND(4),
  DIAMOND_PLUS(5),
  PREMIUM(6),
  PREMIUM_PLUS(7),
  PREMIUM_MAX(8);

  companion object {
    /**
     * Null or unmatched input yields NONE; for example, from(4) gives DIAMOND and from(9) gives
     * NONE.
     */
    fun from(value: Int?): AdTier =
      entries.firstOrNull { value != null && it.value == value } ?: NONE
  }
}
