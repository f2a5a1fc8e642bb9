package com.lorrerel.di;

import c.f.a.m;
import c.f.b.n;
import c.f.b.o;
import c.f.b.z;

import com.lorrerel.view.main.chart.ChartPresenter;
import com.lorrerel.view.main.chart.template.TemplatePresenter;

final class TemplatePresenterDefinition extends o<TemplatePresenter>
        implements m<org.koin.a.k.a_2, org.koin.a.h.a_2, TemplatePresenter> {
   public static final TemplatePresenterDefinition INSTANCE = new TemplatePresenterDefinition();

   TemplatePresenterDefinition() {
      super(2);
   }

   @Override
   public final TemplatePresenter a(org.koin.a.k.a_2 $this$scoped, org.koin.a.h.a_2 it) {
      n.e($this$scoped, "$this$scoped");
      n.e(it, "it");
      // Unlike the other ChartPresenter-based definitions, this one also takes the Context from
      // b_2.a, placed ahead of the ChartPresenter.
      return new TemplatePresenter(org.koin.android.b.b.b_2.a($this$scoped), (ChartPresenter)$this$scoped.b(z.b(ChartPresenter.class), null, null));
   }
}
