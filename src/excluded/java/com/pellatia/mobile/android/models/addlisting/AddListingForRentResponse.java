package com.pellatia.mobile.android.models.addlisting;

import java.util.List;

import unnamed.ApiField;

/**
 * Response containing the eligible zip codes
 */
public class AddListingForRentResponse {

    @ApiField(name = "eligible")
    List<String> eligibleZips;

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<String> getZips() {
        return eligibleZips;
    }
}
