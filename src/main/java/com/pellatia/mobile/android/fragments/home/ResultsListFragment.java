/*
 * Shows search-result rows in a RecyclerView and keeps a key-to-row index, so the host can update,
 * select, scroll to or remove a row by listing key. setResults refills the shared mItems list and
 * rebuilds the mKeyItemMap index. It then either creates the adapter once, handing it mItems
 * itself, or tells the existing adapter that everything changed. Later calls change rows in place
 * and post item-change notifications. Row clicks and load events go to a weakly held IPlacard
 * callback; video and virtual-tour clicks instead fill a shared view model and open the listing
 * detail screen. Empty states depend on resultsListType, and scrolling moves the main activity's
 * header, bottom navigation and filter button.
 */
package com.pellatia.mobile.android.fragments.home;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellatia.analytics.EventLogger;
import com.pellatia.analytics.model.FlatNavEvent;
import com.pellatia.logger.LoggingUtility;
import com.pellatia.mobile.android.ApartmentsApp;
import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.activities.MainActivity;
import com.pellatia.mobile.android.adapters.v2.ResultsListAdapter;
import com.pellatia.mobile.android.adapters.v2.viewholders.ResultListViewHolder;
import com.pellatia.mobile.android.adapters.v2.viewholders.base.IRecyclerViewClickListener;
import com.pellatia.mobile.android.feature.listingdetail.data.MediaRepository;
import com.pellatia.mobile.android.feature.listingdetail.data.UnitMapRepository;
import com.pellatia.mobile.android.feature.listingdetail.interop.ListingDetailActivity;
import com.pellatia.mobile.android.feature.listingdetail.model.User;
import com.pellatia.mobile.android.feature.listingdetail.ui.home.ListingDetailStart;
import com.pellatia.mobile.android.feature.listingdetail.ui.home.ListingHomeContract;
import com.pellatia.mobile.android.feature.listingdetail.ui.home.ListingHomeViewModel;
import com.pellatia.mobile.android.feature.listingdetail.ui.home.ListingHomeViewModelFactory;
import com.pellatia.mobile.android.fragments.interfaces.IPlacard;
import com.pellatia.mobile.android.models.al.ClickThroughPageType;
import com.pellatia.mobile.android.models.search.response.ListingPlacard;
import com.pellatia.mobile.android.models.view.MainActivityViewModel;
import com.pellatia.mobile.android.models.view.ResultListItem;
import com.pellatia.mobile.android.models.view.ResultListItemRowType;
import com.pellatia.repository.Repository;
import com.pellatia.shared.adapters.decorators.SpacesItemDecoration;
import com.pellatia.shared.auth.SignInFragment;
import com.pellatia.shared.auth.SignUpFragment;
import com.pellatia.shared.models.listing.AttachmentCategory;
import com.pellatia.shared.models.listing.ListingDetail;
import com.pellatia.shared.models.listing.ListingDetailAddress;
import com.pellatia.shared.models.listing.MediaItemKt;
import com.pellatia.shared.utils.RecyclerViewBuilder;
import com.pellatia.shared.utils.analytics.AnalyticsTracker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.koin.java.KoinJavaComponent;

/**
 * A simple {@link Fragment} subclass.
 */
public class ResultsListFragment extends Fragment {

    /**
     * Bundle key read back in onCreateView when the fragment is recreated; onSaveInstanceState
     * writes nothing under it.
     */
    private static final String PARAM_RESULTS = "Results";
    /**
     * Bundle key under which selectedPosition is saved and then restored in onCreateView, with -1
     * as the default.
     */
    private static final String PARAM_SELECTED_POS = "selectedPosition";
    private static final String EXTRA_FROM_RENT_FIT = "extra_from_rent_fit";
    /**
     * Number of off-screen row views the RecyclerView keeps ready before recycling them, applied
     * through setItemViewCacheSize.
     */
    private static final int VIEW_CACHE_SIZE = 16;
    private static final String LOG_TAG = "ResultsListFragment";
    public static final String TAG = "ResultsListFragment";

    /**
     * Chooses which empty state handleEmptyState shows. Default uses the search "no results" card.
     * Favorites and Contacted each use their own card, with sign-in and create-account buttons.
     */
    public enum ResultsListType {
        Default,
        Favorites,
        Contacted
    }

