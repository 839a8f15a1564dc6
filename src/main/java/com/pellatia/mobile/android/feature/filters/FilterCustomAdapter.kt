/*
 * Shows one styled button per title in a RecyclerView and reports clicks to an optional listener.
 * Selection is read at bind time from a parallel list, so both lists share indexes and
 * selectedTypeArray must be at least as long as buttonTitles. The adapter never changes selection
 * itself. Colors only change after the owner changes that list and notifies the adapter.
 */
package com.pellatia.mobile.android.feature.filters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.pellatia.mobile.android.R

class FilterCustomAdapter(
    private val buttonTitles: List<String>,
    private val selectedTypeArray: List<Boolean>
) : RecyclerView.Adapter<FilterCustomAdapter.ViewHolder>() {
    private var clickListener: ItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.filter_styles_recyclerview_item, parent, false)
        return ViewHolder(view)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val buttonTitle = buttonTitles[position]
        holder.button.text = buttonTitle
        updateButtonState(holder, position)
    }

    private fun updateButtonState(holder: ViewHolder, position: Int) {
        // True gives white text on the enabled background, and false gives the selected-color text
        // on the disabled background. Both branches set both properties, so a recycled holder
        // never keeps the previous row's look.
        if (selectedTypeArray[position]) {
            holder.button.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.white))
            holder.button.background =
                ContextCompat.getDrawable(holder.itemView.context, R.drawable.filter_pills_small_enabled_button)
        } else {
            holder.button.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.filter_pills_selected_color
                )
            )
            holder.button.background =
                ContextCompat.getDrawable(holder.itemView.context, R.drawable.filter_pills_small_disabled_button)
        }
    }


    /**
     * The count follows the titles only. A shorter selection list makes onBindViewHolder throw
     * IndexOutOfBoundsException for the extra rows.
     */
    override fun getItemCount(): Int {
        return buttonTitles.size
    }

    fun setClickListener(itemClickListener: ItemClickListener?) {
        clickListener = itemClickListener
    }


    interface ItemClickListener {
        fun onItemClick(view: View?, position: Int)
    }

    /**
     * Inner so a click reads the adapter's current clickListener. A listener set after binding
     * still takes effect, and a null one makes clicks do nothing.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        val button: Button = view.findViewById(R.id.filter_menu_button)

        init {
            // The listener sits on the whole item view, but onClick passes the button, not the
            // tapped view, to the listener.
            view.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // adapterPosition can be RecyclerView.NO_POSITION (-1) while an item removal is
            // pending, and that value is passed on unchanged.
            clickListener?.onItemClick(button, adapterPosition)
        }

    }
}
