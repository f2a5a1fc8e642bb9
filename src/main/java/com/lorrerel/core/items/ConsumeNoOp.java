/*
 * Kotlin one-argument function, reachable through its static instance, that ignores its argument
 * and returns Unit.
 */
package com.lorrerel.core.items;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ConsumeNoOp extends Lambda implements Function1 {
   public static final ConsumeNoOp instance = new ConsumeNoOp();

   ConsumeNoOp() {
      super(1);
   }

   public final void consume(Object value) {
   }

   @Override
   public Object invoke(Object value) {
      // No cast is made, so any object, null included, passes through without error.
      consume(value);
      return Unit.INSTANCE;
   }
}
