/*
 * Gson adapter that stores each ToolView with its concrete class name under "type" and its fields
 * under "properties", and rebuilds the class from that name when reading. It differs from the
 * other name-based adapters in one step: after Gson has filled a ToolView from "properties",
 * gsonPostProcess is called on it before it is returned.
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
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView.ToolView;

import java.lang.reflect.Type;

public final class DrawingElementAdapter implements JsonDeserializer<ToolView>, JsonSerializer<ToolView>
{
    @Override
    public ToolView deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
    {
        try
        {
            JsonObject jsonObject = json.getAsJsonObject();
            String typeString = jsonObject.get("type").getAsString();

            // Deserializing into the class named in "type" brings in the fields of the concrete
            // subclass, not only those declared on ToolView.
            ToolView toolView = context.deserialize(jsonObject.get("properties"), Class.forName(typeString));
            // Runs once per read, after every field has been set from JSON; serialize never calls
            // it.
            toolView.gsonPostProcess();
            return toolView;
        }
        catch (ClassNotFoundException e)
        {
            // Rethrows the checked ClassNotFoundException unchanged, because Gson's deserialize
            // signature only allows JsonParseException.
            throw sneakyThrow(e);
        }
    }

    @Override
    public JsonElement serialize(ToolView src, Type typeOfSrc, JsonSerializationContext context)
    {
        JsonObject result = new JsonObject();
        Package srcPackage = src.getClass().getPackage();
        // For a view class Bar in package x.y, this writes "x.y.Bar", which deserialize loads
        // again by that exact name.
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
