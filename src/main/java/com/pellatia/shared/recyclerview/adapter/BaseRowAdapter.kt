package com.pellatia.shared.recyclerview.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pellatia.shared.ui.base.BaseViewHolder

/**
 * A list adapter over rows of type T: subclasses make the holder for a view type, the adapter binds
 * each row with BaseViewHolder.bind. updateData swaps the rows and redraws the list.
 */
abstract class BaseRowAdapter<VH : BaseViewHolder<T>, T>(data: List<T>) : RecyclerView.Adapter<VH>() {

    protected var data: List<T> = data
        private set

    abstract fun getViewHolder(parent: ViewGroup?, viewType: Int): VH

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH = getViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(data[position])
    }

    override fun getItemCount(): Int = data.size

    fun getItem(position: Int): T = data[position]

    fun updateData(newData: List<T>) {
        data = newData
        notifyDataSetChanged()
    }
}
