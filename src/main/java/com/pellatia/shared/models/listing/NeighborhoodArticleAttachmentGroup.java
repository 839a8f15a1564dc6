/*
 * Groups attachments under one entity type, read from the JSON keys "EntityType" and "Items", and
 * parcels the group together with its list. The list is written with writeTypedList and read back
 * with createTypedArrayList using NeighborhoodArticleAttachment.CREATOR, so each element goes
 * through that class's own parcel code.
 */
package com.pellatia.shared.models.listing;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NeighborhoodArticleAttachmentGroup implements Parcelable {

    public static final Creator<NeighborhoodArticleAttachmentGroup> CREATOR =
            new Creator<NeighborhoodArticleAttachmentGroup>() {
                @Override
                public NeighborhoodArticleAttachmentGroup createFromParcel(Parcel in) {
                    return new NeighborhoodArticleAttachmentGroup(in);
                }

                @Override
                public NeighborhoodArticleAttachmentGroup[] newArray(int size) {
                    return new NeighborhoodArticleAttachmentGroup[size];
                }
            };
    @SerializedName("EntityType")
    private String mEntityType;
    @SerializedName("Items")
    private ArrayList<NeighborhoodArticleAttachment> mAttachments;

    public NeighborhoodArticleAttachmentGroup() {
    }

    protected NeighborhoodArticleAttachmentGroup(Parcel in) {
        mEntityType = in.readString();
        // A list written as null comes back as null; otherwise a new ArrayList is built element by
        // element by the attachment CREATOR.
        mAttachments = in.createTypedArrayList(NeighborhoodArticleAttachment.CREATOR);
    }

    /**
     * Returns the held list itself, so changes the caller makes show in this group.
     */
    public ArrayList<NeighborhoodArticleAttachment> getAttachments() {
        return mAttachments;
    }

    public String getEntityType() {
        return mEntityType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mEntityType);
        dest.writeTypedList(mAttachments);
    }
}
