/*
 * Serves as a one-argument function over a Koin ScopeDSL: invoke receives the DSL receiver, and
 * define fills that scope's module with one mapping per options master type. Each step pairs a
 * stateless definition function from this package with a BeanDefinition, derives the mapping key
 * from the primary type and scope qualifier, wraps the bean in an instance factory and saves it.
 * Nothing is constructed here; a definition function runs only when a scope later resolves its
 * type. Because the papers presenter is scoped, the chain presenter and the four view models that
 * look it up in one scope all share a single presenter.
 */
package com.lorrerel.di;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.view.main.optionMaster.OptionsMasterPapersPresenter;
import com.lorrerel.view.main.optionMaster.adapter.LegsViewModel;
import com.lorrerel.view.main.optionMaster.adapter.OptionsMasterChartViewModel;
import com.lorrerel.view.main.optionMaster.contract.OptionsMasterChainPresenter;
import com.lorrerel.view.main.optionMaster.ordersSetting.OrdersSettingViewModel;
import com.lorrerel.view.main.optionMaster.ordersSetting.paperOrderEntry.PapersViewModel;

import java.util.List;

// Registers the option master definitions inside the scope.
final class OptionsMasterModuleDefinition extends Lambda implements Function1 {
    /**
     * Holds no fields, so the single INSTANCE can be reused for any number of calls.
     */
    public static final OptionsMasterModuleDefinition INSTANCE = new OptionsMasterModuleDefinition();

    OptionsMasterModuleDefinition() {
        // Arity 1 matches invoke's single ScopeDSL argument.
        super(1);
    }

