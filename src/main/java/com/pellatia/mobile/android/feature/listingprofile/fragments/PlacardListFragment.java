/*
 * Shows a list of listing results in a RecyclerView inside a toolbar dialog and sends every row
 * action to an IPlacard host that is held weakly. Origin and title travel in the arguments bundle,
 * while the list goes through DataHolder and is read back in setupUi. The favorite flag and note
 * on each row are re-synced from FavoritesViewModel in setupUi and onResume, and again when a note
 * event arrives. While attached, the fragment listens on the note event channel: action 3 reloads
 * notes, and action 4 hides the keyboard and closes the note child fragment. The
 * allowFragmentCommit flag blocks that close once state has been saved.
 */
package com.pellatia.mobile.android.feature.listingprofile.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.adapters.v2.ResultsListAdapter;
import com.pellatia.mobile.android.adapters.v2.viewholders.base.IRecyclerViewClickListener;
import com.pellatia.mobile.android.databinding.FragmentPlacardListBinding;
import com.pellatia.mobile.android.fragments.home.AddANoteFragment;
import com.pellatia.mobile.android.fragments.interfaces.IPlacard;
import com.pellatia.mobile.android.models.al.ClickThroughPageType;
import com.pellatia.mobile.android.models.view.MainActivityViewModel;
import com.pellatia.mobile.android.models.view.ResultListItem;
import com.pellatia.mobile.android.util.LeadFormAnalytics;
import com.pellatia.mobile.android.util.LocationType;
import com.pellatia.mobile.android.utils.EventBus;
import com.pellatia.mobile.android.utils.Subscriber;
import com.pellatia.mobile.android.viewmodels.favorites.FavoritesViewModel;
import com.pellatia.shared.DataHolder;
import com.pellatia.shared.adapters.decorators.SpacesItemDecorationLinear;
import com.pellatia.shared.ui.fragments.BaseToolbarDialogFragment;
import com.pellatia.shared.utils.RecyclerViewBuilder;
import com.pellatia.shared.utils.analytics.AnalyticsTracker;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.Nullable;

/**
 * This fragment displays list of Placards.
 */
public class PlacardListFragment extends BaseToolbarDialogFragment implements Subscriber {

    public static final String TAG = "PlacardListFragment";
    /**
     * DataHolder key, not an arguments key: newInstance stores the list under it and setupUi reads
     * it back.
     */
    private static final String PARAM_PLACARDS = "PLACARDS";
    private static final String PARAM_TITLE = "TITLE";
    private static final String PARAM_ORIGIN = "ORIGIN";
    private FragmentPlacardListBinding mBinding;
    private ResultsListAdapter mAdapter;
    private ClickThroughPageType mOrigin;

    /**
     * Set by onAttach when the host context implements IPlacard, or by setCallback. It is weak, so
     * this field does not keep the host reachable, and each use checks both the reference and its
     * referent for null.
     */
    WeakReference<IPlacard> mCallback;

    /**
     * Starts false, so dismissNotesFragment does nothing before setupUi has run.
     */
    private boolean allowFragmentCommit = false;

    /**
     * Only origin and title go into the arguments. The list goes into DataHolder and is not part
     * of the saved arguments bundle.
     */
    public static PlacardListFragment newInstance(ClickThroughPageType origin, @StringRes int titleId, List<ResultListItem> listings) {
        Bundle args = new Bundle();

        args.putSerializable(PARAM_ORIGIN, origin);
        args.putInt(PARAM_TITLE, titleId);

        DataHolder.INSTANCE.put(PARAM_PLACARDS, listings);

        PlacardListFragment f = new PlacardListFragment();
        f.setArguments(args);

        return f;
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_placard_list;
    }

    @Override
    protected float getGuideLinePercentage() {
        return 0;
    }

    @Override
    protected int getTitle() {
        // Returns the string resource id that newInstance stored; it needs arguments to be set.
        return getArguments().getInt(PARAM_TITLE);
    }

    private void addListeners() {
        // Subscribes only to the note channel id exposed by AddANoteFragment; those events arrive
        // in update.
        EventBus.registerSubscriber(AddANoteFragment.Companion.getEVENT_BUS_NOTE_ID(), this);
    }

