/*
 * Holds newer-format eviction proceedings read by Gson and flattens the events of all proceedings
 * into one list of label and row-type pair lists.
 */
package com.pellatia.onlineleasing.myapplications.models.creditreport

import android.os.Parcelable
import com.pellatia.onlineleasing.myapplications.models.rowtype.RowType
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class EvictionReportV4(
    @SerializedName("evictionProceedings") val evictionProceedings: List<EvictionProceedings>? = null
) : Parcelable {

    fun getEvictionReports(): ArrayList<List<Pair<String, RowType>>> {
        val evictionReports = ArrayList<List<Pair<String, RowType>>>()

        evictionProceedings?.forEach { item ->
            item.evictionEvents?.forEach {
                // Each event adds one entry, and a null item list adds an empty one. A proceeding
                // with null events adds nothing, so the result can hold more or fewer entries than
                // there are proceedings.
                val eventsItem = it.evictionsItem ?: ArrayList()
                evictionReports.add(eventsItem)
            }
        }

        return evictionReports
    }

}
