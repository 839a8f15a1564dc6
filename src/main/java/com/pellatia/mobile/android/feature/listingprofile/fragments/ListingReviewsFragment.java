/*
 * Shows the reviews of one listing in a full-screen dialog and lets the user write a review or
 * delete their own. The listing key comes in the arguments and is read in onCreate. loadReviews
 * uses it to fetch reviews through ReviewApi, wraps each in a ReviewListItem, flags the ones
 * recorded locally as helpful, and shows the write button only when the user owns none of them.
 * Writing opens WriteReviewFragment with this fragment as its target; a successful submit comes
 * back through onActivityResult with request code 20 and triggers a reload. Deleting goes through
 * a confirm dialog, removes the row, and reports the key to this fragment's own target with
 * request code 21.
 */
package com.pellatia.mobile.android.feature.listingprofile.fragments;

import android.app.Activity;
import android.content.Intent;
import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pellatia.mobile.android.ApartmentsApp;
import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.fragments.base.BaseFullScreenDialogFragment;
import com.pellatia.mobile.android.models.review.ReviewListResponse;
import com.pellatia.mobile.android.viewmodels.listingprofile.ListingReviewsViewModel;
import com.pellatia.repository.Repository;
import com.pellatia.repository.includes.IResponseHandler;
import com.pellatia.repository.includes.RegisterUserChangeResponse;
import com.pellatia.shared.adapters.decorators.SimpleDividerItemDecoration;
import com.pellatia.shared.auth.SignInFragment;
import com.pellatia.shared.models.review.ReviewDetail;
import com.pellatia.shared.recyclerview.adapter.databinding.BindingRecyclerAdapter;
import com.pellatia.shared.utils.DialogHelper;
import com.pellatia.shared.utils.RecyclerViewBuilder;
import com.pellatia.shared.utils.analytics.AnalyticsTracker;
import com.pellatia.shared.viewmodel.BindingViewModel;

import java.util.List;

import unnamed.ListingReviewsBinding;
import unnamed.ReviewApi;
import unnamed.ReviewListItem;

public class ListingReviewsFragment extends BaseFullScreenDialogFragment {
    private ListingReviewsBinding binding;
    private RecyclerView reviewsList;
    /**
     * Created once with the review row layout and kept for the fragment's life; loadReviews clears
     * it before each fetch so a reload replaces the rows instead of appending to them.
     */
    private BindingRecyclerAdapter<BindingViewModel> adapter = new BindingRecyclerAdapter<>(R.layout.listing_profile_review_container);
    private FloatingActionButton writeReviewButton;
    private TextView emptyMessageView;
    private String listingKey;
    /**
     * Stores the key under "ListingKey", which onCreate and onPause read back. It also sets the
     * caller as target with request code 21, the same code deleteReview uses when it reports a
     * deletion.
     */
    public static ListingReviewsFragment newInstance(Fragment targetFragment, String listingKey) {
        Bundle args = new Bundle();
        args.putString("ListingKey", listingKey);
        ListingReviewsFragment fragment = new ListingReviewsFragment();
        fragment.setArguments(args);
        fragment.setTargetFragment(targetFragment, 21);
        return fragment;
    }

