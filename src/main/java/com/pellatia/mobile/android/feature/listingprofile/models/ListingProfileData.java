/*
 * Carries the data a listing profile screen opens with: the listing detail, its attachments, the
 * search criteria and a source code, and sends them through an Android Parcel. writeToParcel and
 * the Parcel constructor must handle the fields in the same order, listing detail, attachments
 * flag and list, criteria, then source, or reading will misalign.
 */
package com.pellatia.mobile.android.feature.listingprofile.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.pellatia.shared.models.listing.ListingAttachment;
import com.pellatia.shared.models.listing.ListingDetail;
import com.pellatia.shared.models.search.save.criteria.ListingSearchCriteria;

import java.util.ArrayList;

public class ListingProfileData implements Parcelable {

    /**
     * These five constants are the values the public source field is meant to hold.
     */
    public static final int kSourceSearch = 0;
    public static final int kSourceFavorites = 1;
    public static final int kSourceOtherListing = 2;
    public static final int kSourcePreview = 3;
    public static final int kSourceNotification = 4;

    public ListingDetail listingDetail;
    public ArrayList<ListingAttachment> attachments;
    public ListingSearchCriteria searchCriteria;
    public int source;

    public ListingProfileData(ListingDetail listing, ArrayList<ListingAttachment> attachments,
                              ListingSearchCriteria searchCriteria, int source) {
        this.listingDetail = listing;
        this.attachments = attachments;
        this.searchCriteria = searchCriteria;
        this.source = source;
    }

    protected ListingProfileData(Parcel in) {
        this.listingDetail = (ListingDetail) in.readValue(ListingDetail.class.getClassLoader());
        // A marker byte tells null attachments apart from an empty list: 0x01 means a list
        // follows, and any other byte gives null.
        if (in.readByte() == 0x01) {
            this.attachments = new ArrayList<>();
            in.readList(this.attachments, ListingAttachment.class.getClassLoader());
        } else {
            this.attachments = null;
        }
        this.searchCriteria = (ListingSearchCriteria) in.readValue(ListingSearchCriteria.class.getClassLoader());
        this.source = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue and readValue accept null, so the listing detail and the criteria may be
        // null.
        dest.writeValue(this.listingDetail);
        if (this.attachments == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeList(this.attachments);
        }
        dest.writeValue(this.searchCriteria);
        dest.writeInt(this.source);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<ListingProfileData> CREATOR = new Parcelable.Creator<ListingProfileData>() {
        @Override
        public ListingProfileData createFromParcel(Parcel in) {
            return new ListingProfileData(in);
        }

        @Override
        public ListingProfileData[] newArray(int size) {
            return new ListingProfileData[size];
        }
    };
}
