/*
 * Builds and owns a payment-history grid for several creditors and shows one creditor at a time.
 * The view is inflated and attached during construction; addView moves it to another parent and
 * updateData switches creditor. The span lookup and updateData share position, so the grid follows
 * whichever creditor's entries the adapter holds.
 */
package com.pellatia.onlineleasing.myapplications.ui.viewmodels

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.pellatia.databinding.PaymentHistoryViewBinding
import com.pellatia.onlineleasing.myapplications.models.creditreport.CreditorSummaryInfo
import com.pellatia.onlineleasing.myapplications.ui.viewmodels.adapters.PaymentHistoryAdapter

class PaymentHistoryViewModel(
    val items: List<CreditorSummaryInfo>,
    parentView: ViewGroup,
) {
    var parentView: ViewGroup = parentView

    private val binding = PaymentHistoryViewBinding.inflate(
        LayoutInflater.from(parentView.context),
        this.parentView,
        false
    )

    private var position = 0

    /**
     * Reads items[0], so items must not be empty; a missing history shows as an empty list.
     */
    private val adapter = PaymentHistoryAdapter(items[position].paymentHistory?.getCompleteHistory() ?: listOf())

    init {
        val context = this.parentView.context
        // Six columns: an entry whose paymentLateType is above 5 spans all six, so a value of 6
        // fills a row while smaller values sit six to a row.
        val layoutManager = GridLayoutManager(context, 6).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (items[this@PaymentHistoryViewModel.position].paymentHistory?.getCompleteHistory()!![position].paymentLateType > 5)
                        6
                    else 1
                }
            }
        }
        binding.rvHistory.apply {
            adapter = this@PaymentHistoryViewModel.adapter
            this.layoutManager = layoutManager
        }
        this.parentView.addView(binding.root)
    }

    fun addView(newParentView: ViewGroup) {
        // Removes every child of the old parent, not only this view, before re-parenting the root.
        parentView.removeAllViews()

        parentView = newParentView
        newParentView.addView(binding.root)
    }

    fun updateData(newPosition: Int) {
        // Set before the adapter update, so the next layout's span lookups read the new creditor's
        // entries.
        position = newPosition
        val data = items[newPosition].paymentHistory?.getCompleteHistory() ?: listOf()
        adapter.updateData(data)
    }
}
