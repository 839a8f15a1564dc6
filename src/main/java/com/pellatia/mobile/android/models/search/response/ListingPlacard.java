/*
 * Holds one listing card from a search response: Gson fills the fields from short JSON keys, and
 * the Parcelable methods carry the card between Android components. writeToParcel and the Parcel
 * constructor must write and read every value in the same order and with the same encoding.
 * Nullable values use one of four encodings: a presence byte, a byte of 2, a -1 sentinel, or an
 * empty string. A few getters fill in defaults: getAdType and isMultiFamily. isPropertyCentric and
 * isShowUnitDetail build on those values, and buildSEOUrl joins the name and address into a dashed
 * URL path ending in listingKey.
 */
package com.pellatia.mobile.android.models.search.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.pellatia.shared.ListingAdLevel;
import com.pellatia.shared.models.search.response.ProsumerLevel;
import com.google.gson.annotations.SerializedName;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;

import unnamed.ObjectOrDefault;

public class ListingPlacard implements Parcelable {

    /**
     * Single-bit values (0, 1, 2, 4) so several can be OR-ed into one int and tested with AND; for
     * example 1 | 4 = 5 holds both the first and the third flag.
     */
    public static final int kRentDealsNone = 0;
    public static final int kRentDealsRentSpecials = 1;
    public static final int kRentDealsBestValue = 1 << 1;
    public static final int kRentDealsTopDeals = 1 << 2;

    /**
     * Gson matches each field to the JSON key in its SerializedName, not to the field name.
     * listingKey is the last path segment that buildSEOUrl produces.
     */
    @SerializedName("k")
    private String listingKey;
    /**
     * May stay null when the JSON has no "ad" key. getAdType then reports Basic, but
     * isPropertyCentric reads the raw field and returns false for null.
     */
    @SerializedName("ad")
    private ListingAdLevel adType;                      //  Ad Level
    @SerializedName("oneLineAddress")
    private String singleLineAddress;
    @SerializedName("address")
    private ListingAddress listingAddress;
    @SerializedName("amens")
    private long amenities;                             //  Bitfield representing amenities available
    @SerializedName("attachmentCount")
    private int attachmentCount;                        //  Number of attachments available
    @SerializedName("listingType")
    private int listingType;                            //  Listing type
    /**
     * Either null or a list. The parcel keeps these two cases apart with a presence byte ahead of
     * the list.
     */
    @SerializedName("location")
    private List<Double> location;                      //  Lat/long of listing
    @SerializedName("multimediaUrl")
    private String multimediaUrl;                       //  A multimedia url for the listing
    /**
     * Boxed so that "absent" differs from 0. writeToParcel sends a 0 byte for null and a 1 byte
     * followed by the int otherwise.
     */
    @SerializedName("pets")
    private Integer petPolicies;                        //  Pet-related policies
    @SerializedName("phone")
    private String phoneNumber;                         //  Phone number to call for this listing
    @SerializedName("primaryImage")
    private PlacardImage primaryImage;                  //  Primary image for the listing
    @SerializedName("propertyManager")
    private PropertyManager propertyManager;            //  Contact information for the listing
    @SerializedName("name")
    private String propertyName;                        //  Name of the listing
    @SerializedName("rating")
    private Integer rating;                             //  Rating of the community
    @SerializedName("reinforcementAdImage")
    private PlacardImage reinforcementAdImage;          //  Image for the reinforcement ad
    @SerializedName("threeDScanUrl")
    private String threeDScanUrl;
    @SerializedName("threeDScanKey")
    private String threeDScanKey;
    @SerializedName("threeDScanKeyTypeId")
    private int threeDScanKeyTypeId;
    @SerializedName("bedRange")
    private String bedRange;                            //  Range of bedrooms the community offers
    @SerializedName("rentRange")
    private String rentRange;                           //  Range of cost of the community
    /**
     * Kept as a plain int. A missing JSON key and a parcel written from a zero field both leave it
     * at 0, which equals kRentDealsNone.
     */
    @SerializedName("rentDeals")
    private int rentDeals;
    @SerializedName("hasAvailabilities")
    private boolean hasAvailabilities;
    @SerializedName("rsText")
    private String rentSpecialText;
    @SerializedName("bvText")
    private String bestValueText;
    @SerializedName("tdText")
    private String topDealText;
    @SerializedName("prosumerLevel")
    private ProsumerLevel prosumerLevel;
    @SerializedName("isTier2")
    private boolean isTier2Listing;
    @SerializedName("style")
    private String listingStyle;
    @SerializedName("freshText")
    private String updatedText;                         //  Text to display on when the listing was updated
    @SerializedName("specialties")
    private int specialties;
    @SerializedName("specialtiesText")
    private String specialtiesText;
    @SerializedName("hasLeadEmail")
    private boolean hasLeadEmail;
    @SerializedName("unitNumber")
    private String unitNumber;
    @SerializedName("availabilityText")
    private String availabilityText;
    @SerializedName("hasIncomeRestrictions")
    private boolean hasIncomeRestrictions;
    @SerializedName("applyNowEnabled")
    private boolean applyNowEnabled;
    @SerializedName("specialOfferHeader")
    private String specialOfferHeader;
    @SerializedName("specialOfferCategory")
    private SpecialOfferCategory specialOfferCategory;

