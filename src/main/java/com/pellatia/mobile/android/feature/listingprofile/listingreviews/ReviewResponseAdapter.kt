/*
 * Shows review responses in a RecyclerView, each row with a bold 12sp heading that carries the
 * response date, followed by the response text. The row count comes from the list given to
 * submitList. onBindViewHolder, however, reads each row from the recyclerList passed to the
 * constructor, so both lists must hold the same items in the same order.
 */
package com.pellatia.mobile.android.feature.listingprofile.listingreviews

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pellatia.mobile.android.R
import com.pellatia.shared.models.review.ReviewComment
import com.pellatia.shared.utils.TimeUtils

class ReviewResponseAdapter(val context: Context, private val recyclerList: List<ReviewComment>) :
  ListAdapter<ReviewComment, ReviewResponseAdapter.RecyclerItemHolder>(TaskDiffCallback()) {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerItemHolder {
    val listItem = LayoutInflater.from(context)
      .inflate(R.layout.review_response, parent, false)
    return RecyclerItemHolder(listItem)
  }

  override fun onBindViewHolder(holder: RecyclerItemHolder, position: Int) {
    val listItemData = recyclerList[position]
    holder.mTitle.setTextSize(12F)
    holder.mTitle.setTypeface(null, Typeface.BOLD)
    // Parses createdDate with the pattern yyyy-MM-dd'T'HH:mm:ss and formats it as the full month
    // name, a two-digit day and the year.
    val dateFormattedFromApi = TimeUtils.getFormattedDateTime(listItemData.createdDate, "yyyy-MM-dd'T'HH:mm:ss", "MMMM dd, yyyy")

    // When there is no title, the heading names the listing from ReviewsBindingViewModel instead.
    if (null != listItemData.title) {
      holder.mTitle.setText(String.format("%s - %s", listItemData.title, dateFormattedFromApi))
    } else {
      holder.mTitle.setText(
        String.format(
          "Property Manager at %s responded to this review: %s",
          ReviewsBindingViewModel.getLisitngName(), dateFormattedFromApi
        )
      )
    }
    holder.mComment.setText(listItemData.text)
  }

  inner class RecyclerItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var mTitle: TextView = itemView.findViewById(R.id.comment_title)
    var mComment: TextView = itemView.findViewById(R.id.comment)
  }

  class TaskDiffCallback : DiffUtil.ItemCallback<ReviewComment>() {
    override fun areItemsTheSame(
      oldItem: ReviewComment,
      newItem: ReviewComment
    ): Boolean {
      // Items count as the same when their title, date and text all match.
      return oldItem.title == newItem.title &&
        oldItem.createdDate == newItem.createdDate &&
        oldItem.text == newItem.text
    }

    /**
     * Always true, so any pair matched by areItemsTheSame is treated as unchanged and not
     * re-bound.
     */
    override fun areContentsTheSame(
      oldItem: ReviewComment,
      newItem: ReviewComment
    ): Boolean {
      return true
    }
  }
}
