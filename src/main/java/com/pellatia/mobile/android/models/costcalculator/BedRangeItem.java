/*
 * Holds a bed count for the cost calculator along with the Context it was created with, and
 * exposes only the count.
 */
package com.pellatia.mobile.android.models.costcalculator;

import android.content.Context;

public class BedRangeItem {
    private int bedNumber;
    private Context mContext;
    public int getBedNumber() { return bedNumber; }

    public BedRangeItem(Context context, int bedNumber) {
        this.mContext = context;
        this.bedNumber = bedNumber;
    }
}
