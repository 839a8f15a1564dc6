/*
 * Declares an enum with no constants, so only null fits it.
 */
package com.pellatia.mobile.android.models.search.response;

public enum ListingPhoneType
{
    ;
}
