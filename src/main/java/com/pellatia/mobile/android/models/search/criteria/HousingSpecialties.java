/*
 * Maps housing specialty categories to integer codes. Gson serializes each constant as its
 * SerializedName string, and fromInteger turns a code back into a constant.
 */
package com.pellatia.mobile.android.models.search.criteria;

import com.google.gson.annotations.SerializedName;

public enum HousingSpecialties {
    @SerializedName("0")
    None(0),
    @SerializedName("1")
    Senior(1),
    @SerializedName("2")
    Military(2),
    @SerializedName("4")
    Student(4),
    @SerializedName("8")
    Corporate(8),
    @SerializedName("16")
    ShortTerm(16),
    @SerializedName("32")
    IncomeRestricted(32);

    private final Integer value;

    HousingSpecialties(Integer value) {
        this.value = value;
    }

    public Integer getValue() {
        return this.value;
    }

    /**
     * Get a housingSpecialty from an integer value.
     * @param value The integer value to convert.
     * @return The corresponding housingSpecialty.
     */
    public static HousingSpecialties fromInteger(Integer value) {
        // Defaults to None, so a code that matches no constant, such as 6, or a null argument
        // returns None.
        HousingSpecialties result = HousingSpecialties.None;
        // Scans the constants in declaration order and stops at the first hit; the codes are
        // distinct, so at most one constant can match.
        for (HousingSpecialties item : HousingSpecialties.values()) {
            if (item.getValue() == value) {
                result = item;
                break;
            }
        }

        return result;
    }
}
