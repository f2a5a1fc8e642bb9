/*
 * Supplies Koin injection parameters on demand: invoke resolves an ExtendedSignColorsImpl from the
 * captured scope and wraps it as the only entry of a ParametersHolder.
 */
package com.lorrerel.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.core.color.palette.ExtendedSignColorsImpl;

final class AccountParametersProvider extends Lambda implements kotlin.jvm.functions.Function0 {
   /**
    * The scope is captured at construction, but nothing is looked up in it until invoke runs.
    */
   final org.koin.core.scope.Scope scope;

   AccountParametersProvider(org.koin.core.scope.Scope scope) {
      super(0);
      this.scope = scope;
   }

   @Override
   public final org.koin.core.parameter.ParametersHolder invoke() {
      // The explicit Object[] becomes the varargs array itself, so the holder gets exactly one
      // value.
      return org.koin.core.parameter.ParametersHolderKt.parametersOf(new Object[]{this.scope.get(Reflection.getOrCreateKotlinClass(ExtendedSignColorsImpl.class), null, null)});
   }
}
