/*
 * Holds the full detail of one rental listing. Gson fills it from JSON using the keys given in
 * @SerializedName, and it moves between Android components as a Parcelable. The Parcel constructor
 * reads fields in exactly the order writeToParcel writes them, so any field added, removed or
 * reordered must change in both together. Nullable values travel with small markers: a 0/1
 * presence byte before each list and Float rating, a 0/1/2 byte for each Boolean where 2 means
 * null, and -1 for a null Integer. A few methods derive values: an average of review ratings, a
 * slug URL from name and address, the amenities of group 99, and company ids that fall back to -1.
 */
package com.pellatia.shared.models.listing;

import android.os.Parcel;
import android.os.Parcelable;

import com.pellatia.shared.ListingAdLevel;
import com.pellatia.shared.models.common.Image;
import com.pellatia.shared.models.listing.availability.ListingRentalGroup;
import com.pellatia.shared.models.review.ReviewDetail;
import com.pellatia.shared.models.search.response.ProsumerLevel;
import com.google.gson.annotations.SerializedName;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;

import unnamed.ObjectOrDefault;

@SuppressWarnings("SpellCheckingInspection")
public class ListingDetail implements Parcelable {

  public static final int PET_TOLERANCE_NONE = 0;
  public static final int PET_TOLERANCE_NEGOTIABLE = 1;
  public static final int PET_TOLERANCE_FORBIDDEN = 2;
  /**
   * Android uses this to rebuild instances from a Parcel; createFromParcel hands the whole parcel
   * to the protected constructor, which must consume it in writeToParcel's order.
   */
  public static final Parcelable.Creator<ListingDetail> CREATOR = new Parcelable.Creator<ListingDetail>() {
    @Override
    public ListingDetail createFromParcel(Parcel source) {
      return new ListingDetail(source);
    }

    @Override
    public ListingDetail[] newArray(int size) {
      return new ListingDetail[size];
    }
  };

  private static final int kDetailUIFlagNone = 0;
  private static final int kDetailUIFlagShowScams = 0b0000001;
  /**
   * Mapped from the JSON key "key"; it is the first value written to the parcel and the final path
   * segment produced by buildSEOUrl.
   */
  @SuppressWarnings("WeakerAccess")
  @SerializedName("key")
  private String listingKey;
  @SerializedName("name")
  private String name;
  @SerializedName("address")
  private ListingDetailAddress address;
  @SuppressWarnings({"FieldCanBeLocal", "unused"})
  @SerializedName("oneLineAddress")
  private String oneLineAddress;
  @SerializedName("adLevel")
  private ListingAdLevel adLevel;
  @SuppressWarnings("unused")
  @SerializedName("type")
  private ListingType listingType;
  @SerializedName("desc")
  private String listingDescription;
  @SerializedName("wywlu")
  private String whyYouWillLoveUs;
  @SerializedName("specialOffer")
  private ListingDetailSpecialOffer specialOffer;
  @SerializedName("freshText")
  private String freshnessText;
  @SerializedName("leaseTerms")
  private String leaseTerms;
  @SerializedName("onetimeExpenses")
  private List<ListingExpense> onetimeExpenses;
  @SerializedName("recurringExpenses")
  private List<ListingExpense> recurringExpenses;
  @SerializedName("includedUtilities")
  private List<String> includedUtilities;
  @SuppressWarnings("unused")
  @SerializedName("officeHours")
  private List<OfficeHours> officeHours;
  /**
   * Parceled as a list of Double through writeList and readList; the getter hands out this same
   * list object, so a caller changing it changes the listing.
   */
  @SerializedName("location")
  private ArrayList<Double> location;
  @SerializedName("managementCompany")
  private Company managementCompany;
  @SerializedName("bedRange")
  private String bedRange;
  @SerializedName("rentRange")
  private String rentRange;
  @SerializedName("parkingPolicies")
  private List<ParkingPolicy> parkingPolicies;
  /**
   * A plain int, so a missing JSON key leaves it 0, the same value as PET_TOLERANCE_NONE; it is
   * parceled with no null marker.
   */
  @SerializedName("petTolerance")
  private int petTolerance;
  @SerializedName("petPolicies")
  private List<PetPolicy> petPolicies;
  @SerializedName("phone")
  private String phoneNumber;
  /**
   * Nullable Float; the parcel carries a presence byte before the float so that null survives a
   * round trip instead of becoming 0.
   */
  @SerializedName("rating")
  private Float rating;
  @SerializedName("preciseBlendedRating")
  private Float preciseBlendedRating;
  @SuppressWarnings("unused")
  @SerializedName("communityRating")
  private Float communityRating;
  @SerializedName("schools")
  private List<ListingDetailSchools> schools;
  @SuppressWarnings("unused")
  @SerializedName("availabilities")
  private List<ListingRentalGroup> unitMixGrid;
  @SerializedName("transits")
  private List<ListingTransit> transit;
  @SerializedName("incomeRestrictions")
  private List<ListingIncomeRestriction> incomeRestrictions;
  @SerializedName("amenities")
  private List<AmenityType> amenityTypes;
  @SerializedName("hasLeadEmail")
  private boolean hasLeadEmail;
  @SerializedName("isFromFeed")
  private boolean isFromFeed;
  @SerializedName("esa")
  private ExtendedStayPolicy extendedStayPolicy;
  @SerializedName("headline")
  private String headLine;
  @SerializedName("finderSiteUri")
  private String finderSiteUri;
  /**
   * Mapped from the JSON key "i"; being a primitive int it defaults to 0 when absent and is
   * parceled without a marker.
   */
  @SerializedName("i")
  private int listingId;
  @SuppressWarnings("unused")
  @SerializedName("submarket")
  private ListingSubMarket listingSubMarket;
  @SerializedName("prosumerLevel")
  private ProsumerLevel prosumerLevel;
  @SerializedName("isTier2")
  private boolean isTier2Listing;
  @SerializedName("listingStyle")
  private String listingStyle;
  @SerializedName("specialties")
  private int specialties;
  @SerializedName("specialtiesText")
  private String specialtiesText;
  /**
   * A boxed Boolean so it can be null; the parcel encodes it as 0, 1 or 2, with 2 meaning null.
   */
  @SerializedName("isFurnished")
  private Boolean isFurnished;
  @SerializedName("storyCount")
  private int storyCount;
  @SerializedName("unitCount")
  private int unitCount;
  @SerializedName("yearBuilt")
  private int yearBuilt;
  @SuppressWarnings("WeakerAccess")
  @SerializedName("review")
  private ReviewDetail review;
  @SerializedName("listHubKey")
  private String listHubKey;
  @SuppressWarnings("unused")
  @SerializedName("listHubUri")
  private String listHubUri;
  @SerializedName("propertyWebsiteUri")
  private String propertyWebsiteURI;
  @SerializedName("propertyLogo")
  private Image propertyLogo;
  @SerializedName("similarLink")
  private List<SimilarLink> similarLinks;
  @SerializedName("uiFlags")
  private int uiFlags;
  @SerializedName("onComplimentaryPlan")
  private boolean isComplimentaryPlan;
  @SuppressWarnings("unused")
  @SerializedName("lastRenovationDate")
  private String lastRenovationDate;
  @SuppressWarnings("unused")
  @SerializedName("feedTypeId")
  private int feedTypeId;
  private float ratingFromReviews;
  @SerializedName("reviews")
  private List<ReviewDetail> reviews;
  @SerializedName("isMultifamily")
  private Boolean isMultifamily;
  @SuppressWarnings("unused")
  @SerializedName("isHospitality")
  private Boolean isHospitality;
  /**
   * A null value is parceled as -1 and read back as null, so an actual -1 also comes back as null
   * after a round trip.
   */
  @SuppressWarnings("NullableProblems")
  @SerializedName("allInPricing")
  private Integer allInPrice;
  @SuppressWarnings("NullableProblems")
  @SerializedName("standardLeaseTerm")
  private Integer standardLeaseTerm;
  @SerializedName("priceRange")
  private String priceRange;
  @SerializedName("hasFeeTransparency")
  private Boolean hasFeeTransparency;
  /**
   * Parceled with -1 for null, but the Parcel constructor keeps the raw int, so a null hqId
   * returns as -1; getHqId reports -1 in both cases.
   */
  @SerializedName("hqId")
  private Integer hqId;
  private String mainImageUrl;

