/*
 * Holds one listing attachment together with device-side state: its own row id, the owning
 * listing's row id, a local file URI beside a web URI, and flags for upload progress and upload
 * error. Instances are copied through an Android Parcel field by field. Two instances are equal
 * only when all nine fields match, and hashCode covers the same nine fields.
 */
package com.pellatia.mobile.android.models.addlisting;

import android.os.Parcel;
import android.os.Parcelable;

import com.pellatia.shared.utils.NumberParser;

import java.util.Arrays;

public class ListingAttachmentWithLocalInfo implements Parcelable {

    public long getRowID() {
        return rowID;
    }

    public void setRowID(long rowID) {
        this.rowID = rowID;
    }

    public long getListingRowID() {
        return listingRowID;
    }

    public void setListingRowID(long listingRowID) {
        this.listingRowID = listingRowID;
    }

    public String getAttachmentKey() {
        return attachmentKey;
    }

    public void setAttachmentKey(String attachmentKey) {
        this.attachmentKey = attachmentKey;
    }

    public Integer getAttachmentType() {
        return attachmentType;
    }

    public void setAttachmentType(Integer attachmentType) {
        this.attachmentType = attachmentType;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getFileURI() {
        return fileURI;
    }

    public void setFileURI(String fileURI) {
        this.fileURI = fileURI;
    }

    public String getWebURI() {
        return webURI;
    }

    public void setWebURI(String webURI) {
        this.webURI = webURI;
    }

    public boolean isUploading() {
        return isUploading;
    }

    public void setIsUploading(boolean isUploading) {
        this.isUploading = isUploading;
    }

    public boolean isErrorUploading() {
        return errorUploading;
    }

    public void setErrorUploading(boolean errorUploading) {
        this.errorUploading = errorUploading;
    }

    /**
     * A new instance starts with isUploading true and errorUploading false, so the caller clears
     * isUploading once the upload finishes.
     */
    public ListingAttachmentWithLocalInfo() {
        setIsUploading(true);
    }

    private long rowID;
    private long listingRowID;
    private String attachmentKey;
    /**
     * Boxed so that "no type" can be held as null, which the parcel code encodes with a separate
     * presence byte.
     */
    private Integer attachmentType;
    private String caption;
    private String fileURI;
    private String webURI;
    private boolean isUploading;
    private boolean errorUploading;

    // region Parcelable
    protected ListingAttachmentWithLocalInfo(Parcel in) {
        // Reads must follow exactly the order and types that writeToParcel writes; adding,
        // removing or reordering a field on one side only shifts every later read.
        setRowID(in.readLong());
        setListingRowID(in.readLong());
        setAttachmentKey(in.readString());
        // A 0 byte means the type was null and no int follows; any other byte is followed by the
        // int itself.
        setAttachmentType((in.readByte() == 0) ? null : in.readInt());
        setCaption(in.readString());
        setFileURI(in.readString());
        setWebURI(in.readString());
        // Booleans travel as single bytes, and any nonzero byte reads back as true.
        setIsUploading(in.readByte() != 0);
        setErrorUploading(in.readByte() != 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the fields in the same order the Parcel constructor reads them: two longs, the
        // key, the optional type, three strings, then two flag bytes.
        dest.writeLong(getRowID());
        dest.writeLong(getListingRowID());
        dest.writeString(getAttachmentKey());
        // The presence byte lets a null Integer survive the trip. Without it, unboxing null for
        // writeInt would throw NullPointerException.
        if (getAttachmentType() == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(getAttachmentType());
        }
        dest.writeString(getCaption());
        dest.writeString(getFileURI());
        dest.writeString(getWebURI());
        dest.writeByte((byte) (isUploading() ? 1 : 0));
        dest.writeByte((byte) (isErrorUploading() ? 1 : 0));
    }

    @Override
    public String toString() {
        return "ListingAttachmentWithLocalInfo{" +
                "rowID=" + rowID +
                ", listingRowID=" + listingRowID +
                ", attachmentKey='" + attachmentKey + '\'' +
                ", attachmentType=" + attachmentType +
                ", caption='" + caption + '\'' +
                ", fileURI='" + fileURI + '\'' +
                ", webURI='" + webURI + '\'' +
                ", isUploading=" + isUploading +
                ", errorUploading=" + errorUploading +
                '}';
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ListingAttachmentWithLocalInfo) {
            final ListingAttachmentWithLocalInfo other = (ListingAttachmentWithLocalInfo) obj;
            // Compares the primitive fields with == and hands each nullable field pair to
            // NumberParser.areEqual. The two upload flags take part, so an attachment changes
            // equality as its upload state changes.
            return (getRowID() == other.getRowID()
                    && getListingRowID() == other.getListingRowID()
                    && NumberParser.areEqual(getAttachmentKey(), other.getAttachmentKey())
                    && NumberParser.areEqual(getAttachmentType(), other.getAttachmentType())
                    && NumberParser.areEqual(getCaption(), other.getCaption())
                    && NumberParser.areEqual(getFileURI(), other.getFileURI())
                    && NumberParser.areEqual(getWebURI(), other.getWebURI())
                    && isUploading() == other.isUploading()
                    && isErrorUploading() == other.isErrorUploading());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Boxes the same nine fields into an array for Arrays.hashCode, which hashes null elements
        // as 0. Because the hash depends on mutable fields, changing a field while the object sits
        // in a hash-based collection leaves it filed under the old hash.
        return Arrays.hashCode(new Object[]{getRowID(), getListingRowID(), getAttachmentKey(),
                getAttachmentType(), getCaption(), getFileURI(), getWebURI(), isUploading(),
                isErrorUploading()});
    }

    public static final Creator<ListingAttachmentWithLocalInfo> CREATOR = new Creator<ListingAttachmentWithLocalInfo>() {
        @Override
        public ListingAttachmentWithLocalInfo createFromParcel(Parcel in) {
            return new ListingAttachmentWithLocalInfo(in);
        }

        @Override
        public ListingAttachmentWithLocalInfo[] newArray(int size) {
            return new ListingAttachmentWithLocalInfo[size];
        }
    };
    // endregion
}
