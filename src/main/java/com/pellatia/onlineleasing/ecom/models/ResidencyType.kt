/*
 * Enumerates residency kinds with numeric ids, UNSPECIFIED having none.
 */
package com.pellatia.onlineleasing.ecom.models

enum class ResidencyType(val idType: Int?) {
    UNSPECIFIED(null),
    RENT(10),
    OWN(20),
    OTHER(30);

    /**
     * Unmatched ids, such as 99, give "RENT".
     */
    fun fromType(type: Int): String = values().firstOrNull { it.idType == type }?.name ?: RENT.name
}
