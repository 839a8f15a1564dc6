/*
 * Carries a task id and note text, sent by Gson as "id" and "note", and can be written to and
 * restored from a Parcel.
 */
package com.pellatia.mobile.android.models.addlisting

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UpdateNotesRequest(
    @SerializedName("id")
    val taskId : Int? = 0,
    @SerializedName("note")
    val notes : String? = ""
) : Parcelable {
    /**
     * Reads the presence flag first and reads the id only when the flag is nonzero, mirroring
     * writeToParcel. The note string follows.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(
            if (null != taskId) 1 else 0
        )
        taskId?.also {
            parcel.writeInt(it)
        }
        parcel.writeString(notes)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UpdateNotesRequest> {
        override fun createFromParcel(parcel: Parcel): UpdateNotesRequest {
            return UpdateNotesRequest(parcel)
        }

        override fun newArray(size: Int): Array<UpdateNotesRequest?> {
            return arrayOfNulls(size)
        }
    }
}
