/*
 * Fills one reused info-window view with the details of the school that a marker carries, and
 * shows or hides a district link depending on whether the tag knows its district. The map calls
 * getInfoContents whenever a marker's window opens. The adapter then binds the view, hooks the
 * link's touches to the district listener, and hands the marker and view to the wrapper layout.
 * Markers with any other tag get the map's default window.
 */
package com.pellatia.mobile.android.ui;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.fragments.map.MapWrapperLayout;
import com.pellatia.mobile.android.models.school.School;
import com.pellatia.mobile.android.models.school.SchoolSearchResponse;
import com.pellatia.mobile.android.utils.ResourceProvider;

/**
 * Info window of a school marker (tagged with a School or a SchoolSearchResponse): name, street,
 * grades and rating. A searched school also offers the schools of its district; the link is
 * live through the MapWrapperLayout, since the map draws info windows as images.
 */
public class InfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
    private final MapWrapperLayout mapWrapper;
    private final ResourceProvider resources;
    /**
     * Inflated once and rebound on every call, so it only ever shows one school's details at a
     * time.
     */
    private final View infoWindow;
    private OnDistrictClickListener districtClickListener;

    public InfoWindowAdapter(MapWrapperLayout mapWrapper, ResourceProvider resources) {
        this.mapWrapper = mapWrapper;
        this.resources = resources;
        // attachToRoot is false: the wrapper supplies layout parameters but does not take the view
        // as a child.
        infoWindow = LayoutInflater.from(mapWrapper.getContext()).inflate(R.layout.school_info_window, mapWrapper, false);
    }

    public InfoWindowAdapter setOnDistrictClickListener(OnDistrictClickListener listener) {
        districtClickListener = listener;
        return this;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Returning null keeps the map's default frame and asks getInfoContents for what goes
        // inside it.
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        Object tag = marker.getTag();
        int districtId = 0;
        if (tag instanceof School) {
            School school = (School) tag;
            bind(school.getName(), school.getStreet(), school.getGrades(), school.getRating());
        } else if (tag instanceof SchoolSearchResponse) {
            SchoolSearchResponse school = (SchoolSearchResponse) tag;
            bind(school.getName(), school.getStreet(), school.getGrades(), school.getRating());
            districtId = school.getDistrictId();
        } else {
            return null;
        }

        TextView districtLink = infoWindow.findViewById(R.id.school_district_link);
        // School tags always hide the link. A searched school with districtId 12 shows it and
        // reports 12 when tapped, while a districtId of 0 hides it.
        districtLink.setVisibility(districtId > 0 ? View.VISIBLE : View.GONE);
        final int selectedDistrict = districtId;
        // Acts only when the finger lifts, and consumes every touch. The listener is read at that
        // moment, so one set after the window opened still applies.
        districtLink.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_UP && districtClickListener != null) {
                districtClickListener.onDistrictClick(selectedDistrict);
            }
            return true;
        });
        mapWrapper.setMarkerWithInfoWindow(marker, infoWindow);
        return infoWindow;
    }

    /**
     * A rating of 0 or less shows the not-rated text instead of a formatted score.
     */
    private void bind(String name, String street, String grades, int rating) {
        ((TextView) infoWindow.findViewById(R.id.school_name)).setText(name);
        ((TextView) infoWindow.findViewById(R.id.school_street)).setText(street);
        ((TextView) infoWindow.findViewById(R.id.school_type_grade)).setText(grades);
        ((TextView) infoWindow.findViewById(R.id.rating)).setText(rating > 0
                ? resources.getString(R.string.school_info_window_rating, rating)
                : resources.getString(R.string.school_info_window_not_rated));
    }

    public interface OnDistrictClickListener {
        void onDistrictClick(int districtId);
    }
}
