/*
 * Connects a SearchView to a place type-ahead. Typing three or more characters asks the callback
 * to run a query with the stored location. The caller then passes the result to
 * handleTypeAheadResponse, which stores the items and fills the suggestion cursor. Tapping a
 * suggestion or submitting the query resolves to an item from that same stored list, so cursor row
 * i and list index i must stay matched. The constructor installs both listeners, so the helper is
 * ready once it is built.
 */
package com.pellatia.mobile.android.helpers;

import android.app.SearchManager;
import android.content.Context;
import android.database.MatrixCursor;

import androidx.appcompat.widget.SearchView;
import androidx.cursoradapter.widget.CursorAdapter;
import androidx.cursoradapter.widget.SimpleCursorAdapter;

import com.pellatia.logger.LoggingUtility;
import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.models.map.CSLatLng;
import com.pellatia.mobile.android.models.typeahead.places.PlacesTypeAheadResponse;
import com.pellatia.mobile.android.models.typeahead.places.PlacesTypeAheadResponseItem;

import java.util.List;

public class PlacesTypeAheadHelper {

    private static final String LOG_TAG = "PlacesTypeAheadHelper";
    private final SearchView mSearchView;
    private final CursorAdapter suggestionAdapter;
    private final IPlacesTypeAhead mCallback;
    /**
     * Set only in the constructor and sent with every query, so a location change needs a new
     * helper.
     */
    private CSLatLng mLatLng;
    /**
     * Shared between handleTypeAheadResponse and both listeners. It is null before the first
     * response and after an empty one.
     */
    private List<PlacesTypeAheadResponseItem> suggestions;

    public PlacesTypeAheadHelper(Context context, SearchView searchView, CSLatLng latLng, IPlacesTypeAhead callback) {
        mSearchView = searchView;
        mCallback = callback;
        mLatLng = latLng;

        // Starts with no cursor and shows only the text-1 column in the row's text_type_ahead
        // view.
        suggestionAdapter = new SimpleCursorAdapter(mSearchView.getContext(),
                R.layout.row_type_ahead,
                null,
                new String[]{SearchManager.SUGGEST_COLUMN_TEXT_1},
                new int[]{R.id.text_type_ahead},
                0);
        searchView.setSuggestionsAdapter(suggestionAdapter);

        initTextChangeListener();
        initSelection();
    }

    private void initSelection() {
        mSearchView.setOnSuggestionListener(new SearchView.OnSuggestionListener() {
            @Override
            public boolean onSuggestionSelect(int position) {
                LoggingUtility.d(LOG_TAG, "onSuggestion select will return false");
                // Returning false leaves a highlight or selection to SearchView's default
                // handling.
                return false;
            }

            @Override
            public boolean onSuggestionClick(int position) {
                LoggingUtility.d(LOG_TAG, "onSuggestion clicked " + position);
                // The bounds check guards against a click on a row from an older cursor after
                // suggestions shrank or became null.
                if (suggestions != null && suggestions.size() > position) {
                    PlacesTypeAheadResponseItem item = suggestions.get(position);

                    mSearchView.setQuery(item.getDescription(), false);
                    mCallback.typeAheadItemSelected(item);
                }
                // Returns true even when nothing matched, so SearchView never runs its own
                // suggestion-click behavior.
                return true;
            }
        });
    }

    private void initTextChangeListener() {
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {

                // For example, "ab" does nothing, an empty string reports cleared, and "abc"
                // starts a query.
                if (newText.length() < 3) {
                    if (newText.length() == 0) {
                        mCallback.typeAheadCleared();
                    }
                } else {
                    mCallback.onTypeAheadQuery(mLatLng, newText);
                }
                // Returning false lets SearchView carry on with its default text handling.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                //If there are no suggestions, clear the query
                if (suggestions == null || suggestions.size() == 0) {
                    mSearchView.setQuery(null, false);
                    mCallback.typeAheadCleared();


                } else { //otherwise select the first suggestion
                    PlacesTypeAheadResponseItem item = suggestions.get(0);
                    mSearchView.setQuery(item.getDescription(), false);
                    mCallback.typeAheadItemSelected(item);
                }
                return true;
            }
        });
    }

    /**
     * getItems() must be non-null, or the size check throws.
     */
    public void handleTypeAheadResponse(PlacesTypeAheadResponse typeAheadResponse) {
        // An empty response clears the previous suggestions and cursor.
        if (typeAheadResponse.getItems().size() == 0) {
            suggestions = null;
            suggestionAdapter.swapCursor(null);
            return;
        }
        suggestions = typeAheadResponse.getItems();
        LoggingUtility.d("test", typeAheadResponse.getItems().size() + "");
        // CursorAdapter needs the "_id" column. Here it holds the list index as a string, so row
        // ids follow list order.
        String[] columnNames = {"_id", SearchManager.SUGGEST_COLUMN_TEXT_1, SearchManager.SUGGEST_COLUMN_INTENT_DATA};
        MatrixCursor cursor = new MatrixCursor(columnNames);

        // Add rows using addRow()
        for (int i = 0; i < suggestions.size(); i++) {
            cursor.addRow(new String[]{Integer.toString(i), suggestions.get(i).getDescription(), suggestions.get(i).getDescription()});
        }

        suggestionAdapter.swapCursor(cursor);
    }

    /**
     * With submit true, SearchView submits the query, which runs onQueryTextSubmit above.
     */
    public void setText(String query, boolean submit) {
        mSearchView.setQuery(query, submit);
    }


    /**
     * Implemented by the owner of the helper: onTypeAheadQuery must lead to a later
     * handleTypeAheadResponse call for suggestions to appear.
     */
    public interface IPlacesTypeAhead {
        void onTypeAheadQuery(CSLatLng latLng, String query);

        void typeAheadItemSelected(PlacesTypeAheadResponseItem item);

        void typeAheadCleared();
    }
}
