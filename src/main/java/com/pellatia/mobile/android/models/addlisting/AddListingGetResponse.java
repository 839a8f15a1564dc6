/*
 * Gson model for the full details of one listing, with its address, pricing, unit facts, signs,
 * attachments, contact and preferences. Boxed fields stay null when the JSON leaves them out,
 * while the two primitive fields fall back to false and 0, so the two kinds cannot be handled
 * alike.
 */
package com.pellatia.mobile.android.models.addlisting;

import java.util.Date;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Individual Listing Details payload
 */
public class AddListingGetResponse {

    @SerializedName("k")
    public String listingKey;

    @SerializedName("type")
    public Integer listingType;

    @SerializedName("status")
    public Integer status;

    @SerializedName("desc")
    public String description;

    @SerializedName("unitNr")
    public String unitNumber;

    @SerializedName("floor")
    public Integer floorNumber;

    /**
     * Area in sq. ft.
     */
    @SerializedName("area")
    public Integer areaInSqFt;

    @SerializedName("rent")
    public Integer rent;

    @SerializedName("deposit")
    public Integer deposit;

    @SerializedName("dateAvailable")
    public Date dateAvailable;

    @SerializedName("leaseLength")
    public Integer leaseLength;

    @SerializedName("beds")
    public Integer beds;

    /**
     * A Double rather than Integer, so fractional counts such as 1.5 are kept.
     */
    @SerializedName("baths")
    public Double baths;

    /**
     * Main ForRentSign
     */
    @SerializedName("forRentSign")
    public AddListingForRentSign forRentSign;

    /**
     * List of all For Rent Signs
     */
    @SerializedName("forRentSigns")
    public List<AddListingForRentSign> forRentSigns;

    @SerializedName("lineOne")
    public String addressLineOne;

    @SerializedName("lineTwo")
    public String addressLineTwo;

    @SerializedName("displayAddress")
    public String displayAddress;

    @SerializedName("attachments")
    public AttachmentResponse attachments;

    /**
     * Primitive, so an absent key reads as false rather than null.
     */
    @SerializedName("hideContact")
    public boolean hideContactInfo;

    @SerializedName("contact")
    public AddListingContact contact;

    @SerializedName("pets")
    public Integer allowedPets;

    @SerializedName("parkingType")
    public Integer parkingType;

    @SerializedName("parkingFee")
    public Integer parkingFee;

    @SerializedName("laundry")
    public Integer laundryType;

    @SerializedName("amenities")
    public Integer amenities;

    /**
     * Primitive, so an absent key reads as 0 and cannot be told apart from an explicit 0.
     */
    @SerializedName("pref")
    public int preferredContactMethod;

    @SerializedName("canRequestSign")
    public Boolean canRequestSign;
}
