package com.pellatia.mobile.android.feature.listingdetailedprofile.sections.feesandpolicy

sealed class FeeFrequency(val value: Int) {

    companion object {
        /**
         * Null and codes outside 1 to 9 both resolve to Unknown.
         */
        fun fromValue(value: Int?): FeeFrequency = when (value) {
            OneTime.value -> OneTime
            Hourly.value -> Hourly
            Daily.value -> Daily
            Weekly.value -> Weekly
            Monthly.value -> Monthly
            Quarterly.value -> Quarterly
            Annually.value -> Annually
            PerLease.value -> PerLease
            PerOccurrence.value -> PerOccurrence
            else -> Unknown
        }

        /**
         * This lists every case, Unknown included, in code order. A new case must be added here
         * and in fromValue.
         */
        val all: List<FeeFrequency> by lazy {
            listOf(
                Unknown,
                OneTime,
                Hourly,
                Daily,
                Weekly,
                Monthly,
                Quarterly,
                Annually,
                PerLease,
                PerOccurrence
            )
        }
    }

    /** Unknown given value mapping. */
    object Unknown : FeeFrequency(value = 0)

    /** A one-time fee that is paid at once. e.g. $1500. */
    object OneTime : FeeFrequency(value = 1)

    /** An hourly charge. e.g. $10 / hour. */
    object Hourly : FeeFrequency(value = 2)

    /** A daily charge. e.g. $20 / day. */
    object Daily : FeeFrequency(value = 3)

    /** A weekly charge. e.g. $200 / week. */
    object Weekly : FeeFrequency(value = 4)

    /** A monthly charge. e.g. $300 / month. */
    object Monthly : FeeFrequency(value = 5)

    /** A quarterly charge. e.g. $900 / quarter. */
    object Quarterly : FeeFrequency(value = 6)

    /** An annual charge. e.g. $3600 / year. */
    object Annually : FeeFrequency(value = 7)

    /** A charge for the entire lease term. e.g. $4500 one-time for the lease. */
    object PerLease : FeeFrequency(value = 8)

    /** A charge that applies each time it occurs. e.g. $100 per occurrence. */
    object PerOccurrence : FeeFrequency(value = 9)

    /**
     * Each object evaluates this once at construction. OneTime, PerLease, PerOccurrence and
     * Unknown do not count as recurring.
     */
    val isRecurring: Boolean =
        this is Hourly || this is Daily || this is Weekly ||
            this is Monthly || this is Quarterly || this is Annually
}
