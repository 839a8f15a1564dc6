/*
 * Lists storage kinds with integer codes. Gson reads and writes each constant by its quoted code
 * string. Parcel support is written by hand and sends the ordinal, while fromValue resolves the
 * code, defaulting to Unknown.
 */
package com.pellatia.shared.models.listing

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

enum class StorageType(val value: Int) : Parcelable {
    @SerializedName("0") Unknown(0),
    @SerializedName("1") BikeRack(1),
    @SerializedName("2") BikeStorage(2),
    @SerializedName("3") StorageLocker(3),
    @SerializedName("4") StorageUnit(4),
    @SerializedName("5") SmallStorage(5),
    @SerializedName("6") MediumStorage(6),
    @SerializedName("7") LargeStorage(7),
    @SerializedName("8") XLargeStorage(8),
    @SerializedName("9") XLargePlusStorage(9),
    @SerializedName("10") WineStorage(10);

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes the ordinal, not value; the two currently coincide because codes run 0 to 10 in
        // declaration order.
        dest.writeInt(this.ordinal)
    }

    companion object CREATOR : Parcelable.Creator<StorageType> {
        override fun createFromParcel(parcel: Parcel): StorageType {
            // Indexes by the ordinal read back, so the constant order must match on both sides; an
            // int outside 0..10 throws.
            return StorageType.values()[parcel.readInt()]
        }

        override fun newArray(size: Int): Array<StorageType?> {
            return arrayOfNulls(size)
        }

        /**
         * Keyed by value rather than ordinal, so fromValue(3) gives StorageLocker whatever the
         * declaration order.
         */
        private val map = entries.associateBy(StorageType::value)
        fun fromValue(value: Int) = map[value] ?: Unknown
    }
}
