/*
 * Holds one criminal record read from JSON through Gson's SerializedName keys and made Parcelable
 * for passing between Android components. It turns the record into label/row pairs for display.
 * getCriminalRecordInfo builds the record's own rows, and getCharges_2 adds the rows from each
 * charge. Both methods build a new list on every call and change no state.
 */
package com.pellatia.onlineleasing.myapplications.models.creditreport

import android.os.Parcelable
import com.pellatia.onlineleasing.myapplications.models.rowtype.Image
import com.pellatia.onlineleasing.myapplications.models.rowtype.RowType
import com.pellatia.onlineleasing.myapplications.models.rowtype.Separator
import com.pellatia.onlineleasing.myapplications.models.rowtype.Text
import com.pellatia.shared.utils.TimeUtils
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON leaves that
 * property null rather than failing to parse.
 */
@Parcelize
data class CriminalRecord(

	@field:SerializedName("charges")
	val charges: List<ChargesItem?>? = null,

	@field:SerializedName("address")
	val address: String? = null,

	@field:SerializedName("releaseDate")
	val releaseDate: String? = null,

	@field:SerializedName("otherCaseIdentifiers")
	val otherCaseIdentifiers: String? = null,

	@field:SerializedName("recordType")
	val recordType: String? = null,

	@field:SerializedName("jurisdiction")
	val jurisdiction: String? = null,

	@field:SerializedName("imageUrl")
	val imageUrl: String? = null,

	@field:SerializedName("name")
	val name: String? = null,

	@field:SerializedName("age")
	val age: String? = null,

	@field:SerializedName("dateOfBirth")
	val dateOfBirth: String? = null,

	@field:SerializedName("arrestDate")
	val arrestDate: String? = null,

	@field:SerializedName("physicalFeatures")
	val physicalFeatures: PhysicalFeatures? = null,

	@field:SerializedName("caseFilingDate")
	val caseFilingDate: String? = null,

	@field:SerializedName("caseDisposion")
	val caseDisposion: String? = null,

	@field:SerializedName("caseDisposionDate")
	val caseDisposionDate: String? = null,

	@field:SerializedName("ssn")
	val ssn: String? = null,

	@field:SerializedName("driversLicense")
	val driversLicense: String? = null,

	@field:SerializedName("driversLicenseState")
	val driversLicenseState: String? = null,

	@field:SerializedName("dataSet")
	val dataSet: String? = null,

	@field:SerializedName("recordNumber")
	val recordNumber: String? = null,

	@field:SerializedName("case")
	val case: String? = null
) : Parcelable {


	// Joins the rows of every charge into one list, keeping the order of the charges.
	fun getCharges_2(): ArrayList<Pair<String, RowType>> {
		val list = ArrayList<Pair<String, RowType>>()
		// A null charges list is skipped, so a record without charges gives an empty list.
		charges?.forEach {
			// A null entry in charges adds nothing.
			list.addAll(it?.getChargeItem() ?: emptyList())
		}
		return list
	}

	// Returns rows in a fixed display order. Separator entries act as section headings whose label
	// is the heading text. The Image row has an empty label, and the Aliases row is a Text with no
	// value.
	fun getCriminalRecordInfo(): ArrayList<Pair<String, RowType>> {
		// The filing and disposition dates go through TimeUtils.getFormattedDateTime with the
		// yyyy-MM-dd pattern and TimeUtils.AUTO_SAVE_DATE_FORMAT.
		return arrayListOf(
			"" to Image(imageUrl),
			"Name on File:" to Text(name),
			"Age:" to Text(age),
			"DOB on File:" to Text(dateOfBirth),
			"Aliases:" to Text(),
			"Address on File:" to Text(address),

			"Physical Appearance" to Separator(""),
			"Sex:" to Text(physicalFeatures?.sex),
			"Race:" to Text(physicalFeatures?.race),
			"Height:" to Text(physicalFeatures?.height),
			"Eye:" to Text(physicalFeatures?.eyeColor),
			"Weight:" to Text(physicalFeatures?.weight),
			"Hair:" to Text(physicalFeatures?.hairColor),

			"IDs on File" to Separator(""),
			"SSN:" to Text(ssn),
			"License / State:" to Text("$driversLicense / $driversLicenseState"),

			"Case #:" to Text(case),
			"Court/Jurisdiction:" to Text(jurisdiction),
			"Other Case:" to Text(otherCaseIdentifiers),
			"Record Type:" to Text(recordType),
			"Filing Date:" to Text(TimeUtils.getFormattedDateTime(caseFilingDate, "yyyy-MM-dd", TimeUtils.AUTO_SAVE_DATE_FORMAT)),
			"Case Disposition:" to Text(caseDisposion),
			"Disposition Date:" to Text(TimeUtils.getFormattedDateTime(caseDisposionDate, "yyyy-MM-dd", TimeUtils.AUTO_SAVE_DATE_FORMAT)))
	}
}
