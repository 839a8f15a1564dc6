/*
 * Holds eviction data read by Gson and passed between Android components as a Parcelable, and
 * turns each eviction record into its own list of label and row-type pairs.
 */
package com.pellatia.onlineleasing.myapplications.models.creditreport

import android.os.Parcelable
import com.pellatia.onlineleasing.myapplications.models.rowtype.RowType
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class EvictionReport(
    @SerializedName("alerts") val alerts: List<String>? = null,
    @SerializedName("evictionRecords") val evictionRecords: List<EvictionRecordsItem?>? = null
) : Parcelable {
    fun getEvictionReports(): ArrayList<List<Pair<String, RowType>>> {
        val evictionReports = ArrayList<List<Pair<String, RowType>>>()

        evictionRecords?.forEach {
            // A null record, or a null item list, still adds an empty list, so the result keeps
            // one entry per record.
            val eventsItem = it?.getEvictionsItem() ?: ArrayList()
            evictionReports.add(eventsItem)
        }

        return evictionReports
    }
}
