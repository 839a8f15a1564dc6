/*
 * Lists the channel that alerts are sent through; Gson maps each constant to its digit string, and
 * getValue gives the matching int.
 */
package com.pellatia.mobile.android.models.search.save;

import com.google.gson.annotations.SerializedName;

/**
 * Enum representing Alert Notification Medium.  (Unknown=0, Email=1, Sms=2, Push=3)
 */
public enum AlertNotificationMedium {
    @SerializedName("0") Unknown(0),
    @SerializedName("1") Email(1),
    @SerializedName("2") Sms(2),
    @SerializedName("3") Push(3);

    private final int value;

    AlertNotificationMedium(int value) {
        this.value = value;
    }

    @SuppressWarnings("unused")
    public int getValue() {
        return value;
    }
}
