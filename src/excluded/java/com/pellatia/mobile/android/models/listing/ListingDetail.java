/*
 * Holds the full record for one listing as a mutable bean whose fields carry @ApiField keys naming
 * the source entries they map to, with a getter for each and a setter for most. buildSEOUrl
 * combines the name, city, state and listingKey into a URL path with a lowercase dash-separated
 * slug. The class implements Parcelable: writeToParcel writes every field in a fixed order, and
 * the Parcel constructor, reached through CREATOR, reads them back in exactly that order. Because
 * of that, the two methods must always be edited together. Nullable lists and Float ratings get a
 * one-byte presence flag ahead of their data, and the Boolean furnished flag is packed into a
 * three-value byte.
 */
package com.pellatia.mobile.android.models.listing;

import android.os.Parcel;
import android.os.Parcelable;

import com.pellatia.mobile.android.models.common.Image;
import com.pellatia.mobile.android.models.listing.availability.ListingRentalGroup;
import com.pellatia.mobile.android.models.review.ReviewDetail;
import com.pellatia.mobile.android.models.search.response.ProsumerLevel;
import com.pellatia.shared.ListingAdLevel;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApiField;

/**
 * Setters store their argument as given with no validation or copying, so a list passed in stays
 * shared with the caller and any reference field may be null.
 */
public class ListingDetail implements Parcelable {

    /**
     * buildSEOUrl appends this key as the final path segment; a null key is concatenated as the
     * four characters null.
     */
    @ApiField(value = "key")
    private String listingKey;
    @ApiField(value = "name")
    private String name;
    @ApiField(value = "address")
    private ListingDetailAddress address;
    @ApiField(value = "oneLineAddress")
    private String oneLineAddress;
    private String mainImageUrl;
    @ApiField(value = "adLevel")
    private ListingAdLevel adLevel;
    @ApiField(value = "type")
    private ListingType listingType;
    @ApiField(value = "desc")
    private String listingDescription;
    @ApiField(value = "wywlu")
    private String whyYouWillLoveUs;
    @ApiField(value = "specialOffer")
    private ListingDetailSpecialOffer specialOffer;
    @ApiField(value = "freshText")
    private String freshnessText;
    @ApiField(value = "leaseTerms")
    private String leaseTerms;
    @ApiField(value = "onetimeExpenses")
    private List<ListingExpense> onetimeExpenses;
    @ApiField(value = "recurringExpenses")
    private List<ListingExpense> recurringExpenses;
    @ApiField(value = "includedUtilities")
    private List<String> includedUtilities;
    @ApiField(value = "officeHours")
    private List<OfficeHours> officeHours;
    /**
     * Parceled as a nullable list of Double; after a round trip it comes back as a fresh
     * ArrayList, whatever List type was stored before.
     */
    @ApiField(value = "location")
    private List<Double> location;
    @ApiField(value = "managementCompany")
    private Company managementCompany;
    @ApiField(value = "bedRange")
    private String bedRange;
    @ApiField(value = "rentRange")
    private String rentRange;
    @ApiField(value = "parkingPolicies")
    private List<ParkingPolicy> parkingPolicies;
    /**
     * A primitive int, so a new instance starts at 0 and the value can never be null; it is
     * parceled with writeInt.
     */
    @ApiField(value = "petTolerance")
    private int petTolerance;
    @ApiField(value = "petPolicies")
    private List<PetPolicy> petPolicies;
    @ApiField(value = "phone")
    private String phoneNumber;
    /**
     * Boxed so that an absent rating stays distinct from 0.0; writeToParcel needs its presence
     * byte because passing a null Float to writeFloat would throw on unboxing.
     */
    @ApiField(value = "rating")
    private Float rating;
    /**
     * Parceled with the same presence-byte pattern as rating.
     */
    @ApiField(value = "communityRating")
    private Float communityRating;
    @ApiField(value = "schools")
    private List<ListingDetailSchools> schools;
    /**
     * The Java name differs from its source key availabilities, so search by the key when tracing
     * where this list comes from.
     */
    @ApiField(value = "availabilities")
    private List<ListingRentalGroup> unitMixGrid;
    @ApiField(value = "transits")
    private List<ListingTransit> transit;
    @ApiField(value = "incomeRestrictions")
    private List<ListingIncomeRestriction> incomeRestrictions;
    @ApiField(value = "amenities")
    private List<AmenityType> amenityTypes;
    @ApiField(value = "hasLeadEmail")
    private boolean hasLeadEmail;
    @ApiField(value = "esa")
    private ExtendedStayPolicy extendedStayPolicy;
    @ApiField(value = "headline")
    private String headLine;
    @ApiField(value = "finderSiteUri")
    private String finderSiteUri;
    /**
     * A primitive, so a new instance holds 0 until it is assigned.
     */
    @ApiField(value = "i")
    private int listingId;
    @ApiField(value = "submarket")
    private ListingSubMarket listingSubMarket;
    @ApiField(value = "prosumerLevel")
    private ProsumerLevel prosumerLevel;
    @ApiField(value = "isTier2")
    private boolean isTier2Listing;
    @ApiField(value = "listingStyle")
    private String listingStyle;
    @ApiField(value = "specialties")
    private int specialties;
    @ApiField(value = "specialtiesText")
    private String specialtiesText;
    /**
     * Boxed to allow three states, true, false and null; writeToParcel encodes them as 1, 0 and 2.
     */
    @ApiField(value = "isFurnished")
    private Boolean isFurnished;
    @ApiField(value = "storyCount")
    private int storyCount;
    @ApiField(value = "unitCount")
    private int unitCount;
    @ApiField(value = "yearBuilt")
    private int yearBuilt;
    @ApiField(value = "review")
    private ReviewDetail review;

