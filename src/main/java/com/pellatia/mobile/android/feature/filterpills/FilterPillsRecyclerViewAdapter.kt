/*
 * Binds one pill button per entry of filterButtons, taking each button's text and tag by position
 * from the filterButtonLabels and filterButtonIds lists in FilterPillsFragment's companion, so
 * those lists must be at least as long. Styling reads filterButtonState by tag to choose the
 * enabled or disabled look. A pill whose tag equals openedFragmentId is left untouched. The pill
 * whose tag matches the all-filters title string shows a tinted icon and no text. Taps on a row's
 * layout go to the registered ItemClickListener with the holder's adapter position.
 */
package com.pellatia.mobile.android.feature.filterpills

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.feature.filterpills.FilterPillsFragment.Companion.filterButtonIds
import com.pellatia.mobile.android.feature.filterpills.FilterPillsFragment.Companion.filterButtonLabels
import com.pellatia.mobile.android.feature.filterpills.FilterPillsFragment.Companion.filterButtonState

class FilterPillsRecyclerViewAdapter(context: Context?, private val filterButtons: List<String>) : RecyclerView.Adapter<FilterPillsRecyclerViewAdapter.ViewHolder>() {
    private val mInflater: LayoutInflater = LayoutInflater.from(context)
    private var mClickListener: ItemClickListener? = null
    /**
     * The empty default matches no pill unless a tag is itself empty.
     */
    var openedFragmentId: String? = ""

    // inflates the row layout from xml when needed
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = mInflater.inflate(R.layout.filter_pills_recyclerview_item, parent, false)
        return ViewHolder(view)
    }

    // binds the data to the button in each row
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The guard skips binding for a negative position.
        if (position >= 0) {
            holder.button.text = filterButtonLabels[position]
            holder.button.tag = filterButtonIds[position]
            updateButtonState(holder)
        }
    }

    private fun updateButtonState(holder: ViewHolder) {
        val buttonTag =  holder.button.tag.toString()
        // The pill of the currently opened filter keeps its present styling and is not restyled
        // here.
        if (openedFragmentId == buttonTag) {
            return
        }
        // A missing or false state gives the disabled look.
        if (filterButtonState[buttonTag] == true) {
            holder.button.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.white))
            holder.button.background = ContextCompat.getDrawable(holder.itemView.context, R.drawable.filter_pills_enabled_button)
        } else {
            holder.button.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.filter_pills_selected_color))
            holder.button.background = ContextCompat.getDrawable(holder.itemView.context, R.drawable.filter_pills_disabled_button)
        }
        // Recycled holders may carry the all-filters icon, blank text and small padding from
        // another row, so the icon and padding are reset before the special case is checked.
        holder.button.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        // setPadding takes pixels, not dp.
        holder.button.setPadding(24, 6, 24, 6)
        holder.button.gravity = Gravity.CENTER

        // The comparison is against the localized string resource, so tag and title must come from
        // the same string.
        if (buttonTag == holder.itemView.context.getString(R.string.filter_title_all_filters)) {
            val drawable = ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_all_filters)
            // If the drawable cannot be loaded, the pill keeps its text label and normal padding.
            if (drawable != null) {
                DrawableCompat.setTint(drawable, ContextCompat.getColor(holder.itemView.context, R.color.filter_pills_selected_color))
                holder.button.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                holder.button.text = ""
                holder.button.setPadding(8, 3, 8, 3)
                holder.button.gravity = Gravity.CENTER
            }
        }
    }

    override fun getItemCount(): Int {
        return filterButtons.size
    }

    // stores and recycles views as they are scrolled off screen
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var button: Button = itemView.findViewById(R.id.filter_menu_button)
        private var llFilterPill: LinearLayout = itemView.findViewById(R.id.ll_filter_pill)

        init {
            // adapterPosition can be NO_POSITION (-1) for a holder no longer bound, and the
            // listener receives it unchanged.
            llFilterPill.setOnClickListener(View.OnClickListener { mClickListener?.onItemClick(it, adapterPosition) })
        }
    }

    // allows clicks events to be caught
    fun setClickListener(itemClickListener: ItemClickListener?) {
        mClickListener = itemClickListener
    }

    // receives pill click events
    interface ItemClickListener {
        fun onItemClick(view: View?, position: Int)
    }

    /**
     * Indexes filterButtons directly, so an id outside its range throws.
     */
    fun getItem(id: Int): String {
        return filterButtons[id]
    }
}
