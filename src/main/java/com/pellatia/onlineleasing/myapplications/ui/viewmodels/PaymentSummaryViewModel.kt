/*
 * Builds and owns a payment-summary view for several creditors: a list of rows plus a bound
 * summary for the creditor at position. The view is inflated and attached in init. updateData
 * swaps the rows and refreshes the summary, and addView moves the view to another parent.
 */
package com.pellatia.onlineleasing.myapplications.ui.viewmodels

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.recyclerview.widget.LinearLayoutManager
import com.pellatia.BR
import com.pellatia.databinding.PaymentSummaryViewBinding
import com.pellatia.onlineleasing.myapplications.models.creditreport.CreditorSummaryInfo
import com.pellatia.onlineleasing.myapplications.models.rowtype.RowType
import com.pellatia.onlineleasing.myapplications.ui.viewmodels.adapters.ViewApplicationRowAdapter

class PaymentSummaryViewModel(
    val items: List<List<Pair<String, RowType>>>,
    private val summaryInfo: List<CreditorSummaryInfo>,
    var parentView: ViewGroup
) : BaseObservable() {

    var binding: PaymentSummaryViewBinding

    private var adapter: ViewApplicationRowAdapter
    private var position = 0

    init {
        binding = PaymentSummaryViewBinding.inflate(
            LayoutInflater.from(parentView.context),
            this.parentView,
            false
        )
        // Starts on creditor 0, so items must hold at least one row list.
        adapter = ViewApplicationRowAdapter(items[position])

        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this.parentView.context)
        binding.viewModel = this
        this.parentView.addView(binding.root)
    }

    fun addView(newParentView: ViewGroup) {
        parentView.removeAllViews()
        parentView = newParentView
        newParentView.addView(binding.root)
    }


    /**
     * Null only when summaryInfo is empty; otherwise summaryInfo must cover every position passed
     * to updateData.
     */
    @get:Bindable
    val paymentSummary
        get() = if (summaryInfo.isEmpty()) null else summaryInfo[position].paymentSummary


    fun updateData(newPosition: Int){
        position = newPosition
        adapter.updateData(items[newPosition])
        // Needed because position is a plain field that data binding cannot observe.
        notifyPropertyChanged(BR.paymentSummary)
    }
}
