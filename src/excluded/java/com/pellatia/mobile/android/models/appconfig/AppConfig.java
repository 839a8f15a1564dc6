package com.pellatia.mobile.android.models.appconfig;

import java.util.List;

import unnamed.ApiName;

/**
 * Root of the app config. Native holds per-platform version data, and Features holds the feature
 * list. Keys are capitalized as the API sends them.
 */
public class AppConfig {
    @ApiName(value = "Native")
    private NativeVer nativeVer;
    public void setNative(NativeVer nativeVer) {
        this.nativeVer = nativeVer;
    }
    public NativeVer getNative() {
        return nativeVer;
    }

    @ApiName(value = "Features")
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
