/*
 * Lists alert target kinds. Each Gson name is the constant's own value as text, so JSON "2" maps
 * to SavedSearch.
 */
package com.pellatia.mobile.android.models.search.save;

import com.google.gson.annotations.SerializedName;

public enum AlertEntityType {
    @SerializedName("0")
    Unknown(0),

    @SerializedName("1")
    Favorite(1),

    @SerializedName("2")
    SavedSearch(2);

    private final int value;

    public int getValue() {
        return value;
    }

    AlertEntityType(final int value) {
        this.value = value;
    }
}
