/*
 * Converts JSON date strings into java.util.Date for Gson. It first tries an ISO-8601 pattern with
 * a zone offset and falls back to the same pattern without one.
 */
package com.pellatia.onlineleasing.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class GsonDateTypeAdapter : JsonDeserializer<Date> {

    /**
     * No zone is set on this format, so strings without an offset are read in the JVM's default
     * time zone.
     */
    private val mDateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
    // "2024-05-01T10:00:00+00:00": the offset is honoured when the server sends one
    private val mDateFormatWithOffset: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US)

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Date {
        // A string that fails to parse raises a JsonParseException.
        var date = Date()
        try {
            // The placeholder Date() is always either replaced by a parsed value or abandoned by a
            // throw, so it is never returned.
            date = try {
                mDateFormatWithOffset.parse(json.asString)!!
            } catch (noOffset: ParseException) {
                mDateFormat.parse(json.asString)!!
            }
        } catch (e: ParseException) {
            throw JsonParseException(e)
        }
        return date
    }

}
