/*
 * Builds a collapsible application section that shows one title and value pair above a list of
 * labelled rows. The base view model gets the layout, a row adapter over data and the binding's
 * recycler view. onBind adds the summary fields and the alert flag to that same binding.
 */
package com.pellatia.onlineleasing.myapplications.ui.viewmodels

import androidx.databinding.Bindable
import androidx.recyclerview.widget.RecyclerView

import com.pellatia.BR
import com.pellatia.R
import com.pellatia.databinding.ApplicationCollectionsRowBinding
import com.pellatia.onlineleasing.myapplications.models.rowtype.RowType
import com.pellatia.onlineleasing.myapplications.ui.viewmodels.adapters.ViewApplicationRowAdapter

class CollectionsViewModel(
    val data: ArrayList<Pair<String, RowType>>,
    title: String? = null,
    header: String,
    val innerTitle: String,
    val innerValue: String,
    val isAlert: Boolean? = true
) : BaseViewApplicationViewModel<ApplicationCollectionsRowBinding>(title, header) {

    companion object {
        /** A section with a summary line (summaryKey: summaryValue) over its rows; showBorder marks it as an alert. */
        fun getInstance(
            data: ArrayList<Pair<String, RowType>>,
            header: String,
            summaryKey: String,
            summaryValue: String,
            showBorder: Boolean = true
        ) = CollectionsViewModel(data, null, header, summaryKey, summaryValue, showBorder)

        val TAG = CollectionsViewModel::class.java.simpleName
    }

    public override fun getLayoutId() = R.layout.application_collections_row
    /**
     * Each call makes a new adapter around the shared data list rather than keeping one.
     */
    override fun getAdapter() = ViewApplicationRowAdapter(data)
    override fun getRecycler(binding: ApplicationCollectionsRowBinding): RecyclerView = binding.recyclerView

    /**
     * The base binding runs first, then the summary pair and alert flag are set; a null isAlert is
     * passed to the layout unchanged.
     */
    override fun onBind(binding: ApplicationCollectionsRowBinding) {
        super.onBind(binding)
        binding.setVariable(BR.fieldTitle, innerTitle)
        binding.setVariable(BR.fieldValue, innerValue)
        binding.setVariable(BR.isAlert, isAlert)
        binding.model = this
    }

    /**
     * Exposes the base class's expanded state to the layout through model.
     */
    @Bindable
    fun getIsExpanded() = isExpandedValue
}
