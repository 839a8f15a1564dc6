/*
 * Models a credit report parsed by Gson and passed between Android components as a Parcelable, and
 * turns its sections into rows for display. Each getter reads one nullable section and builds the
 * rows from that section's items, as label and RowType pairs or as one list of rows per item.
 * Every call builds a new list from the constructor fields, so the calls can run in any order and
 * none changes the report.
 */
package com.pellatia.onlineleasing.myapplications.models.creditreport

import android.os.Parcelable
import com.pellatia.onlineleasing.myapplications.models.rowtype.RowType
import com.pellatia.onlineleasing.myapplications.models.rowtype.Text
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CreditReport(

	@field:SerializedName("applicantInfo")
	val applicantInfo: ApplicantInfo? = null,

	@field:SerializedName("addresses")
	val addresses: List<AddressesItem?>? = null,

	@field:SerializedName("inquiries")
	val inquiries: List<InquiriesItem?>? = null,

	@field:SerializedName("creditCollections")
	val creditCollections: List<CreditCollection?>? = null,

	@field:SerializedName("aliases")
	val aliases: List<Alias>? = null,

	@field:SerializedName("creditorAccounts")
	val creditorAccounts: List<CreditorAccountsItem?>? = null,

	@field:SerializedName("creditSummary")
	val creditSummary: CreditSummary? = null,

	@field:SerializedName("profileSummary")
	val profileSummary: ProfileSummary? = null,

	@field:SerializedName("publicRecords")
	val publicRecords: List<PublicRecordsItem?>? = null,

	@field:SerializedName("employments")
	val employments: List<EmploymentsItem?>? = null,

	@field:SerializedName("fraudAlerts")
	val fraudAlerts: List<FraudAlert>? = null,

	@field:SerializedName("consumerAlerts")
	val consumerAlerts: List<ConsumerAlert?>? = null,

	@field:SerializedName("residentScore")
	val residentScore: ResidentScore? = null
): Parcelable {

	fun getApplicantInfo(): ArrayList<Pair<String, RowType>>? = applicantInfo?.applicantInfo

	fun getConsumerAlerts(): ArrayList<Pair<String, RowType>> = ArrayList<Pair<String, RowType>>().apply {
		// Each consumer alert entry, and its getAlerts() result, must be non-null, because the !!
		// throws on null. A missing consumerAlerts list gives an empty result.
		consumerAlerts?.forEach { r -> add(r?.getAlerts()!!) }
	}

	fun getCreditSummary(): ArrayList<Pair<String, RowType>>? = creditSummary?.getCreditSummary()

	fun getCreditorAndSummaryInfo(): ArrayList<CreditorSummaryInfo> = ArrayList<CreditorSummaryInfo>().apply {
		// Yields one CreditorSummaryInfo per account, and every entry must be non-null.
		creditorAccounts?.forEach { r -> add(r!!.getCreditorAndSummaryInfo()) }
	}

	fun getFraudAlerts(): ArrayList<Pair<String, RowType>> = ArrayList<Pair<String, RowType>>().apply {
		// Fraud alerts get an empty label, so each row shows only its alert text.
		fraudAlerts?.forEach { r -> add(Pair("", Text(r.alert))) }
	}

	fun getProfileSummary(): ArrayList<Pair<String, RowType>>? = profileSummary?.getProfileSummary()

	fun getAccountInfo(): ArrayList<List<Pair<String, RowType>>> = ArrayList<List<Pair<String, RowType>>>().apply {
		// Null accounts become empty lists, so positions line up with creditorAccounts. For
		// example, three accounts with the second one null give [rows, [], rows].
		creditorAccounts?.forEach { r -> add(r?.getAccountInfo() ?: arrayListOf()) }
	}

	fun getAddressHistory(): ArrayList<Pair<String, RowType>> = ArrayList<Pair<String, RowType>>().apply {
		addresses?.forEach { r -> add(r!!.getAddressInfo()) }
	}

	fun getCollectionsInfo(): ArrayList<Pair<String, RowType>> = ArrayList<Pair<String, RowType>>().apply {
		// Uses addAll, so every collection's rows are merged into one flat list, and a null
		// collection adds nothing.
		creditCollections?.forEach { r -> addAll(r?.getCollectionInfo() ?: arrayListOf()) }
	}

	fun getEmploymentHistory(): ArrayList<Pair<String, RowType>> = ArrayList<Pair<String, RowType>>().apply {
		employments?.forEach { r -> add(r?.employmentHistory!!) }
	}

	fun getInquiriesItems(): ArrayList<Pair<String, RowType>> = ArrayList<Pair<String, RowType>>().apply {
		inquiries?.forEach { r -> add(r?.inquiriesItems!!) }
	}

	fun getPublicRecordInfo(): ArrayList<List<Pair<String, RowType>>> = ArrayList<List<Pair<String, RowType>>>().apply {
		// Like getAccountInfo, this keeps one list per record, with an empty list for each null
		// record.
		publicRecords?.forEach { r -> add(r?.getPublicRecordInfo() ?: arrayListOf()) }
	}

	fun getResidentScoreFactors(): ArrayList<Pair<String, RowType>>? = residentScore?.getResidentScoreFactors()

	/**
	 * Collects every alias last name into a single "Aliases:" row. With no aliases, the row still
	 * appears but holds an empty list.
	 */
	fun getViewAliases(): ArrayList<Pair<String, RowType>> {
		var lastNameAka = ArrayList<String>()
		aliases?.forEach { a -> lastNameAka.add(a.lastName.toString()) }
		return arrayListOf(
				Pair<String, RowType>("Aliases:", Text(lastNameAka))
		)
	}

}
