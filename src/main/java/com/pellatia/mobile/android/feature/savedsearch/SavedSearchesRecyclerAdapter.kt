/*
 * Shows a list of saved search names, each with a delete icon, capping the list at two rows while
 * limitViewSize is on. The host adds, clears and removes summaries through methods that lock on
 * the adapter, change dataItems and then post the matching RecyclerView notification. Each row's
 * holder turns taps on the name or the icon into onItemClick or onItemDelete with the row's
 * adapter position. The host must map that position back into dataItems itself.
 */
package com.pellatia.mobile.android.feature.savedsearch

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.pellatia.mobile.android.ApartmentsApp
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.models.search.save.SavedSearchSummary

class SavedSearchesRecyclerAdapter(var dataItems: ArrayList<SavedSearchSummary>) :
    RecyclerView.Adapter<SavedSearchesRecyclerAdapter.RecyclerItemHolder>() {

    /**
     * The only receiver of row taps. It stays null until setOnItemClickListener is called, and
     * taps before then do nothing.
     */
    private var listener: OnItemClickListener? = null
    private val limit = 2

    /**
     * Can be changed to false to bypass limited size
     */
    var limitViewSize = true

    /**
     * The two-argument getDrawable(id, theme) needs API 21, hence the annotation. The content
     * description gives screen readers a per-row label such as "Delete Home".
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onBindViewHolder(holder: RecyclerItemHolder, position: Int) {
        val item = dataItems[position]
        holder.tvSavedSearchName.text = item.name
        holder.ivDeleteSavedSearch.setImageDrawable(
                holder.itemView.resources.getDrawable(R.drawable.ic_close_svg_black, null))
        holder.ivDeleteSavedSearch.contentDescription = "Delete " + item.name
        holder.ivDeleteSavedSearch.visibility = View.VISIBLE
    }

    override fun onCreateViewHolder (parent: ViewGroup, viewType: Int): RecyclerItemHolder {
        // Inflates with the application context rather than parent.context. attachToRoot is false
        // because the RecyclerView attaches the row itself.
        val view = LayoutInflater.from(ApartmentsApp.context)
                .inflate(R.layout.item_saved_search, parent, false)
        return RecyclerItemHolder(view)
    }

    fun addAll(items: Collection<SavedSearchSummary>) {
        synchronized(this) {
            dataItems.addAll(items)
            // The range starts at the old size. For example, with 3 items and 2 added, it notifies
            // positions 3 and 4.
            notifyItemRangeInserted(dataItems.size - items.size, items.size)
        }
    }

    fun clear() {
       synchronized(this) {
           dataItems.clear()
           notifyDataSetChanged()
       }
    }

    override fun getItemCount(): Int {
        // Shows the real count for 0 or 1 items. With 2 or more items and the cap on, it reports
        // limit, so 5 saved searches show as 2 rows.
        return if (dataItems.size > 1 && limitViewSize) {
            limit
        } else {
            dataItems.size
        }
    }

    fun getItemPosition(item: SavedSearchSummary): Int {
        // Compares with equals and returns -1 when the item is absent.
        return dataItems.indexOf(item)
    }

    fun remove(item: SavedSearchSummary) {
        synchronized(this) {
            // Read the index and shown count before removing. Afterwards indexOf cannot find the
            // item and returns -1. A capped count can stay the same, so then the whole list is
            // refreshed.
            val index = getItemPosition(item)
            val oldCount = itemCount
            dataItems.remove(item)
            // Example: with 2 items, removing index 1 shrinks the count from 2 to 1, so
            // notifyItemRemoved(1) is posted. With 5 items the count stays capped at 2, so the
            // whole list is refreshed.
            if (index in 0 until oldCount && itemCount < oldCount) notifyItemRemoved(index) else notifyDataSetChanged()
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    inner class RecyclerItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var tvSavedSearchName: TextView = itemView.findViewById(R.id.tv_saved_search_name)
        var ivDeleteSavedSearch: ImageView = itemView.findViewById(R.id.iv_delete_saved_search)

        init {
            tvSavedSearchName.setOnClickListener {
                listener?.let { itemClickListener ->
                    adapterPosition.takeIf { it != DiffUtil.DiffResult.NO_POSITION }
                            ?.let {
                                itemClickListener.onItemClick(adapterPosition)
                            }
                }
            }

            ivDeleteSavedSearch.setOnClickListener {
                listener?.let { itemClickListener ->
                    adapterPosition.takeIf { it != DiffUtil.DiffResult.NO_POSITION }
                            ?.let {
                                itemClickListener.onItemDelete(adapterPosition)
                            }
                }
            }
        }
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
        fun onItemDelete(position: Int)
    }
}
