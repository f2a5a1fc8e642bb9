/*
 * Gson adapter for Drawing that tags each object with the string key of its DrawingType under
 * "type" and stores its fields under "properties". Reading turns the key back into a DrawingType
 * with DrawingType.Companion.findByKey, and Drawing.FACTORY.getDrawingClass picks the concrete
 * class that "properties" is deserialized into. No class names are stored, so no class loading can
 * fail here.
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
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.Drawing;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingType;

import java.lang.reflect.Type;

public final class ToolCoreElementAdapter implements JsonDeserializer<Drawing>, JsonSerializer<Drawing>
{
    @Override
    public Drawing deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
    {
        JsonObject jsonObject = json.getAsJsonObject();
        DrawingType type = DrawingType.Companion.findByKey(jsonObject.get("type").getAsString());

        // Which class is built depends only on the factory's mapping for this type, not on
        // anything else in the JSON.
        return context.deserialize(jsonObject.get("properties"), Drawing.FACTORY.getDrawingClass(type));
    }

    @Override
    public JsonElement serialize(Drawing src, Type typeOfSrc, JsonSerializationContext context)
    {
        JsonObject result = new JsonObject();
        // This key has to be one that findByKey maps back to the same DrawingType, because reading
        // picks the class from it alone.
        result.add("type", new JsonPrimitive(src.getToolType().getKey()));
        result.add("properties", context.serialize(src, src.getClass()));
        return result;
    }
}
