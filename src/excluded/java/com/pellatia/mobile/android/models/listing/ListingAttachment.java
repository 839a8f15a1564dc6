/*
 * Describes one attachment of a listing: its key, URI, type number, action URL, caption, size, and
 * pixel width and height. Each field pairs a short serializer key with a getter and a setter, and
 * the Parcel methods copy all eight fields in declaration order.
 */
package com.pellatia.mobile.android.models.listing;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.SerializedKey;

public class ListingAttachment implements Parcelable {
    @SerializedKey(key = "ak")
    private String attachmentKey;
    public String getAttachmentKey() {
        return attachmentKey;
    }
    public void setAttachmentKey(String value) {
        attachmentKey = value;
    }

    @SerializedKey(key = "u")
    private String uri;
    public String getUri() { return uri; }
    public void setUri(String value) { uri = value; }

    /**
     * The type is a bare int, and this class defines no constants for its values.
     */
    @SerializedKey(key = "t")
    private int attachmentType;
    public int getAttachmentType() { return attachmentType; }
    public void setAttachmentType(int value) { attachmentType = value; }

    @SerializedKey(key = "au")
    private String actionUrl;
    public String getActionUrl() { return actionUrl; }
    public void setActionUrl(String value) { actionUrl = value; }

    @SerializedKey(key = "c")
    private String caption;
    public String getCaption() { return caption; }
    public void setCaption(String value) { caption = value; }

    /**
     * Serialized under its own key, separate from width and height.
     */
    @SerializedKey(key = "rs")
    private int imageSize;
    public int getImageSize() { return imageSize; }
    public void setImageSize(int value) { imageSize = value; }

    @SerializedKey(key = "w")
    private int width;
    public int getWidth() { return width; }
    public void setWidth(int value) { width = value; }

    @SerializedKey(key = "h")
    private int height;
    public int getHeight() { return height; }
    public void setHeight(int value) { height = value; }

    public ListingAttachment() {

    }

    /**
     * The read order must match writeToParcel exactly; four ints and four strings interleave, so
     * swapping two lines of different types would misread the later fields.
     */
    protected ListingAttachment(Parcel in) {
        attachmentKey = in.readString();
        uri = in.readString();
        attachmentType = in.readInt();
        actionUrl = in.readString();
        caption = in.readString();
        imageSize = in.readInt();
        width = in.readInt();
        height = in.readInt();
    }

    public static final Creator<ListingAttachment> CREATOR = new Creator<ListingAttachment>() {
        @Override
        public ListingAttachment createFromParcel(Parcel in) {
            return new ListingAttachment(in);
        }

        @Override
        public ListingAttachment[] newArray(int size) {
            return new ListingAttachment[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in declaration order, and any int field that was never set is written as
     * its default of 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(attachmentKey);
        dest.writeString(uri);
        dest.writeInt(attachmentType);
        dest.writeString(actionUrl);
        dest.writeString(caption);
        dest.writeInt(imageSize);
        dest.writeInt(width);
        dest.writeInt(height);
    }
}
