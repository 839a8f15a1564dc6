/*
 * Shows a list of string pairs, one per row, and passes the list to BaseRowAdapter. Each row is a
 * QuestionsViewHolder inflated from the questions_row layout.
 */
package com.pellatia.onlineleasing.myapplications.ui.viewmodels.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.pellatia.R
import com.pellatia.databinding.QuestionsRowBinding
import com.pellatia.onlineleasing.myapplications.ui.viewmodels.viewholders.QuestionsViewHolder
import com.pellatia.shared.recyclerview.adapter.BaseRowAdapter

class QuestionsRowAdapter(data: List<Pair<String, String>>)
    : BaseRowAdapter<QuestionsViewHolder, Pair<String, String>>(data) {

    /**
     * Every view type gets the same layout, and a null parent makes the !! throw.
     */
    override fun getViewHolder(parent: ViewGroup?, viewType: Int): QuestionsViewHolder {
        return QuestionsViewHolder(
            DataBindingUtil.inflate<QuestionsRowBinding>(
                LayoutInflater.from(parent!!.context),
                R.layout.questions_row,
                parent,
                false
            )
        )
    }
}