    /**
     * Stays null until the first setResults call, which creates it and then reuses it. It is built
     * over mItems itself, so clearing or filling mItems changes the adapter's data too, and
     * callers must notify it afterwards.
     */
    ResultsListAdapter adapter = null;
    /**
     * Adapter position of the highlighted row, or -1 for none. clearLocalData resets it, and
     * removeItem shifts it when a row is removed.
     */
    private int selectedPosition = -1;
    /**
     * Index from listing key to row, rebuilt by setResults. Advertisement rows are left out, so
     * looking one up by key gives null and a position of -1.
     */
    private HashMap<String, ResultListItem> mKeyItemMap = new HashMap<>();
    /**
     * Positions whose load event has been passed on to the callback. The adapter's load listener
     * adds to it, and isReloaded reads it.
     */
    private SparseBooleanArray mLoadedMap = new SparseBooleanArray();
    private ArrayList<ResultListItem> mItems = new ArrayList<>();
    public ResultsListType resultsListType = ResultsListType.Default;
    /**
     * Origin page passed along with most click callbacks; set on each setResults call.
     */
    private ClickThroughPageType mOrigin;

    /**
     * Held weakly so the fragment does not keep its host alive. onDetach clears it, and the
     * adapter listeners check both the reference and its target before use.
     */
    WeakReference<IPlacard> mCallback;

    RecyclerView recycler;
    TextView empty;
    CardView cvEmpty;
    private TextView tvAdjustFilter;
    private TextView tvTryDifferentLocation;

    private CardView favoritesEmpty;
    private CardView contactedEmpty;
    private AppCompatButton favoritesSignIn;
    private AppCompatButton favoritesCreateAccount;
    private AppCompatButton contactedSignIn;
    private AppCompatButton contactedCreateAccount;

    private SignInFragment.SignInCallBack mSignInCallBack;
    private ProgressBar progressBar;

    /**
     * Main-looper handler used to post item-change notifications, so they run on the UI thread
     * once the current call has returned.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Both repositories are resolved from the Koin container when the fragment is built. Video and
     * virtual-tour clicks share them with the view model factory.
     */
    private final MediaRepository mediaRepository = KoinJavaComponent.get(MediaRepository.class);
    private final UnitMapRepository unitMapRepository = KoinJavaComponent.get(UnitMapRepository.class);

    /**
     * First redraws the selected row and jumps straight to it. It then posts a smooth scroll that
     * runs after the next layout pass, so the list settles on the row. Callers only reach this
     * with selectedPosition at 0 or above.
     */
    private void scrollToPlacard() {
        adapter.notifyItemChanged(selectedPosition);
        recycler.scrollToPosition(selectedPosition);
        recycler.post(() -> recycler.smoothScrollToPosition(selectedPosition));
    }

    /**
     * Returns null for an unknown key and for advertisement rows, because neither is in the index.
     */
    public ResultListItem getItem(String listingKey) {
        return mKeyItemMap.get(listingKey);
    }

    /**
     * Returns whether the item at the given position has been loaded.
     *
     * @param position
     * @return
     */
    public boolean isReloaded(int position) {
        // SparseBooleanArray.get returns false for a position that was never recorded, so rows not
        // yet loaded read false.
        return mLoadedMap.get(position);
    }

    /**
     * Changes the row's note at once but posts the redraw. The NOTES_PAYLOAD tells the adapter to
     * rebind only the notes part of the row. An unknown key gives position -1, and then nothing
     * happens.
     */
    public void refreshNotes(String listingKey, String notes) {
        int position = getItemPosition(listingKey);
        if (position >= 0) {
            ResultListItem item = (ResultListItem) adapter.getItem(position);
            item.note = notes;
            // update the layout
            mHandler.post(() -> {
                adapter.notifyItemChanged(position, ResultsListAdapter.NOTES_PAYLOAD);
            });
        }
    }

