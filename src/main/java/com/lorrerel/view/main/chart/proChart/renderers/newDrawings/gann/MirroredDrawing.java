/*
 * Provides an abstract base that adds a mirrored flag, which is false by default and serialized by
 * Gson under the key "mirrored". It also supplies a default point count of one, which
 * GannFanDrawing overrides with two.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings.gann;

import com.google.gson.annotations.SerializedName;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.core.Drawing;

public abstract class MirroredDrawing extends Drawing {

    @SerializedName("mirrored")
    private boolean mirrored;

    public final void setMirrored(boolean mirrored) {
        this.mirrored = mirrored;
    }

    @Override
    public int getPointCount() {
        return 1;
    }

    public final boolean isMirrored() {
        return mirrored;
    }
}
