/*
 * Enumerates listing parking kinds, each tied to a numeric code that Gson reads and writes as the
 * string form of that code through the SerializedName annotations. fromInteger turns a raw integer
 * back into a constant and falls back to Unknown, and getDescription supplies display text.
 * Parcelling writes only the ordinal, and CREATOR indexes values() with it, so the constants must
 * keep their declaration order for parcels to round-trip; here every code equals its ordinal.
 */
package com.pellatia.shared.models.listing;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public enum ParkingType implements Parcelable {
    /**
     * Gson matches the JSON value against the annotation name, so a listing with parking type "3"
     * becomes CoveredLot; the constructor argument is a separate copy of the same code, used by
     * getValue and fromInteger.
     */
    @SerializedName("0")
    Unknown(0),

    @SerializedName("1")
    SurfaceLot(1),

    @SerializedName("2")
    GarageLot(2),

    @SerializedName("3")
    CoveredLot(3),

    @SerializedName("4")
    Street(4),

    @SerializedName("5")
    Garage(5),

    @SerializedName("6")
    Carport(6),

    @SerializedName("7")
    Other(7),

    @SerializedName("8")
    CompactCar(8),

    @SerializedName("9")
    ElectricVehicleParking(9),

    @SerializedName("10")
    GarageAttached(10),

    @SerializedName("11")
    GarageDetached(11),

    @SerializedName("12")
    Handicap(12),

    @SerializedName("13")
    Motorcycle(13),

    @SerializedName("14")
    Oversized(14),

    @SerializedName("15")
    Parking(15),

    @SerializedName("16")
    Tandem(16),

    @SerializedName("17")
    Valet(17),

    @SerializedName("18")
    GuestParking(18);


    /**
     * Numeric code compared by fromInteger; it is distinct from the ordinal, which only the parcel
     * methods use.
     */
    private final int value;

    /**
     * Scans values() in order and compares codes, unboxing the Integer argument for the
     * comparison; for example 12 returns Handicap, while 42 matches no constant and returns
     * Unknown.
     */
    public static ParkingType fromInteger(Integer value) {
        ParkingType defaultParkingType = Unknown;

        for (ParkingType parkingType : ParkingType.values()) {
            if (parkingType.getValue() == value) {
                return parkingType;
            }
        }

        return defaultParkingType;
    }

    ParkingType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the ordinal rather than value; the two agree for every constant here (Unknown is
        // 0, GuestParking is 18), so inserting or reordering constants changes which constant a
        // written integer decodes to.
        dest.writeInt(this.ordinal());
    }

    public static final Parcelable.Creator<ParkingType> CREATOR = new Parcelable.Creator<ParkingType>() {
        @Override
        public ParkingType createFromParcel(Parcel source) {
            // Indexes values() directly with the parcel integer, so an integer outside 0..18
            // throws ArrayIndexOutOfBoundsException instead of falling back to Unknown as
            // fromInteger does.
            return ParkingType.values()[source.readInt()];
        }

        @Override
        public ParkingType[] newArray(int size) {
            return new ParkingType[size];
        }
    };

    public String getDescription() {
        String description;

        // GarageLot and Garage share the text "Garage Lot"; Unknown has no case, reaches default
        // and describes as an empty string.
        switch (this) {
            case SurfaceLot:
                description = "Surface Lot";
                break;
            case GarageLot:
            case Garage:
                description = "Garage Lot";
                break;
            case CoveredLot:
                description = "Covered";
                break;
            case Street:
                description = "Street Parking";
                break;
            case Carport:
                description = "Carport";
                break;
            case Other:
                description = "Other";
                break;
            case CompactCar:
                description = "Compact Car";
                break;
            case ElectricVehicleParking:
                description = "Electric Vehicle Parking";
                break;
            case GarageAttached:
                description = "Garage - Attached";
                break;
            case GarageDetached:
                description = "Garage - Detached";
                break;
            case Handicap:
                description = "Handicap";
                break;
            case Motorcycle:
                description = "Motorcycle";
                break;
            case Oversized:
                description = "Oversized";
                break;
            case Parking:
                description = "Parking";
                break;
            case Tandem:
                description = "Tandem";
                break;
            case Valet:
                description = "Valet";
                break;
            case GuestParking:
                description = "Guest Parking";
                break;
            default:
                description = "";
                break;
        }

        return description;
    }

}