    /**
     * Works like refreshNotes, using FAVORITE_PAYLOAD. The redraw is posted even when the flag
     * already matched.
     */
    public void updateFavoriteToggle(String listingKey, boolean isFavorite) {
        int position = getItemPosition(listingKey);
        if (position >= 0) {
            ResultListItem item = adapter.getItem(position);
            if (item.isFavorite != isFavorite) {
                item.isFavorite = isFavorite;
            }

            // notify the adapter to update the toggle
            mHandler.post(() -> {
                adapter.notifyItemChanged(position, ResultsListAdapter.FAVORITE_PAYLOAD);
            });
        }
    }

    /**
     * Looks the row up in the index, then does a linear indexOf over mItems. An unknown key gives
     * null, and indexOf(null) is -1 as long as the list holds no null entries.
     */
    public int getItemPosition(String listingKey) {
        ResultListItem item = mKeyItemMap.get(listingKey);
        return mItems.indexOf(item);
    }

    /**
     * Reads mItems directly, so a position outside 0 to size-1 throws IndexOutOfBoundsException.
     */
    public ResultListItem getItem(int pos) {
        return mItems.get(pos);
    }

    /**
     * Drops the row of the given listing; the adapter shares mItems, so removing through it
     * updates both.
     */
    public void removeItem(String listingKey) {
        int position = getItemPosition(listingKey);
        if (position >= 0) {
            mKeyItemMap.remove(listingKey);
            adapter.remove(position);
            // Keeps selectedPosition on the same row after the removal. If the removed row was
            // selected, nothing is selected. If the selection was further down, it moves up one:
            // selected 5 with row 2 removed becomes 4.
            if (selectedPosition == position) {
                selectedPosition = -1;
            } else if (selectedPosition > position) {
                selectedPosition--;
            }
        }
    }

    /**
     * Linear search of mItems using the rows' equals method.
     */
    public int getItemPosition(ResultListItem item) {
        return mItems.indexOf(item);
    }

    public void scrollToPlacard(String listingKey) {
        // Before the first setResults there is no adapter, so the call does nothing.
        if (adapter == null) {
            return;
        }
        //if another item is selected, deselect
        if (selectedPosition >= 0) {
            // When the requested listing is already selected, it only scrolls again and keeps its
            // flag.
            ResultListItem item = (ResultListItem) adapter.getItem(selectedPosition);
            if (item.listingKey.equals(listingKey)) {
                scrollToPlacard();
                return;
            }
            // The old row loses its flag and is redrawn before the new row is chosen.
            item.isSelected = false;
            adapter.notifyItemChanged(selectedPosition);
        }

        //scroll to the next position
        int pos = getItemPosition(listingKey);
        // An unknown key, or an advertisement row, returns without selecting anything.
        if (pos < 0) {
            return;
        }
        // Records the new position before scrollToPlacard(), which reads selectedPosition.
        selectedPosition = pos;

        ((ResultListItem) adapter.getItem(selectedPosition)).isSelected = true;
        scrollToPlacard();
    }

    private void cleanup() {
        // Dropping the callback means adapter events arriving after detach are logged and ignored.
        mCallback = null;
    }

    /**
     * Since the adapter shares mItems, clearing it empties the adapter's data as well. Callers
     * must call a notify method afterwards. recycler is null before onCreateView, so the scroll
     * reset is skipped then.
     */
    private void clearLocalData() {
        selectedPosition = -1;
        mKeyItemMap.clear();
        mItems.clear();
        mLoadedMap.clear();
        if (recycler != null) {
            recycler.scrollToPosition(0);
        }
    }

    /**
     * Replaces any callback taken in onAttach, so a host that is not the activity can receive row
     * events.
     */
    public void setCallback(IPlacard callback) {
        mCallback = new WeakReference<>(callback);
    }

