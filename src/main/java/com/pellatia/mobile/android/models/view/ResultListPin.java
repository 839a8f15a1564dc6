package com.pellatia.mobile.android.models.view;

import android.os.Parcel;
import android.os.Parcelable;

import com.pellatia.mobile.android.models.search.response.ListingPin;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Model class for map pins
 * <p>
 * Order of z ordering is as follows:
 * <ol>
 * <li>{@link #MAP_Z_ORDERING_TIER_2}</li>
 * <li>{@link #MAP_Z_ORDERING_DEFAULT}</li>
 * <li>{@link #MAP_Z_ORDERING_FAVORITE}</li>
 * </ol>
 */
public class ResultListPin extends ListingPin
{
    /**
     * Source-only marker for values that must be one of the MAP_Z_ORDERING constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface PinZIndex
    {
    }

    /**
     * Constant representing the ordering of a tier 2 property, which ensures it is always on the bottom
     */
    public static final int MAP_Z_ORDERING_TIER_2 = 0;

    /**
     * Constant representing the ordering of a general property
     */
    public static final int MAP_Z_ORDERING_DEFAULT = 1;

    /**
     * Constants representing the ordering of a favorited property, which ensures it is always on the top
     */
    public static final int MAP_Z_ORDERING_FAVORITE = 2;


    private boolean isFavorite;
    private boolean isVisited;
    private boolean isSelected;
    private boolean isTier2;

    public ResultListPin()
    {
    }


    /**
     * Copies the base pin field by field. Any ListingPin field not copied here is left at its
     * default, and the local flags start false.
     */
    public ResultListPin(ListingPin base)
    {
        this.setListingId(base.getListingId());
        this.setListingKey(base.getListingKey());
        this.setAdLevel(base.getAdLevel());
        this.setCoordinates(base.getCoordinates());
        this.setOptions(base.getOptions());
    }


    @Override
    public int describeContents()
    {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Superclass data goes first because the Parcel constructor calls super(in) first. The
        // three flags must follow in this same order.
        super.writeToParcel(dest, flags);
        // isSelected is not parceled, so it reads back as false after unparceling.
        dest.writeInt(isFavorite ? 1 : 0);
        dest.writeInt(isVisited ? 1 : 0);
        dest.writeInt(isTier2 ? 1 : 0);
    }


    public static final Parcelable.Creator<ResultListPin> CREATOR = new Parcelable.Creator<ResultListPin>()
    {
        @Override
        public ResultListPin createFromParcel(Parcel in)
        {
            return new ResultListPin(in);
        }


        @Override
        public ResultListPin[] newArray(int size)
        {
            return new ResultListPin[size];
        }
    };


    /**
     * Flag reads must mirror writeToParcel exactly: favorite, then visited, then tier 2.
     */
    protected ResultListPin(Parcel in)
    {
        super(in);
        this.isFavorite = in.readInt() > 0;
        this.isVisited = in.readInt() > 0;
        this.isTier2 = in.readInt() > 0;
    }


    /**
     * Get a pins z index
     *
     * @return the z index for this pin
     */
    @PinZIndex
    public int getZIndex()
    {
        // Favorite is checked first, so a favorited tier 2 pin still gets 2 and draws on top.
        if (isFavorite())
        {
            return MAP_Z_ORDERING_FAVORITE;
        }
        else if (isTier2())
        {
            return MAP_Z_ORDERING_TIER_2;
        }
        else
        {
            return MAP_Z_ORDERING_DEFAULT;
        }
    }


    // ********************************************************* //
    // *****   Setters and Getters                         ***** //
    // ********************************************************* //

    public boolean isFavorite()
    {
        return isFavorite;
    }


    public void setFavorite(boolean favorite)
    {
        this.isFavorite = favorite;
    }


    public boolean isVisited()
    {
        return isVisited;
    }


    public void setVisited(boolean visited)
    {
        this.isVisited = visited;
    }


    public boolean isSelected()
    {
        return isSelected;
    }


    public void setSelected(boolean selected)
    {
        this.isSelected = selected;
    }


    public boolean isTier2()
    {
        return isTier2;
    }


    public void setTier2(boolean tier2)
    {
        isTier2 = tier2;
    }
}
