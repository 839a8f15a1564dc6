package com.pellatia.shared.models.search.save.criteria;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * The type Listing search criteria.
 */
public class ListingSearchCriteria implements Parcelable {

    /**
     * The constant TAG.
     */
    public static final String TAG = "ListingSearchCriteria";

    /**
     * Spec options
     */
    public static final int SPEC_HOSPITALITY = 1 << 4;

    /**
     * Pricing Tools options
     */
    public static final int pricingToolsRentSpecials = 1;
    /**
     * With pricingToolsRentSpecials as bit 0, each pricing tool constant is a distinct single bit,
     * so several can be OR'ed into the one pricingTools int. For example, rent specials plus top
     * deals is 1 | 4 = 5. A new tool needs the next unused bit, here 1 << 5.
     */
    public static final int pricingToolsBestValue = 1 << 1;
    public static final int pricingToolsTopDeals = 1 << 2;
    public static final int pricingToolsLuxury = 1 << 3;
    public static final int pricingToolsCheap = 1 << 4;

    /**
     * Tier 2 options
     */
    static final int TIER2_EXCLUDE = 0;
    /**
     * TIER2_INCLUDE is the default of mTier2Option below, so a fresh criteria object includes tier
     * 2 unless told otherwise.
     */
    static final int TIER2_INCLUDE = 1;

    /**
     * The SerializedName values are the JSON keys. Java field names can be renamed freely, but
     * changing a key changes the JSON this class reads and writes.
     */
    @SerializedName("map")
    private MapFilter map;

    @SerializedName("geog")
    private GeographyFilter geography;

    @SerializedName("radius")
    private RadiusFilter radius;

    @SerializedName("minBed")
    private Integer minBeds;

    @SerializedName("maxBed")
    private Integer maxBeds;

    @SerializedName("listings")
    private List<String> listings;

    /**
     * This field has three states: null, true and false. The parcel code keeps all three apart
     * with a dedicated byte instead of the usual presence flag.
     */
    @SerializedName("excludeListings")
    private Boolean excludeListings;

    @SerializedName("minBath")
    private Integer minBath;

    @SerializedName("maxBath")
    private Integer maxBath;

    @SerializedName("minRent")
    private Integer minRent;

    @SerializedName("maxRent")
    private Integer maxRent;

    @SerializedName("minSF")
    private Integer minSquareFeet;

    @SerializedName("maxSF")
    private Integer maxSquareFeet;

    /**
     * amenities is the only Long among the numeric filters. Its parcel slot therefore uses
     * writeLong/readLong, and swapping it to int calls would misalign every later field.
     */
    @SerializedName("amen")
    private Long amenities;

    @SerializedName("rating")
    private Integer buildingRatings;

    @SerializedName("green")
    private Integer greenCertifications;

    @SerializedName("pet")
    private Integer petPolicies;

    @SerializedName("type")
    private Integer listingTypes;

    /**
     * specialties is a bit set. hasStudentFilter tests bit 2 (value 4), and SPEC_HOSPITALITY is
     * bit 4 (value 16).
     */
    @SerializedName("spec")
    private Integer specialties;

    @SerializedName("minAd")
    private Integer mindAdLevel;

    @SerializedName("maxAd")
    private Integer maxAdLevel;

    @SerializedName("availableOnMax")
    private String availableOnMax;

    @SerializedName("availableOnMin")
    private String availableOnMin;

    @SerializedName("sh")
    private StudentHousingSearchCriteria studentCriteria;

    @SerializedName("keywordTerms")
    private String keywords;

    /**
     * Gson creates this class through the public no-arg constructor, so JSON without an "o" key
     * leaves this at TIER2_INCLUDE (1) rather than 0.
     */
    @SerializedName("o")
    private int mTier2Option = TIER2_INCLUDE;

    @SerializedName("sort")
    private SortType sort;

    /**
     * This is a primitive bit set of the pricingTools* constants, so "no tools" is 0 rather than
     * null.
     */
    @SerializedName("tool")
    private int pricingTools;

    /**
     * Instantiates a new Listing search criteria.
     */
    public ListingSearchCriteria() {
    }

