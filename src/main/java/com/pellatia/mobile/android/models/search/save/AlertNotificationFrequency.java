/*
 * Lists how often saved search alerts are sent; Gson reads and writes each constant as its digit
 * string, while getValue returns the same number as an int.
 */
package com.pellatia.mobile.android.models.search.save;

import com.google.gson.annotations.SerializedName;

/**
 * Enum representing Alert Notification Frequency.  (None=0, Immediately=1, Daily=2, Weekly=3)
 */
public enum AlertNotificationFrequency {
    @SerializedName("0") None(0),
    @SerializedName("1") Immediately(1),
    @SerializedName("2") Daily(2),
    @SerializedName("3") Weekly(3);

    private final int value;

    AlertNotificationFrequency(int value) {
        this.value = value;
    }

    @SuppressWarnings("unused")
    public int getValue() {
        return value;
    }
}
