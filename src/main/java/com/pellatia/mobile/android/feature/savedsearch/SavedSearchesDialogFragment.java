/*
 * Shows the user's saved searches in a toolbar dialog list where they can open one, delete some or
 * all, and change the sort order. An insertion-ordered map keyed by saved-search key holds the
 * loaded items. The title count, empty view, menu visibility and default order all come from that
 * map, while the adapter shows either its values or a sorted copy. Loads run on every resume and
 * on swipe-to-refresh through a presenter built in onContentViewCreated, so that setup must happen
 * before any load. Every subscription is added to stateHelper, and a chosen search is handed to
 * the hosting context, which is cast to ISavedSearch in onAttach.
 */
package com.pellatia.mobile.android.feature.savedsearch;

import android.content.Context;
import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.fragments.base.BaseBindingRecyclerToolbarDialogFragment;
import com.pellatia.mobile.android.models.search.save.SavedSearchSummary;
import com.pellatia.mobile.android.models.search.save.SavedSearchesResponse;
import com.pellatia.mobile.android.ui.SavedSearchesAnalytics;
import com.pellatia.repository.Repository;
import com.pellatia.repository.authentication.AuthenticationService;
import com.pellatia.repository.cache.LocalCache;
import com.pellatia.repository.cache.dao.CacheDatabaseDAL;
import com.pellatia.shared.recyclerview.adapter.databinding.BindingRecyclerAdapter;
import com.pellatia.shared.utils.DialogHelper;
import com.pellatia.shared.utils.Logger;
import com.pellatia.shared.utils.NetworkUtils;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.RemoteStore;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.observers.DisposableSingleObserver;
import unnamed.SavedSearchesFragmentViewBinding;
import unnamed.LoadingIndicator;

/**
 * Dialog fragment that lists saved searches and acts as the sort dialog's listener, so a sort
 * choice comes back through onSortOptionSelected.
 */
