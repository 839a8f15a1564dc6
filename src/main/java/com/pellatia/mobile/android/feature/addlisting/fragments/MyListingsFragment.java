/*
 * Shows the listings returned by getListings as a paged, filterable list with pull-to-refresh,
 * endless scrolling, an empty state and contact-support links. fetchListings is the single loading
 * path. It adds a loading row and requests the current page through listingsApi.service. On
 * success the rows pass through showListings, resolveThumbnails and appendPage, which caches each
 * page in pagesByNumber and inserts it after the earlier pages. onResume, swipe refresh,
 * onLoadMore and loadNextPage all share the page field, that cache and the loading flag. The host
 * activity must implement MyListingsFragmentListener and be a BaseDrawerActivity, whose
 * disposables hold each request.
 */
package com.pellatia.mobile.android.feature.addlisting.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseArray;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.pellatia.mobile.android.ApartmentsApp;
import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.models.addlisting.AddListingListEntry;
import com.pellatia.mobile.android.models.addlisting.ListingAttachmentWithLocalInfo;
import com.pellatia.mobile.android.models.addlisting.ListingsListResponse;
import com.pellatia.mobile.android.models.addlisting.MyListingDetail;
import com.pellatia.mobile.android.ui.ListItem;
import com.pellatia.mobile.android.ui.LoadingItem;
import com.pellatia.mobile.android.ui.ListingItemActions;
import com.pellatia.mobile.android.utils.ListingFlowUtils;
import com.pellatia.mobile.android.utils.ListingModals;
import com.pellatia.shared.utils.RecyclerViewBuilder;
import com.pellatia.mobile.android.utils.analytics.AnalyticsEvent;
import com.pellatia.mobile.android.utils.analytics.AnalyticsTracker;
import com.pellatia.mobile.android.activities.base.BaseDrawerActivity;
import com.pellatia.shared.utils.DialogUtils;
import com.pellatia.shared.utils.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import com.pellatia.repository.Repository;
import io.reactivex.observers.DisposableObserver;
import unnamed.ListingAttachmentStore;
import unnamed.EndlessScrollListener;
import unnamed.IntentUtils;
import unnamed.ItemSpacingDecoration;
import unnamed.ListingsAdapter;
import unnamed.ListingsAdapter.Filter;
import unnamed.ListingsAdapter.FilterUnavailableHandler;
import unnamed.AddListingHelper;
import com.pellatia.repository.includes.IResponseHandler;

public class MyListingsFragment extends Fragment {

    /**
     * Source of both the paged list request (service.getListings) and the single-listing detail
     * request made when a row is clicked; created in onCreate.
     */
    AddListingHelper listingsApi;
    private static final String TAG = "MyListings";
    private RecyclerView listingsList;
    private View noResultsWrapper;
    private TextView noResultsText;
    private Button addListingButton;
    private ListingsAdapter listingsAdapter;
    private EndlessScrollListener endlessScrollListener;
    /**
     * Page number the next fetch requests, and the key under which appendPage and finishLoadMore
     * file its result; starts at 1 and a refresh sets it back to 1.
     */
    private int page = 1;
    /**
     * One shared instance, so indexOf can find and remove the loading row wherever it was added.
     */
    private LoadingItem loadingItem = new LoadingItem();
    /**
     * Rows received per page number. They are used to replace a page that is fetched again, to
     * compute insertion offsets and to work out the next page to load. Empty pages are never
     * stored, because showListings skips appendPage for them.
     */
    private SparseArray<List<ListItem>> pagesByNumber = new SparseArray<>();
    private SwipeRefreshLayout swipeRefresh;
    private WeakReference<MyListingsFragmentListener> listener;
    /**
     * Filter last chosen from the menu; every successful response sets it back to All.
     */
    private Filter filter = Filter.All;
    /**
     * Given to the adapter for the Active and InActive filters to show an alert when that filter
     * cannot be applied; choosing All passes null instead.
     */
    private FilterUnavailableHandler filterUnavailableHandler = () -> DialogUtils
            .showAlertDialog(
                    getParentFragmentManager(),
                    getString(R.string.lbl_unavailable),
                    getString(R.string.lbl_mylistings_filter_unavailable)
            );

