/*
 * Enumerates parking kinds with an int code per constant, and makes the enum itself Parcelable by
 * writing its ordinal.
 */
package com.pellatia.mobile.android.models.listing;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.aky;

public enum ParkingType  implements Parcelable {
    @aky(a = "0")
    Unknown(0),
    @aky(a = "1")
    SurfaceLot(1),
    @aky(a = "2")
    GarageLot(2),
    @aky(a = "3")
    CoveredLot(3),
    @aky(a = "4")
    Street(4),
    @aky(a = "5")
    Garage(5),
    @aky(a = "6")
    Carport(6),
    @aky(a = "7")
    Other(7);

    private final int value;

    public int getValue() {
        return value;
    }
    ParkingType(int value) {
        this.value = value;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The ordinal is written, not getValue. The two match for every constant here because
        // codes 0 to 7 follow declaration order, and CREATOR indexes values() with the ordinal.
        dest.writeInt(this.ordinal());
    }

    public static final Creator<ParkingType> CREATOR = new Creator<ParkingType>() {
        @Override
        public ParkingType createFromParcel(Parcel source) {
            return ParkingType.values()[source.readInt()];
        }

        @Override
        public ParkingType[] newArray(int size) {
            return new ParkingType[size];
        }
    };

    /**
     * Scans all constants for a matching code and returns Unknown when none matches.
     * fromInteger(5) gives Garage and fromInteger(42) gives Unknown.
     */
    public static ParkingType fromInteger(Integer value) {
        ParkingType parkingType = Unknown;
        for (ParkingType pt : ParkingType.values()) {
            if (pt.getValue() == value) {
                parkingType = pt;
                break;
            }
        }
        return parkingType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
