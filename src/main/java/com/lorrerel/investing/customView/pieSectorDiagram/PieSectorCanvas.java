/*
 * A bare view that hands its canvas to a callback given at construction, so the owner draws into
 * this child view on every draw pass.
 */
package com.lorrerel.investing.customView.pieSectorDiagram;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PieSectorCanvas extends View {
  private final Function1<Canvas, Unit> onDraw;
  
  public PieSectorCanvas(Context context, Function1<? super Canvas, Unit> onDraw) {
    super(context);
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(onDraw, "onDraw");
    this.onDraw = (Function1<Canvas, Unit>)onDraw;
  }
  
  public final Function1<Canvas, Unit> getOnDraw() {
    return this.onDraw;
  }
  
  @Override
  protected void onDraw(Canvas canvas) {
    Intrinsics.checkNotNullParameter(canvas, "canvas");
    // The base view draws first, then the callback paints on top of it on the same canvas.
    super.onDraw(canvas);
    this.onDraw.invoke(canvas);
  }
}
