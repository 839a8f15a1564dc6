/*
 * Shows a list of result placards inside a RecyclerView view holder and forwards row events to the
 * host. onCreated builds the adapter and spacing decoration once per holder. Each onBind checks
 * whether the view's context implements IPlacard and, if so, gives the adapter a click listener
 * and a load listener that reach that context through a weak reference. The click listener turns
 * each action id into one IPlacard call, passing along the origin page type taken from the bound
 * model.
 */
package com.pellatia.mobile.android.feature.listingprofile;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pellatia.mobile.android.ApartmentsApp;
import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.adapters.v2.ResultsListAdapter;
import com.pellatia.mobile.android.adapters.v2.viewholders.base.IRecyclerViewClickListener;
import com.pellatia.mobile.android.databinding.ListingProfileSimilarListingsBinding;
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.PlacardsListViewModel;
import com.pellatia.mobile.android.fragments.interfaces.IPlacard;
import com.pellatia.mobile.android.models.al.ClickThroughPageType;
import com.pellatia.mobile.android.models.view.MainActivityViewModel;
import com.pellatia.mobile.android.models.view.ResultListItem;
import com.pellatia.shared.adapters.decorators.SpacesItemDecoration;
import com.pellatia.shared.recyclerview.adapter.viewholder.BindingViewHolder;
import com.pellatia.shared.utils.RecyclerViewBuilder;
import com.pellatia.shared.utils.analytics.AnalyticsTracker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class PlacardsListViewHolder
        extends BindingViewHolder<ListingProfileSimilarListingsBinding, PlacardsListViewModel> {

    /**
     * Created in onCreated and reused across binds; onBind dereferences it, so onCreated must run
     * before any bind.
     */
    private ResultsListAdapter mAdapter;
    /**
     * Holds the host context weakly, so the listeners kept by the adapter don't by themselves keep
     * that context reachable; each listener checks both the reference and its referent for null
     * before use.
     */
    private WeakReference<IPlacard> mCallback;

    public PlacardsListViewHolder(ViewGroup parent, View itemView) {
        super(parent, itemView);
    }

    public PlacardsListViewHolder(View view) {
        super(view);

    }

    @Override
    public boolean onBind(PlacardsListViewModel model) {
        super.onBind(model);

        ClickThroughPageType origin = model.getOrigin();

        // Listeners are installed only when the context implements IPlacard; otherwise this bind
        // leaves the adapter's listeners untouched.
        if (binding.getRoot().getContext() instanceof IPlacard) {
            mCallback = new WeakReference<>((IPlacard) binding.getRoot().getContext());
            mAdapter.setOnItemClickListener(getRecyclerViewClickListener(origin));
            mAdapter.setOnResultLoadedListener(getOnResultLoadedListener());
        }

        return false;
    }

    @NonNull
    private ResultsListAdapter.onResultLoadedListener getOnResultLoadedListener() {
        // listener that will fire onResultLoad event when object is bound to the view
        return (result, position) -> {
            if(mCallback != null && mCallback.get() != null) {
                mCallback.get().onResultLoaded(result, position, true);
            }
        };
    }

    @NonNull
    private IRecyclerViewClickListener<ResultListItem> getRecyclerViewClickListener(ClickThroughPageType origin) {
        return (index, result, actionID) -> {
            if (mCallback != null && mCallback.get() != null) {
                String listingKey = result.listingKey;
                // The title and disclaimer flag are computed for every action, but only the 3D and
                // video branches pass them on; the disclaimer stays false when the placard has no
                // property manager.
                String title = MainActivityViewModel.INSTANCE.getTitle(result.placard.getPropertyName(),
                        result.placard.getListingAddress().getAddressLineOne(),
                        result.placard.getListingAddress().getAddressLineTwo());
                boolean shouldShowDisclaimer = false;

                if (result.placard.getPropertyManager() != null) {
                    shouldShowDisclaimer = MainActivityViewModel.shouldShowDisclaimer(result.placard.getPropertyManager().getName());
                }

                // Each listed action id maps to one IPlacard method, and any id not listed falls
                // through to resultItemSelectedWithID with the origin, result and index.
                switch (actionID) {
                    case 3:
                        this.mCallback.get().resultItemSelectedFavorite(origin, result);
                        // After the favorite callback, only the row at index is notified, with
                        // FAVORITE_PAYLOAD attached to the change.
                        mAdapter.notifyItemChanged(index, ResultsListAdapter.FAVORITE_PAYLOAD);
                        break;
                    case 10:
                        this.mCallback.get().resultItemSelectedApply(result.placard);
                        break;
                    case 9:
                        this.mCallback.get().resultItemSelectedShare(result.placard);
                        break;
                    case 1:
                        this.mCallback.get().resultItemSelectedPhone(origin, result);
                        break;
                    case 2:
                        this.mCallback.get().resultItemSelectedEmail(origin, result, index);
                        break;
                    case 12:
                        // Ids 12 and 13 open the same note callback with the listing key and
                        // existing note; they differ only in the analytics label, Add versus View.
                        AnalyticsTracker.trackParameterEvent("Notes_Saved_Listing", "Add", null, null, ApartmentsApp.getContext());
                        this.mCallback.get().resultItemSelectedAddANote(listingKey, result.note);
                        break;
                    case 13:
                        AnalyticsTracker.trackParameterEvent("Notes_Saved_Listing", "View", null, null, ApartmentsApp.getContext());
                        this.mCallback.get().resultItemSelectedAddANote(listingKey, result.note);
                        break;
                    case 4:
                        this.mCallback.get().resultItemSelected3D(listingKey, title, result.listingAttachments, shouldShowDisclaimer);
                        break;
                    case 5:
                        this.mCallback.get().resultItemSelectedVideo(listingKey, title, result.listingAttachments, shouldShowDisclaimer);
                        break;
                    case 11:
                        this.mCallback.get().resultItemSelectedOpenFilters();
                        break;
                    default:
                        this.mCallback.get().resultItemSelectedWithID(origin, result, index);
                        break;
                }
            }
        };
    }

    /**
     * Starts from an empty list with null for the other two constructor arguments; being
     * protected, a subclass can supply another adapter, which onCreated still marks for stable
     * ids.
     */
    protected ResultsListAdapter createAdapter() {
        ResultsListAdapter adapter = new ResultsListAdapter(new ArrayList<>(), null, null);
        adapter.setHasStableIds(true);
        return adapter;
    }

    @Override
    public void onCreated() {
        super.onCreated();
        // getDimension returns pixels as a float, and the cast below truncates it, so 12.75
        // becomes a spacing of 12.
        float divHeight = binding.getRoot().getResources().getDimension(R.dimen.placard_divider_height);
        mAdapter = createAdapter();
        mAdapter.setHasStableIds(true);
        RecyclerView.ItemDecoration itemDecoration = new SpacesItemDecoration((int)divHeight, 1, true, true, false, false);
        // Adapter and decoration are attached once per holder, so later binds only swap listeners
        // and never rebuild the list.
        new RecyclerViewBuilder(binding.recycler)
                .setDecoration(itemDecoration)
                .setAdapter(mAdapter)
                .build();
    }
}
