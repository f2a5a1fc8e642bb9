/*
 * A View that hands each draw pass to a ChartDrawDelegate held only through a WeakReference, so
 * the view does not keep the delegate alive on its own.
 */
package com.lorrerel.view.main.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import java.lang.ref.WeakReference;

public final class ChartCanvasView extends View {

    private final WeakReference<ChartDrawDelegate> delegate;

    public ChartCanvasView(final Context context, final WeakReference<ChartDrawDelegate> delegate) {
       super(context);

        this.delegate = delegate;
    }

    public WeakReference<ChartDrawDelegate> getDelegate() {
        return this.delegate;
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        if (canvas == null) return;

        // Once the delegate has been collected, get() returns null and only the base View drawing
        // happens.
        final ChartDrawDelegate delegate = this.delegate.get();
        if (delegate != null) {
            delegate.draw(this, canvas);
        }
    }
}
