/*
 * Supplies the body of the Koin module. When invoked on a Module, it declares a scope qualified by
 * the name "AutoInvest" and hands that scope's contents to AutoInvestScopeDefinition.
 */
package com.lorrerel.view.main.autoinvest;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class AutoInvestModuleDefinition extends Lambda implements Function1 {
   public static final AutoInvestModuleDefinition INSTANCE = new AutoInvestModuleDefinition();

   AutoInvestModuleDefinition() {
      super(1);
   }

   public final void defineModule(org.koin.core.module.Module module) {
      Intrinsics.checkNotNullParameter(module, "$this$module");
      // This qualifier name must match the one AutoInvestScopes uses to open the scope, or lookups
      // in that scope find none of these definitions.
      module.scope((org.koin.core.qualifier.Qualifier)org.koin.core.qualifier.QualifierKt.named("AutoInvest"), (Function1)AutoInvestScopeDefinition.INSTANCE);
   }

   @Override
   public Object invoke(Object receiver) {
      // The receiver must be an org.koin.core.module.Module; any other type throws ClassCastException here.
      this.defineModule((org.koin.core.module.Module)receiver);
      return Unit.INSTANCE;
   }
}
