/*
 * Captures the generic Map<Integer, CompareTemplate> type that Gson needs to read the stored
 * templates back.
 */
package com.lorrerel.investing.ui.chart.custom;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class CompareTemplateMapType extends TypeToken<Map<Integer, CompareTemplate>> {
    CompareTemplateMapType() {}
}
