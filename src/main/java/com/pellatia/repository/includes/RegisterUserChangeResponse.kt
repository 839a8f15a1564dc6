/*
 * Outcome of a user change: a success flag, a status code and a non-null error message.
 */
package com.pellatia.repository.includes

data class RegisterUserChangeResponse(
    val success: Boolean,
    val statusCode: Int,
    val errorMessage: String
)
