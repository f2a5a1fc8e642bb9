/*
 * Registers Koin definitions for the investing scope: 25 classes that live once per scope instance
 * and 13 that are rebuilt on every request. The single shared INSTANCE is a one-argument Kotlin
 * function over the Koin ScopeDSL. invoke hands the ScopeDSL to registerDefinitions and returns
 * Unit. For each class, registerDefinitions pairs it with a definition object that knows how to
 * build it, wraps the bean in a scoped or factory instance factory, and stores the wrapper in the
 * module that ScopeDSL exposes under a key made from the class and the scope qualifier. Nothing is
 * built while this runs; each definition object runs later, when Koin resolves its class inside an
 * open scope instance.
 */
package com.lorrerel.di;

import com.lorrerel.investing.ui.Router;
import com.lorrerel.investing.ui.InvestingPresenter;
import com.lorrerel.investing.ui.header.AccountMenuPresenter;
import com.lorrerel.investing.ui.menu.MenuPresenter;
import com.lorrerel.investing.ui.menu.MoreMenuPresenter;
import com.lorrerel.investing.ui.positions.NewsViewModel;
import com.lorrerel.investing.ui.watchlist.InvestingWatchlistPresenter;
import com.lorrerel.investing.ui.discover.InvestingDiscoverPresenter;
import com.lorrerel.investing.ui.discover.algorithm.FilterPresenter;
import com.lorrerel.investing.ui.orders.InvestingOrdersPresenter;
import com.lorrerel.investing.ui.portfolio.TabsPresenter;
import com.lorrerel.investing.ui.assets.InvestingAssetsPresenter;
import com.lorrerel.investing.ui.pieChart.PieChartViewModel;
import com.lorrerel.investing.ui.details.InvestingViewModel;
import com.lorrerel.investing.ui.accountinfo.BalancePresenter;
import com.lorrerel.investing.ui.settings.InvestingSettingsPresenter;
import com.lorrerel.investing.ui.withdrawal.WatchlistPanel;
import com.lorrerel.investing.ui.algorithm.InvestingAlgorithmPresenter;
import com.lorrerel.investing.ui.changepassword.ChangePasswordPresenter;
import com.lorrerel.investing.ui.thematic.InvestingThematicPresenter;
import com.lorrerel.investing.ui.ipo.InvestingIpoPresenter;
import com.lorrerel.investing.ui.dividends.InvestingDividendsPresenter;
import com.lorrerel.investing.ui.tabs.InstrumentInfoPresenter;
import com.lorrerel.investing.ui.quoteInfo.InvestingQuoteInfoPresenter;
import com.lorrerel.investing.ui.chart.ChartPresenter;
import com.lorrerel.view.main.datasource.QuotePresenter;
import com.lorrerel.investing.ui.marketoperation.ticket.InvestingMarketOperationTicketPresenter;
import com.lorrerel.investing.ui.about.AboutPresenter;
import com.lorrerel.investing.ui.browser.BrowserPresenter;
import com.lorrerel.investing.ui.news.NewsPresenter;
import com.lorrerel.investing.ui.info.detail.NewsDetailPresenter;
import com.lorrerel.investing.ui.tradingideas.TradingIdeasPresenter;
import com.lorrerel.investing.ui.dialogs.TradingIdeaPresenter;
import com.lorrerel.investing.ui.instrumentprofile.InvestingInstrumentProfilePresenter;
import com.lorrerel.investing.ui.marketoperation.MarketOperationFields;
import com.lorrerel.investing.ui.marketoperation.OrderEntry;
import com.lorrerel.view.main.positionsbalance.PositionsBalanceViewModel;
import com.lorrerel.view.main.PanelActionDispatcher;
import java.util.List;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Extends kotlin.jvm.internal.Lambda so it reports a function arity, and implements Function1 so
 * it can be used anywhere a plain ScopeDSL-to-Unit function is accepted. The class has no instance
 * fields, so invoke carries nothing from one call to the next. Each call registers afresh into
 * whatever module the given ScopeDSL exposes.
 */
final class ScopeInvestingModule extends Lambda<Unit> implements Function1<org.koin.dsl.ScopeDSL, Unit> {
    /**
     * Shared instance of a class with no instance state. Calling invoke on this object or on a
     * fresh one built with the package-private constructor produces exactly the same
     * registrations.
     */
    public static final ScopeInvestingModule INSTANCE = new ScopeInvestingModule();

    ScopeInvestingModule() {
        // Lambda returns this number from getArity, so it has to stay 1 to match the single
        // ScopeDSL parameter that invoke takes.
        super(1);
    }

