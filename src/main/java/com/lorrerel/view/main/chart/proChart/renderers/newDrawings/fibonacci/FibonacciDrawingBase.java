/*
 * Holds the state shared by the Fibonacci drawings: a list of per-level options and the format
 * used for level labels. Both are serialized by Gson and kept non-null by their setters.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings.fibonacci;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.Drawing;

import java.util.ArrayList;
import java.util.List;

public abstract class FibonacciDrawingBase extends Drawing {

    /**
     * The list starts empty. Every subclass shown here replaces it in its constructor, and the
     * serialized names are the JSON keys.
     */
    @SerializedName("levelsOptions")
    private List<FibonacciLevelOptions> levels = new ArrayList<>();

    /**
     * Stays PRICE_PERCENT unless a subclass constructor calls setDataFormat.
     */
    @SerializedName("dataFormat")
    private FibonacciDataFormat dataFormat = FibonacciDataFormat.PRICE_PERCENT;

    public void setDataFormat(FibonacciDataFormat dataFormat) {
        Intrinsics.checkNotNullParameter(dataFormat, "<set-?>");
        this.dataFormat = dataFormat;
    }

    /**
     * Stores the given list itself rather than a copy, so getLevels returns that same live list.
     */
    public void setLevels(List<FibonacciLevelOptions> levels) {
        Intrinsics.checkNotNullParameter(levels, "<set-?>");
        this.levels = levels;
    }

    public List<FibonacciLevelOptions> getLevels() {
        return levels;
    }

    public FibonacciDataFormat getDataFormat() {
        return dataFormat;
    }
}
