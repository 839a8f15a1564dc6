/*
 * Groups schools under one school type code and a name, read by Gson from the keys "t", "n" and
 * "schools". Instances are copied across parcels as the type, the name, a presence byte and then
 * the School list.
 */
package com.pellatia.shared.models.listing;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ListingDetailSchools implements Parcelable {

	/**
	 * These are the codes for schoolType: 0 unknown, 1 public, 2 private and 3 charter. The field
	 * itself is a plain int, so nothing restricts it to these four values.
	 */
	public static final int schoolTypeUnknown = 0x00;
	public static final int schoolTypePublic = 0x01;
	public static final int schoolTypePrivate = 0x02;
	public static final int schoolTypeCharter = 0x03;

	@SerializedName("t")
	private int schoolType;

	@SerializedName("n")
	private String name;

	@SerializedName("schools")
	private List<School> schools;

	protected ListingDetailSchools(Parcel in) {
		schoolType = in.readInt();
		name = in.readString();
		// A byte of 0x01 means the list follows, while 0x00 restores schools as null, so a null
		// list and an empty one stay distinct after a round trip.
		if (in.readByte() == 0x01) {
			schools = new ArrayList<School>();
			in.readList(schools, School.class.getClassLoader());
		} else {
			schools = null;
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getName() {
		return name;
	}

	public int getSchoolType() {
		return schoolType;
	}

	public List<School> getSchools() {
		return schools;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSchoolType(int schoolType) {
		this.schoolType = schoolType;
	}

	public void setSchools(List<School> schools) {
		this.schools = schools;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(schoolType);
		dest.writeString(name);
		if (schools == null) {
			dest.writeByte((byte) 0x00);
		} else {
			dest.writeByte((byte) 0x01);
			dest.writeList(schools);
		}
	}

	public static final Creator<ListingDetailSchools> CREATOR = new Creator<ListingDetailSchools>() {
		@Override
		public ListingDetailSchools createFromParcel(Parcel in) {
			return new ListingDetailSchools(in);
		}

		@Override
		public ListingDetailSchools[] newArray(int size) {
			return new ListingDetailSchools[size];
		}
	};
}
