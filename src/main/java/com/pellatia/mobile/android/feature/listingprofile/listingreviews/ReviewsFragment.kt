/*
 * Shows one listing's reviews in a dialog, sorted by a spinner choice, and lets the user write,
 * delete, flag or mark reviews as helpful. The fragment gets its view model from the host activity
 * in onAttach and reads the listing key and name from its arguments in onCreate. Data flows one
 * way: actions call the view model, and the observed review list refreshes the adapter and the
 * write-review button. Results and dismissal are passed back to the target fragment set in
 * newInstance.
 */
package com.pellatia.mobile.android.feature.listingprofile.listingreviews

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pellatia.logger.LoggingUtility
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.databinding.FragmentListingReviewsBinding
import com.pellatia.mobile.android.feature.listingprofile.ListingProfileActivity
import com.pellatia.mobile.android.feature.listingprofile.fragments.LeaveReviewFragment
import com.pellatia.mobile.android.feature.listingprofile.listingreviews.helper.NoSpaceAfterLastDividerItemDecoration
import com.pellatia.mobile.android.models.review.ReviewSetHelpfulnessRequest
import com.pellatia.mobile.android.viewmodels.listingprofile.ListingReviewsViewModel
import com.pellatia.repository.Repository
import com.pellatia.repository.includes.IResponse
import com.pellatia.shared.auth.SignInFragment
import com.pellatia.shared.models.review.ReviewDetail
import com.pellatia.shared.ui.fragments.BaseCustomToolbarDialog
import com.pellatia.shared.utils.DialogUtils
import com.pellatia.shared.utils.analytics.AnalyticsTracker
import com.google.android.material.floatingactionbutton.FloatingActionButton

class ReviewsFragment : BaseCustomToolbarDialog(), ReviewsAdapter.OnReviewActionListener {

    private lateinit var mListingKey: String
    private lateinit var mListingName: String
    private lateinit var mFab: FloatingActionButton
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mRecyclerVAdapter: ReviewsAdapter
    private lateinit var listingReviewsViewModel: ListingReviewsViewModel
    private var spinnerSortBy: Spinner? = null

    /**
     * An empty list only hides the progress indicator and submits nothing, so the adapter keeps
     * whatever rows it had. A non-empty list is decorated, used to set the button's visibility,
     * and then submitted.
     */
    private val reviewDetailsObserver = Observer<List<ReviewDetail>> { reviewList ->
        if (reviewList.isEmpty()) {
            showProgress(false, true)
        } else {
            // The write-review button is hidden when one of the reviews belongs to the user
            run checkOwner@{
                var ownsReview = false
                for (reviewDetail in reviewList) {
                    val replies = reviewDetail.comments
                    if (replies != null) {
                        for (reply in replies) {
                            // This changes each reply's title in place on the shared ReviewDetail
                            // objects, using the listing name read in onCreate.
                            reply.title = String.format("Property Manager at %s responded to this review", mListingName)
                        }
                    }
                    // user is the owner
                    if (reviewDetail.owner) {
                        ownsReview = true
                    }
                }
                // The loop checks every review, so one owned review anywhere in the list is enough
                // to hide the button.
                mFab.visibility = if (ownsReview) View.GONE else View.VISIBLE
            }

            // The marked and flagged sets are given to the adapter before the review list is
            // submitted, so they are already set when the new list arrives.
            val markedReviewList = listingReviewsViewModel.selectAllMarkedReviews()
            mRecyclerVAdapter.submitMarkedList(markedReviewList)

            val flaggedReviewList = listingReviewsViewModel.selectAllFlaggedReviews()
            mRecyclerVAdapter.submitFlaggedList(flaggedReviewList)

            mRecyclerVAdapter.submitList(reviewList)

            showProgress(false, true)
        }
    }

    /**
     * On success, progress is not hidden here; it stays visible until the observer runs after
     * loadList. On error, the toast is skipped when the fragment has no context.
     */
    private fun deleteReviewFromServer(reviewKey: String) {
        showProgress(true, true)
        listingReviewsViewModel.deleteReview(reviewKey, object : IResponse {

            override fun onError(exception: Exception) {
                showProgress(false, true)
                context?.let { Toast.makeText(it, R.string.error_deleting_review, Toast.LENGTH_LONG).show() }
            }

            override fun onSuccess(response: Any) {
                loadList()
            }
        })
    }

