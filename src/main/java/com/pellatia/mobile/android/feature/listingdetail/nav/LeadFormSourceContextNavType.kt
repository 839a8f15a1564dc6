/*
 * Lets navigation carry a lead form source context as one string argument: put and get store it in
 * a Bundle under the given key, while serializeAsValue and parseValue turn it into Base64 of its
 * JSON form and back, so those two must stay exact inverses.
 */
package com.pellatia.mobile.android.feature.listingdetail.nav

import android.os.Bundle
import android.util.Base64
import androidx.navigation.NavType
import com.pellatia.mobile.android.feature.dynamicleadform.nav.LeadFormSourceContext
import kotlinx.serialization.json.Json

/**
 * Carries a [LeadFormSourceContext] as a route argument, encoded as URL-safe Base64 of its JSON form.
 */
internal class LeadFormSourceContextNavType(isNullableAllowed: Boolean, private val json: Json) :
    NavType<LeadFormSourceContext>(isNullableAllowed) {
    /**
     * Returns null when the bundle holds no string for the key; otherwise decodes it through
     * parseValue.
     */
    override fun get(
        bundle: Bundle,
        key: String
    ): LeadFormSourceContext? = bundle.getString(key)?.let { parseValue(it) }

    /**
     * Decoding with URL_SAFE mirrors the encoding flags, and UTF-8 matches toByteArray's default;
     * malformed Base64 or JSON throws instead of returning null.
     */
    override fun parseValue(value: String): LeadFormSourceContext =
        json.decodeFromString(
            LeadFormSourceContext.serializer(),
            String(Base64.decode(value, Base64.URL_SAFE), Charsets.UTF_8),
        )

    override fun put(
        bundle: Bundle,
        key: String,
        value: LeadFormSourceContext
    ) = bundle.putString(key, serializeAsValue(value))

    /**
     * URL_SAFE swaps + and / for - and _, and NO_WRAP drops line breaks, so the value fits in a
     * route string.
     */
    override fun serializeAsValue(value: LeadFormSourceContext): String =
        Base64.encodeToString(
            json.encodeToString(LeadFormSourceContext.serializer(), value).toByteArray(),
            Base64.URL_SAFE or Base64.NO_WRAP,
        )
}
