/*
 * Drives the reviews section of a listing profile screen, reading review data from the
 * ListingReviewsViewModel of the hosting ListingProfileFragment. onBind wires the views, the sort
 * spinner and a LiveData observer, then hands each review list to loadList. loadList sets counts
 * and visibility, gives the ReviewsAdapter at most six reviews and calls updateRatingBox, whose
 * score getRating derives from the shared starRating field. The adapter reports flag, helpful and
 * delete actions back through OnReviewActionListener, and a delete shows a progress dialog that
 * the next loadList closes. onBind must run before loadList, updateRatingBox or
 * setSpinnerSelection, because they use the lateinit views it assigns.
 */
package com.pellatia.mobile.android.feature.listingprofile.listingreviews

import android.graphics.Typeface
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pellatia.logger.LoggingUtility
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.databinding.ReviewsListingProfileRowBinding
import com.pellatia.mobile.android.feature.listingprofile.ListingProfileFragment
import com.pellatia.mobile.android.feature.listingprofile.listingreviews.helper.NoSpaceAfterLastDividerItemDecoration
import com.pellatia.mobile.android.feature.listingprofile.listingreviews.helper.InfoFragment
import com.pellatia.mobile.android.feature.listingprofile.listingreviews.helper.ShowProgressFragment
import com.pellatia.mobile.android.models.review.ReviewSetHelpfulnessRequest
import com.pellatia.mobile.android.viewmodels.listingprofile.ListingReviewsViewModel
import com.pellatia.repository.includes.IResponse
import com.pellatia.repository.utils.CostarLocale
import com.pellatia.shared.models.review.ReviewDetail
import com.pellatia.shared.ui.fragments.BaseFragment
import com.pellatia.shared.utils.DialogUtils
import com.pellatia.shared.viewmodel.BindingViewModel

/**
 * Takes the host fragment, the listing name and key, an optional preset rating and a Presenter for
 * callbacks. When mRating is exactly 0f, loadList may replace the displayed score with a single
 * review's rating.
 */
