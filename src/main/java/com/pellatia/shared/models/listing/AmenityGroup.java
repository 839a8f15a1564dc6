/*
 * Holds one named group of amenity strings with a numeric id, filled by Gson from the JSON keys
 * "i", "name" and "amenities". Instances are copied across Android parcels by writeToParcel and
 * the Parcel constructor, which must handle the name, the id, a presence byte and the list in
 * exactly the same order.
 */
package com.pellatia.shared.models.listing;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Model class for Amenity's Group
 */
public class AmenityGroup implements Parcelable {

	@SerializedName("i")
	private int groupID;

	@SerializedName("name")
	private String name;

	@SerializedName("amenities")
	private List<String> amenities;

	public AmenityGroup(int groupID, String name, List<String> amenities) {
		this.amenities = amenities;
		this.groupID = groupID;
		this.name = name;
	}

	protected AmenityGroup(Parcel in) {
		name = in.readString();
		groupID = in.readInt();
		// A leading byte of 0x01 means a list follows, while 0x00 restores amenities as null
		// rather than empty, so a null list and an empty list survive a round trip as distinct
		// values.
		if (in.readByte() == 0x01) {
			amenities = new ArrayList<String>();
			in.readList(amenities, String.class.getClassLoader());
		} else {
			amenities = null;
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public List<String> getAmenities() {
		return amenities;
	}

	public int getGroupID() {
		return groupID;
	}

	public String getName() {
		return name;
	}

	public void setAmenities(List<String> amenities) {
		this.amenities = amenities;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeInt(groupID);
		if (amenities == null) {
			dest.writeByte((byte) 0x00);
		} else {
			dest.writeByte((byte) 0x01);
			dest.writeList(amenities);
		}
	}

	/**
	 * Android's Parcelable machinery calls this to rebuild instances, and newArray only sizes an
	 * array of nulls.
	 */
	public static final Creator<AmenityGroup> CREATOR = new Creator<AmenityGroup>() {
		@Override
		public AmenityGroup createFromParcel(Parcel in) {
			return new AmenityGroup(in);
		}

		@Override
		public AmenityGroup[] newArray(int size) {
			return new AmenityGroup[size];
		}
	};
}
