/*
 * Map pin for one search result, deserialized by Gson from one-letter keys and carried across
 * Android components as a Parcelable. Coordinates arrive as a list of doubles, which
 * getCSCoordinates turns into a CSLatLng. The Parcel constructor must read fields in exactly the
 * order writeToParcel writes them.
 */
package com.pellatia.mobile.android.models.search.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.pellatia.mobile.android.models.map.CSLatLng;
import com.pellatia.shared.ListingAdLevel;
import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class ListingPin implements Parcelable
{
	/**
	 * Named codes for the options int; PinOptions is kept only in source, so it leaves no trace at
	 * runtime.
	 */
	public static final int PIN_OPTION_NONE = 0;
	public static final int PIN_OPTION_HAS_VIDEO = 1;
	public static final int PIN_OPTION_IS_TIER_2 = 2;
	public static final int PIN_OPTION_IS_NEW = 3;

	@Retention(RetentionPolicy.SOURCE)
	@interface PinOptions {}

	@SerializedName("ad")
	private ListingAdLevel adLevel;
	@SerializedName("c")
	private List<Double> coordinates;
	@SerializedName("i")
	private long listingId;
	@SerializedName("k")
	private String listingKey;
	@SerializedName("o")
	private int options;

	public ListingPin()
	{
	}

	protected ListingPin(Parcel in)
	{
		listingKey = in.readString();
		// A presence byte comes before the list, so a null list comes back as null and not as an
		// empty list.
		if (in.readByte() == 0x01)
		{
			coordinates = new ArrayList<>();
			in.readList(coordinates, Double.class.getClassLoader());
		}
		else
		{
			coordinates = null;
		}
		// writeValue tags the value with its type, so readValue rebuilds it, null included.
		adLevel = (ListingAdLevel) in.readValue(ListingAdLevel.class.getClassLoader());
		options = in.readInt();
		listingId = in.readLong();
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	public ListingAdLevel getAdLevel()
	{
		return adLevel;
	}

	public CSLatLng getCSCoordinates()
	{
		// Passes element 1 first and element 0 second; a list with fewer than two elements throws
		// IndexOutOfBoundsException.
		return coordinates == null ? null : new CSLatLng(coordinates.get(1), coordinates.get(0));
	}

	public List<Double> getCoordinates()
	{
		return coordinates;
	}

	public long getListingId()
	{
		return listingId;
	}

	public String getListingKey()
	{
		return listingKey;
	}

	public int getOptions()
	{
		return options;
	}

	public void setAdLevel(ListingAdLevel adLevel)
	{
		this.adLevel = adLevel;
	}

	public void setCoordinates(List<Double> coordinates)
	{
		this.coordinates = coordinates;
	}

	public void setListingId(long listingId)
	{
		this.listingId = listingId;
	}

	public void setListingKey(String listingKey)
	{
		this.listingKey = listingKey;
	}

	public void setOptions(int options)
	{
		this.options = options;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(listingKey);
		// Writes the key, the coordinates flag and list, the ad level, the options and the id,
		// which is the read order the Parcel constructor expects.
		if (coordinates == null)
		{
			dest.writeByte((byte) 0x00);
		}
		else
		{
			dest.writeByte((byte) 0x01);
			dest.writeList(coordinates);
		}
		dest.writeValue(adLevel);
		dest.writeInt(options);
		dest.writeLong(listingId);
	}

	public static final Creator<ListingPin> CREATOR = new Creator<ListingPin>()
	{
		@Override
		public ListingPin createFromParcel(Parcel in)
		{
			return new ListingPin(in);
		}

		@Override
		public ListingPin[] newArray(int size)
		{
			return new ListingPin[size];
		}
	};
}
