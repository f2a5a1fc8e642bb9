/*
 * Declares the Koin bindings of one activity scope. A single function object receives a ScopeDSL
 * and stores, on that DSL's module, one instance factory for each presenter, view model, router or
 * controller class. Each entry pairs a class with a definition object and a kind: Scoped entries
 * keep one instance per open scope, and Factory entries build a new one on every request. Every
 * entry uses the same key scheme, built from the class, no name qualifier and the scope's
 * qualifier, so each class can appear only once in this scope. Nothing is built here; the
 * definition objects run later, when an instance is requested from the scope.
 */
package com.lorrerel.di;

import com.lorrerel.investing.ui.accountinfo.BalancePresenter;
import com.lorrerel.investing.ui.pieChart.PieChartViewModel;
import com.lorrerel.view.main.MainPresenter;
import com.lorrerel.view.main.MainRouter;
import com.lorrerel.view.main.PanelActionDispatcher;
import com.lorrerel.view.main.about.AboutPresenter;
import com.lorrerel.view.main.account.AccountDetailsViewModel;
import com.lorrerel.view.main.account.AccountFieldLayout;
import com.lorrerel.view.main.account2.AccountWidgetViewModel;
import com.lorrerel.view.main.browser.AlertPresenter;
import com.lorrerel.view.main.assets.AssetsPresenter;
import com.lorrerel.view.main.brokerinfo.BrokerInfoPresenter;
import com.lorrerel.view.main.dealticket.DealTicketPresenter;
import com.lorrerel.view.main.chart.ChartPresenter;
import com.lorrerel.view.main.chart.indicators2.ChartAxisViewModel;
import com.lorrerel.view.main.chart.drawings.ChartCursorViewModel;
import com.lorrerel.view.main.chart.indicators3.IndicatorsPresenter;
import com.lorrerel.view.main.chart.indicators.IndicatorSettingPresenter;
import com.lorrerel.view.main.chart.settings.ChartSettingViewModel;
import com.lorrerel.view.main.chart.template.TemplatePresenter;
import com.lorrerel.view.main.event.EventPresenter;
import com.lorrerel.view.main.eventdetail.EventDetailPresenter;
import com.lorrerel.view.main.timeandsales.HistoryPresenter;
import com.lorrerel.view.main.adapter.TicketViewModel;
import com.lorrerel.view.main.list.LogsViewModel;
import com.lorrerel.view.main.menu2.MainMenuPresenter;
import com.lorrerel.view.main.marketdepth.MarketDepthPresenter;
import com.lorrerel.view.main.menu.MenuPresenter;
import com.lorrerel.view.main.newscontent.NewsContentPresenter;
import com.lorrerel.view.main.news.feeds.NewsFeedsPresenter;
import com.lorrerel.view.main.news.detail.NewsDetailPresenter;
import com.lorrerel.view.main.changepassword.ChangePasswordPresenter;
import com.lorrerel.view.main.alerts2.AlertsPresenter;
import com.lorrerel.view.main.orders.OrdersPresenter;
import com.lorrerel.view.main.withdrawal.PortfolioViewModel;
import com.lorrerel.view.main.positions.PositionsPresenter;
import com.lorrerel.view.main.positionsbalance.PositionsBalanceViewModel;
import com.lorrerel.view.main.portfolio3.PositionsSliderPresenter;
import com.lorrerel.view.main.datasource.QuotePresenter;
import com.lorrerel.view.main.margininfo.MarginInfoPresenter;
import com.lorrerel.view.main.settings.SettingsPresenter;
import com.lorrerel.view.main.settings.section.SettingSectionPresenter;
import com.lorrerel.view.main.symbolinfo.SymbolInfoPresenter;
import com.lorrerel.view.main.order.OrderPresenter;
import com.lorrerel.view.main.order.PositionModifyController;
import com.lorrerel.view.main.tradingcentral.TradingCentralPresenter;
import com.lorrerel.view.main.tradingcentral.fields.TradingCentralFieldsPresenter;
import com.lorrerel.view.main.tradingideas2.TradingIdeasPresenter;
import com.lorrerel.view.main.tradingideas.TradingIdeaPresenter;
import com.lorrerel.view.main.watchlist.WatchlistDialogs;
import com.lorrerel.view.main.watchlist.WatchlistPresenter;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.BeanDefinitionKt;
import org.koin.core.definition.Kind;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.instance.InstanceFactory;
import org.koin.core.instance.ScopedInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import org.koin.dsl.ScopeDSL;

import java.util.List;

/**
 * Extends Kotlin's Lambda base and implements Function1, so the object can stand in for a Kotlin
 * function that takes a ScopeDSL and returns Unit; its work starts in invoke.
 */
final class MainActivityModule extends Lambda implements Function1 {
    /**
     * The class holds no fields, so one shared instance serves every call. Invoking it twice on
     * the same module would save every key a second time, and the override-off saveMapping calls
     * below do not accept that.
     */
    public static final MainActivityModule INSTANCE = new MainActivityModule();

    MainActivityModule() {
        // The 1 passed to Lambda is the function's arity, and it must match Function1's single
        // parameter, the ScopeDSL that invoke receives.
        super(1);
    }

