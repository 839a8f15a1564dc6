/*
 * Maps the numeric tour type codes 0, 10, 20 and 30 to named constants.
 */
package com.pellatia.mobile.android.models.onlinescheduling

enum class ScheduleTourType(val type: Int?) {
    Unknown(type = 0), InPerson(type = 10), SelfGuided(type = 20), Online(type = 30);

    /**
     * Scans every constant and returns the name of the one whose code matches, so 20 gives
     * "SelfGuided" and an unmatched 15 gives "Unknown".
     */
    fun fromType(typeInput: Int): String{
        val enumValues: Array<ScheduleTourType> = ScheduleTourType.values()
        enumValues.forEach {
            if(it.type == typeInput){
                return it.name
            }
        }
        return Unknown.name
    }
}
