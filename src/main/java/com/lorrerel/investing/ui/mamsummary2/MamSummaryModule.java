package com.lorrerel.investing.ui.mamsummary2;

public final class MamSummaryModule {
  /**
   * Built once when the class loads; every getModule call returns this same instance.
   */
  private static final org.koin.a.g.a_2 mamSummaryModule = org.koin.b.b_2.a(false, (c.f.a.b_2) MamSummaryModuleDefinition.INSTANCE, 1, null);

  public static final org.koin.a.g.a_2 getModule() {
    return mamSummaryModule;
  }
}
