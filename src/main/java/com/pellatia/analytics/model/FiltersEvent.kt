/*
 * Builds the analytics event sent for actions on the filters screen. A FiltersEvent wraps one
 * EventType, and its eventParams getter assembles a Bundle through the bundle helper. The Bundle
 * always carries the subtype's action string, plus at most one extra key chosen by the concrete
 * subtype. The nested enums override toString so that Bundle values hold lowercase or numeric
 * tokens rather than constant names. Multi-select filters arrive as EnumSets and are joined into
 * one string.
 */
package com.pellatia.analytics.model

import android.os.Bundle
import com.pellatia.analytics.bundle
import java.util.EnumSet

class FiltersEvent(val type: EventType) : Event() {
    override val eventName: String = "Filters"

    /**
     * This is a getter with no backing field, so a fresh Bundle is built on every read rather than
     * cached.
     */
    override val eventParams: Bundle
        get() = bundle {
            // Written first for every subtype, so even events with no payload report which control
            // was used.
            putString("action", type.action)
            // The payload-free objects Open, Close, Clear, ViewResults and SaveSearch match no
            // branch. They fall to else and gain an extra "unknown" key beside their action.
            when (type) {
                is EventType.Pets -> putString("pet", type.pets.joinToString { (it.toString()) })
                is EventType.Baths -> putString("bath", type.bath?.toString().orEmpty())
                is EventType.Lifestyle -> putString("lifestyle", type.lifestyle.toString())
                is EventType.Style -> putString("rental", type.style.joinToString { (it.toString()) })
                is EventType.MaxBeds -> putString("bed", type.beds?.toString().orEmpty())
                is EventType.MinBeds -> putString("bed", type.beds?.toString().orEmpty())
                is EventType.MinRent -> putString("amount", type.amount.orEmpty())
                is EventType.MaxRent -> putString("amount", type.amount.orEmpty())
                is EventType.InteriorAmenities -> putString("amenities", type.interiorAmenities.joinToString { (it.toString()) })
                is EventType.CommunityAmenities -> putString("amenities", type.communityAmenities.joinToString { (it.toString()) })
                is EventType.Keywords -> putString("keywords", type.keywords)
                is EventType.MinSquareFeet -> putString("amount", type.amount.orEmpty())
                is EventType.MaxSquareFeet -> putString("amount", type.amount.orEmpty())
                is EventType.Rating -> putString("rating", type.rating.joinToString { (it.toString()) })
                else -> putString("unknown", "unknown")
            }
        }

    enum class LifeStyle {
        NONE,
        STUDENT,
        SENIOR,
        SHORT_TERM,
        MILITARY,
        CORPORATE;

        override fun toString(): String {
            return when (this) {
                NONE -> "none"
                STUDENT -> "student"
                SENIOR -> "senior"
                SHORT_TERM -> "short-term"
                MILITARY -> "military"
                CORPORATE -> "corporate"
            }
        }
    }

    enum class PetType {
        DOG,
        CAT;

        override fun toString(): String {
            return when (this) {
                DOG -> "dog"
                CAT -> "cat"
            }
        }
    }

    enum class StyleType {
        APARTMENT,
        CONDO,
        HOUSE,
        TOWN_HOME;

        override fun toString(): String {
            return when (this) {
                APARTMENT -> "apartment"
                CONDO -> "condo"
                HOUSE -> "house"
                TOWN_HOME -> "townhome"
            }
        }
    }

    enum class BathType {
        ONE,
        TWO,
        THREE;

        override fun toString(): String {
            return when (this) {
                ONE -> "1"
                TWO -> "2"
                THREE -> "3"
            }
        }
    }

    /**
     * STUDIO maps to "0", so bed counts are always numeric tokens from "0" to "4".
     */
    enum class BedsType {
        STUDIO,
        ONE,
        TWO,
        THREE,
        FOUR;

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

    enum class InteriorAmenitiesType {
        AIR,
        WASHER_DRYER,
        WASHER_DRYER_HOOKUP,
        DISHWASHER,
        WHEELCHAIR;

        /**
         * Returns snake_case codes that differ from the constant names, for example AIR becomes
         * "central_air".
         */
        override fun toString(): String {
            return when (this) {
                AIR -> "central_air"
                WASHER_DRYER -> "in_unit_washer_dryer"
                WASHER_DRYER_HOOKUP -> "washer_dryer_hookup"
                DISHWASHER -> "dishwasher"
                WHEELCHAIR -> "wheelchair"
            }
        }
    }

    enum class CommunityAmenitiesType {
        PARKING,
        LAUNDRY,
        FITNESS,
        POOL,
        ELEVATOR;

        override fun toString(): String {
            return when (this) {
                PARKING -> "parking"
                LAUNDRY -> "laundry_facilities"
                FITNESS -> "fitness_center"
                POOL -> "pool"
                ELEVATOR -> "elevator"
            }
        }
    }

    enum class RatingType {
        TWO,
        THREE,
        FOUR,
        FIVE;

        override fun toString(): String {
            return when (this) {
                TWO -> "2"
                THREE -> "3"
                FOUR -> "4"
                FIVE -> "5"
            }
        }
    }

    /**
     * Each subtype fixes its own action string through the constructor. Only the data classes
     * carry a value that eventParams reads.
     */
    sealed class EventType(val action: String) {
        object Open : EventType("open_filters")
        object Close : EventType("close_filters")
        object Clear : EventType("clear_filters")
        object ViewResults : EventType("view_results")
        object SaveSearch : EventType("save_search")
        data class MinRent(val amount: String?) : EventType("set_minrent")
        data class MaxRent(val amount: String?) : EventType("set_maxrent")
        /**
         * EnumSet cannot hold duplicates, so each pet type appears at most once in the joined
         * value.
         */
        data class Pets(val pets: EnumSet<PetType>) : EventType("set_pet")
        data class Baths(val bath: BathType?) : EventType("set_baths")
        data class Lifestyle(val lifestyle: LifeStyle) : EventType("set_lifestyle")
        data class Style(val style: EnumSet<StyleType>) : EventType("set_style_type")
        data class MinBeds(val beds: BedsType?) : EventType("set_min_beds")
        data class MaxBeds(val beds: BedsType?) : EventType("set_max_beds")
        data class InteriorAmenities(val interiorAmenities: EnumSet<InteriorAmenitiesType>) : EventType("set_int_amenities")
        data class CommunityAmenities(val communityAmenities: EnumSet<CommunityAmenitiesType>) : EventType("set_com_amenities")
        data class Keywords(val keywords: String) : EventType("set_keywords")
        data class MinSquareFeet(val amount: String?) : EventType("set_min_sqft")
        data class MaxSquareFeet(val amount: String?) : EventType("set_max_sqft")
        data class Rating(val rating: EnumSet<RatingType>) : EventType("set_rating")
    }
}
