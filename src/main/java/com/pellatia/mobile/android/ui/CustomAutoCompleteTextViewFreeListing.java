/*
 * A text box that fetches multi-family type-ahead suggestions as the user types and lists their
 * descriptions in a dropdown. setListener must be called before typing or IME actions, since both
 * read the listener's location. Three or more typed characters send a request through
 * TypeAheadViewModel. The latest non-empty result is kept in response, and getItem reads it by the
 * index the listener receives. The Go key instead fetches and picks the first result directly,
 * while setTextWithoutEvent changes the text without starting a request.
 */
package com.pellatia.mobile.android.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.models.map.CSLatLng;
import com.pellatia.mobile.android.models.typeahead.multifamily.MultiFamilyTypeAheadRequest;
import com.pellatia.mobile.android.models.typeahead.multifamily.MultiFamilyTypeAheadResponse;
import com.pellatia.mobile.android.models.typeahead.multifamily.MultiFamilyTypeAheadResponseItem;
import com.pellatia.mobile.android.viewmodels.typeahead.TypeAheadViewModel;
import com.pellatia.shared.utils.KeyboardUtil;
import com.pellatia.shared.utils.Logger;
import com.pellatia.shared.utils.NumberParser;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.pellatia.repository.includes.IResponseHandler;

public class CustomAutoCompleteTextViewFreeListing extends AppCompatAutoCompleteTextView {

    private SuggestionListener listener;
    /**
     * True only inside setTextWithoutEvent, because afterTextChanged runs synchronously within
     * setText and must skip the request then.
     */
    private boolean suppressTextEvents = false;
    /**
     * Latest suggestion result, or null when the text is shorter than three characters; indexes
     * passed to onSuggestionSelected refer to its items.
     */
    MultiFamilyTypeAheadResponse response;
    private TypeAheadViewModel typeAheadClient;
    private Context context;

    /**
     * Requires a stored response with at least i + 1 items.
     */
    public MultiFamilyTypeAheadResponseItem getItem(int i) {
        return response.getItems().get(i);
    }

    public CustomAutoCompleteTextViewFreeListing(Context context) {
        super(context);
        this.context = context;
        init(null);
    }

    public CustomAutoCompleteTextViewFreeListing(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(attrs);
    }

    public CustomAutoCompleteTextViewFreeListing(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        setFilters(NumberParser.getInputFilters((TextView) this));

        typeAheadClient = new TypeAheadViewModel(context);
    }

    public void setTextWithoutEvent(String text) {
        suppressTextEvents = true;
        setText(text);
        suppressTextEvents = false;
    }

    public void setListener(final SuggestionListener listener) {
        this.listener = listener;
        // The handler always returns true, so every IME action is consumed, including ones other
        // than Go and Next.
        setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_GO) {
                // Go skips the three-character minimum: any text, even empty, is sent, and the
                // first result is selected.
                LatLng location = listener.getLocation();
                CSLatLng loc = new CSLatLng(location.latitude, location.longitude);
                fetchSuggestions(textView.getText().toString(), loc, listener);
            }

            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                clearFocus();

