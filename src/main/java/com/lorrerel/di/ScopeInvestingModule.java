package com.lorrerel.di;

import com.lorrerel.investing.ui.Router;
import com.lorrerel.investing.ui.InvestingPresenter;
import com.lorrerel.investing.ui.header.AccountMenuPresenter;
import com.lorrerel.investing.ui.menu.MenuPresenter;
import com.lorrerel.investing.ui.menu.MenuPresenter2;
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
import com.lorrerel.investing.ui.thematic.AlertsViewModel;
import com.lorrerel.investing.ui.ipo.InvestingIpoPresenter;
import com.lorrerel.investing.ui.dividends.InvestingDividendsPresenter;
import com.lorrerel.investing.ui.tabs.InstrumentInfoPresenter;
import com.lorrerel.investing.ui.quoteInfo.QuoteInfoPresenter;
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
 * Function object that fills the investing screen scope with its definitions. It is a Kotlin
 * Lambda of arity one, so it can be passed wherever a one-argument Kotlin function taking the
 * scope builder is expected.
 */
final class ScopeInvestingModule extends Lambda implements Function1<org.koin.b.c_2, Unit> {
    /**
     * Single shared instance. The class holds no state, so one object can be reused for every
     * scope that is built.
     */
    public static final ScopeInvestingModule INSTANCE = new ScopeInvestingModule();

    ScopeInvestingModule() {
        // The 1 is the arity reported to the Kotlin Lambda base class. It must stay in step with
        // Function1.
        super(1);
    }

