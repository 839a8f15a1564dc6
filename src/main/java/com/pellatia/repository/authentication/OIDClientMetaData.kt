package com.pellatia.repository.authentication

import android.content.Intent

/**
 * When scopes is omitted the five listed apply; an explicit null is also accepted.
 */
data class OIDClientMetaData(
    var clientId: String,
    var secretKey: String,
    var baseUrls: List<String>,
    var exchangeUrls:List<String>,
    var authUrl: String,
    var signOnRedirectUrl: String,
    var signOutRedirectUrl: String,
    var scopes: MutableSet<String>? = mutableSetOf("openid", "offline_access", "profile", "email", "apts_user"),
    var postCompleteIntent: Intent,
    var postCancelIntent: Intent
) {
    /**
     * Options of a client that talks to the identity server itself rather than to the services
     * (BasicAuthLogin): no service or exchange URLs and no redirects. The authorization domain is
     * the auth URL; ACR values, discovery document and audience are not used by these requests.
     */
    constructor(
        clientId: String,
        clientSecret: String,
        scopes: MutableList<String>,
        acrValues: MutableList<String>,
        discoveryDocumentUrl: String,
        authDomain: String,
        audience: String,
        postCompleteIntent: Intent,
        postCancelIntent: Intent
    ) : this(clientId, clientSecret, emptyList(), emptyList(), authDomain, "", "",
        scopes.toMutableSet(), postCompleteIntent, postCancelIntent)
}