    // Registers the scoped and factory definitions of the MainActivity scope; each block is an inlined scoped {} or factory {} call.
    public final void declareMainActivityScope(ScopeDSL scopeDsl) {
        // The definition object is the code that constructs a MainPresenter. As a Koin definition
        // it is a two-argument function of the resolving scope and the parameters passed with the
        // request, and it runs only when an instance is needed.
        Function2 definition = MainPresenterDefinition.INSTANCE;
        // Scoped means one instance per open scope. Two get calls for MainPresenter on the same
        // scope return the same object, while a second scope with this qualifier gets its own.
        Kind kind = Kind.Scoped;
        // Reading the qualifier from the DSL ties the definition to this scope. The same qualifier
        // goes into the index key below, so a class registered for another scope would use a
        // different key and not clash with this one.
        Qualifier scope = scopeDsl.getScopeQualifier();
        // An empty list of secondary types binds the definition to MainPresenter alone. No extra
        // keys are saved for its supertypes or interfaces, so a request made by one of those types
        // does not reach this definition.
        List factoryOptions = CollectionsKt.emptyList();
        // The arguments, in order, are: scope qualifier, primary class, name qualifier (null, so
        // the class is unnamed), definition function, kind and secondary types. Every block below
        // builds its BeanDefinition the same way and differs only in class, definition object and
        // kind.
        BeanDefinition beanDefinition = new BeanDefinition(scope, Reflection.getOrCreateKotlinClass(MainPresenter.class), null, definition, kind, factoryOptions);
        // ScopedInstanceFactory keeps the created instance per scope and hands it back on later
        // requests. Koin drops that cached instance when the scope closes, so the cache never
        // holds it longer than the scope lives.
        ScopedInstanceFactory instanceFactory = new ScopedInstanceFactory(beanDefinition);
        // The key joins the primary class, the null name qualifier and the scope qualifier. The
        // false turns overriding off: if a factory is already saved under the same key, Koin
        // throws instead of replacing it, so each class may be registered only once per scope
        // qualifier.
        scopeDsl.getModule().saveMapping(BeanDefinitionKt.indexKey(beanDefinition.getPrimaryType(), null, scopeDsl.getScopeQualifier()), instanceFactory, false);
        new Pair(scopeDsl.getModule(), instanceFactory);
        // PanelActionDispatcher is scoped like MainPresenter, so every request for it through the
        // same open scope gets one shared dispatcher object.
        Function2 definition2 = PanelActionDispatcherDefinition.INSTANCE;
        Kind kind2 = Kind.Scoped;
        Qualifier scope2 = scopeDsl.getScopeQualifier();
        List factoryOptions2 = CollectionsKt.emptyList();
        BeanDefinition beanDefinition2 = new BeanDefinition(scope2, Reflection.getOrCreateKotlinClass(PanelActionDispatcher.class), null, definition2, kind2, factoryOptions2);
        ScopedInstanceFactory instanceFactory2 = new ScopedInstanceFactory(beanDefinition2);
        scopeDsl.getModule().saveMapping(BeanDefinitionKt.indexKey(beanDefinition2.getPrimaryType(), null, scopeDsl.getScopeQualifier()), instanceFactory2, false);
        new Pair(scopeDsl.getModule(), instanceFactory2);
        // MainRouter is scoped. There is one router per open scope, and every definition that
        // requests it from that scope reuses it.
        Function2 definition3 = MainRouterDefinition.INSTANCE;
        Kind kind3 = Kind.Scoped;
        Qualifier scope3 = scopeDsl.getScopeQualifier();
        List factoryOptions3 = CollectionsKt.emptyList();
        BeanDefinition beanDefinition3 = new BeanDefinition(scope3, Reflection.getOrCreateKotlinClass(MainRouter.class), null, definition3, kind3, factoryOptions3);
        ScopedInstanceFactory instanceFactory3 = new ScopedInstanceFactory(beanDefinition3);
        scopeDsl.getModule().saveMapping(BeanDefinitionKt.indexKey(beanDefinition3.getPrimaryType(), null, scopeDsl.getScopeQualifier()), instanceFactory3, false);
        new Pair(scopeDsl.getModule(), instanceFactory3);
        // This MenuPresenter comes from view.main.menu. It is a different class from the investing
        // ui.menu MenuPresenter saved at the end of the method, so the two keys differ even though
        // the simple names match.
        Function2 definition4 = MenuPresenterDefinition.INSTANCE;
        Kind kind4 = Kind.Scoped;
        Qualifier scope4 = scopeDsl.getScopeQualifier();
        List factoryOptions4 = CollectionsKt.emptyList();
        BeanDefinition beanDefinition4 = new BeanDefinition(scope4, Reflection.getOrCreateKotlinClass(MenuPresenter.class), null, definition4, kind4, factoryOptions4);
        ScopedInstanceFactory instanceFactory4 = new ScopedInstanceFactory(beanDefinition4);
        scopeDsl.getModule().saveMapping(BeanDefinitionKt.indexKey(beanDefinition4.getPrimaryType(), null, scopeDsl.getScopeQualifier()), instanceFactory4, false);
        new Pair(scopeDsl.getModule(), instanceFactory4);
        // WatchlistDialogs and the WatchlistPresenter after it are both scoped, so within one open
        // scope every request for either class returns the same object.
        Function2 definition5 = WatchlistDialogsDefinition.INSTANCE;
        Kind kind5 = Kind.Scoped;
        Qualifier scope5 = scopeDsl.getScopeQualifier();
        List factoryOptions5 = CollectionsKt.emptyList();
        BeanDefinition beanDefinition5 = new BeanDefinition(scope5, Reflection.getOrCreateKotlinClass(WatchlistDialogs.class), null, definition5, kind5, factoryOptions5);
        ScopedInstanceFactory instanceFactory5 = new ScopedInstanceFactory(beanDefinition5);
        scopeDsl.getModule().saveMapping(BeanDefinitionKt.indexKey(beanDefinition5.getPrimaryType(), null, scopeDsl.getScopeQualifier()), instanceFactory5, false);
        new Pair(scopeDsl.getModule(), instanceFactory5);
        Function2 definition6 = WatchlistPresenterDefinition.INSTANCE;
        Kind kind6 = Kind.Scoped;
        Qualifier scope6 = scopeDsl.getScopeQualifier();
        List factoryOptions6 = CollectionsKt.emptyList();
        BeanDefinition beanDefinition6 = new BeanDefinition(scope6, Reflection.getOrCreateKotlinClass(WatchlistPresenter.class), null, definition6, kind6, factoryOptions6);
        ScopedInstanceFactory instanceFactory6 = new ScopedInstanceFactory(beanDefinition6);
        scopeDsl.getModule().saveMapping(BeanDefinitionKt.indexKey(beanDefinition6.getPrimaryType(), null, scopeDsl.getScopeQualifier()), instanceFactory6, false);
        new Pair(scopeDsl.getModule(), instanceFactory6);
        // The definition object named ChartViewModelDefinition is saved under the ChartPresenter
        // class, so a request for ChartPresenter is what reaches it. The key comes from the class
        // literal, not from the definition object's name.
        Function2 definition7 = ChartViewModelDefinition.INSTANCE;
        Kind kind7 = Kind.Scoped;
        Qualifier scope7 = scopeDsl.getScopeQualifier();
        List factoryOptions7 = CollectionsKt.emptyList();
        BeanDefinition beanDefinition7 = new BeanDefinition(scope7, Reflection.getOrCreateKotlinClass(ChartPresenter.class), null, definition7, kind7, factoryOptions7);
        ScopedInstanceFactory instanceFactory7 = new ScopedInstanceFactory(beanDefinition7);
        scopeDsl.getModule().saveMapping(BeanDefinitionKt.indexKey(beanDefinition7.getPrimaryType(), null, scopeDsl.getScopeQualifier()), instanceFactory7, false);
        new Pair(scopeDsl.getModule(), instanceFactory7);
        // MarketDepthPresenter follows the same scoped pattern: the first request in a scope
        // creates it, and later requests in that scope reuse it.
        Function2 definition8 = MarketDepthPresenterDefinition.INSTANCE;
        Kind kind8 = Kind.Scoped;
        Qualifier scope8 = scopeDsl.getScopeQualifier();
        List factoryOptions8 = CollectionsKt.emptyList();
        BeanDefinition beanDefinition8 = new BeanDefinition(scope8, Reflection.getOrCreateKotlinClass(MarketDepthPresenter.class), null, definition8, kind8, factoryOptions8);
        ScopedInstanceFactory instanceFactory8 = new ScopedInstanceFactory(beanDefinition8);
        scopeDsl.getModule().saveMapping(BeanDefinitionKt.indexKey(beanDefinition8.getPrimaryType(), null, scopeDsl.getScopeQualifier()), instanceFactory8, false);
        new Pair(scopeDsl.getModule(), instanceFactory8);
        // PositionsSliderPresenter and the PositionsPresenter block after it are separate classes.
        // They have separate keys and separate cached instances, though both are scoped.
        Function2 definition9 = PositionsSliderPresenterDefinition.INSTANCE;
        Kind kind9 = Kind.Scoped;
        Qualifier scope9 = scopeDsl.getScopeQualifier();
        List factoryOptions9 = CollectionsKt.emptyList();
        BeanDefinition beanDefinition9 = new BeanDefinition(scope9, Reflection.getOrCreateKotlinClass(PositionsSliderPresenter.class), null, definition9, kind9, factoryOptions9);
        ScopedInstanceFactory instanceFactory9 = new ScopedInstanceFactory(beanDefinition9);
        scopeDsl.getModule().saveMapping(BeanDefinitionKt.indexKey(beanDefinition9.getPrimaryType(), null, scopeDsl.getScopeQualifier()), instanceFactory9, false);
        new Pair(scopeDsl.getModule(), instanceFactory9);
        Function2 definition10 = PositionsPresenterDefinition.INSTANCE;
        Kind kind10 = Kind.Scoped;
        Qualifier scope10 = scopeDsl.getScopeQualifier();
        List factoryOptions10 = CollectionsKt.emptyList();
        BeanDefinition beanDefinition10 = new BeanDefinition(scope10, Reflection.getOrCreateKotlinClass(PositionsPresenter.class), null, definition10, kind10, factoryOptions10);
        ScopedInstanceFactory instanceFactory10 = new ScopedInstanceFactory(beanDefinition10);
        scopeDsl.getModule().saveMapping(BeanDefinitionKt.indexKey(beanDefinition10.getPrimaryType(), null, scopeDsl.getScopeQualifier()), instanceFactory10, false);
        new Pair(scopeDsl.getModule(), instanceFactory10);
        // AssetsPresenter, OrdersPresenter, SymbolInfoPresenter, EventPresenter and
        // EventDetailPresenter follow. Each is registered as one scoped instance per open scope,
        // with no name qualifier.
        Function2 definition11 = AssetsPresenterDefinition.INSTANCE;
        Kind kind11 = Kind.Scoped;
        Qualifier scope11 = scopeDsl.getScopeQualifier();
        List factoryOptions11 = CollectionsKt.emptyList();
        BeanDefinition beanDefinition11 = new BeanDefinition(scope11, Reflection.getOrCreateKotlinClass(AssetsPresenter.class), null, definition11, kind11, factoryOptions11);
        ScopedInstanceFactory instanceFactory11 = new ScopedInstanceFactory(beanDefinition11);
        scopeDsl.getModule().saveMapping(BeanDefinitionKt.indexKey(beanDefinition11.getPrimaryType(), null, scopeDsl.getScopeQualifier()), instanceFactory11, false);
        new Pair(scopeDsl.getModule(), instanceFactory11);
        Function2 definition12 = OrdersPresenterDefinition.INSTANCE;
        Kind kind12 = Kind.Scoped;
        Qualifier scope12 = scopeDsl.getScopeQualifier();
        List factoryOptions12 = CollectionsKt.emptyList();
        BeanDefinition beanDefinition12 = new BeanDefinition(scope12, Reflection.getOrCreateKotlinClass(OrdersPresenter.class), null, definition12, kind12, factoryOptions12);
        ScopedInstanceFactory instanceFactory12 = new ScopedInstanceFactory(beanDefinition12);
        scopeDsl.getModule().saveMapping(BeanDefinitionKt.indexKey(beanDefinition12.getPrimaryType(), null, scopeDsl.getScopeQualifier()), instanceFactory12, false);
        new Pair(scopeDsl.getModule(), instanceFactory12);
        Function2 definition13 = SymbolInfoPresenterDefinition.INSTANCE;
        Kind kind13 = Kind.Scoped;
        Qualifier scope13 = scopeDsl.getScopeQualifier();
        List factoryOptions13 = CollectionsKt.emptyList();
        BeanDefinition beanDefinition13 = new BeanDefinition(scope13, Reflection.getOrCreateKotlinClass(SymbolInfoPresenter.class), null, definition13, kind13, factoryOptions13);
        ScopedInstanceFactory instanceFactory13 = new ScopedInstanceFactory(beanDefinition13);
        scopeDsl.getModule().saveMapping(BeanDefinitionKt.indexKey(beanDefinition13.getPrimaryType(), null, scopeDsl.getScopeQualifier()), instanceFactory13, false);
        new Pair(scopeDsl.getModule(), instanceFactory13);
        Function2 definition14 = EventPresenterDefinition.INSTANCE;
        Kind kind14 = Kind.Scoped;
        Qualifier scope14 = scopeDsl.getScopeQualifier();
        List factoryOptions14 = CollectionsKt.emptyList();
        BeanDefinition beanDefinition14 = new BeanDefinition(scope14, Reflection.getOrCreateKotlinClass(EventPresenter.class), null, definition14, kind14, factoryOptions14);
        ScopedInstanceFactory instanceFactory14 = new ScopedInstanceFactory(beanDefinition14);
        scopeDsl.getModule().saveMapping(BeanDefinitionKt.indexKey(beanDefinition14.getPrimaryType(), null, scopeDsl.getScopeQualifier()), instanceFactory14, false);
        new Pair(scopeDsl.getModule(), instanceFactory14);
        Function2 definition15 = EventDetailPresenterDefinition.INSTANCE;
        Kind kind15 = Kind.Scoped;
        Qualifier scope15 = scopeDsl.getScopeQualifier();
        List factoryOptions15 = CollectionsKt.emptyList();
        BeanDefinition beanDefinition15 = new BeanDefinition(scope15, Reflection.getOrCreateKotlinClass(EventDetailPresenter.class), null, definition15, kind15, factoryOptions15);
        ScopedInstanceFactory instanceFactory15 = new ScopedInstanceFactory(beanDefinition15);
        scopeDsl.getModule().saveMapping(BeanDefinitionKt.indexKey(beanDefinition15.getPrimaryType(), null, scopeDsl.getScopeQualifier()), instanceFactory15, false);
        new Pair(scopeDsl.getModule(), instanceFactory15);
        // AccountFieldLayout is the last entry in the run where each block has its own numbered
        // locals. From the next block on, one set of locals is reassigned for every entry.
        Function2 definition16 = AccountFieldLayoutDefinition.INSTANCE;
        Kind kind16 = Kind.Scoped;
        Qualifier scope16 = scopeDsl.getScopeQualifier();
        List factoryOptions16 = CollectionsKt.emptyList();
        BeanDefinition beanDefinition16 = new BeanDefinition(scope16, Reflection.getOrCreateKotlinClass(AccountFieldLayout.class), null, definition16, kind16, factoryOptions16);
        ScopedInstanceFactory instanceFactory16 = new ScopedInstanceFactory(beanDefinition16);
        scopeDsl.getModule().saveMapping(BeanDefinitionKt.indexKey(beanDefinition16.getPrimaryType(), null, scopeDsl.getScopeQualifier()), instanceFactory16, false);
        new Pair(scopeDsl.getModule(), instanceFactory16);
        // From here the module is read into a local once per block. getModule gives the module the
        // DSL writes to, so saving through the local has the same effect as the earlier direct
        // calls.
        Function2 definition17 = LogsViewModelDefinition.INSTANCE;
        Module module = scopeDsl.getModule();
        Qualifier scope17 = scopeDsl.getScopeQualifier();
        // Factory is the first non-scoped kind in this method. Every request for LogsViewModel
        // runs the definition again, so two get calls return two distinct objects and nothing is
        // shared between callers.
        Kind kind17 = Kind.Factory;
        List factoryOptions17 = CollectionsKt.emptyList();
        BeanDefinition beanDefinition17 = new BeanDefinition(scope17, Reflection.getOrCreateKotlinClass(LogsViewModel.class), null, definition17, kind17, factoryOptions17);
        // FactoryInstanceFactory keeps no instance. The scope holds nothing for this class, and
        // closing the scope has no instance of it to release.
        InstanceFactory instanceFactory17 = new FactoryInstanceFactory(beanDefinition17);
        // The key uses the local scope17, the same qualifier that went into the BeanDefinition, so
        // the key and the definition's scope stay in step.
        module.saveMapping(BeanDefinitionKt.indexKey(beanDefinition17.getPrimaryType(), null, scope17), instanceFactory17, false);
        new Pair(module, instanceFactory17);
        // Reassigning the shared locals does no harm, because the previous factory has already
        // been saved into the module. The module, not the local, keeps each registration.
        definition17 = PositionsBalanceViewModelDefinition.INSTANCE;
        module = scopeDsl.getModule();
        scope17 = scopeDsl.getScopeQualifier();
        kind17 = Kind.Factory;
        factoryOptions17 = CollectionsKt.emptyList();
        // PositionsBalanceViewModel, and the AccountWidgetViewModel and AccountDetailsViewModel
        // blocks after it, are factories too, so every request for any of the three gets a new
        // instance.
        beanDefinition17 = new BeanDefinition(scope17, Reflection.getOrCreateKotlinClass(PositionsBalanceViewModel.class), null, definition17, kind17, factoryOptions17);
        instanceFactory17 = new FactoryInstanceFactory(beanDefinition17);
        module.saveMapping(BeanDefinitionKt.indexKey(beanDefinition17.getPrimaryType(), null, scope17), instanceFactory17, false);
        new Pair(module, instanceFactory17);
        definition17 = AccountWidgetViewModelDefinition.INSTANCE;
        module = scopeDsl.getModule();
        scope17 = scopeDsl.getScopeQualifier();
        kind17 = Kind.Factory;
        factoryOptions17 = CollectionsKt.emptyList();
        beanDefinition17 = new BeanDefinition(scope17, Reflection.getOrCreateKotlinClass(AccountWidgetViewModel.class), null, definition17, kind17, factoryOptions17);
        instanceFactory17 = new FactoryInstanceFactory(beanDefinition17);
        module.saveMapping(BeanDefinitionKt.indexKey(beanDefinition17.getPrimaryType(), null, scope17), instanceFactory17, false);
        new Pair(module, instanceFactory17);
        definition17 = AccountDetailsViewModelDefinition.INSTANCE;
        module = scopeDsl.getModule();
        scope17 = scopeDsl.getScopeQualifier();
        kind17 = Kind.Factory;
        factoryOptions17 = CollectionsKt.emptyList();
        beanDefinition17 = new BeanDefinition(scope17, Reflection.getOrCreateKotlinClass(AccountDetailsViewModel.class), null, definition17, kind17, factoryOptions17);
        instanceFactory17 = new FactoryInstanceFactory(beanDefinition17);
        module.saveMapping(BeanDefinitionKt.indexKey(beanDefinition17.getPrimaryType(), null, scope17), instanceFactory17, false);
        new Pair(module, instanceFactory17);
        // The kind switches back to Scoped here, so kind17 must be set in every block. A block
        // that skipped the assignment would inherit Factory from the block before it while still
        // building a ScopedInstanceFactory, leaving the definition's kind and its instance factory
        // out of step.
        definition17 = PieChartViewModelDefinition.INSTANCE;
        module = scopeDsl.getModule();
        scope17 = scopeDsl.getScopeQualifier();
        kind17 = Kind.Scoped;
        factoryOptions17 = CollectionsKt.emptyList();
        beanDefinition17 = new BeanDefinition(scope17, Reflection.getOrCreateKotlinClass(PieChartViewModel.class), null, definition17, kind17, factoryOptions17);
        // Scoped kinds pair with ScopedInstanceFactory, and Factory kinds pair with
        // FactoryInstanceFactory. In each block, the kind on the BeanDefinition and the factory
        // class chosen must agree.
        instanceFactory17 = new ScopedInstanceFactory(beanDefinition17);
        module.saveMapping(BeanDefinitionKt.indexKey(beanDefinition17.getPrimaryType(), null, scope17), instanceFactory17, false);
        new Pair(module, instanceFactory17);
        // BalancePresenter, from the investing account-info package, is scoped in this activity's
        // scope, and HistoryPresenter is registered the same way after it.
        definition17 = BalancePresenterDefinition.INSTANCE;
        module = scopeDsl.getModule();
        scope17 = scopeDsl.getScopeQualifier();
        kind17 = Kind.Scoped;
        factoryOptions17 = CollectionsKt.emptyList();
        beanDefinition17 = new BeanDefinition(scope17, Reflection.getOrCreateKotlinClass(BalancePresenter.class), null, definition17, kind17, factoryOptions17);
        instanceFactory17 = new ScopedInstanceFactory(beanDefinition17);
        module.saveMapping(BeanDefinitionKt.indexKey(beanDefinition17.getPrimaryType(), null, scope17), instanceFactory17, false);
        new Pair(module, instanceFactory17);
        definition17 = HistoryPresenterDefinition.INSTANCE;
        module = scopeDsl.getModule();
        scope17 = scopeDsl.getScopeQualifier();
        kind17 = Kind.Scoped;
        factoryOptions17 = CollectionsKt.emptyList();
        beanDefinition17 = new BeanDefinition(scope17, Reflection.getOrCreateKotlinClass(HistoryPresenter.class), null, definition17, kind17, factoryOptions17);
        instanceFactory17 = new ScopedInstanceFactory(beanDefinition17);
        module.saveMapping(BeanDefinitionKt.indexKey(beanDefinition17.getPrimaryType(), null, scope17), instanceFactory17, false);
        new Pair(module, instanceFactory17);
        // The gallery MainPresenter is a separate class from the view.main MainPresenter
        // registered first. Its index key differs by package, so saving it does not trip the
        // override check.
        definition17 = GalleryPresenterDefinition.INSTANCE;
        module = scopeDsl.getModule();
        scope17 = scopeDsl.getScopeQualifier();
        kind17 = Kind.Scoped;
        factoryOptions17 = CollectionsKt.emptyList();
        beanDefinition17 = new BeanDefinition(scope17, Reflection.getOrCreateKotlinClass(com.lorrerel.view.main.gallery.MainPresenter.class), null, definition17, kind17, factoryOptions17);
        instanceFactory17 = new ScopedInstanceFactory(beanDefinition17);
        module.saveMapping(BeanDefinitionKt.indexKey(beanDefinition17.getPrimaryType(), null, scope17), instanceFactory17, false);
        new Pair(module, instanceFactory17);
        // SettingsPresenter and the SettingSectionPresenter two blocks down are both scoped, so
        // every request from one scope shares one instance of each.
        definition17 = SettingsPresenterDefinition.INSTANCE;
        module = scopeDsl.getModule();
        scope17 = scopeDsl.getScopeQualifier();
        kind17 = Kind.Scoped;
        factoryOptions17 = CollectionsKt.emptyList();
        beanDefinition17 = new BeanDefinition(scope17, Reflection.getOrCreateKotlinClass(SettingsPresenter.class), null, definition17, kind17, factoryOptions17);
        instanceFactory17 = new ScopedInstanceFactory(beanDefinition17);
        module.saveMapping(BeanDefinitionKt.indexKey(beanDefinition17.getPrimaryType(), null, scope17), instanceFactory17, false);
        new Pair(module, instanceFactory17);
        // PortfolioViewModel sits between two scoped settings blocks but is a factory, so it is
        // rebuilt on each request.
        definition17 = PortfolioViewModelDefinition.INSTANCE;
        module = scopeDsl.getModule();
        scope17 = scopeDsl.getScopeQualifier();
        kind17 = Kind.Factory;
        factoryOptions17 = CollectionsKt.emptyList();
        beanDefinition17 = new BeanDefinition(scope17, Reflection.getOrCreateKotlinClass(PortfolioViewModel.class), null, definition17, kind17, factoryOptions17);
        instanceFactory17 = new FactoryInstanceFactory(beanDefinition17);
        module.saveMapping(BeanDefinitionKt.indexKey(beanDefinition17.getPrimaryType(), null, scope17), instanceFactory17, false);
        new Pair(module, instanceFactory17);
        definition17 = SettingSectionPresenterDefinition.INSTANCE;
        module = scopeDsl.getModule();
        scope17 = scopeDsl.getScopeQualifier();
        kind17 = Kind.Scoped;
        factoryOptions17 = CollectionsKt.emptyList();
        beanDefinition17 = new BeanDefinition(scope17, Reflection.getOrCreateKotlinClass(SettingSectionPresenter.class), null, definition17, kind17, factoryOptions17);
        instanceFactory17 = new ScopedInstanceFactory(beanDefinition17);
        module.saveMapping(BeanDefinitionKt.indexKey(beanDefinition17.getPrimaryType(), null, scope17), instanceFactory17, false);
        new Pair(module, instanceFactory17);
        // IndicatorsPresenter and the entries down to ChartSettingViewModel (ChartAxisViewModel,
        // IndicatorSettingPresenter, ChartCursorViewModel, TemplatePresenter) are all scoped, each
        // cached once per open scope.
        definition17 = IndicatorsPresenterDefinition.INSTANCE;
        module = scopeDsl.getModule();
        scope17 = scopeDsl.getScopeQualifier();
        kind17 = Kind.Scoped;
        factoryOptions17 = CollectionsKt.emptyList();
        beanDefinition17 = new BeanDefinition(scope17, Reflection.getOrCreateKotlinClass(IndicatorsPresenter.class), null, definition17, kind17, factoryOptions17);
        instanceFactory17 = new ScopedInstanceFactory(beanDefinition17);
        module.saveMapping(BeanDefinitionKt.indexKey(beanDefinition17.getPrimaryType(), null, scope17), instanceFactory17, false);
        new Pair(module, instanceFactory17);
        definition17 = ChartAxisViewModelDefinition.INSTANCE;
        module = scopeDsl.getModule();
        scope17 = scopeDsl.getScopeQualifier();
        kind17 = Kind.Scoped;
        factoryOptions17 = CollectionsKt.emptyList();
        beanDefinition17 = new BeanDefinition(scope17, Reflection.getOrCreateKotlinClass(ChartAxisViewModel.class), null, definition17, kind17, factoryOptions17);
        instanceFactory17 = new ScopedInstanceFactory(beanDefinition17);
        module.saveMapping(BeanDefinitionKt.indexKey(beanDefinition17.getPrimaryType(), null, scope17), instanceFactory17, false);
        new Pair(module, instanceFactory17);
        definition17 = IndicatorSettingPresenterDefinition.INSTANCE;
        module = scopeDsl.getModule();
        scope17 = scopeDsl.getScopeQualifier();
        kind17 = Kind.Scoped;
        factoryOptions17 = CollectionsKt.emptyList();
        beanDefinition17 = new BeanDefinition(scope17, Reflection.getOrCreateKotlinClass(IndicatorSettingPresenter.class), null, definition17, kind17, factoryOptions17);
        instanceFactory17 = new ScopedInstanceFactory(beanDefinition17);
        module.saveMapping(BeanDefinitionKt.indexKey(beanDefinition17.getPrimaryType(), null, scope17), instanceFactory17, false);
        new Pair(module, instanceFactory17);
        definition17 = ChartCursorViewModelDefinition.INSTANCE;
        module = scopeDsl.getModule();
        scope17 = scopeDsl.getScopeQualifier();
        kind17 = Kind.Scoped;
        factoryOptions17 = CollectionsKt.emptyList();
        beanDefinition17 = new BeanDefinition(scope17, Reflection.getOrCreateKotlinClass(ChartCursorViewModel.class), null, definition17, kind17, factoryOptions17);
        instanceFactory17 = new ScopedInstanceFactory(beanDefinition17);
        module.saveMapping(BeanDefinitionKt.indexKey(beanDefinition17.getPrimaryType(), null, scope17), instanceFactory17, false);
        new Pair(module, instanceFactory17);
        definition17 = TemplatePresenterDefinition.INSTANCE;
        module = scopeDsl.getModule();
        scope17 = scopeDsl.getScopeQualifier();
        kind17 = Kind.Scoped;
        factoryOptions17 = CollectionsKt.emptyList();
        beanDefinition17 = new BeanDefinition(scope17, Reflection.getOrCreateKotlinClass(TemplatePresenter.class), null, definition17, kind17, factoryOptions17);
        instanceFactory17 = new ScopedInstanceFactory(beanDefinition17);
        module.saveMapping(BeanDefinitionKt.indexKey(beanDefinition17.getPrimaryType(), null, scope17), instanceFactory17, false);
        new Pair(module, instanceFactory17);
        definition17 = ChartSettingViewModelDefinition.INSTANCE;
        module = scopeDsl.getModule();
        scope17 = scopeDsl.getScopeQualifier();
        kind17 = Kind.Scoped;
        factoryOptions17 = CollectionsKt.emptyList();
        beanDefinition17 = new BeanDefinition(scope17, Reflection.getOrCreateKotlinClass(ChartSettingViewModel.class), null, definition17, kind17, factoryOptions17);
        instanceFactory17 = new ScopedInstanceFactory(beanDefinition17);
        module.saveMapping(BeanDefinitionKt.indexKey(beanDefinition17.getPrimaryType(), null, scope17), instanceFactory17, false);
        new Pair(module, instanceFactory17);
        // MainMenuPresenter lives in view.main.menu2. It is a different class from both
        // MenuPresenter classes in this method, and it is scoped.
        definition17 = MainMenuPresenterDefinition.INSTANCE;
        module = scopeDsl.getModule();
        scope17 = scopeDsl.getScopeQualifier();
        kind17 = Kind.Scoped;
        factoryOptions17 = CollectionsKt.emptyList();
        beanDefinition17 = new BeanDefinition(scope17, Reflection.getOrCreateKotlinClass(MainMenuPresenter.class), null, definition17, kind17, factoryOptions17);
        instanceFactory17 = new ScopedInstanceFactory(beanDefinition17);
        module.saveMapping(BeanDefinitionKt.indexKey(beanDefinition17.getPrimaryType(), null, scope17), instanceFactory17, false);
        new Pair(module, instanceFactory17);
        definition17 = AlertsPresenterDefinition.INSTANCE;
        module = scopeDsl.getModule();
        scope17 = scopeDsl.getScopeQualifier();
        kind17 = Kind.Scoped;
        factoryOptions17 = CollectionsKt.emptyList();
        beanDefinition17 = new BeanDefinition(scope17, Reflection.getOrCreateKotlinClass(AlertsPresenter.class), null, definition17, kind17, factoryOptions17);
        instanceFactory17 = new ScopedInstanceFactory(beanDefinition17);
        module.saveMapping(BeanDefinitionKt.indexKey(beanDefinition17.getPrimaryType(), null, scope17), instanceFactory17, false);
        new Pair(module, instanceFactory17);
        // TicketViewModel is a factory while AlertsPresenter just above is scoped.
        // The presenter is shared across the scope, but each view model request creates a new one.
        definition17 = TicketViewModelDefinition.INSTANCE;
        module = scopeDsl.getModule();
        scope17 = scopeDsl.getScopeQualifier();
        kind17 = Kind.Factory;
        factoryOptions17 = CollectionsKt.emptyList();
        beanDefinition17 = new BeanDefinition(scope17, Reflection.getOrCreateKotlinClass(TicketViewModel.class), null, definition17, kind17, factoryOptions17);
        instanceFactory17 = new FactoryInstanceFactory(beanDefinition17);
        module.saveMapping(BeanDefinitionKt.indexKey(beanDefinition17.getPrimaryType(), null, scope17), instanceFactory17, false);
        new Pair(module, instanceFactory17);
        // The create-alert AlertPresenter is a factory, so each request builds a fresh presenter and none
        // outlives the caller that holds it.
        definition17 = AlertAdapterPresenterDefinition.INSTANCE;
        module = scopeDsl.getModule();
        scope17 = scopeDsl.getScopeQualifier();
        kind17 = Kind.Factory;
        factoryOptions17 = CollectionsKt.emptyList();
        // This AlertPresenter comes from view.main.adapter and is written out in full, because the
        // import has already given the simple name AlertPresenter to the browser package's class.
        // The two classes get different keys.
        beanDefinition17 = new BeanDefinition(scope17, Reflection.getOrCreateKotlinClass(com.lorrerel.view.main.adapter.AlertPresenter.class), null, definition17, kind17, factoryOptions17);
        instanceFactory17 = new FactoryInstanceFactory(beanDefinition17);
        module.saveMapping(BeanDefinitionKt.indexKey(beanDefinition17.getPrimaryType(), null, scope17), instanceFactory17, false);
        new Pair(module, instanceFactory17);
        definition17 = BrowserAlertPresenterDefinition.INSTANCE;
        module = scopeDsl.getModule();
        scope17 = scopeDsl.getScopeQualifier();
        kind17 = Kind.Scoped;
        factoryOptions17 = CollectionsKt.emptyList();
        // The simple name here resolves through the import to view.main.browser.AlertPresenter,
        // which is scoped. Requests for this class share one instance, while requests for the
        // adapter class get a new one each time.
        beanDefinition17 = new BeanDefinition(scope17, Reflection.getOrCreateKotlinClass(AlertPresenter.class), null, definition17, kind17, factoryOptions17);
        instanceFactory17 = new ScopedInstanceFactory(beanDefinition17);
        module.saveMapping(BeanDefinitionKt.indexKey(beanDefinition17.getPrimaryType(), null, scope17), instanceFactory17, false);
        new Pair(module, instanceFactory17);
        // DealTicketPresenter is a factory, unlike the scoped alert and trading blocks around it;
        // state kept in one instance is not seen by the next request.
        definition17 = DealTicketPresenterDefinition.INSTANCE;
        module = scopeDsl.getModule();
        scope17 = scopeDsl.getScopeQualifier();
        kind17 = Kind.Factory;
        factoryOptions17 = CollectionsKt.emptyList();
        beanDefinition17 = new BeanDefinition(scope17, Reflection.getOrCreateKotlinClass(DealTicketPresenter.class), null, definition17, kind17, factoryOptions17);
        instanceFactory17 = new FactoryInstanceFactory(beanDefinition17);
        module.saveMapping(BeanDefinitionKt.indexKey(beanDefinition17.getPrimaryType(), null, scope17), instanceFactory17, false);
        new Pair(module, instanceFactory17);
        definition17 = TradingCentralPresenterDefinition.INSTANCE;
        module = scopeDsl.getModule();
        scope17 = scopeDsl.getScopeQualifier();
        kind17 = Kind.Scoped;
        factoryOptions17 = CollectionsKt.emptyList();
        beanDefinition17 = new BeanDefinition(scope17, Reflection.getOrCreateKotlinClass(TradingCentralPresenter.class), null, definition17, kind17, factoryOptions17);
        instanceFactory17 = new ScopedInstanceFactory(beanDefinition17);
        module.saveMapping(BeanDefinitionKt.indexKey(beanDefinition17.getPrimaryType(), null, scope17), instanceFactory17, false);
        new Pair(module, instanceFactory17);
        // MarginInfoPresenter is a factory, so a second request returns another object. A caller
        // that needs the same instance twice has to keep its own reference.
        definition17 = MarginInfoPresenterDefinition.INSTANCE;
        module = scopeDsl.getModule();
        scope17 = scopeDsl.getScopeQualifier();
        kind17 = Kind.Factory;
        factoryOptions17 = CollectionsKt.emptyList();
        beanDefinition17 = new BeanDefinition(scope17, Reflection.getOrCreateKotlinClass(MarginInfoPresenter.class), null, definition17, kind17, factoryOptions17);
        instanceFactory17 = new FactoryInstanceFactory(beanDefinition17);
        module.saveMapping(BeanDefinitionKt.indexKey(beanDefinition17.getPrimaryType(), null, scope17), instanceFactory17, false);
        new Pair(module, instanceFactory17);
        // TradingCentralFieldsPresenter is a factory while TradingCentralPresenter above is
        // scoped. Each detail request gets its own presenter, while the list presenter stays
        // shared within the scope.
        definition17 = TradingCentralDetailsPresenterDefinition.INSTANCE;
        module = scopeDsl.getModule();
        scope17 = scopeDsl.getScopeQualifier();
        kind17 = Kind.Factory;
        factoryOptions17 = CollectionsKt.emptyList();
        beanDefinition17 = new BeanDefinition(scope17, Reflection.getOrCreateKotlinClass(TradingCentralFieldsPresenter.class), null, definition17, kind17, factoryOptions17);
        instanceFactory17 = new FactoryInstanceFactory(beanDefinition17);
        module.saveMapping(BeanDefinitionKt.indexKey(beanDefinition17.getPrimaryType(), null, scope17), instanceFactory17, false);
        new Pair(module, instanceFactory17);
        // BrokerInfoPresenter, AboutPresenter and TradingIdeasPresenter return to the scoped kind,
        // with one cached instance each per open scope.
        definition17 = BrokerInfoPresenterDefinition.INSTANCE;
        module = scopeDsl.getModule();
        scope17 = scopeDsl.getScopeQualifier();
        kind17 = Kind.Scoped;
        factoryOptions17 = CollectionsKt.emptyList();
        beanDefinition17 = new BeanDefinition(scope17, Reflection.getOrCreateKotlinClass(BrokerInfoPresenter.class), null, definition17, kind17, factoryOptions17);
        instanceFactory17 = new ScopedInstanceFactory(beanDefinition17);
        module.saveMapping(BeanDefinitionKt.indexKey(beanDefinition17.getPrimaryType(), null, scope17), instanceFactory17, false);
        new Pair(module, instanceFactory17);
        definition17 = AboutPresenterDefinition.INSTANCE;
        module = scopeDsl.getModule();
        scope17 = scopeDsl.getScopeQualifier();
        kind17 = Kind.Scoped;
        factoryOptions17 = CollectionsKt.emptyList();
        beanDefinition17 = new BeanDefinition(scope17, Reflection.getOrCreateKotlinClass(AboutPresenter.class), null, definition17, kind17, factoryOptions17);
        instanceFactory17 = new ScopedInstanceFactory(beanDefinition17);
        module.saveMapping(BeanDefinitionKt.indexKey(beanDefinition17.getPrimaryType(), null, scope17), instanceFactory17, false);
        new Pair(module, instanceFactory17);
        definition17 = TradingIdeasPresenterDefinition.INSTANCE;
        module = scopeDsl.getModule();
        scope17 = scopeDsl.getScopeQualifier();
        kind17 = Kind.Scoped;
        factoryOptions17 = CollectionsKt.emptyList();
        beanDefinition17 = new BeanDefinition(scope17, Reflection.getOrCreateKotlinClass(TradingIdeasPresenter.class), null, definition17, kind17, factoryOptions17);
        instanceFactory17 = new ScopedInstanceFactory(beanDefinition17);
        module.saveMapping(BeanDefinitionKt.indexKey(beanDefinition17.getPrimaryType(), null, scope17), instanceFactory17, false);
        new Pair(module, instanceFactory17);
        // TradingIdeaPresenter and the ChangePasswordPresenter below are both factories. Each
        // request for either returns a new object, and neither is shared with another request or
        // with TradingIdeasPresenter's single scoped instance.
        definition17 = TradingIdeaPresenterDefinition.INSTANCE;
        module = scopeDsl.getModule();
        scope17 = scopeDsl.getScopeQualifier();
        kind17 = Kind.Factory;
        factoryOptions17 = CollectionsKt.emptyList();
        // This TradingIdeaPresenter comes from view.main.tradingideas and is a factory. The
        // investing dialogs TradingIdeaPresenter saved at the end of the method is another class,
        // under its own scoped key.
        beanDefinition17 = new BeanDefinition(scope17, Reflection.getOrCreateKotlinClass(TradingIdeaPresenter.class), null, definition17, kind17, factoryOptions17);
        instanceFactory17 = new FactoryInstanceFactory(beanDefinition17);
        module.saveMapping(BeanDefinitionKt.indexKey(beanDefinition17.getPrimaryType(), null, scope17), instanceFactory17, false);
        new Pair(module, instanceFactory17);
        definition17 = ChangePasswordPresenterDefinition.INSTANCE;
        module = scopeDsl.getModule();
        scope17 = scopeDsl.getScopeQualifier();
        kind17 = Kind.Factory;
        factoryOptions17 = CollectionsKt.emptyList();
        beanDefinition17 = new BeanDefinition(scope17, Reflection.getOrCreateKotlinClass(ChangePasswordPresenter.class), null, definition17, kind17, factoryOptions17);
        instanceFactory17 = new FactoryInstanceFactory(beanDefinition17);
        module.saveMapping(BeanDefinitionKt.indexKey(beanDefinition17.getPrimaryType(), null, scope17), instanceFactory17, false);
        new Pair(module, instanceFactory17);
        definition17 = NewsFeedsPresenterDefinition.INSTANCE;
        module = scopeDsl.getModule();
        scope17 = scopeDsl.getScopeQualifier();
        kind17 = Kind.Scoped;
        factoryOptions17 = CollectionsKt.emptyList();
        beanDefinition17 = new BeanDefinition(scope17, Reflection.getOrCreateKotlinClass(NewsFeedsPresenter.class), null, definition17, kind17, factoryOptions17);
        instanceFactory17 = new ScopedInstanceFactory(beanDefinition17);
        module.saveMapping(BeanDefinitionKt.indexKey(beanDefinition17.getPrimaryType(), null, scope17), instanceFactory17, false);
        new Pair(module, instanceFactory17);
        // NewsDetailPresenter and NewsContentPresenter are factories while NewsFeedsPresenter
        // above is scoped. Only the feeds presenter is reused across requests in this scope.
        definition17 = NewsDetailPresenterDefinition.INSTANCE;
        module = scopeDsl.getModule();
        scope17 = scopeDsl.getScopeQualifier();
        kind17 = Kind.Factory;
        factoryOptions17 = CollectionsKt.emptyList();
        beanDefinition17 = new BeanDefinition(scope17, Reflection.getOrCreateKotlinClass(NewsDetailPresenter.class), null, definition17, kind17, factoryOptions17);
        instanceFactory17 = new FactoryInstanceFactory(beanDefinition17);
        module.saveMapping(BeanDefinitionKt.indexKey(beanDefinition17.getPrimaryType(), null, scope17), instanceFactory17, false);
        new Pair(module, instanceFactory17);
        definition17 = NewsContentPresenterDefinition.INSTANCE;
        module = scopeDsl.getModule();
        scope17 = scopeDsl.getScopeQualifier();
        kind17 = Kind.Factory;
        factoryOptions17 = CollectionsKt.emptyList();
        beanDefinition17 = new BeanDefinition(scope17, Reflection.getOrCreateKotlinClass(NewsContentPresenter.class), null, definition17, kind17, factoryOptions17);
        instanceFactory17 = new FactoryInstanceFactory(beanDefinition17);
        module.saveMapping(BeanDefinitionKt.indexKey(beanDefinition17.getPrimaryType(), null, scope17), instanceFactory17, false);
        new Pair(module, instanceFactory17);
        // QuotePresenter, OrderPresenter and PositionModifyController are the last blocks written
        // out in full, and all three are factories, so each request gets a new object.
        definition17 = QuotePresenterDefinition.INSTANCE;
        module = scopeDsl.getModule();
        scope17 = scopeDsl.getScopeQualifier();
        kind17 = Kind.Factory;
        factoryOptions17 = CollectionsKt.emptyList();
        beanDefinition17 = new BeanDefinition(scope17, Reflection.getOrCreateKotlinClass(QuotePresenter.class), null, definition17, kind17, factoryOptions17);
        instanceFactory17 = new FactoryInstanceFactory(beanDefinition17);
        module.saveMapping(BeanDefinitionKt.indexKey(beanDefinition17.getPrimaryType(), null, scope17), instanceFactory17, false);
        new Pair(module, instanceFactory17);
        definition17 = OrderPresenterDefinition.INSTANCE;
        module = scopeDsl.getModule();
        scope17 = scopeDsl.getScopeQualifier();
        kind17 = Kind.Factory;
        factoryOptions17 = CollectionsKt.emptyList();
        beanDefinition17 = new BeanDefinition(scope17, Reflection.getOrCreateKotlinClass(OrderPresenter.class), null, definition17, kind17, factoryOptions17);
        instanceFactory17 = new FactoryInstanceFactory(beanDefinition17);
        module.saveMapping(BeanDefinitionKt.indexKey(beanDefinition17.getPrimaryType(), null, scope17), instanceFactory17, false);
        new Pair(module, instanceFactory17);
        definition17 = PositionModifyControllerDefinition.INSTANCE;
        module = scopeDsl.getModule();
        scope17 = scopeDsl.getScopeQualifier();
        kind17 = Kind.Factory;
        factoryOptions17 = CollectionsKt.emptyList();
        beanDefinition17 = new BeanDefinition(scope17, Reflection.getOrCreateKotlinClass(PositionModifyController.class), null, definition17, kind17, factoryOptions17);
        instanceFactory17 = new FactoryInstanceFactory(beanDefinition17);
        module.saveMapping(BeanDefinitionKt.indexKey(beanDefinition17.getPrimaryType(), null, scope17), instanceFactory17, false);
        new Pair(module, instanceFactory17);
        // The trading ideas' detail that this activity opens (the account widget's bell, an idea of
        // the list) is the investing IdeasDetailFragment: its presenter and what that needs, with an
        // investing navigator that opens screens in this activity.
        scoped(scopeDsl, com.lorrerel.investing.ui.Router.class, InvestingRouterDefinition.INSTANCE);
        // The helper saves these four with the same key scheme and override check as the blocks
        // above. That only works because the investing MenuPresenter is a different class from the
        // view.main.menu one, so the two keys do not collide.
        scoped(scopeDsl, com.lorrerel.investing.ui.menu.MenuPresenter.class, ScopedSearchDefinition.INSTANCE);
        // AccountMenuPresenter is bound to the definition object named TickerDefinition. The class
        // literal, not that name, decides which requests reach it.
        scoped(scopeDsl, com.lorrerel.investing.ui.header.AccountMenuPresenter.class, TickerDefinition.INSTANCE);
        // The investing dialogs TradingIdeaPresenter is scoped here, unlike the
        // view.main.tradingideas class with the same simple name, which is a factory.
        scoped(scopeDsl, com.lorrerel.investing.ui.dialogs.TradingIdeaPresenter.class, ScopedOrderEditDefinition.INSTANCE);
    }

