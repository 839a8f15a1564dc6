/*
 * Holds, for one listing key, the dates the user contacted that listing by email and by phone;
 * Gson maps each field to the JSON key of the same name.
 */
package com.pellatia.mobile.android.models;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class ContactedPropertyModel
{
    @SerializedName("emailContactDate")
    private Date emailContactDate;

    @SerializedName("listingKey")
    private String listingKey;

    @SerializedName("phoneContactDate")
    private Date phoneContactDate;

    /**
     * The empty constructor leaves every field null, so a date stays null until it is set or read
     * from JSON.
     */
    public ContactedPropertyModel()
    {
    }

    public Date getEmailContactDate()
    {
        return emailContactDate;
    }

    public String getListingKey()
    {
        return listingKey;
    }

    public Date getPhoneContactDate()
    {
        return phoneContactDate;
    }

    public void setEmailContactDate(Date emailContactDate)
    {
        this.emailContactDate = emailContactDate;
    }

    public void setListingKey(String listingKey)
    {
        this.listingKey = listingKey;
    }

    public void setPhoneContactDate(Date phoneContactDate)
    {
        this.phoneContactDate = phoneContactDate;
    }
}
