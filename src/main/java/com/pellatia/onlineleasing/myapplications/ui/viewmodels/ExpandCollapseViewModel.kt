/*
 * A toggle row that flips between collapsed and expanded on each click and reports the new state
 * through Callback; it has no list of its own, so getAdapter and getRecycler return null.
 */
package com.pellatia.onlineleasing.myapplications.ui.viewmodels

import android.view.View
import androidx.databinding.Bindable
import androidx.recyclerview.widget.RecyclerView
import com.pellatia.R
import com.pellatia.databinding.ApplicationCollapseExpandRowBinding

class ExpandCollapseViewModel(
    val callback: Callback,
) :
    BaseViewApplicationViewModel<ApplicationCollapseExpandRowBinding>(hasRecycler = false) {


    /**
     * Starts collapsed; onClick flips it before calling the callback, so the first click passes
     * false.
     */
    private var isCollapsed = true
    override fun getAdapter(): Nothing? = null
    override fun getRecycler(binding: ApplicationCollapseExpandRowBinding): RecyclerView? {
        return null
    }

    override fun onBind(binding: ApplicationCollapseExpandRowBinding) {
        super.onBind(binding)
        binding.viewModel = this

    }

    private fun updateState() {
        isCollapsed = !isCollapsed
    }

    /**
     * The label is derived from the current state rather than stored.
     */
    @get:Bindable
    val buttonTitle
        get() = when (isCollapsed) {
            true -> "View Full Report"
            else -> "Hide Full Report"
        }

    override fun getLayoutId(): Int = R.layout.application_collapse_expand_row

    fun onClick(view: View) {
        updateState()
        callback.onClick(isCollapsed)
    }

    interface Callback {
        fun onClick(isCollapsed: Boolean)
    }
}