    @Override
    protected void onContentViewCreated(View view) {
        binding = DataBindingUtil.bind(view);
        setupToolbar(binding.toolbarLayout.toolbar);
        // Paints the whole content view with the toolbar background colour.
        view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.toolbarBackground));
        reviewsList = binding.reviewsRecyclerView;
        emptyMessageView = binding.emptyMessage;
        writeReviewButton = binding.writeReviewFab;
        // The analytics event fires before the login check, so a tap is counted whether or not the
        // user then signs in. WriteReviewFragment gets this fragment as its target, so its result
        // lands in this class's onActivityResult.
        writeReviewButton.setOnClickListener(v -> {
            String writeReviewCategory = "reviews";
            String writeReviewAction = "write_review";
            String writeReviewLabel = "profile_write_review";
            AnalyticsTracker.trackEvent(writeReviewCategory, writeReviewAction, writeReviewLabel, getContext());
            if (Repository.isLoggedIn()) {
                WriteReviewFragment.newInstance(ListingReviewsFragment.this, listingKey)
                        .show(getFragmentManager(), "WriteReviewFragment");
            } else {
                SignInFragment.openSignIn(getContext(), getChildFragmentManager());
            }
        });
        // Runs after every view field above is assigned, because loadReviews and its callbacks use
        // writeReviewButton, reviewsList and emptyMessageView.
        loadReviews();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the arguments exist and hold "ListingKey", as newInstance sets them; otherwise
        // getArguments() returns null and this line throws.
        listingKey = getArguments().getString("ListingKey");
    }
    private void loadReviews() {
        // The button stays hidden through the fetch. Only the success callback shows it again, so
        // after a failed fetch it remains hidden.
        writeReviewButton.hide();
        setLoadingState(true, true);
        adapter.clear();
        ReviewApi reviewApi = new ReviewApi();
        reviewApi.getReviews(Repository.INSTANCE, listingKey, getContext(),
                new IResponseHandler<ReviewListResponse>() {
            @Override
            public void handleResponse(ReviewListResponse response) {
                // protect against "not attached to activity" crash that occurs if user navigates back
                // from fragment before the async network request completes
                if (!isAdded()) { return; }

                setLoadingState(false, true);

                // A null response, a null review list and an empty list all take the else branch
                // and show the "no reviews" message.
                if (response != null && response.getReviews() != null && response.getReviews().size() != 0) {
                    boolean userReviewExists = false;
                    // Builds a store only to read the keys of reviews marked helpful on this
                    // device. For example, if the marked keys are "a" and "c" and the reviews are
                    // a, b and c, rows a and c get isMarkedHelpful set and b does not.
                    ListingReviewsViewModel helpfulReviewStore = new ListingReviewsViewModel(ApartmentsApp.getAppContext(), null);
                    List<String> helpfulReviews = helpfulReviewStore.selectAllMarkedReviews();

                    for(ReviewDetail reviewDetail : response.getReviews()) {
                        ReviewListItem reviewListItem = createItem(reviewDetail);
                        if (helpfulReviews.contains(reviewListItem.getViewModel().reviewDetail.getKey())) {
                            reviewListItem.getViewModel().isMarkedHelpful = true;
                        }
                        adapter.add(reviewListItem);

                        // One owned review in the response is enough to keep the write button
                        // hidden, so a user cannot start a second review from here.
                        if (reviewDetail.getOwner()) {
                            userReviewExists = true;
                        }
                    }

                    // Attaches the filled adapter and a divider decoration on each non-empty load.
                    new RecyclerViewBuilder(reviewsList, getContext())
                            .setAdapter(adapter)
                            .setDecoration(new SimpleDividerItemDecoration(getContext(), 1))
                            .build();

                    if (!userReviewExists) {
                        writeReviewButton.show();
                    }
                } else {
                    emptyMessageView.setText(R.string.reviews_none_exist_message);
                    writeReviewButton.show();
                }
            }

            @Override
            public void handleError(int statusCode, Exception exception) {
                // protect against "not attached to activity" crash that occurs if user navigates back
                // from fragment before the async network request completes
                if (!isAdded()) { return; }

                // On error only the loading state is cleared; the list, empty message and write
                // button are left as loadReviews set them.
                setLoadingState(false, true);
            }
        });
    }

    /**
     * The confirm dialog has a title and no body text. Only the OK action calls deleteReview, with
     * the same key the row passed in.
     */
    private void confirmDelete(String reviewKey){
        String title = getString(R.string.delete_reviews_message_title);
        String okText = getString(R.string.delete);
        String cancelText = getString(android.R.string.cancel);
        DialogHelper.showConfirmDialog(getChildFragmentManager(), title, null,
                okText, cancelText, view -> deleteReview(reviewKey));
    }

    private void deleteReview(String reviewKey) {
        ReviewApi reviewApi = new ReviewApi();
        reviewApi.deleteReview(Repository.INSTANCE, reviewKey, getContext(),
                new IResponseHandler<RegisterUserChangeResponse>() {
            @Override
            public void handleResponse(RegisterUserChangeResponse response) {
                if (!isAdded()) { return; }

                // Remove the item from the recycleView
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    // The cast holds because loadReviews adds only ReviewListItem rows to this
                    // adapter.
                    ReviewListItem item = (ReviewListItem) adapter.getItem(i);
                    if (item.getViewModel().reviewDetail.getKey().equals(reviewKey)) {
                        adapter.remove(i);
                        break;
                    }
                }

                // The user's own review is gone, so they may write a new one.
                writeReviewButton.show();

                // let the target fragment know the review was deleted
                if(getTargetFragment() != null){
                    Intent deleteIntent = new Intent();
                    deleteIntent.putExtra("reviewKey", reviewKey);
                    // Reports the deletion with request code 21 and the deleted key under
                    // "reviewKey".
                    getTargetFragment().onActivityResult(21, Activity.RESULT_OK, deleteIntent);
                }
            }

            @Override
            public void handleError(int statusCode, Exception exception) {
                // protect against "not attached to activity" crash that occurs if user navigates back
                // from fragment before the async network request completes
                if (!isAdded()) { return; }

                Toast.makeText(getContext(), R.string.error_deleting_review, Toast.LENGTH_LONG).show();
            }
        });
    }

    private ReviewListItem createItem(final ReviewDetail reviewDetail) {
        // Every row routes its delete tap through confirmDelete, so no review is deleted without
        // confirmation.
        ReviewListItem.DeleteClickListener listener = reviewKey -> confirmDelete(reviewKey);

        return new ReviewListItem(reviewDetail, listener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 20 with RESULT_OK is what WriteReviewFragment sends after a successful submit. The
        // list reloads to show the new review, and the same result is passed on unchanged to this
        // fragment's own target; any other result is handled only by super.
        if(resultCode == Activity.RESULT_OK && requestCode == 20 ){
            loadReviews();
            // See if a target fragment was set
            if (getTargetFragment() != null) {
                // Forward intent to our target fragment
                getTargetFragment().onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onPause(){
        super.onPause();
        Bundle bundle = getArguments();
        // Re-reads the key from the arguments into a local that shadows the field.
        String listingKey = bundle.getString("ListingKey");
        // Each time the fragment pauses, asks the review REST service to cancel work tagged with
        // this listing key.
        Repository.INSTANCE.getRestService(ReviewApi.serviceFor()).cancelForTag(listingKey);
    }

    @Override
    protected int getTitleRes() {
        return R.string.details_lbl_reviews;
    }

    @Override
    protected int getContentLayout(){
        return R.layout.fragment_listing_reviews_older;
    }
}
