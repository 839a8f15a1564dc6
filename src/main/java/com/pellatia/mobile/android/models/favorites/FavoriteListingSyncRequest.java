/*
 * Wraps the list of sync items under the JSON key "syncItems"; the setter stores the list
 * reference and the getter returns it, without copying.
 */
package com.pellatia.mobile.android.models.favorites;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FavoriteListingSyncRequest {

    @SerializedName("syncItems")
    private List<FavoriteListingSyncItem> syncItems;

    public List<FavoriteListingSyncItem> getSyncItems() {
        return syncItems;
    }

    public void setSyncItems(List<FavoriteListingSyncItem> syncItems) {
        this.syncItems = syncItems;
    }

}
