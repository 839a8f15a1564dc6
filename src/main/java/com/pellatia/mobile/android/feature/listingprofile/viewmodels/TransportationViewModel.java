/*
 * Builds the transportation section of a listing profile: the constructor wraps each transit entry
 * in a TransportationTransitViewModel held by a data-binding recycler adapter, and a walk-score
 * object set later supplies the walk and transit text. Setting that object through
 * setListingWalkScore fires a callback that notifies two bindable properties, so bindings that
 * depend on the score text and its availability flags re-evaluate. A lazily created item
 * decoration gives the row at adapter position 0 its own top spacing and every other row a second
 * spacing. The decoration is removed from the RecyclerView when the adapter reports it was
 * detached.
 */
package com.pellatia.mobile.android.feature.listingprofile.viewmodels;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pellatia.mobile.android.ApartmentsApp;
import com.pellatia.mobile.android.R;
import com.pellatia.shared.models.listing.ListingDetail;
import com.pellatia.shared.models.listing.ListingTransit;
import com.pellatia.shared.models.walkscore.ListingWalkScore;
import com.pellatia.shared.recyclerview.adapter.databinding.BindingRecyclerAdapter;
import com.pellatia.shared.recyclerview.adapter.databinding.BindingRecyclerAdapterObservable;
import com.pellatia.shared.utils.UIUtils;
import com.pellatia.shared.viewmodel.BindingViewModel;

/**
 * File Summary: TransportationViewModel.java
 * The goal of this is to load each of the TransportationTransitViewModels that are
 * associated with the ListingDetail value sent to this
 */

public class TransportationViewModel extends BindingViewModel implements BindingRecyclerAdapter.OnAdapterDetachedListener {
    /**
     * Created on the first getDecoration call and reused afterwards; onAdapterDetached removes
     * this same instance.
     */
    private SpacesItemDecoration mSpaceDecoration;

    /**
     * Holds one child view model per transit entry, filled once in the constructor.
     */
    private final BindingRecyclerAdapterObservable<TransportationTransitViewModel> mAdapter =
            new BindingRecyclerAdapterObservable<>();
    /**
     * Empty until setListingWalkScore is called, and while empty both score strings are "".
     */
    private final ObservableField<ListingWalkScore> mListingWalkScoreObservable =
            new ObservableField<>();

    public TransportationViewModel(@NonNull final ListingDetail listingDetail) {
        // Registers this view model so onAdapterDetached runs when the list lets go of the
        // adapter.
        mAdapter.setOnAdapterDetachListener(this);
        // A null or empty transit list leaves the adapter with no items.
        if(listingDetail.getTransit() != null && listingDetail.getTransit().size() > 0) {
            for (final ListingTransit transit : listingDetail.getTransit()) {
                mAdapter.add(new TransportationTransitViewModel(transit));
            }
        }

        // Runs on each change of the walk-score field, including a change to null.
        mListingWalkScoreObservable.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // The two properties are notified by their generated ids so that bindings reading
                // them pick up the new score text.
                notifyPropertyChanged(148);
                notifyPropertyChanged(139);
            }
        });

        // notifyChange tells listeners that every bindable property may have changed.
        notifyChange();
    }

    public void setListingWalkScore(@Nullable final ListingWalkScore listingWalkScore) {
        mListingWalkScoreObservable.set(listingWalkScore);
    }

    @Bindable
    public BindingRecyclerAdapterObservable<TransportationTransitViewModel> getAdapter() {
        return mAdapter;
    }

    public RecyclerView.ItemDecoration getDecoration() {
        if (mSpaceDecoration == null) {
            mSpaceDecoration = new SpacesItemDecoration();
        }

        return mSpaceDecoration;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_listing_profile_transportation;
    }

    @Override
    public void onAdapterDetached(@NonNull RecyclerView recyclerView) {
        recyclerView.removeItemDecoration(mSpaceDecoration);
    }

    @Override
    public void onBind(ViewDataBinding binding) {
        // Hands this view model to the layout through the binding variable with this id.
        binding.setVariable(145, this);
    }

    @Bindable
    public String getWalkScore() {
        // Example: a walking description of "Very Walkable" with a score of 85 gives "Very
        // Walkable (85)"; a null description gives "" even when a score is present.
        String walkScore = "";
        if (mListingWalkScoreObservable.get() != null
                && mListingWalkScoreObservable.get().getWalkingDescription() != null) {
            walkScore = mListingWalkScoreObservable.get().getWalkingDescription() + " (" +
                    mListingWalkScoreObservable.get().getWalkScore() + ")";
        }
        return walkScore;
    }

    @Bindable
    public String getTransitScore() {
        String transitScore = "";
        if (mListingWalkScoreObservable.get() != null
                && mListingWalkScoreObservable.get().getTransitDescription() != null) {
            transitScore = mListingWalkScoreObservable.get().getTransitDescription() + " (" +
                    mListingWalkScoreObservable.get().getTransitScore() + ")";
        }
        return transitScore;
    }

    @Bindable
    public boolean isWalkScoreAvailable() {
        // True exactly when a score object with a non-null walking description is set, since the
        // formatted text is then never empty.
        return !TextUtils.isEmpty(getWalkScore());
    }

    @Bindable
    public boolean isTransitScoreAvailable() {
        return !TextUtils.isEmpty(getTransitScore());
    }

    /**
     * Inner class, so each instance belongs to a view model; both spacings are read from dimension
     * resources through the application context when it is constructed.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space = UIUtils.getPixelSizeFromDimenRes(R.dimen.listing_profile_trans_topmargin,
                ApartmentsApp.getContext());
        private int firstItemSpace = UIUtils.getPixelSizeFromDimenRes(R.dimen.listing_profile_trans_topmargin_first,
                ApartmentsApp.getContext());

        SpacesItemDecoration() {}

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            // A view with no adapter position (-1) does not match 0 and takes the regular spacing.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = firstItemSpace;
            } else {
                outRect.top = space;
            }

            // Only the top offset varies; the other three sides are always zero.
            outRect.left = 0;
            outRect.right = 0;
            outRect.bottom = 0;
        }
    }
}