    override fun onReviewDeleteSelected(reviewKey: String) {

        // The deletion runs only from the trailing lambda passed to the dialog helper, never
        // directly from this method.
        DialogUtils.showAlertDialog(
                childFragmentManager,
                getString(R.string.delete_reviews_message_title),
                /* message body */ null,
                getString(R.string.delete),
                getString(android.R.string.cancel)
        ) {
            deleteReviewFromServer(reviewKey)
        }
    }

    override fun getFragmentLayoutId(): Int {
        return R.layout.fragment_listing_reviews
    }

    override fun getGuideLinePercentage(): Float {
        return 0f
    }

    // region loadList
    private fun loadList() {
        listingReviewsViewModel.getListingReviews(mListingKey)
    }
    // endregion

    override fun setupUi(view: View, savedInstanceState: Bundle?) {
        // If binding fails, the rest of the setup is skipped and the lateinit views stay unset.
        val binding = DataBindingUtil.bind<FragmentListingReviewsBinding>(view)

        if (binding != null) {

            mRecyclerView = binding.recycler
            mRecyclerView.setHasFixedSize(false)

            val layoutManager = LinearLayoutManager(context)

            mRecyclerView.layoutManager = layoutManager

            val divider: DividerItemDecoration = NoSpaceAfterLastDividerItemDecoration(mRecyclerView.context, DividerItemDecoration.VERTICAL)
            val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.recycler_view_divider)
            if (drawable != null) {
                divider.setDrawable(drawable)
            }
            mRecyclerView.addItemDecoration(divider)

            listingReviewsViewModel.listingReviewDetails.observe(viewLifecycleOwner, reviewDetailsObserver)

            mRecyclerVAdapter = ReviewsAdapter(requireContext(), false, listingReviewsViewModel.listingReviewDetails)
            mRecyclerView.adapter = mRecyclerVAdapter

            mRecyclerVAdapter.setOnReviewActionListener(this)

            mFab = binding.fabWriteReview
            // The button stays hidden until the observer receives a non-empty list and finds that
            // the user owns none of the reviews.
            mFab.visibility = View.GONE
            mFab.setOnClickListener {
                AnalyticsTracker.trackEvent("reviews", "write_review", "profile_write_review", context)
                // A logged-in user opens LeaveReviewFragment with this fragment as its target.
                // Anyone else is sent to sign-in, and no review form is shown.
                if (Repository.isLoggedIn()) {

                    LeaveReviewFragment.newInstance(this, mListingKey, mListingName).show(requireActivity().supportFragmentManager, LeaveReviewFragment.TAG)
                } else {
                    val context = requireContext()
                    SignInFragment.openSignIn(context, requireActivity().supportFragmentManager)
                }
            }

            spinnerSortBy = binding.spinnerSortBy
            val adapter = ArrayAdapter.createFromResource(
                requireContext(),
                R.array.reviews_sort_by,
                R.layout.custom_spinner_dropdown_item
            )
            adapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_item)
            binding.spinnerSortBy.adapter = adapter

            // The stored sort type is a string that is turned into a spinner index; for example,
            // "2" selects the third entry of reviews_sort_by.
            val selectedSortValue = listingReviewsViewModel.getSelectedSortType()
            if (selectedSortValue != null) {
                val mState = selectedSortValue.toInt()
                binding.spinnerSortBy.setSelection(mState)
            }

