package com.lorrerel.view.main.autoinvest;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.Pair;
import kotlin.Unit;

import org.koin.a.c.d_2;
import org.koin.b.c_2;

import com.lorrerel.view.main.autoInvest.create.AutoInvestFormViewModel;
import com.lorrerel.view.main.autoInvest.create.WatchlistViewModel;
import com.lorrerel.view.main.autoInvest.details.AutoInvestDetailsViewModel;
import com.lorrerel.view.main.autoinvest.list.AutoInvestListViewModel;

final class AutoInvestScopeDefinition extends Lambda implements Function1 {
   public static final AutoInvestScopeDefinition INSTANCE = new AutoInvestScopeDefinition();

   AutoInvestScopeDefinition() {
      super(1);
   }

   // Registers the three view models and the form factory in the AutoInvest scope
   public final void defineScope(c_2 $this$scopeMainActivity) {
      Intrinsics.e($this$scopeMainActivity, "$this$scopeMainActivity");
      // All four blocks take the same steps and differ only in the class and definition. A new
      // registration should keep this shape so that its key is built from the same scope
      // qualifier.
      Function2 listDefinition = (Function2)AutoInvestListViewModelFactory.INSTANCE;
      org.koin.a.g.a_2 listModule = $this$scopeMainActivity.b();
      org.koin.a.i.a_2 listScopeQualifier = $this$scopeMainActivity.a();
      // All four registrations pass d_2.Factory, so the view models and the form are registered
      // with the same kind.
      d_2 listKind = d_2.Factory;
      List listSecondaryTypes = CollectionsKt.b();
      org.koin.a.c.a_2 listBean = new org.koin.a.c.a_2(listScopeQualifier, Reflection.b(AutoInvestListViewModel.class), null, listDefinition, listKind, listSecondaryTypes);
      String listKey = org.koin.a.c.b_2.a(listBean.b(), null, listScopeQualifier);
      org.koin.a.e.a_2 listFactory = new org.koin.a.e.a_2(listBean);
      org.koin.a.g.a_2.a(listModule, listKey, (org.koin.a.e.c_2)listFactory, false, 4, null);
      new Pair(listModule, listFactory);
      Function2 detailsDefinition = (Function2)AutoInvestDetailsViewModelFactory.INSTANCE;
      org.koin.a.g.a_2 detailsModule = $this$scopeMainActivity.b();
      org.koin.a.i.a_2 detailsScopeQualifier = $this$scopeMainActivity.a();
      d_2 detailsKind = d_2.Factory;
      List detailsSecondaryTypes = CollectionsKt.b();
      org.koin.a.c.a_2 detailsBean = new org.koin.a.c.a_2(detailsScopeQualifier, Reflection.b(AutoInvestDetailsViewModel.class), null, detailsDefinition, detailsKind, detailsSecondaryTypes);
      String detailsKey = org.koin.a.c.b_2.a(detailsBean.b(), null, detailsScopeQualifier);
      org.koin.a.e.a_2 detailsFactory = new org.koin.a.e.a_2(detailsBean);
      org.koin.a.g.a_2.a(detailsModule, detailsKey, (org.koin.a.e.c_2)detailsFactory, false, 4, null);
      new Pair(detailsModule, detailsFactory);
      // The watchlist definition resolves AutoInvestFormViewModel from the receiver it is given,
      // so the form registration below has to stay in this same scope.
      Function2 watchlistDefinition = (Function2)AutoInvestWatchlistViewModelFactory.INSTANCE;
      org.koin.a.g.a_2 watchlistModule = $this$scopeMainActivity.b();
      org.koin.a.i.a_2 watchlistScopeQualifier = $this$scopeMainActivity.a();
      d_2 watchlistKind = d_2.Factory;
      List watchlistSecondaryTypes = CollectionsKt.b();
      org.koin.a.c.a_2 watchlistBean = new org.koin.a.c.a_2(watchlistScopeQualifier, Reflection.b(WatchlistViewModel.class), null, watchlistDefinition, watchlistKind, watchlistSecondaryTypes);
      String watchlistKey = org.koin.a.c.b_2.a(watchlistBean.b(), null, watchlistScopeQualifier);
      org.koin.a.e.a_2 watchlistFactory = new org.koin.a.e.a_2(watchlistBean);
      org.koin.a.g.a_2.a(watchlistModule, watchlistKey, (org.koin.a.e.c_2)watchlistFactory, false, 4, null);
      new Pair(watchlistModule, watchlistFactory);
      // The watchlist factory above needs this registration. Removing it, or moving it to another
      // scope, leaves that lookup with nothing to resolve.
      Function2 formDefinition = (Function2)AutoInvestFormViewModelFactory.INSTANCE;
      org.koin.a.g.a_2 formModule = $this$scopeMainActivity.b();
      org.koin.a.i.a_2 formScopeQualifier = $this$scopeMainActivity.a();
      d_2 formKind = d_2.Factory;
      List formSecondaryTypes = CollectionsKt.b();
      org.koin.a.c.a_2 formBean = new org.koin.a.c.a_2(formScopeQualifier, Reflection.b(AutoInvestFormViewModel.class), null, formDefinition, formKind, formSecondaryTypes);
      String formKey = org.koin.a.c.b_2.a(formBean.b(), null, formScopeQualifier);
      org.koin.a.e.a_2 formFactory = new org.koin.a.e.a_2(formBean);
      org.koin.a.g.a_2.a(formModule, formKey, (org.koin.a.e.c_2)formFactory, false, 4, null);
      new Pair(formModule, formFactory);
   }

   @Override
   public Object invoke(Object receiver) {
      // The receiver must be a c_2; any other type throws ClassCastException here.
      this.defineScope((c_2)receiver);
      return Unit.INSTANCE;
   }
}
