/*
 * A bare View that draws nothing itself and hands every draw pass to the callback given at
 * construction. SectorDiagram stacks two of these in its FrameLayout, one for the sectors and one
 * for the percent label, so each layer can be invalidated and shown or hidden separately.
 */
package com.lorrerel.view.customViews.sectorDiagram;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SectorCanvas extends View {
    private final Function1<Canvas, Unit> onDrawAction;

    public SectorCanvas(Context context, Function1<? super Canvas, Unit> onDraw) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onDraw, "onDraw");
        this.onDrawAction = (Function1<Canvas, Unit>) onDraw;
    }

    public final Function1<Canvas, Unit> getOnDraw() {
        return this.onDrawAction;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        this.onDrawAction.invoke(canvas);
    }
}
