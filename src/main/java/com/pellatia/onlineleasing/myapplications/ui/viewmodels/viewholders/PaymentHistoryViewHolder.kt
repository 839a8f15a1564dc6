/*
 * Puts one Month12Item into either a row binding or a header binding, picked by the binding's
 * runtime type, so one holder class can serve both the header and the rows of the payment history
 * list.
 */
package com.pellatia.onlineleasing.myapplications.ui.viewmodels.viewholders

import androidx.databinding.ViewDataBinding

import com.pellatia.databinding.HeaderPaymentHistoryBinding
import com.pellatia.databinding.ItemPaymentHistoryBinding
import com.pellatia.onlineleasing.myapplications.models.creditreport.Month12Item
import com.pellatia.shared.ui.base.BaseViewHolder

class PaymentHistoryViewHolder(val binding: ViewDataBinding) :
    BaseViewHolder<Month12Item>(binding.root) {
    override fun bind(item: Month12Item) {

        // A binding of any other type gets no item set but still reaches super.bind below.
        if (binding is ItemPaymentHistoryBinding) {
            (binding as ItemPaymentHistoryBinding).item = item
        } else if (binding is HeaderPaymentHistoryBinding) {
            (binding as HeaderPaymentHistoryBinding).item = item
        }

        super.bind(item)
    }


}
