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
 * Holds no state and is shared through INSTANCE; invoke casts its argument to org.koin.b.c_2 and
 * registers nine presenter definitions in a fixed order.
 */
final class AppModulesKt$Module$1 extends Lambda implements Function1 {

    public static final AppModulesKt$Module$1 INSTANCE = new AppModulesKt$Module$1();

    AppModulesKt$Module$1() {
        super( 1 );
    }

    // Registers every presenter as a scoped definition of the MainActivity scope.
    public final void registerDefinitions( org.koin.b.c_2 scope ) {
        Intrinsics.checkNotNullParameter(scope, "scope");

        // Each block below repeats the same steps. First it builds the definition from scope.a(),
        // the presenter class, a null argument, its creation lambda, the Scoped kind and an empty
        // list. Then it derives the mapping string from that definition's b(), null and scope.a().
        // It wraps the definition in org.koin.a.e.d_2. Finally it hands mapping and wrapper to
        // org.koin.a.g.a_2.a with false, 4, null. A new presenter should copy every step so it
        // gets the same kind and scope as the rest.
        AppModulesKt$Module$1$1 accountMenuDefinition = AppModulesKt$Module$1$1.INSTANCE;
        org.koin.a.c.d_2 accountMenuKind = org.koin.a.c.d_2.Scoped;
        org.koin.a.c.a_2 accountMenuBeanDefinition = new org.koin.a.c.a_2(
                scope.a(),
                Reflection.getOrCreateKotlinClass(AccountMenuPresenter.class),
                null,
                accountMenuDefinition,
                accountMenuKind,
                CollectionsKt.emptyList()
        );
        // The definition and its mapping are both built from scope.a(); keep the two calls on the
        // same value.
        String accountMenuMapping = org.koin.a.c.b_2.a(accountMenuBeanDefinition.b(),
                null,
                scope.a());
        org.koin.a.e.d_2 accountMenuFactory = new org.koin.a.e.d_2(accountMenuBeanDefinition);
        org.koin.a.g.a_2.a(scope.b(), accountMenuMapping, (org.koin.a.e.c_2) accountMenuFactory,
                false, 4, null);

        new Pair(scope.b(), accountMenuFactory);

        // PortfolioPresenter is registered before PortfolioPerformancePresenter, whose creation
        // lambda asks the scope for it.
        AppModulesKt$Module$1$3 portfolioDefinition = AppModulesKt$Module$1$3.INSTANCE;
        org.koin.a.c.d_2 portfolioKind = org.koin.a.c.d_2.Scoped;
        org.koin.a.c.a_2 portfolioBeanDefinition = new org.koin.a.c.a_2(
                scope.a(),
                Reflection.getOrCreateKotlinClass(PortfolioPresenter.class),
                null,
                portfolioDefinition,
                portfolioKind,
                CollectionsKt.emptyList()
        );
        String portfolioMapping = org.koin.a.c.b_2.a(portfolioBeanDefinition.b(),
                null,
                scope.a());
        org.koin.a.e.d_2 portfolioFactory = new org.koin.a.e.d_2(portfolioBeanDefinition);
        org.koin.a.g.a_2.a(scope.b(), portfolioMapping, (org.koin.a.e.c_2) portfolioFactory,
                false, 4, null);

        new Pair(scope.b(), portfolioFactory);

        AppModulesKt$Module$1$4 portfolioPerformanceDefinition = AppModulesKt$Module$1$4.INSTANCE;
        org.koin.a.c.d_2 portfolioPerformanceKind = org.koin.a.c.d_2.Scoped;
        org.koin.a.c.a_2 portfolioPerformanceBeanDefinition = new org.koin.a.c.a_2(
                scope.a(),
                Reflection.getOrCreateKotlinClass(PortfolioPerformancePresenter.class),
                null,
                portfolioPerformanceDefinition,
                portfolioPerformanceKind,
                CollectionsKt.emptyList()
        );
        String portfolioPerformanceMapping = org.koin.a.c.b_2.a(portfolioPerformanceBeanDefinition.b(),
                null,
                scope.a());
        org.koin.a.e.d_2 portfolioPerformanceFactory = new org.koin.a.e.d_2(portfolioPerformanceBeanDefinition);
        org.koin.a.g.a_2.a(scope.b(), portfolioPerformanceMapping, (org.koin.a.e.c_2) portfolioPerformanceFactory,
                false, 4, null);

        new Pair(scope.b(), portfolioPerformanceFactory);

        // The creation lambda for PortfolioManagerPresenter asks for PortfolioReturnsPresenter,
        // which is only registered in the next block. No lambda runs inside this method, and all
        // nine definitions are registered before it returns.
        AppModulesKt$Module$1$5 portfolioManagerDefinition = AppModulesKt$Module$1$5.INSTANCE;
        org.koin.a.c.d_2 portfolioManagerKind = org.koin.a.c.d_2.Scoped;
        org.koin.a.c.a_2 portfolioManagerBeanDefinition = new org.koin.a.c.a_2(
                scope.a(),
                Reflection.getOrCreateKotlinClass(PortfolioManagerPresenter.class),
                null,
                portfolioManagerDefinition,
                portfolioManagerKind,
                CollectionsKt.emptyList()
        );
        String portfolioManagerMapping = org.koin.a.c.b_2.a(portfolioManagerBeanDefinition.b(),
                null,
                scope.a());
        org.koin.a.e.d_2 portfolioManagerFactory = new org.koin.a.e.d_2(portfolioManagerBeanDefinition);
        org.koin.a.g.a_2.a(scope.b(), portfolioManagerMapping, (org.koin.a.e.c_2) portfolioManagerFactory,
                false, 4, null);

        new Pair(scope.b(), portfolioManagerFactory);

        AppModulesKt$Module$1$6 portfolioReturnsDefinition = AppModulesKt$Module$1$6.INSTANCE;
        org.koin.a.c.d_2 portfolioReturnsKind = org.koin.a.c.d_2.Scoped;
        org.koin.a.c.a_2 portfolioReturnsBean = new org.koin.a.c.a_2(
                scope.a(),
                Reflection.getOrCreateKotlinClass(PortfolioReturnsPresenter.class),
                null,
                portfolioReturnsDefinition,
                portfolioReturnsKind,
                CollectionsKt.emptyList()
        );

        String portfolioReturnsMapping = org.koin.a.c.b_2.a(
                portfolioReturnsBean.b(),
                null,
                scope.a()
        );

        org.koin.a.e.d_2 portfolioReturnsFactory = new org.koin.a.e.d_2(portfolioReturnsBean);

        org.koin.a.g.a_2.a(scope.b(), portfolioReturnsMapping,
                (org.koin.a.e.c_2) portfolioReturnsFactory, false, 4, null);

        new Pair(scope.b(), portfolioReturnsFactory);

        // GrowthChartPresenter is registered before GrowthTablePresenter, which takes it as its
        // first constructor argument.
        AppModulesKt$Module$1$7 growthChartDefinition = AppModulesKt$Module$1$7.INSTANCE;
        org.koin.a.c.d_2 growthChartKind = org.koin.a.c.d_2.Scoped;
        org.koin.a.c.a_2 growthChartBean = new org.koin.a.c.a_2(
                scope.a(),
                Reflection.getOrCreateKotlinClass(GrowthChartPresenter.class),
                null,
                growthChartDefinition,
                growthChartKind,
                CollectionsKt.emptyList()
        );

        String growthChartMapping = org.koin.a.c.b_2.a(
                growthChartBean.b(),
                null,
                scope.a()
        );

        org.koin.a.e.d_2 growthChartFactory = new org.koin.a.e.d_2( growthChartBean );

        org.koin.a.g.a_2.a(scope.b(), growthChartMapping,
                (org.koin.a.e.c_2) growthChartFactory, false, 4, null
        );

        new Pair(scope.b(), growthChartFactory);

        AppModulesKt$Module$1$8 growthTableDefinition = AppModulesKt$Module$1$8.INSTANCE;
        org.koin.a.c.d_2 growthTableKind = org.koin.a.c.d_2.Scoped;
        org.koin.a.c.a_2 growthTableBean = new org.koin.a.c.a_2(
                scope.a(),
                Reflection.getOrCreateKotlinClass(GrowthTablePresenter.class),
                null,
                growthTableDefinition,
                growthTableKind,
                CollectionsKt.emptyList()
        );

        String growthTableMapping = org.koin.a.c.b_2.a(
                growthTableBean.b(),
                null,
                scope.a()
        );

        org.koin.a.e.d_2 growthTableFactory = new org.koin.a.e.d_2( growthTableBean );

        org.koin.a.g.a_2.a(scope.b(), growthTableMapping,
                (org.koin.a.e.c_2) growthTableFactory, false, 4, null
        );

        new Pair(scope.b(), growthTableFactory);

        // PortfolioMetricsPresenter is a dependency of both the assets presenter and the lookup
        // presenter registered after it.
        AppModulesKt$Module$1$9 portfolioMetricsDefinition = AppModulesKt$Module$1$9.INSTANCE;
        org.koin.a.c.d_2 portfolioMetricsKind = org.koin.a.c.d_2.Scoped;
        org.koin.a.c.a_2 portfolioMetricsBeanDefinition = new org.koin.a.c.a_2(
                scope.a(),
                Reflection.getOrCreateKotlinClass(PortfolioMetricsPresenter.class),
                null,
                portfolioMetricsDefinition,
                portfolioMetricsKind,
                CollectionsKt.emptyList()
        );
        String portfolioMetricsMapping = org.koin.a.c.b_2.a(portfolioMetricsBeanDefinition.b(),
                null,
                scope.a());
        org.koin.a.e.d_2 portfolioMetricsFactory = new org.koin.a.e.d_2(portfolioMetricsBeanDefinition);
        org.koin.a.g.a_2.a(scope.b(), portfolioMetricsMapping, (org.koin.a.e.c_2) portfolioMetricsFactory,
                false, 4, null);

        new Pair(scope.b(), portfolioMetricsFactory);

        AppModulesKt$Module$1$10 metricsAssetsDefinition = AppModulesKt$Module$1$10.INSTANCE;
        org.koin.a.c.d_2 metricsAssetsKind = org.koin.a.c.d_2.Scoped;
        org.koin.a.c.a_2 metricsAssetsBeanDefinition = new org.koin.a.c.a_2(
                scope.a(),
                Reflection.getOrCreateKotlinClass(MetricsAssetsPresenter.class),
                null,
                metricsAssetsDefinition,
                metricsAssetsKind,
                CollectionsKt.emptyList()
        );
        String metricsAssetsMapping = org.koin.a.c.b_2.a(metricsAssetsBeanDefinition.b(),
                null,
                scope.a());
        org.koin.a.e.d_2 metricsAssetsFactory = new org.koin.a.e.d_2(metricsAssetsBeanDefinition);
        org.koin.a.g.a_2.a(scope.b(), metricsAssetsMapping, (org.koin.a.e.c_2) metricsAssetsFactory,
                false, 4, null);

        new Pair(scope.b(), metricsAssetsFactory);

        // The lookup presenter is built by AppModulesKt$Module$1$2. The numeric suffixes of the
        // creation lambdas do not follow registration order.
        AppModulesKt$Module$1$2 metricsLookupDefinition = AppModulesKt$Module$1$2.INSTANCE;
        org.koin.a.c.d_2 metricsLookupKind = org.koin.a.c.d_2.Scoped;
        org.koin.a.c.a_2 metricsLookupBeanDefinition = new org.koin.a.c.a_2(
                scope.a(),
                Reflection.getOrCreateKotlinClass(PortfolioMetricsLookupPresenter.class),
                null,
                metricsLookupDefinition,
                metricsLookupKind,
                CollectionsKt.emptyList()
        );
        String metricsLookupMapping = org.koin.a.c.b_2.a(metricsLookupBeanDefinition.b(),
                null,
                scope.a());
        org.koin.a.e.d_2 metricsLookupFactory = new org.koin.a.e.d_2(metricsLookupBeanDefinition);
        org.koin.a.g.a_2.a(scope.b(), metricsLookupMapping, (org.koin.a.e.c_2) metricsLookupFactory,
                false, 4, null);

        new Pair(scope.b(), metricsLookupFactory);

    }


    @Override
    public Object invoke( Object input ) {
        // An argument of another type throws ClassCastException before any definition is
        // registered.
        registerDefinitions( (org.koin.b.c_2) input );
        return Unit.INSTANCE;
    }
}
