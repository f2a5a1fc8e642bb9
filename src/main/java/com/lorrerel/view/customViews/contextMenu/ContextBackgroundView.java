/*
 * Fills its whole area with one rectangle left uncut, so whatever lies under that rectangle shows
 * through while the rest is covered. setExcludedRect stores the rectangle and requests a redraw,
 * and onDraw subtracts it from the view bounds on each pass.
 */
package com.lorrerel.view.customViews.contextMenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.lorrerel.utils.extension.NumberFormatter;

public final class ContextBackgroundView extends View {
    private final Paint paint;

    /**
     * Starts empty, so until setExcludedRect is called nothing is cut out and the whole view is
     * filled; it is read in the view's own coordinates.
     */
    private RectF excludedRect = new RectF();

    private final Path outerPath = new Path();
    private final Path holePath = new Path();

    public ContextBackgroundView(final Context context, final AttributeSet attrs) {
        // Mask 4 sets only the defStyleAttr bit, so attrs is kept and defStyleAttr becomes 0.
        this(context, attrs, 0, 4, null);
    }

    public ContextBackgroundView(
        final Context context,
        final AttributeSet attrs,
        final int defStyleAttr
    ) {
        super(context, attrs, defStyleAttr);

        this.paint = new Paint();
        this.paint.setColor(NumberFormatter.withAlphaPercent(Color.BLACK, 50));
    }

    // Default-arguments constructor: bit 2 drops attrs, bit 4 drops defStyleAttr.
    public ContextBackgroundView(
        final Context context,
        final AttributeSet attrs,
        final int defStyleAttr,
        final int mask,
        final DefaultConstructorMarker marker
    ) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        final var viewRect = new RectF(0, 0, getWidth(), getHeight());
        // Both reused paths are reset on each pass; without this, rectangles from earlier draws
        // would pile up in them.
        this.outerPath.reset();
        this.holePath.reset();
        this.outerPath.addRect(viewRect, Path.Direction.CW);
        this.holePath.addRect(this.excludedRect, Path.Direction.CW);

        // DIFFERENCE leaves outerPath as the view bounds minus the hole, and that shape is what
        // gets filled.
        this.outerPath.op(this.holePath, Path.Op.DIFFERENCE);
        canvas.drawPath(this.outerPath, this.paint);
    }

    public final void setExcludedRect(final Rect rect) {
        this.excludedRect = new RectF(rect);
        invalidate();
    }
}
