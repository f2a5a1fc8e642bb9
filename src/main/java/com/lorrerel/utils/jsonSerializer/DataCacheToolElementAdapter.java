/*
 * Gson adapter that writes each DataCacheTool as an object with two members: "type", the runtime
 * class's package name and simple name joined by a dot, and "properties", its fields serialized as
 * that concrete class. Reading reverses this by loading the class named in "type" with
 * Class.forName and having the context build that class from "properties".
 */
package com.lorrerel.utils.jsonSerializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.DataCacheTool;

import java.lang.reflect.Type;

/**
 * Json Serializer for data cache tools.
 * <p>
 * This class help us to store the children with their properties', together with the name of their concrete class.
 */
public final class DataCacheToolElementAdapter implements JsonDeserializer<DataCacheTool>, JsonSerializer<DataCacheTool>
{
    @Override
    public DataCacheTool deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
    {
        try
        {
            JsonObject jsonObject = json.getAsJsonObject();
            // If the "type" member is absent, get returns null and getAsString throws a
            // NullPointerException.
            String typeString = jsonObject.get("type").getAsString();

            return context.deserialize(jsonObject.get("properties"), Class.forName(typeString));
        }
        catch (ClassNotFoundException e)
        {
            // ClassNotFoundException is checked but deserialize may only declare
            // JsonParseException, so it is rethrown unchanged; the throw keyword tells the
            // compiler this path never returns.
            throw sneakyThrow(e);
        }
    }

    @Override
    public JsonElement serialize(DataCacheTool src, Type typeOfSrc, JsonSerializationContext context)
    {
        JsonObject result = new JsonObject();
        Package srcPackage = src.getClass().getPackage();
        // For a class named Foo in package a.b, this writes "a.b.Foo", which is the string
        // deserialize hands to Class.forName.
        result.add("type", new JsonPrimitive((srcPackage != null ? srcPackage.getName() : null) + "." + src.getClass().getSimpleName()));
        result.add("properties", context.serialize(src, src.getClass()));

        return result;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // At each call site T is inferred as RuntimeException, so this cast is unchecked and
        // erased and the original exception escapes as is.
        throw (T) thrown;
    }
}
