/*
 * Produces an HTTP Basic Authorization value from clientId and secretKey without any network call;
 * for example, clientId app and secretKey pw give Basic YXBwOnB3.
 */
package com.pellatia.repository.authentication

import android.content.Context
import android.util.Base64
import com.pellatia.repository.includes.RestResponse

class BasicAuthLogin(context: Context, options: OIDClientMetaData) : AuthLogin(context, options) {
    override suspend fun getToken(baseUrl: String): RestResponse<String> {
        val credentials = "${options.clientId}:${options.secretKey}"

        var base64str: String
        credentials.toByteArray(Charsets.UTF_8).also {
            base64str = Base64.encodeToString(it, Base64.DEFAULT)
        }
        // Base64.DEFAULT inserts line breaks, which a header value cannot hold.
        base64str = base64str.replace("\n", "")
        return RestResponse(
            "Basic $base64str",
            false,
            0,
            null
        )
    }
}
