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
    var scopes: Set<String>? = mutableSetOf("openid", "offline_access", "profile", "email", "apts_user"),
    var postCompleteIntent: Intent,
    var postCancelIntent: Intent
)
