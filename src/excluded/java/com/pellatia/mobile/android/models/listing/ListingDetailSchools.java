/*
 * Groups a list of School entries under a name and a school type code, and copies them through a
 * Parcel with a flag that keeps a null list distinct from an empty one. The only constructor takes
 * a Parcel.
 */
package com.pellatia.mobile.android.models.listing;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import unnamed.SerializedKey;

public class ListingDetailSchools implements Parcelable {
    /**
     * Codes for schoolType; the setter accepts any int without checking it against these.
     */
    public static final int schoolTypeUnknown = 0;
    public static final int schoolTypePublic = 1;
    public static final int schoolTypePrivate = 2;
    public static final int schoolTypeCharter = 3;

    @SerializedKey(key = "t")
    private int schoolType;
    @SerializedKey(key = "n")
    private String name;
    @SerializedKey(key = "schools")
    private List<School> schools;

    public int getSchoolType() {
        return schoolType;
    }
    public void setSchoolType(int val) {
        schoolType = val;
    }
    public String getName() {
        return name;
    }
    public void setName(String val) {
        name = val;
    }
    public List<School> getSchools() {
        return schools;
    }
    public void setSchools(List<School> val) {
        schools = val;
    }

    protected ListingDetailSchools(Parcel in) {
        schoolType = in.readInt();
        name = in.readString();
        // A 0x01 byte means a list follows, and any other byte leaves schools null.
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(schoolType);
        dest.writeString(name);
        if (schools == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            // writeList writes each School as a value, which the reader rebuilds with School's
            // class loader.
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
