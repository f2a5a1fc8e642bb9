/*
 * Gson adapter for BaseIndicator that writes the runtime class's package and simple name under
 * "type" and the indicator's fields under "properties". Reading loads the class named in "type"
 * with Class.forName and asks the context to build an object of that class from "properties".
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
import com.lorrerel.view.main.chart.proChart.indicators.BaseIndicator;

import java.lang.reflect.Type;

public final class IndicatorElementAdapter implements JsonDeserializer<BaseIndicator>, JsonSerializer<BaseIndicator>
{
    @Override
    public BaseIndicator deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
    {
        try
        {
            JsonObject jsonObject = json.getAsJsonObject();
            String typeString = jsonObject.get("type").getAsString();

            // The result is typed by the class named in the JSON, not by BaseIndicator, so the
            // returned object is whatever subclass was saved.
            return context.deserialize(jsonObject.get("properties"), Class.forName(typeString));
        }
        catch (ClassNotFoundException e)
        {
            // ClassNotFoundException is checked, so it is passed through sneakyThrow; the throw
            // keyword only satisfies the compiler, because sneakyThrow never returns.
            throw sneakyThrow(e);
        }
    }

    @Override
    public JsonElement serialize(BaseIndicator src, Type typeOfSrc, JsonSerializationContext context)
    {
        JsonObject result = new JsonObject();
        Package srcPackage = src.getClass().getPackage();
        // An indicator class Baz in package p.q is written as "p.q.Baz", the same string
        // deserialize later resolves.
        result.add("type", new JsonPrimitive((srcPackage != null ? srcPackage.getName() : null) + "." + src.getClass().getSimpleName()));
        result.add("properties", context.serialize(src, src.getClass()));
        return result;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
