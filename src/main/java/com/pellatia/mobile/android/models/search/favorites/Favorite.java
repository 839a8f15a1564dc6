/*
 * Carries one favorite listing as an id, an address and a photo URL.
 */
package com.pellatia.mobile.android.models.search.favorites;

public class Favorite {
    public int listingID;
    public String address;
    public String photoURL;
}
