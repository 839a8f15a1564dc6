/*
 * Lets LeadAnalyticsParams travel as a navigation argument by encoding it as JSON, then URL-safe
 * Base64, and decoding it back. The Bundle path (put/get) and the route path
 * (serializeAsValue/parseValue) share this one encoding.
 */
package com.pellatia.mobile.android.feature.listingdetail.nav

import android.os.Bundle
import android.util.Base64
import androidx.navigation.NavType
import com.pellatia.mobile.android.feature.dynamicleadform.nav.LeadAnalyticsParams
import java.nio.charset.StandardCharsets
import kotlinx.serialization.json.Json

internal class LeadAnalyticsParamsNavType(
    isNullableAllowed: Boolean,
    private val json: Json
) : NavType<LeadAnalyticsParams>(isNullableAllowed) {

    override fun put(bundle: Bundle, key: String, value: LeadAnalyticsParams) {
        bundle.putString(key, serializeAsValue(value))
    }

    override fun serializeAsValue(value: LeadAnalyticsParams): String {
        val encodedValue =
            json.encodeToString(LeadAnalyticsParams.serializer(), value).toByteArray(StandardCharsets.UTF_8)
        // URL_SAFE writes '-' and '_' instead of '+' and '/', and NO_WRAP drops line breaks, so
        // the text fits in a route.
        return Base64.encodeToString(encodedValue, Base64.URL_SAFE or Base64.NO_WRAP)
    }

    override fun get(bundle: Bundle, key: String): LeadAnalyticsParams? {
        return bundle.getString(key)?.let {
            parseValue(it)
        }
    }

    override fun parseValue(value: String): LeadAnalyticsParams {
        // Malformed Base64 or JSON throws here, while get returns null only when the key has no
        // string.
        val encodedValue = String(Base64.decode(value, Base64.URL_SAFE), StandardCharsets.UTF_8)
        return json.decodeFromString(LeadAnalyticsParams.serializer(), encodedValue)
    }
}
