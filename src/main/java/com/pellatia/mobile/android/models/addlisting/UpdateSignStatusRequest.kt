/*
 * Carries a task id and a status id, serialized by Gson as "id" and "sid", and passed through a
 * Parcel as two flag-prefixed ints.
 */
package com.pellatia.mobile.android.models.addlisting

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UpdateSignStatusRequest(
    @SerializedName("id")
    val taskId: Int? = 0,
    @SerializedName("sid")
    val taskStatus : Int? = 0
) : Parcelable {

    /**
     * Each field is read as a 1/0 flag and then, if the flag is 1, its value. For example, taskId
     * 5 with a null status is written as 1, 5, 0, three ints in all.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (null != taskId) 1 else 0)
        taskId?.also {
            parcel.writeInt(it)
        }
        parcel.writeInt(
            if (null != taskStatus) 1 else 0
        )
        taskStatus?.also {
            parcel.writeInt(it)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UpdateSignStatusRequest> {
        override fun createFromParcel(parcel: Parcel): UpdateSignStatusRequest {
            return UpdateSignStatusRequest(parcel)
        }

        override fun newArray(size: Int): Array<UpdateSignStatusRequest?> {
            return arrayOfNulls(size)
        }
    }
}
