/*
 * Carries the values used to open a listing profile: listing key, search criteria, source code,
 * optional position, ad level, apply-now flag and a class name. Instances come from the nested
 * Builder, whose state the private constructor copies once, or from a Parcel through CREATOR. No
 * setters exist after construction. writeToParcel and the Parcel constructor must handle the
 * fields in exactly the same order, and the key and criteria are each preceded by a presence byte
 * so that null values survive the round trip.
 */
package com.pellatia.mobile.android.helpers;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.pellatia.shared.ListingAdLevel;
import com.pellatia.shared.models.search.save.criteria.ListingSearchCriteria;

public class ListingProfileParameters implements Parcelable
{
    private String mListingKey;
    private ListingSearchCriteria mSearchCriteria;
    /**
     * Stays 0 when the builder never sets a source.
     */
    private int mSource;
    @Nullable
    private Integer mPosition;
    private ListingAdLevel mAdLevel;
    private boolean mApplyNowEnabled;
    private String mClassName;

    public static class Builder
    {
        private String mListingKey;
        private ListingSearchCriteria mSearchCriteria;
        private int mSource;
        @Nullable
        private Integer mPosition;
        private ListingAdLevel mAdLevel;
        private boolean mApplyNowEnabled;
        private String mClassName;

        public Builder setListingKey(String listingKey)
        {
            mListingKey = listingKey;
            return this;
        }

        public Builder setSearchCriteria(ListingSearchCriteria searchCriteria)
        {
            mSearchCriteria = searchCriteria;
            return this;
        }

        public Builder setSource(int source)
        {
            mSource = source;
            return this;
        }

        public Builder setPosition(@Nullable Integer position)
        {
            mPosition = position;
            return this;
        }

        public Builder setAdLevel(ListingAdLevel adLevel)
        {
            mAdLevel = adLevel;
            return this;
        }

        /**
         * The value is stored in a primitive field, so it defaults to false and the getter never
         * returns null.
         */
        public Builder setApplyNowEnabled(Boolean applyNowEnabled)
        {
            mApplyNowEnabled = applyNowEnabled;
            return this;
        }

        public Builder setClassName(String className)
        {
            mClassName = className;
            return this;
        }

        /**
         * Copies the builder's current values, so changing the builder afterwards does not affect
         * objects already built.
         */
        public ListingProfileParameters build()
        {
            return new ListingProfileParameters(this);
        }
    }

    private ListingProfileParameters(Builder builder)
    {
        mListingKey = builder.mListingKey;
        mSearchCriteria = builder.mSearchCriteria;
        mSource = builder.mSource;
        mPosition = builder.mPosition;
        mAdLevel = builder.mAdLevel;
        mApplyNowEnabled = builder.mApplyNowEnabled;
        mClassName = builder.mClassName;
    }

    public String getListingKey()
    {
        return mListingKey;
    }

    public ListingSearchCriteria getSearchCriteria()
    {
        return mSearchCriteria;
    }

    public int getSource()
    {
        return mSource;
    }

    @Nullable
    public Integer getPosition()
    {
        return mPosition;
    }

    public ListingAdLevel getAdLevel()
    {
        return mAdLevel;
    }

    public Boolean getApplyNowEnabled()
    {
        return mApplyNowEnabled;
    }

    public String getClassName()
    {
        return mClassName;
    }

    @Override
    public int describeContents()
    {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Writes byte 1 followed by the string, or byte 0 alone for null; the Parcel constructor
        // reads that byte first to decide whether a string follows.
        if (mListingKey == null)
        {
            dest.writeByte((byte) 0);
        }
        else
        {
            dest.writeByte((byte) 1);
            dest.writeString(mListingKey);
        }
        if (mSearchCriteria == null)
        {
            dest.writeByte((byte) 0);
        }
        else
        {
            dest.writeByte((byte) 1);
            dest.writeParcelable(mSearchCriteria, flags);
        }
        dest.writeInt(this.mSource);
        // writeSerializable accepts null, so a missing position comes back as null rather than 0.
        dest.writeSerializable(this.mPosition);
        dest.writeParcelable(this.mAdLevel, flags);
        // The primitive is boxed to Boolean here, and the constructor reads it back as Boolean and
        // unboxes it.
        dest.writeSerializable(this.mApplyNowEnabled);
        // writeString accepts null, so the class name needs no presence byte.
        dest.writeString(this.mClassName);
    }

    private ListingProfileParameters(Parcel in)
    {
        // When the presence byte is 0 the field stays null and no string is read.
        if (in.readByte() == 1)
        {
            this.mListingKey = in.readString();
        }
        if (in.readByte() == 1)
        {
            // Passing this class loader lets the parcel instantiate the criteria type.
            this.mSearchCriteria = in.readParcelable(ListingSearchCriteria.class.getClassLoader());
        }
        this.mSource = in.readInt();
        this.mPosition = (Integer) in.readSerializable();
        this.mAdLevel = in.readParcelable(ListingAdLevel.class.getClassLoader());
        this.mApplyNowEnabled = (Boolean) in.readSerializable();
        this.mClassName = in.readString();
    }

    /**
     * Required by Parcelable, because the platform looks up this field to rebuild instances and
     * arrays from a Parcel.
     */
    public static final Parcelable.Creator<ListingProfileParameters> CREATOR = new Parcelable.Creator<ListingProfileParameters>()
    {
        @Override
        public ListingProfileParameters createFromParcel(Parcel source)
        {
            return new ListingProfileParameters(source);
        }

        @Override
        public ListingProfileParameters[] newArray(int size)
        {
            return new ListingProfileParameters[size];
        }
    };
}
