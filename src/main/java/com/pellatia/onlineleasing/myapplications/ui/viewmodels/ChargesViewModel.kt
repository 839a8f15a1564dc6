/*
 * Shows charges as a list of numbered titles, each of which can be opened to reveal the rows that
 * follow it in the source list. On bind, the rows under each title are cached by title index, and
 * the adapter is created once with the titles. Its toggle callback calls toggle, which rebuilds
 * the titles, marks one as expanded, splices its cached rows in after it and pushes the result to
 * the adapter. At most one title is open at a time.
 */
package com.pellatia.onlineleasing.myapplications.ui.viewmodels

import com.pellatia.R
import com.pellatia.databinding.ApplicationChargeViewBinding
import com.pellatia.logger.LoggingUtility
import com.pellatia.onlineleasing.myapplications.models.rowtype.ChargeItem
import com.pellatia.onlineleasing.myapplications.models.rowtype.ChargeItemExpanded
import com.pellatia.onlineleasing.myapplications.models.rowtype.RowType
import com.pellatia.onlineleasing.myapplications.ui.viewmodels.adapters.ViewApplicationRowAdapter
import com.pellatia.onlineleasing.myapplications.ui.viewmodels.viewholders.ApplicationRowViewHolder
import com.pellatia.shared.utils.RecyclerViewBuilder
import com.pellatia.shared.viewmodel.BindingViewModel

class ChargesViewModel(private val charges: List<Pair<String, RowType>>) : BindingViewModel<ApplicationChargeViewBinding>() {

    companion object {
        val TAG: String = ChargesViewModel::class.java.simpleName
    }

    private var adapter: ViewApplicationRowAdapter? = null

    private lateinit var modifiedData: ArrayList<Pair<String, RowType>>

    /**
     * Maps a title's index among ChargeItem rows to the rows between it and the next ChargeItem;
     * rows before the first ChargeItem are never cached.
     */
    private val cachedData: HashMap<Int, List<Pair<String, RowType>>> = hashMapOf()

    /**
     * Holds the list position of the expanded title, or a negative value when none is expanded.
     */
    private var lastIndex = -100 // Set a default value that cannot be an index

    override fun onBind(binding: ApplicationChargeViewBinding) {
        cacheChargesValues()
        // The adapter is kept across binds, so a rebind reattaches it with whatever data it last
        // held.
        if (adapter == null) {
            adapter = ViewApplicationRowAdapter(
                getChargesWithUpdatedTitles().ifEmpty { ArrayList() },
                object : ApplicationRowViewHolder.ChargesToggle {
                    override fun onToggle(position: Int) {
                        toggle(position)
                    }
                })
        }
        RecyclerViewBuilder(binding.recyclerView).setAdapter(adapter).build()
    }

    private fun cacheChargesValues(){
        var index = 0
        var i = 0
        while (i < charges.size) {
            if (charges[i].second is ChargeItem) {
                val itemChargesMutableList = mutableListOf<Pair<String, RowType>>()
                for (j in i + 1 until charges.size) {
                    if (charges[j].second is ChargeItem) {
                        break // Next ChargeItem found
                    }
                    itemChargesMutableList.add(charges[j])
                }
                cachedData[index] = itemChargesMutableList
                index++
            }
            i++
        }
    }

    private fun filterChargesTitles() = charges.filter { it.second is ChargeItem }.toCollection(ArrayList())

    private fun getChargesWithUpdatedTitles(): List<Pair<String, RowType>> {
        // Titles read "Charge 1 - …", "Charge 2 - …".
        return filterChargesTitles().mapIndexed { index, pair -> Pair(pair.first, ChargeItem("Charge ${index + 1} - ${pair.second.data[0]}")) }
    }

    private fun updateWithExpanded(position: Int) {
        modifiedData = ArrayList(getChargesWithUpdatedTitles())
        val pair = modifiedData[position]
        modifiedData[position] = Pair(pair.first, ChargeItemExpanded(pair.second.data))
    }

    override fun getLayoutId(): Int {
        return R.layout.application_charge_view
    }

    fun toggle(position: Int) {
        // An open title's rows always follow it, so its adapter position equals its title index. A
        // click on the open title therefore matches lastIndex and collapses the list back to
        // titles only.
        if (position == lastIndex) {
            modifiedData = ArrayList(getChargesWithUpdatedTitles())
            lastIndex = -100
            adapter?.updateData(modifiedData)
        } else {
            // Determine the position to add data based on the click location
            val newPositionToAdd = if (lastIndex >= 0 && position > lastIndex) {
                // Example: titles A (rows a1, a2) and B (row b1). Opening A gives [A*, a1, a2, B].
                // Clicking B at position 3 with lastIndex 0 gives 3 - 2 + 1 = 2, so B's title
                // index is 1 and b1 is inserted at 2, giving [A, B*, b1].
                position - (cachedData[lastIndex]?.size ?: 0) + 1
            } else {
                position + 1
            }
            val cachedDataPosition = newPositionToAdd - 1

            // Update the data with expanded state and append new data
            updateWithExpanded(cachedDataPosition)

            LoggingUtility.d(TAG,"position: $position cachedDataPosition: $cachedDataPosition newPositionToAdd: $newPositionToAdd lastIndex: $lastIndex")

            lastIndex = cachedDataPosition
            cachedData[cachedDataPosition]?.let { modifiedData.addAll(newPositionToAdd, it) }

            adapter?.updateData(modifiedData)
        }
    }
}
