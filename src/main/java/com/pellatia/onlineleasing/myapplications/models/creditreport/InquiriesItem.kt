/*
 * Holds one credit inquiry, read from JSON through Gson and passed as a Parcelable, and turns it
 * into a single text row.
 */
package com.pellatia.onlineleasing.myapplications.models.creditreport

import android.os.Parcelable
import com.pellatia.onlineleasing.myapplications.models.rowtype.RowType
import com.pellatia.onlineleasing.myapplications.models.rowtype.Text
import com.pellatia.shared.utils.TimeUtils
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class InquiriesItem(
    @SerializedName("date")
    val date: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("businessTypeName")
    val businessTypeName: String? = null
) : Parcelable {
    /**
     * The row has an empty label, and its text stacks the formatted date, business type and name
     * on three lines; a null type or name prints as "null".
     */
    val inquiriesItems: Pair<String, RowType>
        get() = Pair("", Text(TimeUtils.getFormattedDateTime(date.orEmpty(),
            "yyyy-MM-dd'T'HH:mm:ss", TimeUtils.AUTO_SAVE_DATE_FORMAT) + "\n" + businessTypeName + "\n" + name))
}
