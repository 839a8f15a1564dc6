/*
 * Wraps one consumer alert string from credit report JSON and exposes it as a label and row pair.
 */
package com.pellatia.onlineleasing.myapplications.models.creditreport

import android.os.Parcelable
import com.pellatia.onlineleasing.myapplications.models.rowtype.RowType
import com.pellatia.onlineleasing.myapplications.models.rowtype.Text
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize data class ConsumerAlert(

	@field:SerializedName("alert")
	private val alert: String? = null
) : Parcelable {

	/**
	 * Pairs an empty label with a Text row built from the alert, which may be null.
	 */
	fun getAlerts() : Pair<String, RowType> {
		return Pair("", Text(alert))
	}
}
