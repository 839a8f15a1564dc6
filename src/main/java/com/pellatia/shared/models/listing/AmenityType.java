/*
 * Describes an amenity category as a name, an AmenityGroupType and the AmenityGroup list under it,
 * read from the JSON keys "name", "t" and "groups". Parceling writes the name, then the type
 * through its own writeToParcel, then the groups list. The Parcel constructor reads them back in
 * that same order.
 */
package com.pellatia.shared.models.listing;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Model class for Amenity's type
 */

public class AmenityType implements Parcelable {
	@SerializedName("t")
	private AmenityGroupType amenityGroupType;

	@SerializedName("name")
	private String name;

	@SerializedName("groups")
	private List<AmenityGroup> amenityGroups;

	public AmenityType() {
	}

	protected AmenityType(Parcel in) {
		name = in.readString();
		// This goes through AmenityGroupType.CREATOR, which turns the stored ordinal back into the
		// enum constant.
		amenityGroupType = in.readParcelable(AmenityGroupType.class.getClassLoader());
		// The list is allocated before readList fills it, so the result is a fresh ArrayList whose
		// AmenityGroup elements are each rebuilt by their own CREATOR.
		amenityGroups = new ArrayList<AmenityGroup>();
		in.readList(amenityGroups, AmenityGroup.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public AmenityGroupType getAmenityGroupType() {
		return amenityGroupType;
	}

	public List<AmenityGroup> getAmenityGroups() {
		return amenityGroups;
	}

	public String getName() {
		return name;
	}

	public void setAmenityGroupType(AmenityGroupType amenityGroupType) {
		this.amenityGroupType = amenityGroupType;
	}

	public void setAmenityGroups(List<AmenityGroup> amenityGroups) {
		this.amenityGroups = amenityGroups;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeParcelable(amenityGroupType, flags);
		dest.writeList(amenityGroups);
	}

	public static final Creator<AmenityType> CREATOR = new Creator<AmenityType>() {
		@Override
		public AmenityType createFromParcel(Parcel in) {
			return new AmenityType(in);
		}

		@Override
		public AmenityType[] newArray(int size) {
			return new AmenityType[size];
		}
	};
}
