package com.pellatia.mobile.android.models.search.criteria;

import unnamed.ApiField;

/**
 * The values are not contiguous, since 2 has no constant.
 */
public enum SortType {
    @ApiField(value = "0")
    Default(0),

    @ApiField(value = "1")
    LowestRent(1),

    @ApiField(value = "3")
    HighestRent(3),

    @ApiField(value = "4")
    HasVideo(4),

    @ApiField(value = "5")
    Had3DTour(5),

    @ApiField(value = "6")
    RecentlyUpdated(6);

    private final Integer value;
    SortType(Integer value) {
        this.value = value;
    }

    public Integer getValue() {
        return this.value;
    }

    /**
     * Convert from an integer value to a corresponding sort type.
     * @param sortInt The integer value to convert.
     * @return The resulting sort type.
     */
    public static SortType fromInteger(Integer sortInt) {
        // Unknown values such as 2, and null, fall back to Default. The equals call compares
        // Integer contents.
        SortType result = Default;
        for (SortType type: SortType.values()) {
            if (type.getValue().equals(sortInt)) {
                result = type;
                break;
            }
        }

        return result;
    }
}
