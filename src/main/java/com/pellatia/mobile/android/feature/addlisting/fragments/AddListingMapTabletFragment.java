/*
 * Lets the user confirm a listing's address on a map and pick its listing type before the flow
 * moves on. The listing detail comes in through the DataStore key "paramListingDetail", which the
 * base fragment reads in onCreate. A typeahead suggestion triggers an address lookup. The response
 * updates listingDetail, moves a single pin on the map and fills in the search text. The menu
 * action copies the visible unit and floor fields into listingDetail, validates everything and
 * hands the result to the hosting activity through IAddFreeListingMap. MapView lifecycle calls are
 * forwarded from the matching fragment callbacks, and googleMap stays null until getMapAsync
 * delivers it.
 */
package com.pellatia.mobile.android.feature.addlisting.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.fragments.map.MapWrapperLayout;
import com.pellatia.mobile.android.models.addlisting.AddListingAddressResponse;
import com.pellatia.mobile.android.models.addlisting.MyListingDetail;
import com.pellatia.mobile.android.models.typeahead.multifamily.MultiFamilyTypeAheadResponseItem;
import com.pellatia.mobile.android.ui.CustomAutoCompleteTextViewFreeListing;
import com.pellatia.mobile.android.utils.MapDefaults;
import com.pellatia.mobile.android.utils.ErrorUtils;
import com.pellatia.mobile.android.utils.analytics.AnalyticsEvent;
import com.pellatia.mobile.android.utils.analytics.AnalyticsScreen;
import com.pellatia.mobile.android.utils.analytics.AnalyticsTracker;
import com.pellatia.shared.DataStore;
import com.pellatia.mobile.android.activities.base.BaseDrawerActivity;
import com.pellatia.shared.validation.ValidationUtility;
import com.pellatia.shared.utils.KeyboardUtil;
import com.pellatia.shared.utils.Logger;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.lang.ref.WeakReference;

import io.reactivex.observers.DisposableObserver;
import retrofit2.HttpException;
import unnamed.IAddFreeListingMap;

public class AddListingMapTabletFragment extends BaseAddFreeListingFragment {

    private MapView mapView;
    private GoogleMap googleMap;
    /**
     * Holds the one pin currently on the map. createHelper removes it and resets it to null before
     * showLocationOnMap places a new one.
     */
    private Marker addressMarker = null;
 	// custom auto complete bar for apartment search
    private CustomAutoCompleteTextViewFreeListing addressSearchView;
    private EditText unitNumberEdit;
    private EditText floorNumberEdit;
    private Button apartmentButton;
    private Button condoButton;
    private Button townHouseButton;
    private Button singleFamilyButton;
    private TextView listingTypeErrorView;
    /**
     * Set in onAttach from the hosting context, which must implement IAddFreeListingMap, and
     * called back on nearby search, map load and address confirmation.
     */
    private WeakReference<IAddFreeListingMap> mapListener;
	private ImageView searchClearIcon;

