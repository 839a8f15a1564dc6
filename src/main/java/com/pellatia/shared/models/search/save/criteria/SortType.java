package com.pellatia.shared.models.search.save.criteria;

import com.google.gson.annotations.SerializedName;

/**
 * Search sort order. The value is what the search service takes (2 has no constant); the
 * position is the option's place in the sort options list.
 */
public enum SortType {
    @SerializedName("0")
    Default(0, 0),

    @SerializedName("1")
    LowestRent(1, 1),

    @SerializedName("3")
    HighestRent(3, 2),

    @SerializedName("4")
    HasVideo(4, 3),

    @SerializedName("5")
    Had3DTour(5, 4),

    @SerializedName("6")
    RecentlyUpdated(6, 5);

    private final Integer value;
    private final int position;

    SortType(Integer value, int position) {
        this.value = value;
        this.position = position;
    }

    public Integer getValue() {
        return value;
    }

    public int getPosition() {
        return position;
    }

    /**
     * The sort type with this service value; unknown values (such as 2) and null give Default.
     */
    public static SortType fromInteger(Integer sortInt) {
        for (SortType type : values()) {
            if (type.value.equals(sortInt)) {
                return type;
            }
        }
        return Default;
    }

    /**
     * The sort type at this place in the sort options list; out of range gives Default.
     */
    public static SortType fromPosition(int position) {
        for (SortType type : values()) {
            if (type.position == position) {
                return type;
            }
        }
        return Default;
    }
}
