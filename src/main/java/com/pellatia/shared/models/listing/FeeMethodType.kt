/*
 * Describes how a fee is charged, decoding both Gson JSON and integer codes and producing a
 * localized label; each SerializedName string matches the entry's value, so the JSON and code
 * forms agree.
 */
package com.pellatia.shared.models.listing

import android.content.Context
import com.pellatia.shared.R
import com.google.gson.annotations.SerializedName

enum class FeeMethodType(val value: Int) {
    /**
     * Gson reads and writes these entries by the quoted strings, e.g. JSON "3" becomes
     * PerOccurrence; a name not listed deserializes to null rather than Unknown.
     */
    @SerializedName("0") Unknown(0),
    @SerializedName("1") PerPet(1),
    @SerializedName("2") PerPetOrAnimal(2),
    @SerializedName("3") PerOccurrence(3),
    @SerializedName("4") PerApplicant(4),
    @SerializedName("5") PerLeaseholder(5),
    @SerializedName("6") PerResident(6),
    @SerializedName("7") PerRentableItem(7),
    @SerializedName("8") PerNight(8),
    @SerializedName("9") PerUnit(9),
    @SerializedName("10") PerUnitType(10),
    @SerializedName("11") PerVehicle(11),
    @SerializedName("12") PerDevice(12);

    companion object {
        /**
         * A null or unmatched code, such as 13, gives Unknown, unlike Gson's null.
         */
        fun fromValue(value: Int?): FeeMethodType = entries.find{ it.value == value } ?: Unknown
    }

    /**
     * Resolves a string resource for each charging method; Unknown falls to the else branch and
     * yields an empty string.
     */
    fun toLocalizedString(context: Context): String {
        return when (this) {
            PerPet -> context.getString(R.string.charged_per_pet)
            PerPetOrAnimal -> context.getString(R.string.charged_per_pet_or_animal)
            PerOccurrence -> context.getString(R.string.charged_per_occurrence)
            PerApplicant -> context.getString(R.string.charged_per_applicant)
            PerLeaseholder -> context.getString(R.string.charged_per_leaseholder)
            PerResident -> context.getString(R.string.charged_per_resident)
            PerRentableItem -> context.getString(R.string.charged_per_rentable_item)
            PerNight -> context.getString(R.string.charged_per_night)
            PerUnit -> context.getString(R.string.charged_per_unit)
            PerUnitType -> context.getString(R.string.charged_per_unit_type)
            PerVehicle -> context.getString(R.string.charged_per_vehicle)
            PerDevice -> context.getString(R.string.charged_per_device)
            else -> ""
        }
    }
}
