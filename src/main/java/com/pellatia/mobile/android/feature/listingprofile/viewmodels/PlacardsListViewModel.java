/*
 * Shows a list of listing placards in a recycler whose adapter is already attached to the binding.
 * On bind it replaces the adapter's contents with the stored item list and keeps a reference to
 * the adapter. refreshNotes and updateFavorites later compare each item against the favorites view
 * model, update changed fields in place and redraw only those positions. Both refresh methods do
 * nothing until a bind has found an adapter.
 */
package com.pellatia.mobile.android.feature.listingprofile.viewmodels;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.adapters.v2.ResultsListAdapter;
import com.pellatia.mobile.android.databinding.ListingProfileSimilarListingsBinding;
import com.pellatia.mobile.android.models.al.ClickThroughPageType;
import com.pellatia.mobile.android.models.view.ResultListItem;
import com.pellatia.mobile.android.viewmodels.favorites.FavoritesViewModel;
import com.pellatia.shared.viewmodel.BindingViewModel;

import java.util.List;

public class PlacardsListViewModel extends BindingViewModel<ListingProfileSimilarListingsBinding> {

    /**
     * Handed to the adapter on bind; the refresh methods mutate these same items in place.
     */
    private final List<ResultListItem> mPlacardResultList;
    final private ClickThroughPageType mOrigin;
    private ResultsListAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.listing_profile_similar_listings;
    }

    @Override
    public void onBind(ListingProfileSimilarListingsBinding vdb) {
        // The adapter comes from the layout and is not created here; if none is set, the list
        // stays empty and later refreshes are no-ops.
        mAdapter = (ResultsListAdapter) vdb.recycler.getAdapter();
        if (mAdapter != null) {
            // Clearing before adding keeps a rebind from duplicating items.
            mAdapter.clear();
            mAdapter.addAll(mPlacardResultList);
        }
    }

    public PlacardsListViewModel(final ClickThroughPageType origin, final List<ResultListItem> placardModelList) {
        mOrigin = origin;
        mPlacardResultList = placardModelList;
    }

    public ClickThroughPageType getOrigin() {
        return mOrigin;
    }

    /**
     * Runs through the list and refreshes the notes.
     */
    public void refreshNotes() {
        if (mAdapter != null && mPlacardResultList != null) {
            // Uses the item's position in the list as its adapter position, which relies on onBind
            // having filled the adapter from this list in order.
            int index = 0;
            for (ResultListItem item : mPlacardResultList) {
                // Notes are looked up by listing key; the comparison below treats two nulls as
                // equal, so a null note changes only when the new note is non-null.
                String updatedNote = FavoritesViewModel.INSTANCE.getFavoriteNote(item.listingKey);
                // Only changed items are redrawn.
                if (item.note == null ? updatedNote != null : !item.note.equals(updatedNote)) {
                    item.note = updatedNote;
                    mAdapter.notifyItemChanged(index);
                }
                index++;
            }
        }
    }

    /**
     * Runs through the list and refreshes the favorite icons.
     */
    public void updateFavorites() {
        if (mAdapter != null && mPlacardResultList != null) {
            int index = 0;
            for (ResultListItem item : mPlacardResultList) {
                // Same pattern as refreshNotes, applied to the favorite flag.
                boolean updatedItemValue = FavoritesViewModel.isFavorite(item.listingKey);
                if (item.isFavorite != updatedItemValue) {
                    item.isFavorite = updatedItemValue;
                    mAdapter.notifyItemChanged(index);
                }
                index++;
            }
        }
    }
}
