/*
 * Maps pet type ids to constant names.
 */
package com.pellatia.onlineleasing.enums

enum class PetType(val idType: Int?) {
    UNSPECIFIED(null),
    DOG(10),
    CAT(20),
    BIRD(30),
    REPTILE(40),
    FISH(50),
    OTHER(60);
    /**
     * Ignores its receiver. Unknown ids, such as 70, return UNSPECIFIED.
     */
    fun fromType(type: Int) : String{
        for (member in values()) {
            if (member.idType == type )
                return member.name
        }
        return UNSPECIFIED.name
    }
}