    public static MyListingsFragment newInstance(){
        return new MyListingsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.my_listings_fragment_layout, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs a context, so it is built here rather than as a field initialiser; the analytics
        // event is sent on each creation of the fragment.
        listingsApi = new AddListingHelper(getContext());
        setHasOptionsMenu(true);
        AnalyticsTracker.track(AnalyticsEvent.MyListings, getContext());
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        noResultsWrapper = view.findViewById(R.id.my_listings_no_results_wrapper);
        listingsList = view.findViewById(R.id.my_listings_list);
        noResultsText = view.findViewById(R.id.my_listings_no_results);
        addListingButton = view.findViewById(R.id.button_my_listings_add);
        FloatingActionButton fab = view.findViewById(R.id.fab_add_photo);
        swipeRefresh = view.findViewById(R.id.swipeRefreshLayout);

        // The floating add button is only wired up in the new listing flow; otherwise it keeps the
        // visibility given in the layout.
        if (ListingFlowUtils.isNewFlow(getContext())){
            fab.setVisibility(View.VISIBLE);
            fab.setOnClickListener(v -> openAddListing());
        }

        // The adapter and scroll listener are created here, before onResume first calls
        // reloadListings, which relies on both.
        setupRecyclerView();
        setupContactSupport(view);
        setupSwipeRefresh();

        Logger.info(TAG, "View Created");
    }

