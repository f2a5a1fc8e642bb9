package com.lorrerel.view.main.autoinvest;

public final class AutoInvestScopes {
   public static final AutoInvestScopes instance = new AutoInvestScopes();

   private AutoInvestScopes() {
   }

   public final org.koin.a.k.a_2 createAutoInvestScope() {
      // Uses the same "AutoInvest" name as AutoInvestModuleDefinition; keep the two in step.
      return org.koin.a.a_2.b(org.koin.d.a_2.a(), "AutoInvest", (org.koin.a.i.a_2)org.koin.a.i.b_2.a("AutoInvest"), null, 4, null);
   }
}
