package com.pellatia.mobile.android.models.addlisting;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ApiName;

@Deprecated
public enum ListingAttachmentType implements Parcelable {

    @ApiName(value = "0")
    None(0),
    @ApiName(value = "3")
    PrimaryPhoto(3),
    @ApiName(value = "4")
    BuildingPhoto(4),
    @ApiName(value = "6")
    Lobby(6),
    @ApiName(value = "7")
    Other(7),
    @ApiName(value = "9")
    PlatMap(9),
    @ApiName(value = "10")
    FloorPlan(10),
    @ApiName(value = "11")
    SitePlan(11),
    @ApiName(value = "12")
    TypicalFloorPlan(12),
    @ApiName(value = "16")
    Map(16),
    /**
     * The values are not ascending here: 44 is declared before 43.
     */
    @ApiName(value = "44")
    ProVideoFinder(44),
    @ApiName(value = "43")
    ThreeDimensionalScan(43);

    public int getValue() {
        return value;
    }

    private final int value;

    ListingAttachmentType(int value) {
        this.value = value;
    }

    // region Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the declaration index, not getValue(). ThreeDimensionalScan goes out as 11, not
        // 43, and PrimaryPhoto as 1, not 3.
        dest.writeInt(this.ordinal());
    }

    public static final Creator<ListingAttachmentType> CREATOR = new Creator<ListingAttachmentType>() {
        @Override
        public ListingAttachmentType createFromParcel(Parcel in) {
            // The index is read back by position, so writer and reader need the same constant
            // order. A value outside 0 to 11 throws ArrayIndexOutOfBoundsException.
            return ListingAttachmentType.values()[in.readInt()];
        }

        @Override
        public ListingAttachmentType[] newArray(int size) {
            return new ListingAttachmentType[size];
        }
    };
    // endregion
}
