/*
 * Describes an extra applicant, made of name parts, an email and an integer applicant type, which
 * Gson maps from the JSON keys in the SerializedName annotations and which Android can move
 * through a Parcel. Fields never change after construction; copy and copy$default build altered
 * versions. The no-argument constructor goes through the masked constructor, so every field starts
 * as an empty string or zero rather than null. equals, hashCode and toString all cover the same
 * five fields.
 */
package com.pellatia.renteronlineleasing.models;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class AdditionalApplicant implements Parcelable {
    public static final Creator CREATOR = new AdditionalApplicantCreator();
    @SerializedName("firstName")
    private final String firstName;
    @SerializedName("lastName")
    private final String lastName;
    @SerializedName("suffix")
    private final String suffix;
    @SerializedName("email")
    private final String email;
    @SerializedName("applicantType")
    private final int applicantType;

    public final String getFirstName() {
        return this.firstName;
    }

    public final String getLastName() {
        return this.lastName;
    }

    public final String getSuffix() {
        return this.suffix;
    }

    public final String getEmail() {
        return this.email;
    }

    public final int getApplicantType() {
        return this.applicantType;
    }

    public AdditionalApplicant(String firstName, String lastName, String suffix, String
                               email, int applicantType) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.suffix = suffix;
        this.email = email;
        this.applicantType = applicantType;
    }

    /**
     * Each set mask bit replaces one argument with its default: 1 firstName, 2 lastName, 4 suffix
     * and 8 email become the empty string, and 16 makes applicantType 0. The marker argument is
     * not read.
     */
    public AdditionalApplicant(String firstName, String lastName, String suffix, String email, int applicantType, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : firstName,
                (mask & 2) != 0 ? "" : lastName,
                (mask & 4) != 0 ? "" : suffix,
                (mask & 8) != 0 ? "" : email,
                (mask & 16) != 0 ? 0 : applicantType);
    }

    public AdditionalApplicant() {
        // Mask 31 sets all five bits, so each null and 0 placeholder is replaced, giving four
        // empty strings and type 0.
        this((String)null, (String)null, (String)null, (String)null, 0, 31, (DefaultConstructorMarker)null);
    }

    /**
     * Here a set bit keeps the applicant's existing value rather than a default. With mask 16 the
     * copy takes the passed names, suffix and email but keeps the current applicantType.
     */
    public static AdditionalApplicant copy$default(AdditionalApplicant applicant, String firstName, String lastName, String suffix, String email, int applicantType, int mask, Object marker) {
        if ((mask & 1) != 0) {
            firstName = applicant.firstName;
        }

        if ((mask & 2) != 0) {
            lastName = applicant.lastName;
        }

        if ((mask & 4) != 0) {
            suffix = applicant.suffix;
        }

        if ((mask & 8) != 0) {
            email = applicant.email;
        }

        if ((mask & 16) != 0) {
            applicantType = applicant.applicantType;
        }

        return applicant.copy(firstName, lastName, suffix, email, applicantType);
    }

    public final AdditionalApplicant copy(String firstName, String lastName, String suffix, String email,
                                          int applicantType) {
        return new AdditionalApplicant(firstName, lastName, suffix, email, applicantType);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * True for the same reference; otherwise the other object must be an AdditionalApplicant whose
     * four strings match through null-tolerant comparison and whose type is equal.
     */
    public boolean equals(Object other) {
        return this != other ? (other instanceof AdditionalApplicant ? Intrinsics.areEqual((Object)this.firstName, (Object)((AdditionalApplicant)other).firstName) && Intrinsics.areEqual((Object)this.lastName, (Object)((AdditionalApplicant)other).lastName) && Intrinsics.areEqual((Object)this.suffix, (Object)((AdditionalApplicant)other).suffix) && Intrinsics.areEqual((Object)this.email, (Object)((AdditionalApplicant)other).email) && this.applicantType == ((AdditionalApplicant)other).applicantType : false) : true;
    }

    public final String component1() {
        return this.firstName;
    }

    public final String component2() {
        return this.lastName;
    }

    public final String component3() {
        return this.suffix;
    }

    /**
     * Each string adds its hashCode, or 0 when null, and the running total is multiplied by 31
     * between fields before applicantType is added last. Objects that equals treats as equal
     * therefore get the same hash.
     */
    public int hashCode() {
        String value = this.firstName;
        int result = (value != null ? value.hashCode() : 0) * 31;
        value = this.lastName;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.suffix;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.email;
        return ((result + (value != null ? value.hashCode() : 0)) * 31 + this.applicantType);
    }

    public final String component4() {
        return this.email;
    }

    public final int component5() {
        return this.applicantType;
    }

    public String toString() {
        return "AdditionalApplicant(firstName=" + this.firstName + ", lastName=" + this.lastName + ", suffix=" + this.suffix + ", email=" + this.email + ", applicantType=" + this.applicantType + ")";
    }

    /**
     * Writes four strings and then the type, in the exact order AdditionalApplicantCreator reads
     * them; reordering either side would put values into the wrong fields.
     */
    public void writeToParcel(Parcel parcel, int flag) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.firstName);
        parcel.writeString(this.lastName);
        parcel.writeString(this.suffix);
        parcel.writeString(this.email);
        parcel.writeInt(this.applicantType);
    }

    public static final class AdditionalApplicantCreator implements Creator<AdditionalApplicant> {
        public final AdditionalApplicant createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Java evaluates the arguments from left to right, so the reads line up with the write
            // order of firstName, lastName, suffix, email and type.
            return new AdditionalApplicant(in.readString(), in.readString(), in.readString(), in.readString(), in.readInt());
        }

        public final AdditionalApplicant[] newArray(int size) {
            return new AdditionalApplicant[size];
        }
    }
}
