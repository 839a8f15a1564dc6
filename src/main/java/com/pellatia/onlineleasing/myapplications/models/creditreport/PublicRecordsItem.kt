/*
 * Holds one public record's type and paid date and turns them into labeled display rows;
 * getPublicRecordInfo returns six label/Text pairs in a fixed order.
 */
package com.pellatia.onlineleasing.myapplications.models.creditreport

import android.os.Parcelable
import com.pellatia.onlineleasing.myapplications.models.rowtype.RowType
import com.pellatia.onlineleasing.myapplications.models.rowtype.Text
import com.pellatia.shared.utils.TimeUtils
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PublicRecordsItem(
    @SerializedName("publicRecordType")
    val publicRecordType: String? = null,
    @SerializedName("paidDate")
    val paidDate: String? = null
) : Parcelable {
    fun getPublicRecordInfo() = arrayListOf<Pair<String, RowType>>().apply {
        // The plaintiff, court, filing date and amount rows get Text() with no argument, because
        // this record has no fields for them.
        add(Pair("Plaintiff Name:", Text()))
        add(Pair("Reporting Court:", Text()))
        add(Pair("Public Record Type:", Text(publicRecordType)))
        add(Pair("Filing Date:", Text()))
        add(Pair("Amount:", Text()))
        // A null paidDate is passed on as an empty string. Otherwise the date is reformatted from
        // yyyy-MM-dd'T'HH:mm:ss to TimeUtils.AUTO_SAVE_DATE_FORMAT.
        add(
            Pair(
                "Paid Date:",
                Text(
                    TimeUtils.getFormattedDateTime(
                        paidDate.orEmpty(),
                        "yyyy-MM-dd'T'HH:mm:ss",
                        TimeUtils.AUTO_SAVE_DATE_FORMAT
                    )
                )
            )
        )
    }
}