class ReviewsBindingViewModel(
    val fragment: BaseFragment?,
    private val listingName: String,
    val listingKey: String,
    private val mRating: Float?,
    val callback: Presenter
) :
    BindingViewModel<ReviewsListingProfileRowBinding>(), ReviewsAdapter.OnReviewActionListener {

    /**
     * Calls go out from the write-review button, the view-more button and a successful server
     * delete, in that order of the methods below.
     */
    interface Presenter {

        /**
         * Callback method when user selects the write review option.
         *
         */
        fun onWriteReviewSelected()

        /**
         * Callback method when user selects to see more reviews.
         */
        fun onMoreReviewsSelected()

        /**
         * Callback when a review has been deleted.
         */
        fun onReviewDeleted()

    }

    companion object {
        /**
         * Shared by all instances and overwritten by each constructor, so it holds the name passed
         * to the latest instance, and "" before any instance exists.
         */
        private var sListingName: String = ""

        /**
         * Returns the listing name of the most recently created instance.
         *
         * @return String
         */
        fun getLisitngName(): String {
            return sListingName
        }
    }

    private lateinit var listingReviewsViewModel: ListingReviewsViewModel
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mRecyclerVAdapter: ReviewsAdapter
    private lateinit var listingStatsRating: RatingBar
    private lateinit var averageRatingDisplay: TextView
    private lateinit var numberOfReviewsDisplay: TextView
    private lateinit var noReviewStars: ImageView

    private lateinit var mRatingDescription: TextView
    private lateinit var mRatingOutOf: TextView
    private lateinit var mRatingNumber: TextView
    private lateinit var mRatingBorder: LinearLayout
    private lateinit var mNotYetRatedEs: ImageView
    private lateinit var mNotYetRated: ImageView
    private lateinit var mReviewCount: TextView

    private lateinit var btnWriteReview: Button
    private lateinit var viewMoreButton: Button
    private lateinit var spinnerSortType: Spinner

    /**
     * Assigned only in deleteReviewFromServer, and closed only where deleteInProgress is true, so
     * close is never reached before the dialog exists.
     */
    lateinit var progressWindow: ShowProgressFragment
    /**
     * Set when a delete starts and cleared when its progress dialog closes, either on a delete
     * error or on the next loadList.
     */
    var deleteInProgress = false

    private lateinit var llSort: LinearLayout

    /**
     * Score shown in the rating box. It starts as mRating, may be rewritten by loadList, and is
     * read only through getRating.
     */
    var starRating: Float? = mRating

    init {
        sListingName = listingName

        // The cast requires any non-null fragment to be a ListingProfileFragment, or a
        // ClassCastException is thrown. If the fragment is null or has no model, the lateinit
        // field stays unassigned, and onBind needs it assigned.
        if (fragment != null) {
            if ((fragment as ListingProfileFragment).listingReviewsViewModel != null) {
                listingReviewsViewModel = fragment.listingReviewsViewModel
            }
        }
    }

    /**
     * A null binding does nothing. The fragment's context is force-unwrapped several times below,
     * so binding needs a fragment that is attached.
     */
    override fun onBind(binding: ReviewsListingProfileRowBinding?) {
        binding?.let {

            mRecyclerView = it.recyclerView
            mRecyclerView.setHasFixedSize(false)
            // list aligned vertically by default
            mRecyclerView.layoutManager = LinearLayoutManager(fragment?.context)
            // divider line
            val dividerItemDecoration = NoSpaceAfterLastDividerItemDecoration(
                mRecyclerView.context,
                DividerItemDecoration.VERTICAL
            )

            // Swaps the decoration's divider for the app drawable. If the drawable lookup returns
            // null, the decoration keeps its own divider.
            fragment?.context!!.let { context ->
                ContextCompat.getDrawable(context, R.drawable.recycler_view_divider)?.let {
                    dividerItemDecoration.setDrawable(it)
                }
            }

            mRecyclerView.addItemDecoration(dividerItemDecoration)

            // The adapter gets the model's review LiveData along with the context. This object
            // registers as its listener so flag, helpful and delete taps reach the overrides
            // below.
            mRecyclerVAdapter = ReviewsAdapter(fragment?.context!!,true, listingReviewsViewModel.listingReviewDetails)
            mRecyclerView.adapter = mRecyclerVAdapter
            mRecyclerVAdapter.setOnReviewActionListener(this)
            listingStatsRating = it.listingStatsRating
            averageRatingDisplay = it.averageRating
            numberOfReviewsDisplay = it.txtReviewCount
            noReviewStars = it.containerStars

            mRatingDescription = it.ratingDescription
            mRatingOutOf = it.ratingOutOf
            mRatingNumber = it.ratingNumber
            mRatingBorder = it.ratingBorder
            mNotYetRatedEs = it.notYetRatedEs
            mNotYetRated = it.notYetRated
            mReviewCount = it.reviewCount
            llSort = it.llSort

            // An empty listing name switches to the no-title string resource.
            if (listingName.isNotEmpty()) {
                it.reviewTitle.text = String.format(
                    fragment!!.getString(R.string.details_lbl_reviews),
                    listingName
                )
            } else {
                it.reviewTitle.text = String.format(
                    fragment!!.getString(R.string.details_lbl_reviews_no_title),
                    listingName
                )
            }

            // Sets the empty-state look: the star bar and review count are hidden and the box is
            // drawn with whatever getRating returns now. loadList redoes this once reviews arrive.
            listingStatsRating.visibility = View.GONE
            mReviewCount.visibility = View.GONE
            mRatingOutOf.text = fragment!!.getString(R.string.rating_of_5)
            updateRatingBox(true)
            numberOfReviewsDisplay.text = fragment!!.getString(R.string.renter_share_experience)
            // Under a Spanish locale the count text loses all its padding.
            if( CostarLocale.isSpanishLocale) {
                numberOfReviewsDisplay.setPadding(0,0,0,0)
            }

            btnWriteReview = it.buttonWriteReview
            btnWriteReview.setOnClickListener {
                callback.onWriteReviewSelected()
            }

            it.buttonExplainRating.setOnClickListener {
                val dialog = InfoFragment.newInstance()

                // The dialog goes on the activity's fragment manager, so the activity must be
                // non-null when the button is tapped.
                dialog.show(fragment?.activity!!.supportFragmentManager, "InfoFragment")
            }

            viewMoreButton = it.buttonViewMore
            // Stays hidden until loadList finds more than PRIMARY_REVIEW_LIMIT reviews.
            viewMoreButton.visibility = View.GONE
            viewMoreButton.setOnClickListener {
                callback.onMoreReviewsSelected()
            }

            spinnerSortType = it.spinnerSortBy
            val adapter =
                ArrayAdapter.createFromResource(
                    fragment!!.context!!,
                    R.array.reviews_sort_by,
                    R.layout.custom_spinner_dropdown_item
                )
            adapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_item)
            it.spinnerSortBy.adapter = adapter

            // Restores the stored sort choice before the listener is attached. The stored value is
            // used as a spinner position, so stored values must follow the order of
            // reviews_sort_by.
            listingReviewsViewModel?.getSelectedSortType()?.let {
                binding.spinnerSortBy.setSelection(it.toInt())
            }

            // Creating an item listener for spinner object
            binding.spinnerSortBy.onItemSelectedListener = object :
                AdapterView.OnItemSelectedListener {

                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // store the selected sort type
                    listingReviewsViewModel.setSelectedSortType(position)
                    // The position is stored first, so setSpinnerSelection and a later rebind
                    // restore the same choice. The model is then asked for the list sorted by that
                    // position.
                    listingReviewsViewModel.getSortedReviewList(position)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    // Do nothing
                }
            }

            binding.setVariable(145, this)

            // With the fragment as lifecycle owner, each review list the LiveData delivers goes
            // through observer to loadList. The direct call below fills the section at once from
            // the model's listingReviews.
            listingReviewsViewModel?.listingReviewDetails
                ?.observe(fragment!!, observer)

            loadList(listingReviewsViewModel!!.listingReviews)
        }
    }

    /**
     * On success the progress dialog stays open and is closed by the next loadList, not here.
     */
    private fun deleteReviewFromServer(reviewKey: String) {
        progressWindow = ShowProgressFragment()
        progressWindow.show(fragment?.activity?.supportFragmentManager!!, "Progress")
        deleteInProgress = true
        listingReviewsViewModel.deleteReview(reviewKey, object : IResponse {
            override fun onSuccess(response: Any) {
                callback.onReviewDeleted()
            }

            // On failure the dialog closes and the flag clears at once. A long toast then reports
            // the error if the fragment still has a context.
            override fun onError(exception: Exception) {
                progressWindow.close()
                deleteInProgress = false
                fragment?.context?.let { context ->
                    Toast.makeText(
                        context,
                        R.string.error_deleting_review,
                        Toast.LENGTH_LONG
                    )
                        .show()
                }
            }
        })
    }

    /**
     * A null list changes no view, but the pending-delete check at the end still runs.
     */
    private fun loadList(reviewList: List<ReviewDetail>?) {
        reviewList?.let {
            val noData = reviewList.isEmpty()
            var rateAvg: ReviewDetail? = null
            // The placeholder and single-review override apply only when mRating is exactly 0f. A
            // null mRating is not equal to 0f, so both are skipped and starRating keeps its value.
            var showRatingBox = mRating == 0f

            if (mRating == 0f) {
                // With exactly one review, its rating is truncated to a whole number: 4.8 becomes
                // 4.0, so the box reads 4.0 with the 4-star text. With zero or several reviews,
                // starRating falls back to mRating, which is 0f, so the box shows not yet rated.
                if (reviewList.count() == 1) {
                    rateAvg = reviewList[0]
                    starRating = rateAvg.rating.toInt().toFloat()
                    listingStatsRating.rating = rateAvg.rating.toInt().toFloat()
                    showRatingBox = false
                    mReviewCount.visibility = View.VISIBLE
                } else {
                    starRating = mRating
                    mReviewCount.visibility = View.GONE
                }
            }

            // The empty-stars image shows only for an empty list when mRating was 0f. The star bar
            // shows whenever there is at least one review.
            noReviewStars.visibility = if (showRatingBox && noData) View.VISIBLE else View.GONE
            listingStatsRating.visibility = if (noData) View.GONE else View.VISIBLE

            if (noData) {
                llSort.visibility = View.GONE
                averageRatingDisplay.text = fragment?.getString(R.string.no_review_yet) ?: ""
                numberOfReviewsDisplay.text =
                    fragment?.getString(R.string.renter_share_experience) ?: ""
            } else {
                // Picks the singular or plural resource by count: one review uses renter_review
                // and 7 use renter_reviews, each formatted with the count.
                fragment?.let {
                    numberOfReviewsDisplay.text =
                        if (reviewList.size == 1)
                            String.format(
                                fragment.getString(R.string.renter_review),
                                reviewList.size
                            )
                        else
                            String.format(
                                fragment.getString(R.string.renter_reviews),
                                reviewList.size
                            )
                }
            }

            // The numeric score and average text are written only when reviews exist. An empty
            // list keeps the no-review text set above.
            updateRatingBox(!noData)

            // Every reload hands the adapter the model's current marked and flagged sets before
            // the new list.
            listingReviewsViewModel.selectAllMarkedReviews().let { markedList ->
                mRecyclerVAdapter.submitMarkedList(markedList)
            }
            listingReviewsViewModel.selectAllFlaggedReviews().let { flaggedList ->
                mRecyclerVAdapter.submitFlaggedList(flaggedList)
            }

            // With more than six reviews, only the first six are shown and the view-more button
            // appears. For example, 9 reviews give indices 0..5, while exactly six reviews show no
            // button.
            if (reviewList.size > PRIMARY_REVIEW_LIMIT) {
                viewMoreButton.visibility = View.VISIBLE
                // updateListing view to show more and limit list
                val limitedList = reviewList.slice(IntRange(0, PRIMARY_REVIEW_LIMIT - 1))
                // Comment titles are rewritten in place on the shared ReviewDetail objects.
                setCommentsTitle(limitedList)
                mRecyclerVAdapter.submitList(limitedList)
            } else {
                viewMoreButton.visibility = View.GONE
                setCommentsTitle(reviewList)
                mRecyclerVAdapter.submitList(reviewList)
            }

            // The button is shown again on each reload and hidden when any review has owner set. A
            // user whose own review is listed therefore sees no write option.
            btnWriteReview.visibility = View.VISIBLE
            reviewList.any { review -> review.owner }.let { hasOwnReview ->
                if (hasOwnReview) {
                    btnWriteReview.visibility = View.GONE
                }
            }

        }
        // This runs even when reviewList is null, so any list emission after a delete starts
        // dismisses the progress dialog.
        if (deleteInProgress) {
            progressWindow.close()
            deleteInProgress = false
        }
    }

    /**
     * Overwrites every comment title on the given reviews with the property-manager-response
     * string formatted with listingName. Without a fragment, titles are left as they came.
     */
    private fun setCommentsTitle(list: List<ReviewDetail>) {
        for (review in list) {
            review.comments?.let { comments ->
                for (comment in comments) {
                    if (fragment != null) {
                        comment.title = String.format(
                            fragment.getString(R.string.property_manager_response),
                            listingName
                        )
                    }
                }
            }
        }
    }

    /**
     * Resets the box to its neutral look first, so a previous green border or hidden border never
     * lingers. It then styles the box by the whole-star part of getRating.
     */
    private fun updateRatingBox(updateRating: Boolean) {
        mNotYetRatedEs.visibility = View.GONE
        mNotYetRated.visibility = View.GONE
        mRatingBorder.visibility = View.VISIBLE
        mRatingBorder.setBackgroundResource(R.drawable.border)

        fragment?.context?.let { mRatingDescription.setTextColor(ContextCompat.getColor(it, R.color.black_or_white)) }
        mRatingOutOf.setBackgroundResource(R.drawable.background_black)

        val rating: Float = getRating()
        // The numeric label is written only for a score in (0, 5]. getRating returns either 0 or a
        // value from 1 to 5, so only a 0 is skipped.
        if (updateRating) {
            if (rating > 0 && rating <= 5) {
                val ratingStr = String.format("%.1f", rating)
                mRatingNumber.text = ratingStr

                if (fragment != null)
                    averageRatingDisplay.text =
                        String.format(fragment.getString(R.string.rating_average), ratingStr)
            }
        }

        // Truncation picks the tier: 4.7 gives the 4-star text in green, and 1.9 gives a red
        // number with the 1-star text. Only a 5.0 turns the out-of badge and border green. A score
        // of 0 takes the else branch.
        when (rating.toInt()) {
            1 -> {
                mRatingDescription.text =
                    fragment?.getString(R.string.review_rating_1_star_description) ?: ""
                fragment?.context?.let { mRatingNumber.setTextColor(ContextCompat.getColor(it, R.color.red)) }
                fragment?.context?.let { mRatingDescription.setTextColor(ContextCompat.getColor(it, R.color.black_or_white)) }
            }
            2 -> {
                mRatingDescription.text =
                    fragment?.getString(R.string.review_rating_2_star_description) ?: ""
                fragment?.context?.let { mRatingNumber.setTextColor(ContextCompat.getColor(it, R.color.black_or_white)) }
                fragment?.context?.let { mRatingDescription.setTextColor(ContextCompat.getColor(it, R.color.black_or_white)) }
            }
            3 -> {
                mRatingDescription.text =
                    fragment?.getString(R.string.review_rating_3_star_description) ?: ""
                fragment?.context?.let { mRatingDescription.setTextColor(ContextCompat.getColor(it, R.color.black_or_white)) }
            }
            4 -> {
                mRatingDescription.text =
                    fragment?.getString(R.string.review_rating_4_star_description) ?: ""
                fragment?.context?.let { mRatingDescription.setTextColor(ContextCompat.getColor(it, R.color.avocadoGreen)) }
            }
            5 -> {
                mRatingDescription.text =
                    fragment?.getString(R.string.review_rating_5_star_description) ?: ""
                fragment?.context?.let { mRatingDescription.setTextColor(ContextCompat.getColor(it, R.color.avocadoGreen)) }
                mRatingOutOf.setBackgroundResource(R.drawable.background_green)
                mRatingBorder.setBackgroundResource(R.drawable.border_green)
            }
            else -> {
                // The bordered number is hidden and the average text is unbolded. Exactly one
                // locale-specific not-yet-rated image becomes visible.
                mRatingBorder.visibility = View.GONE
                averageRatingDisplay.setTypeface(null, Typeface.NORMAL)

                // Show "Not Yet Rated" or "Not Yet Valorado". Only one of these two items will be visible.
                if (CostarLocale.isSpanishLocale) {
                    // Show the "No Yet Rated" text in Spanish.
                    mNotYetRatedEs.visibility = View.VISIBLE
                    mNotYetRated.visibility = View.GONE
                } else {
                    // Show the "Not Yet Rated" text in English.
                    mNotYetRatedEs.visibility = View.GONE
                    mNotYetRated.visibility = View.VISIBLE
                }
            }
        }

        // Tints the whole star layer drawable with the review star color, then sets the bar to the
        // same score as the box.
        val stars = listingStatsRating.progressDrawable as LayerDrawable
        fragment?.context?.let {
            DrawableCompat.setTint(
                stars,
                ContextCompat.getColor(it, R.color.review_star_tint)
            )
        }
        listingStatsRating.rating = rating
    }

    /**
     * Null or below 1 gives 0, and values from NUMBER_OF_STARS up are clamped to MAX_RATING.
     * Values in between are rounded to one decimal: 4.26 becomes rint(42.6) = 43, then 4.3.
     */
    fun getRating(): Float {
        if (starRating == null) return 0.0f
        else if (starRating!! < 1.0f) return 0.0f
        // rounded to one decimal place
        else if (starRating!! < NUMBER_OF_STARS) return Math.rint((starRating!! * 10).toDouble()).toFloat() / 10
        else return MAX_RATING
    }

    override fun getLayoutId(): Int = R.layout.reviews_listing_profile_row

    /**
     * The flag is recorded locally before the server request and is not undone on error. Errors
     * are only logged at debug level, and success needs no action.
     */
    override fun onFlagReview(reviewKey: String) {
        listingReviewsViewModel.createLocalFlagReview(reviewKey)
        listingReviewsViewModel.flagReview(reviewKey, object : IResponse {
            override fun onError(exception: Exception) {
                exception?.message?.let { LoggingUtility.d(LOG_TAG, it) }
            }

            override fun onSuccess(response: Any) {

            }
        })
    }

    /**
     * Follows the same pattern as flagging: the local mark stays even if the request fails. The
     * request always sets helpfulness to true.
     */
    override fun onMarkReviewHelpful(reviewKey: String) {
        listingReviewsViewModel.createLocalMarkedReview(reviewKey)
        val requestModel = ReviewSetHelpfulnessRequest(reviewKey, true)
        listingReviewsViewModel.markReviewHelpful(requestModel, object : IResponse {
            override fun onError(exception: Exception) {
                exception?.message?.let { LoggingUtility.d(LOG_TAG, it) }
            }

            override fun onSuccess(response: Any) {

            }
        })
    }

    /**
     * Deletion needs confirmation, and only the positive button calls deleteReviewFromServer.
     * Labels fall back to empty strings when there is no fragment.
     */
    override fun onReviewDeleteSelected(reviewKey: String) {
        DialogUtils.showAlertDialog(
            fragment?.childFragmentManager,
            fragment?.getString(R.string.delete_reviews_message_title) ?: "",
            null,
            fragment?.getString(R.string.delete) ?: "",
            fragment?.getString(android.R.string.cancel) ?: "",
            View.OnClickListener { deleteReviewFromServer(reviewKey) })
    }

    /**
     * Re-syncs the spinner from the stored sort type. It must run after onBind, because
     * spinnerSortType is lateinit.
     */
    fun setSpinnerSelection() {
        listingReviewsViewModel?.getSelectedSortType()?.let {
            spinnerSortType.setSelection(it.toInt())
        }
    }

    private val RATING_STEP_SIZE = 0.01f
    private val MAX_RATING = 5.0f
    private val NUMBER_OF_STARS = 5
    private val BLACK = 0xFFFFFFFF
    private val PRIMARY_GREEN = 0xFF77B800
    private val DARK_GREEN = 0xFF006400
    /**
     * Number of reviews shown inline; a longer list shows only this many plus the view-more
     * button.
     */
    private val PRIMARY_REVIEW_LIMIT = 6
    private val LOG_TAG = "ListingReviewsSection"

    /**
     *  This is the common path which data changes are reflected in.
     *  Make sure here is kept to a minimum to avoid unused reloads
     */
    private val observer: Observer<List<ReviewDetail>> = Observer<List<ReviewDetail>> { list ->
        loadList(list)
    }
}
