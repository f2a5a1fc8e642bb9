package com.lorrerel.investing.ui.mamsummary2;

import c.f.b.n;
import c.f.b.o;
import c.z;

final class MamSummaryModuleDefinition extends o implements c.f.a.b_2 {
  public static final MamSummaryModuleDefinition INSTANCE = new MamSummaryModuleDefinition();

  MamSummaryModuleDefinition() {
    super(1);
  }

  public final void define(org.koin.a.g.a_2 receiver) {
    n.e(receiver, "$this$module");
    // The "MAMSummary" qualifier must stay equal to the one MamSummaryScopeProvider passes when it
    // gets its scope.
    receiver.a((org.koin.a.i.a_2) org.koin.a.i.b_2.a("MAMSummary"), (c.f.a.b_2) MamSummaryScopeDefinition.INSTANCE);
  }

  @Override
  public Object invoke(Object module) {
    define((org.koin.a.g.a_2) module);
    return z.a;
  }
}
