/*
 * Models a for-rent sign entry with a note, creation time, id, status and a WSR flag. It is mapped
 * by Gson through its annotated names and can be written to and rebuilt from a Parcel. The Parcel
 * format is read back in sequence, so writeToParcel and the parcel constructor must handle the
 * fields in the same order.
 */
package com.pellatia.mobile.android.models.addlisting

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import com.google.gson.annotations.SerializedName

data class AddListingForRentSign(
    @SerializedName("note")
    val note: String? = "",
    @SerializedName("created")
    val created: Date? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("status")
    val status: Int? = -1,
    val isWSR: Boolean = true
) : Parcelable {
    /**
     * Each nullable Int is preceded by a 1/0 presence flag, so a null id or status is restored as
     * null rather than its default. For example, a status of 7 is stored as 1 then 7.
     */
    constructor(parcel: Parcel) : this(
        note = parcel.readString(),
        created = parcel.readSerializable() as Date?,
        id = if (parcel.readInt() != 0) parcel.readInt() else null,
        status = if (parcel.readInt() != 0) parcel.readInt() else null,
        isWSR = parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(note)
        parcel.writeSerializable(created)
        parcel.writeInt(if (null != id) 1 else 0)
        id?.also {
            parcel.writeInt(it)
        }
        parcel.writeInt(if (null != status) 1 else 0)
        status?.also {
            parcel.writeInt(it)
        }
        parcel.writeInt(if (isWSR) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddListingForRentSign> {
        override fun createFromParcel(parcel: Parcel): AddListingForRentSign {
            return AddListingForRentSign(parcel)
        }

        override fun newArray(size: Int): Array<AddListingForRentSign?> {
            return arrayOfNulls(size)
        }
    }
}
