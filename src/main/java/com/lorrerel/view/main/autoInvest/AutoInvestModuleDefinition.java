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

   public final void defineModule(org.koin.a.g.a_2 $this$module) {
      Intrinsics.e($this$module, "$this$module");
      // The "AutoInvest" name here must stay identical to the one passed in
      // AutoInvestScopes.createAutoInvestScope, so both refer to the same scope.
      $this$module.a((org.koin.a.i.a_2)org.koin.a.i.b_2.a("AutoInvest"), (Function1)AutoInvestScopeDefinition.INSTANCE);
   }

   @Override
   public Object invoke(Object receiver) {
      // The receiver must be an org.koin.a.g.a_2; any other type throws ClassCastException here.
      this.defineModule((org.koin.a.g.a_2)receiver);
      return Unit.INSTANCE;
   }
}
