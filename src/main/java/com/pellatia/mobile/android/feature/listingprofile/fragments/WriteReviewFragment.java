/*
 * Collects a star rating, a title and a message, checks them, and submits the review through
 * ReviewApi. On success the form is swapped for a "submitted" view, the review is put into the
 * shared DataStore under "newReview", and the target fragment gets request code 20 with RESULT_OK.
 * reviewSubmitted is saved with the instance state, so the confirmation view stays after the
 * fragment is recreated.
 */
package com.pellatia.mobile.android.feature.listingprofile.fragments;

import android.app.Activity;
import android.content.Intent;
import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.fragments.base.BaseFullScreenDialogFragment;
import com.pellatia.mobile.android.models.review.ReviewSetResponse;
import com.pellatia.mobile.android.utils.DisclaimerBuilder;
import com.pellatia.repository.Repository;
import com.pellatia.repository.includes.IResponseHandler;
import com.pellatia.shared.DataStore;
import com.pellatia.shared.models.review.ReviewDetail;
import com.pellatia.shared.utils.analytics.AnalyticsTracker;
import com.pellatia.shared.validation.ValidationUtility;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.ReviewApi;
import unnamed.WriteReviewBinding;

public class WriteReviewFragment extends BaseFullScreenDialogFragment {
    WriteReviewBinding binding;
    /**
     * Set to true only in the submit success callback; onActivityCreated reads it to decide which
     * view to show.
     */
    boolean reviewSubmitted = false;
    private String savedStateKey = "SUBMITTED";

