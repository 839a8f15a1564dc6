/*
 * Carries lead-tracking context (screen host, label, listing key, ad level and an optional 0-based
 * result position) and can be passed between Android components as a Parcelable. AnalyticsTracker
 * reads it to build lead screen and event dimensions.
 */
package com.pellatia.shared.utils.analytics;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.pellatia.shared.ListingAdLevel;

public class LeadAnalytics implements Parcelable
{
    /**
     * Parcel uses this to rebuild instances through the Parcel constructor and to create typed
     * arrays.
     */
    public static final Creator<LeadAnalytics> CREATOR = new Creator<LeadAnalytics>()
    {
        @Override
        public LeadAnalytics createFromParcel(Parcel in)
        {
            return new LeadAnalytics(in);
        }

        @Override
        public LeadAnalytics[] newArray(int size)
        {
            return new LeadAnalytics[size];
        }
    };
    private String mScreen;
    private String mLabel;

    private ListingAdLevel mAdLevel;
    /**
     * May be null; stored 0-based, and AnalyticsTracker adds one when tracking.
     */
    @Nullable
    private Integer mResultListPosition;

    private String mListingKey;

    public LeadAnalytics(String screen, String label, String propertySearchListingKey, ListingAdLevel adLevel, @Nullable
                         Integer resultListPosition)
    {
        mScreen = screen;
        mLabel = label;
        mListingKey = propertySearchListingKey;
        mAdLevel = adLevel;
        mResultListPosition = resultListPosition;
    }

    /**
     * The reads must stay in the same order as the writes in writeToParcel: screen, label, listing
     * key, ad level, position.
     */
    protected LeadAnalytics(Parcel in)
    {
        mScreen = in.readString();
        mLabel = in.readString();
        mListingKey = in.readString();
        mAdLevel = in.readParcelable(ListingAdLevel.class.getClassLoader());
        // readSerializable returns Object, so the cast restores the Integer, including null.
        mResultListPosition = (Integer)in.readSerializable();
    }

    @Override
    public int describeContents()
    {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public ListingAdLevel getAdLevel()
    {
        return mAdLevel;
    }

    public String getLabel()
    {
        return mLabel;
    }

    public String getListingKey()
    {
        return mListingKey;
    }

    @Nullable
    public Integer getResultListPosition()
    {
        return mResultListPosition;
    }

    /**
     * Returns the screen given to the constructor; AnalyticsTracker uses it as the screen name and
     * to look up the lead type.
     */
    public String getScreenHost()
    {
        return mScreen;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(mScreen);
        dest.writeString(mLabel);
        dest.writeString(mListingKey);
        dest.writeParcelable(mAdLevel, flags);
        // Written as Serializable rather than an int so a null position survives the round trip.
        dest.writeSerializable(mResultListPosition);
    }
}
