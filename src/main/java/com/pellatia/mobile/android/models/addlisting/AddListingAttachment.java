/*
 * Listing attachment that Gson fills from short JSON keys and that passes through a Parcel.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, key, type,
 * then caption, or values land in the wrong fields.
 */
package com.pellatia.mobile.android.models.addlisting;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A single attachment of a listing
 */
public class AddListingAttachment implements Parcelable {

    @SerializedName("k")
    public String attachmentKey;

    @SerializedName("c")
    public String caption;

    @SerializedName("t")
    public Integer attachmentType;

    public AddListingAttachment() {
    }

    protected AddListingAttachment(Parcel in) {
        attachmentKey = in.readString();
        // A leading byte marks whether a type follows: 0 means null with no int after it, any
        // other value means an int comes next.
        attachmentType = in.readByte() == 0 ? null : in.readInt();
        caption = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(attachmentKey);
        // Null writes a single 0 byte; for example type 5 writes byte 1 and then int 5, which the
        // Parcel constructor reads back in that order.
        if (attachmentType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(attachmentType);
        }
        dest.writeString(caption);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AddListingAttachment> CREATOR = new Creator<AddListingAttachment>() {
        @Override
        public AddListingAttachment createFromParcel(Parcel in) {
            return new AddListingAttachment(in);
        }

        @Override
        public AddListingAttachment[] newArray(int size) {
            return new AddListingAttachment[size];
        }
    };
}