    private ResultsListAdapter createAdapter(List<ResultListItem> data) {
        // Passes each loaded result on with the flag true, then marks its position in mLoadedMap.
        // If the callback is gone, the position is not marked.
        ResultsListAdapter.onResultLoadedListener onResultLoadedListener = (response, position) -> {
            if (mCallback == null || mCallback.get() == null) {
                LoggingUtility.d(LOG_TAG, "Call back is null, ignoring");
                return;
            }

            mCallback.get().onResultLoaded(response, position, true);
            mLoadedMap.append(position, true);

        };
        // clickType selects the action: 1 phone, 2 email, 3 favorite, 4 virtual tour, 5 video, 9
        // share, 10 apply, 11 filters, 12 and 13 notes. Any other value goes to
        // resultItemSelectedWithID with the raw id.
        IRecyclerViewClickListener<ResultListItem> onRecyclerViewClickListener = (id, resultsItem, clickType) -> {
            if (mCallback == null || mCallback.get() == null) {
                LoggingUtility.d(LOG_TAG, "Call back is null, ignoring");
                return;
            }

            String key = resultsItem.listingKey;
            String notes;
            if (resultsItem.placard.getListingAddress() != null) {
                MainActivityViewModel.INSTANCE.getTitle(
                        resultsItem.placard.getPropertyName(),
                        resultsItem.placard.getListingAddress().getAddressLineOne(),
                        resultsItem.placard.getListingAddress().getAddressLineTwo());
            }
            if (resultsItem.placard.getPropertyManager() != null && resultsItem.placard.getPropertyManager().getName() != null) {
                resultsItem.placard.getPropertyManager().getName().contains("Sample Residential");
            }

            // The title is the property name if it is not blank, otherwise the single-line address
            // if that is not blank, otherwise an empty string. For example, a name of "  " with
            // address "12 Main St" gives "12 Main St".
            String title = "";
            if (resultsItem.placard.getPropertyName() != null && !resultsItem.placard.getPropertyName().trim().isEmpty())
                title = resultsItem.placard.getPropertyName();
            else if (resultsItem.placard.getSingleLineAddress() != null && !resultsItem.placard.getSingleLineAddress().trim().isEmpty())
                title = resultsItem.placard.getSingleLineAddress();


            // Key and title pair; the video and virtual-tour cases use it to store media and to
            // open the detail screen.
            User.Listing listing = new User.Listing(resultsItem.listingKey, title);
            switch (clickType) {
                case ResultListViewHolder.CLICK_TYPE_CALL: // phone
                    getItem(key).placard.getPhoneNumber();
                    mCallback.get().resultItemSelectedPhone(mOrigin, resultsItem);
                    break;
                case ResultListViewHolder.CLICK_TYPE_EMAIL: // email
                    mCallback.get().resultItemSelectedEmail(mOrigin, resultsItem, id);
                    break;
                case ResultListViewHolder.CLICK_TYPE_FAVORITE: // favorite
                    mCallback.get().resultItemSelectedFavorite(mOrigin, resultsItem);
                    break;
                case ResultListViewHolder.CLICK_TYPE_OPEN_FILTERS: // open filters
                    mCallback.get().resultItemSelectedOpenFilters();
                    break;
                case ResultListViewHolder.CLICK_TYPE_APPLY: // apply
                    mCallback.get().resultItemSelectedApply(resultsItem.placard);
                    break;
                case ResultListViewHolder.CLICK_TYPE_SHARE: // share
                    mCallback.get().resultItemSelectedShare(resultsItem.placard);
                    break;
                // The add and view cases differ only in the analytics label. Both re-read the row
                // from the index and pass its current note to the same callback.
                case ResultListViewHolder.CLICK_TYPE_ADD_A_NOTE: // add a note
                    // track ol event
                    AnalyticsTracker.trackParameterEvent("Notes_Saved_Listing", "Add", null, null, getContext());
                    // get the listing and call the popup fragment.
                    resultsItem = getItem(key);
                    notes = resultsItem.note;
                    mCallback.get().resultItemSelectedAddANote(key, notes);
                    break;
                case ResultListViewHolder.CLICK_TYPE_VIEW_NOTE: // view a note
                    AnalyticsTracker.trackParameterEvent("Notes_Saved_Listing", "View", null, null, getContext());
                    // get the listing and call the popup fragment.
                    resultsItem = getItem(key);
                    notes = resultsItem.note;
                    mCallback.get().resultItemSelectedAddANote(key, notes);
                    break;
                case ResultListViewHolder.CLICK_TYPE_VIDEO: // video
                    // Converts each attachment to a media item with Kotlin's map, keeping the
                    // order of the list.
                    final List mediaList = CollectionsKt.map(
                            resultsItem.listingAttachments,
                            MediaItemKt::toMediaItem
                    );
                    // Stores the media under this listing, so the detail screen can load it from
                    // the shared repository.
                    mediaRepository.setMedia(listing, mediaList);
                    // The view model is owned by the application object rather than this fragment.
                    // Later get calls with the same owner return this same instance, already
                    // holding the listing.
                    final ListingHomeViewModel listingHomeViewModel = new ViewModelProvider(
                            ApartmentsApp.getInstance(),
                            new ListingHomeViewModelFactory(mediaRepository, unitMapRepository)
                    ).get(ListingHomeViewModel.class);

                    //instantiate viewModel with data so we can cache it before intent
                    listingHomeViewModel.setEvent(new ListingHomeContract.Event.OnNewListing(new ListingDetail(
                            resultsItem.listingKey,
                            resultsItem.placard.getPropertyName(),
                            resultsItem.placard.getPhoneNumber(),
                            resultsItem.placard.getListingAddress() == null ? null : new ListingDetailAddress(
                                    resultsItem.placard.getListingAddress().getCountryCode(),
                                    resultsItem.placard.getListingAddress().getAddressLineOne(),
                                    resultsItem.placard.getListingAddress().getAddressLineTwo()
                            ),
                            resultsItem.listingAttachments != null && !resultsItem.listingAttachments.isEmpty() && resultsItem.listingAttachments.get(0) != null ? resultsItem.listingAttachments.get(0).getUri() : null,
                            resultsItem.placard.getAdType()
                    ), null, mediaList));

                    // Opens the detail screen on video media. The name falls back to an empty
                    // string when the listing has none.
                    final ListingDetailStart.Media startMedia = new ListingDetailStart.Media(
                            listing.getName() != null ? listing.getName() : "",
                            listing,
                            AttachmentCategory.VIDEO
                    );
                    // requireContext throws if the fragment is no longer attached when the click
                    // arrives.
                    startActivity(ListingDetailActivity.Companion.newIntent(requireContext(), startMedia));
                    break;
                // Same steps as the video case, but the detail screen opens on virtual-tour media.
                case ResultListViewHolder.CLICK_TYPE_3D: // virtual tour
                    final List mediaList2 = CollectionsKt.map(
                            resultsItem.listingAttachments,
                            MediaItemKt::toMediaItem
                    );
                    mediaRepository.setMedia(listing, mediaList2);
                    final ListingHomeViewModel listingHomeViewModel2 = new ViewModelProvider(
                            ApartmentsApp.getInstance(),
                            new ListingHomeViewModelFactory(mediaRepository, unitMapRepository)
                    ).get(ListingHomeViewModel.class);
                    //instantiate viewModel with data so we can cache it before intent
                    listingHomeViewModel2.setEvent(new ListingHomeContract.Event.OnNewListing(new ListingDetail(
                            resultsItem.listingKey,
                            resultsItem.placard.getPropertyName(),
                            resultsItem.placard.getPhoneNumber(),
                            resultsItem.placard.getListingAddress() == null ? null : new ListingDetailAddress(
                                    resultsItem.placard.getListingAddress().getCountryCode(),
                                    resultsItem.placard.getListingAddress().getAddressLineOne(),
                                    resultsItem.placard.getListingAddress().getAddressLineTwo()
                            ),
                            resultsItem.listingAttachments != null && !resultsItem.listingAttachments.isEmpty() && resultsItem.listingAttachments.get(0) != null ? resultsItem.listingAttachments.get(0).getUri() : null,
                            resultsItem.placard.getAdType()
                    ), null, mediaList2));
                    final ListingDetailStart.Media startMedia2 = new ListingDetailStart.Media(
                            listing.getName() != null ? listing.getName() : "",
                            listing,
                            AttachmentCategory.VIRTUAL_TOUR
                    );
                    startActivity(ListingDetailActivity.Companion.newIntent(requireContext(), startMedia2));
                    break;
                default:
                    // Any other click type passes the raw id, so the host decides what the click
                    // means.
                    mCallback.get().resultItemSelectedWithID(mOrigin, resultsItem, id);
                    break;
            }
        };

        // The list passed in is mItems, so the adapter and the fragment work on the same list.
        return new ResultsListAdapter(data, onResultLoadedListener, onRecyclerViewClickListener);
    }