    /**
     * Three states (null, true, false). The parcel therefore stores it as a byte of 2, 1 or 0
     * rather than a plain boolean byte.
     */
    @SerializedName("hasText")
    private Boolean hasText;

    @SerializedName("isMultifamily")
    private Boolean isMultiFamily;

    /**
     * Null travels through the parcel as the int -1. A real value of -1 therefore comes back as
     * null after unparceling.
     */
    @SerializedName("allInPricing")
    private Integer allInPrice;

    @SerializedName("standardLeaseTerm")
    private Integer standardLeaseTerm;

    /**
     * writeToParcel sends null as "", so a placard read back from a parcel has "" here where the
     * sender had null.
     */
    @SerializedName("priceRange")
    private String priceRange;

    @SerializedName("feesRange")
    private String feesRange;

    /**
     * '0' + "" is the one-character string "0". It is never written to the parcel, so a placard
     * built from a parcel always has "0" here. Gson also leaves "0" when the key is absent, since
     * it calls the no-argument constructor.
     */
    @SerializedName("rentPricingTypes")
    private String rentPricingTypes = '0' + "";

    /**
     * The constructor Gson calls before setting fields. Field initializers run here, giving
     * rentPricingTypes its default.
     */
    public ListingPlacard() {
    }

    /**
     * Reads values in exactly the order writeToParcel writes them. A new field must go at the same
     * position in both methods, or every later value is read from the wrong bytes.
     */
    protected ListingPlacard(Parcel in) {
        this.listingKey = in.readString();
        // readValue pairs with writeValue, which tags the data with its type. The class loader
        // lets the tagged object type be found, and a written null comes back as null.
        this.adType = (ListingAdLevel) in.readValue(ListingAdLevel.class.getClassLoader());
        this.singleLineAddress = in.readString();
        this.listingAddress = (ListingAddress) in.readValue(ListingAddress.class.getClassLoader());
        this.amenities = in.readLong();
        this.attachmentCount = in.readInt();
        this.listingType = in.readInt();
        // A presence byte of 1 means a list follows. Any other byte means nothing follows and the
        // list stays null.
        if (in.readByte() == 0x01) {
            this.location = new ArrayList<Double>();
            in.readList(this.location, Double.class.getClassLoader());
        } else {
            this.location = null;
        }
        this.multimediaUrl = in.readString();
        // The presence byte is read first. Only when it is non-zero does the int follow, so with a
        // 0 byte no int is consumed.
        this.petPolicies = in.readByte() == 0x00 ? null : in.readInt();
        this.phoneNumber = in.readString();
        this.primaryImage = (PlacardImage) in.readValue(PlacardImage.class.getClassLoader());
        this.propertyManager = (PropertyManager) in.readValue(PropertyManager.class.getClassLoader());
        this.propertyName = in.readString();
        this.rating = in.readByte() == 0x00 ? null : in.readInt();
        this.reinforcementAdImage = (PlacardImage) in.readValue(PlacardImage.class.getClassLoader());
        this.threeDScanUrl = in.readString();
        this.threeDScanKey = in.readString();
        this.threeDScanKeyTypeId = in.readInt();
        this.bedRange = in.readString();
        this.rentRange = in.readString();
        this.rentDeals = in.readInt();
        this.rentSpecialText = in.readString();
        this.bestValueText = in.readString();
        this.topDealText = in.readString();
        this.prosumerLevel = (ProsumerLevel) in.readValue(ProsumerLevel.class.getClassLoader());
        // Any non-zero byte counts as true. writeToParcel only ever writes 1 or 0 for these flags.
        this.isTier2Listing = in.readByte() != 0x00;
        this.listingStyle = in.readString();
        this.updatedText = in.readString();
        this.specialties = in.readInt();
        this.specialtiesText = in.readString();
        this.hasLeadEmail = in.readByte() != 0x00;
        this.unitNumber = in.readString();
        this.availabilityText = in.readString();
        this.hasAvailabilities = in.readByte() != 0x00;
        this.hasIncomeRestrictions = in.readByte() != 0x00;
        this.applyNowEnabled = in.readByte() != 0x00;
        this.specialOfferCategory = (SpecialOfferCategory) in.readValue(SpecialOfferCategory.class.getClassLoader());
        this.specialOfferHeader = in.readString();
        // a byte of 2 marks a null value
        byte hasTextByte = in.readByte();
        // Here 1 gives true and 0 gives false.
        this.hasText = hasTextByte == 2 ? null : hasTextByte != 0x00;
        byte isMultiFamilyByte = in.readByte();
        this.isMultiFamily = isMultiFamilyByte == 2 ? null : isMultiFamilyByte != 0x00;
        int allInPrice = in.readInt();
        // The -1 sentinel becomes null again; any other int, such as 1500, is boxed unchanged.
        this.allInPrice = allInPrice == -1 ? null : allInPrice;
        int standardLeaseTerm = in.readInt();
        this.standardLeaseTerm = standardLeaseTerm == -1 ? null : standardLeaseTerm;
        // These two strings come back as "" rather than null when the sender's field was null.
        this.priceRange = in.readString();
        this.feesRange = in.readString();
    }

