/*
 * Lets Gson read and write Geometry subclasses through a declared type that does not fix the
 * concrete class. deserialize reads the "type" property and passes the JSON back to the context
 * with the matching class: one of seven known short names, or else a class name loaded by
 * resolveGeometryClass. serialize writes the object by its runtime class, then replaces "type"
 * with the class's canonical name. Its output is therefore read back through the fallback branch,
 * not through the short names.
 */
package com.pellatia.repository.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class ShapeAdapter : JsonSerializer<Any>, JsonDeserializer<Any> {

    companion object {

        private const val CLASS_META_KEY = "type"
    }


    @Throws(JsonParseException::class)
    override fun deserialize(jsonElement: JsonElement, type: Type,
                             jsonDeserializationContext: JsonDeserializationContext): Any
    {
        val jsonObject = jsonElement.asJsonObject
        val prim = jsonObject.get(CLASS_META_KEY).asString
        try {
            return when(prim) {
                "MultiPolygon" -> jsonDeserializationContext.deserialize(jsonElement, MultiPolygon::class.java)
                "MultiPoint" -> jsonDeserializationContext.deserialize(jsonElement, MultiPoint::class.java)
                "MultiLineString" -> jsonDeserializationContext.deserialize(jsonElement, MultiLineString::class.java)
                "Point" -> jsonDeserializationContext.deserialize(jsonElement, Point::class.java)
                "Polygon" -> jsonDeserializationContext.deserialize(jsonElement, Polygon::class.java)
                "LineString" -> jsonDeserializationContext.deserialize(jsonElement,LineString::class.java)
                "GeometryCollection" -> jsonDeserializationContext.deserialize(jsonElement, GeometryCollection::class.java)
                else -> jsonDeserializationContext.deserialize(jsonElement, resolveGeometryClass(prim))
            }
        } catch (e: ClassNotFoundException) {
            // A failed class lookup becomes a JsonParseException, so callers deal with a single
            // exception type.
            throw JsonParseException(e)
        }
    }

    @Throws(ClassNotFoundException::class, JsonParseException::class)
    private fun resolveGeometryClass(name: String): Class<*> {
        // The class is loaded without running its static initializers, because the second argument
        // is false. Any class that does not extend Geometry is rejected before Gson instantiates
        // it.
        val clazz = Class.forName(name, false, ShapeAdapter::class.java.classLoader)
        if (!Geometry::class.java.isAssignableFrom(clazz)) {
            throw JsonParseException("Unsupported shape type: $name")
        }
        return clazz
    }

    override fun serialize(obj: Any, type: Type, jsonSerializationContext: JsonSerializationContext): JsonElement {
        // Passing obj.javaClass instead of the declared type makes Gson write the subclass's own
        // fields, such as coordinates.
        val retValue = jsonSerializationContext.serialize(obj, obj.javaClass)
        val className = obj.javaClass.canonicalName
        // Overwrites "type" with the full class name, for example
        // "com.pellatia.repository.utils.Point", which deserialize resolves through its fallback
        // branch.
        retValue.asJsonObject.addProperty(CLASS_META_KEY, className)
        return retValue
    }
}
