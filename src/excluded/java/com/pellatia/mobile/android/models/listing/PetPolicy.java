/*
 * Holds a listing's pet terms: a PetType, money and limit strings, restrictions, comments and an
 * optional requirements integer, each with a getter and setter. writeToParcel sends the type
 * through writeValue, then seven strings, then a presence byte followed by the requirements int
 * when it is non-null. The Parcel constructor reads in that same order, and CREATOR calls it when
 * the framework rebuilds an instance. Changing the order on one side alone misaligns every field
 * after the change.
 */
package com.pellatia.mobile.android.models.listing;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.aky;

public class PetPolicy implements Parcelable {

    public PetPolicy() {
    }

    public PetType getPetType() {
        return petType;
    }

    public void setPetType(PetType petType) {
        this.petType = petType;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getMonthlyRent() {
        return monthlyRent;
    }

    public void setMonthlyRent(String monthlyRent) {
        this.monthlyRent = monthlyRent;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getWeightLimit() {
        return weightLimit;
    }

    public void setWeightLimit(String weightLimit) {
        this.weightLimit = weightLimit;
    }

    public String getPetLimit() {
        return petLimit;
    }

    public void setPetLimit(String petLimit) {
        this.petLimit = petLimit;
    }

    public String getRestrictions() {
        return restrictions;
    }

    public void setRestrictions(String restrictions) {
        this.restrictions = restrictions;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    /**
     * Parcelled with writeValue, which passes the work to the enum's own writeToParcel and can
     * also carry null.
     */
    @aky(a = "type")
    private PetType petType;

    @aky(a = "deposit")
    private String deposit;

    @aky(a = "rent")
    private String monthlyRent;

    @aky(a = "fee")
    private String fee;

    @aky(a = "weightLimit")
    private String weightLimit;

    @aky(a = "petLimit")
    private String petLimit;

    @aky(a = "restrictions")
    private String restrictions;

    @aky(a = "comments")
    private String comments;

    /**
     * Boxed so that an absent value is kept. In the Parcel form it is marked with a flag byte
     * before the int.
     */
    @aky(a = "requirements")
    private Integer requirements;

    protected PetPolicy(Parcel in) {
        // The PetType class loader lets readValue locate the enum's CREATOR for the value written
        // by writeValue.
        petType = (PetType) in.readValue(PetType.class.getClassLoader());
        deposit = in.readString();
        monthlyRent = in.readString();
        fee = in.readString();
        weightLimit = in.readString();
        petLimit = in.readString();
        restrictions = in.readString();
        comments = in.readString();
        // A zero byte means requirements was null and no int follows. Any other byte means the
        // next int is the value.
        if (in.readByte() == 0) {
            requirements = null;
        } else {
            requirements = in.readInt();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(petType);
        dest.writeString(deposit);
        dest.writeString(monthlyRent);
        dest.writeString(fee);
        dest.writeString(weightLimit);
        dest.writeString(petLimit);
        dest.writeString(restrictions);
        dest.writeString(comments);
        // The flag byte goes first so the reader knows whether to read an int. Writing 1 and then
        // 2 restores requirements as 2, and writing only 0 restores null.
        if (requirements == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(requirements);
        }
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<PetPolicy> CREATOR = new Parcelable.Creator<PetPolicy>() {
        @Override
        public PetPolicy createFromParcel(Parcel in) {
            return new PetPolicy(in);
        }

        @Override
        public PetPolicy[] newArray(int size) {
            return new PetPolicy[size];
        }
    };

    public Integer getRequirements() {
        return requirements;
    }

    public void setRequirements(Integer requirements) {
        this.requirements = requirements;
    }
}
