/*
 * Builds the analytics event named "Student" from one EventType value. The eventParams Bundle
 * always carries the type's action string, plus at most one extra key chosen by the EventType
 * subtype. Pricing and amenity sets are flattened to text through the toString overrides of the
 * two enums. The four object subtypes have no extra data, so they fall into the fallback branch.
 */
package com.pellatia.analytics.model

import android.os.Bundle
import com.pellatia.analytics.bundle
import java.util.EnumSet

class StudentFiltersEvent(val type: EventType) : Event() {

    override val eventName: String = "Student"

    /**
     * The getter runs again on each read, so the Bundle always reflects the type passed to the
     * constructor.
     */
    override val eventParams: Bundle
        get() = bundle {
            putString("action", type.action)

            // The is-checks smart-cast type, which lets each branch read the fields of that
            // subtype.
            when (type) {
                is EventType.UniversitiesNearby -> {
                    // A null university is sent as an empty string, so the key is always present
                    // for this subtype.
                    putString("university", type.university.orEmpty())
                }
                is EventType.PricingType -> {
                    // EnumSet iterates in declaration order and joinToString uses ", ", so a set
                    // of PER_UNIT and PER_ROOM becomes "Per-Room, Per-Unit".
                    putString("Pricing", type.pricing.joinToString { "$it" })
                }
                is EventType.Amenities -> {
                    // A set of SHUTTLE and LOCKING_BEDROOM becomes "Locking Bdrm, Shuttle",
                    // following declaration order.
                    putString("Amenities", type.amenities.joinToString { "$it" })
                }
                else -> {
                    // Open, Clear, Close and ViewResults reach this branch.
                    putString("unknown", "unknown")
                }
            }
        }

    enum class PricingType {
        PER_PERSON,
        PER_ROOM,
        PER_UNIT;

        override fun toString(): String {
            return when (this) {
                PER_UNIT -> "Per-Unit"
                PER_ROOM -> "Per-Room"
                PER_PERSON -> "Per-Person"
            }
        }
    }

    enum class AmenitiesType {
        LOCKING_BEDROOM,
        ONLINE_SERVICES,
        PRIVATE_BATH,
        ROOMMATE_MATCH,
        SHUTTLE,
        STUDY_LOUNGE,
        WALKABLE;

        override fun toString(): String {
            return when (this) {
                LOCKING_BEDROOM -> "Locking Bdrm"
                ROOMMATE_MATCH -> "Roommate Match"
                ONLINE_SERVICES -> "Online Svcs"
                SHUTTLE -> "Shuttle"
                STUDY_LOUNGE -> "Study Lounge"
                PRIVATE_BATH -> "Pvt Bath"
                WALKABLE -> "Walkable"
            }
        }
    }

    sealed class EventType(val action: String) {
        object Open : EventType("open_student")
        object Clear : EventType("clear_student")
        object Close : EventType("close_student")
        object ViewResults : EventType("results_student")
        data class UniversitiesNearby(val university: String?) : EventType("university_student")
        /**
         * The full name is needed because inside EventType the bare name PricingType would mean
         * this data class, not the enum.
         */
        data class PricingType(val pricing: EnumSet<com.pellatia.analytics.model.StudentFiltersEvent.PricingType>) :
            EventType("pricing_student")

        data class Amenities(val amenities: EnumSet<AmenitiesType>) : EventType("amenities_student")
    }
}
