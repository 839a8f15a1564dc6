/*
 * Holds the portal number sent under "placards"; as a primitive it defaults to 0 and is always
 * written.
 */
package com.pellatia.mobile.android.models.search.request;

import com.google.gson.annotations.SerializedName;

public class PlacardSetting
{
    @SerializedName("portal")
    private int portal;

    public int getPortal()
    {
        return portal;
    }

    public void setPortal(final int portal)
    {
        this.portal = portal;
    }
}
