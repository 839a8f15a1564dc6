package com.pellatia.mobile.android.models.appconfig;

import unnamed.ApiName;

/**
 * Holds only the Native block, under the same key that AppConfig uses.
 */
public class Versioning {
    @ApiName(value = "Native")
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
