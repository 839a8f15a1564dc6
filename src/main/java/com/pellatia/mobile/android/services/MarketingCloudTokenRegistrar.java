/*
 * Holds one token and, when a is called with the d instance, checks that instance for null and
 * then passes the token to sdk.n().a.
 */
package com.pellatia.mobile.android.services;

import com.salesforce.marketingcloud.d;

import kotlin.jvm.internal.Intrinsics;

final class MarketingCloudTokenRegistrar implements d.b {
    final String token;

    @Override
    public final void a(d sdk) {
        Intrinsics.checkNotNullExpressionValue(sdk, "marketingCloudSdk");
        sdk.n().a(this.token);
    }

    MarketingCloudTokenRegistrar(String token) {
        this.token = token;
    }
}