    /** One scoped definition of this scope, saved as the blocks above save theirs. */
    private static void scoped(ScopeDSL scopeDsl, Class<?> type, Function2 definition) {
        // Reflection.getOrCreateKotlinClass converts the Java class into the Kotlin class object
        // that the primary type and the index key are built from. The same class always gives an
        // equal key, which is what lets the override check catch a repeat.
        BeanDefinition beanDefinition = new BeanDefinition(scopeDsl.getScopeQualifier(), Reflection.getOrCreateKotlinClass(type), null, definition, Kind.Scoped, CollectionsKt.emptyList());
        ScopedInstanceFactory instanceFactory = new ScopedInstanceFactory(beanDefinition);
        // This is the same override-off save as in the inline blocks. A second call with a class
        // already saved for this scope qualifier makes Koin throw.
        scopeDsl.getModule().saveMapping(BeanDefinitionKt.indexKey(beanDefinition.getPrimaryType(), null, scopeDsl.getScopeQualifier()), instanceFactory, false);
    }

    @Override
    public Object invoke(Object scopeDsl) {
        declareMainActivityScope((ScopeDSL) scopeDsl);
        // Returns Unit because the function stands for a Kotlin block with no result. The caller
        // gets nothing back, and the registrations live only in the DSL's module.
        return Unit.INSTANCE;
    }
}