    public static WriteReviewFragment newInstance(Fragment targetFragment, String listingKey) {
        Bundle args = new Bundle();
        args.putString("ListingKey", listingKey);
        WriteReviewFragment fragment = new WriteReviewFragment();
        fragment.setArguments(args);
        // Request code 20 is the code the success callback sends to this target.
        fragment.setTargetFragment(targetFragment, 20);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restores the flag after recreation. The view is already bound by this point, so binding
        // can be used on the next lines.
        if (savedInstanceState != null){
            reviewSubmitted = savedInstanceState.getBoolean(savedStateKey, false);
        }
        if (reviewSubmitted) {
            binding.reviewForm.setVisibility(View.GONE);
            binding.submittedView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(savedStateKey, reviewSubmitted);
    }

    @Override
    protected void onContentViewCreated(View view) {
        binding = DataBindingUtil.bind(view);
        setupToolbar(binding.toolbarLayout.toolbar);

        binding.submitButton.setOnClickListener(v -> submitReview());
        setupDisclaimer();

        // Each star's tag must hold its numeric rating as text, since it is parsed as an int. A
        // tap also hides any rating error shown by validateForm.
        View.OnClickListener starTapListener = v -> {
            setRating(Integer.parseInt(v.getTag().toString()));
            binding.ratingError.setVisibility(View.GONE);
            binding.ratingLabel.setVisibility(View.VISIBLE);
        };

        binding.star1.setOnClickListener(starTapListener);
        binding.star2.setOnClickListener(starTapListener);
        binding.star3.setOnClickListener(starTapListener);
        binding.star4.setOnClickListener(starTapListener);
        binding.star5.setOnClickListener(starTapListener);

        // Done is on the submitted view and simply closes the dialog.
        binding.doneButton.setOnClickListener(v -> dismiss());
    }

    private void setupDisclaimer() {
        String disclaimerFormat = getString(R.string.details_lbl_write_review_disclaimer_format);
        String link1Text = getString(R.string.details_lbl_write_review_disclaimer_t_and_c);
        String link2Text = getString(R.string.details_lbl_write_review_disclaimer_t_of_u);

        List<Pair<String,String>> links = new ArrayList<>();
        // Pairs each link's display text with its URL; DisclaimerBuilder turns them into links
        // inside the formatted text.
        links.add(new Pair<>(link1Text, getString(R.string.apts_tos_url)));
        links.add(new Pair<>(link2Text, getString(R.string.aal_tou_url)));

        DisclaimerBuilder builder = new DisclaimerBuilder();
        SpannableString disclaimer = builder.build(
                disclaimerFormat,
                links,
                true);

        // Without LinkMovementMethod the link spans would show but not respond to taps.
        binding.disclaimer.setMovementMethod(LinkMovementMethod.getInstance());
        binding.disclaimer.setText(disclaimer);
    }

    /**
     * Checks from the highest star down. setRating selects every star up to the rating, so the
     * highest selected star is the rating. Nothing selected gives 0.
     */
    private int getSelectedRating(){
        if (binding.star5.isSelected()){
            return 5;
        } else if (binding.star4.isSelected()) {
            return 4;
        } else if (binding.star3.isSelected()) {
            return 3;
        } else if (binding.star2.isSelected()) {
            return 2;
        } else if (binding.star1.isSelected()) {
            return 1;
        }
        return 0;
    }

    /**
     * A rating of 3 selects stars 1 to 3 and sets the label to starNames[2]. A rating of 0 clears
     * every star and the label.
     */
    private void setRating(int rating){
        binding.star5.setSelected(rating >= 5);
        binding.star4.setSelected(rating >= 4);
        binding.star3.setSelected(rating >= 3);
        binding.star2.setSelected(rating >= 2);
        binding.star1.setSelected(rating >= 1);

        if (rating > 0) {
            String[] starNames = getResources().getStringArray(R.array.star_rating_names);
            binding.ratingLabel.setText(starNames[rating-1]);
        } else {
            binding.ratingLabel.setText("");
        }
    }

    private boolean validateForm() {
        int rating = this.getSelectedRating();
        // A rating of 0 means no star was picked.
        boolean result = rating != 0;
        if (!result) {
            binding.ratingError.setVisibility(View.VISIBLE);
            binding.ratingLabel.setVisibility(View.GONE);
        } else {
            binding.ratingError.setVisibility(View.GONE);
            binding.ratingLabel.setVisibility(View.VISIBLE);
        }
        // The &= operator evaluates its right side every time, so the title and message checks
        // still run and show their errors when the rating is missing.
        result &= ValidationUtility.validateEmpty(this.binding.titleField,
                getString(R.string.error_message_review_title));
        result &= ValidationUtility.validateMinLength(this.binding.messageField,
                getString(R.string.error_message_review_message_length), 50);

        return result;
    }

    private void submitReview() {
        // Nothing is built or sent unless every check passes.
        if (!validateForm()) return;

        final ReviewDetail review = new ReviewDetail();
        review.setOwner(true);
        review.setTitle(this.binding.titleText.getText().toString());
        review.setText(this.binding.messageText.getText().toString());
        // Holds the listing key when sent; on success it is replaced by the key from the response
        // before the review is handed to the target.
        review.setKey(getArguments().getString("ListingKey"));
        review.setRating(getSelectedRating());
        // The submission time is the device's current time.
        review.setSubmissionDate(new Date());

        setLoadingState(true, true);
        String submitReviewCategory = "reviews";
        String submitReviewAction = "write_review";
        String submitReviewLabel = "profile_submit_review";
        AnalyticsTracker.trackEvent(submitReviewCategory, submitReviewAction, submitReviewLabel, getContext());

        ReviewApi reviewApi = new ReviewApi();
        reviewApi.submitReview(Repository.INSTANCE,
                review,
                getActivity(),
                new IResponseHandler<ReviewSetResponse>() {
                    @Override
                    public void handleResponse(ReviewSetResponse response) {

                        // A response that arrives after the fragment is gone is ignored.
                        if (!isAdded()) { return; }

                        setLoadingState(false, true);
                        // Setting the flag here means a later recreation shows the confirmation
                        // instead of the form.
                        WriteReviewFragment.this.reviewSubmitted = true;
                        binding.reviewForm.setVisibility(View.GONE);
                        binding.submittedView.setVisibility(View.VISIBLE);

                        // See if a target fragment was set
                        if (getTargetFragment() != null) {
                            // Forward intent to our target fragment
                            review.setKey(response.getKey());
                            Intent reviewIntent = new Intent();
                            // The review goes to the receiver through DataStore, and the intent
                            // has no extras, so the receiver must read "newReview" from DataStore.
                            DataStore.INSTANCE.put("newReview", review);
                            getTargetFragment().onActivityResult(20, Activity.RESULT_OK, reviewIntent);
                        }
                    }

                    @Override
                    public void handleError(int statusCode, Exception ex) {

                        // protect against "not attached to activity" crash that occurs if user navigates back
                        // from fragment before the async network request completes
                        if(!isAdded()) { return; }

                        setLoadingState(false, true);

                        //if a message was provided, display that
                        if( ex != null && ex.getMessage() != null) {
                            Toast.makeText(getActivity(), ex.getMessage(), Toast.LENGTH_SHORT).show();
                        } else { //if a message was not included, load the generic error
                            Toast.makeText(getActivity(), R.string.error_submitting_review, Toast.LENGTH_SHORT).show();

                        }
                    }
                });
    }

    @Override
    protected int getContentLayout(){
        return R.layout.fragment_write_review;
    }

    @Override
    protected int getTitleRes() {
        return R.string.details_lbl_write_review;
    }

    @Override
    protected int getNavigationIconRes() {
        // Uses a close icon as the toolbar navigation icon.
        return R.drawable.ic_clear;
    }
}
