/*
 * Converts name suffix ids into constant names such as JR or III.
 */
package com.pellatia.onlineleasing.enums

enum class SuffixType(val typeId:Int?) {
    Unknown(null),
    JR(10),
    SR(20),
    I(30),
    II(40),
    III(50),
    IV(60),
    V(70);

    /**
     * Ignores its receiver. An id that no constant carries, such as 80, returns Unknown.
     */
    fun fromType(type: Int) : String{
        for (member in SuffixType.values()) {
            if (member.typeId == type )
                return member.name
        }
        return Unknown.name
    }
}