    private void removeListeners() {
        // Undoes addListeners from setupUi; it is called on every detach.
        EventBus.removeSubscriber(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        removeListeners();
        // if in listing profile screen and detail
        if (this.mOrigin == ClickThroughPageType.SimilarNearbyPlacard ||
                this.mOrigin == ClickThroughPageType.PMC) {
            // Switches the lead form location back to the profile for origins opened from the
            // listing profile. This replaces the PLACARD_LIST_SIMILAR location that setupUi may
            // have set.
            LeadFormAnalytics.INSTANCE.setLocation(LocationType.PROFILE_INLINE.getLocation());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that is not an IPlacard leaves mCallback as it was, so a callback passed earlier
        // through setCallback survives attach.
        if (context instanceof IPlacard) {
            mCallback = new WeakReference<>((IPlacard) context);
        }
    }

    /**
     * setting up the recycler view
     *
     * @param view  - view for the BaseToolbarDialogFragement
     * @param state - saved instance bundle if set
     */
    @Override
    protected void setupUi(View view, Bundle state) {
        mBinding = DataBindingUtil.bind(view);

        // Commits from dismissNotesFragment are allowed only while this is true.
        // onSaveInstanceState clears it, and setupUi and onResume set it back.
        allowFragmentCommit = true;

        RecyclerView recyclerView = mBinding.recycler;

        // The origin chooses the analytics location here and in onDetach, and it is passed to most
        // callback methods.
        mOrigin = (ClickThroughPageType) getArguments().getSerializable(PARAM_ORIGIN);

        if (this.mOrigin == ClickThroughPageType.SimilarNearbyPlacard) {
            LeadFormAnalytics.INSTANCE.setLocation(LocationType.PLACARD_LIST_SIMILAR.getLocation());
        }

        // Unchecked cast of whatever DataHolder holds under PARAM_PLACARDS. The adapter has to
        // exist before updateFavorites, which returns early while mAdapter is null.
        mAdapter = createAdapter((List<ResultListItem>) DataHolder.INSTANCE.get(PARAM_PLACARDS));

        // make sure the favorite listings list and the adapter is in sync
        updateFavorites();

        // Phones use the divider height as the top spacing too; large screens replace only the top
        // spacing with the tablet top margin.
        int dividerHeight = (int) getResources().getDimension(R.dimen.placard_divider_height);
        int topSpacing = dividerHeight;
        if (getActivity().getResources().getBoolean(R.bool.is_large_screen))
            topSpacing = (int) getResources().getDimension(R.dimen.listing_profile_tablet_content_top_margin);

        SpacesItemDecorationLinear decoration = new SpacesItemDecorationLinear(
                DividerItemDecoration.VERTICAL,
                topSpacing,
                dividerHeight,
                dividerHeight);

        new RecyclerViewBuilder(recyclerView)
                .setAdapter(mAdapter)
                .setDecoration(decoration)
                .build();

        // Registered after the adapter is built, so an incoming note event finds a list to
        // refresh.
        addListeners();
    }

    /**
     * method to alert the results adapter that favorites status has been changed.
     */
    private void updateFavorites() {
        // Called from setupUi and onResume. Before the adapter exists there is nothing to sync.
        if (mAdapter == null) {
            return;
        }

        // count follows each item's adapter position, so only rows whose flag changed are rebound.
        // For example, if only the third item was unfavorited elsewhere, only position 2 is
        // notified.
        int count = 0;
        for (ResultListItem item : mAdapter.getData()) {
            FavoritesViewModel favoritesViewModel = FavoritesViewModel.INSTANCE;
            boolean isFav = favoritesViewModel.isFavorite(item.listingKey);
            if (item.isFavorite != isFav) {
                item.isFavorite = isFav;
                mAdapter.notifyItemChanged(count);
            }
            count += 1;
        }

    }

    /**
     * creates the adapter and sets the callback for the views selected in the recycler view
     *
     * @param items - data set sent to the adapter
     * @return - results list adapter
     */
    protected ResultsListAdapter createAdapter(List<ResultListItem> items) {
        // Passes load notifications to the host with a fixed true flag, and drops them when no
        // host is reachable.
        ResultsListAdapter.onResultLoadedListener loadListener = (object, numberOfItems) -> {
            if (mCallback != null && mCallback.get() != null) {
                mCallback.get().onResultLoaded(object, numberOfItems, true);
            }
        };

        IRecyclerViewClickListener<ResultListItem> listener = (position, result, action) -> {
            // With no live host every action is ignored, including the note actions that need no
            // callback.
            if (mCallback != null && mCallback.get() != null) {
                //click items
                String listingKey = result.listingKey;
                // The display title passed to the 3D and video handlers is built from the property
                // name and both address lines.
                String title = MainActivityViewModel.INSTANCE.getTitle(result.placard.getPropertyName(), result.placard.getListingAddress().getAddressLineOne(), result.placard.getListingAddress().getAddressLineTwo());
                boolean isManaged = false;
                if (result.placard.getPropertyManager() != null) {
                    String managerName = result.placard.getPropertyManager().getName();
                    // isManaged stays false when the listing has no property manager; otherwise
                    // the manager name decides it.
                    isManaged = MainActivityViewModel.shouldShowDisclaimer(managerName);
                }
                // Any code not matched below, for example 6, falls to resultItemSelectedWithID.
                switch (action) {
                    case 4://Show3dTour
                        mCallback.get().resultItemSelected3D(listingKey, title, result.listingAttachments, isManaged);
                        break;
                    case 5://Play Video
                        mCallback.get().resultItemSelectedVideo(listingKey, title, result.listingAttachments, isManaged);
                        break;
                    case 1://Call
                        mCallback.get().resultItemSelectedPhone(mOrigin, result);
                        break;
                    case 3://Favorite
                        mCallback.get().resultItemSelectedFavorite(mOrigin, result);
                        // After the host handles the toggle, only the favorite part of this row is
                        // rebound, through the payload.
                        mAdapter.notifyItemChanged(position, ResultsListAdapter.FAVORITE_PAYLOAD);
                        break;
                    case 2://Email Agent
                        mCallback.get().resultItemSelectedEmail(mOrigin, result, position);
                        break;
                    case 9://Share
                        mCallback.get().resultItemSelectedShare(result.placard);
                        break;
                    case 10://ApplyNowInfo
                        mCallback.get().resultItemSelectedApply(result.placard);
                        break;
                    case 11://Open Filters
                        mCallback.get().resultItemSelectedOpenFilters();
                        break;
                    case 12://add a note
                        AnalyticsTracker.trackParameterEvent("Notes_Saved_Listing", "Add", null, null, getContext());
                        // Adding and viewing open the same popup with the current note; only the
                        // analytics label differs.
                        showAddANotePopUp(listingKey, result.note);
                        break;
                    case 13://view a note
                        AnalyticsTracker.trackParameterEvent("Notes_Saved_Listing", "View", null, null, getContext());
                        showAddANotePopUp(listingKey, result.note);
                        break;

                    default:
                        mCallback.get().resultItemSelectedWithID(mOrigin, result, position);
                        break;
                }
            }
        };

        ResultsListAdapter adapter = new ResultsListAdapter(items, loadListener, listener);

        return adapter;
    }

    private void showAddANotePopUp(String lx, String note) {

        // no listing key, nothing to attach a note to
        if (lx == null) {
            return;
        }

        AddANoteFragment addANoteFragment = AddANoteFragment.newInstance(lx, note);
        // Uses the child manager, so the note fragment lives inside this dialog's own container.
        FragmentManager fm = getChildFragmentManager();

        // A destroyed child manager cannot run a new transaction, so the popup is skipped.
        if (fm.isDestroyed())
            return;

        FragmentTransaction ft = fm.beginTransaction();
        // Goes on the back stack under AddANoteFragment's tag, which dismissNotesFragment pops
        // inclusively. commitAllowingStateLoss lets the commit go through even after state has
        // been saved.
        ft.add(R.id.fragment_container_add_a_note, addANoteFragment, AddANoteFragment.Companion.getTAG())
                .addToBackStack(AddANoteFragment.Companion.getTAG()).commitAllowingStateLoss();

    }

    public void hideKeyBoard() {
        // Needs an attached activity and the binding from setupUi.
        InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mBinding.getRoot().getWindowToken(), 0);
    }

    public void dismissNotesFragment() {

        // Blocked between onSaveInstanceState and the next onResume or setupUi.
        if (!allowFragmentCommit) return;

        FragmentManager fm = getChildFragmentManager();

        if (fm.isDestroyed())
            return;

        // popBackStack is asynchronous. An inclusive pop by tag removes the note entry and
        // anything above it, but the fragment can still be found and visible right after this
        // call.
        fm.popBackStack(AddANoteFragment.Companion.getTAG(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentTransaction ft = fm.beginTransaction();
        AddANoteFragment fragment = (AddANoteFragment) getChildFragmentManager().findFragmentByTag(AddANoteFragment.Companion.getTAG());

        // If the note is still shown, it is popped again, removed directly, and the pending
        // transactions are run so it disappears at once.
        if (fragment != null && fragment.isVisible()) {
            // need to pop this fragment from the backstack asap
            fm.popBackStack(AddANoteFragment.Companion.getTAG(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            ft.remove(fragment).commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Set after super, so any commit from here on falls after the saved state.
        allowFragmentCommit = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        allowFragmentCommit = true;
        // Picks up favorite changes made while this screen was in the background.
        updateFavorites();
    }

    /**
     * Works like updateFavorites but for notes. Objects.equals treats two nulls as equal, so a row
     * without a note is not rebound when the model also returns null.
     */
    void refreshNotes() {

        if (this.mAdapter == null) {
            return;
        }

        FavoritesViewModel favoritesViewModel = FavoritesViewModel.INSTANCE;
        int count = 0;
        for (ResultListItem item : this.mAdapter.getData()) {
            String note = favoritesViewModel.getFavoriteNote(item.listingKey);
            if (!Objects.equals(item.note, note)) {
                item.note = note;
                mAdapter.notifyItemChanged(count);
            }
            count += 1;
        }
    }

    @Override
    public void update(@Nullable Bundle data) {
        // A null bundle throws here. A bundle without actionCode reads 0, which matches no case.
        switch (Objects.requireNonNull(data).getInt("actionCode")) {
            case 3: // note committed
                String listingKey = data.getString("listingKey");

                // An empty key stops here. Otherwise refreshNotes re-checks every row, not only
                // the row for this key.
                if (listingKey.isEmpty()) {
                    return;
                }

                refreshNotes();

                break;

            case 4: // note canceled
                hideKeyBoard();
                // Hides the keyboard first, while the note field's window is still present, and
                // then removes the note fragment.
                dismissNotesFragment();
                break;
        }
    }

    public void setCallback(IPlacard callback) {
        // Replaces any host that onAttach stored.
        mCallback = new WeakReference<>(callback);
    }
}
