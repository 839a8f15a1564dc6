/*
 * Holds one employment entry from a credit report, filled from JSON by Gson and parcelable, and
 * turns it into a single unlabeled text row.
 */
package com.pellatia.onlineleasing.myapplications.models.creditreport

import android.os.Parcelable
import com.pellatia.onlineleasing.myapplications.models.rowtype.Text
import com.pellatia.shared.utils.TimeUtils
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class EmploymentsItem(

	@SerializedName("start")
	val start: String? = null,

	@SerializedName("company")
	val company: String? = null

) : Parcelable {
	/**
	 * Built on each read: the start date is reformatted, with null passed as an empty string, and
	 * a null company prints as "null".
	 */
	val employmentHistory: Pair<String, Text>
		get() = Pair(
			"",
			Text(
				"As of: ${TimeUtils.getFormattedDateTime(
					start ?: "",
					"yyyy-MM-dd'T'HH:mm:ss",
					TimeUtils.AUTO_SAVE_DATE_FORMAT
				)}\nEmployer: $company"
			)
		)
}
