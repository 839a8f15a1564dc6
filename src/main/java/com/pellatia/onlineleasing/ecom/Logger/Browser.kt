/*
 * Gson model wrapping an optional cookies object, which is null when absent.
 */
package com.pellatia.onlineleasing.ecom.Logger

import com.google.gson.annotations.SerializedName

data class Browser(
    @SerializedName("cookies")
    val cookies: Cookies? = null
)
