/*
 * Holds one applicant's screening data, read from JSON through Gson field names and passed between
 * Android components as a Parcelable. The computed properties turn the nested reports into lists
 * of label and RowType pairs for display rows. Personal info, criminal records and charges all
 * come from criminalReport, eviction rows from evictionReport, and address rows from each
 * residence history item. Each of these is null when its source report is missing, except
 * addresses, which gives an empty list instead.
 */
package com.pellatia.onlineleasing.myapplications.models.creditreport

import android.os.Parcelable
import com.pellatia.onlineleasing.myapplications.models.rowtype.RowType
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Applicant(@SerializedName("firstName")
                     val firstName: String? = null,

                     @SerializedName("middleName")
                     val middleName: String? = null,

                     @SerializedName("lastName")
                     val lastName: String? = null,

                     @SerializedName("externalKey")
                     val externalKey: String? = null,

                     @SerializedName("isExternalReportExpired")
                     val isExternalReportExpired: Boolean? = null,

                     @SerializedName("creditReport")
                     val creditReport: CreditReport? = null,

                     @SerializedName("evictionReportV4")
                     val evictionReport: EvictionReportV4? = null,

                     @SerializedName("criminalReport")
                     val criminalReport: CriminalReport? = null,

                     @SerializedName("identification")
                     val identification: Identification? = null,

                     @SerializedName("residenceHistory")
                     val residenceHistory: List<ResidenceHistoryItem>? = null,

                     @SerializedName("listingAddress")
                     val listingAddress: ListingAddress? = null,

                     @SerializedName("suffix")
                     val suffix: String? = null) : Parcelable {

    /**
     * Built again on every read by delegating to criminalReport, so it is null whenever no
     * criminal report was received.
     */
    val personalInfo: ArrayList<Pair<String, RowType>>?
        get() {
            return criminalReport?.getPersonalInfo()
        }

    val addresses: ArrayList<Pair<String, RowType>>
        get() {
            // A new list is made on each access, so a caller that changes it does not affect later
            // reads.
            val addresses = arrayListOf<Pair<String, RowType>>()
            // When residenceHistory is null the loop is skipped and an empty list is returned,
            // never null.
            residenceHistory?.let { residenceHistory ->
                for (item in residenceHistory) {
                    // A null item, or an item whose addressInfo gives null, adds nothing. For
                    // example, three items with two rows each give six rows in residence history
                    // order.
                    addresses.addAll(item?.addressInfo()?: arrayListOf())
                }
            }
            return addresses
        }

    val evictionReports: ArrayList<List<Pair<String, RowType>>>?
        get() {
            // Null when evictionReport is null. Otherwise each inner list is one eviction report's
            // rows.
            return evictionReport?.getEvictionReports()
        }

    val criminalRecords: ArrayList<List<Pair<String, RowType>>>?
        get() {
            // Rows come from getCriminalRecords_2 on criminalReport, and the result is null when
            // that report is absent.
            return criminalReport?.getCriminalRecords_2()
        }

    val criminalCharges: ArrayList<List<Pair<String, RowType>>>?
        get() {
            // Like criminalRecords, this is null without a criminal report, and each inner list
            // holds one charge's rows.
            return criminalReport?.getCharges()
        }

}
