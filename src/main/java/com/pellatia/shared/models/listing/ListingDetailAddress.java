/*
 * Holds a listing's postal address: country code, two address lines, city, state and postal code,
 * read by Gson from the keys "cc", "lineOne", "lineTwo", "l", "s" and "pc". An instance can be
 * built empty, from the three-argument constructor or from a parcel, and setters can fill or
 * change any part afterwards. Parceling writes all six strings in field order, and the Parcel
 * constructor reads them back in that same order.
 */
package com.pellatia.shared.models.listing;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ListingDetailAddress implements Parcelable {

	@SerializedName("cc")
	private String countryCode;

	@SerializedName("lineOne")
	private String addressLineOne;

	@SerializedName("lineTwo")
	private String addressLineTwo;

	@SerializedName("l")
	private String mCity;

	@SerializedName("s")
	private String mState;

	@SerializedName("pc")
	private String mPostalCode;

	public ListingDetailAddress() {
	}

	/**
	 * Fills only the country code and the two address lines; city, state and postal code stay null
	 * until their setters run.
	 */
	public ListingDetailAddress(final String countryCode, final String addressLineOne, final String addressLineTwo) {
		this.countryCode = countryCode;
		this.addressLineOne = addressLineOne;
		this.addressLineTwo = addressLineTwo;
	}

	protected ListingDetailAddress(Parcel in) {
		countryCode = in.readString();
		addressLineOne = in.readString();
		addressLineTwo = in.readString();
		mCity = in.readString();
		mState = in.readString();
		mPostalCode = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getAddressLineOne() {
		return addressLineOne;
	}

	public String getAddressLineTwo() {
		return addressLineTwo;
	}

	public String getCity() {
		return mCity;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public String getPostalCode() {
		return mPostalCode;
	}

	public String getState() {
		return mState;
	}

	public void setAddressLineOne(String addressLineOne) {
		this.addressLineOne = addressLineOne;
	}

	public void setAddressLineTwo(String addressLineTwo) {
		this.addressLineTwo = addressLineTwo;
	}

	public void setCity(String city) {
		mCity = city;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public void setPostalCode(String postalCode) {
		mPostalCode = postalCode;
	}

	public void setState(String state) {
		mState = state;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(countryCode);
		dest.writeString(addressLineOne);
		dest.writeString(addressLineTwo);
		dest.writeString(mCity);
		dest.writeString(mState);
		dest.writeString(mPostalCode);
	}

	public static final Creator<ListingDetailAddress> CREATOR = new Creator<ListingDetailAddress>() {
		@Override
		public ListingDetailAddress createFromParcel(Parcel in) {
			return new ListingDetailAddress(in);
		}

		@Override
		public ListingDetailAddress[] newArray(int size) {
			return new ListingDetailAddress[size];
		}
	};
}
