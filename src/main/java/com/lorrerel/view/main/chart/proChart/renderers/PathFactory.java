/*
 * Supplies an empty Path through the Kotlin Function0 interface; invoke delegates to create, so
 * each call yields a new instance.
 */
package com.lorrerel.view.main.chart.proChart.renderers;

import android.graphics.Path;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PathFactory extends Lambda implements Function0 {
   public static final PathFactory INSTANCE = new PathFactory();

   PathFactory() {
      super(0);
   }

   public final Path create() {
      return new Path();
   }

   @Override
   public Object invoke() {
      return create();
   }
}
