/*
 * Gson-mapped holder for optional server and browser state and an error path, each defaulting to
 * null.
 */
package com.pellatia.onlineleasing.ecom.Logger

import com.google.gson.annotations.SerializedName

data class StateBlob(
    @SerializedName("server") val server: Server? = null,
    @SerializedName("browser") val browser: Browser? = null,
    @SerializedName("errorpath") val errorpath: String? = null,
)
