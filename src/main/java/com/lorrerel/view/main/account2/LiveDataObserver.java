/*
 * Wraps a one-argument Kotlin function so that LiveData can call it as an Observer: onChanged
 * forwards each value and discards the result. Equality and hashing go through the wrapped
 * function.
 */
package com.lorrerel.view.main.account2;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

// adapts a Kotlin function to a LiveData observer
final class LiveDataObserver implements Observer, FunctionAdapter {
   private final Function1 function;

   LiveDataObserver(Function1 function) {
      this.function = function;
   }

   @Override
   public final void onChanged(Object value) {
      this.function.invoke(value);
   }

   @Override
   public final Function<?> getFunctionDelegate() {
      return (Function)this.function;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      // Only another Observer that is also a FunctionAdapter can match, so a different wrapper
      // around the same function counts as the same observer.
      if (other instanceof Observer && other instanceof FunctionAdapter) {
         result = Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter)other).getFunctionDelegate());
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      // Consistent with equals: equal delegates give equal hashes. A null function would throw
      // here.
      return this.getFunctionDelegate().hashCode();
   }
}