  /**
   * Leaves every field at its Java default; Gson can use this no-argument constructor before it
   * fills fields from JSON.
   */
  public ListingDetail() {
    // empty
  }

  /**
   * Creates a listing known only by its key; every other field, including address, stays null, so
   * buildSEOUrl would throw on such an instance.
   */
  public ListingDetail(String listingKey) {
    this.listingKey = listingKey;
  }

  /**
   * Sets only the six given fields; every list, rating and flag keeps its default, so
   * getUniqueFeatures returns an empty list and getRatingFromReviews returns 0.
   */
  @SuppressWarnings("unused")
  public ListingDetail(final String listingKey, final String name, final String phoneNumber,
                       final ListingDetailAddress address, final String mainImageUrl,
                       final ListingAdLevel adLevel) {
    this.listingKey = listingKey;
    this.name = name;
    this.phoneNumber = phoneNumber;
    this.address = address;
    this.mainImageUrl = mainImageUrl;
    this.adLevel = adLevel;
  }

  /**
   * Rebuilds a listing by reading each field in the same order and encoding that writeToParcel
   * used; a mismatch in either shifts every later read and yields wrong values or an exception.
   */
  protected ListingDetail(Parcel in) {
    this.listingKey = in.readString();
    this.name = in.readString();
    // readValue needs a class loader that can see the custom types, so each call passes the loader
    // of the expected class and casts the result.
    this.address = (ListingDetailAddress) in.readValue(ListingDetailAddress.class.getClassLoader());
    this.oneLineAddress = in.readString();
    this.adLevel = (ListingAdLevel) in.readValue(ListingAdLevel.class.getClassLoader());
    this.listingType = (ListingType) in.readValue(ListingType.class.getClassLoader());
    this.listingDescription = in.readString();
    this.whyYouWillLoveUs = in.readString();
    this.specialOffer = (ListingDetailSpecialOffer) in.readValue(ListingDetailSpecialOffer.class.getClassLoader());
    this.freshnessText = in.readString();
    this.leaseTerms = in.readString();
    // A 0x01 byte means a list follows and is read into a fresh ArrayList; any other byte leaves
    // the field null, which keeps null distinct from an empty list.
    if (in.readByte() == 0x01) {
      this.onetimeExpenses = new ArrayList<>();
      in.readList(this.onetimeExpenses, ListingExpense.class.getClassLoader());
    } else {
      this.onetimeExpenses = null;
    }
    if (in.readByte() == 0x01) {
      this.recurringExpenses = new ArrayList<>();
      in.readList(this.recurringExpenses, ListingExpense.class.getClassLoader());
    } else {
      this.recurringExpenses = null;
    }
    if (in.readByte() == 0x01) {
      this.includedUtilities = new ArrayList<>();
      in.readList(this.includedUtilities, String.class.getClassLoader());
    } else {
      this.includedUtilities = null;
    }
    if (in.readByte() == 0x01) {
      this.officeHours = new ArrayList<>();
      in.readList(this.officeHours, OfficeHours.class.getClassLoader());
    } else {
      this.officeHours = null;
    }
    if (in.readByte() == 0x01) {
      this.location = new ArrayList<>();
      in.readList(this.location, Double.class.getClassLoader());
    } else {
      this.location = null;
    }
    this.managementCompany = (Company) in.readValue(Company.class.getClassLoader());
    this.bedRange = in.readString();
    this.rentRange = in.readString();
    if (in.readByte() == 0x01) {
      this.parkingPolicies = new ArrayList<>();
      in.readList(this.parkingPolicies, ParkingPolicy.class.getClassLoader());
    } else {
      this.parkingPolicies = null;
    }
    // Primitive ints such as this one are read directly, because writeToParcel writes them with no
    // presence marker.
    this.petTolerance = in.readInt();
    if (in.readByte() == 0x01) {
      this.petPolicies = new ArrayList<>();
      in.readList(this.petPolicies, PetPolicy.class.getClassLoader());
    } else {
      this.petPolicies = null;
    }
    this.phoneNumber = in.readString();
    // For the Float ratings the test is reversed: 0 means null and any other byte means a float
    // follows, which matches the 0 or 0x01 that writeToParcel writes.
    if (in.readByte() == 0) {
      this.rating = null;
    } else {
      this.rating = in.readFloat();
    }
    if (in.readByte() == 0) {
      this.preciseBlendedRating = null;
    } else {
      this.preciseBlendedRating = in.readFloat();
    }
    if (in.readByte() == 0) {
      this.communityRating = null;
    } else {
      this.communityRating = in.readFloat();
    }
    if (in.readByte() == 0x01) {
      this.schools = new ArrayList<>();
      in.readList(this.schools, ListingDetailSchools.class.getClassLoader());
    } else {
      this.schools = null;
    }
    if (in.readByte() == 0x01) {
      this.unitMixGrid = new ArrayList<>();
      in.readList(this.unitMixGrid, ListingRentalGroup.class.getClassLoader());
    } else {
      this.unitMixGrid = null;
    }
    if (in.readByte() == 0x01) {
      this.transit = new ArrayList<>();
      in.readList(this.transit, ListingTransit.class.getClassLoader());
    } else {
      this.transit = null;
    }
    if (in.readByte() == 0x01) {
      this.incomeRestrictions = new ArrayList<>();
      in.readList(this.incomeRestrictions, ListingIncomeRestriction.class.getClassLoader());
    } else {
      this.incomeRestrictions = null;
    }
    if (in.readByte() == 0x01) {
      this.amenityTypes = new ArrayList<>();
      in.readList(this.amenityTypes, AmenityType.class.getClassLoader());
    } else {
      this.amenityTypes = null;
    }
    // Each primitive boolean travels as one byte, and any nonzero value reads back as true.
    this.hasLeadEmail = in.readByte() != 0x00;
    this.isFromFeed = in.readByte() != 0x00;
    this.extendedStayPolicy = (ExtendedStayPolicy) in.readValue(ExtendedStayPolicy.class.getClassLoader());
    this.headLine = in.readString();
    this.finderSiteUri = in.readString();
    this.listingId = in.readInt();
    this.listingSubMarket = (ListingSubMarket) in.readValue(ListingSubMarket.class.getClassLoader());
    this.prosumerLevel = (ProsumerLevel) in.readValue(ProsumerLevel.class.getClassLoader());
    this.isTier2Listing = in.readByte() != 0x00;
    this.listingStyle = in.readString();
    this.specialties = in.readInt();
    this.specialtiesText = in.readString();
    // Tri-state byte: 2 restores null, 0 gives false and any other value gives true; writeToParcel
    // emits exactly 0, 1 or 2.
    final byte isFurnishedVal = in.readByte();
    this.isFurnished = (isFurnishedVal == 2) ? null : (isFurnishedVal != 0);
    this.storyCount = in.readInt();
    this.unitCount = in.readInt();
    this.yearBuilt = in.readInt();
    this.review = (ReviewDetail) in.readValue(ReviewDetail.class.getClassLoader());
    this.listHubKey = in.readString();
    this.listHubUri = in.readString();
    this.propertyWebsiteURI = in.readString();
    this.propertyLogo = (Image) in.readValue(Image.class.getClassLoader());
    if (in.readByte() == 0x01) {
      this.similarLinks = new ArrayList<>();
      in.readList(this.similarLinks, SimilarLink.class.getClassLoader());
    } else {
      this.similarLinks = null;
    }
    this.uiFlags = in.readInt();
    this.isComplimentaryPlan = in.readByte() != 0x00;
    this.lastRenovationDate = in.readString();
    if (in.readByte() == 0x01) {
      this.reviews = new ArrayList<>();
      in.readList(this.reviews, ReviewDetail.class.getClassLoader());
    } else {
      this.reviews = null;
    }
    final byte isMultifamilyVal = in.readByte();
    this.isMultifamily = (isMultifamilyVal == 2) ? null : (isMultifamilyVal != 0);
    // writeToParcel supplies -1 as the fallback for a null allInPrice, so -1 maps back to null
    // here; for example 1450 reads as 1450 and -1 reads as null.
    final int allInPriceInt = in.readInt();
    this.allInPrice = allInPriceInt == -1 ? null : allInPriceInt;
    final int leaseTermInt = in.readInt();
    this.standardLeaseTerm = leaseTermInt == -1
        ? null
        : leaseTermInt;
    // A null priceRange was written as an empty string, so it comes back as "" rather than null.
    this.priceRange = in.readString();
    final byte hasFeeTransparencyValue = in.readByte();
    this.hasFeeTransparency = hasFeeTransparencyValue == 2
        ? null
        : hasFeeTransparencyValue != 0;
    // Unlike allInPrice and standardLeaseTerm, the raw int is kept, so a null hqId written as -1
    // arrives as -1.
    this.hqId = in.readInt();
    // This is the final read and mirrors the final write in writeToParcel; a new field must be
    // added at the matching position in both methods.
    this.mainImageUrl = in.readString();
  }

