/*
 * Shows rows that each pair a string with a RowType. Each row is an ApplicationRowViewHolder
 * inflated from the view_application_basic_row layout. The adapter hands its optional callback to
 * every holder it creates.
 */
package com.pellatia.onlineleasing.myapplications.ui.viewmodels.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.pellatia.R
import com.pellatia.databinding.ViewApplicationBasicRowBinding
import com.pellatia.onlineleasing.myapplications.models.rowtype.RowType
import com.pellatia.onlineleasing.myapplications.ui.viewmodels.viewholders.ApplicationRowViewHolder
import com.pellatia.shared.recyclerview.adapter.BaseRowAdapter

class ViewApplicationRowAdapter(data: List<Pair<String, RowType>>,
                                val callback: ApplicationRowViewHolder.Callback? = null)
    : BaseRowAdapter<ApplicationRowViewHolder, Pair<String, RowType>>(data) {

    /**
     * The same callback instance goes to each holder and is null by default. Every view type uses
     * one layout, and a null parent makes the !! throw.
     */
    override fun getViewHolder(parent: ViewGroup?, viewType: Int): ApplicationRowViewHolder {
        return ApplicationRowViewHolder(
            DataBindingUtil.inflate<ViewApplicationBasicRowBinding>(
                LayoutInflater.from(parent!!.context),
                R.layout.view_application_basic_row,
                parent,
                false
            ),
            callback,
        )
    }
}
