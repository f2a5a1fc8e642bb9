package com.lorrerel.investing.ui.mamsummary2;

import c.f.a.m;
import c.f.b.n;
import c.f.b.o;

import com.lorrerel.investing.ui.mamsummary.MAMSummaryViewModel;

final class MamSummaryViewModelCreator extends o<MAMSummaryViewModel> implements m<org.koin.a.k.a_2, org.koin.a.h.a_2, MAMSummaryViewModel> {
  public static final MamSummaryViewModelCreator INSTANCE = new MamSummaryViewModelCreator();

  MamSummaryViewModelCreator() {
    super(2);
  }

  @Override
  public final MAMSummaryViewModel a(org.koin.a.k.a_2 receiver, org.koin.a.h.a_2 it) {
    n.e(receiver, "$this$viewModel");
    n.e(it, "it");
    return new MAMSummaryViewModel(org.koin.android.b.b.b_2.a(receiver));
  }
}
