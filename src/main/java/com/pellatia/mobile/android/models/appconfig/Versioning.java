/*
 * Alternate root that holds only the "Native" version block, read by Gson into NativeVer. Unlike
 * AppConfig, it carries no feature list.
 */
package com.pellatia.mobile.android.models.appconfig;

import com.google.gson.annotations.SerializedName;

public class Versioning {
    @SerializedName("Native")
    private NativeVer nativeVer;
    public void setNative(NativeVer nat) {
        this.nativeVer = nat;
    }
    public NativeVer getNativeVer() {
        return nativeVer;
    }

    @Override
    public String toString() {
        return "Versioning{" +
                "native = '" + nativeVer + '\'' +
                "}";
    }
}
