/*
 * Converts a nullable integer id to a pet tolerance, using None for null or unmatched ids.
 */
package com.pellatia.shared.enums.listing

enum class PetTolerance(val id: Int) {
    None(0),
    Negotiable(1),
    Forbidden(2);

    companion object {

        fun getPetTolerance(id: Int?): PetTolerance {
            return entries.find { it.id == id } ?: None
        }
    }
}
