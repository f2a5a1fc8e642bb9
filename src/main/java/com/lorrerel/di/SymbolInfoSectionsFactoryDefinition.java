package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.core.symbolinfo.SymbolInfoSections;
import com.lorrerel.core.symbolinfo.SymbolDetails;

/**
 * Factory definition: a new SymbolInfoSections per request over a SymbolDetails from the same scope.
 */
final class SymbolInfoSectionsFactoryDefinition extends Lambda<SymbolInfoSections>
      implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, SymbolInfoSections> {
   public static final SymbolInfoSectionsFactoryDefinition INSTANCE = new SymbolInfoSectionsFactoryDefinition();

   SymbolInfoSectionsFactoryDefinition() {
      super(2);
   }

   @Override
   public final SymbolInfoSections invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
      Intrinsics.checkNotNullParameter(scope, "$this$factory");
      Intrinsics.checkNotNullParameter(parameters, "it");
      return new SymbolInfoSections((SymbolDetails)scope.get(Reflection.getOrCreateKotlinClass(SymbolDetails.class), null, null));
   }
}