    /**
     * Requires the adapter; after a recreation it stays null until the host calls setResults.
     */
    public int getItemCount() {
        return adapter.getItemCount();
    }

    /**
     * Returns the live list rather than a copy, so changes to it change what the adapter shows.
     */
    public List<ResultListItem> getItems() {
        return mItems;
    }

    /**
     * Sets each row's favorite flag to whether its key is in the given list, and redraws only rows
     * whose flag changed. For example, with the list [A, C], row A (not favorite) and row B
     * (favorite) both flip and are redrawn. List.contains makes this rows times keys.
     */
    public void updateFavoritesWithFavoritesList(List<String> favoriteListing) {
        if (adapter != null && adapter.getData() != null && adapter.getData().size() != 0) {
            List<ResultListItem> currentAdapterResultsItems = adapter.getData();
            for (int x = 0; x < currentAdapterResultsItems.size(); x++) {
                ResultListItem listItem = currentAdapterResultsItems.get(x);
                boolean isFound = favoriteListing.contains(listItem.listingKey);
                if (isFound != listItem.isFavorite) {
                    listItem.isFavorite = isFound;
                    adapter.notifyItemChanged(x);
                }
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // Takes the host activity as the callback only if it implements IPlacard; otherwise any
        // callback already set stays.
        super.onAttach(context);
        //check if the caller implements the interface needed
        if (context instanceof IPlacard) {
            //get a reference to the caller
            mCallback = new WeakReference<>((IPlacard) context);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_recycler, container, false);
        recycler = (RecyclerView) view.findViewById(R.id.recycler);
        recycler.setItemViewCacheSize(VIEW_CACHE_SIZE);

        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // With no item animator, change notifications redraw rows without an animation.
        recycler.setItemAnimator(null);

        // Captured once when the view is created; null when the host is not the classic main
        // screen (the Compose Saved home), which has no header or bar for the list to move.
        final MainActivity main = getActivity() instanceof MainActivity ? (MainActivity) getActivity() : null;
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Only on phones: the city/state header hides while the filter pills toolbar is
                // visible, and shows otherwise.
                if (main == null || main.isTablet() || MainActivityViewModel.INSTANCE.isFoldFlatDevice()) {
                    return;
                }
                if (main.isFilterPillsToolbarVisible()) {
                    main.hideCityStateHeader();
                } else {
                    main.showCityStateHeader();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (main != null) {
                    // A positive dy means the list is scrolling down, so navigation hides and the
                    // floating filter button shows. A negative dy does the reverse, and 0 changes
                    // neither.
                    if (dy > 0) {
                        // Scrolling down
                        main.hideBottomNavigation();
                        main.showBottomFabFilter();
                    }
                    if (dy < 0) {
                        // Scrolling up
                        main.showBottomNavigation();
                        main.hideBottomFabFilter();
                    }
                    // Tablets and unfolded foldables keep the header as it is.
                    if (main.isTablet() || MainActivityViewModel.INSTANCE.isFoldFlatDevice()) {
                        return;
                    }
                    if (main.isFilterPillsToolbarVisible()) {
                        main.hideCityStateHeader();
                    } else {
                        main.showCityStateHeader();
                    }
                }
            }
        });

        // empty text
        empty = (TextView) view.findViewById(R.id.empty);
        cvEmpty = (CardView) view.findViewById(R.id.cv_empty);
        tvAdjustFilter = (TextView) view.findViewById(R.id.tv_adjust_filter);
        tvTryDifferentLocation = (TextView) view.findViewById(R.id.tv_try_different_location);

        // empty text for my apartments page
        favoritesEmpty = (CardView) view.findViewById(R.id.favoritesEmptyCard);
        favoritesSignIn = (AppCompatButton) view.findViewById(R.id.favoritesEmptySignIn);
        favoritesCreateAccount = (AppCompatButton) view.findViewById(R.id.favoritesEmptyCreateAccount);

        contactedEmpty = (CardView) view.findViewById(R.id.contactedEmptyCard);
        contactedSignIn = (AppCompatButton) view.findViewById(R.id.contactedEmptySignIn);
        contactedCreateAccount = (AppCompatButton) view.findViewById(R.id.contactedEmptyCreateAccount);

        progressBar = (ProgressBar) view.findViewById(R.id.progress);

        empty.setText(getString(R.string.results_list_no_results_message));

        // A new instance builds the adapter over an empty list, so the RecyclerView always has
        // one. On recreation, only selectedPosition is read back, and the adapter waits for the
        // host's setResults.
        if (savedInstanceState == null) {
            //default place holder for new instance
            ClickThroughPageType emptyPage = ClickThroughPageType.ResultListPlacard;
            List<ResultListItem> emptyResultsItemList = new ArrayList<>();
            setResults(emptyPage, emptyPage, emptyResultsItemList, false);
        } else {
            selectedPosition = savedInstanceState.getInt(PARAM_SELECTED_POS, -1);
            savedInstanceState.getParcelableArrayList(PARAM_RESULTS);
        }

        //listeners
        setUpListener();

        return view;
    }

