package com.pellatia.mobile.android.models.addlisting;

import java.util.Date;
import java.util.List;

import unnamed.ApiField;

/**
 * Individual Listing Details payload
 */
public class AddListingGetResponse {

    @ApiField(name = "k")
    public String listingKey;

    /**
     * Boxed fields here can hold null; hideContactInfo and preferredContactMethod are primitives
     * and default to false and 0.
     */
    @ApiField(name = "type")
    public Integer listingType;

    @ApiField(name = "status")
    public Integer status;

    @ApiField(name = "desc")
    public String description;

    @ApiField(name = "unitNr")
    public String unitNumber;

    @ApiField(name = "floor")
    public Integer floorNumber;

    /**
     * Area in sq. ft.
     */
    @ApiField(name = "area")
    public Integer areaInSqFt;

    @ApiField(name = "rent")
    public Integer rent;

    @ApiField(name = "deposit")
    public Integer deposit;

    @ApiField(name = "dateAvailable")
    public Date dateAvailable;

    @ApiField(name = "leaseLength")
    public Integer leaseLength;

    @ApiField(name = "beds")
    public Integer beds;

    /**
     * A Double, so fractional counts such as 1.5 fit.
     */
    @ApiField(name = "baths")
    public Double baths;

    /**
     * Main ForRentSign
     */
    @ApiField(name = "forRentSign")
    public AddListingForRentSign forRentSign;

    /**
     * List of all For Rent Signs
     */
    @ApiField(name = "forRentSigns")
    public List<AddListingForRentSign> forRentSigns;

    @ApiField(name = "lineOne")
    public String addressLineOne;

    @ApiField(name = "lineTwo")
    public String addressLineTwo;

    @ApiField(name = "displayAddress")
    public String displayAddress;

    /**
     * A single AttachmentResponse object rather than a list.
     */
    @ApiField(name = "attachments")
    public AttachmentResponse attachments;

    @ApiField(name = "hideContact")
    public boolean hideContactInfo;

    @ApiField(name = "contact")
    public AddListingContact contact;

    @ApiField(name = "pets")
    public Integer allowedPets;

    @ApiField(name = "parkingType")
    public Integer parkingType;

    @ApiField(name = "parkingFee")
    public Integer parkingFee;

    @ApiField(name = "laundry")
    public Integer laundryType;

    @ApiField(name = "amenities")
    public Integer amenities;

    @ApiField(name = "pref")
    public int preferredContactMethod;

    @ApiField(name = "canRequestSign")
    public Boolean canRequestSign;
}
