/*
 * Describes a file attached to a neighborhood article entity: its uri, content and attachment
 * types, descriptions, file extension, ids and sort position. Gson fills it through the field
 * annotations, since there are no setters, and the object then moves between components as a
 * Parcel. Strings are written with writeString and the boolean as a single byte. The nullable ids
 * are written with writeValue, which records each value's type so that a null id comes back as
 * null.
 */
package com.pellatia.shared.models.listing;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Attachment entry read from JSON with PascalCase keys. The seven strings, the encrypted flag and
 * the four ids go through the Parcel.
 */
public class NeighborhoodArticleAttachment implements Parcelable {

    public static final Creator<NeighborhoodArticleAttachment> CREATOR =
            new Creator<NeighborhoodArticleAttachment>() {
                @Override
                public NeighborhoodArticleAttachment createFromParcel(Parcel in) {
                    return new NeighborhoodArticleAttachment(in);
                }

                @Override
                public NeighborhoodArticleAttachment[] newArray(int size) {
                    return new NeighborhoodArticleAttachment[size];
                }
            };
    @SerializedName("AttachmentType")
    private String mAttachmentType;
    /**
     * The ids are boxed Integers, so an absent JSON value can stay null rather than becoming 0.
     */
    @SerializedName("AttachmentMasterId")
    private Integer mMasterId;
    @SerializedName("ContentType")
    private String mContentType;
    @SerializedName("AttachmentTypeDescription")
    private String mAttachmentTypeDescription;
    @SerializedName("EntityId")
    private Integer mEntityId;
    @SerializedName("EntityType")
    private String mEntityType;
    @SerializedName("Description")
    private String mDescription;
    /**
     * The JSON key EncryptedUri feeds a primitive boolean, so an absent key reads as false.
     */
    @SerializedName("EncryptedUri")
    private boolean mIsUriEncrypted;
    @SerializedName("ParentEntityId")
    private Integer mParentEntityId;
    @SerializedName("SortOrder")
    private Integer mSortOrder;
    @SerializedName("Uri")
    private String mUri;
    @SerializedName("FileExtension")
    private String mFileExtension;

    /**
     * The empty constructor yields an instance with every reference field null and the flag false.
     */
    public NeighborhoodArticleAttachment() {
    }

    /**
     * Order must match writeToParcel: entity type, uri, content type, attachment type, type
     * description, description, file extension, the flag byte, then master, entity, parent entity
     * and sort order ids.
     */
    protected NeighborhoodArticleAttachment(Parcel in) {
        mEntityType = in.readString();
        mUri = in.readString();
        mContentType = in.readString();
        mAttachmentType = in.readString();
        mAttachmentTypeDescription = in.readString();
        mDescription = in.readString();
        mFileExtension = in.readString();
        // Any non-zero byte reads as true; writeToParcel writes only 0 or 1.
        mIsUriEncrypted = in.readByte() != 0;
        // readValue returns Object, hence the cast, and a value written by writeValue(null) comes
        // back as null, which the cast lets through.
        mMasterId = (Integer) in.readValue(Integer.class.getClassLoader());
        mEntityId = (Integer) in.readValue(Integer.class.getClassLoader());
        mParentEntityId = (Integer) in.readValue(Integer.class.getClassLoader());
        mSortOrder = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public String getAttachmentType() {
        return mAttachmentType;
    }

    public String getAttachmentTypeDescription() {
        return mAttachmentTypeDescription;
    }

    public String getContentType() {
        return mContentType;
    }

    public String getDescription() {
        return mDescription;
    }

    public Integer getEntityId() {
        return mEntityId;
    }

    public String getEntityType() {
        return mEntityType;
    }

    public String getFileExtension() {
        return mFileExtension;
    }

    public Integer getMasterId() {
        return mMasterId;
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

    public boolean isUriEncrypted() {
        return mIsUriEncrypted;
    }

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
        // The flag takes one byte: 1 for an encrypted uri and 0 otherwise.
        dest.writeByte((byte) (mIsUriEncrypted ? 1 : 0));
        // writeValue tags each entry with its type before the int, so the ids need no separate
        // presence byte like the one OfficeHours and ParkingPolicy write.
        dest.writeValue(mMasterId);
        dest.writeValue(mEntityId);
        dest.writeValue(mParentEntityId);
        dest.writeValue(mSortOrder);
    }
}
