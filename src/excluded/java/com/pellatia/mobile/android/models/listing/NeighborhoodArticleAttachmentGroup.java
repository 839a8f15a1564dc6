/*
 * Groups attachments under one entity-type string and parcels both, handing each element to
 * NeighborhoodArticleAttachment.CREATOR and to that class's writeToParcel.
 */
package com.pellatia.mobile.android.models.listing;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import unnamed.aky;

public class NeighborhoodArticleAttachmentGroup  implements Parcelable{
    @aky(a = "EntityType")
    private String mEntityType;

    @aky(a = "Items")
    private ArrayList<NeighborhoodArticleAttachment> mAttachments;

    public NeighborhoodArticleAttachmentGroup() {
    }

    public String getEntityType() {
        return mEntityType;
    }

    public ArrayList<NeighborhoodArticleAttachment> getAttachments() {
        return mAttachments;
    }

    protected NeighborhoodArticleAttachmentGroup(Parcel in) {
        mEntityType = in.readString();
        // createTypedArrayList reads the count written by writeTypedList and builds each element
        // with the attachment CREATOR. A list written as null comes back null, and an empty one
        // comes back empty.
        mAttachments = in.createTypedArrayList(NeighborhoodArticleAttachment.CREATOR);
    }

    public static final Creator<NeighborhoodArticleAttachmentGroup> CREATOR = new Creator<NeighborhoodArticleAttachmentGroup>() {
        @Override
        public NeighborhoodArticleAttachmentGroup createFromParcel(Parcel in) {
            return new NeighborhoodArticleAttachmentGroup(in);
        }

        @Override
        public NeighborhoodArticleAttachmentGroup[] newArray(int size) {
            return new NeighborhoodArticleAttachmentGroup[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mEntityType);
        // Must follow the entity-type string, since the constructor reads the string first and
        // then the typed list.
        dest.writeTypedList(mAttachments);
    }

}
