/*
 * Carries one image address, which Gson maps to the JSON key uri.
 */
package com.pellatia.mobile.android.models.common;

import com.google.gson.annotations.SerializedName;

/**
 * An image by its address.
 */
public class Image {

    @SerializedName("uri")
    private String uri;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