  /**
   * Averages the review ratings, truncating each one with intValue before summing. Reviews whose
   * rating is null add nothing but still count in the divisor. Example: ratings 4.8, 3.0 and null
   * give 4 + 3 = 7, and 7 / 3 = 2.333. A null or empty list returns 0 before any division, so
   * there is no division by zero.
   */
  private float getRatingFromReviewsArray() {
    if (reviews != null && reviews.size() > 0) {
      int total = 0;
      for (int i = 0; i < reviews.size(); i++) {
        if (reviews.get(i).getRating() != null)
          total += reviews.get(i).getRating().intValue();
      }
      return (float) total / reviews.size();
    } else {
      return 0f;
    }
  }

  /**
   * Builds domain/slug/listingKey, where the slug comes from name, city and state. address must be
   * non-null, since getAddress() is dereferenced without a check; a null name, city or state is
   * just skipped. Example: "Café Bleu", "Austin" and "TX" join to "café bleu austin tx". NFD then
   * splits é into e plus a combining accent, which is removed, and each run of spaces or other
   * non-alphanumerics becomes one dash, giving domain + "/cafe-bleu-austin-tx/" + listingKey.
   */
  public String buildSEOUrl(final String domain) {
    StringBuilder seoPathBuilder = new StringBuilder();
    if (getName() != null)
      seoPathBuilder.append(getName() + " ");
    // City and name each carry a trailing space as a separator; when state is null that trailing
    // space is removed by the trim below.
    if (getAddress().getCity() != null)
      seoPathBuilder.append(getAddress().getCity() + " ");
    if (getAddress().getState() != null)
      seoPathBuilder.append(getAddress().getState());
    // strip diacritics, then turn every run of non-alphanumerics into a dash
    final String formattedName = Normalizer.normalize(seoPathBuilder.toString().trim().toLowerCase(), Normalizer.Form.NFD)
        .replaceAll("\\p{InCombiningDiacriticalMarks}+", "")
        .replaceAll("[^\\p{Alnum}]+", "-");
    // In Java regex, \p{Alnum} matches only ASCII letters and digits by default, so non-Latin
    // letters left after the accent strip also become dashes. Punctuation at either end of the
    // text survives trim and becomes a leading or trailing dash. A null listingKey is concatenated
    // as the text "null".
    final String formattedSubPath = domain + "/" + formattedName + "/" + listingKey;
    return formattedSubPath;
  }

