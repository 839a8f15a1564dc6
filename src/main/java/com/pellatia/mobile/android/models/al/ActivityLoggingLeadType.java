/*
 * Lead types for activity logging, each tied to a numeric code. fromInt maps a code back to a
 * constant.
 */
package com.pellatia.mobile.android.models.al;

public enum ActivityLoggingLeadType {
    ResultListPlacard(4001),
    Other(4005);

    public int getValue() {
        return value;
    }

    private final int value;

    ActivityLoggingLeadType(int value) {
        this.value = value;
    }

    public static ActivityLoggingLeadType fromInt(int value) {
        // Only 4001 is matched. Every other code, including 4005 and unknown codes such as 0,
        // yields Other.
        if (value == ActivityLoggingLeadType.ResultListPlacard.getValue()) {
            return ActivityLoggingLeadType.ResultListPlacard;
        } else {
            return ActivityLoggingLeadType.Other;
        }

    }
}
