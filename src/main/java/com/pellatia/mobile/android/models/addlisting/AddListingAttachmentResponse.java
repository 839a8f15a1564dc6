/*
 * Holds just an attachment key taken from JSON key "k" and carries it through a Parcel. Only the
 * Parcel constructor is declared, so code outside the class gets instances through CREATOR or
 * Gson.
 */
package com.pellatia.mobile.android.models.addlisting;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Response holding the key of an attachment
 */
public class AddListingAttachmentResponse implements Parcelable {

    @SerializedName("k")
    public String attachmentKey;

    protected AddListingAttachmentResponse(Parcel in) {
        // Must read exactly the single string that writeToParcel writes.
        attachmentKey = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(attachmentKey);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AddListingAttachmentResponse> CREATOR = new Creator<AddListingAttachmentResponse>() {
        @Override
        public AddListingAttachmentResponse createFromParcel(Parcel in) {
            return new AddListingAttachmentResponse(in);
        }

        @Override
        public AddListingAttachmentResponse[] newArray(int size) {
            return new AddListingAttachmentResponse[size];
        }
    };


}
