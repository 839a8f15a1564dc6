package com.pellatia.mobile.android.services;

import com.pellatia.shared.utils.Logger;

import unnamed.azd;

final class TokenErrorLogger implements azd {
    public static final TokenErrorLogger INSTANCE = new TokenErrorLogger();

    /**
     * Non-Throwable arguments throw ClassCastException. Errors are logged under the registration
     * service tag.
     */
    public void accept(Object throwable) { this.logError((Throwable)throwable); }

    public final void logError(Throwable error) {
        Logger.log(RegistrationIntentService.Companion.getTag(), "Error: " + error);
    }

    TokenErrorLogger() {
    }
}
