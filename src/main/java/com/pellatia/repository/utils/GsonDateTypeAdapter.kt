/*
 * Lets Gson read date strings with one fixed pattern, returning the current time when the text
 * cannot be parsed.
 */
package com.pellatia.repository.utils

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
    private val mDateFormat: DateFormat
    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Date {

        var dateToReturn = Date()
        try {
            // Parsing stops after the seconds field, so a trailing zone suffix is ignored. The
            // time is read in the default time zone. A ParseException keeps the Date() created
            // above.
            dateToReturn = mDateFormat.parse(json.asString)!!
        } catch (e: ParseException) {
            //do nothing
        }

        return dateToReturn
    }

    init {
        mDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US) // A trailing Z in the date string is ignored
    }
}