    /**
     * Passes the detail through the shared DataStore rather than fragment arguments, so
     * BaseAddFreeListingFragment.onCreate can read it under the same key when the dataFragment has
     * no saved copy.
     */
    public static AddListingMapTabletFragment newInstance(MyListingDetail listingDetail) {
        DataStore.INSTANCE.put("paramListingDetail", listingDetail);
        return new AddListingMapTabletFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AnalyticsTracker.trackScreen(AnalyticsScreen.AddListing_ConfirmAddress_map, getContext());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.next_action_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the single action from next_action_menu is handled here, and it runs the full copy,
        // validate and confirm path in submitListing.
        if (item.getItemId() == R.id.single_action) {
            submitListing();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.add_listing_map_fragment;
    }

    //Returns address view
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        mapView = (MapView) v.findViewById(R.id.map);

        // Reads the map's own saved bundle, stored under "mapData" by onSaveInstanceState; on a
        // first creation the MapView gets null.
        Bundle mapViewSavedInstanceState = savedInstanceState != null ? savedInstanceState.getBundle("mapData") : null;

        mapView.onCreate(mapViewSavedInstanceState);

        // The inflated layout is wrapped in a MapWrapperLayout, and that wrapper, not v, is what
        // this method returns as the fragment's view.
        MapWrapperLayout mapContainer = new MapWrapperLayout(getActivity());
        mapContainer.addView(v);
	 	
        //Handles the click on the clear icon and select the textview
		searchClearIcon = (ImageView) v.findViewById(R.id.icon_search_clear);
		// The search text is cleared without firing the view's text events. Focus is requested
		// afterwards, which triggers the focus listener set in initListingViews.
		searchClearIcon.setOnClickListener(v1 -> {
            if (addressSearchView.getText().length() > 0) {
                addressSearchView.setTextWithoutEvent("");
            }
            addressSearchView.requestFocus();
        });
        
		ImageButton nearbyButton = (ImageButton) v.findViewById(R.id.btnNearBySearch);
        nearbyButton.setOnClickListener(v12 -> {
			if(mapListener != null) {
                mapListener.get().onNearbySearchClicked();
            }
        });
		// googleMap stays null until this callback runs. getLocation and showLocationOnMap guard
		// against that.
		mapView.getMapAsync(googleMap -> {
            AddListingMapTabletFragment.this.googleMap = googleMap;
            // UI settings are applied only after the map has finished loading, and the activity is
            // told through onMapLoaded at that same point.
            AddListingMapTabletFragment.this.googleMap.setOnMapLoadedCallback(() -> {
                googleMap.getUiSettings().setAllGesturesEnabled(true);
                googleMap.getUiSettings().setMyLocationButtonEnabled(false);
                googleMap.getUiSettings().setZoomControlsEnabled(false);
                googleMap.getUiSettings().setMapToolbarEnabled(false);

                mapListener.get().onMapLoaded();
            });

        });
        setActivityTitle(getString(R.string.lbl_add_a_free_listing_activity_title));

        return mapContainer;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The MapView state goes into its own nested bundle under "mapData", which is the key
        // onCreateView reads back on recreation.
        Bundle mapViewSaveState = new Bundle();
        mapView.onSaveInstanceState(mapViewSaveState);
        outState.putBundle("mapData", mapViewSaveState);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();

        mapView.onResume();

        // Runs on every resume, so the view lookups, suggestion listener, focus listener, type
        // buttons and unit watcher are set again each time the fragment returns to the foreground.
        initListingViews();

    }

    @Override
    public void onPause() {
        super.onPause();

        mapView.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();

        mapView.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mapView.onStop();
        // Asks the helper to cancel requests tagged "AddListingTypeAhead" once the fragment is no
        // longer visible.
        helper.cancelRequests("AddListingTypeAhead");
    }

