/*
 * Binds one review row: title, text, star rating, post date, a nested list of the review's
 * comments, and either a delete link for the review's owner or flag and helpfulness buttons for
 * other readers. Each action goes out through onReviewActionListener with the review key and is
 * recorded in the shared ListingReviewsViewModel. It is also kept in this row's
 * ReviewDetailListRow flags, so the buttons change without a reload. onBind must run before any
 * button handler, because the handlers and setButtonVisibility write through the binding it
 * stores.
 */
package com.pellatia.mobile.android.feature.listingprofile.viewmodels;

import android.text.format.DateFormat;
import android.view.View;

import androidx.databinding.Bindable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pellatia.mobile.android.ApartmentsApp;
import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.databinding.ListingReviewRowBinding;
import com.pellatia.mobile.android.models.view.ReviewDetailListRow;
import com.pellatia.mobile.android.viewmodels.listingprofile.ListingReviewsViewModel;
import com.pellatia.shared.models.review.ReviewComment;
import com.pellatia.shared.models.review.ReviewDetail;
import com.pellatia.shared.recyclerview.adapter.databinding.BindingRecyclerAdapter;
import com.pellatia.shared.viewmodel.BindingViewModel;

public class ReviewViewModel extends BindingViewModel<ListingReviewRowBinding> {

    /**
     * Replaced with a fresh adapter on every onBind, so this first instance is never attached.
     */
    private BindingRecyclerAdapter<BindingViewModel> mAdapter = new BindingRecyclerAdapter<>();
    /**
     * Pairs the review with this row's isFlagged and isMarkedHelpful state; both start off and
     * only the click handlers turn them on.
     */
    private ReviewDetailListRow model = new ReviewDetailListRow();
    private onReviewActionListener mCallback;
    private String listingName;
    /**
     * Stored by onBind and read by the click handlers and setButtonVisibility, so those must not
     * run before the first bind.
     */
    private ListingReviewRowBinding mBinding;
    private ListingReviewsViewModel listingReviewsViewModel;

    /**
     * Constructor.
     */
    public ReviewViewModel(final ReviewDetail reviewDetail, final onReviewActionListener callback, String listingName, ListingReviewsViewModel listingReviewsViewModel) {
        this.model.reviewDetail = reviewDetail;
        this.mCallback = callback;
        this.listingName = listingName;
        this.listingReviewsViewModel = listingReviewsViewModel;
    }

    @Override
    public void onBind(ListingReviewRowBinding binding) {
        final ReviewDetail review = model.reviewDetail;
        mBinding = binding;
        binding.txtTitle.setText(review.getTitle());
        binding.txtDescription.setText(review.getText());
        // A missing rating counts as 0 and leaves every star unselected; a rating of 3 selects
        // star1 to star3 and leaves star4 and star5 off.
        int rating = review.getRating() == null ? 0 : review.getRating();

        binding.star5.setSelected(rating >= 5);
        binding.star4.setSelected(rating >= 4);
        binding.star3.setSelected(rating >= 3);
        binding.star2.setSelected(rating >= 2);
        binding.star1.setSelected(rating >= 1);

        final CharSequence timePosted = DateFormat.format("MM/dd/yy", review.getSubmissionDate());
        binding.txtAgo.setText(timePosted.toString());
        binding.buttonFlagged.setSelected(true);

        // Owners get only the delete link; other readers get the vote and flag buttons, and their
        // visibility is then set from the local flags.
        if (review.getOwner()) {
            binding.buttonContainer.setVisibility(View.GONE);
            binding.txtDeleteReview.setVisibility(View.VISIBLE);
            binding.txtDeleteReview.setOnClickListener(
                    v -> mCallback.onReviewDeleteSelected(review.getKey()));
        } else {
            binding.txtDeleteReview.setVisibility(View.GONE);
            binding.buttonContainer.setVisibility(View.VISIBLE);
            setButtonOnClickEvents();
            setButtonVisibility();
        }

        // A new adapter on each bind keeps comments from an earlier bind from being added twice; a
        // null comment list leaves it empty.
        mAdapter = new BindingRecyclerAdapter<>();
        if (review.getComments() != null) {
            for (final ReviewComment comment : review.getComments()) {
                mAdapter.add(new ReviewCommentViewModel(comment, mBinding.rvComments.getContext(), listingName));
            }
        }

        binding.rvComments.setAdapter(mAdapter);
        binding.rvComments.setLayoutManager(new LinearLayoutManager(
                binding.rvComments.getContext()));

        // Hands this object to the layout as the binding variable with this id, so its getters
        // feed the layout's expressions.
        binding.setVariable(145, this);
    }

