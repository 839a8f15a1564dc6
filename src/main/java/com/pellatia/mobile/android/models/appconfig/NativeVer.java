/*
 * Groups the per-platform version settings under the JSON keys "android" and "ios", each parsed by
 * Gson into its own model. toString nests each platform's own toString.
 */
package com.pellatia.mobile.android.models.appconfig;

import com.google.gson.annotations.SerializedName;

public class NativeVer {
    @SerializedName("android")
    private Android android;
    public void setAndroid(Android android) {
        this.android = android;
    }
    public Android getAndroid() {
        return android;
    }

    @SerializedName("ios")
    private Ios ios;
    public void setIos(Ios ios) {
        this.ios = ios;
    }
    public Ios getIos() {
        return ios;
    }

    @Override
    public String toString() {
        return "NativeVer{" +
                "android = '" + android + '\'' +
                ",ios = '" + ios + '\'' +
                "}";
    }
}
