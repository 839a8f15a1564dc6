package com.pellatia.shared;

/**
 * The outside account a sign-in with a provider token comes from.
 */
public enum AuthProvider {
    Google,
    Facebook
}
