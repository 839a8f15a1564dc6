/*
 * Concrete binding for the reviews listing profile row that pushes the view model's rating into
 * listingStatsRating and leaves every other view to the caller. Two dirty bits drive rebinding:
 * 0x1 is set when a model is assigned or reports a change, and 0x2 by invalidateAll. setViewModel
 * registers the model as observed field 0, so its change notifications reach onFieldChange and
 * onChangeViewModel, which set bit 0x1. executeBindings then takes and clears the flags under the
 * lock and applies the rating if either bit was set.
 */
package com.pellatia.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pellatia.mobile.android.R;

public class ReviewsListingProfileRowBindingImpl extends ReviewsListingProfileRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root and slot 1 is listingStatsRating, which is located by its binding tag
        // and not by id, so this map starts at slot 2.
        sViewsWithIds.put(R.id.reviewTitle, 2);
        sViewsWithIds.put(R.id.buttonExplainRating, 3);
        sViewsWithIds.put(R.id.not_yet_rated, 4);
        sViewsWithIds.put(R.id.not_yet_rated_es, 5);
        sViewsWithIds.put(R.id.ratingBorder, 6);
        sViewsWithIds.put(R.id.ratingNumber, 7);
        sViewsWithIds.put(R.id.ratingDescription, 8);
        sViewsWithIds.put(R.id.ratingOutOf, 9);
        sViewsWithIds.put(R.id.review_count, 10);
        sViewsWithIds.put(R.id.containerStars, 11);
        sViewsWithIds.put(R.id.averageRating, 12);
        sViewsWithIds.put(R.id.txtReviewCount, 13);
        sViewsWithIds.put(R.id.view_tour_and_call_separator, 14);
        sViewsWithIds.put(R.id.buttonWriteReview, 15);
        sViewsWithIds.put(R.id.ll_sort, 16);
        sViewsWithIds.put(R.id.spinner_sort_by, 17);
        sViewsWithIds.put(R.id.recycler_view, 18);
        sViewsWithIds.put(R.id.buttonViewMore, 19);
    }
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * -1L counts as dirty until the constructor's invalidateAll sets the flags to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ReviewsListingProfileRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots: 0 for the root, 1 for listingStatsRating, and 2 to 19 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ReviewsListingProfileRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, the view model; the casts must follow the
        // base constructor's parameter order, e.g. bindings[12] is passed first as averageRating.
        super(bindingComponent, root, 1
            , (TextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[19]
            , (androidx.appcompat.widget.AppCompatButton) bindings[15]
            , (android.widget.ImageView) bindings[11]
            , (RatingBar) bindings[1]
            , (LinearLayout) bindings[16]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (TextView) bindings[10]
            , (TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[17]
            , (TextView) bindings[13]
            , (android.view.View) bindings[14]
            );
        // Clears the tag that located this view during mapping, as is done for the root below.
        this.listingStatsRating.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests the first binding pass, with bit 0x2 set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so only bit 0x2 is set; the rating is still applied
                // because executeBindings tests the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 145 is the variable id this binding accepts as its view model; any other id changes
        // nothing and returns false, so the caller learns the variable was not taken.
        if (145 == variableId) {
            setViewModel((com.pellatia.mobile.android.feature.listingprofile.listingreviews.ReviewsBindingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pellatia.mobile.android.feature.listingprofile.listingreviews.ReviewsBindingViewModel ViewModel) {
        // Observes the new model in local field slot 0 so its change notifications arrive in
        // onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells this binding's observers that property 145 changed, then schedules the pass that
        // reads the new rating.
        notifyPropertyChanged(145);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field, matching updateRegistration(0, ...) in
                // setViewModel.
                return onChangeViewModel((com.pellatia.mobile.android.feature.listingprofile.listingreviews.ReviewsBindingViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.pellatia.mobile.android.feature.listingprofile.listingreviews.ReviewsBindingViewModel ViewModel, int fieldId) {
        // Only field id 0 marks the binding dirty; notifications for any other field return false
        // and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        float viewModelRating = 0.0f;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives while the
            // views update sets new bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pellatia.mobile.android.feature.listingprofile.listingreviews.ReviewsBindingViewModel viewModel = mViewModel;

        // Mask 0x3 covers both bits; e.g. after setViewModel the flags are 0x1, and 0x1 & 0x3 = 1,
        // so the rating is read.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.rating
                    viewModelRating = viewModel.getRating();
                }
        }
        // Uses the same mask as the read, so with a null model the bar is still set, to the
        // default 0.0f.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.RatingBarBindingAdapter.setRating(this.listingStatsRating, viewModelRating);
        }
    }
}
