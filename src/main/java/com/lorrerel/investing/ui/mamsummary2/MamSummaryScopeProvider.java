package com.lorrerel.investing.ui.mamsummary2;

public final class MamSummaryScopeProvider {
  public static final MamSummaryScopeProvider INSTANCE = new MamSummaryScopeProvider();

  private MamSummaryScopeProvider() {
  }

  public final org.koin.a.k.a_2 getScope() {
    // The scope id and the qualifier are both "MAMSummary". The qualifier must stay equal to the
    // one in MamSummaryModuleDefinition.
    return org.koin.a.a_2.b(org.koin.d.a_2.a(), "MAMSummary", (org.koin.a.i.a_2) org.koin.a.i.b_2.a("MAMSummary"), null, 4, null);
  }
}