  /**
   * No file descriptors are written into the parcel, so the contents bitmask is 0.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  public ListingAdLevel getAdLevel() {
    return adLevel;
  }

  public ListingDetailAddress getAddress() {
    return address;
  }

  public Integer getAllInPrice() {
    return allInPrice;
  }

  public List<AmenityType> getAmenityTypes() {
    return amenityTypes;
  }

  public String getBedRange() {
    return bedRange;
  }

  public Float getCommunityRating() {
    return communityRating;
  }

  /**
   * Returns the management company's id, or -1 when either the company or its id is null; getPmcId
   * computes the same value.
   */
  public Integer getCompanyId() {
    if (managementCompany != null && managementCompany.getCompanyId() != null)
      return managementCompany.getCompanyId();
    return -1;
  }

  public ExtendedStayPolicy getExtendedStayPolicy() {
    return extendedStayPolicy;
  }

  public int getFeedTypeId() {
    return feedTypeId;
  }

  public String getFinderSiteUri() {
    return finderSiteUri;
  }

  public String getFreshnessText() {
    return freshnessText;
  }

  public Boolean getFurnished() {
    return isFurnished;
  }

  /**
   * A null value reads as false, so this getter cannot tell null from false; the field itself
   * keeps the difference for parceling.
   */
  public Boolean getHasFeeTransparency() {
    return hasFeeTransparency == null ? false : hasFeeTransparency;
  }

  public String getHeadLine() {
    return headLine;
  }

  /**
   * Reports -1 for a missing id, which also matches the -1 an unparceled null hqId already holds.
   */
  public Integer getHqId() {
    if (hqId != null) {
      return hqId;
    } else {
      return -1;
    }
  }

  public List<String> getIncludedUtilities() {
    return includedUtilities;
  }

  public List<ListingIncomeRestriction> getIncomeRestrictions() {
    return incomeRestrictions;
  }

