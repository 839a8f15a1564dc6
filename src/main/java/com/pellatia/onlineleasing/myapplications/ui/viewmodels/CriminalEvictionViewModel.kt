/*
 * Shows a criminal or eviction section as one numbered tab per record, with a nested list of the
 * selected record's details and charges. onBind fills the binding's scalar fields, wires an
 * optional browser link and attaches the private adapter to the layout's own recycler. It then
 * shows record 0 and builds the tabs. items and charges are read by the same tab index, and every
 * fill clears the shared adapter before adding rows.
 */
package com.pellatia.onlineleasing.myapplications.ui.viewmodels

import android.widget.TextView
import androidx.databinding.Bindable
import com.pellatia.R
import com.pellatia.databinding.ApplicationCriminalEvictionRowBinding
import com.pellatia.onlineleasing.myapplications.models.rowtype.RowType
import com.pellatia.onlineleasing.myapplications.ui.viewmodels.adapters.CriminalEvictionAdapter
import com.pellatia.onlineleasing.myapplications.ui.viewmodels.viewholders.ApplicationRowViewHolder
import com.pellatia.shared.recyclerview.adapter.BaseRowAdapter
import com.pellatia.shared.ui.base.BaseViewHolder
import com.pellatia.shared.utils.BrowserUtils
import com.pellatia.shared.utils.RecyclerViewBuilder
import com.google.android.material.tabs.TabLayout

class CriminalEvictionViewModel(
        val items: ArrayList<List<Pair<String, RowType>>>,
        val charges: List<List<Pair<String, RowType>>>,
        title: String? = null,
        header: String,
        val callback: ApplicationRowViewHolder.AttachmentClick? = null,
        val totalTitle: String,
        private val cautionMessage: String = "",
        private val isStateNJ: Boolean = false,
) :
    BaseViewApplicationViewModel<ApplicationCriminalEvictionRowBinding>(title = title, header = header, hasRecycler = false) {

    /**
     * Kept for the view model's lifetime, so a rebind reuses it; each fill clears it first so rows
     * do not stack up.
     */
    private val adapter = CriminalEvictionAdapter()

    override fun getAdapter(): BaseRowAdapter<out BaseViewHolder<*>, *>? {
        return null
    }

    override fun getRecycler(binding: ApplicationCriminalEvictionRowBinding) = null

    override fun onBind(binding: ApplicationCriminalEvictionRowBinding) {
        super.onBind(binding)
        binding.model = this
        binding.totalTitle = totalTitle
        binding.cautionMessage = cautionMessage
        binding.isStateNJ = isStateNJ
        // The safe call wires the link only when the layout contains this text view; the URL comes
        // from a string resource.
        binding.root.findViewById<TextView>(R.id.text_nj_body)?.setOnClickListener {
            BrowserUtils.openBrowser(binding.root.context, binding.root.context.getString(R.string.criminal_report_nj))
        }
        RecyclerViewBuilder(binding.recyclerView).setAdapter(adapter).build()
        bind(binding)
    }

    private fun bind(binding: ApplicationCriminalEvictionRowBinding) {
        // The record count as text; for example, three records give "3".
        binding.totalRecords = items.size.toString()

        updateRecyclerAdapter(binding)
        setupTabs(binding)
    }

    /**
     * Clearing tabs and listeners first keeps repeated binds from duplicating tabs or listeners.
     * Labels are the 1-based index padded to two digits, so index 0 gives "01" and index 11 gives
     * "12"; from 100 records on, labels grow to three digits.
     */
    private fun setupTabs(binding: ApplicationCriminalEvictionRowBinding) {
        binding.tabs.removeAllTabs()
        binding.tabs.clearOnTabSelectedListeners()

        items.forEachIndexed { index, _ ->
            val tab = binding.tabs.newTab()

            tab.text = "${index + 1}".padStart(2, '0')
            binding.tabs.addTab(tab)
        }
        // The listener is attached after the tabs are added, so the automatic selection of the
        // first added tab never reaches it; updateRecyclerAdapter supplies the first record's rows
        // instead.
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                adapter.clear()
                if (items.isNotEmpty()) {
                    adapter.add(ChargesInfoViewModel(items[tab?.position!!]))
                }
                if (charges.isNotEmpty()) {
                    adapter.add(ChargesViewModel(charges[tab?.position!!]))
                }


            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

        })
    }

    /**
     * Shows record 0 and its charges, which matches the tab that is selected by default.
     */
    private fun updateRecyclerAdapter(binding: ApplicationCriminalEvictionRowBinding) {
        adapter.clear()

        if (items.isNotEmpty()) {
            adapter.add(ChargesInfoViewModel(items[0]))
        }
        if (charges.isNotEmpty()) {
            adapter.add(ChargesViewModel(charges[0]))
        }

    }

    @Bindable
    fun getIsExpanded() = isExpandedValue

    companion object {
        val TAG: String = CriminalEvictionViewModel::class.java.simpleName
    }


    override fun getLayoutId(): Int = R.layout.application_criminal_eviction_row
}