    /**
     * Reports the flag, marks it locally and in the shared reviews view model, then swaps the flag
     * button for the flagged one.
     */
    private void flagReview() {
        mCallback.onFlagReview(model.reviewDetail.getKey());
        model.isFlagged = true;
        listingReviewsViewModel.createLocalFlagReview(model.reviewDetail.getKey());
        setButtonVisibility();
    }

    /**
     * Either answer sets isMarkedHelpful, which hides both vote buttons and shows the thank-you
     * container, but only a helpful vote raises the count, for example from 4 to 5. The property
     * change is signalled last, after the count and the flag are updated.
     */
    private void markHelpful(boolean isHelpful) {
        mCallback.onMarkReviewHelpful(model.reviewDetail.getKey(), isHelpful);
        listingReviewsViewModel.createLocalMarkedReview(model.reviewDetail.getKey());
        if (isHelpful) {
            model.reviewDetail.setPositiveFeedbackCount(model.reviewDetail.getPositiveFeedbackCount() + 1);
        }
        model.isMarkedHelpful = true;
        setButtonVisibility();
        notifyPropertyChanged(58);
    }

    private void setButtonOnClickEvents() {
        mBinding.buttonFlag.setOnClickListener(v -> flagReview());

        mBinding.buttonMarkHelpful.setOnClickListener(v -> markHelpful(true));

        mBinding.buttonMarkNotHelpful.setOnClickListener(v -> markHelpful(false));
    }

    private void setButtonVisibility() {
        if (model.isFlagged) {
            mBinding.buttonFlag.setVisibility(View.GONE);
            mBinding.buttonFlagged.setVisibility(View.VISIBLE);
        } else {
            mBinding.buttonFlag.setVisibility(View.VISIBLE);
            mBinding.buttonFlagged.setVisibility(View.GONE);
        }
        if (model.isMarkedHelpful) {
            mBinding.thankYouForFeedbackContainer.setVisibility(View.VISIBLE);
            mBinding.buttonMarkHelpful.setVisibility(View.GONE);
            mBinding.buttonMarkNotHelpful.setVisibility(View.GONE);
        } else {
            mBinding.thankYouForFeedbackContainer.setVisibility(View.GONE);
            mBinding.buttonMarkHelpful.setVisibility(View.VISIBLE);
            mBinding.buttonMarkNotHelpful.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.listing_review_row;
    }

    public ReviewDetailListRow getModel() {
        return model;
    }

    /**
     * A vote already cast takes precedence, so the flagged format is used even when the count is
     * 0. Without a vote, a count of 0 gives the default text and a count such as 3 is formatted
     * into the found-helpful string.
     */
    @Bindable
    public String getHelpfulText() {
        String text;
        if (model.isMarkedHelpful) {
            text = String.format(ApartmentsApp.getContext()
                            .getString(R.string.details_lbl_write_review_found_helpful_format_flagged)
                    , model.reviewDetail.getPositiveFeedbackCount());
        } else if (model.reviewDetail.getPositiveFeedbackCount() == 0) {
            text = ApartmentsApp.getContext().getString(R.string.review_helpfulness_default_text);
        } else {
            text = String.format(ApartmentsApp.getContext()
                            .getString(R.string.details_lbl_write_review_found_helpful_format)
                    , model.reviewDetail.getPositiveFeedbackCount());
        }
        return text;
    }

    public int getPositiveFeedbackCount() {
        return model.reviewDetail.getPositiveFeedbackCount();
    }

    /**
     * Gets each row action with the review key; state is true for a helpful vote and false for not
     * helpful.
     */
    public interface onReviewActionListener {

        void onFlagReview(String key);

        void onMarkReviewHelpful(String key, boolean state);

        void onReviewDeleteSelected(String key);

    }

    /**
     * Reads the same owner value that onBind uses to choose between the delete link and the vote
     * buttons.
     */
    public boolean isOwner() {
        return getModel().reviewDetail.getOwner();
    }
}
