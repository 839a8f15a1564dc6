/*
 * One entry in a favourites sync batch: a listing key, a set of search criteria and an int action
 * code. The constants below name the action codes.
 */
package com.pellatia.mobile.android.models.favorites;

import com.pellatia.shared.models.search.save.criteria.ListingSearchCriteria;
import com.google.gson.annotations.SerializedName;

public class FavoriteListingSyncItem {

    @SerializedName("listingKey")
    private String listingKey;

    @SerializedName("criteria")
    private ListingSearchCriteria criteria;

    /**
     * Primitive, so an item whose action was never set holds 0, which is the Add code and not
     * None.
     */
    @SerializedName("syncAction")
    private int syncAction;

    /**
     * These name the codes, but setSyncAction accepts any int and checks nothing.
     */
    public static final int kFavoriteListingSyncActionNone = -1;
    public static final int kFavoriteListingSyncActionAdd = 0;
    public static final int kFavoriteListingSyncActionRemove = 1;

    public ListingSearchCriteria getCriteria() {
        return criteria;
    }

    public String getListingKey() {
        return listingKey;
    }

    public int getSyncAction() {
        return syncAction;
    }

    public void setCriteria(ListingSearchCriteria criteria) {
        this.criteria = criteria;
    }

    public void setListingKey(String listingKey) {
        this.listingKey = listingKey;
    }

    public void setSyncAction(int syncAction) {
        this.syncAction = syncAction;
    }

}
