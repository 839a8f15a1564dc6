/*
 * Address lines and country code of a listing, filled by Gson from the keys "lineOne", "lineTwo"
 * and "cc" through the empty constructor, and passed between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must agree on field order, and CREATOR is how the
 * platform rebuilds instances.
 */
package com.pellatia.mobile.android.models.search.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ListingAddress implements Parcelable
{
    /**
     * The platform calls this to rebuild an address from a parcel or to size arrays of them, so it
     * must stay public, static and named CREATOR.
     */
    public static final Creator<ListingAddress> CREATOR = new Creator<ListingAddress>()
    {
        @Override
        public ListingAddress createFromParcel(final Parcel source)
        {
            return new ListingAddress(source);
        }

        @Override
        public ListingAddress[] newArray(final int size)
        {
            return new ListingAddress[size];
        }
    };

    @SerializedName("lineOne")
    private String addressLineOne;

    @SerializedName("lineTwo")
    private String addressLineTwo;

    @SerializedName("cc")
    private String countryCode;


    public ListingAddress()
    {

    }

    /**
     * Reads country code, then line one, then line two, matching writeToParcel; reading in another
     * order would put values in the wrong fields.
     */
    protected ListingAddress(final Parcel in)
    {
        countryCode = in.readString();
        addressLineOne = in.readString();
        addressLineTwo = in.readString();
    }

    /**
     * Zero because only strings are written and no file descriptors.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    public String getAddressLineOne()
    {
        return addressLineOne;
    }

    public String getAddressLineTwo()
    {
        return addressLineTwo;
    }

    public String getCountryCode()
    {
        return countryCode;
    }

    public void setAddressLineOne(final String addressLineOne)
    {
        this.addressLineOne = addressLineOne;
    }

    public void setAddressLineTwo(final String addressLineTwo)
    {
        this.addressLineTwo = addressLineTwo;
    }

    public void setCountryCode(final String countryCode)
    {
        this.countryCode = countryCode;
    }

    @Override
    public String toString()
    {
        return "ListingAddress{" +
                "countryCode='" + countryCode + '\'' +
                ", addressLineOne='" + addressLineOne + '\'' +
                ", addressLineTwo='" + addressLineTwo + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags)
    {
        dest.writeString(countryCode);
        dest.writeString(addressLineOne);
        dest.writeString(addressLineTwo);
    }
}