            // Each selection stores the position and then requests the list sorted that way, so
            // the stored value and the shown order stay in step.
            binding.spinnerSortBy.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, pos: Int, id: Long) {
                    listingReviewsViewModel.setSelectedSortType(pos)
                    listingReviewsViewModel.getSortedReviewList(pos)

                    // The scroll is posted 100 ms later instead of running inside this callback.
                    Handler().postDelayed({ // Scroll back to the top shortly after re-sorting
                        val layoutManager = mRecyclerView.layoutManager as LinearLayoutManager
                        layoutManager.scrollToPosition(0)
                    }, 100)
                }

                override fun onNothingSelected(adapterView: AdapterView<*>?) {}
            }
        }
    }

    override fun onDismissListener() {}

    /**
     * The list reloads only for RESULT_OK with REQUEST_CODE 20. The same codes and data are then
     * passed on to the target fragment, if one exists.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE) {

                // refresh or reload reviews
                loadList()

                // Pass the result on to the target fragment.
                if (targetFragment != null) targetFragment?.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Using the activity's view model lets this dialog share review state with the activity.
        if ((activity as ListingProfileActivity).listingReviewsViewModel != null) {
            listingReviewsViewModel = (activity as ListingProfileActivity).listingReviewsViewModel
        }
    }

    // region onDismiss
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Pass the result on to the target fragment.
        if (targetFragment != null) targetFragment?.onActivityResult(REQUEST_CODE_SORT, Activity.RESULT_CANCELED, null)
    }
    // endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        // If either argument is missing, its lateinit field stays unset and reading it later
        // throws.
        super.onCreate(savedInstanceState)

        arguments?.let {
            it.getString(PARAM_LISTING_KEY)?.let { listingKey -> mListingKey = listingKey }
        }

        arguments?.let {
            it.getString(PARAM_LISTING_NAME)?.let { listingName -> mListingName = listingName }
        }
    }

    /**
     * The local flag is recorded before the server call. A server error is only logged, and only
     * when it has a message; the local copy is kept either way.
     */
    override fun onFlagReview(reviewKey: String) {

        // This creates a local copy of a flagged review
        listingReviewsViewModel.createLocalFlagReview(reviewKey)

        // This sends the server request to flag a review
        listingReviewsViewModel.flagReview(reviewKey, object : IResponse {
            override fun onSuccess(response: Any) {
            }

            override fun onError(exception: Exception) {
                if (exception.message != null) {
                    LoggingUtility.d(TAG, exception.message)
                }
            }
        })
    }

    /**
     * This works like onFlagReview. The request always carries true, so this path can only mark a
     * review as helpful, never unmark it.
     */
    override fun onMarkReviewHelpful(reviewKey: String) {

        // This creates a local copy of a review marked as helpful
        listingReviewsViewModel.createLocalMarkedReview(reviewKey)

        val reviewSetHelpfulnessRequest = ReviewSetHelpfulnessRequest(reviewKey, true)

        // This sends the server request to mark the review as helpful
        listingReviewsViewModel.markReviewHelpful(reviewSetHelpfulnessRequest, object : IResponse {
            override fun onSuccess(response: Any) {
            }

            override fun onError(exception: Exception) {
                if (exception.message != null) {
                    LoggingUtility.d(TAG, exception.message)
                }
            }
        })

    }

    companion object {

        /**
         * These keys tie newInstance, which writes the arguments, to onCreate, which reads them
         * back.
         */
        private const val PARAM_LISTING_KEY = "ListingKey"
        private const val PARAM_LISTING_NAME = "ListingName"
        @JvmField
        var TAG: String = ReviewsFragment::class.java.simpleName
        /**
         * This is the request code registered with the target fragment in newInstance and matched
         * in onActivityResult.
         */
        private const val REQUEST_CODE = 20

        /**
         * This code is sent to the target on dismiss, so the target can tell a dismissal apart
         * from a REQUEST_CODE result.
         */
        const val REQUEST_CODE_SORT = 123

        /**
         * This packs both strings into the arguments and registers the target with REQUEST_CODE. A
         * null target means nothing is forwarded on results or dismissal.
         */
        @JvmStatic
        fun newInstance(
            targetFragment: Fragment?,
            listingKey: String,
            listingName: String
        ): ReviewsFragment {

            val args = Bundle()
            args.putString(PARAM_LISTING_KEY, listingKey)
            args.putString(PARAM_LISTING_NAME, listingName)

            val fragment = ReviewsFragment()
            fragment.arguments = args
            fragment.setTargetFragment(targetFragment, REQUEST_CODE)

            return fragment
        }
    }
}
