/*
 * Turns a filter-pill interaction into an analytics event with the fixed name Filter_Pills and a
 * parameter bundle. The caller picks an EventType, and its action string always goes under
 * "action". The set_ variants add one more value taken from their payload. The enums override
 * toString, so the payload values sent are lowercase words or digit strings rather than constant
 * names.
 */
package com.pellatia.analytics.model

import android.os.Bundle
import com.pellatia.analytics.bundle
import java.util.EnumSet

/**
 * The type is fixed at construction, and eventParams reads it each time the bundle is built.
 */
class FilterPillEvent(val type: EventType) : Event() {

    /**
     * Actions without a value are singleton objects, while value-carrying ones are data classes,
     * so two MinRent instances with the same amount compare equal.
     */
    sealed class EventType(val action: String) {
        object OpenPets : EventType("open_pet")
        object ClosePets : EventType("close_pet")
        object ClearPet : EventType("clear_pet")
        object OpenRent : EventType("open_rent")
        object ClearRent : EventType("clear_rent")
        object CloseRent : EventType("close_rent")
        object OpenStyle : EventType("open_style")
        object ClearStyle : EventType("clear_style")
        object CloseStyle : EventType("close_style")
        object OpenBeds : EventType("open_beds")
        object ClearBeds : EventType("clear_beds")
        object CloseBeds : EventType("close_beds")
        object OpenMoveInDate : EventType("open_move_in_date")
        object ClearMoveInDate : EventType("clear_move_in_date")
        object CloseMoveInDate : EventType("close_move_in_date")
        /**
         * The amount stays a raw string, and a null amount is sent as an empty string.
         */
        data class MinRent(val amount: String?) : EventType("set_minrent")
        data class MaxRent(val amount: String?) : EventType("set_maxrent")
        data class MinBeds(val beds: BedsType?) : EventType("set_min_beds")
        data class MaxBeds(val beds: BedsType?) : EventType("set_max_beds")
        data class Pets(val pets: PetType?) : EventType("set_pet")
        /**
         * EnumSet iterates in declaration order, so a set built from HOUSE and APARTMENT is sent
         * as "apartment, house".
         */
        data class Style(val style: EnumSet<StyleType>) : EventType("set_style_type")
        data class Affordability(val affordabilityType: EnumSet<AffordabilityType>) : EventType("set_affordability")
        data class AvailableNow(val availableDate: String?) : EventType("set_available_now")
    }

    enum class StyleType {
        APARTMENT, CONDO, HOUSE, TOWN_HOME;

        override fun toString(): String {
            return when (this) {
                APARTMENT -> "apartment"
                CONDO -> "condo"
                HOUSE -> "house"
                TOWN_HOME -> "townhome"
            }
        }
    }

    enum class PetType {
        NONE, DOG, CAT, BOTH;

        override fun toString(): String {
            return when (this) {
                NONE -> "none"
                DOG -> "dog"
                CAT -> "cat"
                BOTH -> "both"
            }
        }
    }

    /**
     * The values map to digit strings with STUDIO as "0", so MinBeds(TWO) sends bed = "2".
     */
    enum class BedsType {
        STUDIO, ONE, TWO, THREE, FOUR;

        override fun toString(): String {
            return when (this) {
                STUDIO -> "0"
                ONE -> "1"
                TWO -> "2"
                THREE -> "3"
                FOUR -> "4"
            }
        }
    }

    enum class AffordabilityType {
        LOW_INCOME, LUXURY, CHEAP;

        override fun toString(): String {
            return when (this) {
                LOW_INCOME -> "low_income"
                LUXURY -> "luxury"
                CHEAP -> "cheap"
            }
        }
    }

    override val eventName: String get() = "Filter_Pills"

    /**
     * The getter runs the bundle block again on every read.
     */
    override val eventParams: Bundle get() = bundle {
        putString("action", type.action)
        // Only the set_ data classes have branches here, so every open, close and clear object
        // falls to else and adds unknown=unknown beside its action. Nulls become "", except for
        // Pets, whose null is put as it is. Style and Affordability sets are joined with
        // joinToString's default ", " separator.
        when(type) {
            is EventType.MinRent -> putString("amount", type.amount ?: "")
            is EventType.MaxRent -> putString("amount", type.amount ?: "")
            is EventType.MinBeds -> putString("bed", type.beds?.toString() ?: "")
            is EventType.MaxBeds -> putString("bed", type.beds?.toString() ?: "")
            is EventType.Pets -> putString("pet", type.pets?.toString())
            is EventType.Style -> putString("rental", type.style.joinToString() { it.toString() })
            is EventType.Affordability -> putString("affordability", type.affordabilityType.joinToString() { it.toString() })
            is EventType.AvailableNow -> putString("available_now", type.availableDate ?: "")
            else -> putString("unknown","unknown")
        }
    }

}
