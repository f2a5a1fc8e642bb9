/*
 * Supplies a fill paint through the Kotlin Function0 interface; create builds a new white paint
 * with its alpha lowered to 25, and invoke returns that result.
 */
package com.lorrerel.view.main.chart.proChart.renderers;

import android.graphics.Color;
import android.graphics.Paint;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PaintFactory extends Lambda implements Function0 {
   public static final PaintFactory INSTANCE = new PaintFactory();

   PaintFactory() {
      super(0);
   }

   public final Paint create() {
      Paint paint;
      paint = new Paint();
      paint.setColor(Color.WHITE);
      paint.setAlpha(25);
      paint.setStyle(Paint.Style.FILL);
      return paint;
   }

   @Override
   public Object invoke() {
      return create();
   }
}
