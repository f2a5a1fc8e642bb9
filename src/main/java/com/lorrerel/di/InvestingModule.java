/*
 * Koin module body that declares three scopes and what each one may create: one keyed by the
 * InvestingActivity type and filled by ScopeInvestingModule, and two keyed by the names
 * "MARKET_OPERATION_ORDER_ENTRY" and "PRODUCTS" and filled by MarketOrderEntryModule and
 * ProductsModule. Definitions inside a block can be resolved only from a scope opened with the
 * matching qualifier.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.Unit;

import com.lorrerel.investing.ui.InvestingActivity;

import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.qualifier.QualifierKt;
import org.koin.core.qualifier.TypeQualifier;

final class InvestingModule extends Lambda implements Function1 {
   public static final InvestingModule INSTANCE = new InvestingModule();

   InvestingModule() {
      super(1);
   }

   public final void defineModules(Module module) {
      Intrinsics.checkNotNullParameter(module, "$this$module");
      Qualifier activityQualifier = (Qualifier)new TypeQualifier(Reflection.getOrCreateKotlinClass(InvestingActivity.class));
      Function1 scopeDefinition = (Function1)ScopeInvestingModule.INSTANCE;
      module.scope(activityQualifier, scopeDefinition);
      // A scope must be created with this exact name for the order-entry presenter to resolve; any
      // other string finds none of these definitions.
      Qualifier namedQualifier = (Qualifier)QualifierKt.named("MARKET_OPERATION_ORDER_ENTRY");
      scopeDefinition = (Function1)MarketOrderEntryModule.INSTANCE;
      module.scope(namedQualifier, scopeDefinition);
      namedQualifier = (Qualifier)QualifierKt.named("PRODUCTS");
      scopeDefinition = (Function1)ProductsModule.INSTANCE;
      module.scope(namedQualifier, scopeDefinition);
   }

   @Override
   public Object invoke(Object module) {
      this.defineModules((Module)module);
      return Unit.INSTANCE;
   }
}
