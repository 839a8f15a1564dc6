/*
 * Serializes nullable strings as text percent-encoded with Android's Uri.encode and reads them
 * back with Uri.decode, writing both null and the empty string as an empty value.
 */
package com.pellatia.mobile.android.feature.common

import android.net.Uri
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object UrlEncodedStringSerializer : KSerializer<String?> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        serialName = "UrlEncodedString",
        kind = PrimitiveKind.STRING,
    )

    override fun deserialize(decoder: Decoder): String? {
        return decoder.decodeString().takeIf { it.isNotEmpty() }?.let { Uri.decode(it) }
    }

    override fun serialize(encoder: Encoder, value: String?) {
        // For example, "a b" is written as "a%20b" and null becomes "", which deserialize turns
        // back into null.
        val encodedString = value?.let { Uri.encode(it) } ?: ""
        encoder.encodeString(encodedString)
    }
}
