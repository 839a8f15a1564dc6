package com.pellatia.shared.fragments.auth;

/**
 * Moves the older sign-in dialog ({@link AuthFragment}) between its screens: the login screen, the
 * registration screen and the password reset screen. Its child screens reach it as their parent
 * fragment.
 */
public interface AuthNavigator {
    void showLogin();

    void showRegistration();

    void showForgotPassword();
}
