/*
 * Describes one rental unit in the costs reply. It holds descriptive strings, optional Integer
 * rent bounds and bed count, and two lists of ListingRentalCost: one for one-time costs and one
 * for recurring costs. Gson fills the fields by their JSON keys; note that uk and mk map to
 * unitKey and modelKey. In the parcel, ten strings come first in a fixed order. Then come minRent,
 * maxRent and bedCount, each a flag byte followed by an int only when the value is present. Last
 * come flag-plus-list pairs for oneTimeCosts and recurringCosts. The Parcel constructor reads in
 * exactly the write order, so any new field must take the same position in both methods.
 */
package com.pellatia.mobile.android.models.listing.costs;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ListingRentalWithCosts implements Parcelable
{
    @SerializedName("area")
    private String area;
    @SerializedName("rentRange")
    private String rentRange;
    /**
     * Gson matches the short JSON key uk, not the field name, so the field can be renamed without
     * changing parsing.
     */
    @SerializedName("uk")
    private String unitKey;
    @SerializedName("mk")
    private String modelKey;
    @SerializedName("unitNumber")
    private String unitNumber;
    @SerializedName("availabilityText")
    private String availabilityText;
    @SerializedName("availabilityDate")
    private String availabilityDate;
    @SerializedName("modelName")
    private String modelName;
    @SerializedName("beds")
    private String beds;
    @SerializedName("baths")
    private String baths;
    /**
     * Integer rather than int, so a key missing from the JSON stays null instead of turning into
     * 0; writeToParcel keeps that null with a flag byte.
     */
    @SerializedName("minRent")
    private Integer minRent;
    @SerializedName("maxRent")
    private Integer maxRent;
    @SerializedName("bedCount")
    private Integer bedCount;
    /**
     * The JSON key is spelled onetimeCosts with a lower-case t, unlike the field.
     */
    @SerializedName("onetimeCosts")
    private List<ListingRentalCost> oneTimeCosts;
    @SerializedName("recurringCosts")
    private List<ListingRentalCost> recurringCosts;

    public static final Parcelable.Creator<ListingRentalWithCosts> CREATOR = new Parcelable.Creator<ListingRentalWithCosts>()
    {
        @Override
        public ListingRentalWithCosts createFromParcel(Parcel source)
                                                                      {return new ListingRentalWithCosts(source);}

        @Override
        public ListingRentalWithCosts[] newArray(int size)
                                                                      {return new ListingRentalWithCosts[size];}
    };

    public ListingRentalWithCosts()
    {
    }

    /**
     * Reads fields in the same order writeToParcel writes them. A single shifted read breaks every
     * field after it.
     */
    protected ListingRentalWithCosts(Parcel in)
    {
        this.area = in.readString();
        this.rentRange = in.readString();
        this.unitKey = in.readString();
        this.modelKey = in.readString();
        this.unitNumber = in.readString();
        this.availabilityText = in.readString();
        this.availabilityDate = in.readString();
        this.modelName = in.readString();
        this.beds = in.readString();
        this.baths = in.readString();
        // A flag of 0x00 means null and no int follows. For example, minRent 1200 is stored as
        // 0x01 then 1200, while null is stored as 0x00 alone, so the next byte read is maxRent's
        // flag.
        byte minRentNull = in.readByte();
        this.minRent = minRentNull == 0x00 ? null : in.readInt();
        byte maxRentNull = in.readByte();
        this.maxRent = maxRentNull == 0x00 ? null : in.readInt();
        byte bedCountNull = in.readByte();
        this.bedCount = bedCountNull == 0x00 ? null : in.readInt();
        // Unlike the Integer flags, which test for 0x00, the list flags test for 0x01;
        // writeToParcel only ever writes these two values, so both tests agree.
        if (in.readByte() == 0x01)
        {
            oneTimeCosts = new ArrayList<ListingRentalCost>();
            // The ListingRentalCost class loader lets readList resolve each item's CREATOR.
            in.readList(oneTimeCosts, ListingRentalCost.class.getClassLoader());
        }
        else
        {
            oneTimeCosts = null;
        }
        if (in.readByte() == 0x01)
        {
            recurringCosts = new ArrayList<ListingRentalCost>();
            in.readList(recurringCosts, ListingRentalCost.class.getClassLoader());
        }
        else
        {
            recurringCosts = null;
        }
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public String getArea()
    {
        return area;
    }

    public String getAvailabilityDate()
    {
        return availabilityDate;
    }

    public String getAvailabilityText()
    {
        return availabilityText;
    }

    public String getBaths()
    {
        return baths;
    }

    /**
     * This may return null, and unboxing it straight into an int throws NullPointerException.
     */
    public Integer getBedCount()
    {
        return bedCount;
    }

    public String getBeds()
    {
        return beds;
    }

    public Integer getMaxRent()
    {
        return maxRent;
    }

    public Integer getMinRent()
    {
        return minRent;
    }

    public String getModelKey()
    {
        return modelKey;
    }

    public String getModelName()
    {
        return modelName;
    }

    /**
     * Null, meaning missing from the JSON or parcel, is kept distinct from an empty list; the same
     * holds for getRecurringCosts.
     */
    public List<ListingRentalCost> getOneTimeCosts()
    {
        return oneTimeCosts;
    }

    public List<ListingRentalCost> getRecurringCosts()
    {
        return recurringCosts;
    }

    public String getRentRange()
    {
        return rentRange;
    }

    public String getUnitKey()
    {
        return unitKey;
    }

    public String getUnitNumber()
    {
        return unitNumber;
    }

    public void setArea(String area)
    {
        this.area = area;
    }

    public void setAvailabilityDate(String availabilityDate)
    {
        this.availabilityDate = availabilityDate;
    }

    public void setAvailabilityText(String availabilityText)
    {
        this.availabilityText = availabilityText;
    }

    public void setBaths(String baths)
    {
        this.baths = baths;
    }

    public void setBedCount(Integer bedCount)
    {
        this.bedCount = bedCount;
    }

    public void setBeds(String beds)
    {
        this.beds = beds;
    }

    public void setMaxRent(Integer maxRent)
    {
        this.maxRent = maxRent;
    }

    public void setMinRent(Integer minRent)
    {
        this.minRent = minRent;
    }

    public void setModelKey(String modelKey)
    {
        this.modelKey = modelKey;
    }

    public void setModelName(String modelName)
    {
        this.modelName = modelName;
    }

    public void setOneTimeCosts(List<ListingRentalCost> oneTimeCosts)
    {
        this.oneTimeCosts = oneTimeCosts;
    }

    public void setRecurringCosts(List<ListingRentalCost> recurringCosts)
    {
        this.recurringCosts = recurringCosts;
    }

    public void setRentRange(String rentRange)
    {
        this.rentRange = rentRange;
    }

    public void setUnitKey(String unitKey)
    {
        this.unitKey = unitKey;
    }

    public void setUnitNumber(String unitNumber)
    {
        this.unitNumber = unitNumber;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The string order here is the contract with the Parcel constructor's reads.
        dest.writeString(this.area);
        dest.writeString(this.rentRange);
        dest.writeString(this.unitKey);
        dest.writeString(this.modelKey);
        dest.writeString(this.unitNumber);
        dest.writeString(this.availabilityText);
        dest.writeString(this.availabilityDate);
        dest.writeString(this.modelName);
        dest.writeString(this.beds);
        dest.writeString(this.baths);
        // A null bound writes only the 0x00 flag, with no placeholder int, so the reader must skip
        // the readInt too.
        if (minRent == null)
        {
            dest.writeByte((byte) (0x00));
        }
        else
        {
            dest.writeByte((byte) (0x01));
            dest.writeInt(minRent);
        }
        if (maxRent == null)
        {
            dest.writeByte((byte) (0x00));
        }
        else
        {
            dest.writeByte((byte) (0x01));
            dest.writeInt(maxRent);
        }
        if (bedCount == null)
        {
            dest.writeByte((byte) (0x00));
        }
        else
        {
            dest.writeByte((byte) (0x01));
            dest.writeInt(bedCount);
        }
        // Each cost list goes through writeList, which writes every ListingRentalCost through its
        // own writeToParcel.
        if (oneTimeCosts == null)
        {
            dest.writeByte((byte) (0x00));
        }
        else
        {
            dest.writeByte((byte) (0x01));
            dest.writeList(oneTimeCosts);
        }
        if (recurringCosts == null)
        {
            dest.writeByte((byte) (0x00));
        }
        else
        {
            dest.writeByte((byte) (0x01));
            dest.writeList(recurringCosts);
        }
    }
}
