/*
 * Carries ListingInfoParams between destinations as a navigation argument. Both the Bundle methods
 * and the route methods use the same JSON-then-URL-safe-Base64 string, so each can read what the
 * other wrote.
 */
package com.pellatia.mobile.android.feature.listingdetail.nav

import android.os.Bundle
import android.util.Base64
import androidx.navigation.NavType
import com.pellatia.mobile.android.feature.dynamicleadform.nav.ListingInfoParams
import java.nio.charset.StandardCharsets
import kotlinx.serialization.json.Json

internal class ListingInfoParamsNavType(
    isNullableAllowed: Boolean,
    private val json: Json
) : NavType<ListingInfoParams>(isNullableAllowed) {

    override fun put(bundle: Bundle, key: String, value: ListingInfoParams) {
        bundle.putString(key, serializeAsValue(value))
    }

    override fun serializeAsValue(value: ListingInfoParams): String {
        val encodedValue =
            json.encodeToString(ListingInfoParams.serializer(), value).toByteArray(StandardCharsets.UTF_8)
        // URL-safe letters and no line wrapping keep the encoded value usable inside a route
        // string.
        return Base64.encodeToString(encodedValue, Base64.URL_SAFE or Base64.NO_WRAP)
    }

    override fun get(bundle: Bundle, key: String): ListingInfoParams? {
        return bundle.getString(key)?.let {
            parseValue(it)
        }
    }

    override fun parseValue(value: String): ListingInfoParams {
        // Decoding mirrors serializeAsValue. Invalid Base64 or JSON throws instead of giving null.
        val encodedValue = String(Base64.decode(value, Base64.URL_SAFE), StandardCharsets.UTF_8)
        return json.decodeFromString(ListingInfoParams.serializer(), encodedValue)
    }
}
