/*
 * Registers ten presenters in the scope carried by the passed ScopeDSL, each as a Scoped bean
 * backed by one of the PresenterDefinition lambdas. Koin calls invoke with the ScopeDSL built for
 * the MainActivity qualifier. registerDefinitions then stores a BeanDefinition, its index key and
 * a ScopedInstanceFactory in the owning module for each presenter. The lambdas are only stored
 * here. They run when a presenter is first requested from a scope, after every mapping below is
 * saved, so the registration order does not decide which dependencies can be found.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import com.lorrerel.view.main.accountmenu.AccountMenuPresenter;
import com.lorrerel.view.main.growth.table.GrowthTablePresenter;
import com.lorrerel.view.main.growth.chart.GrowthChartPresenter;
import com.lorrerel.view.main.metrics.PortfolioMetricsPresenter;
import com.lorrerel.view.main.metrics.assets.MetricsAssetsPresenter;
import com.lorrerel.view.main.portfoliometrics.lookup.PortfolioMetricsLookupPresenter;
import com.lorrerel.view.main.portfolio.PortfolioPresenter;
import com.lorrerel.view.main.portfolio.performance.PortfolioPerformancePresenter;
import com.lorrerel.view.main.portfolio2.PortfolioManagerPresenter;
import com.lorrerel.view.main.portfolioreturns.PortfolioReturnsPresenter;

/**
 * Holds no state and is shared through INSTANCE; invoke casts its argument to org.koin.dsl.ScopeDSL and
 * registers nine presenter definitions in a fixed order.
 */
final class MainActivityScopeDefinitions extends Lambda implements Function1 {

    /**
     * Passed as the Function1 to module.scope in MainActivityScopeDeclaration.
     */
    public static final MainActivityScopeDefinitions INSTANCE = new MainActivityScopeDefinitions();

    MainActivityScopeDefinitions() {
        // Arity 1 matches the single ScopeDSL argument.
        super( 1 );
    }

