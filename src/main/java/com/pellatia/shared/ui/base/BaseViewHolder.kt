package com.pellatia.shared.ui.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 *  BaseViewHolder for RecyclerView item holders.
 */
abstract class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * A method that binds item data on its view inside the ViewHolder.
     */
    open fun bind(item: T) {}
}
