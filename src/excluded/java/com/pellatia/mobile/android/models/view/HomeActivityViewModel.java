/*
 * Holds the state of a listing search screen in public fields and lets part of that state survive
 * a Parcel round trip. writeToParcel and the Parcel constructor handle only six fields in one
 * fixed order: the search criteria, search name, location text, commute criteria, search response
 * and current-location flag. Every other field comes back with its declared default after
 * parcelling.
 */
package com.pellatia.mobile.android.models.view;

import android.os.Parcel;
import android.os.Parcelable;

import com.pellatia.mobile.android.models.search.criteria.ListingSearchCriteria;
import com.pellatia.mobile.android.models.search.response.ListingSearchResponse;
import com.pellatia.mobile.android.models.search.save.CommuteCriteria;

import java.util.ArrayList;
import java.util.List;

public class HomeActivityViewModel implements Parcelable {
    public static final String TAG = "HomeActivityViewModel";

    /**
     * Only this constructor creates an empty criteria object; the Parcel constructor takes
     * whatever criteria was written.
     */
    public HomeActivityViewModel() {
        searchCriteria = new ListingSearchCriteria();
    }

    public ListingSearchCriteria searchCriteria;

    public boolean zoomedMap = false;
    public boolean isInPolygonDrawMode = false;

    public boolean isSavedSearch = false;
    public String searchName;
    public String savedSearchKey = null;

    public String geoLocationText;

    public List<CommuteCriteria> commuteCriteria;

    public ListingSearchResponse resultSearchResponse;

    public List<ResultListItem> resultListItems;
    public List<ResultListPin> resultListPins;

    public boolean isCurrentLocation;

    protected HomeActivityViewModel(Parcel in) {
        searchCriteria = in.readParcelable(ListingSearchCriteria.class.getClassLoader());
        searchName = in.readString();
        geoLocationText = in.readString();
        // A 0x01 marker means a list follows, and any other byte leaves commuteCriteria null, so
        // null stays distinct from an empty list.
        if (in.readByte() == 0x01) {
            commuteCriteria = new ArrayList<>();
            in.readList(commuteCriteria, CommuteCriteria.class.getClassLoader());
        } else {
            commuteCriteria = null;
        }
        // With a zero marker the response stays at its null default; readValue is used here to
        // match the writeValue call on the write side.
        if (in.readByte() == 0x01) {
            resultSearchResponse = (ListingSearchResponse)in.readValue(ListingSearchResponse.class.getClassLoader());
        }
        isCurrentLocation = in.readByte() != 0x00;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the read order in the Parcel constructor exactly, because
        // the parcel carries no field names.
        dest.writeParcelable(searchCriteria, flags);
        dest.writeString(searchName);
        dest.writeString(geoLocationText);
        if (commuteCriteria == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(commuteCriteria);
        }
        if (resultSearchResponse == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeValue(resultSearchResponse);
        }
        dest.writeByte((byte) (isCurrentLocation ? 0x01 : 0x00));
    }

    public static final Parcelable.Creator<HomeActivityViewModel> CREATOR = new Parcelable.Creator<HomeActivityViewModel>() {
        @Override
        public HomeActivityViewModel createFromParcel(Parcel in) {
            return new HomeActivityViewModel(in);
        }

        @Override
        public HomeActivityViewModel[] newArray(int size) {
            return new HomeActivityViewModel[size];
        }
    };
}
