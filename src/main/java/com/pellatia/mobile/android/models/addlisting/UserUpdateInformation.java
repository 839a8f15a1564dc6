/*
 * Gson-mapped user profile update: the contact fields are strings, and the two notification
 * settings are boxed Integers that stay null when unset or absent from the JSON.
 */
package com.pellatia.mobile.android.models.addlisting;

import com.google.gson.annotations.SerializedName;

public class UserUpdateInformation {

    @SerializedName("email")
    public String email;

    @SerializedName("firstName")
    public String firstName;

    @SerializedName("lastName")
    public String lastName;

    @SerializedName("phone")
    public String phone;

    @SerializedName("notifyFrequency")
    public Integer notifyFrequency;

    @SerializedName("notifySubscriptions")
    public Integer notifySubscriptions;
}