    // Registers the scoped and factory definitions of the investing screen scope.
    public final void registerDefinitions(org.koin.dsl.ScopeDSL scopeDsl) {
        // A null receiver fails right here with a NullPointerException that names the parameter,
        // before anything is registered. After this point the method adds 38 definitions in a
        // fixed order: 25 of kind Scoped and 13 of kind Factory. Every definition uses the same
        // qualifier from scopeDsl.getScopeQualifier() and is keyed by its own class. All 38 classes
        // are distinct, so no two entries share a key. A new entry for a class already listed here
        // would produce a key identical to the existing one.
        Intrinsics.checkNotNullParameter(scopeDsl, "$this$scopeInvestingActivity");
        // Each Scoped entry below follows the same six steps. It takes a definition object as the
        // Function2 that builds the instance and reads the qualifier. It creates an empty list of
        // extra types and builds the bean with kind Scoped. It wraps the bean in org.koin.core.instance.ScopedInstanceFactory
        // and adds the wrapper to scopeDsl.getModule() under a key built from the bean, null
        // and the qualifier. The local names follow the registered class, not the definition
        // object. Here the PanelActionDispatcher instance comes from MainNavigatorDefinition.
        Function2 panelActionDispatcherLambda = MainNavigatorDefinition.INSTANCE;
        // Each BeanDefinition takes this scope qualifier as its first argument, which binds the
        // definition to the investing scope rather than to the root. Its third argument, null, is
        // the type qualifier. Every class here is therefore registered without a name and must be
        // requested without one inside a scope carrying this qualifier.
        org.koin.core.qualifier.Qualifier panelActionDispatcherQualifier = scopeDsl.getScopeQualifier();
        // An empty secondary-type list binds the bean to its primary class only. A request for an
        // interface or supertype of PanelActionDispatcher finds nothing through this entry. Every
        // entry in the method passes an empty list, so all 38 are reachable only by their exact
        // class.
        List panelActionDispatcherTypes = CollectionsKt.emptyList();
        // getOrCreateKotlinClass turns the Java class into the KClass that Koin uses as the
        // primary type. indexKey later reads that same primary type back from the bean, so the
        // stored key and the bean always name the same class.
        org.koin.core.definition.BeanDefinition<Object> panelActionDispatcherBean = new org.koin.core.definition.BeanDefinition<>(panelActionDispatcherQualifier, Reflection.getOrCreateKotlinClass(PanelActionDispatcher.class), null, panelActionDispatcherLambda, org.koin.core.definition.Kind.Scoped, panelActionDispatcherTypes);
        // A scoped factory keeps one instance per scope instance. The first get in a scope runs
        // MainNavigatorDefinition, later gets in that scope return the same PanelActionDispatcher,
        // and the instance is released when that scope closes. Two open scope instances with this
        // qualifier each hold their own PanelActionDispatcher.
        org.koin.core.instance.ScopedInstanceFactory panelActionDispatcherFactory = new org.koin.core.instance.ScopedInstanceFactory(panelActionDispatcherBean);
        // The key combines the bean's primary type, no type qualifier, and the scope qualifier. In
        // this pattern getScopeQualifier is read separately for the bean and for the key, so the
        // two agree only while that getter returns the same qualifier on every call. If
        // saveMapping throws here, the entries already stored stay in the module, because the
        // method never removes anything.
        scopeDsl.getModule().saveMapping(org.koin.core.definition.BeanDefinitionKt.indexKey(panelActionDispatcherBean.getPrimaryType(), null, scopeDsl.getScopeQualifier()), panelActionDispatcherFactory, false);
        new Pair(scopeDsl.getModule(), panelActionDispatcherFactory);
        // InvestingPresenter is built by QuoteListDefinition. As a Scoped entry it is created on
        // the first request inside a scope instance and then reused for the rest of that scope's
        // life.
        Function2 investingPresenterLambda = QuoteListDefinition.INSTANCE;
        org.koin.core.qualifier.Qualifier investingPresenterQualifier = scopeDsl.getScopeQualifier();
        List investingPresenterTypes = CollectionsKt.emptyList();
        org.koin.core.definition.BeanDefinition<Object> investingPresenterBean = new org.koin.core.definition.BeanDefinition<>(investingPresenterQualifier, Reflection.getOrCreateKotlinClass(InvestingPresenter.class), null, investingPresenterLambda, org.koin.core.definition.Kind.Scoped, investingPresenterTypes);
        org.koin.core.instance.ScopedInstanceFactory investingPresenterFactory = new org.koin.core.instance.ScopedInstanceFactory(investingPresenterBean);
        scopeDsl.getModule().saveMapping(org.koin.core.definition.BeanDefinitionKt.indexKey(investingPresenterBean.getPrimaryType(), null, scopeDsl.getScopeQualifier()), investingPresenterFactory, false);
        new Pair(scopeDsl.getModule(), investingPresenterFactory);
        // AccountMenuPresenter comes from TickerDefinition. The definition object is only stored
        // at this point; it runs when the presenter is first resolved. Any exception it throws
        // therefore surfaces at that get call, not while this method registers.
        Function2 accountMenuPresenterLambda = TickerDefinition.INSTANCE;
        org.koin.core.qualifier.Qualifier accountMenuPresenterQualifier = scopeDsl.getScopeQualifier();
        List accountMenuPresenterTypes = CollectionsKt.emptyList();
        org.koin.core.definition.BeanDefinition<Object> accountMenuPresenterBean = new org.koin.core.definition.BeanDefinition<>(accountMenuPresenterQualifier, Reflection.getOrCreateKotlinClass(AccountMenuPresenter.class), null, accountMenuPresenterLambda, org.koin.core.definition.Kind.Scoped, accountMenuPresenterTypes);
        org.koin.core.instance.ScopedInstanceFactory accountMenuPresenterFactory = new org.koin.core.instance.ScopedInstanceFactory(accountMenuPresenterBean);
        scopeDsl.getModule().saveMapping(org.koin.core.definition.BeanDefinitionKt.indexKey(accountMenuPresenterBean.getPrimaryType(), null, scopeDsl.getScopeQualifier()), accountMenuPresenterFactory, false);
        new Pair(scopeDsl.getModule(), accountMenuPresenterFactory);
        // Router is supplied by ScopedContextDefinition. Every component resolved in the same
        // scope instance that asks for Router gets the same object, so any state held inside it is
        // shared by all of them until the scope closes.
        Function2 routerLambda = ScopedContextDefinition.INSTANCE;
        org.koin.core.qualifier.Qualifier routerQualifier = scopeDsl.getScopeQualifier();
        List routerTypes = CollectionsKt.emptyList();
        org.koin.core.definition.BeanDefinition<Object> routerBean = new org.koin.core.definition.BeanDefinition<>(routerQualifier, Reflection.getOrCreateKotlinClass(Router.class), null, routerLambda, org.koin.core.definition.Kind.Scoped, routerTypes);
        org.koin.core.instance.ScopedInstanceFactory routerFactory = new org.koin.core.instance.ScopedInstanceFactory(routerBean);
        scopeDsl.getModule().saveMapping(org.koin.core.definition.BeanDefinitionKt.indexKey(routerBean.getPrimaryType(), null, scopeDsl.getScopeQualifier()), routerFactory, false);
        new Pair(scopeDsl.getModule(), routerFactory);
        // MenuPresenter and MoreMenuPresenter, registered further down, are separate classes. Each
        // one gets its own key and its own scoped instance.
        Function2 menuPresenterLambda = ScopedSearchDefinition.INSTANCE;
        // MenuPresenter is supplied by ScopedSearchDefinition and cached per scope instance like
        // the entries above.
        org.koin.core.qualifier.Qualifier menuPresenterQualifier = scopeDsl.getScopeQualifier();
        List menuPresenterTypes = CollectionsKt.emptyList();
        org.koin.core.definition.BeanDefinition<Object> menuPresenterBean = new org.koin.core.definition.BeanDefinition<>(menuPresenterQualifier, Reflection.getOrCreateKotlinClass(MenuPresenter.class), null, menuPresenterLambda, org.koin.core.definition.Kind.Scoped, menuPresenterTypes);
        org.koin.core.instance.ScopedInstanceFactory menuPresenterFactory = new org.koin.core.instance.ScopedInstanceFactory(menuPresenterBean);
        scopeDsl.getModule().saveMapping(org.koin.core.definition.BeanDefinitionKt.indexKey(menuPresenterBean.getPrimaryType(), null, scopeDsl.getScopeQualifier()), menuPresenterFactory, false);
        new Pair(scopeDsl.getModule(), menuPresenterFactory);
        // NewsViewModel, from the positions package, is supplied by ScopedNewsDefinition.
        // NewsPresenter and NewsDetailPresenter, registered further down, are separate classes
        // with separate keys. NewsDefinition is a different object from ScopedNewsDefinition;
        // further down it supplies InvestingDividendsPresenter.
        Function2 newsViewModelLambda = ScopedNewsDefinition.INSTANCE;
        org.koin.core.qualifier.Qualifier newsViewModelQualifier = scopeDsl.getScopeQualifier();
        List newsViewModelTypes = CollectionsKt.emptyList();
        org.koin.core.definition.BeanDefinition<Object> newsViewModelBean = new org.koin.core.definition.BeanDefinition<>(newsViewModelQualifier, Reflection.getOrCreateKotlinClass(NewsViewModel.class), null, newsViewModelLambda, org.koin.core.definition.Kind.Scoped, newsViewModelTypes);
        org.koin.core.instance.ScopedInstanceFactory newsViewModelFactory = new org.koin.core.instance.ScopedInstanceFactory(newsViewModelBean);
        scopeDsl.getModule().saveMapping(org.koin.core.definition.BeanDefinitionKt.indexKey(newsViewModelBean.getPrimaryType(), null, scopeDsl.getScopeQualifier()), newsViewModelFactory, false);
        new Pair(scopeDsl.getModule(), newsViewModelFactory);
        // The locals here start with watchlistPresenter and register InvestingWatchlistPresenter,
        // built by ScopedChartDefinition. WatchlistPanel, a Factory entry further down, is a
        // different class with its own key, so changing one of these entries leaves the other's
        // lookups unchanged.
        Function2 watchlistPresenterLambda = ScopedChartDefinition.INSTANCE;
        org.koin.core.qualifier.Qualifier watchlistPresenterQualifier = scopeDsl.getScopeQualifier();
        List watchlistPresenterTypes = CollectionsKt.emptyList();
        org.koin.core.definition.BeanDefinition<Object> watchlistPresenterBean = new org.koin.core.definition.BeanDefinition<>(watchlistPresenterQualifier, Reflection.getOrCreateKotlinClass(InvestingWatchlistPresenter.class), null, watchlistPresenterLambda, org.koin.core.definition.Kind.Scoped, watchlistPresenterTypes);
        org.koin.core.instance.ScopedInstanceFactory watchlistPresenterFactory = new org.koin.core.instance.ScopedInstanceFactory(watchlistPresenterBean);
        scopeDsl.getModule().saveMapping(org.koin.core.definition.BeanDefinitionKt.indexKey(watchlistPresenterBean.getPrimaryType(), null, scopeDsl.getScopeQualifier()), watchlistPresenterFactory, false);
        new Pair(scopeDsl.getModule(), watchlistPresenterFactory);
        // InvestingDiscoverPresenter is supplied by ScopedQuoteDefinition. It is Scoped, so every
        // request for it inside one scope instance returns the same presenter.
        Function2 discoverPresenterLambda = ScopedQuoteDefinition.INSTANCE;
        org.koin.core.qualifier.Qualifier discoverPresenterQualifier = scopeDsl.getScopeQualifier();
        List discoverPresenterTypes = CollectionsKt.emptyList();
        org.koin.core.definition.BeanDefinition<Object> discoverPresenterBean = new org.koin.core.definition.BeanDefinition<>(discoverPresenterQualifier, Reflection.getOrCreateKotlinClass(InvestingDiscoverPresenter.class), null, discoverPresenterLambda, org.koin.core.definition.Kind.Scoped, discoverPresenterTypes);
        org.koin.core.instance.ScopedInstanceFactory discoverPresenterFactory = new org.koin.core.instance.ScopedInstanceFactory(discoverPresenterBean);
        scopeDsl.getModule().saveMapping(org.koin.core.definition.BeanDefinitionKt.indexKey(discoverPresenterBean.getPrimaryType(), null, scopeDsl.getScopeQualifier()), discoverPresenterFactory, false);
        new Pair(scopeDsl.getModule(), discoverPresenterFactory);
        // FilterPresenter, from the discover algorithm package, is supplied by
        // ScopedQuoteDetailDefinition and cached per scope instance. InvestingAlgorithmPresenter
        // further down is a Factory entry, so the two follow different lifetimes.
        Function2 filterPresenterLambda = ScopedQuoteDetailDefinition.INSTANCE;
        org.koin.core.qualifier.Qualifier filterPresenterQualifier = scopeDsl.getScopeQualifier();
        List filterPresenterTypes = CollectionsKt.emptyList();
        org.koin.core.definition.BeanDefinition<Object> filterPresenterBean = new org.koin.core.definition.BeanDefinition<>(filterPresenterQualifier, Reflection.getOrCreateKotlinClass(FilterPresenter.class), null, filterPresenterLambda, org.koin.core.definition.Kind.Scoped, filterPresenterTypes);
        org.koin.core.instance.ScopedInstanceFactory filterPresenterFactory = new org.koin.core.instance.ScopedInstanceFactory(filterPresenterBean);
        scopeDsl.getModule().saveMapping(org.koin.core.definition.BeanDefinitionKt.indexKey(filterPresenterBean.getPrimaryType(), null, scopeDsl.getScopeQualifier()), filterPresenterFactory, false);
        new Pair(scopeDsl.getModule(), filterPresenterFactory);
        // InvestingOrdersPresenter is supplied by TradingDefinition. The only link between a
        // registered class and its definition object is the pairing made here, so these lines are
        // the place to check which object builds which class.
        Function2 ordersPresenterLambda = TradingDefinition.INSTANCE;
        org.koin.core.qualifier.Qualifier ordersPresenterQualifier = scopeDsl.getScopeQualifier();
        List ordersPresenterTypes = CollectionsKt.emptyList();
        org.koin.core.definition.BeanDefinition<Object> ordersPresenterBean = new org.koin.core.definition.BeanDefinition<>(ordersPresenterQualifier, Reflection.getOrCreateKotlinClass(InvestingOrdersPresenter.class), null, ordersPresenterLambda, org.koin.core.definition.Kind.Scoped, ordersPresenterTypes);
        org.koin.core.instance.ScopedInstanceFactory ordersPresenterFactory = new org.koin.core.instance.ScopedInstanceFactory(ordersPresenterBean);
        scopeDsl.getModule().saveMapping(org.koin.core.definition.BeanDefinitionKt.indexKey(ordersPresenterBean.getPrimaryType(), null, scopeDsl.getScopeQualifier()), ordersPresenterFactory, false);
        new Pair(scopeDsl.getModule(), ordersPresenterFactory);
        // TabsPresenter is supplied by ScopedWatchlistDefinition and shared within each scope
        // instance.
        Function2 tabsPresenterLambda = ScopedWatchlistDefinition.INSTANCE;
        org.koin.core.qualifier.Qualifier tabsPresenterQualifier = scopeDsl.getScopeQualifier();
        List tabsPresenterTypes = CollectionsKt.emptyList();
        org.koin.core.definition.BeanDefinition<Object> tabsPresenterBean = new org.koin.core.definition.BeanDefinition<>(tabsPresenterQualifier, Reflection.getOrCreateKotlinClass(TabsPresenter.class), null, tabsPresenterLambda, org.koin.core.definition.Kind.Scoped, tabsPresenterTypes);
        org.koin.core.instance.ScopedInstanceFactory tabsPresenterFactory = new org.koin.core.instance.ScopedInstanceFactory(tabsPresenterBean);
        scopeDsl.getModule().saveMapping(org.koin.core.definition.BeanDefinitionKt.indexKey(tabsPresenterBean.getPrimaryType(), null, scopeDsl.getScopeQualifier()), tabsPresenterFactory, false);
        new Pair(scopeDsl.getModule(), tabsPresenterFactory);
        // InvestingAssetsPresenter is supplied by ScopedAlertsDefinition. AlertsDefinition, a
        // different object used further down, supplies InvestingThematicPresenter.
        Function2 assetsPresenterLambda = ScopedAlertsDefinition.INSTANCE;
        org.koin.core.qualifier.Qualifier assetsPresenterQualifier = scopeDsl.getScopeQualifier();
        List assetsPresenterTypes = CollectionsKt.emptyList();
        org.koin.core.definition.BeanDefinition<Object> assetsPresenterBean = new org.koin.core.definition.BeanDefinition<>(assetsPresenterQualifier, Reflection.getOrCreateKotlinClass(InvestingAssetsPresenter.class), null, assetsPresenterLambda, org.koin.core.definition.Kind.Scoped, assetsPresenterTypes);
        org.koin.core.instance.ScopedInstanceFactory assetsPresenterFactory = new org.koin.core.instance.ScopedInstanceFactory(assetsPresenterBean);
        scopeDsl.getModule().saveMapping(org.koin.core.definition.BeanDefinitionKt.indexKey(assetsPresenterBean.getPrimaryType(), null, scopeDsl.getScopeQualifier()), assetsPresenterFactory, false);
        new Pair(scopeDsl.getModule(), assetsPresenterFactory);
        // PieChartViewModel is supplied by ScopedNoArgsDefinition. It is the last of the opening
        // run of thirteen Scoped entries; the next entry switches to the Factory pattern.
        Function2 pieChartViewModelLambda = ScopedNoArgsDefinition.INSTANCE;
        org.koin.core.qualifier.Qualifier pieChartViewModelQualifier = scopeDsl.getScopeQualifier();
        List pieChartViewModelTypes = CollectionsKt.emptyList();
        org.koin.core.definition.BeanDefinition<Object> pieChartViewModelBean = new org.koin.core.definition.BeanDefinition<>(pieChartViewModelQualifier, Reflection.getOrCreateKotlinClass(PieChartViewModel.class), null, pieChartViewModelLambda, org.koin.core.definition.Kind.Scoped, pieChartViewModelTypes);
        org.koin.core.instance.ScopedInstanceFactory pieChartViewModelFactory = new org.koin.core.instance.ScopedInstanceFactory(pieChartViewModelBean);
        scopeDsl.getModule().saveMapping(org.koin.core.definition.BeanDefinitionKt.indexKey(pieChartViewModelBean.getPrimaryType(), null, scopeDsl.getScopeQualifier()), pieChartViewModelFactory, false);
        new Pair(scopeDsl.getModule(), pieChartViewModelFactory);
        // Each Factory entry below follows the same steps as the Scoped pattern, with two
        // differences. The module, qualifier, kind and key are held in locals first. The bean is
        // wrapped in org.koin.core.instance.FactoryInstanceFactory instead of org.koin.core.instance.ScopedInstanceFactory. The key is built with the same
        // arguments as in the Scoped pattern.
        Function2 investingViewModelLambda = InvestingViewModelDefinition.INSTANCE;
        // From here the module is captured once and reused for saveMapping, and for Pair, instead
        // of calling getModule again. Both forms write to the module that scopeDsl exposes,
        // provided the getter returns the same module on each call.
        org.koin.core.module.Module investingViewModelModule = scopeDsl.getModule();
        org.koin.core.qualifier.Qualifier investingViewModelQualifier = scopeDsl.getScopeQualifier();
        org.koin.core.definition.Kind investingViewModelKind = org.koin.core.definition.Kind.Factory;
        List investingViewModelTypes = CollectionsKt.emptyList();
        org.koin.core.definition.BeanDefinition<Object> investingViewModelBean = new org.koin.core.definition.BeanDefinition<>(investingViewModelQualifier, Reflection.getOrCreateKotlinClass(InvestingViewModel.class), null, investingViewModelLambda, investingViewModelKind, investingViewModelTypes);
        // Unlike the Scoped pattern, the key here reuses the qualifier local that went into the
        // bean. This entry's key and bean therefore always agree on the scope qualifier.
        String investingViewModelKey = org.koin.core.definition.BeanDefinitionKt.indexKey(investingViewModelBean.getPrimaryType(), null, investingViewModelQualifier);
        // Factory entries always use the FactoryInstanceFactory wrapper, and Scoped entries always use ScopedInstanceFactory. If only
        // the kind argument of an entry is changed, the entry is left with the wrapper of the
        // other pattern.
        org.koin.core.instance.FactoryInstanceFactory investingViewModelFactory = new org.koin.core.instance.FactoryInstanceFactory(investingViewModelBean);
        // As a Factory entry, two gets of InvestingViewModel in the same scope instance run
        // InvestingViewModelDefinition twice and return two distinct objects. Nothing is cached,
        // so no InvestingViewModel is held by the scope or released when it closes.
        investingViewModelModule.saveMapping(investingViewModelKey, investingViewModelFactory, false);
        new Pair(investingViewModelModule, investingViewModelFactory);
        // MoreMenuPresenter goes back to the Scoped pattern: MoreMenuPresenterDefinition runs at
        // most once per scope instance, and the result is reused until that scope closes.
        Function2 moreMenuPresenterLambda = MoreMenuPresenterDefinition.INSTANCE;
        org.koin.core.qualifier.Qualifier moreMenuPresenterQualifier = scopeDsl.getScopeQualifier();
        List moreMenuPresenterTypes = CollectionsKt.emptyList();
        org.koin.core.definition.BeanDefinition<Object> moreMenuPresenterBean = new org.koin.core.definition.BeanDefinition<>(moreMenuPresenterQualifier, Reflection.getOrCreateKotlinClass(MoreMenuPresenter.class), null, moreMenuPresenterLambda, org.koin.core.definition.Kind.Scoped, moreMenuPresenterTypes);
        org.koin.core.instance.ScopedInstanceFactory moreMenuPresenterFactory = new org.koin.core.instance.ScopedInstanceFactory(moreMenuPresenterBean);
        scopeDsl.getModule().saveMapping(org.koin.core.definition.BeanDefinitionKt.indexKey(moreMenuPresenterBean.getPrimaryType(), null, scopeDsl.getScopeQualifier()), moreMenuPresenterFactory, false);
        new Pair(scopeDsl.getModule(), moreMenuPresenterFactory);
        // BalancePresenter is supplied by BalancePresenterDefinition and shared by everything in
        // one scope instance that requests it.
        Function2 balancePresenterLambda = BalancePresenterDefinition.INSTANCE;
        org.koin.core.qualifier.Qualifier balancePresenterQualifier = scopeDsl.getScopeQualifier();
        List balancePresenterTypes = CollectionsKt.emptyList();
        org.koin.core.definition.BeanDefinition<Object> balancePresenterBean = new org.koin.core.definition.BeanDefinition<>(balancePresenterQualifier, Reflection.getOrCreateKotlinClass(BalancePresenter.class), null, balancePresenterLambda, org.koin.core.definition.Kind.Scoped, balancePresenterTypes);
        org.koin.core.instance.ScopedInstanceFactory balancePresenterFactory = new org.koin.core.instance.ScopedInstanceFactory(balancePresenterBean);
        scopeDsl.getModule().saveMapping(org.koin.core.definition.BeanDefinitionKt.indexKey(balancePresenterBean.getPrimaryType(), null, scopeDsl.getScopeQualifier()), balancePresenterFactory, false);
        new Pair(scopeDsl.getModule(), balancePresenterFactory);
        // InvestingSettingsPresenter is supplied by InvestingSettingsPresenterDefinition.
        // SettingsDefinition, a different object, supplies InvestingIpoPresenter further down.
        Function2 settingsPresenterLambda = InvestingSettingsPresenterDefinition.INSTANCE;
        org.koin.core.qualifier.Qualifier settingsPresenterQualifier = scopeDsl.getScopeQualifier();
        List settingsPresenterTypes = CollectionsKt.emptyList();
        org.koin.core.definition.BeanDefinition<Object> settingsPresenterBean = new org.koin.core.definition.BeanDefinition<>(settingsPresenterQualifier, Reflection.getOrCreateKotlinClass(InvestingSettingsPresenter.class), null, settingsPresenterLambda, org.koin.core.definition.Kind.Scoped, settingsPresenterTypes);
        org.koin.core.instance.ScopedInstanceFactory settingsPresenterFactory = new org.koin.core.instance.ScopedInstanceFactory(settingsPresenterBean);
        scopeDsl.getModule().saveMapping(org.koin.core.definition.BeanDefinitionKt.indexKey(settingsPresenterBean.getPrimaryType(), null, scopeDsl.getScopeQualifier()), settingsPresenterFactory, false);
        new Pair(scopeDsl.getModule(), settingsPresenterFactory);
        // WatchlistPanel, from the withdrawal package, is supplied by WatchlistDefinition. It
        // opens a run of six Factory entries that ends with InvestingDividendsPresenter. Each of
        // the six produces a new object on every request.
        Function2 watchlistPanelLambda = WatchlistDefinition.INSTANCE;
        org.koin.core.module.Module watchlistPanelModule = scopeDsl.getModule();
        org.koin.core.qualifier.Qualifier watchlistPanelQualifier = scopeDsl.getScopeQualifier();
        org.koin.core.definition.Kind watchlistPanelKind = org.koin.core.definition.Kind.Factory;
        List watchlistPanelTypes = CollectionsKt.emptyList();
        org.koin.core.definition.BeanDefinition<Object> watchlistPanelBean = new org.koin.core.definition.BeanDefinition<>(watchlistPanelQualifier, Reflection.getOrCreateKotlinClass(WatchlistPanel.class), null, watchlistPanelLambda, watchlistPanelKind, watchlistPanelTypes);
        String watchlistPanelKey = org.koin.core.definition.BeanDefinitionKt.indexKey(watchlistPanelBean.getPrimaryType(), null, watchlistPanelQualifier);
        org.koin.core.instance.FactoryInstanceFactory watchlistPanelFactory = new org.koin.core.instance.FactoryInstanceFactory(watchlistPanelBean);
        watchlistPanelModule.saveMapping(watchlistPanelKey, watchlistPanelFactory, false);
        new Pair(watchlistPanelModule, watchlistPanelFactory);
        // The algorithmPresenter locals register InvestingAlgorithmPresenter, built by
        // ProfileDefinition. Every request gets a new presenter, while the FilterPresenter
        // registered above is shared per scope.
        Function2 algorithmPresenterLambda = ProfileDefinition.INSTANCE;
        org.koin.core.module.Module algorithmPresenterModule = scopeDsl.getModule();
        org.koin.core.qualifier.Qualifier algorithmPresenterQualifier = scopeDsl.getScopeQualifier();
        org.koin.core.definition.Kind algorithmPresenterKind = org.koin.core.definition.Kind.Factory;
        List algorithmPresenterTypes = CollectionsKt.emptyList();
        org.koin.core.definition.BeanDefinition<Object> algorithmPresenterBean = new org.koin.core.definition.BeanDefinition<>(algorithmPresenterQualifier, Reflection.getOrCreateKotlinClass(InvestingAlgorithmPresenter.class), null, algorithmPresenterLambda, algorithmPresenterKind, algorithmPresenterTypes);
        String algorithmPresenterKey = org.koin.core.definition.BeanDefinitionKt.indexKey(algorithmPresenterBean.getPrimaryType(), null, algorithmPresenterQualifier);
        org.koin.core.instance.FactoryInstanceFactory algorithmPresenterFactory = new org.koin.core.instance.FactoryInstanceFactory(algorithmPresenterBean);
        algorithmPresenterModule.saveMapping(algorithmPresenterKey, algorithmPresenterFactory, false);
        new Pair(algorithmPresenterModule, algorithmPresenterFactory);
        // ChangePasswordPresenter is supplied by OrderDefinition. Because it is a Factory entry,
        // state left in one instance is never seen by the next request.
        Function2 changePasswordPresenterLambda = OrderDefinition.INSTANCE;
        org.koin.core.module.Module changePasswordPresenterModule = scopeDsl.getModule();
        org.koin.core.qualifier.Qualifier changePasswordPresenterQualifier = scopeDsl.getScopeQualifier();
        org.koin.core.definition.Kind changePasswordPresenterKind = org.koin.core.definition.Kind.Factory;
        List changePasswordPresenterTypes = CollectionsKt.emptyList();
        org.koin.core.definition.BeanDefinition<Object> changePasswordPresenterBean = new org.koin.core.definition.BeanDefinition<>(changePasswordPresenterQualifier, Reflection.getOrCreateKotlinClass(ChangePasswordPresenter.class), null, changePasswordPresenterLambda, changePasswordPresenterKind, changePasswordPresenterTypes);
        String changePasswordPresenterKey = org.koin.core.definition.BeanDefinitionKt.indexKey(changePasswordPresenterBean.getPrimaryType(), null, changePasswordPresenterQualifier);
        org.koin.core.instance.FactoryInstanceFactory changePasswordPresenterFactory = new org.koin.core.instance.FactoryInstanceFactory(changePasswordPresenterBean);
        changePasswordPresenterModule.saveMapping(changePasswordPresenterKey, changePasswordPresenterFactory, false);
        new Pair(changePasswordPresenterModule, changePasswordPresenterFactory);
        // The alertsViewModel locals register InvestingThematicPresenter, built by
        // AlertsDefinition. Lookups go by the class passed to getOrCreateKotlinClass, not by local
        // names. A get for InvestingThematicPresenter reaches this entry, and no class with an
        // alerts name is keyed anywhere in this method.
        Function2 alertsViewModelLambda = AlertsDefinition.INSTANCE;
        org.koin.core.module.Module alertsViewModelModule = scopeDsl.getModule();
        org.koin.core.qualifier.Qualifier alertsViewModelQualifier = scopeDsl.getScopeQualifier();
        org.koin.core.definition.Kind alertsViewModelKind = org.koin.core.definition.Kind.Factory;
        List alertsViewModelTypes = CollectionsKt.emptyList();
        org.koin.core.definition.BeanDefinition<Object> alertsViewModelBean = new org.koin.core.definition.BeanDefinition<>(alertsViewModelQualifier, Reflection.getOrCreateKotlinClass(InvestingThematicPresenter.class), null, alertsViewModelLambda, alertsViewModelKind, alertsViewModelTypes);
        String alertsViewModelKey = org.koin.core.definition.BeanDefinitionKt.indexKey(alertsViewModelBean.getPrimaryType(), null, alertsViewModelQualifier);
        org.koin.core.instance.FactoryInstanceFactory alertsViewModelFactory = new org.koin.core.instance.FactoryInstanceFactory(alertsViewModelBean);
        alertsViewModelModule.saveMapping(alertsViewModelKey, alertsViewModelFactory, false);
        new Pair(alertsViewModelModule, alertsViewModelFactory);
        // InvestingIpoPresenter is supplied by SettingsDefinition, which is unrelated to the
        // InvestingSettingsPresenterDefinition used earlier. A new presenter is built on every
        // request.
        Function2 ipoPresenterLambda = SettingsDefinition.INSTANCE;
        org.koin.core.module.Module ipoPresenterModule = scopeDsl.getModule();
        org.koin.core.qualifier.Qualifier ipoPresenterQualifier = scopeDsl.getScopeQualifier();
        org.koin.core.definition.Kind ipoPresenterKind = org.koin.core.definition.Kind.Factory;
        List ipoPresenterTypes = CollectionsKt.emptyList();
        org.koin.core.definition.BeanDefinition<Object> ipoPresenterBean = new org.koin.core.definition.BeanDefinition<>(ipoPresenterQualifier, Reflection.getOrCreateKotlinClass(InvestingIpoPresenter.class), null, ipoPresenterLambda, ipoPresenterKind, ipoPresenterTypes);
        String ipoPresenterKey = org.koin.core.definition.BeanDefinitionKt.indexKey(ipoPresenterBean.getPrimaryType(), null, ipoPresenterQualifier);
        org.koin.core.instance.FactoryInstanceFactory ipoPresenterFactory = new org.koin.core.instance.FactoryInstanceFactory(ipoPresenterBean);
        ipoPresenterModule.saveMapping(ipoPresenterKey, ipoPresenterFactory, false);
        new Pair(ipoPresenterModule, ipoPresenterFactory);
        // InvestingDividendsPresenter is supplied by NewsDefinition and closes the run of six
        // Factory entries. The next entry switches back to the Scoped pattern.
        Function2 dividendsPresenterLambda = NewsDefinition.INSTANCE;
        org.koin.core.module.Module dividendsPresenterModule = scopeDsl.getModule();
        org.koin.core.qualifier.Qualifier dividendsPresenterQualifier = scopeDsl.getScopeQualifier();
        org.koin.core.definition.Kind dividendsPresenterKind = org.koin.core.definition.Kind.Factory;
        List dividendsPresenterTypes = CollectionsKt.emptyList();
        org.koin.core.definition.BeanDefinition<Object> dividendsPresenterBean = new org.koin.core.definition.BeanDefinition<>(dividendsPresenterQualifier, Reflection.getOrCreateKotlinClass(InvestingDividendsPresenter.class), null, dividendsPresenterLambda, dividendsPresenterKind, dividendsPresenterTypes);
        String dividendsPresenterKey = org.koin.core.definition.BeanDefinitionKt.indexKey(dividendsPresenterBean.getPrimaryType(), null, dividendsPresenterQualifier);
        org.koin.core.instance.FactoryInstanceFactory dividendsPresenterFactory = new org.koin.core.instance.FactoryInstanceFactory(dividendsPresenterBean);
        dividendsPresenterModule.saveMapping(dividendsPresenterKey, dividendsPresenterFactory, false);
        new Pair(dividendsPresenterModule, dividendsPresenterFactory);
        // InstrumentInfoPresenter, from the tabs package, is supplied by PortfolioDefinition and
        // cached per scope instance. ScopedPortfolioDefinition, a separate object used near the
        // end, supplies InvestingInstrumentProfilePresenter.
        Function2 instrumentInfoPresenterLambda = PortfolioDefinition.INSTANCE;
        org.koin.core.qualifier.Qualifier instrumentInfoPresenterQualifier = scopeDsl.getScopeQualifier();
        List instrumentInfoPresenterTypes = CollectionsKt.emptyList();
        org.koin.core.definition.BeanDefinition<Object> instrumentInfoPresenterBean = new org.koin.core.definition.BeanDefinition<>(instrumentInfoPresenterQualifier, Reflection.getOrCreateKotlinClass(InstrumentInfoPresenter.class), null, instrumentInfoPresenterLambda, org.koin.core.definition.Kind.Scoped, instrumentInfoPresenterTypes);
        org.koin.core.instance.ScopedInstanceFactory instrumentInfoPresenterFactory = new org.koin.core.instance.ScopedInstanceFactory(instrumentInfoPresenterBean);
        scopeDsl.getModule().saveMapping(org.koin.core.definition.BeanDefinitionKt.indexKey(instrumentInfoPresenterBean.getPrimaryType(), null, scopeDsl.getScopeQualifier()), instrumentInfoPresenterFactory, false);
        new Pair(scopeDsl.getModule(), instrumentInfoPresenterFactory);
        // InvestingQuoteInfoPresenter is a Factory entry, while ChartPresenter right after it is Scoped.
        // The kind is chosen per class, not per group.
        Function2 quoteInfoPresenterLambda = QuoteInfoDefinition.INSTANCE;
        // InvestingQuoteInfoPresenter is supplied by QuoteInfoDefinition. Its module, qualifier
        // and kind are taken into locals, following the Factory pattern.
        org.koin.core.module.Module quoteInfoPresenterModule = scopeDsl.getModule();
        org.koin.core.qualifier.Qualifier quoteInfoPresenterQualifier = scopeDsl.getScopeQualifier();
        org.koin.core.definition.Kind quoteInfoPresenterKind = org.koin.core.definition.Kind.Factory;
        List quoteInfoPresenterTypes = CollectionsKt.emptyList();
        org.koin.core.definition.BeanDefinition<Object> quoteInfoPresenterBean = new org.koin.core.definition.BeanDefinition<>(quoteInfoPresenterQualifier, Reflection.getOrCreateKotlinClass(InvestingQuoteInfoPresenter.class), null, quoteInfoPresenterLambda, quoteInfoPresenterKind, quoteInfoPresenterTypes);
        String quoteInfoPresenterKey = org.koin.core.definition.BeanDefinitionKt.indexKey(quoteInfoPresenterBean.getPrimaryType(), null, quoteInfoPresenterQualifier);
        org.koin.core.instance.FactoryInstanceFactory quoteInfoPresenterFactory = new org.koin.core.instance.FactoryInstanceFactory(quoteInfoPresenterBean);
        // Worked example: if a screen resolves InvestingQuoteInfoPresenter twice and
        // ChartPresenter twice in one scope instance, it gets two distinct quote-info presenters
        // but one shared chart presenter, because only the chart entry is wrapped for scoped
        // caching.
        quoteInfoPresenterModule.saveMapping(quoteInfoPresenterKey, quoteInfoPresenterFactory, false);
        new Pair(quoteInfoPresenterModule, quoteInfoPresenterFactory);
        // ChartPresenter is supplied by ChartDefinition, not by the ScopedChartDefinition that
        // builds InvestingWatchlistPresenter above.
        Function2 chartPresenterLambda = ChartDefinition.INSTANCE;
        org.koin.core.qualifier.Qualifier chartPresenterQualifier = scopeDsl.getScopeQualifier();
        List chartPresenterTypes = CollectionsKt.emptyList();
        org.koin.core.definition.BeanDefinition<Object> chartPresenterBean = new org.koin.core.definition.BeanDefinition<>(chartPresenterQualifier, Reflection.getOrCreateKotlinClass(ChartPresenter.class), null, chartPresenterLambda, org.koin.core.definition.Kind.Scoped, chartPresenterTypes);
        org.koin.core.instance.ScopedInstanceFactory chartPresenterFactory = new org.koin.core.instance.ScopedInstanceFactory(chartPresenterBean);
        scopeDsl.getModule().saveMapping(org.koin.core.definition.BeanDefinitionKt.indexKey(chartPresenterBean.getPrimaryType(), null, scopeDsl.getScopeQualifier()), chartPresenterFactory, false);
        new Pair(scopeDsl.getModule(), chartPresenterFactory);
        // QuotePresenter comes from the com.lorrerel.view.main.datasource package, not the
        // investing UI packages. It is still keyed only by its class and the investing scope
        // qualifier.
        Function2 quotePresenterLambda = MainActivityDefinition.INSTANCE;
        // The module local is read once and later receives this Factory mapping for
        // QuotePresenter, which MainActivityDefinition builds anew on every request.
        org.koin.core.module.Module quotePresenterModule = scopeDsl.getModule();
        org.koin.core.qualifier.Qualifier quotePresenterQualifier = scopeDsl.getScopeQualifier();
        org.koin.core.definition.Kind quotePresenterKind = org.koin.core.definition.Kind.Factory;
        List quotePresenterTypes = CollectionsKt.emptyList();
        org.koin.core.definition.BeanDefinition<Object> quotePresenterBean = new org.koin.core.definition.BeanDefinition<>(quotePresenterQualifier, Reflection.getOrCreateKotlinClass(QuotePresenter.class), null, quotePresenterLambda, quotePresenterKind, quotePresenterTypes);
        String quotePresenterKey = org.koin.core.definition.BeanDefinitionKt.indexKey(quotePresenterBean.getPrimaryType(), null, quotePresenterQualifier);
        org.koin.core.instance.FactoryInstanceFactory quotePresenterFactory = new org.koin.core.instance.FactoryInstanceFactory(quotePresenterBean);
        // Stores the QuotePresenter wrapper under a key that names only the class and the
        // investing scope qualifier. A get made from a scope with a different qualifier cannot
        // reach it through this entry.
        quotePresenterModule.saveMapping(quotePresenterKey, quotePresenterFactory, false);
        new Pair(quotePresenterModule, quotePresenterFactory);
        // InvestingMarketOperationTicketPresenter is supplied by ReportDefinition. As a Factory
        // entry, each request gets a new ticket presenter with no state carried over from earlier
        // ones.
        Function2 ticketPresenterLambda = ReportDefinition.INSTANCE;
        org.koin.core.module.Module ticketPresenterModule = scopeDsl.getModule();
        org.koin.core.qualifier.Qualifier ticketPresenterQualifier = scopeDsl.getScopeQualifier();
        org.koin.core.definition.Kind ticketPresenterKind = org.koin.core.definition.Kind.Factory;
        List ticketPresenterTypes = CollectionsKt.emptyList();
        org.koin.core.definition.BeanDefinition<Object> ticketPresenterBean = new org.koin.core.definition.BeanDefinition<>(ticketPresenterQualifier, Reflection.getOrCreateKotlinClass(InvestingMarketOperationTicketPresenter.class), null, ticketPresenterLambda, ticketPresenterKind, ticketPresenterTypes);
        String ticketPresenterKey = org.koin.core.definition.BeanDefinitionKt.indexKey(ticketPresenterBean.getPrimaryType(), null, ticketPresenterQualifier);
        org.koin.core.instance.FactoryInstanceFactory ticketPresenterFactory = new org.koin.core.instance.FactoryInstanceFactory(ticketPresenterBean);
        ticketPresenterModule.saveMapping(ticketPresenterKey, ticketPresenterFactory, false);
        new Pair(ticketPresenterModule, ticketPresenterFactory);
        // AboutPresenter is supplied by SearchDefinition. It opens a run of seven Scoped entries
        // that ends with InvestingInstrumentProfilePresenter; each of them is built at most once
        // per scope instance.
        Function2 aboutPresenterLambda = SearchDefinition.INSTANCE;
        org.koin.core.qualifier.Qualifier aboutPresenterQualifier = scopeDsl.getScopeQualifier();
        List aboutPresenterTypes = CollectionsKt.emptyList();
        org.koin.core.definition.BeanDefinition<Object> aboutPresenterBean = new org.koin.core.definition.BeanDefinition<>(aboutPresenterQualifier, Reflection.getOrCreateKotlinClass(AboutPresenter.class), null, aboutPresenterLambda, org.koin.core.definition.Kind.Scoped, aboutPresenterTypes);
        org.koin.core.instance.ScopedInstanceFactory aboutPresenterFactory = new org.koin.core.instance.ScopedInstanceFactory(aboutPresenterBean);
        scopeDsl.getModule().saveMapping(org.koin.core.definition.BeanDefinitionKt.indexKey(aboutPresenterBean.getPrimaryType(), null, scopeDsl.getScopeQualifier()), aboutPresenterFactory, false);
        new Pair(scopeDsl.getModule(), aboutPresenterFactory);
        // BrowserPresenter is supplied by FundamentalsDefinition and shared within each scope
        // instance.
        Function2 browserPresenterLambda = FundamentalsDefinition.INSTANCE;
        org.koin.core.qualifier.Qualifier browserPresenterQualifier = scopeDsl.getScopeQualifier();
        List browserPresenterTypes = CollectionsKt.emptyList();
        org.koin.core.definition.BeanDefinition<Object> browserPresenterBean = new org.koin.core.definition.BeanDefinition<>(browserPresenterQualifier, Reflection.getOrCreateKotlinClass(BrowserPresenter.class), null, browserPresenterLambda, org.koin.core.definition.Kind.Scoped, browserPresenterTypes);
        org.koin.core.instance.ScopedInstanceFactory browserPresenterFactory = new org.koin.core.instance.ScopedInstanceFactory(browserPresenterBean);
        scopeDsl.getModule().saveMapping(org.koin.core.definition.BeanDefinitionKt.indexKey(browserPresenterBean.getPrimaryType(), null, scopeDsl.getScopeQualifier()), browserPresenterFactory, false);
        new Pair(scopeDsl.getModule(), browserPresenterFactory);
        // NewsPresenter is supplied by TechnicalsDefinition. Its key is separate from those of
        // NewsViewModel and NewsDetailPresenter, so one scope can hold all three at the same time.
        Function2 newsPresenterLambda = TechnicalsDefinition.INSTANCE;
        org.koin.core.qualifier.Qualifier newsPresenterQualifier = scopeDsl.getScopeQualifier();
        List newsPresenterTypes = CollectionsKt.emptyList();
        org.koin.core.definition.BeanDefinition<Object> newsPresenterBean = new org.koin.core.definition.BeanDefinition<>(newsPresenterQualifier, Reflection.getOrCreateKotlinClass(NewsPresenter.class), null, newsPresenterLambda, org.koin.core.definition.Kind.Scoped, newsPresenterTypes);
        org.koin.core.instance.ScopedInstanceFactory newsPresenterFactory = new org.koin.core.instance.ScopedInstanceFactory(newsPresenterBean);
        scopeDsl.getModule().saveMapping(org.koin.core.definition.BeanDefinitionKt.indexKey(newsPresenterBean.getPrimaryType(), null, scopeDsl.getScopeQualifier()), newsPresenterFactory, false);
        new Pair(scopeDsl.getModule(), newsPresenterFactory);
        // NewsDetailPresenter, from the info detail package, is supplied by
        // ScopedTradeViewModelDefinition and cached per scope instance.
        Function2 newsDetailPresenterLambda = ScopedTradeViewModelDefinition.INSTANCE;
        org.koin.core.qualifier.Qualifier newsDetailPresenterQualifier = scopeDsl.getScopeQualifier();
        List newsDetailPresenterTypes = CollectionsKt.emptyList();
        org.koin.core.definition.BeanDefinition<Object> newsDetailPresenterBean = new org.koin.core.definition.BeanDefinition<>(newsDetailPresenterQualifier, Reflection.getOrCreateKotlinClass(NewsDetailPresenter.class), null, newsDetailPresenterLambda, org.koin.core.definition.Kind.Scoped, newsDetailPresenterTypes);
        org.koin.core.instance.ScopedInstanceFactory newsDetailPresenterFactory = new org.koin.core.instance.ScopedInstanceFactory(newsDetailPresenterBean);
        scopeDsl.getModule().saveMapping(org.koin.core.definition.BeanDefinitionKt.indexKey(newsDetailPresenterBean.getPrimaryType(), null, scopeDsl.getScopeQualifier()), newsDetailPresenterFactory, false);
        new Pair(scopeDsl.getModule(), newsDetailPresenterFactory);
        // TradingIdeasPresenter is supplied by ScopedOrderViewModelDefinition.
        // TradingIdeaPresenter, registered next from the dialogs package, is a different class
        // with its own key and its own cached instance.
        Function2 tradingIdeasPresenterLambda = ScopedOrderViewModelDefinition.INSTANCE;
        org.koin.core.qualifier.Qualifier tradingIdeasPresenterQualifier = scopeDsl.getScopeQualifier();
        List tradingIdeasPresenterTypes = CollectionsKt.emptyList();
        org.koin.core.definition.BeanDefinition<Object> tradingIdeasPresenterBean = new org.koin.core.definition.BeanDefinition<>(tradingIdeasPresenterQualifier, Reflection.getOrCreateKotlinClass(TradingIdeasPresenter.class), null, tradingIdeasPresenterLambda, org.koin.core.definition.Kind.Scoped, tradingIdeasPresenterTypes);
        org.koin.core.instance.ScopedInstanceFactory tradingIdeasPresenterFactory = new org.koin.core.instance.ScopedInstanceFactory(tradingIdeasPresenterBean);
        scopeDsl.getModule().saveMapping(org.koin.core.definition.BeanDefinitionKt.indexKey(tradingIdeasPresenterBean.getPrimaryType(), null, scopeDsl.getScopeQualifier()), tradingIdeasPresenterFactory, false);
        new Pair(scopeDsl.getModule(), tradingIdeasPresenterFactory);
        // TradingIdeaPresenter is supplied by ScopedOrderEditDefinition. Within one scope instance
        // every request returns the same dialog presenter.
        Function2 tradingIdeaPresenterLambda = ScopedOrderEditDefinition.INSTANCE;
        org.koin.core.qualifier.Qualifier tradingIdeaPresenterQualifier = scopeDsl.getScopeQualifier();
        List tradingIdeaPresenterTypes = CollectionsKt.emptyList();
        org.koin.core.definition.BeanDefinition<Object> tradingIdeaPresenterBean = new org.koin.core.definition.BeanDefinition<>(tradingIdeaPresenterQualifier, Reflection.getOrCreateKotlinClass(TradingIdeaPresenter.class), null, tradingIdeaPresenterLambda, org.koin.core.definition.Kind.Scoped, tradingIdeaPresenterTypes);
        org.koin.core.instance.ScopedInstanceFactory tradingIdeaPresenterFactory = new org.koin.core.instance.ScopedInstanceFactory(tradingIdeaPresenterBean);
        scopeDsl.getModule().saveMapping(org.koin.core.definition.BeanDefinitionKt.indexKey(tradingIdeaPresenterBean.getPrimaryType(), null, scopeDsl.getScopeQualifier()), tradingIdeaPresenterFactory, false);
        new Pair(scopeDsl.getModule(), tradingIdeaPresenterFactory);
        // InvestingInstrumentProfilePresenter is supplied by ScopedPortfolioDefinition. It is the
        // last Scoped entry; everything registered after it is a Factory entry.
        Function2 instrumentProfilePresenterLambda = ScopedPortfolioDefinition.INSTANCE;
        org.koin.core.qualifier.Qualifier instrumentProfilePresenterQualifier = scopeDsl.getScopeQualifier();
        List instrumentProfilePresenterTypes = CollectionsKt.emptyList();
        org.koin.core.definition.BeanDefinition<Object> instrumentProfilePresenterBean = new org.koin.core.definition.BeanDefinition<>(instrumentProfilePresenterQualifier, Reflection.getOrCreateKotlinClass(InvestingInstrumentProfilePresenter.class), null, instrumentProfilePresenterLambda, org.koin.core.definition.Kind.Scoped, instrumentProfilePresenterTypes);
        org.koin.core.instance.ScopedInstanceFactory instrumentProfilePresenterFactory = new org.koin.core.instance.ScopedInstanceFactory(instrumentProfilePresenterBean);
        scopeDsl.getModule().saveMapping(org.koin.core.definition.BeanDefinitionKt.indexKey(instrumentProfilePresenterBean.getPrimaryType(), null, scopeDsl.getScopeQualifier()), instrumentProfilePresenterFactory, false);
        new Pair(scopeDsl.getModule(), instrumentProfilePresenterFactory);
        // MarketOperationFields is supplied by FactoryDetailDefinition. It opens the final run of
        // three Factory entries, each producing a new object on every request.
        Function2 marketOperationFieldsLambda = FactoryDetailDefinition.INSTANCE;
        org.koin.core.module.Module marketOperationFieldsModule = scopeDsl.getModule();
        org.koin.core.qualifier.Qualifier marketOperationFieldsQualifier = scopeDsl.getScopeQualifier();
        org.koin.core.definition.Kind marketOperationFieldsKind = org.koin.core.definition.Kind.Factory;
        List marketOperationFieldsTypes = CollectionsKt.emptyList();
        org.koin.core.definition.BeanDefinition<Object> marketOperationFieldsBean = new org.koin.core.definition.BeanDefinition<>(marketOperationFieldsQualifier, Reflection.getOrCreateKotlinClass(MarketOperationFields.class), null, marketOperationFieldsLambda, marketOperationFieldsKind, marketOperationFieldsTypes);
        String marketOperationFieldsKey = org.koin.core.definition.BeanDefinitionKt.indexKey(marketOperationFieldsBean.getPrimaryType(), null, marketOperationFieldsQualifier);
        org.koin.core.instance.FactoryInstanceFactory marketOperationFieldsFactory = new org.koin.core.instance.FactoryInstanceFactory(marketOperationFieldsBean);
        marketOperationFieldsModule.saveMapping(marketOperationFieldsKey, marketOperationFieldsFactory, false);
        new Pair(marketOperationFieldsModule, marketOperationFieldsFactory);
        // OrderEntry, from the same marketoperation package as MarketOperationFields, is supplied
        // by FactoryDetailPresenterDefinition. The two classes have separate keys and separate
        // definition objects.
        Function2 orderEntryLambda = FactoryDetailPresenterDefinition.INSTANCE;
        org.koin.core.module.Module orderEntryModule = scopeDsl.getModule();
        org.koin.core.qualifier.Qualifier orderEntryQualifier = scopeDsl.getScopeQualifier();
        org.koin.core.definition.Kind orderEntryKind = org.koin.core.definition.Kind.Factory;
        List orderEntryTypes = CollectionsKt.emptyList();
        org.koin.core.definition.BeanDefinition<Object> orderEntryBean = new org.koin.core.definition.BeanDefinition<>(orderEntryQualifier, Reflection.getOrCreateKotlinClass(OrderEntry.class), null, orderEntryLambda, orderEntryKind, orderEntryTypes);
        String orderEntryKey = org.koin.core.definition.BeanDefinitionKt.indexKey(orderEntryBean.getPrimaryType(), null, orderEntryQualifier);
        org.koin.core.instance.FactoryInstanceFactory orderEntryFactory = new org.koin.core.instance.FactoryInstanceFactory(orderEntryBean);
        orderEntryModule.saveMapping(orderEntryKey, orderEntryFactory, false);
        new Pair(orderEntryModule, orderEntryFactory);
        // PositionsBalanceViewModel, from the com.lorrerel.view.main.positionsbalance
        // package, is the last definition added. It is a Factory entry supplied by
        // MainViewModelDefinition.
        Function2 positionsBalanceViewModelLambda = MainViewModelDefinition.INSTANCE;
        // The module local read here is the target of the last saveMapping the method makes.
        org.koin.core.module.Module positionsBalanceViewModelModule = scopeDsl.getModule();
        org.koin.core.qualifier.Qualifier positionsBalanceViewModelQualifier = scopeDsl.getScopeQualifier();
        org.koin.core.definition.Kind positionsBalanceViewModelKind = org.koin.core.definition.Kind.Factory;
        List positionsBalanceViewModelTypes = CollectionsKt.emptyList();
        org.koin.core.definition.BeanDefinition<Object> positionsBalanceViewModelBean = new org.koin.core.definition.BeanDefinition<>(positionsBalanceViewModelQualifier, Reflection.getOrCreateKotlinClass(PositionsBalanceViewModel.class), null, positionsBalanceViewModelLambda, positionsBalanceViewModelKind, positionsBalanceViewModelTypes);
        String positionsBalanceViewModelKey = org.koin.core.definition.BeanDefinitionKt.indexKey(positionsBalanceViewModelBean.getPrimaryType(), null, positionsBalanceViewModelQualifier);
        org.koin.core.instance.FactoryInstanceFactory positionsBalanceViewModelFactory = new org.koin.core.instance.FactoryInstanceFactory(positionsBalanceViewModelBean);
        // This is the final write. Once it returns, all 38 keys exist in the module. If any
        // earlier saveMapping threw, the method would stop at that point, leaving the earlier
        // entries stored and none of the later ones.
        positionsBalanceViewModelModule.saveMapping(positionsBalanceViewModelKey, positionsBalanceViewModelFactory, false);
        new Pair(positionsBalanceViewModelModule, positionsBalanceViewModelFactory);
    }

    /**
     * Entry point used through the Function1 interface; it does no work of its own beyond
     * delegating.
     */
    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(org.koin.dsl.ScopeDSL scopeDsl) {
        // Calling invoke again with the same ScopeDSL repeats every registration with the same 38
        // keys, because the keys depend only on the classes and the scope qualifier.
        registerDefinitions(scopeDsl);
        // Function1<ScopeDSL, Unit> requires a Unit result, so the shared Unit instance is
        // returned once registration finishes.
        return Unit.INSTANCE;
    }
}
