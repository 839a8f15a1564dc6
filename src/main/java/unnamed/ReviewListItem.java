package unnamed;

import android.content.Context;

import com.pellatia.logger.LoggingUtility;
import com.pellatia.mobile.android.ApartmentsApp;
import com.pellatia.mobile.android.feature.listingprofile.listingreviews.ReviewsBindingViewModel;
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.ReviewViewModel;
import com.pellatia.mobile.android.models.review.ReviewSetHelpfulnessRequest;
import com.pellatia.mobile.android.models.view.ReviewDetailListRow;
import com.pellatia.mobile.android.viewmodels.listingprofile.ListingReviewsViewModel;
import com.pellatia.repository.includes.IResponse;
import com.pellatia.shared.models.review.ReviewDetail;

/**
 * A review row of the older reviews screen (the listing_review_row of ReviewViewModel). Its own
 * review offers delete, which goes to the screen's listener; on the others, flag and helpful are
 * kept on the device and sent to the server, as the current reviews screen does.
 */
public class ReviewListItem extends ReviewViewModel {
    private static final String TAG = "ReviewListItem";

    public interface DeleteClickListener {
        void onDeleteClicked(String reviewKey);
    }

    public ReviewListItem(ReviewDetail reviewDetail, DeleteClickListener listener) {
        this(reviewDetail, listener, new ListingReviewsViewModel(ApartmentsApp.getAppContext(), null));
    }

    private ReviewListItem(ReviewDetail reviewDetail, DeleteClickListener listener, ListingReviewsViewModel reviews) {
        // the name of the listing whose page's reviews card opened this list: its responses read "Response from <name>"
        super(reviewDetail, new Actions(listener, reviews), ReviewsBindingViewModel.Companion.getLisitngName(), reviews);
    }

    /** The review and its local flagged / marked-helpful state. */
    public ReviewDetailListRow getViewModel() {
        return getModel();
    }

    private static final class Actions implements ReviewViewModel.onReviewActionListener {
        private final DeleteClickListener listener;
        private final ListingReviewsViewModel reviews;

        Actions(DeleteClickListener listener, ListingReviewsViewModel reviews) {
            this.listener = listener;
            this.reviews = reviews;
        }

        @Override
        public void onFlagReview(String key) {
            reviews.flagReview(key, logged());
        }

        @Override
        public void onMarkReviewHelpful(String key, boolean state) {
            reviews.markReviewHelpful(new ReviewSetHelpfulnessRequest(key, state), logged());
        }

        @Override
        public void onReviewDeleteSelected(String key) {
            listener.onDeleteClicked(key);
        }

        private static IResponse logged() {
            return new IResponse() {
                @Override
                public void onSuccess(Object response) {
                }

                @Override
                public void onError(Exception exception) {
                    LoggingUtility.d(TAG, exception.getMessage());
                }
            };
        }
    }
}