    // Registers the scoped and factory definitions of the investing screen scope.
    public final void registerDefinitions(org.koin.b.c_2 scopeInvestingActivity) {
        // A null receiver fails right here with a NullPointerException that names the parameter,
        // before anything is registered. After this point the method adds 38 definitions in a
        // fixed order: 25 of kind Scoped and 13 of kind Factory. Every definition uses the same
        // qualifier from scopeInvestingActivity.a() and is keyed by its own class. All 38 classes
        // are distinct, so no two entries share a key. A new entry for a class already listed here
        // would produce a key identical to the existing one.
        Intrinsics.checkNotNullParameter(scopeInvestingActivity, "$this$scopeInvestingActivity");
        // Each Scoped entry below follows the same six steps. It takes a definition object as the
        // Function2 that builds the instance and reads the qualifier. It creates an empty list of
        // extra types and builds the bean with kind Scoped. It wraps the bean in org.koin.a.e.d_2
        // and adds the wrapper to scopeInvestingActivity.b() under a key built from the bean, null
        // and the qualifier. The local names follow the registered class, not the definition
        // object. Here the PanelActionDispatcher instance comes from MainNavigatorDefinition.
        Function2 panelActionDispatcherLambda = MainNavigatorDefinition.INSTANCE;
        org.koin.a.i.a_2 panelActionDispatcherQualifier = scopeInvestingActivity.a();
        // The extra type list is empty for every entry. Each definition can therefore be looked up
        // only by the class passed to getOrCreateKotlinClass, never by a supertype or an
        // interface.
        List panelActionDispatcherTypes = CollectionsKt.emptyList();
        // Kind Scoped: within one scope instance, every request for this class returns the same
        // object. The instance lives as long as that scope.
        org.koin.a.c.a_2<Object> panelActionDispatcherBean = new org.koin.a.c.a_2<>(panelActionDispatcherQualifier, Reflection.getOrCreateKotlinClass(PanelActionDispatcher.class), null, panelActionDispatcherLambda, org.koin.a.c.d_2.Scoped, panelActionDispatcherTypes);
        org.koin.a.e.d_2 panelActionDispatcherFactory = new org.koin.a.e.d_2(panelActionDispatcherBean);
        // The key comes only from the bean, a null second argument and the scope qualifier.
        // Changing the registered class or the qualifier changes the key that callers resolve
        // against.
        org.koin.a.g.a_2.a(scopeInvestingActivity.b(), org.koin.a.c.b_2.a(panelActionDispatcherBean.b(), null, scopeInvestingActivity.a()), panelActionDispatcherFactory, false, 4, null);
        new Pair(scopeInvestingActivity.b(), panelActionDispatcherFactory);
        // The InvestingPresenter instance is supplied by QuoteListDefinition. The class passed to
        // getOrCreateKotlinClass decides what callers receive, whatever the definition object is
        // named.
        Function2 investingPresenterLambda = QuoteListDefinition.INSTANCE;
        org.koin.a.i.a_2 investingPresenterQualifier = scopeInvestingActivity.a();
        List investingPresenterTypes = CollectionsKt.emptyList();
        org.koin.a.c.a_2<Object> investingPresenterBean = new org.koin.a.c.a_2<>(investingPresenterQualifier, Reflection.getOrCreateKotlinClass(InvestingPresenter.class), null, investingPresenterLambda, org.koin.a.c.d_2.Scoped, investingPresenterTypes);
        org.koin.a.e.d_2 investingPresenterFactory = new org.koin.a.e.d_2(investingPresenterBean);
        org.koin.a.g.a_2.a(scopeInvestingActivity.b(), org.koin.a.c.b_2.a(investingPresenterBean.b(), null, scopeInvestingActivity.a()), investingPresenterFactory, false, 4, null);
        new Pair(scopeInvestingActivity.b(), investingPresenterFactory);
        // AccountMenuPresenter is built by TickerDefinition. The mismatch in names is only in the
        // names; the class passed below is what is bound.
        Function2 accountMenuPresenterLambda = TickerDefinition.INSTANCE;
        org.koin.a.i.a_2 accountMenuPresenterQualifier = scopeInvestingActivity.a();
        List accountMenuPresenterTypes = CollectionsKt.emptyList();
        org.koin.a.c.a_2<Object> accountMenuPresenterBean = new org.koin.a.c.a_2<>(accountMenuPresenterQualifier, Reflection.getOrCreateKotlinClass(AccountMenuPresenter.class), null, accountMenuPresenterLambda, org.koin.a.c.d_2.Scoped, accountMenuPresenterTypes);
        org.koin.a.e.d_2 accountMenuPresenterFactory = new org.koin.a.e.d_2(accountMenuPresenterBean);
        org.koin.a.g.a_2.a(scopeInvestingActivity.b(), org.koin.a.c.b_2.a(accountMenuPresenterBean.b(), null, scopeInvestingActivity.a()), accountMenuPresenterFactory, false, 4, null);
        new Pair(scopeInvestingActivity.b(), accountMenuPresenterFactory);
        // Router is registered as Scoped, so every screen that resolves it within the same scope
        // shares a single instance.
        Function2 routerLambda = ScopedContextDefinition.INSTANCE;
        org.koin.a.i.a_2 routerQualifier = scopeInvestingActivity.a();
        List routerTypes = CollectionsKt.emptyList();
        org.koin.a.c.a_2<Object> routerBean = new org.koin.a.c.a_2<>(routerQualifier, Reflection.getOrCreateKotlinClass(Router.class), null, routerLambda, org.koin.a.c.d_2.Scoped, routerTypes);
        org.koin.a.e.d_2 routerFactory = new org.koin.a.e.d_2(routerBean);
        org.koin.a.g.a_2.a(scopeInvestingActivity.b(), org.koin.a.c.b_2.a(routerBean.b(), null, scopeInvestingActivity.a()), routerFactory, false, 4, null);
        new Pair(scopeInvestingActivity.b(), routerFactory);
        // MenuPresenter and MenuPresenter2, registered further down, are separate classes. Each
        // one gets its own key and its own scoped instance.
        Function2 menuPresenterLambda = ScopedSearchDefinition.INSTANCE;
        org.koin.a.i.a_2 menuPresenterQualifier = scopeInvestingActivity.a();
        List menuPresenterTypes = CollectionsKt.emptyList();
        org.koin.a.c.a_2<Object> menuPresenterBean = new org.koin.a.c.a_2<>(menuPresenterQualifier, Reflection.getOrCreateKotlinClass(MenuPresenter.class), null, menuPresenterLambda, org.koin.a.c.d_2.Scoped, menuPresenterTypes);
        org.koin.a.e.d_2 menuPresenterFactory = new org.koin.a.e.d_2(menuPresenterBean);
        org.koin.a.g.a_2.a(scopeInvestingActivity.b(), org.koin.a.c.b_2.a(menuPresenterBean.b(), null, scopeInvestingActivity.a()), menuPresenterFactory, false, 4, null);
        new Pair(scopeInvestingActivity.b(), menuPresenterFactory);
        Function2 newsViewModelLambda = ScopedNewsDefinition.INSTANCE;
        org.koin.a.i.a_2 newsViewModelQualifier = scopeInvestingActivity.a();
        List newsViewModelTypes = CollectionsKt.emptyList();
        org.koin.a.c.a_2<Object> newsViewModelBean = new org.koin.a.c.a_2<>(newsViewModelQualifier, Reflection.getOrCreateKotlinClass(NewsViewModel.class), null, newsViewModelLambda, org.koin.a.c.d_2.Scoped, newsViewModelTypes);
        org.koin.a.e.d_2 newsViewModelFactory = new org.koin.a.e.d_2(newsViewModelBean);
        org.koin.a.g.a_2.a(scopeInvestingActivity.b(), org.koin.a.c.b_2.a(newsViewModelBean.b(), null, scopeInvestingActivity.a()), newsViewModelFactory, false, 4, null);
        new Pair(scopeInvestingActivity.b(), newsViewModelFactory);
        Function2 watchlistPresenterLambda = ScopedChartDefinition.INSTANCE;
        org.koin.a.i.a_2 watchlistPresenterQualifier = scopeInvestingActivity.a();
        List watchlistPresenterTypes = CollectionsKt.emptyList();
        org.koin.a.c.a_2<Object> watchlistPresenterBean = new org.koin.a.c.a_2<>(watchlistPresenterQualifier, Reflection.getOrCreateKotlinClass(InvestingWatchlistPresenter.class), null, watchlistPresenterLambda, org.koin.a.c.d_2.Scoped, watchlistPresenterTypes);
        org.koin.a.e.d_2 watchlistPresenterFactory = new org.koin.a.e.d_2(watchlistPresenterBean);
        org.koin.a.g.a_2.a(scopeInvestingActivity.b(), org.koin.a.c.b_2.a(watchlistPresenterBean.b(), null, scopeInvestingActivity.a()), watchlistPresenterFactory, false, 4, null);
        new Pair(scopeInvestingActivity.b(), watchlistPresenterFactory);
        Function2 discoverPresenterLambda = ScopedQuoteDefinition.INSTANCE;
        org.koin.a.i.a_2 discoverPresenterQualifier = scopeInvestingActivity.a();
        List discoverPresenterTypes = CollectionsKt.emptyList();
        org.koin.a.c.a_2<Object> discoverPresenterBean = new org.koin.a.c.a_2<>(discoverPresenterQualifier, Reflection.getOrCreateKotlinClass(InvestingDiscoverPresenter.class), null, discoverPresenterLambda, org.koin.a.c.d_2.Scoped, discoverPresenterTypes);
        org.koin.a.e.d_2 discoverPresenterFactory = new org.koin.a.e.d_2(discoverPresenterBean);
        org.koin.a.g.a_2.a(scopeInvestingActivity.b(), org.koin.a.c.b_2.a(discoverPresenterBean.b(), null, scopeInvestingActivity.a()), discoverPresenterFactory, false, 4, null);
        new Pair(scopeInvestingActivity.b(), discoverPresenterFactory);
        Function2 filterPresenterLambda = ScopedQuoteDetailDefinition.INSTANCE;
        org.koin.a.i.a_2 filterPresenterQualifier = scopeInvestingActivity.a();
        List filterPresenterTypes = CollectionsKt.emptyList();
        org.koin.a.c.a_2<Object> filterPresenterBean = new org.koin.a.c.a_2<>(filterPresenterQualifier, Reflection.getOrCreateKotlinClass(FilterPresenter.class), null, filterPresenterLambda, org.koin.a.c.d_2.Scoped, filterPresenterTypes);
        org.koin.a.e.d_2 filterPresenterFactory = new org.koin.a.e.d_2(filterPresenterBean);
        org.koin.a.g.a_2.a(scopeInvestingActivity.b(), org.koin.a.c.b_2.a(filterPresenterBean.b(), null, scopeInvestingActivity.a()), filterPresenterFactory, false, 4, null);
        new Pair(scopeInvestingActivity.b(), filterPresenterFactory);
        Function2 ordersPresenterLambda = TradingDefinition.INSTANCE;
        org.koin.a.i.a_2 ordersPresenterQualifier = scopeInvestingActivity.a();
        List ordersPresenterTypes = CollectionsKt.emptyList();
        org.koin.a.c.a_2<Object> ordersPresenterBean = new org.koin.a.c.a_2<>(ordersPresenterQualifier, Reflection.getOrCreateKotlinClass(InvestingOrdersPresenter.class), null, ordersPresenterLambda, org.koin.a.c.d_2.Scoped, ordersPresenterTypes);
        org.koin.a.e.d_2 ordersPresenterFactory = new org.koin.a.e.d_2(ordersPresenterBean);
        org.koin.a.g.a_2.a(scopeInvestingActivity.b(), org.koin.a.c.b_2.a(ordersPresenterBean.b(), null, scopeInvestingActivity.a()), ordersPresenterFactory, false, 4, null);
        new Pair(scopeInvestingActivity.b(), ordersPresenterFactory);
        Function2 tabsPresenterLambda = ScopedWatchlistDefinition.INSTANCE;
        org.koin.a.i.a_2 tabsPresenterQualifier = scopeInvestingActivity.a();
        List tabsPresenterTypes = CollectionsKt.emptyList();
        org.koin.a.c.a_2<Object> tabsPresenterBean = new org.koin.a.c.a_2<>(tabsPresenterQualifier, Reflection.getOrCreateKotlinClass(TabsPresenter.class), null, tabsPresenterLambda, org.koin.a.c.d_2.Scoped, tabsPresenterTypes);
        org.koin.a.e.d_2 tabsPresenterFactory = new org.koin.a.e.d_2(tabsPresenterBean);
        org.koin.a.g.a_2.a(scopeInvestingActivity.b(), org.koin.a.c.b_2.a(tabsPresenterBean.b(), null, scopeInvestingActivity.a()), tabsPresenterFactory, false, 4, null);
        new Pair(scopeInvestingActivity.b(), tabsPresenterFactory);
        Function2 assetsPresenterLambda = ScopedAlertsDefinition.INSTANCE;
        org.koin.a.i.a_2 assetsPresenterQualifier = scopeInvestingActivity.a();
        List assetsPresenterTypes = CollectionsKt.emptyList();
        org.koin.a.c.a_2<Object> assetsPresenterBean = new org.koin.a.c.a_2<>(assetsPresenterQualifier, Reflection.getOrCreateKotlinClass(InvestingAssetsPresenter.class), null, assetsPresenterLambda, org.koin.a.c.d_2.Scoped, assetsPresenterTypes);
        org.koin.a.e.d_2 assetsPresenterFactory = new org.koin.a.e.d_2(assetsPresenterBean);
        org.koin.a.g.a_2.a(scopeInvestingActivity.b(), org.koin.a.c.b_2.a(assetsPresenterBean.b(), null, scopeInvestingActivity.a()), assetsPresenterFactory, false, 4, null);
        new Pair(scopeInvestingActivity.b(), assetsPresenterFactory);
        // PieChartViewModel is supplied by ScopedNoArgsDefinition. It is the last Scoped entry
        // before the first run of Factory entries.
        Function2 pieChartViewModelLambda = ScopedNoArgsDefinition.INSTANCE;
        org.koin.a.i.a_2 pieChartViewModelQualifier = scopeInvestingActivity.a();
        List pieChartViewModelTypes = CollectionsKt.emptyList();
        org.koin.a.c.a_2<Object> pieChartViewModelBean = new org.koin.a.c.a_2<>(pieChartViewModelQualifier, Reflection.getOrCreateKotlinClass(PieChartViewModel.class), null, pieChartViewModelLambda, org.koin.a.c.d_2.Scoped, pieChartViewModelTypes);
        org.koin.a.e.d_2 pieChartViewModelFactory = new org.koin.a.e.d_2(pieChartViewModelBean);
        org.koin.a.g.a_2.a(scopeInvestingActivity.b(), org.koin.a.c.b_2.a(pieChartViewModelBean.b(), null, scopeInvestingActivity.a()), pieChartViewModelFactory, false, 4, null);
        new Pair(scopeInvestingActivity.b(), pieChartViewModelFactory);
        // Each Factory entry below follows the same steps as the Scoped pattern, with two
        // differences. The module, qualifier, kind and key are held in locals first. The bean is
        // wrapped in org.koin.a.e.a_2 instead of org.koin.a.e.d_2. The key is built with the same
        // arguments as in the Scoped pattern.
        Function2 investingViewModelLambda = InvestingViewModelDefinition.INSTANCE;
        org.koin.a.g.a_2 investingViewModelModule = scopeInvestingActivity.b();
        org.koin.a.i.a_2 investingViewModelQualifier = scopeInvestingActivity.a();
        // Kind Factory: every request for InvestingViewModel gets a new instance. Nothing is
        // shared between screens inside the scope.
        org.koin.a.c.d_2 investingViewModelKind = org.koin.a.c.d_2.Factory;
        List investingViewModelTypes = CollectionsKt.emptyList();
        org.koin.a.c.a_2<Object> investingViewModelBean = new org.koin.a.c.a_2<>(investingViewModelQualifier, Reflection.getOrCreateKotlinClass(InvestingViewModel.class), null, investingViewModelLambda, investingViewModelKind, investingViewModelTypes);
        String investingViewModelKey = org.koin.a.c.b_2.a(investingViewModelBean.b(), null, investingViewModelQualifier);
        // Factory entries always use the a_2 wrapper, and Scoped entries always use d_2. If only
        // the kind argument of an entry is changed, the entry is left with the wrapper of the
        // other pattern.
        org.koin.a.e.a_2 investingViewModelFactory = new org.koin.a.e.a_2(investingViewModelBean);
        org.koin.a.g.a_2.a(investingViewModelModule, investingViewModelKey, investingViewModelFactory, false, 4, null);
        new Pair(investingViewModelModule, investingViewModelFactory);
        Function2 menuPresenter2Lambda = MenuPresenter2Definition.INSTANCE;
        org.koin.a.i.a_2 menuPresenter2Qualifier = scopeInvestingActivity.a();
        List menuPresenter2Types = CollectionsKt.emptyList();
        org.koin.a.c.a_2<Object> menuPresenter2Bean = new org.koin.a.c.a_2<>(menuPresenter2Qualifier, Reflection.getOrCreateKotlinClass(MenuPresenter2.class), null, menuPresenter2Lambda, org.koin.a.c.d_2.Scoped, menuPresenter2Types);
        org.koin.a.e.d_2 menuPresenter2Factory = new org.koin.a.e.d_2(menuPresenter2Bean);
        org.koin.a.g.a_2.a(scopeInvestingActivity.b(), org.koin.a.c.b_2.a(menuPresenter2Bean.b(), null, scopeInvestingActivity.a()), menuPresenter2Factory, false, 4, null);
        new Pair(scopeInvestingActivity.b(), menuPresenter2Factory);
        Function2 balancePresenterLambda = BalancePresenterDefinition.INSTANCE;
        org.koin.a.i.a_2 balancePresenterQualifier = scopeInvestingActivity.a();
        List balancePresenterTypes = CollectionsKt.emptyList();
        org.koin.a.c.a_2<Object> balancePresenterBean = new org.koin.a.c.a_2<>(balancePresenterQualifier, Reflection.getOrCreateKotlinClass(BalancePresenter.class), null, balancePresenterLambda, org.koin.a.c.d_2.Scoped, balancePresenterTypes);
        org.koin.a.e.d_2 balancePresenterFactory = new org.koin.a.e.d_2(balancePresenterBean);
        org.koin.a.g.a_2.a(scopeInvestingActivity.b(), org.koin.a.c.b_2.a(balancePresenterBean.b(), null, scopeInvestingActivity.a()), balancePresenterFactory, false, 4, null);
        new Pair(scopeInvestingActivity.b(), balancePresenterFactory);
        Function2 settingsPresenterLambda = InvestingSettingsPresenterDefinition.INSTANCE;
        org.koin.a.i.a_2 settingsPresenterQualifier = scopeInvestingActivity.a();
        List settingsPresenterTypes = CollectionsKt.emptyList();
        org.koin.a.c.a_2<Object> settingsPresenterBean = new org.koin.a.c.a_2<>(settingsPresenterQualifier, Reflection.getOrCreateKotlinClass(InvestingSettingsPresenter.class), null, settingsPresenterLambda, org.koin.a.c.d_2.Scoped, settingsPresenterTypes);
        org.koin.a.e.d_2 settingsPresenterFactory = new org.koin.a.e.d_2(settingsPresenterBean);
        org.koin.a.g.a_2.a(scopeInvestingActivity.b(), org.koin.a.c.b_2.a(settingsPresenterBean.b(), null, scopeInvestingActivity.a()), settingsPresenterFactory, false, 4, null);
        new Pair(scopeInvestingActivity.b(), settingsPresenterFactory);
        // WatchlistPanel is a Factory entry. Each request builds a new panel through
        // WatchlistDefinition.
        Function2 watchlistPanelLambda = WatchlistDefinition.INSTANCE;
        org.koin.a.g.a_2 watchlistPanelModule = scopeInvestingActivity.b();
        org.koin.a.i.a_2 watchlistPanelQualifier = scopeInvestingActivity.a();
        org.koin.a.c.d_2 watchlistPanelKind = org.koin.a.c.d_2.Factory;
        List watchlistPanelTypes = CollectionsKt.emptyList();
        org.koin.a.c.a_2<Object> watchlistPanelBean = new org.koin.a.c.a_2<>(watchlistPanelQualifier, Reflection.getOrCreateKotlinClass(WatchlistPanel.class), null, watchlistPanelLambda, watchlistPanelKind, watchlistPanelTypes);
        String watchlistPanelKey = org.koin.a.c.b_2.a(watchlistPanelBean.b(), null, watchlistPanelQualifier);
        org.koin.a.e.a_2 watchlistPanelFactory = new org.koin.a.e.a_2(watchlistPanelBean);
        org.koin.a.g.a_2.a(watchlistPanelModule, watchlistPanelKey, watchlistPanelFactory, false, 4, null);
        new Pair(watchlistPanelModule, watchlistPanelFactory);
        // The Factory entries from here through InvestingDividendsPresenter are registered one
        // after another. Each is built by the definition object on its first line:
        // ProfileDefinition, OrderDefinition, AlertsDefinition, SettingsDefinition and
        // NewsDefinition in turn.
        Function2 algorithmPresenterLambda = ProfileDefinition.INSTANCE;
        org.koin.a.g.a_2 algorithmPresenterModule = scopeInvestingActivity.b();
        org.koin.a.i.a_2 algorithmPresenterQualifier = scopeInvestingActivity.a();
        org.koin.a.c.d_2 algorithmPresenterKind = org.koin.a.c.d_2.Factory;
        List algorithmPresenterTypes = CollectionsKt.emptyList();
        org.koin.a.c.a_2<Object> algorithmPresenterBean = new org.koin.a.c.a_2<>(algorithmPresenterQualifier, Reflection.getOrCreateKotlinClass(InvestingAlgorithmPresenter.class), null, algorithmPresenterLambda, algorithmPresenterKind, algorithmPresenterTypes);
        String algorithmPresenterKey = org.koin.a.c.b_2.a(algorithmPresenterBean.b(), null, algorithmPresenterQualifier);
        org.koin.a.e.a_2 algorithmPresenterFactory = new org.koin.a.e.a_2(algorithmPresenterBean);
        org.koin.a.g.a_2.a(algorithmPresenterModule, algorithmPresenterKey, algorithmPresenterFactory, false, 4, null);
        new Pair(algorithmPresenterModule, algorithmPresenterFactory);
        Function2 changePasswordPresenterLambda = OrderDefinition.INSTANCE;
        org.koin.a.g.a_2 changePasswordPresenterModule = scopeInvestingActivity.b();
        org.koin.a.i.a_2 changePasswordPresenterQualifier = scopeInvestingActivity.a();
        org.koin.a.c.d_2 changePasswordPresenterKind = org.koin.a.c.d_2.Factory;
        List changePasswordPresenterTypes = CollectionsKt.emptyList();
        org.koin.a.c.a_2<Object> changePasswordPresenterBean = new org.koin.a.c.a_2<>(changePasswordPresenterQualifier, Reflection.getOrCreateKotlinClass(ChangePasswordPresenter.class), null, changePasswordPresenterLambda, changePasswordPresenterKind, changePasswordPresenterTypes);
        String changePasswordPresenterKey = org.koin.a.c.b_2.a(changePasswordPresenterBean.b(), null, changePasswordPresenterQualifier);
        org.koin.a.e.a_2 changePasswordPresenterFactory = new org.koin.a.e.a_2(changePasswordPresenterBean);
        org.koin.a.g.a_2.a(changePasswordPresenterModule, changePasswordPresenterKey, changePasswordPresenterFactory, false, 4, null);
        new Pair(changePasswordPresenterModule, changePasswordPresenterFactory);
        Function2 alertsViewModelLambda = AlertsDefinition.INSTANCE;
        org.koin.a.g.a_2 alertsViewModelModule = scopeInvestingActivity.b();
        org.koin.a.i.a_2 alertsViewModelQualifier = scopeInvestingActivity.a();
        org.koin.a.c.d_2 alertsViewModelKind = org.koin.a.c.d_2.Factory;
        List alertsViewModelTypes = CollectionsKt.emptyList();
        org.koin.a.c.a_2<Object> alertsViewModelBean = new org.koin.a.c.a_2<>(alertsViewModelQualifier, Reflection.getOrCreateKotlinClass(AlertsViewModel.class), null, alertsViewModelLambda, alertsViewModelKind, alertsViewModelTypes);
        String alertsViewModelKey = org.koin.a.c.b_2.a(alertsViewModelBean.b(), null, alertsViewModelQualifier);
        org.koin.a.e.a_2 alertsViewModelFactory = new org.koin.a.e.a_2(alertsViewModelBean);
        org.koin.a.g.a_2.a(alertsViewModelModule, alertsViewModelKey, alertsViewModelFactory, false, 4, null);
        new Pair(alertsViewModelModule, alertsViewModelFactory);
        Function2 ipoPresenterLambda = SettingsDefinition.INSTANCE;
        org.koin.a.g.a_2 ipoPresenterModule = scopeInvestingActivity.b();
        org.koin.a.i.a_2 ipoPresenterQualifier = scopeInvestingActivity.a();
        org.koin.a.c.d_2 ipoPresenterKind = org.koin.a.c.d_2.Factory;
        List ipoPresenterTypes = CollectionsKt.emptyList();
        org.koin.a.c.a_2<Object> ipoPresenterBean = new org.koin.a.c.a_2<>(ipoPresenterQualifier, Reflection.getOrCreateKotlinClass(InvestingIpoPresenter.class), null, ipoPresenterLambda, ipoPresenterKind, ipoPresenterTypes);
        String ipoPresenterKey = org.koin.a.c.b_2.a(ipoPresenterBean.b(), null, ipoPresenterQualifier);
        org.koin.a.e.a_2 ipoPresenterFactory = new org.koin.a.e.a_2(ipoPresenterBean);
        org.koin.a.g.a_2.a(ipoPresenterModule, ipoPresenterKey, ipoPresenterFactory, false, 4, null);
        new Pair(ipoPresenterModule, ipoPresenterFactory);
        Function2 dividendsPresenterLambda = NewsDefinition.INSTANCE;
        org.koin.a.g.a_2 dividendsPresenterModule = scopeInvestingActivity.b();
        org.koin.a.i.a_2 dividendsPresenterQualifier = scopeInvestingActivity.a();
        org.koin.a.c.d_2 dividendsPresenterKind = org.koin.a.c.d_2.Factory;
        List dividendsPresenterTypes = CollectionsKt.emptyList();
        org.koin.a.c.a_2<Object> dividendsPresenterBean = new org.koin.a.c.a_2<>(dividendsPresenterQualifier, Reflection.getOrCreateKotlinClass(InvestingDividendsPresenter.class), null, dividendsPresenterLambda, dividendsPresenterKind, dividendsPresenterTypes);
        String dividendsPresenterKey = org.koin.a.c.b_2.a(dividendsPresenterBean.b(), null, dividendsPresenterQualifier);
        org.koin.a.e.a_2 dividendsPresenterFactory = new org.koin.a.e.a_2(dividendsPresenterBean);
        org.koin.a.g.a_2.a(dividendsPresenterModule, dividendsPresenterKey, dividendsPresenterFactory, false, 4, null);
        new Pair(dividendsPresenterModule, dividendsPresenterFactory);
        // The code returns to the Scoped pattern here. InstrumentInfoPresenter is built once per
        // scope by PortfolioDefinition.
        Function2 instrumentInfoPresenterLambda = PortfolioDefinition.INSTANCE;
        org.koin.a.i.a_2 instrumentInfoPresenterQualifier = scopeInvestingActivity.a();
        List instrumentInfoPresenterTypes = CollectionsKt.emptyList();
        org.koin.a.c.a_2<Object> instrumentInfoPresenterBean = new org.koin.a.c.a_2<>(instrumentInfoPresenterQualifier, Reflection.getOrCreateKotlinClass(InstrumentInfoPresenter.class), null, instrumentInfoPresenterLambda, org.koin.a.c.d_2.Scoped, instrumentInfoPresenterTypes);
        org.koin.a.e.d_2 instrumentInfoPresenterFactory = new org.koin.a.e.d_2(instrumentInfoPresenterBean);
        org.koin.a.g.a_2.a(scopeInvestingActivity.b(), org.koin.a.c.b_2.a(instrumentInfoPresenterBean.b(), null, scopeInvestingActivity.a()), instrumentInfoPresenterFactory, false, 4, null);
        new Pair(scopeInvestingActivity.b(), instrumentInfoPresenterFactory);
        // QuoteInfoPresenter is a Factory entry, while ChartPresenter right after it is Scoped.
        // The kind is chosen per class, not per group.
        Function2 quoteInfoPresenterLambda = QuoteInfoDefinition.INSTANCE;
        org.koin.a.g.a_2 quoteInfoPresenterModule = scopeInvestingActivity.b();
        org.koin.a.i.a_2 quoteInfoPresenterQualifier = scopeInvestingActivity.a();
        org.koin.a.c.d_2 quoteInfoPresenterKind = org.koin.a.c.d_2.Factory;
        List quoteInfoPresenterTypes = CollectionsKt.emptyList();
        org.koin.a.c.a_2<Object> quoteInfoPresenterBean = new org.koin.a.c.a_2<>(quoteInfoPresenterQualifier, Reflection.getOrCreateKotlinClass(QuoteInfoPresenter.class), null, quoteInfoPresenterLambda, quoteInfoPresenterKind, quoteInfoPresenterTypes);
        String quoteInfoPresenterKey = org.koin.a.c.b_2.a(quoteInfoPresenterBean.b(), null, quoteInfoPresenterQualifier);
        org.koin.a.e.a_2 quoteInfoPresenterFactory = new org.koin.a.e.a_2(quoteInfoPresenterBean);
        org.koin.a.g.a_2.a(quoteInfoPresenterModule, quoteInfoPresenterKey, quoteInfoPresenterFactory, false, 4, null);
        new Pair(quoteInfoPresenterModule, quoteInfoPresenterFactory);
        Function2 chartPresenterLambda = ChartDefinition.INSTANCE;
        org.koin.a.i.a_2 chartPresenterQualifier = scopeInvestingActivity.a();
        List chartPresenterTypes = CollectionsKt.emptyList();
        org.koin.a.c.a_2<Object> chartPresenterBean = new org.koin.a.c.a_2<>(chartPresenterQualifier, Reflection.getOrCreateKotlinClass(ChartPresenter.class), null, chartPresenterLambda, org.koin.a.c.d_2.Scoped, chartPresenterTypes);
        org.koin.a.e.d_2 chartPresenterFactory = new org.koin.a.e.d_2(chartPresenterBean);
        org.koin.a.g.a_2.a(scopeInvestingActivity.b(), org.koin.a.c.b_2.a(chartPresenterBean.b(), null, scopeInvestingActivity.a()), chartPresenterFactory, false, 4, null);
        new Pair(scopeInvestingActivity.b(), chartPresenterFactory);
        // QuotePresenter comes from the com.lorrerel.view.main.datasource package, not the
        // investing UI packages. It is still keyed only by its class and the investing scope
        // qualifier.
        Function2 quotePresenterLambda = MainActivityDefinition.INSTANCE;
        org.koin.a.g.a_2 quotePresenterModule = scopeInvestingActivity.b();
        org.koin.a.i.a_2 quotePresenterQualifier = scopeInvestingActivity.a();
        org.koin.a.c.d_2 quotePresenterKind = org.koin.a.c.d_2.Factory;
        List quotePresenterTypes = CollectionsKt.emptyList();
        org.koin.a.c.a_2<Object> quotePresenterBean = new org.koin.a.c.a_2<>(quotePresenterQualifier, Reflection.getOrCreateKotlinClass(QuotePresenter.class), null, quotePresenterLambda, quotePresenterKind, quotePresenterTypes);
        String quotePresenterKey = org.koin.a.c.b_2.a(quotePresenterBean.b(), null, quotePresenterQualifier);
        org.koin.a.e.a_2 quotePresenterFactory = new org.koin.a.e.a_2(quotePresenterBean);
        org.koin.a.g.a_2.a(quotePresenterModule, quotePresenterKey, quotePresenterFactory, false, 4, null);
        new Pair(quotePresenterModule, quotePresenterFactory);
        // InvestingMarketOperationTicketPresenter is a Factory entry, so each ticket gets its own
        // presenter.
        Function2 ticketPresenterLambda = ReportDefinition.INSTANCE;
        org.koin.a.g.a_2 ticketPresenterModule = scopeInvestingActivity.b();
        org.koin.a.i.a_2 ticketPresenterQualifier = scopeInvestingActivity.a();
        org.koin.a.c.d_2 ticketPresenterKind = org.koin.a.c.d_2.Factory;
        List ticketPresenterTypes = CollectionsKt.emptyList();
        org.koin.a.c.a_2<Object> ticketPresenterBean = new org.koin.a.c.a_2<>(ticketPresenterQualifier, Reflection.getOrCreateKotlinClass(InvestingMarketOperationTicketPresenter.class), null, ticketPresenterLambda, ticketPresenterKind, ticketPresenterTypes);
        String ticketPresenterKey = org.koin.a.c.b_2.a(ticketPresenterBean.b(), null, ticketPresenterQualifier);
        org.koin.a.e.a_2 ticketPresenterFactory = new org.koin.a.e.a_2(ticketPresenterBean);
        org.koin.a.g.a_2.a(ticketPresenterModule, ticketPresenterKey, ticketPresenterFactory, false, 4, null);
        new Pair(ticketPresenterModule, ticketPresenterFactory);
        // The Scoped entries from AboutPresenter through InvestingInstrumentProfilePresenter each
        // keep one instance per scope.
        Function2 aboutPresenterLambda = SearchDefinition.INSTANCE;
        org.koin.a.i.a_2 aboutPresenterQualifier = scopeInvestingActivity.a();
        List aboutPresenterTypes = CollectionsKt.emptyList();
        org.koin.a.c.a_2<Object> aboutPresenterBean = new org.koin.a.c.a_2<>(aboutPresenterQualifier, Reflection.getOrCreateKotlinClass(AboutPresenter.class), null, aboutPresenterLambda, org.koin.a.c.d_2.Scoped, aboutPresenterTypes);
        org.koin.a.e.d_2 aboutPresenterFactory = new org.koin.a.e.d_2(aboutPresenterBean);
        org.koin.a.g.a_2.a(scopeInvestingActivity.b(), org.koin.a.c.b_2.a(aboutPresenterBean.b(), null, scopeInvestingActivity.a()), aboutPresenterFactory, false, 4, null);
        new Pair(scopeInvestingActivity.b(), aboutPresenterFactory);
        Function2 browserPresenterLambda = FundamentalsDefinition.INSTANCE;
        org.koin.a.i.a_2 browserPresenterQualifier = scopeInvestingActivity.a();
        List browserPresenterTypes = CollectionsKt.emptyList();
        org.koin.a.c.a_2<Object> browserPresenterBean = new org.koin.a.c.a_2<>(browserPresenterQualifier, Reflection.getOrCreateKotlinClass(BrowserPresenter.class), null, browserPresenterLambda, org.koin.a.c.d_2.Scoped, browserPresenterTypes);
        org.koin.a.e.d_2 browserPresenterFactory = new org.koin.a.e.d_2(browserPresenterBean);
        org.koin.a.g.a_2.a(scopeInvestingActivity.b(), org.koin.a.c.b_2.a(browserPresenterBean.b(), null, scopeInvestingActivity.a()), browserPresenterFactory, false, 4, null);
        new Pair(scopeInvestingActivity.b(), browserPresenterFactory);
        Function2 newsPresenterLambda = TechnicalsDefinition.INSTANCE;
        org.koin.a.i.a_2 newsPresenterQualifier = scopeInvestingActivity.a();
        List newsPresenterTypes = CollectionsKt.emptyList();
        org.koin.a.c.a_2<Object> newsPresenterBean = new org.koin.a.c.a_2<>(newsPresenterQualifier, Reflection.getOrCreateKotlinClass(NewsPresenter.class), null, newsPresenterLambda, org.koin.a.c.d_2.Scoped, newsPresenterTypes);
        org.koin.a.e.d_2 newsPresenterFactory = new org.koin.a.e.d_2(newsPresenterBean);
        org.koin.a.g.a_2.a(scopeInvestingActivity.b(), org.koin.a.c.b_2.a(newsPresenterBean.b(), null, scopeInvestingActivity.a()), newsPresenterFactory, false, 4, null);
        new Pair(scopeInvestingActivity.b(), newsPresenterFactory);
        Function2 newsDetailPresenterLambda = ScopedTradeViewModelDefinition.INSTANCE;
        org.koin.a.i.a_2 newsDetailPresenterQualifier = scopeInvestingActivity.a();
        List newsDetailPresenterTypes = CollectionsKt.emptyList();
        org.koin.a.c.a_2<Object> newsDetailPresenterBean = new org.koin.a.c.a_2<>(newsDetailPresenterQualifier, Reflection.getOrCreateKotlinClass(NewsDetailPresenter.class), null, newsDetailPresenterLambda, org.koin.a.c.d_2.Scoped, newsDetailPresenterTypes);
        org.koin.a.e.d_2 newsDetailPresenterFactory = new org.koin.a.e.d_2(newsDetailPresenterBean);
        org.koin.a.g.a_2.a(scopeInvestingActivity.b(), org.koin.a.c.b_2.a(newsDetailPresenterBean.b(), null, scopeInvestingActivity.a()), newsDetailPresenterFactory, false, 4, null);
        new Pair(scopeInvestingActivity.b(), newsDetailPresenterFactory);
        // TradingIdeasPresenter and TradingIdeaPresenter, registered next, are different classes
        // in different packages. Each has its own key and its own scoped instance, built by
        // ScopedOrderViewModelDefinition and ScopedOrderEditDefinition respectively.
        Function2 tradingIdeasPresenterLambda = ScopedOrderViewModelDefinition.INSTANCE;
        org.koin.a.i.a_2 tradingIdeasPresenterQualifier = scopeInvestingActivity.a();
        List tradingIdeasPresenterTypes = CollectionsKt.emptyList();
        org.koin.a.c.a_2<Object> tradingIdeasPresenterBean = new org.koin.a.c.a_2<>(tradingIdeasPresenterQualifier, Reflection.getOrCreateKotlinClass(TradingIdeasPresenter.class), null, tradingIdeasPresenterLambda, org.koin.a.c.d_2.Scoped, tradingIdeasPresenterTypes);
        org.koin.a.e.d_2 tradingIdeasPresenterFactory = new org.koin.a.e.d_2(tradingIdeasPresenterBean);
        org.koin.a.g.a_2.a(scopeInvestingActivity.b(), org.koin.a.c.b_2.a(tradingIdeasPresenterBean.b(), null, scopeInvestingActivity.a()), tradingIdeasPresenterFactory, false, 4, null);
        new Pair(scopeInvestingActivity.b(), tradingIdeasPresenterFactory);
        Function2 tradingIdeaPresenterLambda = ScopedOrderEditDefinition.INSTANCE;
        org.koin.a.i.a_2 tradingIdeaPresenterQualifier = scopeInvestingActivity.a();
        List tradingIdeaPresenterTypes = CollectionsKt.emptyList();
        org.koin.a.c.a_2<Object> tradingIdeaPresenterBean = new org.koin.a.c.a_2<>(tradingIdeaPresenterQualifier, Reflection.getOrCreateKotlinClass(TradingIdeaPresenter.class), null, tradingIdeaPresenterLambda, org.koin.a.c.d_2.Scoped, tradingIdeaPresenterTypes);
        org.koin.a.e.d_2 tradingIdeaPresenterFactory = new org.koin.a.e.d_2(tradingIdeaPresenterBean);
        org.koin.a.g.a_2.a(scopeInvestingActivity.b(), org.koin.a.c.b_2.a(tradingIdeaPresenterBean.b(), null, scopeInvestingActivity.a()), tradingIdeaPresenterFactory, false, 4, null);
        new Pair(scopeInvestingActivity.b(), tradingIdeaPresenterFactory);
        Function2 instrumentProfilePresenterLambda = ScopedPortfolioDefinition.INSTANCE;
        org.koin.a.i.a_2 instrumentProfilePresenterQualifier = scopeInvestingActivity.a();
        List instrumentProfilePresenterTypes = CollectionsKt.emptyList();
        org.koin.a.c.a_2<Object> instrumentProfilePresenterBean = new org.koin.a.c.a_2<>(instrumentProfilePresenterQualifier, Reflection.getOrCreateKotlinClass(InvestingInstrumentProfilePresenter.class), null, instrumentProfilePresenterLambda, org.koin.a.c.d_2.Scoped, instrumentProfilePresenterTypes);
        org.koin.a.e.d_2 instrumentProfilePresenterFactory = new org.koin.a.e.d_2(instrumentProfilePresenterBean);
        org.koin.a.g.a_2.a(scopeInvestingActivity.b(), org.koin.a.c.b_2.a(instrumentProfilePresenterBean.b(), null, scopeInvestingActivity.a()), instrumentProfilePresenterFactory, false, 4, null);
        new Pair(scopeInvestingActivity.b(), instrumentProfilePresenterFactory);
        // MarketOperationFields and OrderEntry are Factory entries. Each request gets new objects,
        // built by FactoryDetailDefinition and FactoryDetailPresenterDefinition.
        Function2 marketOperationFieldsLambda = FactoryDetailDefinition.INSTANCE;
        org.koin.a.g.a_2 marketOperationFieldsModule = scopeInvestingActivity.b();
        org.koin.a.i.a_2 marketOperationFieldsQualifier = scopeInvestingActivity.a();
        org.koin.a.c.d_2 marketOperationFieldsKind = org.koin.a.c.d_2.Factory;
        List marketOperationFieldsTypes = CollectionsKt.emptyList();
        org.koin.a.c.a_2<Object> marketOperationFieldsBean = new org.koin.a.c.a_2<>(marketOperationFieldsQualifier, Reflection.getOrCreateKotlinClass(MarketOperationFields.class), null, marketOperationFieldsLambda, marketOperationFieldsKind, marketOperationFieldsTypes);
        String marketOperationFieldsKey = org.koin.a.c.b_2.a(marketOperationFieldsBean.b(), null, marketOperationFieldsQualifier);
        org.koin.a.e.a_2 marketOperationFieldsFactory = new org.koin.a.e.a_2(marketOperationFieldsBean);
        org.koin.a.g.a_2.a(marketOperationFieldsModule, marketOperationFieldsKey, marketOperationFieldsFactory, false, 4, null);
        new Pair(marketOperationFieldsModule, marketOperationFieldsFactory);
        Function2 orderEntryLambda = FactoryDetailPresenterDefinition.INSTANCE;
        org.koin.a.g.a_2 orderEntryModule = scopeInvestingActivity.b();
        org.koin.a.i.a_2 orderEntryQualifier = scopeInvestingActivity.a();
        org.koin.a.c.d_2 orderEntryKind = org.koin.a.c.d_2.Factory;
        List orderEntryTypes = CollectionsKt.emptyList();
        org.koin.a.c.a_2<Object> orderEntryBean = new org.koin.a.c.a_2<>(orderEntryQualifier, Reflection.getOrCreateKotlinClass(OrderEntry.class), null, orderEntryLambda, orderEntryKind, orderEntryTypes);
        String orderEntryKey = org.koin.a.c.b_2.a(orderEntryBean.b(), null, orderEntryQualifier);
        org.koin.a.e.a_2 orderEntryFactory = new org.koin.a.e.a_2(orderEntryBean);
        org.koin.a.g.a_2.a(orderEntryModule, orderEntryKey, orderEntryFactory, false, 4, null);
        new Pair(orderEntryModule, orderEntryFactory);
        // PositionsBalanceViewModel, from the com.lorrerel.view.main.positionsbalance
        // package, is the last definition added. It is a Factory entry supplied by
        // MainViewModelDefinition.
        Function2 positionsBalanceViewModelLambda = MainViewModelDefinition.INSTANCE;
        org.koin.a.g.a_2 positionsBalanceViewModelModule = scopeInvestingActivity.b();
        org.koin.a.i.a_2 positionsBalanceViewModelQualifier = scopeInvestingActivity.a();
        org.koin.a.c.d_2 positionsBalanceViewModelKind = org.koin.a.c.d_2.Factory;
        List positionsBalanceViewModelTypes = CollectionsKt.emptyList();
        org.koin.a.c.a_2<Object> positionsBalanceViewModelBean = new org.koin.a.c.a_2<>(positionsBalanceViewModelQualifier, Reflection.getOrCreateKotlinClass(PositionsBalanceViewModel.class), null, positionsBalanceViewModelLambda, positionsBalanceViewModelKind, positionsBalanceViewModelTypes);
        String positionsBalanceViewModelKey = org.koin.a.c.b_2.a(positionsBalanceViewModelBean.b(), null, positionsBalanceViewModelQualifier);
        org.koin.a.e.a_2 positionsBalanceViewModelFactory = new org.koin.a.e.a_2(positionsBalanceViewModelBean);
        org.koin.a.g.a_2.a(positionsBalanceViewModelModule, positionsBalanceViewModelKey, positionsBalanceViewModelFactory, false, 4, null);
        new Pair(positionsBalanceViewModelModule, positionsBalanceViewModelFactory);
    }

    /**
     * Entry point used when this object is called as a Function1 on a scope builder.
     */
    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(org.koin.b.c_2 scope) {
        // Registration has no result. Unit is returned only to satisfy the Function1 contract.
        registerDefinitions(scope);
        return Unit.INSTANCE;
    }
}
