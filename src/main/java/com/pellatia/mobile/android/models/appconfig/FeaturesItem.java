/*
 * One feature entry from the app config. It pairs the identifier under "FeatureIdentifier" with an
 * "Enabled" value held as an int rather than a boolean.
 */
package com.pellatia.mobile.android.models.appconfig;

import com.google.gson.annotations.SerializedName;

public class FeaturesItem {
    /**
     * A primitive int defaults to 0 when "Enabled" is missing from the JSON, so a missing value
     * reads the same as an explicit 0.
     */
    @SerializedName("Enabled")
    private int enabled;
    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }
    public int getEnabled() {
        return enabled;
    }

    @SerializedName("FeatureIdentifier")
    private String featureIdentifier;
    public void setFeatureIdentifier(String featureIdentifier) {
        this.featureIdentifier = featureIdentifier;
    }
    public String getFeatureIdentifier() {
        return featureIdentifier;
    }

    @Override
    public String toString() {
        return "FeaturesItem{" +
                "enabled = '" + enabled + '\'' +
                ",featureIdentifier = '" + featureIdentifier + '\'' +
                "}";
    }
}
