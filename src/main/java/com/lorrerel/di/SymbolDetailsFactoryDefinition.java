package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.core.symbolinfo.SymbolDetails;

/**
 * Factory definition: a new SymbolDetails per request; it takes no dependencies.
 */
final class SymbolDetailsFactoryDefinition extends Lambda<SymbolDetails>
      implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, SymbolDetails> {
   public static final SymbolDetailsFactoryDefinition INSTANCE = new SymbolDetailsFactoryDefinition();

   SymbolDetailsFactoryDefinition() {
      super(2);
   }

   @Override
   public final SymbolDetails invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
      Intrinsics.checkNotNullParameter(scope, "$this$factory");
      Intrinsics.checkNotNullParameter(parameters, "it");
      return new SymbolDetails();
   }
}