    @Override
    public void onDestroyView() {
        // The MapView is destroyed along with the fragment's view.
        mapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // super.onAttach runs first so the base class can pick up its dataFragment. A context
            // that is not an IAddFreeListingMap is rejected here with a ClassCastException naming
            // the context.
            mapListener = new WeakReference<>((IAddFreeListingMap) context);
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + "must implement IAddFreeListingMap");
        }
    }

    /**
     * Looks up full address details for the chosen suggestion by its external identifier. The
     * subscription is added to the activity's disposables, so the activity must be a
     * BaseDrawerActivity.
     */
    private void loadAddressFromItem(final MultiFamilyTypeAheadResponseItem item) {
        // dismiss the keyboard
        KeyboardUtil.hideKeyboard(getActivity());

        String externalId = item.getExternalIdentifier();

        ((BaseDrawerActivity) getActivity()).disposables.add(helper.service
                .getAddressDetails(externalId)
                .subscribeWith(new DisposableObserver<AddListingAddressResponse>() {
                    @Override
                    public void onNext(AddListingAddressResponse response) {
                        if (response != null) {
                            // updateWithAddressResponse returns a new detail, so the field must be
                            // reassigned; the null second argument is passed as is.
                            listingDetail = listingDetail.updateWithAddressResponse(response, null);
                            if (response.location != null) {
                                // The response's location array is read with index 1 as latitude
                                // and index 0 as longitude, since LatLng takes latitude first.
                                LatLng pos = new LatLng(response.location[1], response.location[0]);
                                // The old pin is removed before the new one is added, so at most
                                // one address marker stays on the map.
                                createHelper();
                                showLocationOnMap(pos);
                            }

                            updateAddressText();
							AnalyticsTracker.trackEvent(AnalyticsEvent.confirmaddress_entry, true, getContext());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On any error the search text and the address part of listingDetail
                        // are reset. An HttpException shows an error for the status code, and
                        // other errors mark the address field.
                        if (e instanceof HttpException) {
                            int code = ((HttpException) e).code();
                            Logger.error("AddListingMap", "Places address found error " + code + " - " + e.getMessage());
                            addressSearchView.setTextWithoutEvent("");
                            listingDetail = listingDetail.updateWithAddressResponse(null, null);
                            ErrorUtils.handleStatusCode(getContext(), code);
                        } else {
                            Logger.error("AddListingMap", "Places address error - " + e.getMessage());
                            addressSearchView.setTextWithoutEvent("");
                            listingDetail = listingDetail.updateWithAddressResponse(null, null);
                            addressSearchView.setError(addressSearchView.getResources().getString(R.string.add_listing_label_listing_address_error));
                        }
                    }

					@Override
                    public void onComplete() {
                    }

                }));
    }

    /**
     * Binds the search view, the unit and floor fields and the four listing type buttons, and
     * installs their listeners. getView must be non-null here, which holds from onResume.
     */
    private void initListingViews() {
        // find typeahead search view
        addressSearchView = (CustomAutoCompleteTextViewFreeListing) getView().findViewById(R.id.searchView);
        addressSearchView.setDropDownVerticalOffset(0);

        // find listing type views
        unitNumberEdit = (EditText) getView().findViewById(R.id.address_unit);
        floorNumberEdit = (EditText) getView().findViewById(R.id.txtFloorNumber);
        apartmentButton = (Button) getView().findViewById(R.id.buttonApartment);
        condoButton = (Button) getView().findViewById(R.id.buttonCondo);
        townHouseButton = (Button) getView().findViewById(R.id.buttonTownHouse);
        singleFamilyButton = (Button) getView().findViewById(R.id.buttonSFR);
        listingTypeErrorView = (TextView) getView().findViewById(R.id.tv_listing_type_error);
        addressSearchView.setListener(new CustomAutoCompleteTextViewFreeListing.SuggestionListener() {
            @Override
            public void onSuggestionSelected(int position) {
                // Focus is cleared and the keyboard hidden before the lookup starts, so the
                // dropdown closes as the address loads.
                addressSearchView.clearFocus();
                KeyboardUtil.hideKeyboardFrom(getActivity(), addressSearchView);

                final MultiFamilyTypeAheadResponseItem item = addressSearchView.getItem(position);
                loadAddressFromItem(item);
            }

            @Override
            public LatLng getLocation() {
                // Supplies the camera center to the suggestion view. Before getMapAsync delivers
                // the map, it falls back to MapDefaults.DEFAULT_LOCATION.
                if (googleMap == null) {
                    return MapDefaults.DEFAULT_LOCATION;
                }
                // The camera target is copied into a new LatLng. The suggestion view gets the
                // current map center, which is the default location only while the map is still
                // unset.
                LatLng target = googleMap.getCameraPosition().target;

                return new LatLng(target.latitude, target.longitude);
            }
        });
        // On gaining focus the field is emptied and shows the tap hint with the search icon. On
        // losing focus with text in it, the icon switches to the close icon.
        addressSearchView.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                addressSearchView.setTextWithoutEvent("");
                addressSearchView.setHint(getString(R.string.txt_add_free_listing_address_tap));
                searchClearIcon.setImageResource(R.drawable.my_commute_search_icon);
            } else if (!addressSearchView.getText().toString().equals("")) {
                searchClearIcon.setImageResource(R.drawable.ic_close_grey600_24dp);
            }
        });

        // One listener serves all four type buttons. It selects only the clicked button, removes
        // any red error background left by validateInputs and hides the type error before storing
        // the new type.
        View.OnClickListener listener = v -> {
            apartmentButton.setSelected(false);
            condoButton.setSelected(false);
            townHouseButton.setSelected(false);
            singleFamilyButton.setSelected(false);
            v.setSelected(true);

            // button selector is removed in case button was selected red
            apartmentButton.setBackgroundResource(R.drawable.add_listing_button_background_selectable);
            condoButton.setBackgroundResource(R.drawable.add_listing_button_background_selectable);
            townHouseButton.setBackgroundResource(R.drawable.add_listing_button_background_selectable);
            singleFamilyButton.setBackgroundResource(R.drawable.add_listing_button_background_selectable);
            listingTypeErrorView.setVisibility(View.GONE);

            // Apartment stores type 2 and condo stores type 7; both show the unit and floor
            // fields. Town house stores type 5 and shows only the unit field.
            if (v == apartmentButton) {
                listingDetail = listingDetail.updateListingType(2);
                unitNumberEdit.setVisibility(View.VISIBLE);
                floorNumberEdit.setVisibility(View.VISIBLE);

            } else if (v == condoButton) {
                listingDetail = listingDetail.updateListingType(7);
                unitNumberEdit.setVisibility(View.VISIBLE);
                floorNumberEdit.setVisibility(View.VISIBLE);

            } else if (v == townHouseButton) {
                listingDetail = listingDetail.updateListingType(5);
                unitNumberEdit.setVisibility(View.VISIBLE);
                floorNumberEdit.setVisibility(View.GONE);

            } else if (v == singleFamilyButton) {
                // Single family stores type 3 and clears the unit number to null. It hides both
                // fields, so submitListing will not copy their text.
                listingDetail = listingDetail.updateListingType(3);
                listingDetail = listingDetail.updateUnitNumber(null);
                unitNumberEdit.setVisibility(View.GONE);
                floorNumberEdit.setVisibility(View.GONE);

            }

        };

        //Add TextWatcher to unit number text box
        unitNumberEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //Do nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //Do nothing
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing any character removes the unit field's error, but deleting all text does
                // not restore it.
                if (s.length() > 0) {
                    unitNumberEdit.setError(null);
                }
            }
        });

        apartmentButton.setOnClickListener(listener);
        condoButton.setOnClickListener(listener);
        townHouseButton.setOnClickListener(listener);
        singleFamilyButton.setOnClickListener(listener);

    }

    /**
     * Remove the previously placed address marker, if any
     */

    public void createHelper() {
        // Safe to call with no pin placed: it returns early when addressMarker is null.
        if (addressMarker == null) {
            return;
        }
        addressMarker.remove();
        addressMarker = null;
    }

    /**
     * Update the display of the address of the currently-selected community
     */
    public void updateAddressText() {
        // show the selected address
        if (listingDetail.getGooglePlaceId() != null) {
            // The search text is replaced only once the detail has a Google place id. After a
            // failed lookup the id is cleared, so the text stays as the error handler left it.
            addressSearchView.setTextWithoutEvent(listingDetail.getDisplayAddress());
        }

        KeyboardUtil.hideKeyboard(getActivity());
    }

    // Add marker showing location of community to the map and move the camera to it
    public void showLocationOnMap(LatLng pos) {
        // The pin icon is built before the null check, but nothing is drawn until the map exists.
        BitmapDescriptor pin = BitmapDescriptorFactory.fromResource(R.drawable.icon_pin_select);
        // Does nothing until googleMap is set, which only happens in the getMapAsync callback.
        if (googleMap == null) {
            return;
        }
        // The new marker replaces the addressMarker reference; callers remove any previous pin
        // first through createHelper.
        addressMarker = googleMap.addMarker(new MarkerOptions()
                .position(pos)
                .icon(pin));
        // Centers on the pin at zoom level 14, using an animated camera move.
        CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(pos,14);
        googleMap.animateCamera(cu);
    }

    /**
     * @return true if all required fields are entered
     */
    private boolean validateInputs() {
        // Every error mark from an earlier validation pass is cleared first, so only the failures
        // of this pass stay visible.
        unitNumberEdit.setError(null);
        floorNumberEdit.setError(null);
        getView().findViewById(R.id.searchViewContainer).setBackgroundResource(R.drawable.my_commute_button_off);
        apartmentButton.setBackgroundResource(R.drawable.add_listing_button_background_selectable);
        condoButton.setBackgroundResource(R.drawable.add_listing_button_background_selectable);
        townHouseButton.setBackgroundResource(R.drawable.add_listing_button_background_selectable);
        singleFamilyButton.setBackgroundResource(R.drawable.add_listing_button_background_selectable);
        listingTypeErrorView.setVisibility(View.GONE);

        //Listing type
        boolean valid = true;
        // Reads the type from listingDetail, not from the buttons. With no type chosen, all four
        // buttons turn red and the type error appears.
        Integer listingType = listingDetail.getListingType();
        if (listingType == null) {
            apartmentButton.setBackgroundResource(R.drawable.add_listing_button_background_selectable_error);
            condoButton.setBackgroundResource(R.drawable.add_listing_button_background_selectable_error);
            townHouseButton.setBackgroundResource(R.drawable.add_listing_button_background_selectable_error);
            singleFamilyButton.setBackgroundResource(R.drawable.add_listing_button_background_selectable_error);
            listingTypeErrorView.setVisibility(View.VISIBLE);
            valid = false;
        } else if (listingType == 2 || listingType == 7) {
            //Validate unit number
            if (listingDetail.getUnitNumber() == null || listingDetail.getUnitNumber().length() == 0) {
                // Checks the stored unit number, which submitListing has just copied from the
                // field, so this runs only when both the stored value and the field are empty. The
                // validator's result is and-ed into valid.
                valid &= ValidationUtility.INSTANCE.ValidateEmpty(unitNumberEdit, getString(R.string.aal_error_unit_number));
            }

            //Validate floor number
            if(listingDetail.getFloorNumber() == null || listingDetail.getFloorNumber() == 0) {
                // A stored floor of 0 counts as missing. Both an empty field and the text "0"
                // reach this check, because submitListing stores either one as 0.
                valid &= ValidationUtility.INSTANCE.ValidateEmpty(floorNumberEdit, getString(R.string.aal_error_floor_number));
            }
        } else if (listingType == 3) {
            // For single family the unit number is normalised to an empty string before the detail
            // is passed on.
            listingDetail = listingDetail.updateUnitNumber("");
        }

        //Validate the google place id
        if (listingDetail.getGooglePlaceId() == null) {
            getView().findViewById(R.id.searchViewContainer).setBackgroundResource(R.drawable.my_commute_button_error);
            valid = false;
        }

        //Validate address
        String address = addressSearchView.getText().toString();

        // The address text is checked separately from the place id. Empty text marks the search
        // view but does not change valid until the final return.
        if (address.isEmpty()) {
            addressSearchView.setError(addressSearchView.getResources().getString(R.string.add_listing_label_listing_address_error));
        }

        // The non-short-circuit & combines both results. For example, valid true with an empty
        // address still returns false.
        return valid & !address.isEmpty();
    }

    /**
     * The visibility checks mean only fields shown for the chosen type are copied into
     * listingDetail. A hidden floor field, as for a town house, leaves the stored floor number
     * unchanged.
     */
    public void submitListing() {
        KeyboardUtil.hideKeyboard(getActivity());

        //Update unit number
        if (unitNumberEdit.getVisibility() == View.VISIBLE) {
            listingDetail = listingDetail.updateUnitNumber(unitNumberEdit.getText().toString());
        }

        //Update floor number
        if(floorNumberEdit.getVisibility() == View.VISIBLE) {
            // Empty floor text becomes 0; otherwise the text is parsed, so "12" is stored as 12.
            listingDetail = listingDetail.updateFloorNumber(
                    floorNumberEdit.getText().toString().equals("") ? 0 : Integer.parseInt(floorNumberEdit.getText().toString()));
        }

        // Validation runs after the copy because validateInputs reads the unit and floor values
        // from listingDetail.
        if (!validateInputs()) {
            return;
        }

		// Reached only when every check passes; the activity receives the updated detail.
		mapListener.get().onAddressConfirmed(listingDetail);
    }

    /**
     * Switches to the close icon only when there is text; an empty field keeps whatever icon it
     * has.
     */
    public void updateClearIcon() {
        if (!addressSearchView.getText().toString().equals("")) {
            searchClearIcon.setImageResource(R.drawable.ic_close_grey600_24dp);
        }
    }
}
