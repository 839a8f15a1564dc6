/*
 * Lists external login providers; Gson reads and writes each as its digit string, matching type.
 */
package com.pellatia.repository.authentication.models

import com.google.gson.annotations.SerializedName

enum class ExternalLoginProviders(val type: Int) {
    @SerializedName("0")
    None(0),
    @SerializedName("1")
    Google(1),
    @SerializedName("2")
    Facebook(2)
}
