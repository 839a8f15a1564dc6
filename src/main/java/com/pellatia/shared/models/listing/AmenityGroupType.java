/*
 * Enumerates four amenity group kinds, mapped by Gson from the JSON strings "0" to "3" and carried
 * in parcels as their ordinal.
 */
package com.pellatia.shared.models.listing;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Enum class for Amenity's type
 */

public enum AmenityGroupType implements Parcelable {

	@SerializedName("0")
	None(0),
	@SerializedName("1")
	SpecialFeatures(1),
	@SerializedName("2")
	CommunityFeatures(2),
	@SerializedName("3")
	UnitAmenities(3);

	private final int value;

	AmenityGroupType(int value) {
		this.value = value;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// createFromParcel indexes values() with this ordinal, so the declaration order of the
		// constants is the parcel format, and an int outside 0–3 throws
		// ArrayIndexOutOfBoundsException.
		dest.writeInt(ordinal());
	}

	public static final Creator<AmenityGroupType> CREATOR = new Creator<AmenityGroupType>() {
		@Override
		public AmenityGroupType createFromParcel(Parcel in) {
			return AmenityGroupType.values()[in.readInt()];
		}

		@Override
		public AmenityGroupType[] newArray(int size) {
			return new AmenityGroupType[size];
		}
	};

	public int getValue() {
		return value;
	}
}
