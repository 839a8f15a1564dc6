/*
 * Gives each analytics dimension a fixed number and builds its reporting name from the lowercased
 * constant name and that number.
 */
package com.pellatia.shared.utils.analytics;

public enum AnalyticsDimensions {
    RESULT_POSITION(2),
    SIGN_IN_TYPE(3),
    SEARCH_TYPE(4),
    SEARCH_TEXT(5),
    DIMENSION_6(6),
    LISTING_TYPE_AND_AD_PACKAGE(7),
    LEAD_TYPE(9),
    DEVICE_TYPE(10),
    AD_PACKAGE(11),
    CITY_STATE(12),
    SEARCH_TRIGGER(13),
    NEIGHBORHOOD(14),
    PROPERTY_ID(15),
    SEARCH_GEOGRAPHY_TYPE(16);

    private int index;

    AnalyticsDimensions(int index) {
        this.index = index;
    }

    public static String getDimensionName(AnalyticsDimensions dimension) {
        // For example, SEARCH_TEXT gives search_text_5 and DIMENSION_6 gives dimension_6_6.
        // Lowercasing uses the default locale.
        return dimension.name().toLowerCase() + '_' + dimension.getIndexValue();
    }

    public int getIndexValue() {
        return index;
    }
}
