package com.lorrerel.investing.ui.mamsummary2;

import c.f.a.m;
import c.f.b.n;
import c.f.b.o;
import c.f.b.z;

import com.lorrerel.investing.ui.mamsummary.MAMSummaryViewModel;

import java.util.List;

final class MamSummaryScopeDefinition extends o implements c.f.a.b_2 {
  public static final MamSummaryScopeDefinition INSTANCE = new MamSummaryScopeDefinition();

  MamSummaryScopeDefinition() {
    super(1);
  }

  /**
   * Registers MAMSummaryViewModel in the scope's module under the scope's own qualifier.
   */
  public final void define(org.koin.b.c_2 receiver) {
    n.e(receiver, "$this$scopeMainActivity");
    m creator = (m) MamSummaryViewModelCreator.INSTANCE;
    org.koin.a.g.a_2 module = receiver.b();
    org.koin.a.i.a_2 qualifier = receiver.a();
    // Factory kind, so each request builds a new view model through MamSummaryViewModelCreator
    // instead of reusing one.
    org.koin.a.c.d_2 kind = org.koin.a.c.d_2.Factory;
    List secondaryTypes = c.a.m.b();
    org.koin.a.c.a_2<MAMSummaryViewModel> definition = new org.koin.a.c.a_2<MAMSummaryViewModel>(qualifier, z.b(MAMSummaryViewModel.class), null, creator, kind, secondaryTypes);
    String mapping = org.koin.a.c.b_2.a(definition.b(), null, qualifier);
    org.koin.a.e.a_2 factory = new org.koin.a.e.a_2<MAMSummaryViewModel>(definition);
    org.koin.a.g.a_2.a(module, mapping, (org.koin.a.e.c_2) factory, false, 4, null);
    new c.n<org.koin.a.g.a_2, org.koin.a.e.a_2>(module, factory);
  }

  @Override
  public Object invoke(Object scope) {
    define((org.koin.b.c_2) scope);
    return c.z.a;
  }
}
