/*
 * Groups rental entries under a name, a match type code and an optional bed count, so Gson can
 * read them and Android components can pass them as a Parcelable. The Parcel constructor reads
 * exactly the sequence writeToParcel writes: name, matchType, then a presence byte before the
 * details list and another before bedCount. Those bytes keep null distinct from an empty list or a
 * zero count.
 */
package com.pellatia.shared.models.listing.availability;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.IntDef;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class ListingRentalGroup implements Parcelable {

    /**
     * Values for matchType; the MatchType annotation below limits the ints it marks to these four
     * values during lint checks.
     */
    public static final int MATCH_TYPE_ALL = 0;
    public static final int MATCH_TYPE_MATCHES = 1;
    public static final int MATCH_TYPE_BEDS = 2;
    public static final int MATCH_TYPE_BUDGET = 3;

    /**
     * SOURCE retention keeps the annotation out of the compiled class, so nothing is checked at
     * runtime, and matchType itself accepts any int.
     */
    @IntDef({MATCH_TYPE_ALL, MATCH_TYPE_MATCHES, MATCH_TYPE_BEDS, MATCH_TYPE_BUDGET})
    @Retention(RetentionPolicy.SOURCE)
    @interface MatchType {}

    @SerializedName("name") private String name;
    @SerializedName("matchType") private int matchType;
    @SerializedName("details") private List<ListingRental> details;
    @SerializedName("bedCount") private Integer bedCount;

    public ListingRentalGroup() {
    }

    protected ListingRentalGroup(Parcel input) {
        name = input.readString();
        matchType = input.readInt();
        // List data follows only a 0x01 flag; readList fills the new ArrayList using the
        // ListingRental class loader so that its CREATOR can be found.
        if (input.readByte() == 0x01) {
            details = new ArrayList<>();
            input.readList(details, ListingRental.class.getClassLoader());
        } else {
            details = null;
        }
        // 0x00 means null and no int follows; any other byte means an int is read.
        bedCount = input.readByte() == 0x00 ? null : input.readInt();
    }

    @Override public int describeContents() { return 0; }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(matchType);
        if (details == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            // writeList writes each ListingRental element as a Parcelable, matching the readList
            // call in the Parcel constructor.
            dest.writeList(details);
        }
        if (bedCount == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(bedCount);
        }
    }

    @SuppressWarnings("unused")
    public static final Creator<ListingRentalGroup> CREATOR = new Creator<ListingRentalGroup>() {
        @Override public ListingRentalGroup createFromParcel(Parcel in) { return new ListingRentalGroup(in); }

        @Override public ListingRentalGroup[] newArray(int size) { return new ListingRentalGroup[size]; }
    };

    public Integer getBedCount() {
        return bedCount;
    }

    public List<ListingRental> getDetails() {
        return details;
    }

    public int getMatchType() {
        return matchType;
    }

    public String getName() {
        return name;
    }

    public void setBedCount(Integer bedCount) {
        this.bedCount = bedCount;
    }

    public void setDetails(List<ListingRental> details) {
        this.details = details;
    }

    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }

    public void setName(String name) {
        this.name = name;
    }
}
