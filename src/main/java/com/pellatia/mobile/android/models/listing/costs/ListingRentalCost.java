/*
 * Holds one named rental cost entry. Gson fills it from the JSON keys name, value, multiplierType
 * and maxAllowed, and it is passed between Android components as a Parcelable. writeToParcel
 * writes name, value, costMultiplier and maxAllowed in that order, and the Parcel constructor
 * reads them back in the same order, so the two methods must always change together. The int
 * constants give the codes 0 to 4 for the multiplier type, but nothing in the class checks that
 * costMultiplier holds one of them.
 */
package com.pellatia.mobile.android.models.listing.costs;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ListingRentalCost implements Parcelable
{
    /**
     * Codes for the multiplierType JSON value held in costMultiplier.
     */
    public static final int costMultiplierTypeNone = 0;
    public static final int getCostMultiplierTypePerson = 1;
    public static final int getCostMultiplierTypeVehicle = 2;
    public static final int getCostMultiplierTypeDog = 3;
    public static final int getCostMultiplierTypeCat = 4;

    @SerializedName("name")
    private String name;
    @SerializedName("value")
    private int value;
    @SerializedName("multiplierType")
    private int costMultiplier;
    @SerializedName("maxAllowed")
    private int maxAllowed;

    public static final Parcelable.Creator<ListingRentalCost> CREATOR = new Parcelable.Creator<ListingRentalCost>()
    {
        @Override
        public ListingRentalCost createFromParcel(Parcel source)
                                                        {return new ListingRentalCost(source);}

        @Override
        public ListingRentalCost[] newArray(int size)
                                                        {return new ListingRentalCost[size];}
    };

    public ListingRentalCost()
    {
    }

    /**
     * Used by CREATOR; the read order must match writeToParcel exactly, or each value lands in the
     * wrong field.
     */
    protected ListingRentalCost(Parcel in)
    {
        this.name = in.readString();
        this.value = in.readInt();
        this.costMultiplier = in.readInt();
        this.maxAllowed = in.readInt();
    }

    @Override
    public int describeContents()
    {
        // Zero means the parcel carries no special objects such as file descriptors.
        return 0;
    }

    public int getCostMultiplier()
    {
        return costMultiplier;
    }

    public int getMaxAllowed()
    {
        return maxAllowed;
    }

    public String getName()
    {
        return name;
    }

    public int getValue()
    {
        return value;
    }

    public void setCostMultiplier(int costMultiplier)
    {
        this.costMultiplier = costMultiplier;
    }

    public void setMaxAllowed(int maxAllowed)
    {
        this.maxAllowed = maxAllowed;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setValue(int value)
    {
        this.value = value;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // A null name is allowed here, and readString gives it back as null.
        dest.writeString(this.name);
        dest.writeInt(this.value);
        dest.writeInt(this.costMultiplier);
        dest.writeInt(this.maxAllowed);
    }
}