    /**
     * Joins propertyName and the address lines and country code that are not null, each followed
     * by a space. The result is lowercased, stripped of accents, and turned into dashes between
     * runs of other characters. Example: "Café Lofts", "12 Main St." and "US" become
     * "cafe-lofts-12-main-st-us", giving seoUrl + "/cafe-lofts-12-main-st-us/" + listingKey.
     * listingAddress must be set, because it is dereferenced without a null check. If every part
     * is null, the middle segment is empty and the result reads seoUrl + "//" + listingKey.
     */
    public String buildSEOUrl(String seoUrl) {
        StringBuilder stringBuilder = new StringBuilder();

        if (propertyName != null) {
            stringBuilder.append(propertyName).append(" ");
        }
        if (listingAddress.getAddressLineOne() != null) {
            stringBuilder.append(listingAddress.getAddressLineOne()).append(" ");
        }
        if (listingAddress.getAddressLineTwo() != null) {
            stringBuilder.append(listingAddress.getAddressLineTwo()).append(" ");
        }
        if (listingAddress.getCountryCode() != null) {
            stringBuilder.append(listingAddress.getCountryCode()).append(" ");
        }

        // Trimming drops the trailing space added after the last part. NFD splits letters like "é"
        // into a base letter plus a combining mark that the next step removes. \p{Alnum} is
        // ASCII-only in Java by default, so letters that do not decompose to ASCII, such as "ß",
        // become dashes.
        String dashes = Normalizer
                .normalize(stringBuilder.toString().trim().toLowerCase(), Normalizer.Form.NFD)
                .replaceAll("\\p{InCombiningDiacriticalMarks}+", "") // strip out diacritical marks
                .replaceAll("[^\\p{Alnum}]+", "-"); // separate words with dashes instead of non-alphanumerics

        return seoUrl + "/" + dashes + "/" + listingKey;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no flags are reported.
        return 0;
    }

