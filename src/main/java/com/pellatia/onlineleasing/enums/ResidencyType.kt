/*
 * Turns residency type ids into constant names.
 */
package com.pellatia.onlineleasing.enums

enum class ResidencyType(val idType: Int?) {
    UNSPECIFIED(null),
    RENT(10),
    OWN(20),
    OTHER(30);

    fun fromType(type: Int) : String{
        for (member in ResidencyType.values()) {
            if (member.idType == type )
                return member.name
        }
        // Ids that match nothing return RENT's name, not UNSPECIFIED's.
        return RENT.name
    }
}