                // findActivity returns null when the context is neither an Activity nor a single
                // wrapper around one.
                KeyboardUtil.hideKeyboard(findActivity(getContext()));
            }

            return true;
        });

        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (suppressTextEvents) {
                    return;
                }
                updateSuggestions();
            }
        });

        // pos matches the index into response because showSuggestions lists descriptions in item
        // order.
        setOnItemClickListener((parent, view, pos, id) -> {
            Logger.debug("autocomplete", "--> onItemClick:  " + pos);
            clearFocus();
            listener.onSuggestionSelected(pos);
        });
    }

    /**
     * Used by the Go action. A null response clears the text, an empty one is stored but selects
     * nothing, and a non-empty one selects item 0 at once.
     */
    private void fetchSuggestions(final String key, CSLatLng location, final SuggestionListener listener) {
        typeAheadClient.getSearchSuggestions(typeAheadRequest(key, location), new IResponseHandler<MultiFamilyTypeAheadResponse>() {

            @Override
            public void handleResponse(MultiFamilyTypeAheadResponse response) {
                if (response == null) {
                    // This setText is not suppressed, so the text watcher runs updateSuggestions,
                    // which clears response and empties the dropdown.
                    CustomAutoCompleteTextViewFreeListing.this.setText("");
                    return;
                }

                // Unlike updateSuggestions, this stores a response even when its item list is
                // empty or null.
                CustomAutoCompleteTextViewFreeListing.this.response = response;
                if (response.getItems() != null && !response.getItems().isEmpty()) {
                    listener.onSuggestionSelected(0);
                }
            }

            @Override
            public void handleError(int statusCode, Exception responseError) {
                CustomAutoCompleteTextViewFreeListing.this.setText("");
                clearFocus();
                KeyboardUtil.hideKeyboard(findActivity(getContext()));

            }
        });
    }

    /** Up to 40 properties and places matching the text, nearest the location first. */
    private static MultiFamilyTypeAheadRequest typeAheadRequest(String key, CSLatLng location) {
        MultiFamilyTypeAheadRequest request = new MultiFamilyTypeAheadRequest();
        request.setSearch(key);
        request.setMaxItems(40);
        request.setUse(1);
        request.setCenter(Arrays.asList(location.longitude, location.latitude));
        return request;
    }

    /**
     * Returns the context itself if it is an Activity, or the base of one ContextWrapper layer;
     * deeper wrapping or a null context gives null.
     */
    private Activity findActivity(Context activityContext) {
        Activity activity = null;

        if (activityContext != null) {
            if (activityContext instanceof Activity) {
                activity = (Activity) activityContext;
            } else if (activityContext instanceof ContextWrapper
                    && ((ContextWrapper) activityContext).getBaseContext() instanceof Activity) {
                activity = (Activity) ((ContextWrapper) activityContext).getBaseContext();
            }
        }
        return activity;
    }

    private void updateSuggestions() {
        final String key = getText().toString();

        int textLength = key.length();

        // Any non-empty text clears an error shown on the field.
        if (textLength > 0) {
            setError(null);
        }

        // Example: "ab" drops the stored result and shows an empty list without a request.
        if (textLength < 3) {
            response = null;
            showSuggestions();
            return;
        } else {
            LatLng location = listener.getLocation();
            CSLatLng loc = new CSLatLng(location.latitude, location.longitude);

            typeAheadClient.getSearchSuggestions(typeAheadRequest(key, loc), new IResponseHandler<MultiFamilyTypeAheadResponse>() {

                @Override
                public void handleResponse(MultiFamilyTypeAheadResponse response) {

                    // An empty reply leaves the previous response and dropdown in place, so they
                    // may still describe older text.
                    if (response == null || response.getItems() == null || response.getItems().size() == 0) {
                        return;
                    }

                    CustomAutoCompleteTextViewFreeListing.this.response = response;
                    showSuggestions();
                    return;

                }

                @Override
                public void handleError(int statusCode, Exception responseError) {
                    Logger.debug("autocomplete", "=== handleError: Status Code: " + statusCode + " ===");

                    // A status of 0 is reported as no connection; other errors are only logged.
                    if (statusCode == 0) {
                        Toast.makeText(getContext(), R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
                    }

                }

            });
        }
    }

    private void showSuggestions() {
        List<String> descriptions = new ArrayList<String>();

        if (CustomAutoCompleteTextViewFreeListing.this.response != null && response.getItems() != null) {
            for (MultiFamilyTypeAheadResponseItem item : response.getItems()) {
                descriptions.add(item.getDescription());
            }
        }

        // A new adapter per update replaces the previous list; with no response the list is empty.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_dropdown_item_1line, descriptions);
        setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // The dropdown opens only while the view is focused and has entries, so a reply that
        // arrives after focus leaves does not pop it open.
        if (hasFocus() && adapter.getCount() > 0) {
            showDropDown();
        }
    }

    /**
     * The host supplies the search center and receives the chosen index into response's items.
     */
    public interface SuggestionListener {
        LatLng getLocation();

        void onSuggestionSelected(int selectedIndex);
    }

}
