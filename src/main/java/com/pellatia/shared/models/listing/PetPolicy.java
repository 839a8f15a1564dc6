/*
 * Holds a listing's pet policy as Gson maps it from JSON: the pet kind, money amounts and limits
 * kept as strings exactly as received, a nullable requirements integer, and free text. The
 * no-argument constructor and setters serve Gson and other callers. writeToParcel and the
 * protected Parcel constructor copy the same fields to and from an Android Parcel, and they must
 * use one field order because a Parcel carries no field names.
 */
package com.pellatia.shared.models.listing;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PetPolicy implements Parcelable {
    /**
     * JSON "type" arrives as a code string such as "3", which Gson resolves to a PetType constant
     * through that enum's SerializedName values.
     */
    @SerializedName("type")
    private PetType petType;

    @SerializedName("deposit")
    private String deposit;

    @SerializedName("rent")
    private String monthlyRent;

    @SerializedName("fee")
    private String fee;

    @SerializedName("weightLimit")
    private String weightLimit;

    @SerializedName("petLimit")
    private String petLimit;

    @SerializedName("restrictions")
    private String restrictions;

    @SerializedName("comments")
    private String comments;

    /**
     * Boxed so that an absent JSON key stays null instead of 0; the parcel code keeps that
     * distinction with a presence byte.
     */
    @SerializedName("requirements")
    private Integer requirements;

    @SerializedName("desc")
    private String desc;

    public PetPolicy() {
    }

    public String getComments() {
        return comments;
    }

    public String getDeposit() {
        return deposit;
    }

    public String getDesc() {
        return desc;
    }

    public String getFee() {
        return fee;
    }

    public String getMonthlyRent() {
        return monthlyRent;
    }

    public String getPetLimit() {
        return petLimit;
    }

    public PetType getPetType() {
        return petType;
    }

    public Integer getRequirements() {
        return requirements;
    }

    public String getRestrictions() {
        return restrictions;
    }

    public String getWeightLimit() {
        return weightLimit;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setMonthlyRent(String monthlyRent) {
        this.monthlyRent = monthlyRent;
    }

    public void setPetLimit(String petLimit) {
        this.petLimit = petLimit;
    }

    public void setPetType(PetType petType) {
        this.petType = petType;
    }

    public void setRequirements(Integer requirements) {
        this.requirements = requirements;
    }

    public void setRestrictions(String restrictions) {
        this.restrictions = restrictions;
    }

    public void setWeightLimit(String weightLimit) {
        this.weightLimit = weightLimit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the value with its kind, so a null petType is written as a null tag and
        // readValue in the constructor returns null for it.
        dest.writeValue(this.petType);
        dest.writeString(this.deposit);
        dest.writeString(this.monthlyRent);
        dest.writeString(this.fee);
        dest.writeString(this.weightLimit);
        dest.writeString(this.petLimit);
        dest.writeString(this.restrictions);
        dest.writeString(this.comments);
        // Presence byte: 0 means null and no int follows, 1 means an int follows; a bare writeInt
        // could not carry null, and unboxing null would throw NullPointerException.
        if (this.requirements == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.requirements);
        }
        dest.writeString(this.desc);
    }

    /**
     * Reads in exactly the order writeToParcel wrote: type, seven strings, the requirements flag
     * with its optional int, then desc.
     */
    protected PetPolicy(Parcel in) {
        // The PetType class loader lets readValue find that enum's CREATOR when it unmarshals the
        // tagged value.
        this.petType = (PetType) in.readValue(PetType.class.getClassLoader());
        this.deposit = in.readString();
        this.monthlyRent = in.readString();
        this.fee = in.readString();
        this.weightLimit = in.readString();
        this.petLimit = in.readString();
        this.restrictions = in.readString();
        this.comments = in.readString();
        // Any nonzero byte counts as present, which covers the 1 the writer emits.
        if (in.readByte() == 0) {
            this.requirements = null;
        } else {
            this.requirements = in.readInt();
        }
        this.desc = in.readString();
    }

    public static final Parcelable.Creator<PetPolicy> CREATOR = new Parcelable.Creator<PetPolicy>() {
        @Override
        public PetPolicy createFromParcel(Parcel source) {
            return new PetPolicy(source);
        }

        @Override
        public PetPolicy[] newArray(int size) {
            return new PetPolicy[size];
        }
    };
}
