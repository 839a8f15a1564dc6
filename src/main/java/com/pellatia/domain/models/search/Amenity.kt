package com.pellatia.domain.models.search

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Enumerates the various amenities available in a property, represented
 * as bitmask values.
 *
 * Each amenity other than [NONE] is associated with a bit in a 64-bit bitmask;
 * [CAR_CHARGING_STATION] and [ELECTRIC_VEHICLE_CHARGING] share the same bit.
 *
 * This enum is [Parcelable] to support passing instances between Android components.
 */
@Parcelize
enum class Amenity(val bit: Long) : Parcelable {
  /**
   * NONE is zero, so fromMask never includes it in a result.
   */
  NONE(0L),
  SMOKE_FREE(1L),
  WASHER_DRYER(1L shl 1),
  DISHWASHER(1L shl 2),
  HEATING(1L shl 3),
  AIR_CONDITIONING(1L shl 4),
  BALCONY(1L shl 5),
  FIREPLACE(1L shl 6),
  FURNISHED(1L shl 7),
  GYM(1L shl 8),
  POOL(1L shl 9),
  TENNIS_COURT(1L shl 10),
  ROOF_TERRACE(1L shl 11),
  BASKETBALL_COURT(1L shl 12),
  PLAYGROUND(1L shl 13),
  RENT_SPECIALS(1L shl 14),
  GARAGE_PARKING(1L shl 15),
  WHEELCHAIR_ACCESS(1L shl 16),
  PARKING(1L shl 17),
  HIGH_SPEED_INTERNET(1L shl 18),
  ELEVATOR(1L shl 19),
  WASHER_DRYER_HOOKUP(1L shl 20),
  LAUNDRY_FACILITIES(1L shl 21),
  GATED(1L shl 22),
  UTILITIES_INCLUDED(1L shl 23),
  LOFTS(1L shl 24),
  BASEMENT(1L shl 25),
  BUSINESS_CENTER(1L shl 26),
  CLUBHOUSE(1L shl 27),
  CONCIERGE(1L shl 28),
  CONTROLLED_ACCESS(1L shl 29),
  DEN(1L shl 30),
  DOORMAN(1L shl 31),
  HARDWOOD_FLOORS(1L shl 32),
  OFFICE(1L shl 33),
  PATIO(1L shl 34),
  WALK_IN_CLOSETS(1L shl 35),
  YARD(1L shl 36),
  CAR_CHARGING_STATION(1L shl 37),
  /**
   * Shares bit 37 with CAR_CHARGING_STATION, so decoding that bit returns both entries.
   */
  ELECTRIC_VEHICLE_CHARGING(1L shl 37);

  // Companion object to map between bitmask and enum constants
  companion object {
    /**
     * Converts a bitmask to a set of [Amenity] enum constants.
     */
    fun fromMask(mask: Long?): Set<Amenity>? {
      // Null stays null so a missing mask differs from no amenities; e.g. mask 5 (bits 0 and 2)
      // gives SMOKE_FREE and DISHWASHER.
      return when {
        mask == null -> null
        // Zero, which toMask returns for an empty set, decodes to an empty set.
        mask == NONE.bit -> emptySet()
        else -> entries.filter { it.bit != NONE.bit && (mask and it.bit) != NONE.bit }.toSet()
      }
    }

    /**
     * Converts a set of [Amenity] enum constants to a bitmask.
     */
    fun toMask(set: Set<Amenity>?): Long? =
      set?.fold(0L) { acc, amenity -> acc or amenity.bit }
  }
}
