/*
 * Shows a non-interactive Google map of the listing and its nearby result pins. onBind starts the
 * MapView. Once the map is ready, it builds the pin icons, styles and locks the map, and wires
 * clicks to the Presenter. Markers are drawn by addResultsToMap. That runs after the map first
 * loads if results are already set, and again whenever setResults fires property 105 through the
 * registered callback. The listing's own marker is always drawn selected and above the others, and
 * the camera is fitted to every marker drawn.
 */
package com.pellatia.mobile.android.feature.listingprofile.viewmodels;

import androidx.databinding.Bindable;
import androidx.databinding.Observable;

import com.pellatia.mobile.android.ApartmentsApp;
import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.databinding.NearByPropertiesMapRowBinding;
import com.pellatia.mobile.android.models.view.ConvertedResults;
import com.pellatia.mobile.android.models.view.MainActivityViewModel;
import com.pellatia.mobile.android.models.view.ResultListPin;
import com.pellatia.shared.models.listing.ListingDetail;
import com.pellatia.shared.utils.UIUtils;
import com.pellatia.shared.viewmodel.BindingViewModel;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;

/**
 * ViewModel for the nearby properties map row.
 */
public class NearbyPropertiesViewModel extends BindingViewModel<NearByPropertiesMapRowBinding> {

    /**
     * Receives clicks on the map or on any marker; clicks are ignored while this is null.
     */
    private Presenter mListener;
    /**
     * Set after the first draw so that later redraws clear the old markers first.
     */
    private boolean mPinsAdded;
    private ListingDetail mListingDetail;

    /**
     * These icons are created in the map-ready callback. addResultsToMap is only reached from
     * inside that callback, so they are set before getIconForState reads them.
     */
    private BitmapDescriptor bitmapIcon;
    private BitmapDescriptor bitmapIconSelected;
    private BitmapDescriptor tier2SelectedIcon;

    private ConvertedResults mResults;

    public NearbyPropertiesViewModel(ListingDetail listingDetail) {
        this.mListingDetail = listingDetail;
    }

