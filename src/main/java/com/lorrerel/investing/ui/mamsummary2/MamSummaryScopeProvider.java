/*
 * Returns the Koin scope with id and qualifier "MAMSummary" from the global Koin instance. The
 * scope is created on the first call and the existing one is returned on every later call.
 */
package com.lorrerel.investing.ui.mamsummary2;

public final class MamSummaryScopeProvider {
  public static final MamSummaryScopeProvider INSTANCE = new MamSummaryScopeProvider();

  private MamSummaryScopeProvider() {
  }

  public final org.koin.core.scope.Scope getScope() {
    // Koin must already be started with the module from MamSummaryModule loaded, or this qualifier
    // has no definitions behind it.
    return org.koin.java.KoinJavaComponent.getKoin().getOrCreateScope("MAMSummary", (org.koin.core.qualifier.Qualifier) org.koin.core.qualifier.QualifierKt.named("MAMSummary"), null);
  }
}
