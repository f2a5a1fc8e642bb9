/*
 * Kotlin one-argument function, reachable through its static instance, that takes a boolean,
 * ignores it and returns Unit.
 */
package com.lorrerel.core.items;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class BooleanConsumerPA extends Lambda implements Function1 {
   public static final BooleanConsumerPA instance = new BooleanConsumerPA();

   BooleanConsumerPA() {
      super(1);
   }

   public final void consume(boolean value) {
   }

   @Override
   public Object invoke(Object value) {
      // The cast and unboxing throw on a null or non-Boolean argument before the empty consume
      // runs.
      consume((Boolean) value);
      return Unit.INSTANCE;
   }
}
