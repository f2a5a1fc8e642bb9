/*
 * Kotlin one-argument function, reachable through its static instance, that takes a string,
 * rejects null, and otherwise discards it, returning Unit.
 */
package com.lorrerel.core.items;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class StringConsumerN extends Lambda implements Function1 {
   public static final StringConsumerN instance = new StringConsumerN();

   StringConsumerN() {
      super(1);
   }

   public final void consume(String it) {
      // Throws if the argument is null; a non-null string is accepted and ignored.
      Intrinsics.checkNotNullParameter(it, "it");
   }

   @Override
   public Object invoke(Object value) {
      // A non-String argument fails here with a ClassCastException.
      consume((String) value);
      return Unit.INSTANCE;
   }
}
