/*
 * Maps listing attachment categories to integer codes. Gson reads and writes each constant as the
 * quoted string of its code. An Android Parcel carries a constant by its position among the
 * declared constants, not by its code.
 */
package com.pellatia.mobile.android.models.addlisting;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

@Deprecated
public enum ListingAttachmentType implements Parcelable {

    /**
     * Each serialized name is the decimal text of the same constant's value, so JSON "3" and
     * getValue() 3 both mean PrimaryPhoto.
     */
    @SerializedName("0")
    None(0),
    @SerializedName("3")
    PrimaryPhoto(3),
    @SerializedName("4")
    BuildingPhoto(4),
    @SerializedName("6")
    Lobby(6),
    @SerializedName("7")
    Other(7),
    @SerializedName("9")
    PlatMap(9),
    @SerializedName("10")
    FloorPlan(10),
    @SerializedName("11")
    SitePlan(11),
    @SerializedName("12")
    TypicalFloorPlan(12),
    @SerializedName("16")
    Map(16),
    @SerializedName("44")
    ProVideoFinder(44),
    @SerializedName("43")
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
        // The ordinal is written, not the value: PrimaryPhoto goes in as 1, not 3. Reordering the
        // constants changes what a written ordinal reads back as.
        dest.writeInt(this.ordinal());
    }

    public static final Creator<ListingAttachmentType> CREATOR = new Creator<ListingAttachmentType>() {
        @Override
        public ListingAttachmentType createFromParcel(Parcel in) {
            // An int outside 0 to 11 makes the array index throw ArrayIndexOutOfBoundsException.
            return ListingAttachmentType.values()[in.readInt()];
        }

        @Override
        public ListingAttachmentType[] newArray(int size) {
            return new ListingAttachmentType[size];
        }
    };
    // endregion
}