    @ApiField(value = "listHubKey")
    private String listHubKey;
    @ApiField(value = "listHubUri")
    private String listHubUri;
    @ApiField(value = "propertyWebsiteUri")
    private String propertyWebsiteURI;

    @ApiField(value = "propertyLogo")
    private Image propertyLogo;

    @ApiField(value = "similarLink")
    private List<SimilarLink> similarLinks;

    @ApiField(value = "uiFlags")
    private int uiFlags;

    private static final int kDetailUIFlagNone = 0;
    private static final int kDetailUIFlagShowScams = 1;

    public static final int PET_TOLERANCE_NONE = 0;
    public static final int PET_TOLERANCE_NEGOTIABLE = 1;
    public static final int PET_TOLERANCE_FORBIDDEN = 2;

    /**
     * The field name differs from its source key onComplimentaryPlan; it is parceled as one byte
     * near the end of the stream.
     */
    @ApiField(value = "onComplimentaryPlan")
    private boolean isComplimentaryPlan;

    /**
     * It has a getter but no setter, so within this class only the Parcel constructor assigns it;
     * it is the last value written and read.
     */
    @ApiField(value = "lastRenovationDate")
    private String lastRenovationDate;

    public String getLastRenovationDate() {
        return lastRenovationDate;
    }

    public String getMainImageUrl() {
        return mainImageUrl;
    }

    public void setMainImageUrl(String mainImageUrl) {
        this.mainImageUrl = mainImageUrl;
    }

    public String getListingKey() {
        return listingKey;
    }

