/*
 * Maps integer codes to residential policy categories and English labels; unmatched codes resolve
 * to UNKNOWN rather than throwing.
 */
package com.pellatia.shared.models.listing

enum class ResidentialPolicyType(val value: Int) {
    UNKNOWN(0),
    PET(1),
    PARKING(2),
    STORAGE(3),
    UTILITY(4);

    val description: String
        get() = when (this) {
            PET -> "Pets"
            PARKING -> "Parking"
            STORAGE -> "Storage"
            UTILITY -> "Utility"
            else -> "Unknown"
        }

    companion object {
        fun fromValue(value: Int): ResidentialPolicyType {
            // Scans every constant on each call; for example, fromValue(7) finds no match, returns
            // UNKNOWN, and its description falls to the else branch.
            return values().find { it.value == value } ?: UNKNOWN
        }
    }
}
