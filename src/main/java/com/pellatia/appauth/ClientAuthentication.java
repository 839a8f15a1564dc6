package com.pellatia.appauth;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * Client authentication method used to authenticate the client with the configured
 * client credentials.
 */
public interface ClientAuthentication {

  /**
   * Implements section 2.3 of
   * <a href="https://tools.ietf.org/html/rfc6749">RFC 6749: The OAuth 2.0 Authorization Framework</a>.
   * Builds the request headers needed to authenticate, such as the client secret.
   *
   * @param clientId the client ID.
   * @return Map with all request headers required for authentication
   */
  Map<String, String> getRequestHeaders(@NonNull String clientId);

  /**
   * Implements section 2.3 of
   * <a href="https://tools.ietf.org/html/rfc6749">RFC 6749: The OAuth 2.0 Authorization Framework</a>.
   * Builds the request parameters needed to authenticate, such as the client secret.
   *
   * @param clientId the client ID.
   * @return Map with all request parameters required for authentication
   */
  Map<String, String> getRequestParameters(@NonNull String clientId);

  /**
   * Thrown when an unsupported client authentication method is encountered.
   */
  class UnsupportedAuthenticationMethod extends Exception {

    /**
     * This keeps the rejected method name so callers can report which one failed. The constructor
     * does not check it, so it may be null.
     */
    private String mAuthMethod;

    public UnsupportedAuthenticationMethod(String authMethod) {
        // String concatenation turns a null method name into the text "null" instead of throwing.
        super("Unsupported client authentication method: " + authMethod);
        mAuthMethod = authMethod;
    }

    public String getUnsupportedAuthenticationMethod() {
        return mAuthMethod;
    }
  }
}
