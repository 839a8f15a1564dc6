/*
 * Holds a credit report response that Gson fills and Parcelize can pass between components, and
 * exposes its applicant's credit report through read-only computed properties. Each property walks
 * applicant and creditReport with safe calls, so a missing link gives null for the list sections
 * or 0 for the counts and score. Nothing is cached: every access recomputes from the nested
 * objects.
 */
package com.pellatia.onlineleasing.myapplications.models.creditreport

import android.os.Parcelable
import com.pellatia.onlineleasing.myapplications.models.rowtype.RowType
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReportResponse(

	@field:SerializedName("reportType")
	private val reportType: Int? = null,

	@field:SerializedName("applicant")
	val applicant: Applicant? = null,

	@field:SerializedName("pmcProviderType")
	val pmcProviderType: String? = null
) : Parcelable {
	val residentScore: Int
		get() {
			// Any exception while reading or converting the score is caught and gives 0, the same
			// as a missing score.
			try {
				return applicant?.creditReport?.residentScore?.score?.toInt()
					?: 0
			} catch (e: Exception) {
				return 0
			}
		}

	val collectionsCount: Int
		get() {
			return applicant?.creditReport?.creditCollections?.size
				?: 0
        }

	/**
	 * Reads personalInfo straight from the applicant, not from the credit report, and falls back
	 * to an empty list, while personalInfo below reads the credit report and can be null.
	 */
	val criminalPersonalInfo: ArrayList<Pair<String, RowType>>
		get() {
			return applicant?.personalInfo ?: arrayListOf()
		}


	val fraudAlertsCount: Int
		get() {
			return applicant?.creditReport?.fraudAlerts?.size
				?: 0
        }
	val fraudAlerts: ArrayList<Pair<String, RowType>>?
		get() {
			return applicant?.creditReport?.getFraudAlerts()
		}

	val residentScoreFactors: ArrayList<Pair<String, RowType>>?
		get() {
			return applicant?.creditReport?.getResidentScoreFactors()
		}

	val addressHistory: ArrayList<Pair<String, RowType>>?
		get() {
			return applicant?.creditReport?.getAddressHistory()
		}

	val employmentHistory: ArrayList<Pair<String, RowType>>?
		get() {
			return applicant?.creditReport?.getEmploymentHistory()
		}

	val inquiriesItems: ArrayList<Pair<String, RowType>>?
		get() {
			return applicant?.creditReport?.getInquiriesItems()
		}

	/**
	 * Returns groups of rows rather than one flat row list.
	 */
	val publicRecordInfo: ArrayList<List<Pair<String, RowType>>>?
		get() {
			return applicant?.creditReport?.getPublicRecordInfo()

		}

	val collectionsInfo: ArrayList<Pair<String, RowType>>?
		get() {
			return applicant?.creditReport?.getCollectionsInfo()
		}

	val profileSummary: ArrayList<Pair<String, RowType>>?
		get() {
			return applicant?.creditReport?.getProfileSummary()
		}

	val creditorsAccountInfo: ArrayList<List<Pair<String, RowType>>>?
		get() {
			return applicant?.creditReport?.getAccountInfo()
		}

	val creditSummary: ArrayList<Pair<String, RowType>>?
		get() {
			return applicant?.creditReport?.getCreditSummary()
		}

	val personalInfo: ArrayList<Pair<String, RowType>>?
		get() {
			return applicant?.creditReport?.getApplicantInfo()
		}


	val creditNameAliases: ArrayList<Pair<String, RowType>>?
		get() {
			return applicant?.creditReport?.getViewAliases()
		}

	val creditorAndSummaryInfo: ArrayList<CreditorSummaryInfo>?
		get() {
			return applicant?.creditReport?.getCreditorAndSummaryInfo()
		}

	val consumerAlerts: ArrayList<Pair<String, RowType>>?
		get() {
			return applicant?.creditReport?.getConsumerAlerts()
		}

}
