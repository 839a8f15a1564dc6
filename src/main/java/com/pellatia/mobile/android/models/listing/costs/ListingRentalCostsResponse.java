/*
 * Top-level Gson model for a rental costs reply: a currency symbol and code, plus a list of
 * ListingRentalWithCosts entries, made Parcelable so the whole reply can be handed on in one
 * piece. The parcel layout is a presence byte for rentals (0x01 followed by the list, or 0x00 for
 * null), then the symbol, then the code. This order differs from the field declaration order, and
 * the Parcel constructor follows writeToParcel, not the fields. Each list item is written and
 * rebuilt through ListingRentalWithCosts' own Parcelable code.
 */
package com.pellatia.mobile.android.models.listing.costs;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ListingRentalCostsResponse implements Parcelable
{
    @SerializedName("currencySymbol")
    private String currencySymbol;
    @SerializedName("currencyCode")
    private String currencyCode;
    @SerializedName("rentals")
    private List<ListingRentalWithCosts> rentals;

    public static final Parcelable.Creator<ListingRentalCostsResponse> CREATOR = new Parcelable.Creator<ListingRentalCostsResponse>()
    {
        @Override
        public ListingRentalCostsResponse createFromParcel(Parcel source)
                                                                         {return new ListingRentalCostsResponse(source);}

        @Override
        public ListingRentalCostsResponse[] newArray(int size)
                                                                         {return new ListingRentalCostsResponse[size];}
    };

    protected ListingRentalCostsResponse(Parcel in)
    {
        // The presence byte keeps null apart from empty: an empty list is written as 0x01 plus
        // zero items and comes back as an empty ArrayList, while null comes back as null.
        if (in.readByte() == 0x01)
        {
            rentals = new ArrayList<ListingRentalWithCosts>();
            // The class loader lets readList find the CREATOR of ListingRentalWithCosts for each
            // item.
            in.readList(rentals, ListingRentalWithCosts.class.getClassLoader());
        }
        else
        {
            rentals = null;
        }
        // The strings are read after the list because writeToParcel writes them after it.
        this.currencySymbol = in.readString();
        this.currencyCode = in.readString();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public String getCurrencyCode()
    {
        return currencyCode;
    }

    public String getCurrencySymbol()
    {
        return currencySymbol;
    }

    public List<ListingRentalWithCosts> getRentals()
    {
        // This may be null when the JSON had no rentals key or the parcel held the 0x00 flag, so
        // callers must check before iterating.
        return rentals;
    }

    public void setCurrencyCode(String currencyCode)
    {
        this.currencyCode = currencyCode;
    }

    public void setCurrencySymbol(String currencySymbol)
    {
        this.currencySymbol = currencySymbol;
    }

    public void setRentals(List<ListingRentalWithCosts> rentals)
    {
        this.rentals = rentals;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // This must mirror the constructor; a flag byte is written before the list and not before
        // the strings, because writeString already handles null itself.
        if (rentals == null)
        {
            dest.writeByte((byte) (0x00));
        }
        else
        {
            dest.writeByte((byte) (0x01));
            dest.writeList(rentals);
        }
        dest.writeString(this.currencySymbol);
        dest.writeString(this.currencyCode);
    }
}
