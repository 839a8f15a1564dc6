/*
 * Shows one of several lists of rows, with a tab for each list, in the tabs row layout. A single
 * ViewApplicationRowAdapter is shared by all tabs, and selecting a tab swaps in that tab's list,
 * so tab position and items index line up.
 */
package com.pellatia.onlineleasing.myapplications.ui.viewmodels

import androidx.databinding.Bindable
import com.pellatia.R
import com.pellatia.databinding.ApplicationTabsRowBinding
import com.pellatia.onlineleasing.myapplications.models.rowtype.RowType
import com.pellatia.onlineleasing.myapplications.models.viewapplication.ApplicationDetail
import com.pellatia.onlineleasing.myapplications.ui.viewmodels.adapters.ViewApplicationRowAdapter
import com.pellatia.onlineleasing.myapplications.ui.viewmodels.viewholders.ApplicationRowViewHolder
import com.google.android.material.tabs.TabLayout

class TabsViewModel(
    val items: List<List<Pair<String, RowType>>>,
    title: String? = null,
    header: String,
    val callback: ApplicationRowViewHolder.AttachmentClick? = null,
    val currentTabIndex: Int = ApplicationDetail.INDEX
) : BaseViewApplicationViewModel<ApplicationTabsRowBinding>(title = title, header = header) {

    /**
     * Same as the primary constructor, with no attachment callback and currentTabIndex left at
     * ApplicationDetail.INDEX.
     */
    constructor(
        items: List<List<Pair<String, RowType>>>,
        title: String?,
        header: String
    ) : this(items, title, header, null)

    companion object {
        val TAG: String = TabsViewModel::class.java.simpleName
        val CUSTOM_TAB_NAME: String = "Current"
    }

    /**
     * Created lazily by getAdapter and reused afterwards, so updateData always goes to the adapter
     * the recycler holds.
     */
    private var adapter: ViewApplicationRowAdapter? = null

    override fun getLayoutId() = R.layout.application_tabs_row

    override fun getAdapter(): ViewApplicationRowAdapter {
        if (adapter == null) adapter = ViewApplicationRowAdapter(
            if (items.isNotEmpty()) items[0] else arrayListOf(),
            callback
        )

        return adapter!!
    }

    override fun getRecycler(binding: ApplicationTabsRowBinding) = binding.recyclerView

    override fun onBind(binding: ApplicationTabsRowBinding) {
        super.onBind(binding)
        binding.model = this
        bind(binding = binding)
    }

    private fun bind(binding: ApplicationTabsRowBinding) {
        // The listener is attached after the tabs are added, so selecting the first tab fires no
        // callback, and the first list has to be loaded here.
        updateRecyclerAdapter(binding)
        setupTabs(binding)
    }

    private fun setupTabs(binding: ApplicationTabsRowBinding) {
        // onBind can run more than once, so old tabs are cleared here to avoid duplicates.
        binding.tabs.removeAllTabs()
        items.forEachIndexed { i, list ->
            val tab = binding.tabs.newTab()
            tab.text =
                if (currentTabIndex == ApplicationDetail.INDEX || currentTabIndex != i)
                    (i + 1).toString().padStart(2, '0')
                else
                    CUSTOM_TAB_NAME
            binding.tabs.addTab(tab)
        }
        // Drops listeners from earlier binds so that one selection does not update the adapter
        // several times.
        binding.tabs.clearOnTabSelectedListeners()

        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (items.isNotEmpty()) {
                    getAdapter().updateData(items[tab?.position!!])
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    private fun updateRecyclerAdapter(binding: ApplicationTabsRowBinding) {
        if (items.isNotEmpty()) getAdapter().updateData(items[0])
    }

    @Bindable
    fun getIsExpanded(): Boolean? = isExpandedValue

    @get:Bindable
    val showEmptyView get() = getAdapter().getItemCount() == 0

}
