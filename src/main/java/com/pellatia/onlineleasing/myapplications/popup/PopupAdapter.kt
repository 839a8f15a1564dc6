/*
 * Shows popup titles in a RecyclerView: each row is inflated from menu_popup_item and bound to a
 * PopupDataItemViewModel wrapping that position's PopupDataModel. A tap on the row's title area
 * passes that title to the listener.
 */
package com.pellatia.onlineleasing.myapplications.popup

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.pellatia.R
import com.pellatia.databinding.MenuPopupItemBinding

class PopupAdapter(private val data: List<PopupDataModel>, private val listener: OnPopUpItemClickListener) : RecyclerView.Adapter<PopupAdapter.DataViewHolder>() {

    override fun onBindViewHolder(holder: DataViewHolder, position: Int) {
        val dataModel = data[position]
        // A fresh view model is built on every bind, so a recycled row shows data[position] as it
        // is at bind time.
        val viewModel = PopupDataItemViewModel(dataModel)
        holder.setViewModel(viewModel, listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.menu_popup_item, parent, false)
        return DataViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class DataViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * menu_popup_item must be a data-binding layout that generates MenuPopupItemBinding, or
         * the assertion or cast fails.
         */
        var binding: MenuPopupItemBinding = DataBindingUtil.bind<ViewDataBinding>(itemView)!! as MenuPopupItemBinding

        fun setViewModel(viewModel:PopupDataItemViewModel, listener: OnPopUpItemClickListener) {
            binding.viewModel = viewModel
            binding.clItemTitle.setOnClickListener {
                // Only the title string is reported, so the listener cannot tell apart two items
                // with the same title.
                listener.onPopupItemClick(viewModel.popupTitle)
            }
        }
    }

    interface OnPopUpItemClickListener {
        fun onPopupItemClick(popupItem: String)
    }
}
