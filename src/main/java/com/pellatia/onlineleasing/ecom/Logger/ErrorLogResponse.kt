/*
 * Holds a single nullable key, which stays null when none is given.
 */
package com.pellatia.onlineleasing.ecom.Logger

data class ErrorLogResponse(

	val key: String? = null
)
