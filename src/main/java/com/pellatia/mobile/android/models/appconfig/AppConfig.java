/*
 * Root of the app configuration JSON as read by Gson. The "Native" object maps to NativeVer, which
 * holds the per-platform version data, and the "Features" array maps to a list of FeaturesItem
 * entries.
 */
package com.pellatia.mobile.android.models.appconfig;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class AppConfig {
    @SerializedName("Native")
    private NativeVer nativeVer;
    public void setNative(NativeVer nativeVer) {
        this.nativeVer = nativeVer;
    }
    public NativeVer getNative() {
        return nativeVer;
    }

    @SerializedName("Features")
    private List<FeaturesItem> features;
    public void setFeatures(List<FeaturesItem> features) {
        this.features = features;
    }
    public List<FeaturesItem> getFeatures() {
        return features;
    }

    @Override
    public String toString() {
        return "AppConfig{" +
                "native = '" + nativeVer + '\'' +
                ",features = '" + features + '\'' +
                "}";
    }
}