    /**
     * Registers six definitions into the module from scopeDsl.getModule(), each with the qualifier from
     * scopeDsl.getScopeQualifier(). OptionsMasterPapersPresenter and OptionsMasterChainPresenter use kind Scoped
     * and are wrapped in ScopedInstanceFactory. The four view models use kind Factory and are wrapped in FactoryInstanceFactory.
     */
    public final void define(org.koin.dsl.ScopeDSL scopeDsl) {
        // A null receiver throws NullPointerException before any mapping is saved, so the module
        // is left untouched.
        Intrinsics.checkNotNullParameter(scopeDsl, "$this$scope");
        Function2 presenterDefinition = OptionsMasterPresenterDefinition.INSTANCE;
        org.koin.core.definition.Kind presenterKind = org.koin.core.definition.Kind.Scoped;
        org.koin.core.qualifier.Qualifier presenterQualifier = scopeDsl.getScopeQualifier();
        // An empty secondary type list means the presenter is found only under
        // OptionsMasterPapersPresenter itself, not under any supertype or interface.
        List presenterTypes = CollectionsKt.emptyList();
        // The first argument places the bean in this scope's qualifier. The null third argument
        // leaves the definition unnamed, which matches the null qualifier that every definition
        // function passes to scope.get.
        org.koin.core.definition.BeanDefinition presenterBean = new org.koin.core.definition.BeanDefinition<>(presenterQualifier, Reflection.getOrCreateKotlinClass(OptionsMasterPapersPresenter.class), null, presenterDefinition, presenterKind, presenterTypes);
        // The key combines the primary type, the null name and the scope qualifier, so the same
        // type registered under another scope qualifier gets a different key.
        String presenterKey = org.koin.core.definition.BeanDefinitionKt.indexKey(presenterBean.getPrimaryType(), null, scopeDsl.getScopeQualifier());
        // The scoped factory keeps one created instance per scope, so every lookup of the papers
        // presenter within a scope returns the same object.
        org.koin.core.instance.ScopedInstanceFactory presenterFactory = new org.koin.core.instance.ScopedInstanceFactory<>(presenterBean);
        // Passing false for override means a second mapping under the same key is not allowed to
        // replace this one.
        scopeDsl.getModule().saveMapping(presenterKey, (org.koin.core.instance.InstanceFactory) presenterFactory, false);
        new Pair<>(scopeDsl.getModule(), presenterFactory);

        Function2 papersDefinition = PapersViewModelDefinition.INSTANCE;
        org.koin.core.module.Module papersModule = scopeDsl.getModule();
        org.koin.core.qualifier.Qualifier papersQualifier = scopeDsl.getScopeQualifier();
        org.koin.core.definition.Kind papersKind = org.koin.core.definition.Kind.Factory;
        List papersTypes = CollectionsKt.emptyList();
        org.koin.core.definition.BeanDefinition papersBean = new org.koin.core.definition.BeanDefinition<>(papersQualifier, Reflection.getOrCreateKotlinClass(PapersViewModel.class), null, papersDefinition, papersKind, papersTypes);
        // The name and scope qualifier are identical for all six beans, so the keys differ only by
        // primary type and each type maps exactly once.
        String papersKey = org.koin.core.definition.BeanDefinitionKt.indexKey(papersBean.getPrimaryType(), null, papersQualifier);
        // Factory kind: each lookup builds a new PapersViewModel, and each one resolves the
        // scope's shared papers presenter.
        org.koin.core.instance.FactoryInstanceFactory papersFactory = new org.koin.core.instance.FactoryInstanceFactory<>(papersBean);
        papersModule.saveMapping(papersKey, (org.koin.core.instance.InstanceFactory) papersFactory, false);
        new Pair<>(papersModule, papersFactory);

        Function2 chainDefinition = OptionsMasterChainPresenterDefinition.INSTANCE;
        org.koin.core.definition.Kind chainKind = org.koin.core.definition.Kind.Scoped;
        org.koin.core.qualifier.Qualifier chainQualifier = scopeDsl.getScopeQualifier();
        List chainTypes = CollectionsKt.emptyList();
        org.koin.core.definition.BeanDefinition chainBean = new org.koin.core.definition.BeanDefinition<>(chainQualifier, Reflection.getOrCreateKotlinClass(OptionsMasterChainPresenter.class), null, chainDefinition, chainKind, chainTypes);
        String chainKey = org.koin.core.definition.BeanDefinitionKt.indexKey(chainBean.getPrimaryType(), null, scopeDsl.getScopeQualifier());
        // Scoped like the papers presenter, so the chain presenter is created once per scope, on
        // its first lookup, and reused afterwards.
        org.koin.core.instance.ScopedInstanceFactory chainFactory = new org.koin.core.instance.ScopedInstanceFactory<>(chainBean);
        scopeDsl.getModule().saveMapping(chainKey, (org.koin.core.instance.InstanceFactory) chainFactory, false);
        new Pair<>(scopeDsl.getModule(), chainFactory);

        Function2 ordersSettingDefinition = OrdersSettingViewModelDefinition.INSTANCE;
        org.koin.core.module.Module ordersSettingModule = scopeDsl.getModule();
        org.koin.core.qualifier.Qualifier ordersSettingQualifier = scopeDsl.getScopeQualifier();
        org.koin.core.definition.Kind ordersSettingKind = org.koin.core.definition.Kind.Factory;
        List ordersSettingTypes = CollectionsKt.emptyList();
        org.koin.core.definition.BeanDefinition ordersSettingBean = new org.koin.core.definition.BeanDefinition<>(ordersSettingQualifier, Reflection.getOrCreateKotlinClass(OrdersSettingViewModel.class), null, ordersSettingDefinition, ordersSettingKind, ordersSettingTypes);
        String ordersSettingKey = org.koin.core.definition.BeanDefinitionKt.indexKey(ordersSettingBean.getPrimaryType(), null, ordersSettingQualifier);
        // Each lookup yields a new OrdersSettingViewModel, and each one wraps the same scoped
        // papers presenter.
        org.koin.core.instance.FactoryInstanceFactory ordersSettingFactory = new org.koin.core.instance.FactoryInstanceFactory<>(ordersSettingBean);
        ordersSettingModule.saveMapping(ordersSettingKey, (org.koin.core.instance.InstanceFactory) ordersSettingFactory, false);
        new Pair<>(ordersSettingModule, ordersSettingFactory);

        Function2 legsDefinition = LegsViewModelDefinition.INSTANCE;
        org.koin.core.module.Module legsModule = scopeDsl.getModule();
        org.koin.core.qualifier.Qualifier legsQualifier = scopeDsl.getScopeQualifier();
        org.koin.core.definition.Kind legsKind = org.koin.core.definition.Kind.Factory;
        List legsTypes = CollectionsKt.emptyList();
        org.koin.core.definition.BeanDefinition legsBean = new org.koin.core.definition.BeanDefinition<>(legsQualifier, Reflection.getOrCreateKotlinClass(LegsViewModel.class), null, legsDefinition, legsKind, legsTypes);
        String legsKey = org.koin.core.definition.BeanDefinitionKt.indexKey(legsBean.getPrimaryType(), null, legsQualifier);
        // Each LegsViewModel lookup builds a new instance over the shared papers presenter.
        org.koin.core.instance.FactoryInstanceFactory legsFactory = new org.koin.core.instance.FactoryInstanceFactory<>(legsBean);
        legsModule.saveMapping(legsKey, (org.koin.core.instance.InstanceFactory) legsFactory, false);
        new Pair<>(legsModule, legsFactory);

        Function2 chartDefinition = OptionsMasterChartViewModelDefinition.INSTANCE;
        org.koin.core.module.Module chartModule = scopeDsl.getModule();
        org.koin.core.qualifier.Qualifier chartQualifier = scopeDsl.getScopeQualifier();
        org.koin.core.definition.Kind chartKind = org.koin.core.definition.Kind.Factory;
        List chartTypes = CollectionsKt.emptyList();
        // This definition resolves the context, the quote provider and a row builder with
        // parameters, so each lookup through this factory repeats all of those resolutions.
        org.koin.core.definition.BeanDefinition chartBean = new org.koin.core.definition.BeanDefinition<>(chartQualifier, Reflection.getOrCreateKotlinClass(OptionsMasterChartViewModel.class), null, chartDefinition, chartKind, chartTypes);
        String chartKey = org.koin.core.definition.BeanDefinitionKt.indexKey(chartBean.getPrimaryType(), null, chartQualifier);
        org.koin.core.instance.FactoryInstanceFactory chartFactory = new org.koin.core.instance.FactoryInstanceFactory<>(chartBean);
        chartModule.saveMapping(chartKey, (org.koin.core.instance.InstanceFactory) chartFactory, false);
        new Pair<>(chartModule, chartFactory);
    }

    /**
     * The argument is cast to org.koin.dsl.ScopeDSL, so any other type throws ClassCastException. The
     * call always returns Unit.INSTANCE.
     */
    @Override
    public Object invoke(Object obj) {
        // define runs to completion before the return, so every mapping is already in the module
        // when invoke returns.
        define((org.koin.dsl.ScopeDSL) obj);
        return Unit.INSTANCE;
    }
}