    public void setListingKey(String listingKey) {
        this.listingKey = listingKey;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ListingDetailAddress getAddress() {
        return address;
    }

    public void setAddress(ListingDetailAddress address) {
        this.address = address;
    }

    public String getOneLineAddress() {
        return oneLineAddress;
    }

    public void setOneLineAddress(String oneLineAddress) {
        this.oneLineAddress = oneLineAddress;
    }

    public ListingAdLevel getAdLevel() {
        return adLevel;
    }

    public void setAdLevel(ListingAdLevel adLevel) {
        this.adLevel = adLevel;
    }

    public ListingType getListingType() {
        return listingType;
    }

    public void setListingType(ListingType listingType) {
        this.listingType = listingType;
    }

    public String getListingDescription() {
        return listingDescription;
    }

    public void setListingDescription(String listingDescription) {
        this.listingDescription = listingDescription;
    }

    public String getWhyYouWillLoveUs() {
        return whyYouWillLoveUs;
    }

    public void setWhyYouWillLoveUs(String whyYouWillLoveUs) {
        this.whyYouWillLoveUs = whyYouWillLoveUs;
    }

    public ListingDetailSpecialOffer getSpecialOffer() {
        return specialOffer;
    }

    public void setSpecialOffer(ListingDetailSpecialOffer specialOffer) {
        this.specialOffer = specialOffer;
    }

    public String getFreshnessText() {
        return freshnessText;
    }

    public void setFreshnessText(String freshnessText) {
        this.freshnessText = freshnessText;
    }

    public String getLeaseTerms() {
        return leaseTerms;
    }

    public void setLeaseTerms(String leaseTerms) {
        this.leaseTerms = leaseTerms;
    }

    public List<ListingExpense> getOnetimeExpenses() {
        return onetimeExpenses;
    }

    public void setOnetimeExpenses(List<ListingExpense> onetimeExpenses) {
        this.onetimeExpenses = onetimeExpenses;
    }

    public List<ListingExpense> getRecurringExpenses() {
        return recurringExpenses;
    }

    public void setRecurringExpenses(List<ListingExpense> recurringExpenses) {
        this.recurringExpenses = recurringExpenses;
    }

    public List<String> getIncludedUtilities() {
        return includedUtilities;
    }

    public void setIncludedUtilities(List<String> includedUtilities) {
        this.includedUtilities = includedUtilities;
    }

    public List<OfficeHours> getOfficeHours() {
        return officeHours;
    }

    public void setOfficeHours(List<OfficeHours> officeHours) {
        this.officeHours = officeHours;
    }

    public List<Double> getLocation() {
        return location;
    }

    public void setLocation(List<Double> location) {
        this.location = location;
    }

    public Company getManagementCompany() {
        return managementCompany;
    }

    public void setManagementCompany(Company managementCompany) {
        this.managementCompany = managementCompany;
    }

    public String getBedRange() {
        return bedRange;
    }

    public void setBedRange(String bedRange) {
        this.bedRange = bedRange;
    }

    public String getRentRange() {
        return rentRange;
    }

    public void setRentRange(String rentRange) {
        this.rentRange = rentRange;
    }

    public List<ParkingPolicy> getParkingPolicies() {
        return parkingPolicies;
    }

    public void setParkingPolicies(List<ParkingPolicy> parkingPolicies) {
        this.parkingPolicies = parkingPolicies;
    }

    public int getPetTolerance() {
        return petTolerance;
    }

    public void setPetTolerance(int petTolerance) {
        this.petTolerance = petTolerance;
    }

    public List<PetPolicy> getPetPolicies() {
        return petPolicies;
    }

    public void setPetPolicies(List<PetPolicy> petPolicies) {
        this.petPolicies = petPolicies;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * May return null when no rating is present, so a caller that unboxes the result to a float
     * must check for null first.
     */
    public Float getRating() {
        return rating;
    }

    public void setRating(Float rating) {
        this.rating = rating;
    }

    /**
     * Like getRating, this may return null, and unboxing must be guarded.
     */
    public Float getCommunityRating() {
        return communityRating;
    }

    public void setCommunityRating(Float communityRating) {
        this.communityRating = communityRating;
    }

    public List<ListingDetailSchools> getSchools() {
        return schools;
    }

    public void setSchools(List<ListingDetailSchools> schools) {
        this.schools = schools;
    }

    public List<ListingRentalGroup> getUnitMixGrid() {
        return unitMixGrid;
    }

    public void setUnitMixGrid(List<ListingRentalGroup> unitMixGrid) {
        this.unitMixGrid = unitMixGrid;
    }

    public List<ListingTransit> getTransit() {
        return transit;
    }

    public void setTransit(List<ListingTransit> transit) {
        this.transit = transit;
    }

    public List<ListingIncomeRestriction> getIncomeRestrictions() {
        return incomeRestrictions;
    }

    public void setIncomeRestrictions(List<ListingIncomeRestriction> incomeRestrictions) {
        this.incomeRestrictions = incomeRestrictions;
    }

    public List<AmenityType> getAmenityTypes() {
        return amenityTypes;
    }

    public void setAmenityTypes(List<AmenityType> amenityTypes) {
        this.amenityTypes = amenityTypes;
    }

    /**
     * Named like the field rather than with an is or get prefix; it returns the raw flag, which is
     * false on a new instance.
     */
    public boolean hasLeadEmail() {
        return hasLeadEmail;
    }

    public void setHasLeadEmail(boolean hasLeadEmail) {
        this.hasLeadEmail = hasLeadEmail;
    }

    public ExtendedStayPolicy getExtendedStayPolicy() {
        return extendedStayPolicy;
    }

    public void setExtendedStayPolicy(ExtendedStayPolicy extendedStayPolicy) {
        this.extendedStayPolicy = extendedStayPolicy;
    }

    public String getHeadLine() {
        return headLine;
    }

    public void setHeadLine(String headLine) {
        this.headLine = headLine;
    }

    public String getFinderSiteUri() {
        return finderSiteUri;
    }

    public void setFinderSiteUri(String finderSiteUri) {
        this.finderSiteUri = finderSiteUri;
    }

    public int getListingId() {
        return listingId;
    }

    public void setListingId(int listingId) {
        this.listingId = listingId;
    }

    public ListingSubMarket getListingSubMarket() {
        return listingSubMarket;
    }

    public void setListingSubMarket(ListingSubMarket listingSubMarket) {
        this.listingSubMarket = listingSubMarket;
    }

    public ProsumerLevel getProsumerLevel() {
        return prosumerLevel;
    }

    public void setProsumerLevel(ProsumerLevel prosumerLevel) {
        this.prosumerLevel = prosumerLevel;
    }

    public boolean isTier2Listing() {
        return isTier2Listing;
    }

    /**
     * The parameter drops the is prefix, but it assigns the same isTier2Listing field that
     * isTier2Listing() returns.
     */
    public void setTier2Listing(boolean tier2Listing) {
        isTier2Listing = tier2Listing;
    }

    public String getListingStyle() {
        return listingStyle;
    }

    public void setListingStyle(String listingStyle) {
        this.listingStyle = listingStyle;
    }

    public int getSpecialties() {
        return specialties;
    }

    public void setSpecialties(int specialties) {
        this.specialties = specialties;
    }

    public String getSpecialtiesText() {
        return specialtiesText;
    }

    public void setSpecialtiesText(String getSpecialtiesText) {
        this.specialtiesText = getSpecialtiesText;
    }

    /**
     * Returns null when the furnished state is unknown, and that null survives a parcel round trip
     * through the value 2.
     */
    public Boolean getFurnished() {
        return isFurnished;
    }

    public void setFurnished(Boolean furnished) {
        isFurnished = furnished;
    }

    public int getStoryCount() {
        return storyCount;
    }

    public void setStoryCount(int storyCount) {
        this.storyCount = storyCount;
    }

    public int getUnitCount() {
        return unitCount;
    }

    public void setUnitCount(int unitCount) {
        this.unitCount = unitCount;
    }

    public int getYearBuilt() {
        return yearBuilt;
    }

    public void setYearBuilt(int yearBuilt) {
        this.yearBuilt = yearBuilt;
    }

    public ReviewDetail getReview() {
        return review;
    }

    public void setReview(ReviewDetail review) {
        this.review = review;
    }

    public String getListHubKey() {
        return listHubKey;
    }

    public void setListHubKey(String listHubKey) {
        this.listHubKey = listHubKey;
    }

    public String getListHubUri() {
        return listHubUri;
    }

    public void setListHubUri(String listHubUri) {
        this.listHubUri = listHubUri;
    }

    public String getPropertyWebsiteURI() {
        return propertyWebsiteURI;
    }

    public void setPropertyWebsiteURI(String propertyWebsiteURI) {
        this.propertyWebsiteURI = propertyWebsiteURI;
    }

    public Image getPropertyLogo() {
        return propertyLogo;
    }

    public void setPropertyLogo(Image propertyLogo) {
        this.propertyLogo = propertyLogo;
    }

    public List<SimilarLink> getSimilarLinks() {
        return similarLinks;
    }

    public void setSimilarLinks(List<SimilarLink> similarLinks) {
        this.similarLinks = similarLinks;
    }

    public int getUiFlags() {
        return uiFlags;
    }

    public void setUiFlags(int uiFlags) {
        this.uiFlags = uiFlags;
    }

    public boolean isComplimentaryPlan() {
        return isComplimentaryPlan;
    }

    public void setComplimentaryPlan(boolean complimentaryPlan) {
        isComplimentaryPlan = complimentaryPlan;
    }

    /**
     * Builds baseUrl + "/" + slug + "/" + listingKey, where the slug comes from name, city and
     * state. For example, name Café Park, city Austin, state TX, base b and key K give
     * b/cafe-park-austin-tx/K.
     */
    public String buildSEOUrl(String baseUrl) {

        // Collects the non-null parts, each followed by a space except the last; the space becomes
        // a dash later.
        StringBuilder resource = new StringBuilder();
        // A null name is skipped rather than appended as the text null.
        if (getName() != null) {
            resource.append(getName()+" ");
        }
        // Requires address to be non-null, since getAddress() is dereferenced here without a
        // check; only the city and state inside it are null-checked.
        if (getAddress().getCity() != null) {
            resource.append(getAddress().getCity()+" ");
        }
        // State is appended with no trailing space. When state is null the city's trailing space
        // is left over, and the trim() on the next line removes it, so the slug never ends in a
        // dash from that space.
        if (getAddress().getState() != null) {
            resource.append(getAddress().getState());
        }

        // Strip diacritics and turn runs of non-alphanumerics into dashes to form the URL slug
        String lass = Normalizer.normalize(resource.toString().trim().toLowerCase(), Normalizer.Form.NFD);
        // NFD has split each accented letter into its base letter plus a combining mark, for
        // example é into e and U+0301, so deleting the marks leaves the plain base letter: café
        // becomes cafe.
        String quest = lass.replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
        // Without UNICODE_CHARACTER_CLASS, \p{Alnum} matches only ASCII letters and digits, so a
        // letter that does not decompose, such as ß, turns into a dash like a space would. If
        // name, city and state are all null, the slug is empty and the result has two slashes in a
        // row before the key.
        resource = new StringBuilder(baseUrl + "/" + quest.replaceAll("[^\\p{Alnum}]+", "-") + "/" + listingKey);
        return resource.toString();
    }

    /**
     * Leaves every field at its Java default: null references, 0 for the ints and false for the
     * booleans.
     */
    public ListingDetail() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, and readString returns it as null, so String fields need no
        // presence byte.
        dest.writeString(this.listingKey);
        dest.writeString(this.name);
        // writeValue writes a type tag before the object and handles null itself, which is why
        // object fields skip the presence byte; it throws at runtime for a type that Parcel cannot
        // write.
        dest.writeValue(this.address);
        dest.writeString(this.oneLineAddress);
        dest.writeValue(this.adLevel);
        dest.writeValue(this.listingType);
        dest.writeString(this.listingDescription);
        dest.writeString(this.whyYouWillLoveUs);
        dest.writeValue(this.specialOffer);
        dest.writeString(this.freshnessText);
        dest.writeString(this.leaseTerms);
        // Lists use a presence byte: 0 means null and nothing follows, while 1 is followed by the
        // list itself. This keeps a null list distinct from an empty one after reading.
        if (this.onetimeExpenses == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(this.onetimeExpenses);
        }
        if (this.recurringExpenses == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(this.recurringExpenses);
        }
        if (this.includedUtilities == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(this.includedUtilities);
        }
        if (this.officeHours == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(this.officeHours);
        }
        if (this.location == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(this.location);
        }
        dest.writeValue(this.managementCompany);
        dest.writeString(this.bedRange);
        dest.writeString(this.rentRange);
        if (this.parkingPolicies == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(this.parkingPolicies);
        }
        // Written as a bare int with no flag, since a primitive cannot be null.
        dest.writeInt(this.petTolerance);
        if (this.petPolicies == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(this.petPolicies);
        }
        dest.writeString(this.phoneNumber);
        // A presence byte is needed here because writeFloat takes a primitive; an empty value
        // writes only the 0 byte and no float.
        if (this.rating == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(this.rating);
        }
        if (this.communityRating == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(this.communityRating);
        }
        if (this.schools == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(this.schools);
        }
        if (this.unitMixGrid == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(this.unitMixGrid);
        }
        if (this.transit == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(this.transit);
        }
        if (this.incomeRestrictions == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(this.incomeRestrictions);
        }
        if (this.amenityTypes == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(this.amenityTypes);
        }
        // Booleans take one byte each, 1 for true and 0 for false, matched by the != 0 reads in
        // the constructor.
        dest.writeByte(hasLeadEmail ? (byte) 1 : (byte) 0);
        dest.writeValue(this.extendedStayPolicy);
        dest.writeString(this.headLine);
        dest.writeString(this.finderSiteUri);
        dest.writeInt(this.listingId);
        dest.writeValue(this.listingSubMarket);
        dest.writeValue(this.prosumerLevel);
        dest.writeByte(isTier2Listing ? (byte) 1 : (byte) 0);
        dest.writeString(this.listingStyle);
        dest.writeInt(this.specialties);
        dest.writeString(this.specialtiesText);
        // Tri-state encoding: 2 for null, 1 for true and 0 for false. For example, Boolean.FALSE
        // writes 0 and reads back as false rather than null.
        dest.writeByte(isFurnished == null ? (byte) 2 : isFurnished ? (byte) 1 : (byte) 0);
        dest.writeInt(this.storyCount);
        dest.writeInt(this.unitCount);
        dest.writeInt(this.yearBuilt);
        dest.writeValue(this.review);
        dest.writeString(this.listHubKey);
        dest.writeString(this.listHubUri);
        dest.writeString(this.propertyWebsiteURI);
        dest.writeValue(this.propertyLogo);
        // similarLinks uses the same 0 or 1 presence byte as the earlier lists.
        if (this.similarLinks == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(this.similarLinks);
        }
        // uiFlags, isComplimentaryPlan and lastRenovationDate are the last three values; any new
        // field must be added at the same position in both methods.
        dest.writeInt(this.uiFlags);
        dest.writeByte(isComplimentaryPlan ? (byte) 1 : (byte) 0);
        dest.writeString(this.lastRenovationDate);
    }

    /**
     * Mirrors writeToParcel read for read. Any difference in order or count makes later fields
     * read the wrong bytes, often showing up as a ClassCastException on one of the readValue
     * casts.
     */
    protected ListingDetail(Parcel in) {
        this.listingKey = in.readString();
        this.name = in.readString();
        // Each readValue gets the class loader of the expected type so that Parcelable or
        // Serializable values can be rebuilt; the cast assumes the writer stored that same type at
        // this position.
        this.address = (ListingDetailAddress) in.readValue(ListingDetailAddress.class.getClassLoader());
        this.oneLineAddress = in.readString();
        this.adLevel = (ListingAdLevel) in.readValue(ListingAdLevel.class.getClassLoader());
        this.listingType = (ListingType) in.readValue(ListingType.class.getClassLoader());
        this.listingDescription = in.readString();
        this.whyYouWillLoveUs = in.readString();
        this.specialOffer = (ListingDetailSpecialOffer) in.readValue(ListingDetailSpecialOffer.class.getClassLoader());
        this.freshnessText = in.readString();
        this.leaseTerms = in.readString();
        // A 1 byte means a list follows and is read into a fresh ArrayList; any other byte
        // restores null, matching the 0 the writer emits for a null list.
        if (in.readByte() == 1) {
            this.onetimeExpenses = new ArrayList<>();
            in.readList(this.onetimeExpenses, ListingExpense.class.getClassLoader());
        } else {
            this.onetimeExpenses = null;
        }
        if (in.readByte() == 1) {
            this.recurringExpenses = new ArrayList<>();
            in.readList(this.recurringExpenses, ListingExpense.class.getClassLoader());
        } else {
            this.recurringExpenses = null;
        }
        if (in.readByte() == 1) {
            this.includedUtilities = new ArrayList<>();
            // String.class.getClassLoader() returns null because String is a bootstrap class, and
            // no custom loader is needed to read String elements.
            in.readList(this.includedUtilities, String.class.getClassLoader());
        } else {
            this.includedUtilities = null;
        }
        if (in.readByte() == 1) {
            this.officeHours = new ArrayList<>();
            in.readList(this.officeHours, OfficeHours.class.getClassLoader());
        } else {
            this.officeHours = null;
        }
        if (in.readByte() == 1) {
            this.location = new ArrayList<>();
            in.readList(this.location, Double.class.getClassLoader());
        } else {
            this.location = null;
        }
        this.managementCompany = (Company) in.readValue(Company.class.getClassLoader());
        this.bedRange = in.readString();
        this.rentRange = in.readString();
        if (in.readByte() == 1) {
            this.parkingPolicies = new ArrayList<>();
            in.readList(this.parkingPolicies, ParkingPolicy.class.getClassLoader());
        } else {
            this.parkingPolicies = null;
        }
        // Read as a bare int, matching the unflagged writeInt in writeToParcel.
        this.petTolerance = in.readInt();
        if (in.readByte() == 1) {
            this.petPolicies = new ArrayList<>();
            in.readList(this.petPolicies, PetPolicy.class.getClassLoader());
        } else {
            this.petPolicies = null;
        }
        this.phoneNumber = in.readString();
        // Unlike the list branches, this tests for 0, so any nonzero byte means a float follows;
        // given that the writer only emits 0 or 1, both tests agree.
        if (in.readByte() == 0) {
            this.rating = null;
        } else {
            this.rating = in.readFloat();
        }
        if (in.readByte() == 0) {
            this.communityRating = null;
        } else {
            this.communityRating = in.readFloat();
        }
        if (in.readByte() == 1) {
            this.schools = new ArrayList<>();
            in.readList(this.schools, ListingDetailSchools.class.getClassLoader());
        } else {
            this.schools = null;
        }
        if (in.readByte() == 1) {
            this.unitMixGrid = new ArrayList<>();
            in.readList(this.unitMixGrid, ListingRentalGroup.class.getClassLoader());
        } else {
            this.unitMixGrid = null;
        }
        if (in.readByte() == 1) {
            this.transit = new ArrayList<>();
            in.readList(this.transit, ListingTransit.class.getClassLoader());
        } else {
            this.transit = null;
        }
        if (in.readByte() == 1) {
            this.incomeRestrictions = new ArrayList<>();
            in.readList(this.incomeRestrictions, ListingIncomeRestriction.class.getClassLoader());
        } else {
            this.incomeRestrictions = null;
        }
        if (in.readByte() == 1) {
            this.amenityTypes = new ArrayList<>();
            in.readList(this.amenityTypes, AmenityType.class.getClassLoader());
        } else {
            this.amenityTypes = null;
        }
        // Any nonzero byte reads as true, which matches the 1 that the writer emits for true.
        this.hasLeadEmail = in.readByte() != 0;
        this.extendedStayPolicy = (ExtendedStayPolicy) in.readValue(ExtendedStayPolicy.class.getClassLoader());
        this.headLine = in.readString();
        this.finderSiteUri = in.readString();
        this.listingId = in.readInt();
        this.listingSubMarket = (ListingSubMarket) in.readValue(ListingSubMarket.class.getClassLoader());
        this.prosumerLevel = (ProsumerLevel) in.readValue(ProsumerLevel.class.getClassLoader());
        this.isTier2Listing = in.readByte() != 0;
        this.listingStyle = in.readString();
        this.specialties = in.readInt();
        this.specialtiesText = in.readString();
        byte isFurnishedVal = in.readByte();
        // Decodes the tri-state byte: 2 gives null, 0 gives false and any other value gives true.
        // The 2 must be checked first, or null would come back as true.
        this.isFurnished = isFurnishedVal == 2 ? null : isFurnishedVal != 0;
        this.storyCount = in.readInt();
        this.unitCount = in.readInt();
        this.yearBuilt = in.readInt();
        this.review = (ReviewDetail) in.readValue(ReviewDetail.class.getClassLoader());
        this.listHubKey = in.readString();
        this.listHubUri = in.readString();
        this.propertyWebsiteURI = in.readString();
        this.propertyLogo = (Image) in.readValue(Image.class.getClassLoader());
        if (in.readByte() == 1) {
            this.similarLinks = new ArrayList<>();
            in.readList(this.similarLinks, SimilarLink.class.getClassLoader());
        } else {
            this.similarLinks = null;
        }
        this.uiFlags = in.readInt();
        // Equivalent to in.readByte() != 0; it reads the byte written from isComplimentaryPlan.
        this.isComplimentaryPlan = in.readByte() == 0 ? false : true;
        this.lastRenovationDate = in.readString();
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild instances from a Parcel;
     * it simply delegates to the protected Parcel constructor.
     */
    public static final Creator<ListingDetail> CREATOR = new Creator<ListingDetail>() {
        @Override
        public ListingDetail createFromParcel(Parcel source) {
            return new ListingDetail(source);
        }

        @Override
        public ListingDetail[] newArray(int size) {
            return new ListingDetail[size];
        }
    };

    @Override
    public String toString() {
        return "ListingDetail{" +
                "listingKey='" + listingKey + '\'' +
                ", name='" + name + '\'' +
                ", address=" + address +
                ", oneLineAddress='" + oneLineAddress + '\'' +
                ", adLevel=" + adLevel +
                ", listingType=" + listingType +
                ", listingDescription='" + listingDescription + '\'' +
                ", whyYouWillLoveUs='" + whyYouWillLoveUs + '\'' +
                ", specialOffer=" + specialOffer +
                ", freshnessText='" + freshnessText + '\'' +
                ", leaseTerms='" + leaseTerms + '\'' +
                ", onetimeExpenses=" + onetimeExpenses +
                ", recurringExpenses=" + recurringExpenses +
                ", includedUtilities=" + includedUtilities +
                ", officeHours=" + officeHours +
                ", location=" + location +
                ", managementCompany=" + managementCompany +
                ", bedRange='" + bedRange + '\'' +
                ", rentRange='" + rentRange + '\'' +
                ", parkingPolicies=" + parkingPolicies +
                ", petTolerance=" + petTolerance +
                ", petPolicies=" + petPolicies +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", rating=" + rating +
                ", communityRating=" + communityRating +
                ", schools=" + schools +
                ", unitMixGrid=" + unitMixGrid +
                ", transit=" + transit +
                ", incomeRestrictions=" + incomeRestrictions +
                ", amenityTypes=" + amenityTypes +
                ", hasLeadEmail=" + hasLeadEmail +
                ", extendedStayPolicy=" + extendedStayPolicy +
                ", headLine='" + headLine + '\'' +
                ", finderSiteUri='" + finderSiteUri + '\'' +
                ", listingId=" + listingId +
                ", listingSubMarket=" + listingSubMarket +
                ", prosumerLevel=" + prosumerLevel +
                ", isTier2Listing=" + isTier2Listing +
                ", listingStyle='" + listingStyle + '\'' +
                ", specialties=" + specialties +
                ", specialtiesText='" + specialtiesText + '\'' +
                ", isFurnished=" + isFurnished +
                ", storyCount=" + storyCount +
                ", unitCount=" + unitCount +
                ", yearBuilt=" + yearBuilt +
                ", review=" + review +
                ", listHubKey='" + listHubKey + '\'' +
                ", listHubUri='" + listHubUri + '\'' +
                ", propertyWebsiteURI='" + propertyWebsiteURI + '\'' +
                ", propertyLogo=" + propertyLogo +
                ", similarLinks=" + similarLinks +
                ", uiFlags=" + uiFlags +
                ", isComplimentaryPlan=" + isComplimentaryPlan +
                ", lastRenovationDate='" + lastRenovationDate + '\'' +
                '}';
    }
}
