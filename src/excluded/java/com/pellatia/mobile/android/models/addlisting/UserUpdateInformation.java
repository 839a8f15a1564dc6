package com.pellatia.mobile.android.models.addlisting;

import unnamed.ApiName;

public class UserUpdateInformation {

    @ApiName(value = "email")
    public String email;

    @ApiName(value = "firstName")
    public String firstName;

    @ApiName(value = "lastName")
    public String lastName;

    @ApiName(value = "phone")
    public String phone;

    /**
     * The notify settings are boxed Integers, so they can stay null rather than default to 0.
     */
    @ApiName(value = "notifyFrequency")
    public Integer notifyFrequency;

    @ApiName(value = "notifySubscriptions")
    public Integer notifySubscriptions;
}