    /**
     * Instantiates a new Listing search criteria.
     *
     * @param in the in
     */
    protected ListingSearchCriteria(Parcel in) {
        // Every read here must mirror writeToParcel in the same order and with the same type,
        // because a Parcel has no field names. One extra, missing or reordered read shifts all
        // later fields. Each nullable number is preceded by a flag byte: 0x00 means null, anything
        // else means a value follows.
        map = in.readParcelable(MapFilter.class.getClassLoader());
        geography = (GeographyFilter) in.readValue(GeographyFilter.class.getClassLoader());
        radius = (RadiusFilter) in.readValue(RadiusFilter.class.getClassLoader());
        // With flag 0x01 the list is rebuilt, so an empty list comes back empty rather than null.
        if (in.readByte() == 0x01) {
            listings = new ArrayList<String>();
            in.readList(listings, String.class.getClassLoader());
        } else {
            listings = null;
        }
        byte excludeListingsVal = in.readByte();
        // 0x02 encodes null and 0x00 encodes false. Any other byte reads as true, matching the
        // 0x01 that writeToParcel emits.
        excludeListings = excludeListingsVal == 0x02 ? null : excludeListingsVal != 0x00;
        if (in.readByte() == 0x00) {
            minBeds = null;
        } else {
            minBeds = in.readInt();
        }
        if (in.readByte() == 0x00) {
            maxBeds = null;
        } else {
            maxBeds = in.readInt();
        }
        if (in.readByte() == 0x00) {
            minBath = null;
        } else {
            minBath = in.readInt();
        }
        if (in.readByte() == 0x00) {
            maxBath = null;
        } else {
            maxBath = in.readInt();
        }
        if (in.readByte() == 0x00) {
            minRent = null;
        } else {
            minRent = in.readInt();
        }
        if (in.readByte() == 0x00) {
            maxRent = null;
        } else {
            maxRent = in.readInt();
        }
        if (in.readByte() == 0x00) {
            minSquareFeet = null;
        } else {
            minSquareFeet = in.readInt();
        }
        if (in.readByte() == 0x00) {
            maxSquareFeet = null;
        } else {
            maxSquareFeet = in.readInt();
        }
        if (in.readByte() == 0x00) {
            amenities = null;
        } else {
            // This is a long, paired with writeLong for the Long amenities field.
            amenities = in.readLong();
        }
        if (in.readByte() == 0x00) {
            buildingRatings = null;
        } else {
            buildingRatings = in.readInt();
        }
        if (in.readByte() == 0x00) {
            greenCertifications = null;
        } else {
            greenCertifications = in.readInt();
        }
        if (in.readByte() == 0x00) {
            petPolicies = null;
        } else {
            petPolicies = in.readInt();
        }
        if (in.readByte() == 0x00) {
            listingTypes = null;
        } else {
            listingTypes = in.readInt();
        }
        if (in.readByte() == 0x00) {
            specialties = null;
        } else {
            specialties = in.readInt();
        }
        if (in.readByte() == 0x00) {
            mindAdLevel = null;
        } else {
            mindAdLevel = in.readInt();
        }
        if (in.readByte() == 0x00) {
            maxAdLevel = null;
        } else {
            maxAdLevel = in.readInt();
        }
        // These fields carry no flag byte. The strings encode null themselves, and the
        // writeValue/readValue pair stores a type tag that also covers null.
        keywords = in.readString();
        sort = (SortType) in.readValue(SortType.class.getClassLoader());
        // The primitive ints are always present, so they are read unconditionally. Their order
        // here matches the final writes in writeToParcel, not the field declaration order.
        pricingTools = in.readInt();
        mTier2Option = in.readInt();
        availableOnMin = in.readString();
        availableOnMax = in.readString();
        studentCriteria = (StudentHousingSearchCriteria) in.readValue(StudentHousingSearchCriteria.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order and types define the parcel layout the Parcel constructor reads back.
        // Any change has to be made in both places at the same position.
        dest.writeParcelable(map, flags);
        dest.writeValue(geography);
        dest.writeValue(radius);
        // The 0x01 flag precedes the list so that null and an empty list stay distinct.
        if (listings == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(listings);
        }
        // 0x02 marks null so it can't be confused with false (0x00) or true (0x01).
        if (excludeListings == null) {
            dest.writeByte((byte) (0x02));
        } else {
            dest.writeByte((byte) (excludeListings ? 0x01 : 0x00));
        }
        // Each boxed number gets a 0x00 flag for null, or 0x01 followed by the value. A stored 0
        // therefore stays distinct from an unset filter.
        if (minBeds == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(minBeds);
        }
        if (maxBeds == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(maxBeds);
        }
        if (minBath == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(minBath);
        }
        if (maxBath == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(maxBath);
        }
        if (minRent == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(minRent);
        }
        if (maxRent == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(maxRent);
        }
        if (minSquareFeet == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(minSquareFeet);
        }
        if (maxSquareFeet == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(maxSquareFeet);
        }
        if (amenities == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeLong(amenities);
        }
        if (buildingRatings == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(buildingRatings);
        }
        if (greenCertifications == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(greenCertifications);
        }
        if (petPolicies == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(petPolicies);
        }
        if (listingTypes == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(listingTypes);
        }
        if (specialties == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(specialties);
        }
        if (mindAdLevel == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(mindAdLevel);
        }
        if (maxAdLevel == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(maxAdLevel);
        }
        // Strings and sort need no flag byte. writeString accepts null, and writeValue writes its
        // own type tag, including one for null.
        dest.writeString(keywords);
        dest.writeValue(sort);
        dest.writeInt(pricingTools);
        dest.writeInt(mTier2Option);
        dest.writeString(availableOnMin);
        dest.writeString(availableOnMax);
        dest.writeValue(studentCriteria);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The constant CREATOR.
     */
    public static final Creator<ListingSearchCriteria> CREATOR = new Creator<ListingSearchCriteria>() {
        @Override
        public ListingSearchCriteria createFromParcel(Parcel in) {
            return new ListingSearchCriteria(in);
        }

        @Override
        public ListingSearchCriteria[] newArray(int size) {
            return new ListingSearchCriteria[size];
        }
    };

    /**
     * Gets map.
     *
     * @return the map
     */
    public MapFilter getMap() {
        return map;
    }

    /**
     * Gets geography.
     *
     * @return the geography
     */
    public GeographyFilter getGeography() {
        return geography;
    }

    /**
     * Gets min beds.
     *
     * @return the min beds
     */
    public Integer getMinBeds() {
        return minBeds;
    }

    /**
     * Gets max beds.
     *
     * @return the max beds
     */
    public Integer getMaxBeds() {
        return maxBeds;
    }

    /**
     * Gets listings.
     *
     * @return the listings
     */
    public List<String> getListings() {
        return listings;
    }

    /**
     * Gets exclude listings.
     *
     * @return the exclude listings
     */
    public Boolean getExcludeListings() {
        return excludeListings;
    }

    /**
     * Is exclude listings.
     *
     * @return the boolean
     */
    public Boolean isExcludeListings() {
        return excludeListings;
    }

    /**
     * Gets min bath.
     *
     * @return the min bath
     */
    public Integer getMinBath() {
        return minBath;
    }

    /**
     * Gets max bath.
     *
     * @return the max bath
     */
    public Integer getMaxBath() {
        return maxBath;
    }

    /**
     * Gets min rent.
     *
     * @return the min rent
     */
    public Integer getMinRent() {
        return minRent;
    }

    /**
     * Gets max rent.
     *
     * @return the max rent
     */
    public Integer getMaxRent() {
        return maxRent;
    }

    /**
     * Gets min square feet.
     *
     * @return the min square feet
     */
    public Integer getMinSquareFeet() {
        return minSquareFeet;
    }

    /**
     * Gets max square feet.
     *
     * @return the max square feet
     */
    public Integer getMaxSquareFeet() {
        return maxSquareFeet;
    }

    /**
     * Gets amenities.
     *
     * @return the amenities
     */
    public Long getAmenities() {
        return amenities;
    }

    /**
     * Gets building ratings.
     *
     * @return the building ratings
     */
    public Integer getBuildingRatings() {
        return buildingRatings;
    }

    /**
     * Gets green certifications.
     *
     * @return the green certifications
     */
    public Integer getGreenCertifications() {
        return greenCertifications;
    }

    /**
     * Gets pet policies.
     *
     * @return the pet policies
     */
    public Integer getPetPolicies() {
        return petPolicies;
    }

    /**
     * Gets listing types.
     *
     * @return the listing types
     */
    public Integer getListingTypes() {
        return listingTypes;
    }

    /**
     * Gets specialties.
     *
     * @return the specialties
     */
    public Integer getSpecialties() {
        return specialties;
    }

    /**
     * Gets mind ad level.
     *
     * @return the mind ad level
     */
    public Integer getMindAdLevel() {
        return mindAdLevel;
    }

    /**
     * Gets max ad level.
     *
     * @return the max ad level
     */
    public Integer getMaxAdLevel() {
        return maxAdLevel;
    }

    /**
     * Gets keywords.
     *
     * @return the keywords
     */
    public String getKeywords() {
        return keywords;
    }

    /**
     * Gets tier 2 option.
     *
     * @return the tier 2 option
     */
    public int getTier2Option() {
        return mTier2Option;
    }

    /**
     * Sets map.
     *
     * @param map the map
     */
    public void setMap(final MapFilter map) {
        this.map = map;
    }

    /**
     * Sets geography.
     *
     * @param geography the geography
     */
    public void setGeography(final GeographyFilter geography) {
        this.geography = geography;
    }

    /**
     * Sets min beds.
     *
     * @param minBeds the min beds
     */
    public void setMinBeds(final Integer minBeds) {
        this.minBeds = minBeds;
    }

    /**
     * Sets max beds.
     *
     * @param maxBeds the max beds
     */
    public void setMaxBeds(final Integer maxBeds) {
        this.maxBeds = maxBeds;
    }

    /**
     * Sets listings.
     *
     * @param listings the listings
     */
    public void setListings(final List<String> listings) {
        this.listings = listings;
    }

    /**
     * Sets exclude listings.
     *
     * @param excludeListings the exclude listings
     */
    public void setExcludeListings(final Boolean excludeListings) {
        this.excludeListings = excludeListings;
    }

    /**
     * Sets min bath.
     *
     * @param minBath the min bath
     */
    public void setMinBath(final Integer minBath) {
        this.minBath = minBath;
    }

    /**
     * Sets max bath.
     *
     * @param maxBath the max bath
     */
    public void setMaxBath(final Integer maxBath) {
        this.maxBath = maxBath;
    }

    /**
     * Sets min rent.
     *
     * @param minRent the min rent
     */
    public void setMinRent(final Integer minRent) {
        this.minRent = minRent;
    }

    /**
     * Sets max rent.
     *
     * @param maxRent the max rent
     */
    public void setMaxRent(final Integer maxRent) {
        this.maxRent = maxRent;
    }

    /**
     * Sets min square feet.
     *
     * @param minSquareFeet the min square feet
     */
    public void setMinSquareFeet(final Integer minSquareFeet) {
        this.minSquareFeet = minSquareFeet;
    }

    /**
     * Sets max square feet.
     *
     * @param maxSquareFeet the max square feet
     */
    public void setMaxSquareFeet(final Integer maxSquareFeet) {
        this.maxSquareFeet = maxSquareFeet;
    }

    /**
     * Sets amenities.
     *
     * @param amenities the amenities
     */
    public void setAmenities(final Long amenities) {
        this.amenities = amenities;
    }

    /**
     * Sets building ratings.
     *
     * @param buildingRatings the building ratings
     */
    public void setBuildingRatings(final Integer buildingRatings) {
        this.buildingRatings = buildingRatings;
    }

    /**
     * Sets green certifications.
     *
     * @param greenCertifications the green certifications
     */
    public void setGreenCertifications(final Integer greenCertifications) {
        this.greenCertifications = greenCertifications;
    }

    /**
     * Sets pet policies.
     *
     * @param petPolicies the pet policies
     */
    public void setPetPolicies(final Integer petPolicies) {
        this.petPolicies = petPolicies;
    }

    /**
     * Sets listing types.
     *
     * @param listingTypes the listing types
     */
    public void setListingTypes(final Integer listingTypes) {
        this.listingTypes = listingTypes;
    }

    /**
     * Sets specialties.
     *
     * @param specialties the specialties
     */
    public void setSpecialties(final Integer specialties) {
        this.specialties = specialties;
    }

    /**
     * Sets mind ad level.
     *
     * @param mindAdLevel the mind ad level
     */
    public void setMindAdLevel(final Integer mindAdLevel) {
        this.mindAdLevel = mindAdLevel;
    }

    /**
     * Sets max ad level.
     *
     * @param maxAdLevel the max ad level
     */
    public void setMaxAdLevel(final Integer maxAdLevel) {
        this.maxAdLevel = maxAdLevel;
    }

    /**
     * Sets keywords.
     *
     * @param keywords the keywords
     */
    public void setKeywords(final String keywords) {
        this.keywords = keywords;
    }

    /**
     * Sets tier 2 option.
     *
     * @param tier2Option the tier 2 option
     */
    public void setTier2Option(final int tier2Option) {
        this.mTier2Option = tier2Option;
    }

    /**
     * Has listings boolean.
     *
     * @return the boolean
     */
    public boolean hasListings() {
        // Both a null list and an empty list count as having no listings.
        return this.getListings() != null && this.getListings().size() != 0;
    }

    /**
     * Gets sort.
     *
     * @return the sort
     */
    public SortType getSort() {
        return sort;
    }

    /**
     * Sets sort.
     *
     * @param sort the sort
     */
    public void setSort(SortType sort) {
        this.sort = sort;
    }

    /**
     * Gets pricing tools.
     *
     * @return the pricing tools
     */
    public int getPricingTools() {
        return pricingTools;
    }

    /**
     * Sets pricing tools.
     *
     * @param pricingTools the pricing tools
     */
    public void setPricingTools(final int pricingTools) {
        this.pricingTools = pricingTools;
    }

    /**
     * Gets available on min.
     *
     * @return the available on min
     */
    public String getAvailableOnMin() {
        return availableOnMin;
    }


    /**
     * Sets available on min.
     *
     * @param availableOnMin the available on min
     */
    public void setAvailableOnMin(final String availableOnMin) {
        this.availableOnMin = availableOnMin;
    }

    /**
     * Gets available on max.
     *
     * @return the available on max
     */
    public String getAvailableOnMax() {
        return availableOnMax;
    }

    /**
     * Sets available on max.
     *
     * @param availableOnMax the available on max
     */
    public void setAvailableOnMax(final String availableOnMax) {
        this.availableOnMax = availableOnMax;
    }

    /**
     * Gets geography search.
     *
     * @return the geography search
     */
    public boolean isGeographySearch() {
        // This is true only for a geography filter with no map filter. radius plays no part, so a
        // criteria object with geography and radius but no map still counts as a geography search.
        return (this.getGeography() != null && this.getMap() == null);
    }

    /**
     * Has student filter boolean.
     *
     * @return the boolean
     */
    public boolean hasStudentFilter() {
        // This tests bit 2 of specialties. For example, 5 (0b101) gives (5 >> 2) & 1 = 1, which is
        // true. SPEC_HOSPITALITY, 16 (0b10000), gives 4 & 1 = 0, which is false. A null
        // specialties value is false.
        return (this.getSpecialties() != null
                && ((this.getSpecialties() >> 2) & 1) != 0);
    }

    /**
     * Gets student criteria.
     *
     * @return the student criteria
     */
    public StudentHousingSearchCriteria getStudentCriteria() {
        return studentCriteria;
    }

    /**
     * Sets student criteria.
     *
     * @param studentCriteria the student criteria
     */
    public void setStudentCriteria(final StudentHousingSearchCriteria studentCriteria) {
        this.studentCriteria = studentCriteria;
    }

    /**
     * Gets radius.
     *
     * @return the radius
     */
    public RadiusFilter getRadius() {
        return radius;
    }

    /**
     * Sets radius.
     *
     * @param radius the radius
     */
    public void setRadius(final RadiusFilter radius) {
        this.radius = radius;
    }

    /**
     * With SOURCE retention, neither annotation is kept in class files, so nothing can read it at
     * runtime. They have no members and no effect on behaviour.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface Tier2Options {
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface SpecOptions {
    }
}