    /**
     * Default shows or hides the search empty card only when isFilterEmpty is true. Favorites and
     * Contacted show their card only when the adapter is empty and isFilterEmpty is true, and hide
     * it otherwise. For example, Favorites with no rows and isFilterEmpty false hides the card.
     */
    private void handleEmptyState(boolean isFilterEmpty) {
        boolean isAdapterEmpty = adapter == null || adapter.getItemCount() == 0;
        switch (resultsListType) {
            case Default:
                if (isFilterEmpty) {
                    setEmptyVisibility();
                }
                break;
            case Favorites:
                setEmptyFavorite(isAdapterEmpty && isFilterEmpty ? true : false);
                break;
            case Contacted:
                setEmptyContacted(isAdapterEmpty && isFilterEmpty ? true : false);
                break;
            default:
                break;
        }
    }

    private void setEmptyVisibility() {
        // Casts the host to MainActivity, so this expects that host or none; a null activity skips
        // the filter-button change.
        MainActivity mainActivity = ((MainActivity) getActivity());
        if (adapter == null || adapter.getItemCount() == 0) {
            // The plain empty text stays hidden in both branches. The filter button hides when
            // there are no rows and shows when there are some.
            cvEmpty.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
            if (mainActivity != null) {
                mainActivity.hideBottomFabFilter();
            }
        } else {
            empty.setVisibility(View.GONE);
            cvEmpty.setVisibility(View.GONE);
            if (mainActivity != null) {
                mainActivity.showBottomFabFilter();
            }
        }
    }


