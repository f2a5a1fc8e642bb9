/*
 * A Koin scoped definition that wires an InvestingInstrumentProfilePresenter to its row builder;
 * Koin calls invoke with a scope and a ParametersHolder when the presenter is needed in that
 * scope.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.core.symbolinfo.SymbolInfoRowBuilder;
import com.lorrerel.investing.ui.instrumentprofile.InvestingInstrumentProfilePresenter;

/**
 * Builds an InvestingInstrumentProfilePresenter, whatever the class name says. Its only dependency
 * is a SymbolInfoRowBuilder obtained through scope. parameters is not read beyond Intrinsics.checkNotNullParameter.
 */
final class ScopedPortfolioDefinition extends Lambda<InvestingInstrumentProfilePresenter>
      implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, InvestingInstrumentProfilePresenter> {
   public static final ScopedPortfolioDefinition INSTANCE = new ScopedPortfolioDefinition();

   ScopedPortfolioDefinition() {
      // super(2) tells Kotlin's Lambda base class that this function takes two arguments.
      super(2);
   }

   @Override
   public final InvestingInstrumentProfilePresenter invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
      // The scope check comes first, because every later step reads from scope.
      Intrinsics.checkNotNullParameter(scope, "$this$scoped");
      Intrinsics.checkNotNullParameter(parameters, "it");
      // The lookup passes null for both the qualifier and the parameters, so it takes the default,
      // unqualified SymbolInfoRowBuilder registration, and scope.get throws if there is none.
      return new InvestingInstrumentProfilePresenter((SymbolInfoRowBuilder)scope.get(Reflection.getOrCreateKotlinClass(SymbolInfoRowBuilder.class), null, null));
   }
}
