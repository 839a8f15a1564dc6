/*
 * Describes one type-ahead match: a country code, a numeric match id and match type, a bounding
 * box, a map of named string elements, and a place id read from the JSON key "PlaceId". The
 * integer constants give the values matchType is compared against. Two predicates classify a match
 * as building-like or geography-like from matchType alone.
 */
package com.pellatia.mobile.android.models.addlisting;

import com.pellatia.mobile.android.models.map.BoundingBox;

import java.util.Map;

import com.google.gson.annotations.SerializedName;

public class CSTypeAheadResponseItem extends CSTypeAheadResponseItemBase {
    /**
     * Match-type codes skip 20 and 21.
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
    public static final int kGeoLookupMatchTypeAirport = 22;
    public static final int kGeoLookupMatchTypeHotel = 23;

    public static final String TYPEAHEAD_ELEMENT_KEY_NEIGHBORHOOD = "Neighborhood";

    private String              countryCode;
    private Integer             matchId;
    private Integer             matchType;
    private BoundingBox         boundingBox;
    private Map<String, String> elements;
    /**
     * This is the only field here that is given an explicit JSON name.
     */
    @SerializedName("PlaceId")         private String placeID;

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public Integer getMatchId() {
        return matchId;
    }

    public void setMatchId(Integer matchId) {
        this.matchId = matchId;
    }

    public Integer getMatchType() {
        return matchType;
    }

    public void setMatchType(Integer matchType) {
        this.matchType = matchType;
    }

    public BoundingBox getBoundingBox() {
        return boundingBox;
    }

    public void setBoundingBox(BoundingBox boundingBox) {
        this.boundingBox = boundingBox;
    }

    public Map<String, String> getElements() {
        return elements;
    }

    public void setElements(Map<String, String> elements) {
        this.elements = elements;
    }

    public String getPlaceID() {return placeID;}

    public void setPlaceID(String placeID) {this.placeID = placeID;}

    /**
     * Returns true only for building name 4, property 1, geocode result 12, transit stop 19 and
     * hotel 23; for example, matchType 12 gives true. matchType must be non-null, because each
     * comparison unboxes it and a null value throws NullPointerException.
     */
    public Boolean isBuildingLookup() {
        return matchType == kGeoLookupMatchTypeBuildingName ||
               matchType == kGeoLookupMatchTypeProperty     ||
               matchType == kGeoLookupMatchTypeGeocodeResult||
               matchType == kGeoLookupMatchTypeTransitStop  ||
               matchType == kGeoLookupMatchTypeHotel;
    }

    /**
     * Returns true for ten geography codes, none of which is also in isBuildingLookup. Codes 0, 8,
     * 9, 13, 14, 18 and 22 make both predicates return false, so a match can be neither kind; for
     * example, airport 22 gives false from both.
     */
    public Boolean isGeographyLookup() {
        return matchType == kGeoLookupMatchTypeCity            ||
               matchType == kGeoLookupMatchTypeCountry         ||
               matchType == kGeoLookupMatchTypeCounty          ||
               matchType == kGeoLookupMatchTypePostalCode      ||
               matchType == kGeoLookupMatchTypePostalCodeGroup ||
               matchType == kGeoLookupMatchTypeRegion          ||
               matchType == kGeoLookupMatchTypeResearchMarket  ||
               matchType == kGeoLookupMatchTypeStreet          ||
               matchType == kGeoLookupMatchTypeSubdivision     ||
               matchType == kGeoLookupMatchTypeSubMarket;
    }
}
