/*
 * Holds one attachment record of a neighborhood article: type strings, a URI, descriptive text, an
 * encrypted-URI flag and four nullable integer ids. It carries these across Android Parcels. The
 * class has getters only, and apart from the Parcel constructor no code here assigns the fields.
 * CREATOR rebuilds an instance by calling the Parcel constructor, which must read fields in
 * exactly the order writeToParcel writes them.
 */
package com.pellatia.mobile.android.models.listing;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.aky;

public class NeighborhoodArticleAttachment implements Parcelable{

    @aky(a = "EntityType")
    private String mEntityType;

    /**
     * Ids are boxed Integer so they can be null, and writeValue and readValue keep that null
     * through a Parcel round trip.
     */
    @aky(a = "AttachmentMasterId")
    private Integer mMasterId;

    @aky(a = "EntityId")
    private Integer mEntityId;

    @aky(a = "ParentEntityId")
    private Integer mParentEntityId;

    @aky(a = "SortOrder")
    private Integer mSortOrder;

    @aky(a = "Uri")
    private String mUri;

    @aky(a = "ContentType")
    private String mContentType;

    @aky(a = "AttachmentType")
    private String mAttachmentType;

    @aky(a = "AttachmentTypeDescription")
    private String mAttachmentTypeDescription;

    @aky(a = "Description")
    private String mDescription;

    @aky(a = "FileExtension")
    private String mFileExtension;

    /**
     * This field is primitive, so a new instance starts false. It is parcelled as one byte, 1 for
     * true and 0 for false.
     */
    @aky(a = "EncryptedUri")
    private boolean mIsUriEncrypted;

    /**
     * Leaves every reference field null and the flag false.
     */
    public NeighborhoodArticleAttachment() {
    }

    /**
     * Reads in the same order writeToParcel writes: seven strings, one byte for the flag, then four ids.
     * Reordering either side alone shifts every later field.
     */
    protected NeighborhoodArticleAttachment(Parcel in) {
        mEntityType = in.readString();
        mUri = in.readString();
        mContentType = in.readString();
        mAttachmentType = in.readString();
        mAttachmentTypeDescription = in.readString();
        mDescription = in.readString();
        mFileExtension = in.readString();
        // Any nonzero byte reads as true, matching the 1 or 0 written for the flag.
        mIsUriEncrypted = in.readByte() != 0;
        // readValue returns Object, so each id is cast back to Integer, and a null written by
        // writeValue comes back as null.
        mMasterId = (Integer) in.readValue(Integer.class.getClassLoader());
        mEntityId = (Integer) in.readValue(Integer.class.getClassLoader());
        mParentEntityId = (Integer) in.readValue(Integer.class.getClassLoader());
        mSortOrder = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public Integer getMasterId() {
        return mMasterId;
    }

    public Integer getEntityId() {
        return mEntityId;
    }

    public String getEntityType() {
        return mEntityType;
    }

    public Integer getParentEntityId() {
        return mParentEntityId;
    }

    public Integer getSortOrder() {
        return mSortOrder;
    }

    public String getUri() {
        return mUri;
    }

    public String getContentType() {
        return mContentType;
    }

    public String getAttachmentType() {
        return mAttachmentType;
    }

    public String getAttachmentTypeDescription() {
        return mAttachmentTypeDescription;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getFileExtension() {
        return mFileExtension;
    }

    public boolean isUriEncrypted() {
        return mIsUriEncrypted;
    }

    public static final Creator<NeighborhoodArticleAttachment> CREATOR = new Creator<NeighborhoodArticleAttachment>() {
        @Override
        public NeighborhoodArticleAttachment createFromParcel(Parcel in) {
            return new NeighborhoodArticleAttachment(in);
        }

        @Override
        public NeighborhoodArticleAttachment[] newArray(int size) {
            return new NeighborhoodArticleAttachment[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mEntityType);
        dest.writeString(mUri);
        dest.writeString(mContentType);
        dest.writeString(mAttachmentType);
        dest.writeString(mAttachmentTypeDescription);
        dest.writeString(mDescription);
        dest.writeString(mFileExtension);
        dest.writeByte((byte) (mIsUriEncrypted ? 1 : 0));
        // writeValue tags each id with its type before the number. A null id therefore costs only
        // the tag and needs no placeholder value.
        dest.writeValue(mMasterId);
        dest.writeValue(mEntityId);
        dest.writeValue(mParentEntityId);
        dest.writeValue(mSortOrder);
    }

}
