/*
 * Builds an HTTP Basic Authorization header from a client ID and a stored secret, and supplies no
 * request parameters. The secret is checked for null once in the constructor and reused on every
 * call.
 */
package com.pellatia.appauth;

import android.util.Base64;

import androidx.annotation.NonNull;

import net.openid.appauth.Preconditions;
import net.openid.appauth.internal.UriUtil;

import java.util.Collections;
import java.util.Map;

/**
 * Client ClientAuthentication using Basic Authentication method, when the client credentials
 * are sent as Authorization header.
 * Implements section 2.3.1 of
 * <a href="https://tools.ietf.org/html/rfc6749">RFC 6749: The OAuth 2.0 Authorization Framework</a>.
 */
public class ClientSecretBasic implements ClientAuthentication {

  public static final String NAME = "client_secret_basic";

  @NonNull
  private String mClientSecret;

  public ClientSecretBasic(@NonNull String clientSecret) {
    mClientSecret = Preconditions.checkNotNull(clientSecret, "mClientSecret cannot be null");
  }

  @Override
  public final Map<String, String> getRequestHeaders(@NonNull String clientId) {
    // Both parts are form-URL-encoded before being joined with a colon, so a colon inside the ID
    // or secret is escaped and cannot be mistaken for the separator.
    String credentials = UriUtil.formUrlEncodeValue(clientId) + ":"
        + UriUtil.formUrlEncodeValue(mClientSecret);
    // NO_WRAP keeps the Base64 output on one line, since an inserted line break would split the
    // header value.
    String authorizationHeaderValue = "Basic " +
        Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
    return Collections.singletonMap("Authorization", authorizationHeaderValue);
  }

  @Override
  public final Map<String, String> getRequestParameters(@NonNull String clientId) {
    return null;
  }
}
