package com.pellatia.mobile.android.models.search.criteria;

import unnamed.ApiField;

/**
 * Each value is a distinct power of two from 1 to 32, with None as 0.
 */
public enum HousingSpecialties {
    @ApiField(value = "0")
    None(0),
    @ApiField(value = "1")
    Senior(1),
    @ApiField(value = "2")
    Military(2),
    @ApiField(value = "4")
    Student(4),
    @ApiField(value = "8")
    Corporate(8),
    @ApiField(value = "16")
    ShortTerm(16),
    @ApiField(value = "32")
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
        // Any value that matches no single constant, such as 5 or null, yields None.
        HousingSpecialties result = HousingSpecialties.None;
        for (HousingSpecialties item : HousingSpecialties.values()) {
            if (item.getValue() == value) {
                result = item;
                break;
            }
        }

        return result;
    }
}