    /**
     * The refresh spinner is stopped at once because fetchListings shows its own loading row. A
     * refresh made while a fetch is running is dropped by the loading guard and leaves the list
     * unchanged.
     */
    private void setupSwipeRefresh() {
        swipeRefresh.setEnabled(true);
        swipeRefresh.setOnRefreshListener(() -> {
            swipeRefresh.setRefreshing(false);
            fetchListings(true);
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_my_listings, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each filter choice is stored in filter as well as handed to the adapter. The method
        // returns the superclass result even for the items it handled.
        switch (item.getItemId()) {
            case R.id.filter_by_active:
                listingsAdapter.setFilter(filter = Filter.Active, filterUnavailableHandler);
                break;

            case R.id.filter_by_inactive:
                listingsAdapter.setFilter(filter = Filter.InActive, filterUnavailableHandler);
                break;

            case R.id.filter_by_all:
                listingsAdapter.setFilter(filter = Filter.All, null);
                break;

            case R.id.action_add_photo:
                openAddListing();
                break;

            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens the editor with a null listing and a false flag, the same call the empty-state add
     * button makes.
     */
    private void openAddListing() {
        ListingModals.openListingEditor((Activity) getActivity(), (MyListingDetail) null, false);
    }

    private void setupRecyclerView()
    {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        endlessScrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int nextPage) {
                // Fetches the page after the last one fetched, adding to the list without
                // clearing it. A call made while a fetch is in flight is dropped; the listener's
                // page number has then run ahead, so it is not used.
                if (loading) {
                    return;
                }
                // nextPage is ignored even when no fetch is running; the fragment's own counter,
                // shared with loadNextPage and fetchListings, decides which page is requested.
                MyListingsFragment.this.page = MyListingsFragment.this.page + 1;
                reloadListings();
            }
        };
        // listener.get() is resolved once, when the adapter is built, and that instance is what
        // ListingItemActions receives.
        listingsAdapter = new ListingsAdapter(new ArrayList<>(),
                getContext(),
                (position, unused) -> {
                    // Only real listing rows react to clicks; the loading row and other ListItem
                    // types are ignored. The full detail is fetched by listingKey and handed to
                    // the host through onListingDetailReady, or a toast is shown if that request
                    // fails.
                    ListItem item = listingsAdapter.getItem(position);
                    if (item instanceof AddListingListEntry) {
                        listingsApi.fetchListing(((AddListingListEntry) item).listingKey, new IResponseHandler<MyListingDetail>(){
                            @Override
                            public void handleResponse(MyListingDetail myListingDetail) {
                                listener.get().onListingDetailReady(myListingDetail);
                                                   }
                            @Override
                            public void handleError(int i, Exception exception) {
                                Toast.makeText(getActivity(),"I could not find listing info", Toast.LENGTH_SHORT).show();
                            }
                        });


                    }
                },
                new ListingItemActions(
                        getContext(),
                        listener.get()
                )
        );

        // The column count comes from an integer resource, so it can differ per device
        // configuration; RecyclerViewBuilder receives it together with the linear layout manager.
        int columns = getResources().getInteger(R.integer.aal_my_listings_columns);
        RecyclerViewBuilder recyclerSetup = new RecyclerViewBuilder(listingsList, getContext(), columns);
        recyclerSetup
                .setAdapter(listingsAdapter)
                .setLayoutManager(layoutManager)
                .setOnScrollListener(endlessScrollListener)
                .build();

        // Spacing uses two spans when the list ends up with a GridLayoutManager and one otherwise,
        // regardless of the column resource.
        int spanCount = listingsList.getLayoutManager() instanceof GridLayoutManager ? 2 : 1;
        listingsList.addItemDecoration(new ItemSpacingDecoration(10, spanCount));
    }

    /**
     * Redraws the list from the adapter's current rows without fetching anything.
     */
    public void refreshUi(MyListingDetail listingDetail) {
        Logger.info("MyListingsFragment", "refreshing UI");

        listingsList.invalidate();
        listingsAdapter.notifyDataSetChanged();
    }

    public void loadNextPage() {

        // Recomputes the page from the cache before fetching, so the request continues after the
        // pages already held instead of relying on the current page value.
        page = findNextPageNumber();
        Logger.info("MyListingsFragment", "fetching page: " + page + " and items size: " + listingsAdapter.getItems().size());
        reloadListings();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches the current page again on every resume; appendPage then replaces that page's
        // rows instead of duplicating them.
        reloadListings();

    }

    /**
     * Walks the cached pages from 1 while the adapter's data item count keeps up with them, and
     * returns the first number past them, or 1 when nothing is cached. With pages 1 and 2 of 20
     * items and 40 data items, the checks 40 >= 20 and 40 >= 40 pass and 40 >= 60 fails, so it
     * returns 3. With only page 1 of 20 items it returns 2.
     */
    private int findNextPageNumber() {
        int i = 1;
        List<ListItem> page = pagesByNumber.get(i);
        for (; page != null && listingsAdapter.getDataItemCount() >= page.size() * i; ++i) {
            page = pagesByNumber.get(i);
        }
        return i;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops the loading row when leaving the screen; the loading flag itself is only cleared
        // by the request callbacks.
        removeLoadingItem();
    }

    /**
     * Guard against overlapping requests: set when fetchListings starts one and cleared in the
     * success, error and completion callbacks.
     */
    private boolean loading;

    /**
     * With refresh true, the rows, the page cache, the scroll listener and the page counter are
     * all reset first, so page 1 goes into an empty list. With false, the current page is
     * requested and merged into what is shown.
     */
    public void fetchListings(final boolean refresh) {

        if (loading){
            return;
        }

        Logger.info("MyListingsFragment", "fetchListings");

        loading = true;

        if (refresh){
            listingsAdapter.clear();
            endlessScrollListener.reset();
            page = 1;
            pagesByNumber.clear();
            listingsAdapter.reset();
        }

        // Adds the loading row only if it is not already present, so repeated calls never show
        // two.
        int loadingItemPosition = listingsAdapter.indexOf(loadingItem);
        if (loadingItemPosition == -1) {
            listingsAdapter.add(loadingItem);
        }


        ((BaseDrawerActivity) getActivity()).disposables.add(
                        listingsApi.service.getListings(page)
                                .subscribeWith(new DisposableObserver<ListingsListResponse>() {
                                    // The subscription is added to the host activity's
                                    // disposables. This means the host must be a
                                    // BaseDrawerActivity.
                                    public void onNext(final ListingsListResponse response) {
                                        handleResponse(response);
                                    }

                                    @Override
                                    public void onError(Throwable throwable) {
                                        // On failure the error's message is shown in a toast.
                                        // Passing an empty list to showListings switches to the
                                        // empty state only if the adapter then holds no rows.
                                        removeLoadingItem();
                                        finishLoadMore();
                                        Toast.makeText(getActivity(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
                                        loading  = false;
                                        showListings(new ArrayList());
                                    }

                                    @Override
                                    public void onComplete() {
                                        // Completion repeats the cleanup of the success path, so
                                        // the loading row and the flag are cleared even if onNext
                                        // never ran.
                                        removeLoadingItem();
                                        finishLoadMore();
                                        loading = false;
                                    }

                                    public void handleResponse(ListingsListResponse response) {
                                        // The loading row is removed before showListings, so an
                                        // adapter with no other rows counts as empty and the
                                        // no-results view appears. A null response is treated like
                                        // an empty page.
                                        removeLoadingItem();
                                        if (response != null) {
                                            showListings(new ArrayList<>(response.listings));
                                        } else {
                                            showListings(new ArrayList());
                                        }
                                        finishLoadMore();
                                        loading = false;

                                        // Every page that loads resets the adapter to show all
                                        // listings.
                                        if (filter != Filter.All) {
                                            listingsAdapter.setFilter(filter = Filter.All, null);
                                        }
                                    }

                                })
        );
    }

    public void reloadListings() {
        // Fetches the current page without clearing anything.
        fetchListings(false);
    }


    private void finishLoadMore() {
        // Ends the scroll listener's load-more state only when the current page was stored. After
        // an empty or failed page nothing is stored, and finish is not called.
        if (pagesByNumber.get(page) != null) {
            endlessScrollListener.finish();
        }
    }

    private void removeLoadingItem() {
        // Does nothing when no loading row is present.
        int pos = listingsAdapter.indexOf(loadingItem);
        if (pos != -1) {
            listingsAdapter.removeAt(pos);
        }
    }

    /**
     * A non-empty page is appended after its thumbnails are looked up. An empty page changes the
     * screen only when the adapter has no rows: it shows the no-results view, swaps in the
     * logged-out text when the repository reports no login, and wires the add button to the
     * editor. An empty page arriving while rows are present leaves them as they are.
     */
    private void showListings(ArrayList<ListItem> itemsList){
        if (!itemsList.isEmpty()) {
            this.noResultsWrapper.setVisibility(View.GONE);
            this.listingsList.setVisibility(View.VISIBLE);
            resolveThumbnails(itemsList);

        } else if (listingsAdapter.getItemCount() <= 0){
            this.noResultsWrapper.setVisibility(View.VISIBLE);

            final boolean isLoggedIn = Repository.INSTANCE.isLoggedIn();

            if (!isLoggedIn){
                noResultsText.setText(R.string.txt_my_listings_empty_user_not_logged_in);
            }

            listingsList.setVisibility(View.GONE);
            addListingButton.setOnClickListener(v -> ListingModals.openListingEditor((Activity) getActivity(), (MyListingDetail) null, false));
        }
    }

    /**
     * Points each listing row at a local copy of its thumbnail when the attachment store holds one
     * under thumbnailAttachmentKey; rows without one keep their localFileURI. If the fragment is
     * no longer added, the page is neither cached nor shown.
     */
    private void resolveThumbnails(List<ListItem> list) {
        FragmentActivity context = getActivity();
        if (list.size() > 0){
            ListingAttachmentStore store = new ListingAttachmentStore(context);
            for (ListItem item : list){
                if (item instanceof AddListingListEntry){
                    AddListingListEntry listEntry = (AddListingListEntry)item;
                    ListingAttachmentWithLocalInfo localAttachment = store.getAttachment(listEntry.thumbnailAttachmentKey);
                    if (localAttachment != null){
                        listEntry.localFileURI = localAttachment.getFileURI();
                    }
                }
            }
        }

        if (!isAdded() || context == null) return;

        appendPage(list);
    }

    private void appendPage(List<ListItem> list) {
        // Fetching a page number again replaces its cached entry and its rows. The offset is the
        // total size of the earlier pages, and missing pages count as 0. For example, page 3 after
        // two pages of 20 items is inserted at 40.
        List<ListItem> previous = pagesByNumber.get(page);
        if (previous != null) {
            for (ListItem item : previous) {
                int pos = listingsAdapter.indexOf(item);
                if (pos != -1) {
                    listingsAdapter.removeAt(pos);
                }
            }
        }
        pagesByNumber.put(page, list);
        int offset = 0;
        for (int i = 1; i < page; i++) {
            offset += pagesByNumber.get(i) == null ? 0 : pagesByNumber.get(i).size();
        }
        // The rows go in at offset, after all earlier cached pages and before any later ones.
        listingsAdapter.addAll(pagesByNumber.get(page), offset);
    }

    /**
     * The support email opens through a chooser and the phone number through a dial intent, each
     * only when some app can handle it. Otherwise the email link shows a toast and the phone link
     * shows a titleless dialog whose button just dismisses it.
     */
    private void setupContactSupport(View view) {
        TextView phoneNumberTextView = view.findViewById(R.id.my_listings_contact_support_phone);
        TextView emailTextView = view.findViewById(R.id.my_listings_contact_support_email);

        emailTextView.setOnClickListener(view1 -> {
           final Intent intent =  IntentUtils.createEmailIntent(getContext(),
                    getString(R.string.contact_customer_service_email_to),
                    getString(R.string.contact_customer_service_email_subject),
                    " ");
            if (IntentUtils.canHandle(getActivity(), intent)){
                startActivity(Intent.createChooser(intent, getResources().getString(R.string.contact_customer_email_share_using)));
            }else{
                Toast.makeText(getActivity(), "Action not supported", Toast.LENGTH_SHORT).show();
            }
        });

        phoneNumberTextView.setOnClickListener(view12 -> {
            final Intent intent = IntentUtils.createDialIntent(getString(R.string.contact_customer_service_phone_number));
            if (IntentUtils.canHandle(getActivity(), intent)){
                startActivity(intent);
            }else{
                Dialog cannotCallDialog = new Dialog(
                        new ContextThemeWrapper(getContext(), R.style.AlertDialogSimpleTheme)
                );
                cannotCallDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                cannotCallDialog.setContentView(R.layout.text_field_call_not_supported);

                Button btnSubmit = cannotCallDialog.findViewById(R.id.btnSubmit);
                btnSubmit.setOnClickListener(view13 -> cannotCallDialog.dismiss());
                cannotCallDialog.show();
            }        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement the interface is only logged, and listener then stays
            // null.
            listener = new WeakReference<>((MyListingsFragmentListener) context);
        } catch (Exception ex){
            Logger.error(TAG, "Attached Activity should implement MyListingsFragmentListener interface");
        }
    }

    /**
     * Host callbacks. This class calls only onListingDetailReady itself, and the same listener is
     * handed to ListingItemActions.
     */
    public interface MyListingsFragmentListener {
        void onListingSelected(AddListingListEntry lightWeightDetail);

        void onListingDetailSelected(AddListingListEntry lightWeightDetail, MyListingDetail listingDetail);

        void onListingDetailReady(MyListingDetail listingDetail);

        void onListingDeleted(AddListingListEntry lightWeightDetail);

        void onDetailDeleted(MyListingDetail listing);

        void onListingShared(AddListingListEntry model);
    }
}