  public String getLastRenovationDate() {
    return lastRenovationDate;
  }

  public Integer getLeaseTerm() {
    return standardLeaseTerm;
  }

  public String getLeaseTerms() {
    return leaseTerms;
  }

  public String getListHubKey() {
    return listHubKey;
  }

  public String getListHubUri() {
    return listHubUri;
  }

  public String getListingDescription() {
    return listingDescription;
  }

  public int getListingId() {
    return listingId;
  }

  @SuppressWarnings("WeakerAccess")
  public String getListingKey() {
    return listingKey;
  }

  public String getListingStyle() {
    return listingStyle;
  }

  public ListingSubMarket getListingSubMarket() {
    return listingSubMarket;
  }

  public ListingType getListingType() {
    return listingType;
  }

  public ArrayList<Double> getLocation() {
    return location;
  }

  public String getMainImageUrl() {
    return mainImageUrl;
  }

  public Company getManagementCompany() {
    return managementCompany;
  }

  public String getName() {
    return name;
  }

  public List<OfficeHours> getOfficeHours() {
    return officeHours;
  }

  public String getOneLineAddress() {
    return oneLineAddress;
  }

  public List<ListingExpense> getOnetimeExpenses() {
    return onetimeExpenses;
  }

  public List<ParkingPolicy> getParkingPolicies() {
    return parkingPolicies;
  }

  public List<PetPolicy> getPetPolicies() {
    return petPolicies;
  }

  public int getPetTolerance() {
    return petTolerance;
  }

  public String getPhoneNumber() {
    return phoneNumber;
  }

  /**
   * Gives the same result as getCompanyId but reads the id only once; toString prints this derived
   * value as pmcId.
   */
  public Integer getPmcId() {
    final Integer pmcId = managementCompany != null ? managementCompany.getCompanyId() : null;
    return pmcId != null ? pmcId : -1;
  }

  @SuppressWarnings("unused")
  public Float getPreciseBlendedRating() {
    return preciseBlendedRating;
  }

  public String getPriceRange() {
    return priceRange;
  }

  @SuppressWarnings("unused")
  public Image getPropertyLogo() {
    return propertyLogo;
  }

  @SuppressWarnings("unused")
  public String getPropertyWebsiteURI() {
    return propertyWebsiteURI;
  }

  public ProsumerLevel getProsumerLevel() {
    return prosumerLevel;
  }

  public Float getRating() {
    return rating;
  }

  /**
   * Recomputes the average from reviews on every call and stores it in ratingFromReviews, so a
   * list replaced through setReviews is reflected at the next call.
   */
  public float getRatingFromReviews() {
    this.ratingFromReviews = getRatingFromReviewsArray();
    return this.ratingFromReviews;
  }

  public List<ListingExpense> getRecurringExpenses() {
    return recurringExpenses;
  }

  public String getRentRange() {
    return rentRange;
  }

  public ReviewDetail getReview() {
    return review;
  }

  public List<ReviewDetail> getReviews() {
    return reviews;
  }

  public List<ListingDetailSchools> getSchools() {
    return schools;
  }

  public List<SimilarLink> getSimilarLinks() {
    return similarLinks;
  }

  public ListingDetailSpecialOffer getSpecialOffer() {
    return specialOffer;
  }

  public int getSpecialties() {
    return specialties;
  }

  public String getSpecialtiesText() {
    return specialtiesText;
  }

  public int getStoryCount() {
    return storyCount;
  }

  public List<ListingTransit> getTransit() {
    return transit;
  }

  public int getUiFlags() {
    return uiFlags;
  }

  /**
   * Gathers every amenity group with ID 99 across all amenity types, then flattens their amenity
   * names in type-then-group order, keeping duplicates. Returns a new list, empty when
   * amenityTypes is null and never null itself, so callers may change it without touching the
   * listing. Each AmenityType must return a non-null group list, or the inner loop throws.
   */
  public List<String> getUniqueFeatures() {
    List<String> uniqueFeatures = new ArrayList<>();
    List<AmenityGroup> amenityGroups = new ArrayList<>();
    if (amenityTypes != null) {
      for (AmenityType amenityType : amenityTypes) {
        for (AmenityGroup amenityGroup : amenityType.getAmenityGroups()) {
          if (amenityGroup.getGroupID() == 99) {
            amenityGroups.add(amenityGroup);
          }
        }
      }
      for (AmenityGroup amenityGroup : amenityGroups) {
        uniqueFeatures.addAll(amenityGroup.getAmenities());
      }
    }
    return uniqueFeatures;
  }

  public int getUnitCount() {
    return unitCount;
  }

  public List<ListingRentalGroup> getUnitMixGrid() {
    return unitMixGrid;
  }

  public String getWhyYouWillLoveUs() {
    return whyYouWillLoveUs;
  }

  public int getYearBuilt() {
    return yearBuilt;
  }

  public boolean hasLeadEmail() {
    return hasLeadEmail;
  }

  @SuppressWarnings("unused")
  public boolean isComplimentaryPlan() {
    return isComplimentaryPlan;
  }

  public boolean isFromFeed() {
    return isFromFeed;
  }

  /**
   * Like getHasFeeTransparency, a null field reads as false here while the raw null is still
   * parceled as 2.
   */
  public Boolean isMultifamily() {
    return isMultifamily == null ? false : isMultifamily;
  }

  public boolean isTier2Listing() {
    return isTier2Listing;
  }