public class SavedSearchesDialogFragment
        extends BaseBindingRecyclerToolbarDialogFragment
        implements SavedSearchesSortDialog.OnSortSelectedListener {

    /**
     * Log tag used when a delete is confirmed.
     */
    public static final String TAG = "SavedSearchesDialogFragment";

    /**
     * Context captured in onAttach; it receives the full saved search once one is applied.
     */
    private SavedSearchesFragment.ISavedSearch host;
    private SavedSearchesFragmentViewBinding binding;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Built in initPresenter from onContentViewCreated; every load, delete, fetch and sort goes
     * through it.
     */
    private SavedSearchesManager presenter;
    /**
     * Non-null only between onCreateActionMode and onDestroyActionMode, which is why each finish()
     * call is guarded.
     */
    private android.view.ActionMode actionMode;
    /**
     * Keyed by saved-search key, so a repeated key from the server keeps its first entry. The
     * values() iteration order is the arrival order, which is used as the NUMBERLISTINGS order.
     */
    private final LinkedHashMap<String, SavedSearchItem> savedSearches = new LinkedHashMap<>();

    /**
     * Current order; it is passed to the sort dialog as the preselected option and compared
     * against the option the dialog returns.
     */
    private SortOrder sortOrder = SortOrder.NUMBERLISTINGS;

    /**
     * Reloads the whole list, replacing the rows instead of merging with them.
     */
    private void loadSavedSearches() {
        // The adapter and the map are cleared on subscribe, before any response arrives, so stale
        // rows are never mixed with fresh ones.
        stateHelper.add(presenter.getSavedSearches()
                .doOnSubscribe(disposable ->
                        {
                            ((BindingRecyclerAdapter<SavedSearchItem>) getAdapter()).clear();
                            savedSearches.clear();
                        }
                )
                .subscribeWith(new DisposableObserver<SavedSearchesResponse>() {
                    @Override
                    public void onNext(SavedSearchesResponse response) {
                        // Merges the response into the map, then appends all current map values to
                        // the adapter.
                        addSavedSearches(response);
                        ((BindingRecyclerAdapter<SavedSearchItem>) getAdapter()).addAll(savedSearches.values());

                        // The rows now follow map order, which is the NUMBERLISTINGS order, so the
                        // stored sort state is reset to match.
                        sortOrder = SortOrder.NUMBERLISTINGS;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Still updates the UI so the refresh spinner stops and the empty view
                        // reflects the cleared map.
                        updateUi();
                        showFetchError();
                    }

                    @Override
                    public void onComplete() {
                        updateUi();
                    }
                }));
    }

    /**
     * Title is the count plus the title string; with 3 items it reads "3 " followed by the title.
     * The clear, select and sort items are shown only when at least one item exists.
     */
    private void updateUi() {
        // update title
        toolbar.setTitle(savedSearches.size()
                + " "
                + getString(getTitleRes()));
        // empty view
        updateEmptyView();
        // menu visibility
        setMenuItemsVisible(savedSearches.size() > 0);

        refreshLayout.setRefreshing(false);
    }

    /**
     * Shows a long toast when there is no network; otherwise it falls back to the generic
     * retrieve-failure message.
     */
    private void showFetchError() {
        boolean isConnected = NetworkUtils.isConnected(getContext());

        if (!isConnected) {
            android.widget.Toast.makeText(
                    getContext(),
                    R.string.error_no_internet,
                    android.widget.Toast.LENGTH_LONG)
                    .show();
        } else {
            showMessageRes(R.string.saved_search_retrieve_fail);
        }
    }

    /**
     * Same split as showFetchError, but for a failure to open a saved search, with a short toast.
     */
    private void showExecuteError() {
        boolean isConnected = NetworkUtils.isConnected(getContext());

        if (!isConnected) {
            android.widget.Toast.makeText(
                    getContext(),
                    R.string.error_retrieving_results,
                    android.widget.Toast.LENGTH_SHORT)
                    .show();
        } else {
            showMessageRes(R.string.saved_search_execute_fail);
        }
    }

    private void setMenuItemsVisible(boolean isVisible) {
        android.view.Menu menu = toolbar.getMenu();

        // The menu may not be inflated yet; in that case nothing is toggled.
        if (menu == null) {
            return;
        }

        menu.findItem(R.id.clear_all).setVisible(isVisible);
        menu.findItem(R.id.select).setVisible(isVisible);
        menu.findItem(R.id.sort).setVisible(isVisible);
    }

    @Override
    protected Toolbar.OnMenuItemClickListener getMenuItemClickListener() {
        // Every click returns true, so ids that are not handled are still consumed.
        return item -> {
            switch (item.getItemId()) {
                case R.id.select:
                    // Action mode starts before the adapter enters selection, so the first count
                    // update finds a non-null actionMode.
                    startActionMode();
                    ((SavedSearchesAdapter) getAdapter()).startSelection();
                    return true;

                case R.id.clear_all:
                    // Passes a snapshot of all items, so removing entries from the map during
                    // deletion does not change the list being deleted.
                    confirmDelete(new ArrayList<>(savedSearches.values()));
                    return true;

                case R.id.sort:
                    SavedSearchesSortDialog sortDialog = new SavedSearchesSortDialog();
                    Bundle args = new Bundle();

                    // The current order's option is sent as the dialog's preselected choice, and
                    // the dialog reports back to this fragment.
                    args.putInt(
                            SavedSearchesSortDialog.Companion.getSortOptionKey(),
                            sortOrder.getOption());

                    sortDialog.setArguments(args);
                    sortDialog.setListener(this);
                    sortDialog.show(
                            getFragmentManager(),
                            SavedSearchesSortDialog.Companion.getDialogTag());
                    return true;
            }

            return true;
        };
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Fails fast with a descriptive message if the attaching context does not implement
            // ISavedSearch.
            host = (SavedSearchesFragment.ISavedSearch) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement ISavedSearch");
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.saved_searches_fragment_view;
    }

    @Override
    protected int getTitleRes() {
        return R.string.saved_searches_fragment_title;
    }

    @Override
    protected int getMenuRes() {
        return R.menu.delete_all;
    }

    @Override
    public BindingRecyclerAdapter<SavedSearchItem> createAdapter() {
        // Wires adapter events: a row click applies that search, a started selection opens action
        // mode, and count changes retitle the action mode.
        return new SavedSearchesAdapter(new SavedSearchesAdapter.Listener() {
            @Override
            public void onSavedSearchClicked(String savedSearchId) {
                applySavedSearch(savedSearchId);
            }

            @Override
            public void onSelectionStarted() {
                startActionMode();
            }

            @Override
            public void onSelectionCountChanged(int selectionCount) {
                // Count changes that arrive with no action mode open are ignored.
                if (actionMode != null) {
                    actionMode.setTitle("Selected: " + selectionCount);
                }
            }
        });
    }

    /**
     * Opens a toolbar action mode for multi-select delete. The normal menu items are hidden while
     * it is open and restored on exit only if items remain.
     */
    private void startActionMode() {
        SavedSearchesAdapter adapter = (SavedSearchesAdapter) getAdapter();

        toolbar.startActionMode(new android.view.ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(android.view.ActionMode mode, android.view.Menu menu) {
                mode.setTitle("Selected: 0");
                // Inflates the clear menu; its clear item is the only action handled.
                mode.getMenuInflater().inflate(R.menu.clear, menu);
                actionMode = mode;

                setMenuItemsVisible(false);
                return true;
            }

            @Override
            public boolean onPrepareActionMode(android.view.ActionMode mode, android.view.Menu menu) {
                // Returning false signals that the menu needs no update.
                return false;
            }

            @Override
            public boolean onActionItemClicked(android.view.ActionMode mode, android.view.MenuItem item) {
                if (item.getItemId() != R.id.clear) {
                    return false;
                }

                // Deletes the adapter's current selection, after user confirmation.
                confirmDelete(adapter.getSelectedItems());
                return true;
            }

            @Override
            public void onDestroyActionMode(android.view.ActionMode mode) {
                // Clearing selection and nulling actionMode lets later guarded finish() calls skip
                // safely.
                adapter.clearSelection();
                actionMode = null;

                setMenuItemsVisible(savedSearches.size() > 0);
            }
        });
    }

    /**
     * Deletes each item in turn: it removes the row locally, then asks the presenter to delete the
     * item by key. Each result closes any open action mode, and the stream's end triggers a
     * reload.
     */
    private void deleteSavedSearches(List<SavedSearchItem> list) {
        stateHelper.add(Observable.just(list)
                .map(ArrayList::new)
                .flatMapIterable(savedSearchItems -> savedSearchItems)
                .flatMap(item -> {
                    // Local removal comes first, so the row disappears before the server call
                    // returns.
                    removeSavedSearch(item.getSummary());
                    return presenter.deleteSavedSearch(item.getSummary().getSavedSearchKey());
                })
                .subscribeWith(new DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (actionMode != null) {
                            actionMode.finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showMessageRes(R.string.saved_search_delete_fail);
                        // Rows were already removed locally, so the list is reloaded to match the server.
                        loadSavedSearches();
                    }

                    @Override
                    public void onComplete() {
                        // Reloads after all deletes finish, so the count and rows come from the
                        // server again.
                        loadSavedSearches();
                    }
                }));
    }

    @Override
    protected void onContentViewCreated(View contentView) {
        super.onContentViewCreated(contentView);

        // The presenter must exist before onResume calls loadSavedSearches and observeVisibility.
        initPresenter();
        // The menu stays hidden until the first load reports at least one item.
        setMenuItemsVisible(false);

        binding = DataBindingUtil.bind(contentView);
        // The empty view starts hidden, so it does not show before the first load finishes.
        binding.setEmptyViewVisibility(android.view.View.INVISIBLE);

        refreshLayout = binding.swipeRefreshLayout;
        refreshLayout.setEnabled(true);
        // A pull-to-refresh reloads the list and ends any selection in progress.
        refreshLayout.setOnRefreshListener(() -> {
            loadSavedSearches();

            if (actionMode != null) {
                actionMode.finish();
            }
        });

        AuthenticationService.getViewModel().getUserContext();
    }

    /**
     * The delete runs only from the confirm dialog's confirm callback; cancelling leaves
     * everything unchanged.
     */
    private void confirmDelete(List<SavedSearchItem> toDelete) {
        Logger.log(TAG, "deleting " + toDelete.size() + "items");
        DialogHelper.showConfirmDialog(getContext(),
                getFragmentManager(),
                -1,
                R.string.confirm_delete_saved_searches,
                android.R.string.cancel,
                R.string.lbl_delete,
                null,
                view -> deleteSavedSearches(toDelete));
    }

    /**
     * Builds the presenter chain: the manager wraps a repository over a RemoteStore backed by the
     * Repository singleton and a LocalCache on the cache DAO. Gson's UPPER_CAMEL_CASE policy
     * serializes a field named savedSearchKey as "SavedSearchKey".
     */
    private void initPresenter() {
        presenter = new SavedSearchesManager(
                new SavedSearchRepository(
                        getContext(),
                        new RemoteStore<>(
                                Repository.INSTANCE,
                                new LocalCache<>(
                                        CacheDatabaseDAL.getCacheDao(getContext()),
                                        new GsonBuilder()
                                                .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
                                                .create()
                                ))),
                new SavedSearchesAnalytics());
    }

    /**
     * Mirrors the presenter's loading state onto the loading indicator; an error or completion
     * hides it, so it is not left showing.
     */
    private void observeVisibility() {
        stateHelper.add(presenter.getLoadingVisibility()
                .subscribeWith(new DisposableObserver<LoadingIndicator.Visibility>() {
                    @Override
                    public void onNext(LoadingIndicator.Visibility visibility) {
                        setLoading(visibility == LoadingIndicator.Visibility.Show);
                    }

                    @Override
                    public void onError(Throwable e) {
                        setLoading(false);
                    }

                    @Override
                    public void onComplete() {
                        setLoading(false);
                    }
                }));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads every time the dialog resumes, not just on first display.
        loadSavedSearches();
        observeVisibility();
    }

    @Override
    public void onItemClick(android.view.View view, int index) {
        SavedSearchItem item = ((BindingRecyclerAdapter<SavedSearchItem>) getAdapter()).getItem(index);
        SavedSearchesAdapter adapter = (SavedSearchesAdapter) getAdapter();

        // Only clicks on the row view are forwarded to the adapter; clicks on other view ids do
        // nothing.
        switch (view.getId()) {
            case R.id.saved_search_row:
                adapter.onItemClicked(item);
                break;
        }
    }

    /**
     * Fetches the full saved search by key. On a non-null result it hands the search to the host
     * and dismisses the dialog; a null result leaves the dialog open.
     */
    private void applySavedSearch(String savedSearchKey) {
        stateHelper.add(presenter.getSavedSearch(savedSearchKey)
                .subscribeWith(new DisposableSingleObserver<SavedSearchSummary>() {

                    @Override
                    public void onSuccess(SavedSearchSummary savedSearch) {
                        if (savedSearch != null) {
                            host.onSavedSearchSelected(savedSearch);
                            dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showExecuteError();
                    }
                }));
    }

    /**
     * Adds only keys not already present. A null item list is a no-op, and keys A, B, A produce
     * entries A and B in that order.
     */
    private void addSavedSearches(SavedSearchesResponse response) {
        if (response.getItems() == null) {
            return;
        }

        for (SavedSearchSummary savedSearch : response.getItems()) {
            if (!savedSearches.containsKey(savedSearch.getSavedSearchKey())) {
                savedSearches.put(
                        savedSearch.getSavedSearchKey(),
                        new SavedSearchItem(savedSearch)
                );
            }
        }
    }

    /**
     * Removes one item from both the adapter and the map, then closes any open action mode.
     */
    private void removeSavedSearch(SavedSearchSummary savedSearch) {
        String key = savedSearch.getSavedSearchKey();

        ((BindingRecyclerAdapter<SavedSearchItem>) getAdapter()).remove(
                savedSearches.get(key));

        savedSearches.remove(key);

        if (actionMode != null) {
            actionMode.finish();
        }
    }

    private void updateEmptyView() {
        if (savedSearches.isEmpty()) {
            binding.setEmptyViewVisibility(android.view.View.VISIBLE);
        } else {
            binding.setEmptyViewVisibility(android.view.View.INVISIBLE);
        }
    }

    /**
     * A repeated option does nothing. The map itself is never reordered, so any later order can be
     * rebuilt from it.
     */
    @Override
    public void onSortOptionSelected(int dialogOption) {
        if (dialogOption == sortOrder.getOption()) {
            return;
        }

        sortOrder = SortOrder.Companion.fromOption(dialogOption);

        // The default order needs no presenter call: the adapter is refilled directly from the
        // map's arrival order.
        if (sortOrder == SortOrder.NUMBERLISTINGS) {
            ((BindingRecyclerAdapter<SavedSearchItem>) getAdapter()).clear();
            ((BindingRecyclerAdapter<SavedSearchItem>) getAdapter()).addAll(savedSearches.values());
            return;
        }

        // For other orders the presenter sorts the map values; the adapter is cleared on subscribe
        // and refilled with the sorted items on success.
        stateHelper.add(presenter
                .sort(sortOrder, savedSearches.values())
                .doOnSubscribe((Consumer<Disposable>) disposable -> ((BindingRecyclerAdapter<SavedSearchItem>) getAdapter()).clear())
                .subscribeWith(new DisposableSingleObserver<Collection<SavedSearchItem>>() {
                    @Override
                    public void onSuccess(Collection<SavedSearchItem> items) {
                        ((BindingRecyclerAdapter<SavedSearchItem>) getAdapter()).addAll(items);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showMessageRes(R.string.saved_search_retrieve_fail);
                    }
                }));
    }
}
