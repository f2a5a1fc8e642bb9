/*
 * Kotlin zero-argument function, reachable through its static instance, that does no work and
 * returns Unit when invoked.
 */
package com.lorrerel.core.items;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpRunnableN extends Lambda implements Function0 {
   public static final NoOpRunnableN instance = new NoOpRunnableN();

   NoOpRunnableN() {
      super(0);
   }

   public final void perform() {
   }

   @Override
   public Object invoke() {
      perform();
      // Unit is returned because Function0 must produce an object even when there is no result.
      return Unit.INSTANCE;
   }
}
