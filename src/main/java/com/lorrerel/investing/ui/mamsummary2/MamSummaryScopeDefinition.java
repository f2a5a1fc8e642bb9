/*
 * Fills the "MAMSummary" scope with a single factory definition for MAMSummaryViewModel. define
 * builds a BeanDefinition bound to the scope's qualifier and derives the definition's index key.
 * It then stores a FactoryInstanceFactory under that key in the module that owns the scope. As a
 * result, each request for the view model inside the scope runs MamSummaryViewModelCreator again.
 */
package com.lorrerel.investing.ui.mamsummary2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.investing.ui.mamsummary.MAMSummaryViewModel;

import java.util.List;

final class MamSummaryScopeDefinition extends Lambda implements kotlin.jvm.functions.Function1 {
  public static final MamSummaryScopeDefinition INSTANCE = new MamSummaryScopeDefinition();

  MamSummaryScopeDefinition() {
    super(1);
  }

  public final void define(org.koin.dsl.ScopeDSL receiver) {
    Intrinsics.checkNotNullParameter(receiver, "$this$scopeMainActivity");
    Function2 creator = (Function2) MamSummaryViewModelCreator.INSTANCE;
    org.koin.core.module.Module module = receiver.getModule();
    org.koin.core.qualifier.Qualifier qualifier = receiver.getScopeQualifier();
    // Factory kind caches nothing, so each get in this scope builds a new view model.
    org.koin.core.definition.Kind kind = org.koin.core.definition.Kind.Factory;
    // There are no secondary types, so the definition is reachable only as MAMSummaryViewModel
    // itself.
    List secondaryTypes = kotlin.collections.CollectionsKt.emptyList();
    org.koin.core.definition.BeanDefinition<MAMSummaryViewModel> definition = new org.koin.core.definition.BeanDefinition<MAMSummaryViewModel>(qualifier, Reflection.getOrCreateKotlinClass(MAMSummaryViewModel.class), null, creator, kind, secondaryTypes);
    // The key combines the primary type, no extra qualifier and the scope qualifier. A lookup for
    // MAMSummaryViewModel in this scope must produce this same key to find the factory.
    String mapping = org.koin.core.definition.BeanDefinitionKt.indexKey(definition.getPrimaryType(), null, qualifier);
    org.koin.core.instance.FactoryInstanceFactory factory = new org.koin.core.instance.FactoryInstanceFactory<MAMSummaryViewModel>(definition);
    // With false, overriding is not allowed: a second mapping under the same key is rejected and
    // does not replace this one.
    module.saveMapping(mapping, (org.koin.core.instance.InstanceFactory) factory, false);
    new kotlin.Pair<org.koin.core.module.Module, org.koin.core.instance.FactoryInstanceFactory>(module, factory);
  }

  @Override
  public Object invoke(Object scope) {
    define((org.koin.dsl.ScopeDSL) scope);
    return kotlin.Unit.INSTANCE;
  }
}
