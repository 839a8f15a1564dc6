/*
 * A list section whose rows come from data, with an optional attachment-click callback passed to
 * each new adapter. It binds itself as the layout's model so the layout can read the empty-state
 * and expanded flags.
 */
package com.pellatia.onlineleasing.myapplications.ui.viewmodels

import androidx.databinding.Bindable
import androidx.recyclerview.widget.RecyclerView
import com.pellatia.R
import com.pellatia.databinding.ApplicationBasicRowBinding
import com.pellatia.onlineleasing.myapplications.models.rowtype.RowType
import com.pellatia.onlineleasing.myapplications.ui.viewmodels.adapters.ViewApplicationRowAdapter
import com.pellatia.onlineleasing.myapplications.ui.viewmodels.viewholders.ApplicationRowViewHolder

class BasicViewModel(
    val data: ArrayList<Pair<String, RowType>>, title: String? = null, header: String, val callback: ApplicationRowViewHolder.AttachmentClick? = null
) : BaseViewApplicationViewModel<ApplicationBasicRowBinding>(title, header) {

    constructor(data: ArrayList<Pair<String, RowType>>, title: String?, header: String) : this(data, title, header, null)

    companion object {
        val TAG: String = BasicViewModel::class.java.simpleName
    }

    override fun getAdapter(): ViewApplicationRowAdapter {
        return ViewApplicationRowAdapter(data, callback)
    }

    override fun getRecycler(binding: ApplicationBasicRowBinding): RecyclerView {
        return binding.recyclerView
    }

    override fun onBind(binding: ApplicationBasicRowBinding) {
        super.onBind(binding)
        binding.model = this
    }

    @get:Bindable
    val showEmptyView: Boolean
        get() = getAdapter().getItemCount() == 0

    @Bindable
    fun getIsExpanded(): Boolean? = isExpandedValue

    override fun getLayoutId(): Int {
        return R.layout.application_basic_row
    }
}