  @SuppressWarnings("unused")
  public void setAdLevel(ListingAdLevel adLevel) {
    this.adLevel = adLevel;
  }

  public void setAddress(ListingDetailAddress address) {
    this.address = address;
  }

  public void setAllInPrice(final Integer allInPrice) {
    this.allInPrice = allInPrice;
  }

  public void setAmenityTypes(List<AmenityType> amenityTypes) {
    this.amenityTypes = amenityTypes;
  }

  public void setBedRange(String bedRange) {
    this.bedRange = bedRange;
  }

  @SuppressWarnings("unused")
  public void setCommunityRating(Float communityRating) {
    this.communityRating = communityRating;
  }

  @SuppressWarnings("unused")
  public void setComplimentaryPlan(boolean complimentaryPlan) {
    isComplimentaryPlan = complimentaryPlan;
  }

  @SuppressWarnings("unused")
  public void setExtendedStayPolicy(ExtendedStayPolicy extendedStayPolicy) {
    this.extendedStayPolicy = extendedStayPolicy;
  }

  @SuppressWarnings("unused")
  public void setFeedTypeId(int feedTypeId) {
    this.feedTypeId = feedTypeId;
  }

  @SuppressWarnings("unused")
  public void setFinderSiteUri(String finderSiteUri) {
    this.finderSiteUri = finderSiteUri;
  }

  public void setFreshnessText(String freshnessText) {
    this.freshnessText = freshnessText;
  }

  /**
   * null is accepted and kept; it parcels as the byte 2 and getFurnished returns it unchanged.
   */
  public void setFurnished(Boolean furnished) {
    isFurnished = furnished;
  }

  public void setHasLeadEmail(boolean hasLeadEmail) {
    this.hasLeadEmail = hasLeadEmail;
  }

  public void setHeadLine(String headLine) {
    this.headLine = headLine;
  }

  public void setIncludedUtilities(List<String> includedUtilities) {
    this.includedUtilities = includedUtilities;
  }

  public void setIncomeRestrictions(List<ListingIncomeRestriction> incomeRestrictions) {
    this.incomeRestrictions = incomeRestrictions;
  }

  @SuppressWarnings("unused")
  public void setIsFromFeed(boolean isFromFeed) {
    this.isFromFeed = isFromFeed;
  }

  /**
   * A null stored here is kept in the field, though isMultifamily() still returns false for it.
   */
  public void setIsMultifamily(final Boolean isMultifamily) {
    this.isMultifamily = isMultifamily;
  }

  @SuppressWarnings("unused")
  public void setLeaseTerm(final Integer leaseTerm) {
    this.standardLeaseTerm = leaseTerm;
  }

  @SuppressWarnings("unused")
  public void setLeaseTerms(String leaseTerms) {
    this.leaseTerms = leaseTerms;
  }

  @SuppressWarnings("unused")
  public void setListHubKey(String listHubKey) {
    this.listHubKey = listHubKey;
  }

  @SuppressWarnings("unused")
  public void setListHubUri(String listHubUri) {
    this.listHubUri = listHubUri;
  }

  public void setListingDescription(String listingDescription) {
    this.listingDescription = listingDescription;
  }

  public void setListingId(int listingId) {
    this.listingId = listingId;
  }

  /**
   * The key becomes the last path segment of buildSEOUrl and the first value in the parcel.
   */
  public void setListingKey(String listingKey) {
    this.listingKey = listingKey;
  }

  public void setListingStyle(String listingStyle) {
    this.listingStyle = listingStyle;
  }

  @SuppressWarnings("unused")
  public void setListingSubMarket(ListingSubMarket listingSubMarket) {
    this.listingSubMarket = listingSubMarket;
  }

  @SuppressWarnings("unused")
  public void setListingType(ListingType listingType) {
    this.listingType = listingType;
  }

  public void setLocation(ArrayList<Double> location) {
    this.location = location;
  }

  public void setMainImageUrl(String mainImageUrl) {
    this.mainImageUrl = mainImageUrl;
  }

  public void setManagementCompany(Company managementCompany) {
    this.managementCompany = managementCompany;
  }

  public void setName(String name) {
    this.name = name;
  }

  @SuppressWarnings("unused")
  public void setOfficeHours(List<OfficeHours> officeHours) {
    this.officeHours = officeHours;
  }

  @SuppressWarnings("unused")
  public void setOneLineAddress(String oneLineAddress) {
    this.oneLineAddress = oneLineAddress;
  }

  public void setOnetimeExpenses(List<ListingExpense> onetimeExpenses) {
    this.onetimeExpenses = onetimeExpenses;
  }

  public void setParkingPolicies(List<ParkingPolicy> parkingPolicies) {
    this.parkingPolicies = parkingPolicies;
  }

  public void setPetPolicies(List<PetPolicy> petPolicies) {
    this.petPolicies = petPolicies;
  }

  public void setPetTolerance(int petTolerance) {
    this.petTolerance = petTolerance;
  }

  public void setPhoneNumber(String phoneNumber) {
    this.phoneNumber = phoneNumber;
  }

  @SuppressWarnings("unused")
  public void setPreciseBlendedRating(Float preciseBlendedRating) {
    this.preciseBlendedRating = preciseBlendedRating;
  }

  public void setPriceRange(String priceRange) {
    this.priceRange = priceRange;
  }

  @SuppressWarnings("unused")
  public void setPropertyLogo(Image propertyLogo) {
    this.propertyLogo = propertyLogo;
  }

