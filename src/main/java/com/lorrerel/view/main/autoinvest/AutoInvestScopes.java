/*
 * Opens the Koin scope with id "AutoInvest" and the module's qualifier, or reuses it if it is
 * already open, through the global Koin instance.
 */
package com.lorrerel.view.main.autoinvest;

public final class AutoInvestScopes {
   public static final AutoInvestScopes instance = new AutoInvestScopes();

   private AutoInvestScopes() {
   }

   public final org.koin.core.scope.Scope createAutoInvestScope() {
      return org.koin.java.KoinJavaComponent.getKoin().getOrCreateScope("AutoInvest", (org.koin.core.qualifier.Qualifier)org.koin.core.qualifier.QualifierKt.named("AutoInvest"), null);
   }
}
