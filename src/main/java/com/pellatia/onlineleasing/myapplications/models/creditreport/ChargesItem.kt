/*
 * Holds one criminal charge from a credit report, read from JSON by Gson through the
 * SerializedName keys and passed between Android components as a Parcelable generated by
 * Parcelize. Its one method turns the record into an ordered list of label and row-type pairs, one
 * pair per display row.
 */
package com.pellatia.onlineleasing.myapplications.models.creditreport

import android.os.Parcelable
import com.pellatia.onlineleasing.myapplications.models.rowtype.ChargeItem
import com.pellatia.onlineleasing.myapplications.models.rowtype.RowType
import com.pellatia.onlineleasing.myapplications.models.rowtype.Text
import com.pellatia.shared.utils.TimeUtils
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every field is a nullable String defaulting to null, so a JSON object missing any key still
 * deserializes; dates stay raw strings until getChargeItem formats them.
 */
@Parcelize
data class ChargesItem(

	@field:SerializedName("offenseSeverity")
	val offenseSeverity: String? = null,

	@field:SerializedName("disposition")
	val disposition: String? = null,

	@field:SerializedName("chargeTitle")
	val chargeTitle: String? = null,

	@field:SerializedName("fileDate")
	val fileDate: String? = null,

	@field:SerializedName("dispositionDate")
	val dispositionDate: String? = null,

	@field:SerializedName("additionalDetails")
	val additionalDetails: String? = null,

	@field:SerializedName("offenseType")
	val offenseType: String? = null,

	@field:SerializedName("chargeDate")
	val chargeDate: String? = null,

	@field:SerializedName("offenseDate")
	val offenseDate: String? = null,

	@field:SerializedName("plea")
	val plea: String? = null,

	@field:SerializedName("pleaDate")
	val pleaDate: String? = null,

	@field:SerializedName("statusDate")
	val statusDate: String? = null,

	@field:SerializedName("sentenceDate")
	val sentenceDate: String? = null,

	@field:SerializedName("paroleDate")
	val paroleDate: String? = null,

	@field:SerializedName("arrestDate")
	val arrestDate: String? = null,

	@field:SerializedName("releaseDate")
	val releaseDate: String? = null,

	@field:SerializedName("admitedDate")
	val admitedDate: String? = null,

	@field:SerializedName("statute")
	val statute: String? = null
) : Parcelable {

	/**
	 * Label/row pairs describing this charge for display.
	 */
	fun getChargeItem(): ArrayList<Pair<String, RowType>> {
		// Rows are appended in a fixed sequence, and consumers receive them in that same order.
		val model = arrayListOf<Pair<String, RowType>>()

		// The first pair has an empty label and wraps the title in ChargeItem rather than Text,
		// which sets the charge heading apart from the labelled rows below.
		model.add(Pair("", ChargeItem(chargeTitle)))
		// Each half falls back to "-" on its own, so offenseType "Felony" with no severity yields
		// "Felony/-", and both missing yields "-/-".
		model.add(Pair("Offense Type/Severity:", Text("${offenseType ?: "-"}/${offenseSeverity ?: "-"}")))
		model.add(Pair("Statute:", Text(statute ?: "-")))
		// Each date field is passed to TimeUtils with the input pattern "yyyy-MM-dd" and the
		// target TimeUtils.AUTO_SAVE_DATE_FORMAT; no "-" default is applied to dates here.
		model.add(Pair("Offense Date:", Text(TimeUtils.getFormattedDateTime(offenseDate, "yyyy-MM-dd", TimeUtils.AUTO_SAVE_DATE_FORMAT))))
		model.add(Pair("Charge Date:", Text(TimeUtils.getFormattedDateTime(chargeDate, "yyyy-MM-dd", TimeUtils.AUTO_SAVE_DATE_FORMAT))))
		// Unlike statute and additionalDetails, plea and disposition reach Text unchanged, with no
		// "-" default.
		model.add(Pair("Plea:", Text(plea)))
		model.add(Pair("Plea Date:", Text(TimeUtils.getFormattedDateTime(pleaDate, "yyyy-MM-dd", TimeUtils.AUTO_SAVE_DATE_FORMAT))))
		model.add(Pair("Status Date:", Text(TimeUtils.getFormattedDateTime(statusDate, "yyyy-MM-dd", TimeUtils.AUTO_SAVE_DATE_FORMAT))))
		model.add(Pair("Disposition:", Text(disposition)))
		model.add(Pair("Disposition Date:", Text(TimeUtils.getFormattedDateTime(dispositionDate, "yyyy-MM-dd", TimeUtils.AUTO_SAVE_DATE_FORMAT))))
		model.add(Pair("Sentence Date:", Text(TimeUtils.getFormattedDateTime(sentenceDate, "yyyy-MM-dd", TimeUtils.AUTO_SAVE_DATE_FORMAT))))
		model.add(Pair("Parole Date:", Text(TimeUtils.getFormattedDateTime(paroleDate, "yyyy-MM-dd", TimeUtils.AUTO_SAVE_DATE_FORMAT))))
		model.add(Pair("Arrest Date:", Text(TimeUtils.getFormattedDateTime(arrestDate, "yyyy-MM-dd", TimeUtils.AUTO_SAVE_DATE_FORMAT))))
		model.add(Pair("Release Date:", Text(TimeUtils.getFormattedDateTime(releaseDate, "yyyy-MM-dd", TimeUtils.AUTO_SAVE_DATE_FORMAT))))
		model.add(Pair("Admitted Date:", Text(TimeUtils.getFormattedDateTime(admitedDate, "yyyy-MM-dd", TimeUtils.AUTO_SAVE_DATE_FORMAT))))
		model.add(Pair("Additional Details:", Text(additionalDetails ?: "-")))
		return model
	}

}
