/*
 * Listing contact details that Gson fills from JSON and that travel through a Parcel as six
 * strings. The Parcel constructor and writeToParcel must keep the same field order, first name
 * through originalEmail, since the strings carry no names and are matched only by position.
 */
package com.pellatia.mobile.android.models.addlisting;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Contact details of a listing
 */
public class AddListingContact implements Parcelable {

    @SerializedName("first")
    public String firstName;

    @SerializedName("last")
    public String lastName;

    @SerializedName("email")
    public String email;

    @SerializedName("phone")
    public String phoneNumber;

    @SerializedName("emailPending")
    public String emailPending;

    /**
     * Unlike the other fields it has no serialized name annotation, yet it is still written to and
     * read from the Parcel.
     */
    public String originalEmail;

    public AddListingContact() {
    }

    protected AddListingContact(Parcel in) {
        firstName = in.readString();
        lastName = in.readString();
        email = in.readString();
        phoneNumber = in.readString();
        emailPending = in.readString();
        // Read last, matching its place as the last string written in writeToParcel.
        originalEmail = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(email);
        dest.writeString(phoneNumber);
        dest.writeString(emailPending);
        // A null field is written and read back as null, so missing values survive the round trip.
        dest.writeString(originalEmail);
    }

    @Override
    public String toString() {
        // The text includes every field, email and phone among them, so it shows all contact data
        // wherever it is printed.
        return "AddListingContact{" +
                "firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", email='" + email + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", emailPending='" + emailPending + '\'' +
                ", originalEmail='" + originalEmail + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AddListingContact> CREATOR = new Creator<AddListingContact>() {
        @Override
        public AddListingContact createFromParcel(Parcel in) {
            return new AddListingContact(in);
        }

        @Override
        public AddListingContact[] newArray(int size) {
            return new AddListingContact[size];
        }
    };
}
