/*
 * Pairs an optional AppAuth AuthState with a list of exchange token strings.
 */
package com.pellatia.repository.authentication

import net.openid.appauth.AuthState

data class OIDAuthToken(var authState: AuthState? = null, var exchangeTokens: MutableList<String?>)
