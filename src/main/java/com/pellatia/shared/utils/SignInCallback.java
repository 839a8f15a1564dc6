package com.pellatia.shared.utils;

/**
 * Told how a sign-in that {@link AuthHelper} made with a provider token ended: success or error,
 * then done on every path.
 */
public interface SignInCallback {
    void onLoginSuccess();

    void onLoginError();

    void onLoginDone();
}
