/*
 * Maps an InstanceID to its token for the Rx chain in RegistrationIntentService, through one
 * shared raw-typed INSTANCE.
 */
package com.pellatia.mobile.android.services;

import com.google.android.gms.iid.InstanceID;

import java.io.IOException;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

final class TokenFetcher<T, R> implements Function<T, R> {
    public static final TokenFetcher INSTANCE = new TokenFetcher();

    @Override
    public Object apply(Object o) throws IOException {
        return fetchToken((InstanceID) o);
    }

    public final String fetchToken(InstanceID it) throws IOException {
        Intrinsics.checkNotNullParameter(it, "it");
        // Requests a token for the given sender ID with scope GCM and no extras; an IOException
        // propagates out of apply into the stream's error path.
        return it.getToken("YOUR_GCM_SENDER_ID", "GCM", null);
    }

    TokenFetcher() {
    }
}