    // Registers every presenter as a scoped definition of the MainActivity scope.
    public final void registerDefinitions( org.koin.dsl.ScopeDSL scope ) {
        // scope supplies two things: the scope qualifier stamped on every definition and, through
        // getModule, the module that stores the mappings.
        Intrinsics.checkNotNullParameter(scope, "scope");

        // Each block below repeats the same steps. First it builds the definition from scope.getScopeQualifier(),
        // the presenter class, a null argument, its creation lambda, the Scoped kind and an empty
        // list. Then it derives the mapping string from that definition's getPrimaryType(), null and scope.getScopeQualifier().
        // It wraps the definition in org.koin.core.instance.ScopedInstanceFactory. Finally it hands mapping and wrapper to
        // the scope module's saveMapping with false. A new presenter should copy every step so it
        // gets the same kind and scope as the rest.
        AccountMenuPresenterDefinition accountMenuDefinition = AccountMenuPresenterDefinition.INSTANCE;
        // Scoped makes the factory keep one instance per scope instance. Every lookup of
        // AccountMenuPresenter within one MainActivity scope gets the same object, while another
        // scope builds its own.
        org.koin.core.definition.Kind accountMenuKind = org.koin.core.definition.Kind.Scoped;
        // The class argument is the primary type, used both for lookup and for the index key. The
        // null qualifier and the empty secondary-type list mean the presenter is found only by its
        // exact class with no qualifier.
        org.koin.core.definition.BeanDefinition accountMenuBeanDefinition = new org.koin.core.definition.BeanDefinition(
                scope.getScopeQualifier(),
                Reflection.getOrCreateKotlinClass(AccountMenuPresenter.class),
                null,
                accountMenuDefinition,
                accountMenuKind,
                CollectionsKt.emptyList()
        );
        // The definition and its mapping are both built from scope.getScopeQualifier(); keep the two calls on the
        // same value.
        String accountMenuMapping = org.koin.core.definition.BeanDefinitionKt.indexKey(accountMenuBeanDefinition.getPrimaryType(),
                null,
                scope.getScopeQualifier());
        // On the first get in a scope, the factory runs AccountMenuPresenterDefinition with that
        // scope, and later gets in the same scope return the cached presenter.
        org.koin.core.instance.ScopedInstanceFactory accountMenuFactory = new org.koin.core.instance.ScopedInstanceFactory(accountMenuBeanDefinition);
        // With false, this mapping may not override one already saved under the same key, so each
        // presenter class may appear only once in this scope.
        scope.getModule().saveMapping(accountMenuMapping, (org.koin.core.instance.InstanceFactory) accountMenuFactory, false);

        new Pair(scope.getModule(), accountMenuFactory);

        // PortfolioPresenter needs MainRouter, Context and PortfolioAssetRowsBuilder from the
        // scope. Because it is Scoped, PortfolioPerformancePresenter receives the instance this
        // scope already holds.
        PortfolioPresenterDefinition portfolioDefinition = PortfolioPresenterDefinition.INSTANCE;
        org.koin.core.definition.Kind portfolioKind = org.koin.core.definition.Kind.Scoped;
        // Same shape as the block above; only the class and the lambda differ.
        org.koin.core.definition.BeanDefinition portfolioBeanDefinition = new org.koin.core.definition.BeanDefinition(
                scope.getScopeQualifier(),
                Reflection.getOrCreateKotlinClass(PortfolioPresenter.class),
                null,
                portfolioDefinition,
                portfolioKind,
                CollectionsKt.emptyList()
        );
        // The key pairs PortfolioPresenter with no qualifier and the MainActivity scope qualifier,
        // which are the same inputs a lookup of that class without a qualifier in this scope
        // supplies.
        String portfolioMapping = org.koin.core.definition.BeanDefinitionKt.indexKey(portfolioBeanDefinition.getPrimaryType(),
                null,
                scope.getScopeQualifier());
        org.koin.core.instance.ScopedInstanceFactory portfolioFactory = new org.koin.core.instance.ScopedInstanceFactory(portfolioBeanDefinition);
        scope.getModule().saveMapping(portfolioMapping, (org.koin.core.instance.InstanceFactory) portfolioFactory, false);

        new Pair(scope.getModule(), portfolioFactory);

        // PortfolioPerformancePresenter resolves PortfolioAssetRowsBuilder and then the
        // PortfolioPresenter registered just above. Both lookups happen only when it is first
        // requested.
        PortfolioPerformancePresenterDefinition portfolioPerformanceDefinition = PortfolioPerformancePresenterDefinition.INSTANCE;
        org.koin.core.definition.Kind portfolioPerformanceKind = org.koin.core.definition.Kind.Scoped;
        org.koin.core.definition.BeanDefinition portfolioPerformanceBeanDefinition = new org.koin.core.definition.BeanDefinition(
                scope.getScopeQualifier(),
                Reflection.getOrCreateKotlinClass(PortfolioPerformancePresenter.class),
                null,
                portfolioPerformanceDefinition,
                portfolioPerformanceKind,
                CollectionsKt.emptyList()
        );
        String portfolioPerformanceMapping = org.koin.core.definition.BeanDefinitionKt.indexKey(portfolioPerformanceBeanDefinition.getPrimaryType(),
                null,
                scope.getScopeQualifier());
        org.koin.core.instance.ScopedInstanceFactory portfolioPerformanceFactory = new org.koin.core.instance.ScopedInstanceFactory(portfolioPerformanceBeanDefinition);
        scope.getModule().saveMapping(portfolioPerformanceMapping, (org.koin.core.instance.InstanceFactory) portfolioPerformanceFactory, false);

        new Pair(scope.getModule(), portfolioPerformanceFactory);

        // PortfolioManagerPresenter asks for PortfolioReturnsPresenter, whose mapping is saved in
        // the next block. This works because lookups run only after registerDefinitions has
        // finished.
        PortfolioManagerPresenterDefinition portfolioManagerDefinition = PortfolioManagerPresenterDefinition.INSTANCE;
        org.koin.core.definition.Kind portfolioManagerKind = org.koin.core.definition.Kind.Scoped;
        org.koin.core.definition.BeanDefinition portfolioManagerBeanDefinition = new org.koin.core.definition.BeanDefinition(
                scope.getScopeQualifier(),
                Reflection.getOrCreateKotlinClass(PortfolioManagerPresenter.class),
                null,
                portfolioManagerDefinition,
                portfolioManagerKind,
                CollectionsKt.emptyList()
        );
        String portfolioManagerMapping = org.koin.core.definition.BeanDefinitionKt.indexKey(portfolioManagerBeanDefinition.getPrimaryType(),
                null,
                scope.getScopeQualifier());
        org.koin.core.instance.ScopedInstanceFactory portfolioManagerFactory = new org.koin.core.instance.ScopedInstanceFactory(portfolioManagerBeanDefinition);
        scope.getModule().saveMapping(portfolioManagerMapping, (org.koin.core.instance.InstanceFactory) portfolioManagerFactory, false);

        new Pair(scope.getModule(), portfolioManagerFactory);

        // PortfolioReturnsPresenter takes no dependencies, so its lambda uses neither the scope
        // nor the parameters beyond the null checks.
        PortfolioReturnsPresenterDefinition portfolioReturnsDefinition = PortfolioReturnsPresenterDefinition.INSTANCE;
        org.koin.core.definition.Kind portfolioReturnsKind = org.koin.core.definition.Kind.Scoped;
        org.koin.core.definition.BeanDefinition portfolioReturnsBean = new org.koin.core.definition.BeanDefinition(
                scope.getScopeQualifier(),
                Reflection.getOrCreateKotlinClass(PortfolioReturnsPresenter.class),
                null,
                portfolioReturnsDefinition,
                portfolioReturnsKind,
                CollectionsKt.emptyList()
        );

        String portfolioReturnsMapping = org.koin.core.definition.BeanDefinitionKt.indexKey(
                portfolioReturnsBean.getPrimaryType(),
                null,
                scope.getScopeQualifier()
        );

        // As with each factory here, only the definition is held, and no PortfolioReturnsPresenter
        // exists until the first lookup in a scope.
        org.koin.core.instance.ScopedInstanceFactory portfolioReturnsFactory = new org.koin.core.instance.ScopedInstanceFactory(portfolioReturnsBean);

        scope.getModule().saveMapping(portfolioReturnsMapping, (org.koin.core.instance.InstanceFactory) portfolioReturnsFactory, false);

        new Pair(scope.getModule(), portfolioReturnsFactory);

        // GrowthChartPresenter has no dependencies. GrowthTablePresenter, registered next,
        // resolves it from this scope.
        GrowthChartPresenterDefinition growthChartDefinition = GrowthChartPresenterDefinition.INSTANCE;
        org.koin.core.definition.Kind growthChartKind = org.koin.core.definition.Kind.Scoped;
        org.koin.core.definition.BeanDefinition growthChartBean = new org.koin.core.definition.BeanDefinition(
                scope.getScopeQualifier(),
                Reflection.getOrCreateKotlinClass(GrowthChartPresenter.class),
                null,
                growthChartDefinition,
                growthChartKind,
                CollectionsKt.emptyList()
        );

        String growthChartMapping = org.koin.core.definition.BeanDefinitionKt.indexKey(
                growthChartBean.getPrimaryType(),
                null,
                scope.getScopeQualifier()
        );

        org.koin.core.instance.ScopedInstanceFactory growthChartFactory = new org.koin.core.instance.ScopedInstanceFactory( growthChartBean );

        scope.getModule().saveMapping(growthChartMapping, (org.koin.core.instance.InstanceFactory) growthChartFactory, false);

        new Pair(scope.getModule(), growthChartFactory);

        // GrowthTablePresenter takes the scoped GrowthChartPresenter plus a PortfolioGrowthMaker.
        // PortfolioGrowthMaker has no mapping among these ten definitions.
        GrowthTablePresenterDefinition growthTableDefinition = GrowthTablePresenterDefinition.INSTANCE;
        org.koin.core.definition.Kind growthTableKind = org.koin.core.definition.Kind.Scoped;
        org.koin.core.definition.BeanDefinition growthTableBean = new org.koin.core.definition.BeanDefinition(
                scope.getScopeQualifier(),
                Reflection.getOrCreateKotlinClass(GrowthTablePresenter.class),
                null,
                growthTableDefinition,
                growthTableKind,
                CollectionsKt.emptyList()
        );

        String growthTableMapping = org.koin.core.definition.BeanDefinitionKt.indexKey(
                growthTableBean.getPrimaryType(),
                null,
                scope.getScopeQualifier()
        );

        org.koin.core.instance.ScopedInstanceFactory growthTableFactory = new org.koin.core.instance.ScopedInstanceFactory( growthTableBean );

        scope.getModule().saveMapping(growthTableMapping, (org.koin.core.instance.InstanceFactory) growthTableFactory, false);

        new Pair(scope.getModule(), growthTableFactory);

        // PortfolioMetricsPresenter is a shared dependency: MetricsAssetsPresenter and
        // PortfolioMetricsLookupPresenter both resolve it.
        PortfolioMetricsPresenterDefinition portfolioMetricsDefinition = PortfolioMetricsPresenterDefinition.INSTANCE;
        org.koin.core.definition.Kind portfolioMetricsKind = org.koin.core.definition.Kind.Scoped;
        org.koin.core.definition.BeanDefinition portfolioMetricsBeanDefinition = new org.koin.core.definition.BeanDefinition(
                scope.getScopeQualifier(),
                Reflection.getOrCreateKotlinClass(PortfolioMetricsPresenter.class),
                null,
                portfolioMetricsDefinition,
                portfolioMetricsKind,
                CollectionsKt.emptyList()
        );
        String portfolioMetricsMapping = org.koin.core.definition.BeanDefinitionKt.indexKey(portfolioMetricsBeanDefinition.getPrimaryType(),
                null,
                scope.getScopeQualifier());
        // For example, if one MainActivity scope is asked first for MetricsAssetsPresenter and
        // then for PortfolioMetricsLookupPresenter, PortfolioMetricsPresenterDefinition runs once
        // and both get that object. A second MainActivity scope runs it again.
        org.koin.core.instance.ScopedInstanceFactory portfolioMetricsFactory = new org.koin.core.instance.ScopedInstanceFactory(portfolioMetricsBeanDefinition);
        scope.getModule().saveMapping(portfolioMetricsMapping, (org.koin.core.instance.InstanceFactory) portfolioMetricsFactory, false);

        new Pair(scope.getModule(), portfolioMetricsFactory);

        // MetricsAssetsPresenter depends only on the scoped PortfolioMetricsPresenter.
        MetricsAssetsPresenterDefinition metricsAssetsDefinition = MetricsAssetsPresenterDefinition.INSTANCE;
        org.koin.core.definition.Kind metricsAssetsKind = org.koin.core.definition.Kind.Scoped;
        org.koin.core.definition.BeanDefinition metricsAssetsBeanDefinition = new org.koin.core.definition.BeanDefinition(
                scope.getScopeQualifier(),
                Reflection.getOrCreateKotlinClass(MetricsAssetsPresenter.class),
                null,
                metricsAssetsDefinition,
                metricsAssetsKind,
                CollectionsKt.emptyList()
        );
        String metricsAssetsMapping = org.koin.core.definition.BeanDefinitionKt.indexKey(metricsAssetsBeanDefinition.getPrimaryType(),
                null,
                scope.getScopeQualifier());
        org.koin.core.instance.ScopedInstanceFactory metricsAssetsFactory = new org.koin.core.instance.ScopedInstanceFactory(metricsAssetsBeanDefinition);
        scope.getModule().saveMapping(metricsAssetsMapping, (org.koin.core.instance.InstanceFactory) metricsAssetsFactory, false);

        new Pair(scope.getModule(), metricsAssetsFactory);

        // The lookup presenter is built by PortfolioMetricsLookupPresenterDefinition.
        PortfolioMetricsLookupPresenterDefinition metricsLookupDefinition = PortfolioMetricsLookupPresenterDefinition.INSTANCE;
        // PortfolioMetricsLookupPresenter needs PortfolioMetricsProvider, which is not registered
        // here, and PortfolioMetricsPresenter, the same instance MetricsAssetsPresenter gets.
        org.koin.core.definition.Kind metricsLookupKind = org.koin.core.definition.Kind.Scoped;
        org.koin.core.definition.BeanDefinition metricsLookupBeanDefinition = new org.koin.core.definition.BeanDefinition(
                scope.getScopeQualifier(),
                Reflection.getOrCreateKotlinClass(PortfolioMetricsLookupPresenter.class),
                null,
                metricsLookupDefinition,
                metricsLookupKind,
                CollectionsKt.emptyList()
        );
        String metricsLookupMapping = org.koin.core.definition.BeanDefinitionKt.indexKey(metricsLookupBeanDefinition.getPrimaryType(),
                null,
                scope.getScopeQualifier());
        org.koin.core.instance.ScopedInstanceFactory metricsLookupFactory = new org.koin.core.instance.ScopedInstanceFactory(metricsLookupBeanDefinition);
        scope.getModule().saveMapping(metricsLookupMapping, (org.koin.core.instance.InstanceFactory) metricsLookupFactory, false);

        new Pair(scope.getModule(), metricsLookupFactory);

    }


    @Override
    public Object invoke( Object input ) {
        // Koin invokes this with the ScopeDSL it creates for the MainActivity qualifier, and any
        // other argument type fails at the cast with ClassCastException.
        registerDefinitions( (org.koin.dsl.ScopeDSL) input );
        // Unit is the result a Function1 declaration lambda returns.
        return Unit.INSTANCE;
    }
}
