/*
 * Fills the AutoInvest Koin scope with four factory definitions: the list, details, watchlist and
 * form view models. Each one follows the same steps. It takes the build lambda, binds it to the
 * scope's module and qualifier, wraps it in a BeanDefinition, computes its index key and stores a
 * FactoryInstanceFactory under that key. Koin later calls the stored lambdas when a class is
 * requested from a scope opened with this qualifier.
 */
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

import org.koin.core.definition.Kind;
import org.koin.dsl.ScopeDSL;

import com.lorrerel.view.main.autoInvest.create.AutoInvestFormViewModel;
import com.lorrerel.view.main.autoInvest.create.WatchlistViewModel;
import com.lorrerel.view.main.autoInvest.details.AutoInvestDetailsViewModel;
import com.lorrerel.view.main.autoinvest.list.AutoInvestListViewModel;

/**
 * A single shared lambda handed to Module.scope; Koin runs it with a ScopeDSL receiver that
 * carries the AutoInvest scope's module and qualifier.
 */
final class AutoInvestScopeDefinition extends Lambda implements Function1 {
   public static final AutoInvestScopeDefinition INSTANCE = new AutoInvestScopeDefinition();

   AutoInvestScopeDefinition() {
      super(1);
   }

   // Registers the three view models and the form factory in the AutoInvest scope
   public final void defineScope(ScopeDSL scopeDSL) {
      Intrinsics.checkNotNullParameter(scopeDSL, "$this$scopeMainActivity");
      // Koin calls this lambda with the scope and parameters to build an AutoInvestListViewModel
      // on each request.
      Function2 listDefinition = (Function2)AutoInvestListViewModelFactory.INSTANCE;
      org.koin.core.module.Module listModule = scopeDSL.getModule();
      // Taking the qualifier from scopeDSL ties the definition to the AutoInvest scope rather than
      // the root scope, so it resolves only inside that scope.
      org.koin.core.qualifier.Qualifier listScopeQualifier = scopeDSL.getScopeQualifier();
      // All four registrations pass Kind.Factory, so the view models and the form are registered
      // with the same kind.
      Kind listKind = Kind.Factory;
      // With no secondary types, the view model can be looked up only by its own class, not by a
      // supertype or interface.
      List listSecondaryTypes = CollectionsKt.emptyList();
      // The arguments in order are the scope qualifier, the primary class, no definition
      // qualifier, the build lambda, the kind and the secondary types.
      org.koin.core.definition.BeanDefinition listBean = new org.koin.core.definition.BeanDefinition(listScopeQualifier, Reflection.getOrCreateKotlinClass(AutoInvestListViewModel.class), null, listDefinition, listKind, listSecondaryTypes);
      // The key joins the class, the absent qualifier and the scope qualifier, so the same class
      // registered in another scope gets a different key.
      String listKey = org.koin.core.definition.BeanDefinitionKt.indexKey(listBean.getPrimaryType(), null, listScopeQualifier);
      // A factory instance factory runs the lambda on every lookup, so each request yields a new
      // view model rather than a cached one.
      org.koin.core.instance.FactoryInstanceFactory listFactory = new org.koin.core.instance.FactoryInstanceFactory(listBean);
      // Passing false forbids overriding, so a second mapping under the same key fails instead of
      // replacing the first.
      listModule.saveMapping(listKey, (org.koin.core.instance.InstanceFactory)listFactory, false);
      new Pair(listModule, listFactory);
      // The same steps repeat for the details view model, under its own class key.
      Function2 detailsDefinition = (Function2)AutoInvestDetailsViewModelFactory.INSTANCE;
      org.koin.core.module.Module detailsModule = scopeDSL.getModule();
      org.koin.core.qualifier.Qualifier detailsScopeQualifier = scopeDSL.getScopeQualifier();
      Kind detailsKind = Kind.Factory;
      List detailsSecondaryTypes = CollectionsKt.emptyList();
      org.koin.core.definition.BeanDefinition detailsBean = new org.koin.core.definition.BeanDefinition(detailsScopeQualifier, Reflection.getOrCreateKotlinClass(AutoInvestDetailsViewModel.class), null, detailsDefinition, detailsKind, detailsSecondaryTypes);
      String detailsKey = org.koin.core.definition.BeanDefinitionKt.indexKey(detailsBean.getPrimaryType(), null, detailsScopeQualifier);
      org.koin.core.instance.FactoryInstanceFactory detailsFactory = new org.koin.core.instance.FactoryInstanceFactory(detailsBean);
      detailsModule.saveMapping(detailsKey, (org.koin.core.instance.InstanceFactory)detailsFactory, false);
      new Pair(detailsModule, detailsFactory);
      // The same steps again for WatchlistViewModel.
      Function2 watchlistDefinition = (Function2)AutoInvestWatchlistViewModelFactory.INSTANCE;
      org.koin.core.module.Module watchlistModule = scopeDSL.getModule();
      org.koin.core.qualifier.Qualifier watchlistScopeQualifier = scopeDSL.getScopeQualifier();
      Kind watchlistKind = Kind.Factory;
      List watchlistSecondaryTypes = CollectionsKt.emptyList();
      org.koin.core.definition.BeanDefinition watchlistBean = new org.koin.core.definition.BeanDefinition(watchlistScopeQualifier, Reflection.getOrCreateKotlinClass(WatchlistViewModel.class), null, watchlistDefinition, watchlistKind, watchlistSecondaryTypes);
      String watchlistKey = org.koin.core.definition.BeanDefinitionKt.indexKey(watchlistBean.getPrimaryType(), null, watchlistScopeQualifier);
      org.koin.core.instance.FactoryInstanceFactory watchlistFactory = new org.koin.core.instance.FactoryInstanceFactory(watchlistBean);
      watchlistModule.saveMapping(watchlistKey, (org.koin.core.instance.InstanceFactory)watchlistFactory, false);
      new Pair(watchlistModule, watchlistFactory);
      // This is the last registration; all four land in the single module held by scopeDSL.
      Function2 formDefinition = (Function2)AutoInvestFormViewModelFactory.INSTANCE;
      org.koin.core.module.Module formModule = scopeDSL.getModule();
      org.koin.core.qualifier.Qualifier formScopeQualifier = scopeDSL.getScopeQualifier();
      Kind formKind = Kind.Factory;
      List formSecondaryTypes = CollectionsKt.emptyList();
      org.koin.core.definition.BeanDefinition formBean = new org.koin.core.definition.BeanDefinition(formScopeQualifier, Reflection.getOrCreateKotlinClass(AutoInvestFormViewModel.class), null, formDefinition, formKind, formSecondaryTypes);
      String formKey = org.koin.core.definition.BeanDefinitionKt.indexKey(formBean.getPrimaryType(), null, formScopeQualifier);
      org.koin.core.instance.FactoryInstanceFactory formFactory = new org.koin.core.instance.FactoryInstanceFactory(formBean);
      formModule.saveMapping(formKey, (org.koin.core.instance.InstanceFactory)formFactory, false);
      new Pair(formModule, formFactory);
   }

   /**
    * This is the entry point Koin calls; it casts the receiver, runs defineScope and returns Unit
    * as Function1 requires.
    */
   @Override
   public Object invoke(Object receiver) {
      // The receiver must be a ScopeDSL; any other type throws ClassCastException here.
      this.defineScope((ScopeDSL)receiver);
      return Unit.INSTANCE;
   }
}
