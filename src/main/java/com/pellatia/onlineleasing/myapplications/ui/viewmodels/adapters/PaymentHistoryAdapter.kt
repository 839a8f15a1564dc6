/*
 * Shows a list of Month12Item entries using two row layouts. getItemViewType marks each entry as
 * HEADER or ITEM from its paymentLateType. getViewHolder then inflates the header or item layout
 * for that type into a PaymentHistoryViewHolder.
 */
package com.pellatia.onlineleasing.myapplications.ui.viewmodels.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.pellatia.R
import com.pellatia.onlineleasing.myapplications.models.creditreport.Month12Item
import com.pellatia.onlineleasing.myapplications.ui.viewmodels.viewholders.PaymentHistoryViewHolder
import com.pellatia.shared.recyclerview.adapter.BaseRowAdapter

class PaymentHistoryAdapter(data: List<Month12Item>) : BaseRowAdapter<PaymentHistoryViewHolder, Month12Item>(data) {

    companion object {
        const val HEADER = 1
        const val ITEM = 2
    }

    /**
     * Any viewType other than HEADER, including unknown values, gets the item layout, and a null
     * parent makes the !! throw.
     */
    override fun getViewHolder(parent: ViewGroup?, viewType: Int): PaymentHistoryViewHolder {
        if (viewType == HEADER) {
            return PaymentHistoryViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent!!.context),
                R.layout.header_payment_history, parent, false))
        } else {
            return PaymentHistoryViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent!!.context),
                R.layout.item_payment_history, parent, false))
        }
    }

    // Items with a late type above 5 are shown as header rows
    override fun getItemViewType(position: Int): Int {
        // For example, a paymentLateType of 6 gives HEADER, while 5 gives ITEM.
        return if (data[position].paymentLateType > 5) HEADER else ITEM
    }
}
