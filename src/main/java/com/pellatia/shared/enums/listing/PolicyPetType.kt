/*
 * Identifies pet kinds in pet policies by integer id, each with a display label and a sort rank.
 */
package com.pellatia.shared.enums.listing

import com.pellatia.shared.models.listing.PetPolicy
import com.pellatia.shared.models.listing.PetType

enum class PolicyPetType(val id: Int) {
    Unknown(0),
    Bird(1),
    Cat(2),
    Dog(3),
    Fish(4),
    Reptile(5),
    Other(6);

    companion object {
        fun getPetPolicyType(id: Int?): PolicyPetType {
            return entries.find { it.id == id } ?: Unknown
        }

        /**
         * A null PetType or an unmatched value gives Unknown.
         */
        fun getPetPolicyType(id: PetType?): PolicyPetType {
            return entries.find { it.id == id?.value } ?: Unknown
        }
    }

    /**
     * Ranks Dog first and Unknown last regardless of id; e.g. Bird (id 1) ranks 3.
     */
    fun displayOrder(): Int =
        when (this) {
            Unknown -> 7
            Bird -> 3
            Cat -> 2
            Dog -> 1
            Fish -> 4
            Reptile -> 5
            Other -> 6
        }

    val description: String
        get() = when (this) {
            Unknown -> ""
            Bird -> "Birds"
            Cat -> "Cats"
            Dog -> "Dogs"
            Fish -> "Fish"
            Reptile -> "Reptiles"
            Other -> "Other Pets"
        }

    /**
     * Stable sort by rank, so same-type policies keep their input order; the receiving entry is
     * not used.
     */
    fun sortPetPolicies(policies: List<PetPolicy>): List<PetPolicy> {
        return policies.sortedBy { it.petType.displayOrder() }
    }
}
