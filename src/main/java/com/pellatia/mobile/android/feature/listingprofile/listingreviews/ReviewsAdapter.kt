/*
 * Shows each review of a listing as a row with its date, title, text, a five-star rating, a
 * helpful count, buttons to mark helpful, flag or delete, and a nested list of responses when
 * comments exist. Rows read their review from the LiveData value at the bound position, so that
 * value must line up with the list given to the ListAdapter, which supplies the item count. Taps
 * on a row resolve the current review through adapterPosition and pass its key to the
 * OnReviewActionListener set by the host. The flagged and helpful key lists change rows only when
 * those rows are next bound, because the setters do not notify the adapter. The isMarkedHelpful
 * and isFlagged fields are shared by all rows: each bind or tap writes one of them and then calls
 * the holder method that reads it.
 */
package com.pellatia.mobile.android.feature.listingprofile.listingreviews

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pellatia.logger.LoggingUtility
import com.pellatia.mobile.android.R
import com.pellatia.shared.models.review.ReviewDetail
import com.pellatia.shared.utils.TimeUtils

/* Lists the reviews of a listing, with their property manager responses */
class ReviewsAdapter(
    val context: Context,
    private val viewLess: Boolean,
    private val recyclerList: LiveData<List<ReviewDetail>>,
) : ListAdapter<ReviewDetail, ReviewsAdapter.RecyclerItemHolder>(TaskDiffCallback()) {

    /**
     * Compared with the character count of the description TextView in showMore. For example, a
     * 151-character review shows the Read More button and a 150-character one does not.
     */
    private val READ_MORE_CHARS_LIMIT = 150

    private val TAG = "ReviewsAdapter"

    /**
     * Keys of reviews the user has already marked helpful. A null list counts as empty when rows
     * are bound.
     */
    private var mMarkedList: List<String>? = null
    private var mFlaggedList: List<String>? = null
    /**
     * Holds a value for one row at a time. Each write is followed at once by setMarkedHelpfulState
     * or setFlagedState, which read it.
     */
    private var isMarkedHelpful: Boolean = false
    private var isFlagged: Boolean = false
    /**
     * Maps a review key to the nested response list bound for it. The read-more toggle looks up
     * this map to show or hide the responses.
     */
    private var mRecyclerViewList = HashMap<String, RecyclerView?>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerItemHolder {
        val v =
            LayoutInflater.from(context).inflate(R.layout.review_listing_row, parent, false)
        return RecyclerItemHolder(v)
    }

    @SuppressLint("SimpleDateFormat")
    override fun onBindViewHolder(holder: RecyclerItemHolder, position: Int) {
        LoggingUtility.d("onBindViewHolder position = ", position.toString())

        // If the LiveData value is null, nothing is bound and the recycled row keeps whatever it
        // showed before.
        recyclerList.value?.let {
            val item = it[position]
            val formattedReviewDate =
                TimeUtils.getFormattedDateTime(item.submissionDate, "MMMM dd, yyyy")
            holder.mCreationDate.text = formattedReviewDate
            holder.mReviewTitle.text = item.title
            holder.mReviewDescription.text = item.text
            // Returns the row to its collapsed state, because the holder may be recycled from a
            // row that was expanded.
            holder.mReviewDescription.visibility = View.VISIBLE
            holder.mReviewDescription2.text = ""
            holder.mReviewDescription2.visibility = View.GONE

            holder.mReadMore.text = context.getText(R.string.button_read_more)
            holder.mReadMore.contentDescription =
                context.getText(R.string.button_read_more).toString() + " " + item.text
            // The button also reveals responses. So it is shown when the text is over the limit or
            // when comments is non-null, including an empty list.
            holder.mReadMore.visibility =
                (if (showMore(holder.mReviewDescription) || item.comments != null) View.VISIBLE else View.GONE)

            // A null rating lights no stars. A rating of 3 selects stars 1 to 3.
            val rating = item.rating ?: 0
            holder.mStar1.isSelected = rating >= 1
            holder.mStar2.isSelected = rating >= 2
            holder.mStar3.isSelected = rating >= 3
            holder.mStar4.isSelected = rating >= 4
            holder.mStar5.isSelected = rating >= 5

            // The author of the review gets the delete button instead of the helpful and flag
            // container.
            if (item.owner) {
                holder.mButtonContainer.visibility = View.GONE
                holder.mReviewDelete.visibility = View.VISIBLE
            } else {
                holder.mButtonContainer.visibility = View.VISIBLE
                holder.mReviewDelete.visibility = View.GONE
            }

            // Zero or negative counts hide the label. A count of 1 uses the singular string, and 2
            // or more use the plural one.
            if (item.positiveFeedbackCount <= 0) {
                holder.mHelpfulCount.visibility = View.GONE
            } else {
                if (item.positiveFeedbackCount == 1) {
                    holder.mHelpfulCount.text = String.format(
                        context.getString(R.string.details_lbl_write_review_found_helpful_by_one),
                        item.positiveFeedbackCount,
                    )
                } else {
                    holder.mHelpfulCount.text = String.format(
                        context.getString(R.string.details_lbl_write_review_found_helpful_by_many),
                        item.positiveFeedbackCount,
                    )
                }
                holder.mHelpfulCount.visibility = View.VISIBLE
            }

            // The key lists are looked up on every bind, so a list submitted earlier takes effect
            // here.
            isMarkedHelpful = item.key in (mMarkedList ?: emptyList())
            holder.setMarkedHelpfulState()

            isFlagged = item.key in (mFlaggedList ?: emptyList())
            holder.setFlagedState()

            // Hidden by default so a recycled row without comments does not keep the header of
            // another review.
            holder.mHasPMResponse.visibility = View.GONE
            holder.mManagerResponseView.visibility = View.GONE

            if (!item.comments.isNullOrEmpty()) {

                // The header shows the date of the last comment, parsed with the ISO-style pattern
                // and reformatted as a long date.
                val date = item.comments!![item.comments!!.size - 1].createdDate
                holder.mHasPMResponse.text =
                    String.format(
                        context.getString(R.string.review_property_manager_response),
                        TimeUtils.getFormattedDateTime(
                            date,
                            "yyyy-MM-dd'T'HH:mm:ss",
                            "MMMM dd, yyyy",
                        ),
                    )

                holder.mHasPMResponse.visibility = View.VISIBLE

                // The nested list is recorded so that readMoreOnClickListener can reveal it. It
                // stays hidden until the row is expanded.
                mRecyclerViewList[item.key] = holder.mManagerResponseView

                holder.mManagerResponseView.setHasFixedSize(false)
                holder.mManagerResponseView.layoutManager = LinearLayoutManager(context)
                // A new layout manager and a new adapter are created for each bind that has
                // comments.
                val adapter = ReviewResponseAdapter(context, item.comments!!)
                holder.mManagerResponseView.adapter = adapter
                adapter.submitList(item.comments)
            }
        }
    }

    /**
     * Click listeners are attached once when the holder is built. Each tap finds its review from
     * adapterPosition at the moment of the tap.
     */
    inner class RecyclerItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mReviewTitle: TextView = itemView.findViewById(R.id.reviewTitle)
        var mReviewDescription: TextView = itemView.findViewById(R.id.reviewDescription)
        var mReviewDescription2: TextView = itemView.findViewById(R.id.reviewDescription2)
        var mStar1: ImageView = itemView.findViewById(R.id.star1)
        var mStar2: ImageView = itemView.findViewById(R.id.star2)
        var mStar3: ImageView = itemView.findViewById(R.id.star3)
        var mStar4: ImageView = itemView.findViewById(R.id.star4)
        var mStar5: ImageView = itemView.findViewById(R.id.star5)
        var mCreationDate: TextView = itemView.findViewById(R.id.show_date)
        var mReviewDelete: Button = itemView.findViewById(R.id.buttonDeleteReview)
        var mHasPMResponse: TextView = itemView.findViewById(R.id.hasPropertyManager)
        var mReadMore: Button = itemView.findViewById(R.id.buttonReadMore)
        var mButtonContainer: LinearLayout = itemView.findViewById(R.id.buttonContainer)
        var mHelpfulReview: TextView = itemView.findViewById(R.id.reviewHelpfulText)
        var mHelpfulCount: TextView = itemView.findViewById(R.id.reviewHelpfulCount)
        var mReviewHelpful: ImageButton = itemView.findViewById(R.id.buttonHelpful)
        var mReviewFlagged: ImageButton = itemView.findViewById(R.id.buttonFlagged)
        var mReviewFlag: ImageButton = itemView.findViewById(R.id.buttonFlag)
        var mManagerResponseView: RecyclerView = itemView.findViewById(R.id.rv_comments)

        init {
            setOnClickListeners()
        }

        private fun setOnClickListeners() {
            mReviewHelpful.setOnClickListener {
                reviewHelpfulOnClickListener()
            }
            mReviewDelete.setOnClickListener {
                reviewDeleteOnClickListener()
            }
            mReviewFlag.setOnClickListener {
                reviewFlagedOnClickListener()
            }
            mReadMore.setOnClickListener {
                readMoreOnClickListener(it)
            }
        }

        /**
         * The expanded or collapsed state is read from the visibility of the first description.
         * Expanding moves the full text into the second view, shows the responses, hides the
         * header and switches the label to Read Less. Collapsing reverses each step.
         */
        private fun readMoreOnClickListener(v: View) {
            recyclerList.value?.let {
                // NO_POSITION means the holder is no longer tied to an adapter item, so the tap is
                // ignored.
                if (adapterPosition == RecyclerView.NO_POSITION) return@let
                val item = it[adapterPosition]
                val managerResponseView = mRecyclerViewList[item.key]

                if (mReviewDescription.visibility == View.VISIBLE) {
                    mReviewDescription.visibility = View.GONE
                    mReviewDescription.text = ""

                    mReviewDescription2.text = item.text
                    mReviewDescription2.visibility = View.VISIBLE

                    if (item.comments != null && item.comments!!.size > 0 && managerResponseView != null) {
                        managerResponseView?.visibility = View.VISIBLE
                    }
                    mHasPMResponse.visibility = View.GONE

                    mReadMore.text = context.getText(R.string.button_read_less)
                    mReadMore.contentDescription =
                        context.getText(R.string.button_read_less).toString() + " " + item.text
                } else {
                    mReviewDescription.visibility = View.VISIBLE
                    mReviewDescription.text = item.text

                    mReviewDescription2.text = ""
                    mReviewDescription2.visibility = View.GONE

                    if (!item.comments.isNullOrEmpty()) {
                        // On collapse the header returns only if the last comment has a date.
                        // Binding shows the header without this check.
                        if (item.comments!![item.comments!!.size - 1].createdDate != null) {
                            mHasPMResponse.visibility = View.VISIBLE
                        }
                    }

                    if (managerResponseView != null) {
                        managerResponseView?.visibility = View.GONE
                    }

                    mReadMore.text = context.getText(R.string.button_read_more)
                    mReadMore.contentDescription =
                        context.getText(R.string.button_read_more).toString() + " " + item.text
                }
            }
        }

        /**
         * Only the key is passed on. Removing the review and refreshing the list are left to the
         * listener.
         */
        private fun reviewDeleteOnClickListener() {
            recyclerList.value?.let {
                if (it.size > 0 && adapterPosition != RecyclerView.NO_POSITION) {
                    if (mReviewActionListener != null) {
                        val item = it[adapterPosition]
                        mReviewActionListener?.onReviewDeleteSelected(item.key)
                    }
                }
            }
        }

        private fun reviewFlagedOnClickListener() {
            // The UI switches to flagged before the listener is called, and stays flagged even
            // when no listener is set. mFlaggedList is not changed, so a later bind restores the
            // flag button unless the host submits a list containing this key.
            isFlagged = true
            setFlagedState()
            recyclerList.value?.let {
                if (mReviewActionListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                    val item = it[adapterPosition]
                    mReviewActionListener?.onFlagReview(item.key)
                }
            }
        }

        private fun reviewHelpfulOnClickListener() {
            // Like flagging, the thank-you text shows right away. A later bind undoes it unless
            // the key appears in a newly submitted marked list.
            isMarkedHelpful = true
            setMarkedHelpfulState()
            recyclerList.value?.let {
                if (adapterPosition == RecyclerView.NO_POSITION) return@let
                val item = it[adapterPosition]
                // A review with an empty key updates the UI but is not passed to the listener.
                if (item.key.isNotEmpty()) {
                    if (mReviewActionListener != null) {
                        mReviewActionListener?.onMarkReviewHelpful(item.key)
                    }
                }
            }
        }

        /**
         * When flagged, the flag button is disabled and swapped for the flagged icon, so it cannot
         * be tapped again.
         */
        fun setFlagedState() {
            if (isFlagged == true) {
                mReviewFlag.isEnabled = false
                mReviewFlag.visibility = View.GONE
                mReviewFlagged.visibility = View.VISIBLE
            } else {
                mReviewFlag.isEnabled = true
                mReviewFlag.visibility = View.VISIBLE
                mReviewFlagged.visibility = View.GONE
            }
        }

        /**
         * When marked, the helpful button is hidden and the prompt becomes a thank-you message.
         */
        fun setMarkedHelpfulState() {
            if (isMarkedHelpful == true) {
                mReviewHelpful.visibility = View.GONE
                mHelpfulReview.setText(context.getString(R.string.reviews_thank_you_for_feedback))
            } else {
                mReviewHelpful.visibility = View.VISIBLE
                mHelpfulReview.setText(context.getString(R.string.review_helpfulness_default_text))
            }
        }
    }

    /**
     * Items match by key. Contents are compared only by title, plus comment count when both lists
     * are non-null. So a change to text, rating or helpful count alone does not cause a rebind
     * through diffing. For example, the same title with comments going from 2 to 3 does cause a
     * rebind.
     */
    class TaskDiffCallback : DiffUtil.ItemCallback<ReviewDetail>() {
        override fun areItemsTheSame(oldItem: ReviewDetail, newItem: ReviewDetail): Boolean =
            oldItem.key == newItem.key

        override fun areContentsTheSame(oldItem: ReviewDetail, newItem: ReviewDetail): Boolean {
            return if (oldItem.comments != null && newItem.comments != null) {
                val oldItemCommentSize = oldItem.comments!!.size
                val newItemCommentSize = newItem.comments!!.size
                oldItem.title == newItem.title &&
                    oldItemCommentSize == newItemCommentSize
            } else {
                oldItem.title == newItem.title
            }
        }
    }

    interface OnReviewActionListener {
        fun onReviewDeleteSelected(reviewKey: String)
        fun onFlagReview(reviewKey: String)
        fun onMarkReviewHelpful(reviewKey: String)
    }

    /**
     * Until a listener is set, delete, flag and helpful taps reach no one.
     */
    private var mReviewActionListener: OnReviewActionListener? = null

    fun setOnReviewActionListener(onReviewActionListener: OnReviewActionListener) {
        mReviewActionListener = onReviewActionListener
    }

    private fun showMore(tv: TextView): Boolean {
        return tv.length() > READ_MORE_CHARS_LIMIT
    }

    /**
     * No notify call is made here, so rows already on screen keep their state until they are bound
     * again.
     */
    fun submitFlaggedList(flaggedList: List<String>?) {
        mFlaggedList = flaggedList
    }

    fun submitMarkedList(markedList: List<String>?) {
        mMarkedList = markedList
    }
}
