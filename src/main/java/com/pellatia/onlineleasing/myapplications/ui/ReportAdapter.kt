package com.pellatia.onlineleasing.myapplications.ui

import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding

import com.pellatia.R
import com.pellatia.shared.recyclerview.adapter.databinding.BindingRecyclerAdapter
import com.pellatia.shared.viewmodel.BindingViewModel

open class ReportAdapter<VM : BindingViewModel<out ViewDataBinding>>(@LayoutRes itemContainerLayoutId: Int) :
    BindingRecyclerAdapter<VM>(itemContainerLayoutId) {
    /**
     * @param viewType The viewtype for which we are deciding.
     * @return when viewtype is collapse expand or one of the footers, return false
     * else return super().
     */
    override fun useContainerLayout(viewType: Int): Boolean {
        // View types here are layout resource ids. The collapse/expand row and both footers are
        // inflated without the item container layout; every other type defers to the base adapter.
        return when (viewType) {
            R.layout.application_collapse_expand_row,
            R.layout.application_footer,
            R.layout.application_report_footer -> {
                false
            }
            else -> super.useContainerLayout(viewType)
        }
    }
}
