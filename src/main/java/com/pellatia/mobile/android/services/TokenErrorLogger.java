/*
 * Logs errors from the token fetch stream under RegistrationIntentService's tag; its one shared
 * INSTANCE serves as the error consumer.
 */
package com.pellatia.mobile.android.services;

import com.pellatia.shared.utils.Logger;

import io.reactivex.functions.Consumer;

final class TokenErrorLogger implements Consumer {
    public static final TokenErrorLogger INSTANCE = new TokenErrorLogger();

    public void accept(Object throwable) { this.logError((Throwable)throwable); }

    public final void logError(Throwable error) {
        Logger.log(RegistrationIntentService.Companion.getTag(), "Error: " + error);
    }

    TokenErrorLogger() {
    }
}
