/*
 * Connects a floating search view to a suggestion adapter and forwards user events to an
 * ISearchViewHelper callback. The host runs each query after onExecuteSearch and passes the
 * results back through handleResponse, which refills the adapter. initWithSearchView must run
 * before any method that touches the view. clear releases the view, adapter and callback, after
 * which only setSearchViewText checks for their absence. Selected type-ahead items and saved POIs
 * are written to a local recent-search cache through Searcher.
 */
package com.pellatia.mobile.android.helpers;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import com.pellatia.logger.LoggingUtility;
import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.models.overlays.POIDetail;
import com.pellatia.mobile.android.models.typeahead.multifamily.MultiFamilyTypeAheadResponse;
import com.pellatia.mobile.android.models.typeahead.multifamily.MultiFamilyTypeAheadResponseItem;
import com.pellatia.mobile.android.ui.searchview.HomeCustomSuggestionItemAnimator;
import com.pellatia.mobile.android.ui.searchview.HomeFloatingSearchView;
import com.pellatia.mobile.android.ui.searchview.SearchAdapter;
import com.pellatia.mobile.android.ui.searchview.SearchResult;
import com.pellatia.repository.cache.LocalCache;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class SearchViewHelper {

    public static final String                                           CACHED_SEARCHES = "cached_searches";
    /**
     * Text shorter than this neither starts a query nor lets a late response replace the
     * suggestions.
     */
    private static final       int                                       MIN_CHARS_TO_EXECUTE_QUERY = 3;
    private static final       String                                    TAG             = "SearchViewHelper";
    private final              String                                    LOG_TAG = "SearchViewHelper";
    private final              LocalCache<ArrayList<MultiFamilyTypeAheadResponseItem>> localCache;
    private                    ISearchViewHelper                         mCallback;
    private                    HomeFloatingSearchView                    mSearchView;
    private final              SearchResult                              searchResultNone;
    private final              Context                                   context;
    private                    SearchAdapter                             searchAdapter;
    private                    Searcher                                  searcher;
    private                    boolean                                   isEditCommute = false;
    /**
     * Becomes false once short text is typed while the view is active, so the next time the text
     * turns empty the clear sequence in onTextChanged runs once and resets the flag.
     */
    private boolean isSearchingFirstTime = true;

    public SearchViewHelper(Context context, LocalCache<ArrayList<MultiFamilyTypeAheadResponseItem>> localCache, SearchResult searchResultNone) {
        this.context = context;
        // The TypeToken keeps the generic ArrayList element type so the cache can rebuild the
        // list; the object returned by setType is the one that is kept.
        this.localCache = localCache.setType(new TypeToken<ArrayList<MultiFamilyTypeAheadResponseItem>>() {}.getType());
        this.searchResultNone = searchResultNone;
        this.searcher = new Searcher();
    }

    private void cacheRecentSearch(MultiFamilyTypeAheadResponseItem responseItem) {
        searcher.saveRecentSearchToCache(responseItem, localCache);
    }

    private void showClearButton(boolean show) {
        mSearchView.getMenu().findItem(R.id.menu_clear).setVisible(show);
    }

    private void showSearchIcon(boolean show) {
        mSearchView.getMenu().findItem(R.id.menu_search).setVisible(show);
    }

    public void activeSearch() {
        mSearchView.setActivated(true);
    }

    /**
     * After this the helper must be initialised again with initWithSearchView; showProgressBar,
     * handleResponse and the other view methods need mSearchView.
     */
    public void clear() {
        mCallback = null;
        if (searchAdapter != null) {
            searchAdapter.clear();
            searchAdapter = null;
        }
        mSearchView = null;
    }

    /**
     * Passing false means the text is emptied without starting a search.
     */
    public void clearTypeAheadText() {
        setSearchViewText(null, false);
    }

    public void handleError(int matchType, Exception e) {
        LoggingUtility.d(LOG_TAG, "Error matchType ahead " + matchType);
    }

    /**
     * Checks the current text, not the query, so a response that arrives after the user cut the
     * text below three characters is dropped. A null or empty response leaves the previous
     * suggestions on screen.
     */
    public void handleResponse(MultiFamilyTypeAheadResponse response) {
        LoggingUtility.d(LOG_TAG, "Type Ahead got response.");
        if (mSearchView.getText().length() < MIN_CHARS_TO_EXECUTE_QUERY) {
            return;
        }

        if (response != null && response.getItems() != null && response.getItems().size() != 0) {
            List<SearchResult> resultList = new ArrayList<>();
            for (MultiFamilyTypeAheadResponseItem item : response.getItems()) {
                resultList.add(new SearchResult(item.getDescription(), item));
            }

            searchAdapter.clear();
            searchAdapter.addAll(resultList);
            searchAdapter.notifyDataSetChanged();
        }
    }

    public void initWithSearchView(HomeFloatingSearchView searchView, ISearchViewHelper searchViewCallback) {
        mSearchView = searchView;
        mCallback = searchViewCallback;

        // The click handler reads the searchAdapter field at click time. The view is deactivated
        // before setText, so the resulting onTextChanged does not start another search for the
        // chosen description.
        searchAdapter = new SearchAdapter(position -> {
            SearchResult searchResult = searchAdapter.getItem(position);
            mSearchView.setActivated(false);
            MultiFamilyTypeAheadResponseItem typeAheadResponseItem = searchResult.responseItem;

            // 0: type-ahead result, 3: "my location" entry
            switch (searchResult.typeID) {
                case SearchResult.TYPE_TYPE_AHEAD:
                    mSearchView.setText(typeAheadResponseItem.getDescription());
                    mCallback.onTypeAheadItemSelected(typeAheadResponseItem);
                    cacheRecentSearch(typeAheadResponseItem);
                    break;
                case SearchResult.TYPE_MY_LOCATION:
                    mCallback.onMyLocationSelected();
                    break;
            }
        });

        mSearchView.setAdapter(searchAdapter);
        mSearchView.setItemAnimator(new HomeCustomSuggestionItemAnimator(mSearchView));

        showProgressBar(false);

        mSearchView.setOnIconClickListener(() -> {
            mCallback.onCloseOverlay();
        });

        mSearchView.setOnSearchListener(currentQuery -> mSearchView.setActivated(false));

        // Runs the same clear steps as the empty-text path in onTextChanged, but does not touch
        // isSearchingFirstTime.
        mSearchView.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.menu_clear) {
                mSearchView.setText(null);
                mSearchView.performHapticFeedback(3);
                mCallback.onTextCleared();
                mSearchView.hideSuggestionsView();
                mSearchView.updateSuggestionsVisibility();
            }
            return true;
        });

        mSearchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trace: typing "a" while active sets the flag false; deleting back to "" enters
                // the clear block, sets the flag true, and the setText(null) inside re-enters this
                // method with length 0 but the flag now true, so it does not loop.
                boolean shouldShow = s.length() > 0;
                showClearButton(shouldShow);
                LoggingUtility.d(LOG_TAG, "Query Changed: " + s.toString().trim());
                if(s.length() == 0 && !isSearchingFirstTime) {
                    isSearchingFirstTime = true;
                    mSearchView.setText(null);
                    mSearchView.performHapticFeedback(3);
                    mCallback.onTextCleared();
                    mSearchView.hideSuggestionsView();
                    mSearchView.updateSuggestionsVisibility();
                }
                // Only an activated view starts searches, so text set while the view is inactive
                // never reaches onExecuteSearch; the query is trimmed before it is sent.
                if (mSearchView.isActivated()) {
                    if (s.length() < MIN_CHARS_TO_EXECUTE_QUERY) {
                        isSearchingFirstTime = false;
                    } else {
                        mSearchView.showSuggestionsView();
                        mCallback.onExecuteSearch(s.toString().trim());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Losing focus hides the progress item, because a response may never come to hide it.
        mSearchView.setOnSearchFocusChangedListener(focused -> {
            boolean shouldShow = !(mSearchView.getText().length() == 0);
            showClearButton(shouldShow);
            if (!focused) {
                showProgressBar(false);
            }
            mCallback.onChangedFocus(focused);
        });

        // Fires the text watcher with empty text while isSearchingFirstTime is still true, so no
        // clear callback is sent during setup.
        mSearchView.setText(null);
    }

    public void setEditCommute(boolean isEditCommute) {
        this.isEditCommute = isEditCommute;
    }

    public boolean isEditCommute() {
        return isEditCommute;
    }

    /**
     * Turns a POI into a type-ahead item so it is cached in the same form as typed selections;
     * getItem() and getBoundingBox() must be non-null.
     */
    public void saveRecentSearch(POIDetail poiDetail) {
        MultiFamilyTypeAheadResponseItem responseItem = new MultiFamilyTypeAheadResponseItem();
        responseItem.setPlaceID(poiDetail.getItem().getPlaceId());
        responseItem.setDescription(poiDetail.getName());
        responseItem.setLocation(poiDetail.getItem().getL());
        responseItem.setGeographyTypeID(poiDetail.getItem().getGeographyType());
        responseItem.setGeographyID(poiDetail.getItem().getId());
        responseItem.setBoundingBox(poiDetail.getBoundingBox().toDoubleList());

        cacheRecentSearch(responseItem);
    }

    /**
     * With no view this does nothing, even when shouldExecuteSearch is true. Otherwise the text is
     * sent to onExecuteSearch as given, with no trimming and no three-character minimum.
     */
    public void setSearchViewText(String text, boolean shouldExecuteSearch) {
        if (mSearchView != null) {
            mSearchView.setText(text);
            if (shouldExecuteSearch) {
                mSearchView.setActivated(true);
                mCallback.onExecuteSearch(text);
            }
        }
    }

    public void showProgressBar(boolean visible) {
        mSearchView.getMenu().findItem(R.id.menu_progress).setVisible(visible);
    }

    /**
     * Implemented by the host; each method is called from a listener set up in initWithSearchView
     * or from setSearchViewText.
     */
    public interface ISearchViewHelper {
        void onChangedFocus(boolean focused);

        void onCloseOverlay();

        void onExecuteSearch(String query);

        void onMyLocationSelected();

        void onTextCleared();

        void onTypeAheadItemSelected(MultiFamilyTypeAheadResponseItem responseItem);
    }
}
