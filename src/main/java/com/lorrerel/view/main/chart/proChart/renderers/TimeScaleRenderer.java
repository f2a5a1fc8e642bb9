/*
 * Measures the height a time scale strip needs from the primary scale paint's text, with a minimum
 * height taken from resources.
 */
package com.lorrerel.view.main.chart.proChart.renderers;

import android.graphics.Rect;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.cfitradex.R;
import com.lorrerel.view.main.chart.ChartBase;

public abstract class TimeScaleRenderer extends ScaleRenderer {
    private final float minHeight;
    /**
     * Overwritten by each measureHeight call; both getters return this same Rect.
     */
    private final Rect textBounds;

    public TimeScaleRenderer(ChartBase chartBase) {
        super(chartBase);
        Intrinsics.checkNotNullParameter(chartBase, "chartBase");
        this.minHeight = chartBase.getContext().getResources().getDimension(R.dimen.chart_time_scale_min_height);
        this.textBounds = new Rect();
    }

    public final Rect getTextBounds2() {
        return this.textBounds;
    }

    /** The same Rect as getTextBounds2. */
    public final Rect getTextBounds() {
        return this.textBounds;
    }

    public final float measureHeight() {
        // "Aq" covers both the ascent and the descent of the font
        getPrimarySettings().getScalePaint().getTextBounds("Aq", 0, 2, this.textBounds);
        // One pixel is added to the measured text height. Example: a 30 px text height gives 31,
        // but with a 40 px minimum, 40 is returned.
        float height = this.textBounds.height() + 1.0f;
        return height < this.minHeight ? this.minHeight : height;
    }
}
