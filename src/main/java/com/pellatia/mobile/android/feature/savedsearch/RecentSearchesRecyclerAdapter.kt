/*
 * Shows recent-search titles, each with a clock icon, and reports taps to a single listener by
 * adapter position. The shown count is capped, so dataItems can hold more entries than are
 * displayed. addAll, clear and remove change dataItems under the adapter's own lock and then
 * notify the RecyclerView.
 */
package com.pellatia.mobile.android.feature.savedsearch

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.RecyclerView
import com.pellatia.mobile.android.ApartmentsApp
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.ui.searchview.SearchResult

/**
 * dataItems is used directly, so a caller that still holds the list sees every change made here.
 */
class RecentSearchesRecyclerAdapter(var dataItems: ArrayList<SearchResult>) : RecyclerView.Adapter<RecentSearchesRecyclerAdapter.RecyclerItemHolder>() {

    private var listener: OnItemClickListener? = null
    private val minLimit = 2
    private val maxLimit = 5
    /**
     * Starts true, so a new adapter shows at most two rows until a caller sets it to false.
     */
    var limitViewSize: Boolean = true

    interface OnItemClickListener {
        fun onItemClick(position: Int)
        fun onItemDelete(position: Int)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onBindViewHolder(holder: RecyclerItemHolder, position: Int) {
        val searchItem = dataItems[position]
        holder.tvRecentSearchName.text = searchItem.title

        this.let {
            val drawableGrey = holder.itemView.resources.getDrawable(R.drawable.clock_icon, null)
            holder.ivRecentSearchClock.setImageDrawable(drawableGrey)
        }
        // Screen readers announce the clock area as a select action for this title.
        holder.flRecentSearchClock.contentDescription = "Select " + searchItem.title
        holder.flRecentSearchClock.visibility = View.VISIBLE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerItemHolder {
        val view = LayoutInflater.from(ApartmentsApp.getContext()).inflate(R.layout.item_recent_search, parent, false)
        return RecyclerItemHolder(view)
    }

    /**
     * The inserted range begins at the old size: with 3 entries and 2 added, the new rows are
     * positions 3 and 4.
     */
    fun addAll(items: Collection<SearchResult>) {
        synchronized(this) {
            this.dataItems.addAll(items)
            notifyItemRangeInserted(dataItems.size - items.size, items.size)
        }
    }

    fun clear() {
        synchronized(this) {
            dataItems.clear()
            notifyDataSetChanged()
        }
    }

    /**
     * The short cap applies only from two entries up, so a single entry shows as 1 either way.
     * With 7 entries the count is 2 while limited and 5 otherwise; with 4 entries it is 2 or 4.
     */
    override fun getItemCount(): Int {
        if (dataItems.size > 1 && limitViewSize) {
            return minLimit
        }
        if (dataItems.size > 5) {
            return maxLimit
        }
        return dataItems.size
    }

    /**
     * Matches by equals and returns -1 for an item that is not in the list.
     */
    fun getItemPosition(item: SearchResult): Int {
        return dataItems.indexOf(item)
    }

    // don't forget to sync
    fun remove(item: SearchResult) {
        synchronized(this) {
            // The position and shown count are read before removing. Afterwards indexOf would
            // return -1. A capped count can stay the same, so then the whole list is refreshed.
            val position = getItemPosition(item)
            val oldCount = itemCount
            dataItems.remove(item)
            if (position in 0 until oldCount && itemCount < oldCount) notifyItemRemoved(position) else notifyDataSetChanged()
        }
    }

    fun setOnItemClickListener(clickListener: OnItemClickListener) {
        this.listener = clickListener
    }

    inner class RecyclerItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var tvRecentSearchName: TextView
        var flRecentSearchClock: FrameLayout
        var ivRecentSearchClock: ImageView

        init {
            tvRecentSearchName = itemView.findViewById(R.id.tv_recent_search_name)
            flRecentSearchClock= itemView.findViewById(R.id.fl_recent_search_clock)
            ivRecentSearchClock= itemView.findViewById(R.id.iv_recent_search_clock)

            tvRecentSearchName.setOnClickListener {
                onClickListener()
            }
            flRecentSearchClock.setOnClickListener {
                onClickListener()
            }
        }

        /**
         * adapterPosition is NO_POSITION when the holder has no bound position, for example during
         * a pending layout or after removal, and such taps are ignored. With no listener set, taps
         * do nothing.
         */
        private fun onClickListener() {
            if (listener != null) {
                val pos = adapterPosition
                if (pos != RecyclerView.NO_POSITION) {
                    listener!!.onItemClick(pos)
                }
            }
        }
    }
}