    private void setUpListener() {
        tvAdjustFilter.setOnClickListener(v -> {

            // Requires a callback whose target is still alive when the text is tapped; unlike the
            // adapter listeners, this one does not check.
            mCallback.get().resultItemSelectedOpenFilters();
        });
        // Requires a MainActivity host, because of the cast.
        tvTryDifferentLocation.setOnClickListener(v -> {
            ((MainActivity) getActivity()).showTypeAheadOverlay();
        });

        View.OnClickListener signInClickHandler = v -> {
            if (getActivity() != null) {
                // track ol event
                EventLogger.getInstance(getActivity()).trackEvent(new FlatNavEvent(FlatNavEvent.EventType.SignIn.INSTANCE));

                Repository.removeOlScope();

                SignInFragment.openSignIn(requireContext(), getActivity().getSupportFragmentManager(), mSignInCallBack, false);
            }
        };
        View.OnClickListener createAccountClickHandler = v -> {
            if (getActivity() != null) {
                // track ol event
                EventLogger.getInstance(getActivity()).trackEvent(new FlatNavEvent(FlatNavEvent.EventType.SignUp.INSTANCE));

                // reset forced otp
                SignUpFragment.Companion.setForcedOTP(false);

                SignInFragment.openSignUp(getActivity(), false, getActivity().getSupportFragmentManager(), mSignInCallBack);
            }
        };
        // The favorites and contacted cards share the same two handlers, so both behave the same.
        favoritesSignIn.setOnClickListener(signInClickHandler);
        favoritesCreateAccount.setOnClickListener(createAccountClickHandler);

        contactedSignIn.setOnClickListener(signInClickHandler);
        contactedCreateAccount.setOnClickListener(createAccountClickHandler);
    }

