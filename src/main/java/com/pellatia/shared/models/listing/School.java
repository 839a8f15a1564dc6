/*
 * Carries one nearby school for a listing as Gson fills it from JSON, with optional numeric rating
 * and enrollment, two flags and a location list of doubles. writeToParcel and the protected Parcel
 * constructor move every field through an Android Parcel in one fixed order, with a leading byte
 * that marks whether each nullable Integer or the list is present. Any added field needs a
 * matching write and read at the same position in both methods, or every later field is read from
 * the wrong bytes.
 */
package com.pellatia.shared.models.listing;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class School implements Parcelable {
    @SerializedName("name")
    private String name;

    @SerializedName("grades")
    private String grades;

    /**
     * Boxed so a missing JSON rating stays null; the parcel code preserves that with a presence
     * byte.
     */
    @SerializedName("rating")
    private Integer rating;

    @SerializedName("address")
    private String address;

    @SerializedName("enrollment")
    private Integer enrollment;

    @SerializedName("phone")
    private String phoneNumber;

    /**
     * Primitive flags: a missing JSON key leaves them false, and they are parcelled as single
     * bytes with no null state.
     */
    @SerializedName("assigned")
    private boolean isAssigned;

    @SerializedName("isVerified")
    private boolean isVerified;

    @SerializedName("levelDisplay")
    private String levelDisplay;

    @SerializedName("districtName")
    private String districtName;

    /**
     * JSON "location" is an array of numbers read as a list of Double; no length is enforced, and
     * the parcel code passes whatever list is present.
     */
    @SerializedName("location")
    private List<Double> location;

    public String getAddress() {
        return address;
    }

    public String getDistrictName() {
        return districtName;
    }

    public Integer getEnrollment() {
        return enrollment;
    }

    public String getGrades() {
        return grades;
    }

    public String getLevelDisplay() {
        return levelDisplay;
    }

    public List<Double> getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public Integer getRating() {
        return rating;
    }

    public boolean isAssigned() {
        return isAssigned;
    }

    public boolean isVerified() {
        return isVerified;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAssigned(boolean assigned) {
        isAssigned = assigned;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setEnrollment(Integer enrollment) {
        this.enrollment = enrollment;
    }

    public void setGrades(String grades) {
        this.grades = grades;
    }

    public void setLevelDisplay(String levelDisplay) {
        this.levelDisplay = levelDisplay;
    }

    public void setLocation(List<Double> location) {
        this.location = location;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setRating(Integer rating) {
        this.rating = rating;
    }

    public void setVerified(boolean verified) {
        isVerified = verified;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.grades);
        // Byte 0 marks null with nothing after it; byte 1 is followed by the int. A rating of 8
        // writes 1 then 8, and a null rating writes just 0.
        if (this.rating == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.rating);
        }
        dest.writeString(this.address);
        if (this.enrollment == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.enrollment);
        }
        dest.writeString(this.phoneNumber);
        // Each boolean goes out as one byte, 1 for true and 0 for false.
        dest.writeByte(this.isAssigned ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isVerified ? (byte) 1 : (byte) 0);
        dest.writeString(this.levelDisplay);
        dest.writeString(this.districtName);
        // A flag byte comes before the list so null survives; writeList then writes the size and
        // each Double as a tagged value.
        if (this.location == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(this.location);
        }
    }

    protected School(Parcel in) {
        this.name = in.readString();
        this.grades = in.readString();
        // Mirrors the writer: zero means no int was written, so reading one here would shift every
        // later field.
        if (in.readByte() == 0) {
            this.rating = null;
        } else {
            this.rating = in.readInt();
        }
        this.address = in.readString();
        if (in.readByte() == 0) {
            this.enrollment = null;
        } else {
            this.enrollment = in.readInt();
        }
        this.phoneNumber = in.readString();
        this.isAssigned = in.readByte() != 0;
        this.isVerified = in.readByte() != 0;
        this.levelDisplay = in.readString();
        this.districtName = in.readString();
        // The writer only emits 0 or 1, so testing for exactly 1 gives the same result as testing
        // for nonzero. readList appends into the fresh ArrayList, so a parcelled null list comes
        // back null and an empty list comes back empty.
        if (in.readByte() == 1) {
            location = new ArrayList<>();
            in.readList(this.location, Double.class.getClassLoader());
        } else {
            location = null;
        }
    }

    public static final Parcelable.Creator<School> CREATOR = new Parcelable.Creator<School>() {
        @Override
        public School createFromParcel(Parcel source) {
            return new School(source);
        }

        @Override
        public School[] newArray(int size) {
            return new School[size];
        }
    };
}