  @SuppressWarnings("unused")
  public void setPropertyWebsiteURI(String propertyWebsiteURI) {
    this.propertyWebsiteURI = propertyWebsiteURI;
  }

  public void setProsumerLevel(ProsumerLevel prosumerLevel) {
    this.prosumerLevel = prosumerLevel;
  }

  @SuppressWarnings("unused")
  public void setRating(final Float rating) {
    this.rating = rating;
  }

  public void setRecurringExpenses(List<ListingExpense> recurringExpenses) {
    this.recurringExpenses = recurringExpenses;
  }

  public void setRentRange(String rentRange) {
    this.rentRange = rentRange;
  }

  @SuppressWarnings("unused")
  public void setReview(final ReviewDetail review) {
    this.review = review;
  }

  /**
   * getRatingFromReviews reads this list fresh on every call, so no cached average needs clearing
   * here.
   */
  public void setReviews(List<ReviewDetail> reviews) {
    this.reviews = reviews;
  }

  public void setSchools(List<ListingDetailSchools> schools) {
    this.schools = schools;
  }

  @SuppressWarnings("unused")
  public void setSimilarLinks(List<SimilarLink> similarLinks) {
    this.similarLinks = similarLinks;
  }

  public void setSpecialOffer(ListingDetailSpecialOffer specialOffer) {
    this.specialOffer = specialOffer;
  }

  public void setSpecialties(int specialties) {
    this.specialties = specialties;
  }

  public void setSpecialtiesText(String specialtiesText) {
    this.specialtiesText = specialtiesText;
  }

  public void setStoryCount(int storyCount) {
    this.storyCount = storyCount;
  }

  public void setTier2Listing(boolean tier2Listing) {
    isTier2Listing = tier2Listing;
  }

  public void setTransit(List<ListingTransit> transit) {
    this.transit = transit;
  }

  public void setUiFlags(int uiFlags) {
    this.uiFlags = uiFlags;
  }

  public void setUnitCount(int unitCount) {
    this.unitCount = unitCount;
  }

  public void setUnitMixGrid(List<ListingRentalGroup> unitMixGrid) {
    this.unitMixGrid = unitMixGrid;
  }

  public void setWhyYouWillLoveUs(String whyYouWillLoveUs) {
    this.whyYouWillLoveUs = whyYouWillLoveUs;
  }

  public void setYearBuilt(int yearBuilt) {
    this.yearBuilt = yearBuilt;
  }

