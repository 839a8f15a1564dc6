/*
 * Groups ListingRental entries under a name, with an optional bed count and a match type drawn
 * from the MATCH_TYPE constants, and carries the group through a Parcel. The nullable list and the
 * nullable Integer are each preceded in the Parcel by a presence byte, so the reader knows whether
 * a value follows.
 */
package com.pellatia.mobile.android.models.listing.availability;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import unnamed.aky;

public class ListingRentalGroup implements Parcelable {
    /**
     * Match type codes 0 to 3 for matchType; nothing in this class checks that a stored value is
     * one of them.
     */
    public static final int MATCH_TYPE_ALL = 0;
    public static final int MATCH_TYPE_MATCHES = 1;
    public static final int MATCH_TYPE_BEDS = 2;
    public static final int MATCH_TYPE_BUDGET = 3;


    /**
     * Marker annotation kept only in source, so the compiler drops it from the class files.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface MatchType {}

    @aky(a = "name")
    private String name;

    @aky(a = "details")
    private List<ListingRental> details;

    @aky(a = "bedCount")
    private Integer bedCount;

    @aky(a = "matchType")
    private int matchType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ListingRental> getDetails() {
        return details;
    }

    public void setDetails(List<ListingRental> details) {
        this.details = details;
    }

    public Integer getBedCount() {
        return bedCount;
    }

    public void setBedCount(Integer bedCount) {
        this.bedCount = bedCount;
    }

    public int getMatchType() {
        return matchType;
    }

    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }

    public ListingRentalGroup() {
    }

    /**
     * Reads name, matchType, then the list block and the bedCount block, in the order
     * writeToParcel emits them, which differs from the field declaration order.
     */
    protected ListingRentalGroup(Parcel in) {
        name = in.readString();
        matchType = in.readInt();
        if (in.readByte() == 0x01) {
            details = new ArrayList<>();
            in.readList(details, ListingRental.class.getClassLoader());
        } else {
            details = null;
        }
        // For bedCount 3 the Parcel holds byte 0x01 then int 3; for null it holds only 0x00, so no
        // int is read.
        if (in.readByte() == 0x00) {
            bedCount = null;
        } else {
            bedCount = in.readInt();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(matchType);
        if (details == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(details);
        }
        if (bedCount == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(bedCount);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ListingRentalGroup> CREATOR = new Creator<ListingRentalGroup>() {
        @Override
        public ListingRentalGroup createFromParcel(Parcel in) {
            return new ListingRentalGroup(in);
        }

        @Override
        public ListingRentalGroup[] newArray(int size) {
            return new ListingRentalGroup[size];
        }
    };
}
