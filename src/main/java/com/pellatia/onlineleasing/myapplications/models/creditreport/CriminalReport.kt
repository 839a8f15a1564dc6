/*
 * Models a criminal report read by Gson and turns its records and personal details into lists of
 * label-to-RowType rows. Record and charge lists come from each CriminalRecord in turn, while the
 * personal rows are built here with fixed labels.
 */
package com.pellatia.onlineleasing.myapplications.models.creditreport

import android.os.Parcelable
import com.pellatia.onlineleasing.myapplications.models.rowtype.RowType
import com.pellatia.onlineleasing.myapplications.models.rowtype.Text
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CriminalReport(
    @SerializedName("alerts")
    val alerts: List<String?>? = null,
    @SerializedName("aliases")
    val aliases: List<AliasesItem>? = null,
    @SerializedName("criminalRecordsCount")
    val criminalRecordsCount: Int? = null,
    @SerializedName("nationalSexOffenderCount")
    val nationalSexOffenderCount: Int? = null,
    @SerializedName("mostWantedCount")
    val mostWantedCount: Int? = null,
    @SerializedName("ofacCount")
    val ofacCount: Int? = null,
    @SerializedName("others")
    val others: Int? = null,
    @SerializedName("totalCount")
    val totalCount: Int? = null,
    @SerializedName("criminalRecords")
    val criminalRecords: List<CriminalRecord>? = null,
    @SerializedName("criminalPersonalInformation")
    val criminalPersonalInformation: CriminalPersonalInformation? = null
) : Parcelable {
    /**
     * Produces one row list per criminal record, keeping record order, and yields an empty result
     * when criminalRecords is null.
     */
    fun getCriminalRecords_2(): ArrayList<List<Pair<String, RowType>>> {
        val result: ArrayList<List<Pair<String, RowType>>> = arrayListOf()
        criminalRecords?.forEach {
            result.add(it.getCriminalRecordInfo())
        }
        return result
    }

    /**
     * Same shape as getCriminalRecords_2, but each entry holds that record's charge rows from
     * getCharges_2.
     */
    fun getCharges(): ArrayList<List<Pair<String, RowType>>> {
        val result: ArrayList<List<Pair<String, RowType>>> = arrayListOf()
        criminalRecords?.forEach {
            result.add(it.getCharges_2())
        }
        return result
    }
    /**
     * Always returns four rows in the order Sex, Height, Weight, Race, even when
     * criminalPersonalInformation is null.
     */
    fun getPersonalInfo(): ArrayList<Pair<String, RowType>> {
        // Weight gets a unit suffix only when it is non-empty, so "180" becomes "180 lbs", while
        // null or "" passes null to Text.
        return arrayListOf(
            "Sex" to Text(criminalPersonalInformation?.sex),
            "Height" to Text(criminalPersonalInformation?.height),
            "Weight" to Text(if (criminalPersonalInformation?.weight.isNullOrEmpty()) null else criminalPersonalInformation?.weight + " lbs"),
            "Race" to Text(criminalPersonalInformation?.race)
        )
    }
}
