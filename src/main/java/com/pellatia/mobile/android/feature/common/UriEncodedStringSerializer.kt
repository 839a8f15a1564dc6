/*
 * Converts nullable strings to and from percent-encoded text for kotlinx.serialization, with an
 * empty encoded value standing for null in both directions.
 */
package com.pellatia.mobile.android.feature.common

import android.net.Uri
import java.nio.charset.StandardCharsets
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal val ENCODING_CHARSET: String = StandardCharsets.UTF_8.toString()

object UriEncodedStringSerializer : KSerializer<String?> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("UrlEncodedString", PrimitiveKind.STRING)

    // An empty value decodes to null, so a non-null empty string written by serialize comes back
    // as null rather than as an empty string.
    override fun deserialize(decoder: Decoder): String? =
        decoder.decodeString().takeIf(String::isNotEmpty)?.let(Uri::decode)

    override fun serialize(encoder: Encoder, value: String?) =
        encoder.encodeString(value?.let { Uri.encode(it, ENCODING_CHARSET) } ?: "")
}
