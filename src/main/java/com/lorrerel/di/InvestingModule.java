package com.lorrerel.di;

import c.f.a.Function1;
import c.f.b.Intrinsics;
import c.f.b.Lambda;
import c.f.b.Reflection;
import c.Unit;

import com.lorrerel.investing.ui.InvestingActivity;

import org.koin.a.g.Module;
import org.koin.a.i.Qualifier;
import org.koin.a.i.QualifierKt;
import org.koin.a.i.TypeQualifier;

/**
 * Scope blocks for the investing screens: one keyed by the InvestingActivity type, two keyed by
 * name.
 */
final class InvestingModule extends Lambda implements Function1 {
   public static final InvestingModule INSTANCE = new InvestingModule();

   InvestingModule() {
      super(1);
   }

   public final void defineModules(Module $this$module) {
      Intrinsics.e($this$module, "$this$module");
      Qualifier activityQualifier = (Qualifier)new TypeQualifier(Reflection.b(InvestingActivity.class));
      Function1 scopeDefinition = (Function1)ScopeInvestingModule.INSTANCE;
      $this$module.a(activityQualifier, scopeDefinition);
      // The names MARKET_OPERATION_ORDER_ENTRY and PRODUCTS must be spelled exactly the same
      // wherever these scopes are referred to; any other string is a different qualifier.
      Qualifier namedQualifier = (Qualifier)QualifierKt.a("MARKET_OPERATION_ORDER_ENTRY");
      scopeDefinition = (Function1)MarketOrderEntryModule.INSTANCE;
      $this$module.a(namedQualifier, scopeDefinition);
      namedQualifier = (Qualifier)QualifierKt.a("PRODUCTS");
      scopeDefinition = (Function1)ProductsModule.INSTANCE;
      $this$module.a(namedQualifier, scopeDefinition);
   }

   @Override
   public Object invoke(Object module) {
      this.defineModules((Module)module);
      return Unit.a;
   }
}
