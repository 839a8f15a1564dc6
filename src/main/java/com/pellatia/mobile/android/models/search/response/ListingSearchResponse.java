/*
 * Holds one listing search result as Gson reads it from JSON and carries it between Android
 * components as a Parcelable. Gson fills the fields through their serialized keys, and
 * writeToParcel and the Parcel constructor copy them in one fixed order: unit total count, pins,
 * placards, grouped keys, facets. The two methods must stay in step, since a Parcel holds no field
 * names and every read takes the next bytes written. CREATOR is the entry Android uses to rebuild
 * single instances and arrays from a Parcel.
 */
package com.pellatia.mobile.android.models.search.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.pellatia.mobile.android.models.search.response.studenthousing.ListingFacets;
import com.pellatia.mobile.android.models.search.studenthousing.CollegesResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A model for the ListingSearchResponse object.
 */
public class ListingSearchResponse implements Parcelable
{
    public static final String TAG = "ListingSearchResponse";

    @SuppressWarnings("unused")
    public static final Creator<ListingSearchResponse> CREATOR = new Creator<ListingSearchResponse>() {
        @Override
        public ListingSearchResponse createFromParcel(Parcel in) {
            return new ListingSearchResponse(in);
        }

        @Override
        public ListingSearchResponse[] newArray(int size) {
            return new ListingSearchResponse[size];
        }
    };

    @SerializedName("pins")
    private List<ListingPin> pins;

    @SerializedName("placards")
    private List<ListingPlacard> placards;

    /**
     * Each inner list is one group of listing keys, read from the JSON key groups; the order of
     * the groups is kept through parceling.
     */
    @SerializedName("groups")
    private List<List<String>> groupedListingKeys;

    /**
     * Read from the JSON key uct; it is a primitive, so it stays 0 when the key is absent.
     */
    @SerializedName("uct")
    private int unitTotalCount;

    @SerializedName("facets")
    private ListingFacets facets;

    /**
     * Has no SerializedName, so under Gson's default naming it maps to a key named colleges;
     * writeToParcel does not write it, so a parceled copy comes back with it null.
     */
    private CollegesResponse colleges;

    @SuppressWarnings("unused")
    public ListingSearchResponse() {}

    /**
     * Reads values back in exactly the order writeToParcel wrote them; changing either side alone
     * shifts every later read.
     */
    protected ListingSearchResponse(Parcel in) {
        unitTotalCount = in.readInt();

        // A flag byte of 0x01 means a list follows; any other value means the field was null and
        // no list data was written.
        if (in.readByte() == 0x01) {
            pins = new ArrayList<>();
            in.readList(pins, ListingPin.class.getClassLoader());
        } else {
            pins = null;
        }

        if (in.readByte() == 0x01) {
            placards = new ArrayList<>();
            in.readList(placards, ListingPlacard.class.getClassLoader());
        } else {
            placards = null;
        }

        // The count is written even for a null list, and a count of zero leaves groupedListingKeys
        // null, so an empty list and a null list both come back as null. For example, groups [a,
        // b] and [c] arrive as count 2 followed by two string lists.
        int groupCount = in.readInt();

        if (groupCount > 0)
        {
            groupedListingKeys = new ArrayList<>();

            for (int i = 0; i < groupCount; i++)
            {
                ArrayList<String> group = new ArrayList<>();
                groupedListingKeys.add(group);
                in.readStringList(group);
            }
        }

        // readValue uses the type tag that writeValue stored, so a null facets value comes back as
        // null.
        facets = (ListingFacets) in.readValue(ListingFacets.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public CollegesResponse getColleges() {
        return colleges;
    }

    public List<List<String>> getGroupedListingKeys() {
        return groupedListingKeys;
    }

    public ListingFacets getListingFacets() {
        return facets;
    }

    public List<ListingPin> getPins() {
        return pins;
    }

    public List<ListingPlacard> getPlacards() {
        return placards;
    }

    public int getUnitTotalCount() {
        return unitTotalCount;
    }

    @SuppressWarnings("unused")
    public void setColleges(CollegesResponse colleges) {
        this.colleges = colleges;
    }

    public void setGroupedListingKeys(List<List<String>> groupedListingKeys) {
        this.groupedListingKeys = groupedListingKeys;
    }

    public void setListingFacets(ListingFacets listingFacets) {
        this.facets = listingFacets;
    }

    public void setPins(List<ListingPin> pins) {
        this.pins = pins;
    }

    public void setPlacards(List<ListingPlacard> placards) {
        this.placards = placards;
    }

    public void setUnitTotalCount(int unitTotalCount) {
        this.unitTotalCount = unitTotalCount;
    }

    @Override
    public String toString() {
        return "ListingSearchResponse{" +
                "unitTotalCount=" + unitTotalCount +
                ", pins=" + pins +
                ", placards=" + placards +
                ", groupedListingKeys=" + groupedListingKeys +
                ", facets=" + facets +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(unitTotalCount);

        // A null pins list writes only the 0x00 flag so the reader skips the list; otherwise 0x01
        // is followed by the list itself.
        if (pins == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(pins);
        }

        if (placards == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(placards);
        }

        // A null list is written as size 0, so the loop below writes nothing for it.
        int size = groupedListingKeys==null ? 0 : groupedListingKeys.size();
        dest.writeInt(size);

        for (int i = 0; i < size; i++)
        {
            dest.writeStringList(groupedListingKeys.get(i));
        }

        dest.writeValue(facets);
    }
}
