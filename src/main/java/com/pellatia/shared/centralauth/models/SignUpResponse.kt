package com.pellatia.shared.centralauth.models

/**
 * Answer of the central-auth sign-up: the new user's id (subject) and its one-time sign-in code.
 */
data class SignUpResponse(val userId: String?, val token: String?)
