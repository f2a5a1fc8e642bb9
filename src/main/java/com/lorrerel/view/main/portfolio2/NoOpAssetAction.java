/*
 * A shared, stateless one-argument function object whose invoke casts its argument to
 * ReturnsAssetItem, ignores it and returns Unit.
 */
package com.lorrerel.view.main.portfolio2;

import com.lorrerel.core.model.ReturnsAssetItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Default asset callback of the adapter; does nothing.
final class NoOpAssetAction extends Lambda implements Function1 {
   public static final NoOpAssetAction INSTANCE = new NoOpAssetAction();

   NoOpAssetAction() {
      // Arity 1 matches the single argument of Function1.
      super(1);
   }

   public final void accept(ReturnsAssetItem it) {
   }

   @Override
   public Object invoke(Object value) {
      // A non-null argument that is not a ReturnsAssetItem throws ClassCastException here.
      this.accept((ReturnsAssetItem)value);
      return Unit.INSTANCE;
   }
}
