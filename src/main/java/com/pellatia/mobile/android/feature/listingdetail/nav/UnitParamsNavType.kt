/*
 * Encodes an optional UnitParams for navigation as JSON wrapped in URL-safe Base64. Unlike the
 * other argument types, it uses a nullable serializer, so a null value also round-trips through
 * the Bundle and the route.
 */
package com.pellatia.mobile.android.feature.listingdetail.nav

import android.os.Bundle
import android.util.Base64
import androidx.navigation.NavType
import com.pellatia.mobile.android.feature.dynamicleadform.nav.UnitParams
import java.nio.charset.StandardCharsets
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

class UnitParamsNavType(
    isNullableAllowed: Boolean,
    private val json: Json
) : NavType<UnitParams?>(isNullableAllowed) {

    override fun put(bundle: Bundle, key: String, value: UnitParams?) {
        bundle.putString(key, serializeAsValue(value))
    }

    /**
     * A null value encodes to the JSON literal null and is then Base64-encoded, so put always
     * stores a non-null string.
     */
    override fun serializeAsValue(value: UnitParams?): String {
        val encodedValue = json.encodeToString(
            UnitParams.serializer().nullable,
            value
        ).toByteArray(StandardCharsets.UTF_8)
        return Base64.encodeToString(encodedValue, Base64.URL_SAFE or Base64.NO_WRAP)
    }

    override fun get(bundle: Bundle, key: String): UnitParams? {
        // The result is null when the key is absent or when the stored string decodes to JSON
        // null.
        return bundle.getString(key)?.let {
            parseValue(it)
        }
    }

    override fun parseValue(value: String): UnitParams? {
        // Invalid Base64 or malformed JSON throws here and is not turned into null.
        val encodedValue = String(Base64.decode(value, Base64.URL_SAFE), StandardCharsets.UTF_8)
        return json.decodeFromString(UnitParams.serializer().nullable, encodedValue)
    }
}
