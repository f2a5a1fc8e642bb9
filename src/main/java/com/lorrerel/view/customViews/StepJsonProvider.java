/*
 * Lazily supplies a test description for one step label: a JSON snippet with a label id built from
 * the index and the color as hex.
 */
package com.lorrerel.view.customViews;

import com.lorrerel.utils.extension.NumberFormatter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class StepJsonProvider extends Lambda<String> implements Function0<String> {
    final int index;
    final int color;

    StepJsonProvider(int index, int color) {
        super(0);
        this.index = index;
        this.color = color;
    }

    /**
     * Index 2 yields the id "progress_step_2"; the color is the one captured when the label was
     * built.
     */
    public final String getStepJson() {
        return "\n" +
                "                { \"id\": \"progress_step_" + index + "\", \"color\": \"" + NumberFormatter.toHexColor(color) + "\" }\n" +
                "                ";
    }

    @Override
    public String invoke() {
        return this.getStepJson();
    }
}
