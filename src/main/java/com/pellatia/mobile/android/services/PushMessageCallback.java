/*
 * Holds one message bundle and, when a is called with the d instance, checks that instance for
 * null and then passes the bundle to sdk.n().b.
 */
package com.pellatia.mobile.android.services;

import android.os.Bundle;

import com.salesforce.marketingcloud.d;

import kotlin.jvm.internal.Intrinsics;

final class PushMessageCallback implements d.b {
    final Bundle bundle;

    @Override public final void a(d sdk) {
        Intrinsics.checkNotNullExpressionValue(sdk, "marketingCloudSdk");
        sdk.n().b(this.bundle);
    }

    PushMessageCallback(Bundle bundle) {
        this.bundle = bundle;
    }
}
