/*
 * A shared, stateless one-argument function object whose invoke casts its argument to
 * ReturnsDateItem, ignores it and returns Unit.
 */
package com.lorrerel.view.main.portfolio2;

import com.lorrerel.core.model.ReturnsDateItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Default date callback of the adapter; does nothing.
final class NoOpDateAction extends Lambda implements Function1 {
   public static final NoOpDateAction INSTANCE = new NoOpDateAction();

   NoOpDateAction() {
      // Arity 1 matches the single argument of Function1.
      super(1);
   }

   public final void accept(ReturnsDateItem it) {
   }

   @Override
   public Object invoke(Object value) {
      // A non-null argument that is not a ReturnsDateItem throws ClassCastException here.
      this.accept((ReturnsDateItem)value);
      return Unit.INSTANCE;
   }
}