    private void showProgress(boolean show) {
        if (show) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDetach() {
        // The callback is dropped before the superclass detaches.
        cleanup();
        super.onDetach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (adapter != null && adapter.getData() != null) {
            new ArrayList<>(adapter.getData());
        }
        // Only the selection index goes into the bundle; onCreateView restores it.
        outState.putInt(PARAM_SELECTED_POS, selectedPosition);
    }



    public void clearResults(boolean isFilterEmpty) {
        // Because the adapter shares mItems, notifyDataSetChanged makes it show zero rows. The
        // empty state is then checked again against that empty adapter.
        clearLocalData();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        // Set empty state for favorites & contacted
        handleEmptyState(isFilterEmpty);
    }

    public void setEmptyContacted(boolean isEmpty) {
        // Runs 100 ms later on the main looper, so the views must still exist then. The account
        // buttons hide whenever the user is logged in, whatever isEmpty is. The list hides while
        // the empty card shows.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            contactedEmpty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
            int accountButtonsVisibility = Repository.isLoggedIn() ? View.GONE : View.VISIBLE;
            contactedSignIn.setVisibility(accountButtonsVisibility);
            contactedCreateAccount.setVisibility(accountButtonsVisibility);
            if (isEmpty) {
                recycler.setVisibility(View.GONE);
            } else {
                recycler.setVisibility(View.VISIBLE);
            }
        }, 100);
    }

    public void setEmptyFavorite(boolean isEmpty) {
        // Same timing and rules as setEmptyContacted, applied to the favorites card and its
        // buttons.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            favoritesEmpty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
            int accountButtonsVisibility = Repository.isLoggedIn() ? View.GONE : View.VISIBLE;
            favoritesSignIn.setVisibility(accountButtonsVisibility);
            favoritesCreateAccount.setVisibility(accountButtonsVisibility);
            if (isEmpty) {
                recycler.setVisibility(View.GONE);
            } else {
                recycler.setVisibility(View.VISIBLE);
            }
        }, 100);
    }

    public void setResults(ClickThroughPageType origin, ClickThroughPageType placard, List<ResultListItem> results, boolean isFilterEmpty) {
        mOrigin = origin;
        // Clears and then refills the same list object instead of replacing it, so an adapter
        // built over mItems sees the new rows. The rows are referenced, not copied.
        clearLocalData();
        if (results != null) {
            mItems.addAll(results);
        }

        //create index table for the current results
        for (int x = 0; x < mItems.size(); x++) {
            ResultListItem item = mItems.get(x);
            // Advertisement rows stay in the list but not in the index. If two rows share a key,
            // the later one is the one indexed.
            if (item.rowType != ResultListItemRowType.Advertisement) {
                mKeyItemMap.put(item.listingKey, item);
            }
        }

        // The first call creates the adapter and attaches it with a spacing decoration. Later
        // calls only tell it that everything changed.
        if (adapter == null) {
            //for first time
            adapter = createAdapter(mItems);

            new RecyclerViewBuilder(recycler, getContext())
                    .setAdapter(adapter)
                    .setDecoration(new SpacesItemDecoration(0, 1, true, true, false, false))
                    .build();
            // Tells the RecyclerView that adapter changes never change its own size, so they do
            // not trigger a layout of the view itself.
            recycler.setHasFixedSize(true);
        } else {
            // adapter has been created
            adapter.notifyDataSetChanged();
        }

        // Set empty state for favorites & contacted
        handleEmptyState(isFilterEmpty);
    }

    /**
     * Swaps in fresh placard objects for rows already in the index, and skips keys that are not
     * there. Each changed row's position comes from the adapter and is redrawn in full.
     */
    public void updateResultsPage(List<ListingPlacard> results) {
        for (ListingPlacard placard : results) {
            ResultListItem item = mKeyItemMap.get(placard.getListingKey());
            if (item == null) {
                continue;
            }
            // update the placard itself
            item.placard = placard;

            if (adapter != null) {
                int position = adapter.getPositionFor(placard.getListingKey());
                adapter.notifyItemChanged(position);
            }
        }

    }
}
