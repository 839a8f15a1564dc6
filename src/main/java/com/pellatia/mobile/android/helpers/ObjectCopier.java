package com.pellatia.mobile.android.helpers;

import com.pellatia.repository.utils.Geometry;
import com.pellatia.repository.utils.GsonDateTypeAdapter;
import com.pellatia.repository.utils.ShapeAdapter;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.Date;

/**
 * Class to copy objects.
 */
public class ObjectCopier {
    private Gson createGSON()
    {
        GsonBuilder builder = new GsonBuilder();
        // The naming policy is used for both writing and reading, so it does not change the copied
        // values.
        builder.setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE);
        // Date and Geometry fields need these adapters to round-trip.
        builder.registerTypeAdapter(Date.class, new GsonDateTypeAdapter());
        builder.registerTypeAdapter(Geometry.class, new ShapeAdapter());
        return builder.create();
    }

    /**
     * Method copies the object passed to it.
     * @param object        Object to copy.
     * @param returnType    Type used to serialize and deserialize the object.
     * @param <T>           Object type.
     * @return              Copied object.
     */
    public <T> T copyObject(T object, Type returnType)
    {
        //create and instance of the marshaller
        Gson gson = createGSON();

        //Marshall the json into an object
        return gson.fromJson(gson.toJson(object, returnType),returnType);
    }
}