    /**
     * Falls back to Basic when the ad level was never set.
     */
    public ListingAdLevel getAdType() {
        return adType == null ? ListingAdLevel.Basic : adType;

    }

    public Integer getAllInPrice() {
        return allInPrice;
    }

    public long getAmenities() {
        return amenities;
    }

    public int getAttachmentCount() {
        return attachmentCount;
    }

    public String getAvailabilityText() {
        return availabilityText;
    }

    public String getBedRange() {
        return bedRange;
    }

    public String getBestValueText() {
        return bestValueText;
    }

    public String getFeesRange() {
        return feesRange;
    }

    public Boolean getHasText() {
        return hasText;
    }

    /**
     * Returns standardLeaseTerm under a shorter name, null when unknown.
     */
    public Integer getLeaseTerm() {
        return standardLeaseTerm;
    }

    public ListingAddress getListingAddress() {
        return listingAddress;
    }

    public String getListingKey() {
        return listingKey;
    }

    public String getListingStyle() {
        return listingStyle;
    }

    public int getListingType() {
        return listingType;
    }

    public List<Double> getLocation() {
        return this.location;
    }

    public String getMultimediaUrl() {
        return multimediaUrl;
    }

    public Integer getPetPolicies() {
        return this.petPolicies;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPriceRange() {
        return priceRange;
    }

    public PlacardImage getPrimaryImage() {
        return primaryImage;
    }

    public PropertyManager getPropertyManager() {
        return propertyManager;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public ProsumerLevel getProsumerLevel() {
        return prosumerLevel;
    }

    public Integer getRating() {
        return rating;
    }

    public PlacardImage getReinforcementAdImage() {
        return reinforcementAdImage;
    }

    public int getRentDeals() {
        return rentDeals;
    }

    public String getRentPricingTypes() {
        return rentPricingTypes;
    }

    public String getRentRange() {
        return rentRange;
    }

    public String getRentSpecialText() {
        return rentSpecialText;
    }

    public String getSingleLineAddress() {
        return singleLineAddress;
    }

    public SpecialOfferCategory getSpecialOfferCategory() {
        return specialOfferCategory;
    }

    public int getSpecialties() {
        return specialties;
    }

    public String getSpecialtiesText() {
        return specialtiesText;
    }

    public String getThreeDScanKey() {
        return threeDScanKey;
    }

    public int getThreeDScanKeyTypeId() {
        return threeDScanKeyTypeId;
    }

    public String getThreeDScanUrl() {
        return threeDScanUrl;
    }

    public String getTopDealText() {
        return topDealText;
    }

    public String getUnitNumber() {
        return unitNumber;
    }

    public String getUpdatedText() {
        return updatedText;
    }

    public boolean isApplyNowEnabled() {
        return applyNowEnabled;
    }

    public boolean isHasAvailabilities() {
        return hasAvailabilities;
    }

    public boolean isHasIncomeRestrictions() {
        return hasIncomeRestrictions;
    }

    public boolean isHasLeadEmail() {
        return hasLeadEmail;
    }

    public boolean isMultiFamily() {
        if (isMultiFamily == null) {
            return false;        //default if this is not set.
        } else {
            return isMultiFamily;
        }
    }

    /**
     * Compares the raw adType field against five levels. A null adType or any other level yields
     * false, even though getAdType would report Basic for null.
     */
    public Boolean isPropertyCentric() {
        return adType == ListingAdLevel.Basic
                || adType == ListingAdLevel.Prosumer
                || adType == ListingAdLevel.Premium
                || adType == ListingAdLevel.PremiumPlus
                || adType == ListingAdLevel.PremiumMax;
    }

    /**
     * Needs more than one unit plus either a property-centric ad level or multifamily status. For
     * example, Premium with count 2 gives true, Premium with count 1 gives false, and a null ad
     * level on a non-multifamily listing gives false for any count.
     */
    public boolean isShowUnitDetail(int count) {
        return (isPropertyCentric() || isMultiFamily()) && count > 1;
    }

    public boolean isTier2Listing() {
        return isTier2Listing;
    }

    public void setAdType(ListingAdLevel adType) {
        this.adType = adType;
    }

    /**
     * The int widens to the long field. Only the low 32 bits can be set this way, and a negative
     * int sign-extends so that every upper bit is set too.
     */
    public void setAmenities(int amenities) {
        this.amenities = amenities;
    }

    public void setApplyNowEnabled(boolean applyNowEnabled) {
        this.applyNowEnabled = applyNowEnabled;
    }

    public void setAttachmentCount(int attachmentCount) {
        this.attachmentCount = attachmentCount;
    }

    public void setAvailabilityText(String availabilityText) {
        this.availabilityText = availabilityText;
    }

    public void setBedRange(String bedRange) {
        this.bedRange = bedRange;
    }

    public void setBestValueText(String bestValueText) {
        this.bestValueText = bestValueText;
    }

    public void setHasAvailabilities(boolean hasAvailabilities) {
        this.hasAvailabilities = hasAvailabilities;
    }

    public void setHasIncomeRestrictions(boolean hasIncomeRestrictions) {
        this.hasIncomeRestrictions = hasIncomeRestrictions;
    }

    public void setHasLeadEmail(boolean hasLeadEmail) {
        this.hasLeadEmail = hasLeadEmail;
    }

    /**
     * Writes the same field as setTier2Listing.
     */
    public void setIsTier2Listing(boolean isTier2Listing) {
        this.isTier2Listing = isTier2Listing;
    }

    public void setListingAddress(ListingAddress listingAddress) {
        this.listingAddress = listingAddress;
    }

    public void setListingKey(String listingKey) {
        this.listingKey = listingKey;
    }

    public void setListingStyle(String listingStyle) {
        this.listingStyle = listingStyle;
    }

    public void setListingType(int listingType) {
        this.listingType = listingType;
    }

    public void setLocation(List<Double> location) {
        this.location = location;
    }

    public void setMultimediaUrl(String multimediaUrl) {
        this.multimediaUrl = multimediaUrl;
    }

    public void setPetPolicies(Integer petPolicies) {
        this.petPolicies = petPolicies;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPrimaryImage(PlacardImage primaryImage) {
        this.primaryImage = primaryImage;
    }

    public void setPropertyManager(PropertyManager propertyManager) {
        this.propertyManager = propertyManager;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public void setProsumerLevel(ProsumerLevel prosumerLevel) {
        this.prosumerLevel = prosumerLevel;
    }

    public void setRating(Integer rating) {
        this.rating = rating;
    }

    public void setReinforcementAdImage(PlacardImage reinforcementAdImage) {
        this.reinforcementAdImage = reinforcementAdImage;
    }

    public void setRentDeals(int rentDeals) {
        this.rentDeals = rentDeals;
    }

    public void setRentPricingTypes(String rentPricingTypes) {
        this.rentPricingTypes = rentPricingTypes;
    }

    public void setRentRange(String rentRange) {
        this.rentRange = rentRange;
    }

    public void setRentSpecialText(String rentSpecialText) {
        this.rentSpecialText = rentSpecialText;
    }

    public void setSingleLineAddress(String singleLineAddress) {
        this.singleLineAddress = singleLineAddress;
    }

    public void setSpecialOfferCategory(SpecialOfferCategory specialOfferCategory) {
        this.specialOfferCategory = specialOfferCategory;
    }

    public void setSpecialties(int specialties) {
        this.specialties = specialties;
    }

    public void setSpecialtiesText(String specialtiesText) {
        this.specialtiesText = specialtiesText;
    }

    public void setThreeDScanKey(String threeDScanKey) {
        this.threeDScanKey = threeDScanKey;
    }

    public void setThreeDScanKeyTypeId(int threeDScanKeyTypeId) {
        this.threeDScanKeyTypeId = threeDScanKeyTypeId;
    }

    public void setThreeDScanUrl(String threeDScanUrl) {
        this.threeDScanUrl = threeDScanUrl;
    }

    public void setTier2Listing(boolean tier2Listing) {
        isTier2Listing = tier2Listing;
    }

    public void setTopDealText(String topDealText) {
        this.topDealText = topDealText;
    }

    public void setUnitNumber(String unitNumber) {
        this.unitNumber = unitNumber;
    }

    public void setUpdatedText(String updatedText) {
        this.updatedText = updatedText;
    }

    /**
     * Prints raw field values, so unset boxed fields show as null and the defaults from getAdType
     * and isMultiFamily are not applied. Nested objects appear through their own toString.
     */
    @Override
    public String toString() {
        return "ListingPlacard{" +
                "listingKey='" + listingKey + '\'' +
                ", adType=" + adType +
                ", singleLineAddress='" + singleLineAddress + '\'' +
                ", listingAddress=" + listingAddress +
                ", amenities=" + amenities +
                ", attachmentCount=" + attachmentCount +
                ", listingType=" + listingType +
                ", location=" + location +
                ", multimediaUrl='" + multimediaUrl + '\'' +
                ", petPolicies=" + petPolicies +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", primaryImage=" + primaryImage +
                ", propertyManager=" + propertyManager +
                ", propertyName='" + propertyName + '\'' +
                ", rating=" + rating +
                ", reinforcementAdImage=" + reinforcementAdImage +
                ", threeDScanUrl='" + threeDScanUrl + '\'' +
                ", bedRange='" + bedRange + '\'' +
                ", rentRange='" + rentRange + '\'' +
                ", rentDeals=" + rentDeals +
                ", hasAvailabilities=" + hasAvailabilities +
                ", hasIncomeRestrictions=" + hasIncomeRestrictions +
                ", rentSpecialText='" + rentSpecialText + '\'' +
                ", bestValueText='" + bestValueText + '\'' +
                ", topDealText='" + topDealText + '\'' +
                ", prosumerLevel=" + prosumerLevel +
                ", isTier2Listing=" + isTier2Listing +
                ", listingStyle='" + listingStyle + '\'' +
                ", updatedText='" + updatedText + '\'' +
                ", specialties=" + specialties +
                ", specialtiesText='" + specialtiesText + '\'' +
                ", hasLeadEmail=" + hasLeadEmail +
                ", unitNumber='" + unitNumber + '\'' +
                ", availabilityText='" + availabilityText + '\'' +
                ", specialOfferHeader='" + specialOfferHeader + '\'' +
                ", specialOfferCategory='" + specialOfferCategory + '\'' +
                ", allInPrice='" + allInPrice + '\'' +
                ", standardLeaseTerm='" + standardLeaseTerm + '\'' +
                ", priceRange='" + priceRange + '\'' +
                ", isMultiFamily='" + isMultiFamily + '\'' +
                ", feesRange='" + feesRange + '\'' +
                ", hasText='" + hasText + '\'' +
                '}';
    }

    /**
     * Defines the byte layout that the Parcel constructor reads back, so order changes must be
     * mirrored there. rentPricingTypes is not written, so the receiver sees its default "0".
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.listingKey);
        // writeValue tags the object's type so readValue can rebuild it, and it also records null.
        // This is why the nested objects and enums use it instead of a typed write.
        dest.writeValue(this.adType);
        dest.writeString(this.singleLineAddress);
        dest.writeValue(this.listingAddress);
        dest.writeLong(this.amenities);
        dest.writeInt(this.attachmentCount);
        dest.writeInt(this.listingType);
        // Presence byte: 0 alone for null, or 1 followed by the list.
        if (this.location == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(this.location);
        }
        dest.writeString(this.multimediaUrl);
        if (this.petPolicies == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(this.petPolicies);
        }
        dest.writeString(this.phoneNumber);
        dest.writeValue(this.primaryImage);
        dest.writeValue(this.propertyManager);
        dest.writeString(this.propertyName);
        if (this.rating == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(this.rating);
        }
        dest.writeValue(this.reinforcementAdImage);
        dest.writeString(this.threeDScanUrl);
        dest.writeString(this.threeDScanKey);
        dest.writeInt(this.threeDScanKeyTypeId);
        dest.writeString(this.bedRange);
        dest.writeString(this.rentRange);
        dest.writeInt(this.rentDeals);
        dest.writeString(this.rentSpecialText);
        dest.writeString(this.bestValueText);
        dest.writeString(this.topDealText);
        dest.writeValue(this.prosumerLevel);
        // Plain booleans travel as one byte each, 1 for true and 0 for false.
        dest.writeByte((byte) (this.isTier2Listing ? 0x01 : 0x00));
        dest.writeString(this.listingStyle);
        dest.writeString(this.updatedText);
        dest.writeInt(this.specialties);
        dest.writeString(this.specialtiesText);
        dest.writeByte((byte) (this.hasLeadEmail ? 0x01 : 0x00));
        dest.writeString(this.unitNumber);
        dest.writeString(this.availabilityText);
        dest.writeByte((byte) (this.hasAvailabilities ? 0x01 : 0x00));
        dest.writeByte((byte) (this.hasIncomeRestrictions ? 0x01 : 0x00));
        dest.writeByte((byte) (this.applyNowEnabled ? 0x01 : 0x00));
        dest.writeValue(this.specialOfferCategory);
        dest.writeString(this.specialOfferHeader);

        // A byte of 2 stands for null, alongside 1 and 0 for the two boolean values.
        if (this.hasText == null) {
            dest.writeByte((byte) 2);
        } else {
            dest.writeByte((byte) (this.hasText ? 0x01 : 0x00));
        }

        if (this.isMultiFamily == null) {
            dest.writeByte((byte) 2);
        } else {
            dest.writeByte((byte) (this.isMultiFamily ? 0x01 : 0x00));
        }
        // -1 is the value the Parcel constructor turns back into null for these two fields.
        dest.writeInt(ObjectOrDefault.valueOrDefault(allInPrice, -1));
        dest.writeInt(ObjectOrDefault.valueOrDefault(standardLeaseTerm, -1));
        // Null goes out as "", so the receiver cannot tell an unset range from an empty one.
        dest.writeString(priceRange == null ? "" : priceRange);
        dest.writeString(feesRange == null ? "" : feesRange);
    }

    /**
     * Android looks up this public static field to rebuild placards from a Parcel.
     * createFromParcel delegates to the protected constructor, and newArray sizes arrays of
     * placards.
     */
    public static final Creator<ListingPlacard> CREATOR = new Creator<ListingPlacard>() {
        @Override
        public ListingPlacard createFromParcel(Parcel in) {
            return new ListingPlacard(in);
        }

        @Override
        public ListingPlacard[] newArray(int size) {
            return new ListingPlacard[size];
        }
    };
}
