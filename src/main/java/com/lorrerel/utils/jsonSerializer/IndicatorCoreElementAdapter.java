/*
 * Gson adapter for IndicatorConfig that tags each object with the integer key of its IndicatorKind
 * rather than a class name. Writing stores getIndicatorType().getKey() under "type" and the fields
 * under "properties". Reading looks the key up with IndicatorKind.Companion.findByKey and
 * deserializes "properties" into that kind's classType().
 */
package com.lorrerel.utils.jsonSerializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorKind;
import com.lorrerel.view.main.chart.proChart.renderers.core.IndicatorConfig;

import java.lang.reflect.Type;

public final class IndicatorCoreElementAdapter implements JsonDeserializer<IndicatorConfig>, JsonSerializer<IndicatorConfig>
{
    @Override
    public IndicatorConfig deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
    {
        JsonObject jsonObject = json.getAsJsonObject();
        IndicatorKind kind = IndicatorKind.Companion.findByKey(jsonObject.get("type").getAsInt());

        // A key that findByKey does not resolve gives a null config instead of an exception, so
        // callers must accept null entries.
        if (kind == null) return null;

        return context.deserialize(jsonObject.get("properties"), kind.classType());
    }

    @Override
    public JsonElement serialize(IndicatorConfig src, Type typeOfSrc, JsonSerializationContext context)
    {
        JsonObject result = new JsonObject();
        result.add("type", new JsonPrimitive(src.getIndicatorType().getKey()));
        // Serialized as the runtime class, so fields that only the subclass declares are written
        // too.
        result.add("properties", context.serialize(src, src.getClass()));
        return result;
    }
}
