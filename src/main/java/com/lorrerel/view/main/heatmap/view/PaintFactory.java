/*
 * Returns a new default Paint each time it is invoked, and serves as the lazy initializer of the
 * painter's bitmap paint.
 */
package com.lorrerel.view.main.heatmap.view;

import android.graphics.Paint;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PaintFactory extends Lambda implements Function0 {
    public static final PaintFactory INSTANCE = new PaintFactory();

    PaintFactory() {
        super(0);
    }

    public final Paint createPaint() {
        return new Paint();
    }

    @Override
    public Object invoke() {
        return this.createPaint();
    }
}
