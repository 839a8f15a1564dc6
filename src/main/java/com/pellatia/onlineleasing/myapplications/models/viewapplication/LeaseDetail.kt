/*
 * Holds lease preferences and turns them into two display rows. preferredMoveAndTermList reformats
 * the move-in timestamp into TimeUtils.AUTO_SAVE_DATE_FORMAT and shows the preferred month term as
 * text.
 */
package com.pellatia.onlineleasing.myapplications.models.viewapplication

import android.os.Parcelable
import com.pellatia.onlineleasing.myapplications.models.rowtype.Text
import com.pellatia.shared.utils.TimeUtils
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class LeaseDetail(
    @SerializedName("preferredMonthTerm") private val preferredMonthTerm: Int? = null,
    @SerializedName("preferredMoveInDate") private val preferredMoveInDate: String? = null
) : Parcelable {

    fun preferredMoveAndTermList(): ArrayList<Pair<String, Text>> {
        // The input is parsed with the pattern yyyy-MM-dd'T'HH:mm:ss, which has no zone or
        // fraction part.
        val moveInDate = TimeUtils.getFormattedDateTime(
            preferredMoveInDate,
            "yyyy-MM-dd'T'HH:mm:ss",
            TimeUtils.AUTO_SAVE_DATE_FORMAT
        )
        // A null term becomes an empty string rather than "null".
        return arrayListOf(
            Pair("Preferred Move-In:", Text(moveInDate)),
            Pair("Preferred Term:", Text(preferredMonthTerm?.toString() ?: ""))
        )
    }
}
