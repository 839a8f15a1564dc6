package com.pellatia.mobile.android.models.visited;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The listing keys whose pins the signed-in user has already opened (url_viewed_pins).
 */
public class VisitedPinsGetResponse {

    @SerializedName("keys")
    private List<String> keys;

    public List<String> getKeys() {
        return keys;
    }

    public void setKeys(List<String> keys) {
        this.keys = keys;
    }
}
