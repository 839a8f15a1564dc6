package com.pellatia.mobile.android.models.addlisting;

import unnamed.ApiField;

/**
 * Address response
 */
public class AddListingAddressResponse {

    @ApiField(name = "lineOne")
    public String addressLineOne;

    @ApiField(name = "lineTwo")
    public String addressLineTwo;

    @ApiField(name = "displayAddress")
    public String displayAddress;

    @ApiField(name = "placeId")
    public String googlePlaceId;

    /**
     * Plain coordinate array; neither its length nor its element order is checked here.
     */
    @ApiField(name = "location")
    public double[] location;

}
