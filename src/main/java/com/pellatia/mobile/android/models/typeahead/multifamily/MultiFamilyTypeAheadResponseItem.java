/*
 * Gson model for one type-ahead match, mapping short JSON keys onto an identifier, a description,
 * a location, a bounding box, a geography type code, a geography id, a place id and a hospitality
 * flag. The int constants name the geography type codes, and isProperty groups seven of them.
 * isSearchedRecently and timeCached carry no SerializedName. isSearchedRecently can be set only to
 * true through its setter. equals and hashCode use the same nine fields and leave out timeCached,
 * so items differing only in cache time are equal.
 */
package com.pellatia.mobile.android.models.typeahead.multifamily;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MultiFamilyTypeAheadResponseItem
{
    @SerializedName("e")
    private String externalIdentifier;
    @SerializedName("d")
    private String description;
    /**
     * Declared as ArrayList rather than List, so the getter and setter expose that concrete type;
     * Gson fills it with one Double per JSON array element.
     */
    @SerializedName("l")
    private ArrayList<Double> location;
    @SerializedName("box")
    private List<Double> boundingBox;
    /**
     * Compared against the kGeoLookupMatchType constants below; it stays 0 when the key is absent,
     * because Gson leaves the int at its default.
     */
    @SerializedName("t")
    private int geographyTypeID;
    @SerializedName("i")
    private int geographyID;
    @SerializedName("placeId")
    private String placeID;
    @SerializedName("isH")
    private boolean isHospitality;
    private boolean isSearchedRecently;
    /**
     * Not part of equals, hashCode or toString, so two items that differ only in this value
     * compare equal and hash alike.
     */
    private long timeCached;
    /**
     * The codes are not contiguous: 21, 27, 29 to 32, 34 to 36 and 38 have no constant here, and
     * such a code matches no named type and is not a property.
     */
    public static final int kGeoLookupMatchTypeUnknown = 0;
    public static final int kGeoLookupMatchTypeProperty = 1;
    public static final int kGeoLookupMatchTypePostalCode = 2;
    public static final int kGeoLookupMatchTypeCity = 3;
    public static final int kGeoLookupMatchTypeBuildingName = 4;
    public static final int kGeoLookupMatchTypeSubMarket = 5;
    public static final int kGeoLookupMatchTypeStreet = 6;
    public static final int kGeoLookupMatchTypeResearchMarket = 7;
    public static final int kGeoLookupMatchTypeContact = 8;
    public static final int kGeoLookupMatchTypeCompany = 9;
    public static final int kGeoLookupMatchTypeCounty = 10;
    public static final int kGeoLookupMatchTypeSubdivision = 11;
    public static final int kGeoLookupMatchTypeGeocodeResult = 12;
    public static final int kGeoLookupMatchTypeBuildingPark = 13;
    public static final int kGeoLookupMatchTypeShoppingCenter = 14;
    public static final int kGeoLookupMatchTypeCountry = 15;
    public static final int kGeoLookupMatchTypePostalCodeGroup = 16;
    public static final int kGeoLookupMatchTypeRegion = 17;
    public static final int kGeoLookupMatchTypeStoreType = 18;
    public static final int kGeoLookupMatchTypeTransitStop = 19;
    public static final int kGeoLookupMatchTypePropertyResidential = 20;
    public static final int kGeoLookupMatchTypeAirport = 22;
    public static final int kGeoLookupMatchTypeHotel = 23;
    public static final int kGeoLookupMatchTypeRailStation = 24;
    public static final int kGeoLookupMatchTypeMilitary = 25;
    public static final int kGeoLookupMatchTypeUniversity = 26;
    public static final int kGeoLookupMatchTypeGoogleResults = 28;
    public static final int kGeoLookupMatchTypePark = 33;
    public static final int kGeoLookupMatchTypeSchool = 37;
    public static final int kGeoLookupMatchTypeSchoolDistrict = 39;

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }
        MultiFamilyTypeAheadResponseItem that = (MultiFamilyTypeAheadResponseItem)o;
        // The primitive fields are compared first as cheap early exits; the null-safe
        // Objects.equals checks on the reference fields follow.
        if (geographyTypeID != that.geographyTypeID)
        {
            return false;
        }
        if (geographyID != that.geographyID)
        {
            return false;
        }
        if (isHospitality != that.isHospitality)
        {
            return false;
        }
        if (isSearchedRecently != that.isSearchedRecently)
        {
            return false;
        }
        if (!Objects.equals(externalIdentifier, that.externalIdentifier))
        {
            return false;
        }
        if (!Objects.equals(description, that.description))
        {
            return false;
        }
        // List equality is element by element, so two locations holding the same Doubles in the
        // same order match even when they are different list objects.
        if (!Objects.equals(location, that.location))
        {
            return false;
        }
        if (!Objects.equals(boundingBox, that.boundingBox))
        {
            return false;
        }
        return Objects.equals(placeID, that.placeID);
    }


    @Override
    public int hashCode()
    {
        // Folds the same nine fields as equals, using multiplier 31, so equal items hash alike;
        // null references add 0 and booleans add 1 or 0. For example, with all references null,
        // type 1, id 5 and both flags false, the result runs 0, 0, 0, 0, 1, 36, 1116, 34596 and
        // ends at 1072476.
        int result = externalIdentifier != null ? externalIdentifier.hashCode() : 0;
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (location != null ? location.hashCode() : 0);
        result = 31 * result + (boundingBox != null ? boundingBox.hashCode() : 0);
        result = 31 * result + geographyTypeID;
        result = 31 * result + geographyID;
        result = 31 * result + (placeID != null ? placeID.hashCode() : 0);
        result = 31 * result + (isHospitality ? 1 : 0);
        result = 31 * result + (isSearchedRecently ? 1 : 0);
        return result;
    }


    public MultiFamilyTypeAheadResponseItem()
    {
    }


    public List<Double> getBoundingBox()
    {
        return boundingBox;
    }


    public String getDescription()
    {
        return description;
    }


    public String getExternalIdentifier()
    {
        return externalIdentifier;
    }


    public int getGeographyID()
    {
        return geographyID;
    }


    public int getGeographyTypeID()
    {
        return geographyTypeID;
    }


    public ArrayList<Double> getLocation()
    {
        return location;
    }


    public String getPlaceID()
    {
        return placeID;
    }


    public long getTimeCached()
    {
        return timeCached;
    }


    public boolean isHospitality()
    {
        return isHospitality;
    }


    public boolean isProperty()
    {
        // True for exactly seven codes: 1, 4, 13, 20, 12, 6 and 28. So a street (6) or a geocode
        // result (12) counts as a property, while a postal code (2) or a city (3) does not.
        return geographyTypeID == MultiFamilyTypeAheadResponseItem.kGeoLookupMatchTypeProperty ||
                geographyTypeID == MultiFamilyTypeAheadResponseItem.kGeoLookupMatchTypeBuildingName ||
                geographyTypeID == MultiFamilyTypeAheadResponseItem.kGeoLookupMatchTypeBuildingPark ||
                geographyTypeID == MultiFamilyTypeAheadResponseItem.kGeoLookupMatchTypePropertyResidential ||
                geographyTypeID == MultiFamilyTypeAheadResponseItem.kGeoLookupMatchTypeGeocodeResult ||
                geographyTypeID == MultiFamilyTypeAheadResponseItem.kGeoLookupMatchTypeStreet ||
                geographyTypeID == MultiFamilyTypeAheadResponseItem.kGeoLookupMatchTypeGoogleResults;
    }


    public boolean isSearchedRecently()
    {
        return isSearchedRecently;
    }


    public void setBoundingBox(List<Double> boundingBox)
    {
        this.boundingBox = boundingBox;
    }


    public void setDescription(String description)
    {
        this.description = description;
    }


    public void setExternalIdentifier(String externalIdentifier)
    {
        this.externalIdentifier = externalIdentifier;
    }


    public void setGeographyID(int geographyID)
    {
        this.geographyID = geographyID;
    }


    public void setGeographyTypeID(int geographyTypeID)
    {
        this.geographyTypeID = geographyTypeID;
    }


    public void setHospitality(boolean hospitality)
    {
        isHospitality = hospitality;
    }


    public void setLocation(ArrayList<Double> location)
    {
        this.location = location;
    }


    public void setPlaceID(String placeID)
    {
        this.placeID = placeID;
    }


    /**
     * Takes no argument and only sets the flag to true, and this class has no way to clear it.
     * Because the flag is part of equals, the same match compares unequal before and after it is
     * marked.
     */
    public void setSearchedRecently()
    {
        isSearchedRecently = true;
    }


    public void setTimeCached(long timeCached)
    {
        this.timeCached = timeCached;
    }


    @Override
    public String toString()
    {
        // Leaves out timeCached and prints null references as the text null.
        return "MultiFamilyTypeAheadResponseItem{" +
               "externalIdentifier='" + externalIdentifier + '\'' +
               ", description='" + description + '\'' +
               ", location=" + location +
               ", boundingBox=" + boundingBox +
               ", geographyTypeID=" + geographyTypeID +
               ", geographyID=" + geographyID +
               ", placeID='" + placeID + '\'' +
               ", isHospitality=" + isHospitality +
               ", isSearchedRecently=" + isSearchedRecently +
               '}';
    }
}