  /**
   * Prints every stored field except feedTypeId, mainImageUrl and ratingFromReviews, and adds the
   * derived pmcId. Nested objects and lists print through their own toString, and the later
   * nullable fields are wrapped in quotes, so a null shows as 'null'.
   */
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
        ", preciseRating=" + preciseBlendedRating +
        ", communityRating=" + communityRating +
        ", schools=" + schools +
        ", unitMixGrid=" + unitMixGrid +
        ", transit=" + transit +
        ", incomeRestrictions=" + incomeRestrictions +
        ", amenityTypes=" + amenityTypes +
        ", hasLeadEmail=" + hasLeadEmail +
        ", isFromFeed=" + isFromFeed +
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
        ", reviews='" + reviews + '\'' +
        ", allInPrice='" + allInPrice + '\'' +
        ", standardLeaseTerm='" + standardLeaseTerm + '\'' +
        ", priceRange='" + priceRange + '\'' +
        ", isMultifamily='" + isMultifamily + '\'' +
        ", hasFeeTransparency='" + hasFeeTransparency + '\'' +
        ", hqId='" + hqId + '\'' +
        ", pmcId='" + getPmcId() + '\'' +
        '}';
  }

  /**
   * Writes every field in a fixed order that the Parcel constructor reads back one for one; flags
   * is not consulted. Lists and Float ratings get a presence byte, Booleans a 0/1/2 byte, nullable
   * Integers -1 for null, and priceRange an empty string for null.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.listingKey);
    dest.writeString(this.name);
    // writeValue records a type tag with the value, so readValue can rebuild it using the class
    // loader the constructor supplies.
    dest.writeValue(this.address);
    dest.writeString(this.oneLineAddress);
    dest.writeValue(this.adLevel);
    dest.writeValue(this.listingType);
    dest.writeString(this.listingDescription);
    dest.writeString(this.whyYouWillLoveUs);
    dest.writeValue(this.specialOffer);
    dest.writeString(this.freshnessText);
    dest.writeString(this.leaseTerms);
    // The presence byte comes first: 0 for null, or 0x01 followed by the list. An empty list still
    // writes 0x01, so empty and null stay distinct after reading.
    if (this.onetimeExpenses == null) {
      dest.writeByte((byte) 0);
    } else {
      dest.writeByte((byte) 0x01);
      dest.writeList(this.onetimeExpenses);
    }
    if (this.recurringExpenses == null) {
      dest.writeByte((byte) 0);
    } else {
      dest.writeByte((byte) 0x01);
      dest.writeList(this.recurringExpenses);
    }
    if (this.includedUtilities == null) {
      dest.writeByte((byte) 0);
    } else {
      dest.writeByte((byte) 0x01);
      dest.writeList(this.includedUtilities);
    }
    if (this.officeHours == null) {
      dest.writeByte((byte) 0);
    } else {
      dest.writeByte((byte) 0x01);
      dest.writeList(this.officeHours);
    }
    if (this.location == null) {
      dest.writeByte((byte) 0);
    } else {
      dest.writeByte((byte) 0x01);
      dest.writeList(this.location);
    }
    dest.writeValue(this.managementCompany);
    dest.writeString(this.bedRange);
    dest.writeString(this.rentRange);
    if (this.parkingPolicies == null) {
      dest.writeByte((byte) 0);
    } else {
      dest.writeByte((byte) 0x01);
      dest.writeList(this.parkingPolicies);
    }
    dest.writeInt(this.petTolerance);
    if (this.petPolicies == null) {
      dest.writeByte((byte) 0);
    } else {
      dest.writeByte((byte) 0x01);
      dest.writeList(this.petPolicies);
    }
    dest.writeString(this.phoneNumber);
    // Float ratings use the same presence byte followed by a raw float; the null check matters
    // because writeFloat unboxes the value, and unboxing null throws.
    if (this.rating == null) {
      dest.writeByte((byte) 0);
    } else {
      dest.writeByte((byte) 0x01);
      dest.writeFloat(this.rating);
    }
    if (this.preciseBlendedRating == null) {
      dest.writeByte((byte) 0);
    } else {
      dest.writeByte((byte) 0x01);
      dest.writeFloat(this.preciseBlendedRating);
    }
    if (this.communityRating == null) {
      dest.writeByte((byte) 0);
    } else {
      dest.writeByte((byte) 0x01);
      dest.writeFloat(this.communityRating);
    }
    if (this.schools == null) {
      dest.writeByte((byte) 0);
    } else {
      dest.writeByte((byte) 0x01);
      dest.writeList(this.schools);
    }
    if (this.unitMixGrid == null) {
      dest.writeByte((byte) 0);
    } else {
      dest.writeByte((byte) 0x01);
      dest.writeList(this.unitMixGrid);
    }
    if (this.transit == null) {
      dest.writeByte((byte) 0);
    } else {
      dest.writeByte((byte) 0x01);
      dest.writeList(this.transit);
    }
    if (this.incomeRestrictions == null) {
      dest.writeByte((byte) 0);
    } else {
      dest.writeByte((byte) 0x01);
      dest.writeList(this.incomeRestrictions);
    }
    if (this.amenityTypes == null) {
      dest.writeByte((byte) 0);
    } else {
      dest.writeByte((byte) 0x01);
      dest.writeList(this.amenityTypes);
    }
    // Each primitive boolean is written as 0x01 or 0x00, and the reader treats any nonzero byte as
    // true.
    dest.writeByte((byte) (this.hasLeadEmail ? 0x01 : 0x00));
    dest.writeByte((byte) (this.isFromFeed ? 0x01 : 0x00));
    dest.writeValue(this.extendedStayPolicy);
    dest.writeString(this.headLine);
    dest.writeString(this.finderSiteUri);
    dest.writeInt(this.listingId);
    dest.writeValue(this.listingSubMarket);
    dest.writeValue(this.prosumerLevel);
    dest.writeByte((byte) (this.isTier2Listing ? 0x01 : 0x00));
    dest.writeString(this.listingStyle);
    dest.writeInt(this.specialties);
    dest.writeString(this.specialtiesText);
    // The byte 2 marks null, so the reader can restore null instead of turning a missing value
    // into false.
    if (this.isFurnished == null) {
      dest.writeByte((byte) 2);
    } else {
      dest.writeByte((byte) (this.isFurnished ? 1 : 0));
    }
    dest.writeInt(this.storyCount);
    dest.writeInt(this.unitCount);
    dest.writeInt(this.yearBuilt);
    dest.writeValue(this.review);
    dest.writeString(this.listHubKey);
    dest.writeString(this.listHubUri);
    dest.writeString(this.propertyWebsiteURI);
    dest.writeValue(this.propertyLogo);
    if (this.similarLinks == null) {
      dest.writeByte((byte) 0);
    } else {
      dest.writeByte((byte) 0x01);
      dest.writeList(this.similarLinks);
    }
    dest.writeInt(this.uiFlags);
    dest.writeByte((byte) (this.isComplimentaryPlan ? 0x01 : 0x00));
    dest.writeString(this.lastRenovationDate);
    if (this.reviews == null) {
      dest.writeByte((byte) 0);
    } else {
      dest.writeByte((byte) 0x01);
      dest.writeList(this.reviews);
    }
    if (this.isMultifamily == null) {
      dest.writeByte((byte) 2);
    } else {
      dest.writeByte((byte) (this.isMultifamily ? 1 : 0));
    }
    // valueOrDefault is given -1 as the fallback for a null price and lease term; the Parcel
    // constructor maps -1 back to null for both.
    dest.writeInt(ObjectOrDefault.valueOrDefault(allInPrice, -1));
    dest.writeInt(ObjectOrDefault.valueOrDefault(standardLeaseTerm, -1));
    // An empty string is written in place of null, so a null priceRange is read back as "".
    dest.writeString(priceRange == null ? "" : priceRange);
    if (this.hasFeeTransparency == null) {
      dest.writeByte((byte) 2);
    } else {
      dest.writeByte((byte) (this.hasFeeTransparency ? 1 : 0));
    }
    // hqId uses the same -1 fallback, but the Parcel constructor keeps the -1 rather than mapping
    // it to null.
    dest.writeInt(ObjectOrDefault.valueOrDefault(hqId, -1));
    // This must remain the last write, matching the constructor's final readString for
    // mainImageUrl.
    dest.writeString(this.mainImageUrl);
  }
}