    @Override
    public void onBind(final NearByPropertiesMapRowBinding binding) {
        MapView mapView = binding.mapView;

        // The tag is set to the GoogleMap once the map is ready, so later binds of the same view
        // skip setup and keep the existing listeners and markers.
        if (mapView.getTag(R.id.mapView) != null) {
            return;
        }

        // MapView needs its lifecycle calls forwarded by hand; onCreate and onResume run before
        // getMapAsync so the map can initialize and render.
        mapView.onCreate(null);
        mapView.onResume();
        mapView.getMapAsync(googleMap -> {

            bitmapIcon = BitmapDescriptorFactory.fromBitmap(
                    MainActivityViewModel.INSTANCE.getBitmap(
                            R.drawable.icon_pin,
                            ApartmentsApp.getContext()));

            bitmapIconSelected = BitmapDescriptorFactory.fromBitmap(
                    MainActivityViewModel.INSTANCE.getBitmap(
                            R.drawable.icon_pin_select,
                            ApartmentsApp.getContext()));

            tier2SelectedIcon = BitmapDescriptorFactory.fromResource(R.drawable.tier2_pin_active);

            mapView.setTag(R.id.mapView, googleMap);

            if (ApartmentsApp.isDarkThemeOn()) {
                googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(binding.getRoot().getContext(),
                        R.raw.mapstyle_night));
            }

            googleMap.getUiSettings().setCompassEnabled(false);
            googleMap.getUiSettings().setMapToolbarEnabled(false);
            // With every gesture off, the map only moves where addResultsToMap places the camera.
            googleMap.getUiSettings().setAllGesturesEnabled(false);

            // Results set before the map was ready have no property callback to draw them yet, so
            // they are drawn once the map has finished loading.
            if (mResults != null) {
                googleMap.setOnMapLoadedCallback(() -> addResultsToMap(googleMap));
            }

            // Results set after this point arrive through setResults, which notifies property 105;
            // each such change redraws all markers on this map.
            addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    if (propertyId == 105) {
                        refreshMarkers(googleMap);
                    }
                }
            });

            googleMap.setOnMapClickListener(latLng -> {
                if (mListener == null) {
                    return;
                }
                mListener.onMapClicked();
            });

            googleMap.setOnMarkerClickListener(marker -> {
                if (mListener != null) {
                    mListener.onMapClicked();
                }
                // Returning true consumes the click, so the map's default marker behaviour, such
                // as the info window and centering on the marker, does not run.
                return true;
            });
        });
    }

    /**
     * Adds markers for the listing and the results to the map and moves the camera so that
     * all of them are in view.
     */
    private void addResultsToMap(GoogleMap googleMap) {
        if (mResults == null) {
            return;
        }

        // remove existing markers
        if (mPinsAdded) {
            // clear removes every marker, including the listing's own, which is why both are added
            // again below.
            googleMap.clear();
        }

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        LatLng coords;

        //add main place
        List<Double> coordinates = mListingDetail.getLocation();
        // Coordinates are read with longitude at index 0 and latitude at index 1.
        coords = new LatLng(coordinates.get(1), coordinates.get(0));
        // Drawn as selected with zIndex 1 so it sits above the result pins, which keep the default
        // zIndex of 0.
        googleMap.addMarker(new MarkerOptions().icon(getIconForState(true, mListingDetail.isTier2Listing()))
                .position(coords).zIndex(1.0f));
        builder.include(coords);

        //addall the pins
        for (ResultListPin pin : mResults.pins) {

            //create a marker
            coords = new LatLng(pin.getCoordinates().get(1), pin.getCoordinates().get(0));

            // ensure pin is not already added
            if (!(mListingDetail.getListingKey().equals(pin.getListingKey()))) {
                // Pins whose key matches the listing are skipped so the listing is not drawn
                // twice; every other pin is unselected and gets the plain icon.
                googleMap.addMarker(new MarkerOptions().icon(getIconForState(false, pin.isTier2())).position(coords));
                builder.include(coords);
            }
        }
        // Set the camera position
        LatLngBounds bounds = builder.build();
        // The builder always holds at least the listing's point, so build above has a point to
        // fit. The camera fits the bounds into a box as wide as the screen and as tall as the map
        // dimension, inset by this padding.
        int padding = UIUtils.getPixelSizeFromDimenRes(R.dimen.profile_nearby_prop_map_padding, ApartmentsApp.getContext());
        googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds,
                ApartmentsApp.getAppContext().getResources().getDisplayMetrics().widthPixels,
                UIUtils.getPixelSizeFromDimenRes(R.dimen.profile_nearby_prop_map_height, ApartmentsApp.getContext()), padding));

        mPinsAdded = true;
    }

    private void refreshMarkers(GoogleMap googleMap) {
        addResultsToMap(googleMap);
    }

    /**
     * Example: an unselected pin gets bitmapIcon even when it is tier 2. A selected tier 2 listing
     * gets tier2SelectedIcon, and any other selected listing gets bitmapIconSelected.
     */
    private BitmapDescriptor getIconForState(boolean isSelected, boolean isTier2) {
        BitmapDescriptor icon = bitmapIcon;
        if (isSelected) {
            icon = isTier2 ? tier2SelectedIcon : bitmapIconSelected;
        }
        return icon;
    }

    @Override
    public int getLayoutId() {
        return R.layout.near_by_properties_map_row;
    }

    @Bindable
    public ConvertedResults getResults() {
        return mResults;
    }

    public void setListener(Presenter listener) {
        this.mListener = listener;
    }

    /**
     * Notifying 105 redraws markers only after the map-ready callback has registered its listener;
     * before that, the mResults check in onBind handles drawing.
     */
    public void setResults(ConvertedResults results) {
        this.mResults = results;
        notifyPropertyChanged(105);
    }

    public interface Presenter {
        void onMapClicked();
    }
}
