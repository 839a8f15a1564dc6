/*
 * Turns one reported address entry into a display row: it reformats the report timestamp and joins
 * it with the address text into a Text row, paired with an empty label.
 */
package com.pellatia.onlineleasing.myapplications.models.creditreport

import android.os.Parcelable
import com.pellatia.onlineleasing.myapplications.models.rowtype.RowType
import com.pellatia.onlineleasing.myapplications.models.rowtype.Text
import com.pellatia.shared.utils.TimeUtils
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AddressesItem(
    @SerializedName("address") val address: Address? = null,
    @SerializedName("dateReported") val dateReported: String? = null
) : Parcelable {

    fun getAddressInfo(): Pair<String, RowType> {
        // Parses the timestamp with the pattern yyyy-MM-dd'T'HH:mm:ss and reformats it to the
        // auto-save format; a null date, or a null result from the formatter, yields "-".
        val formattedDate = dateReported?.let {
            TimeUtils.getFormattedDateTime(
                it,
                "yyyy-MM-dd'T'HH:mm:ss",
                TimeUtils.AUTO_SAVE_DATE_FORMAT
            )
        } ?: "-"

        val addressInfo = Text(
            buildString {
                appendLine("Address as of: $formattedDate")
                // Uses Address.toString, so a null address prints "null" on the second line.
                append(address)
            }
        )

        // The first element, the label, is always empty.
        return Pair("", addressInfo)
    }
}
