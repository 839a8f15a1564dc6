/*
 * Parcelable pair of lists, placard rows and map pins, so both can pass through one Parcel
 * together. Each list is written as a presence byte: 0x01 followed by the list, or 0x00 for null.
 * The Parcel constructor must read in the same order, placards first and then pins. The two-list
 * constructor stores the given lists themselves in the public fields.
 */
package com.pellatia.mobile.android.models.view;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 *  Holds placard and map pin results together in a single parcelable model class
 */
public class ConvertedResults implements Parcelable
{
    public List<ResultListItem> placards;
    public List<ResultListPin> pins;


    public ConvertedResults()
    {
    }


    public ConvertedResults(List<ResultListItem> placards, List<ResultListPin> pins)
    {
        this.placards = placards;
        this.pins = pins;
    }


    @Override
    public int describeContents()
    {
        return 0;
    }


    /**
     * Any byte other than 0x01 reads as null. Each present list is rebuilt into a new ArrayList
     * using its element class's class loader, so the list that comes back is always an ArrayList,
     * whatever type was written.
     */
    protected ConvertedResults(Parcel in)
    {
        if (in.readByte() == 0x01)
        {
            placards = new ArrayList<ResultListItem>();
            in.readList(placards, ResultListItem.class.getClassLoader());
        }
        else
        {
            placards = null;
        }
        if (in.readByte() == 0x01)
        {
            pins = new ArrayList<ResultListPin>();
            in.readList(pins, ResultListPin.class.getClassLoader());
        }
        else
        {
            pins = null;
        }
    }


    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        if (placards == null)
        {
            dest.writeByte((byte)(0x00));
        }
        else
        {
            dest.writeByte((byte)(0x01));
            // writeList writes each element as a generic value, so every placard and pin must be a
            // type that Parcel.writeValue accepts.
            dest.writeList(placards);
        }
        if (pins == null)
        {
            dest.writeByte((byte)(0x00));
        }
        else
        {
            dest.writeByte((byte)(0x01));
            dest.writeList(pins);
        }
    }


    public static final Parcelable.Creator<ConvertedResults> CREATOR = new Parcelable.Creator<ConvertedResults>()
    {
        @Override
        public ConvertedResults createFromParcel(Parcel in)
        {
            return new ConvertedResults(in);
        }


        @Override
        public ConvertedResults[] newArray(int size)
        {
            return new ConvertedResults[size];
        }
    };
}
