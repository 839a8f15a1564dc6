package com.pellatia.mobile.android.models.appconfig;

import com.google.gson.annotations.SerializedName;

/**
 * iOS part of the native config. minVersion is kept as the raw string the API sends.
 */
public class Ios {
    @SerializedName("minVersion")
    private String minVersion;
    public void setMinVersion(String minVersion) {
        this.minVersion = minVersion;
    }
    public String getMinVersion() {
        return minVersion;
    }

    @Override
    public String toString() {
        return "Ios{" +
                "minVersion = '" + minVersion + '\'' +
                '}';
    }
}
