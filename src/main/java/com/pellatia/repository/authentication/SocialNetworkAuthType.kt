/*
 * Pairs each supported social network sign-in with its fixed ACR value string.
 */
package com.pellatia.repository.authentication

enum class SocialNetworkAuthType(val acr: String) {
    Facebook("xap:facebook"),
    Google("xap:google")
}
