package com.lorrerel.view.main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.architecturalpattern.navigation.FragmentNavigator;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.logging.LogLevel;
import com.lorrerel.core.model.EmptyState;
import com.lorrerel.core.model.SharedValueHolder;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.sound.SoundManager;
import com.lorrerel.core.symbolinfo.InstrumentSortColumn;
import com.lorrerel.investing.ui.InvestingActivity;
import com.lorrerel.investing.ui.dialogs.IdeasDetailFragment;
import com.lorrerel.investing.ui.optionmaster2.OptionMasterChartFragment;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model.EventType;
import com.lorrerel.profinanceapi.model2.Order;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.Position3;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.types.ActionSource;
import com.lorrerel.profinanceapi.types.ScreenerType;
import com.lorrerel.profinanceapi.types.TradeType;
import com.lorrerel.utils.panel.AppType;
import com.lorrerel.utils.panel.OrderTab;
import com.lorrerel.utils.panel.PortfolioTab;
import com.lorrerel.utils.panel.ScreenType;
import com.lorrerel.view.login.LoginActivity;
import com.lorrerel.view.main.about.AboutAppDialogFragment;
import com.lorrerel.view.main.account.AccountDetailsFragment;
import com.lorrerel.view.main.adapter.CreateAlertFragment;
import com.lorrerel.view.main.algorithm.AlgorithmFragment;
import com.lorrerel.view.main.alerts2.AlertsFragment;
import com.lorrerel.view.main.assets.AssetsFragment;
import com.lorrerel.view.main.autoInvest.create.AutoInvestCreateDialog;
import com.lorrerel.view.main.autoInvest.details.AutoInvestDetailsFragment;
import com.lorrerel.view.main.autoinvest.list.AutoInvestListFragment;
import com.lorrerel.view.main.brokerinfo.BrokerInfoFragment;
import com.lorrerel.view.main.browser.BrowserFragment;
import com.lorrerel.view.main.changepassword.ChangePasswordFragment;
import com.lorrerel.view.main.changepassword.ChangePasswordRouter;
import com.lorrerel.view.main.changepassword.ChangePasswordType;
import com.lorrerel.view.main.chart.ChartFragment;
import com.lorrerel.view.main.dealticket.DealTicketFragment;
import com.lorrerel.view.main.entitlement.ProductsFragment;
import com.lorrerel.view.main.event.EventFragment;
import com.lorrerel.view.main.gallery.HelpFragment;
import com.lorrerel.view.main.growth.table.PortfolioGrowthFragment;
import com.lorrerel.view.main.portfolio2.PortfolioManagerFragment;
import com.lorrerel.view.main.heatmap.HeatmapFragment;
import com.lorrerel.view.main.hotbutton.OrderModifyFragment;
import com.lorrerel.view.main.list.LogsFragment;
import com.lorrerel.view.main.mamSummery.MamSummaryFragment;
import com.lorrerel.view.main.marketdepth.MarketDepthFragment;
import com.lorrerel.view.main.marketoperation.list.OrderEntryFragment;
import com.lorrerel.view.main.menu2.MoreFragment;
import com.lorrerel.view.main.metrics.PortfolioMetricFragment;
import com.lorrerel.view.main.news.detail.NewsDetailDialogFragment;
import com.lorrerel.view.main.news.feeds.NewsFragment;
import com.lorrerel.view.main.notifications.NotificationsFragment;
import com.lorrerel.view.main.optionMaster.contract.OptionsMasterFragment;
import com.lorrerel.view.main.orders.OrdersFragment;
import com.lorrerel.view.main.portfolio.PortfolioPerformanceFragment;
import com.lorrerel.view.main.portfolio.performance.PortfolioPerformanceChartFragment;
import com.lorrerel.view.main.portfolio3.PositionsAndAssetsFragment;
import com.lorrerel.view.main.positionmodify.PositionModifyFragment;
import com.lorrerel.view.main.positions.PositionsFragment;
import com.lorrerel.view.main.positionsbalance.PositionsBalanceFragment;
import com.lorrerel.view.main.settings.SettingsFragment;
import com.lorrerel.view.main.settings.section.SettingSectionFragment;
import com.lorrerel.view.main.snapshot.SnapshotDialogFragment;
import com.lorrerel.view.main.statement.StatementFragment;
import com.lorrerel.view.main.symbolinfo.InfoFragment;
import com.lorrerel.view.main.timeandsales.TimeAndSalesFragment;
import com.lorrerel.view.main.tradingcentral.TradingCentralFragment;
import com.lorrerel.view.main.tradingideas2.TradingIdeasFragment;
import com.lorrerel.view.main.video.list.YoutubeVideosDialog;
import com.lorrerel.view.main.youtubeplayer.YoutubePlayerFragment;
import com.lorrerel.view.main.watchlist.WatchlistFragment;
import com.lorrerel.view.main.withdrawal.WithdrawalFragment;

import java.math.BigDecimal;
import java.util.Map;

/**
 * Navigator of the trading app's main screen. MainPresenter attaches it to MainActivity and its
 * FragmentManager. Screens open in the main container; on tablets the chart and the symbol screens
 * open beside the list, in the detail container. Screens that show one selected object (chart,
 * symbol info, market depth) read it from SharedValueHolder, which is set before they open. Until
 * attach is called nothing opens.
 */
public final class MainRouter extends FragmentNavigator implements ChangePasswordRouter {
    private final Context context;

    public MainRouter(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    private boolean isTablet() {
        FragmentActivity activity = getActivity();
        return (activity != null ? activity : this.context).getResources().getBoolean(R.bool.isTablet);
    }

    /** Tablets show the selected object beside the list; phones stack it on top. */
    private int detailContainer() {
        return isTablet() ? R.id.detailContainer : R.id.main_container;
    }

    private void open(Fragment fragment, String tag) {
        navigateTo(fragment, tag, R.id.main_container, true, null, false);
    }

    private void openDetail(Fragment fragment, String tag) {
        navigateTo(fragment, tag, detailContainer(), true, null, false);
    }

    /** Dialog screens: as a dialog on tablets, as a page on phones. */
    private void openPage(DialogFragment fragment, String tag) {
        if (isTablet()) {
            showDialog(fragment, tag, true);
        } else {
            open(fragment, tag);
        }
    }

    public final void back(int iPopType) {
        back(iPopType, 1);
    }

    public final void popBackStack(int iPopType) {
        back(iPopType, 1);
    }

    /**
     * Pops a page opened inside the shown screen (the watchlist's lookup) first, then the top
     * screen, or closes the main screen when it is the last one.
     */
    public final void goBack() {
        FragmentManager manager = getFragmentManager();
        if (manager == null) {
            return;
        }
        Fragment shown = manager.findFragmentById(R.id.main_container);
        if (shown != null && shown.isAdded() && shown.getChildFragmentManager().getBackStackEntryCount() > 0) {
            shown.getChildFragmentManager().popBackStack();
        } else if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }

    public final boolean hasFragment(String tag) {
        FragmentManager manager = getFragmentManager();
        return manager != null && manager.findFragmentByTag(tag) != null;
    }

    // ---- start screen and menu ids ----

    /** Clears the back stack and shows the app type's start screen. */
    public final void navigateToStart() {
        clearBackStack();
        AppType appType = AppSettings.INSTANCE.getAppType();
        if (appType == AppType.TRADING_PORTFOLIO_APP || appType == AppType.INVESTING_PORTFOLIO_APP) {
            // the portfolio manager (its menu item opens the start)
            navigateTo(PortfolioManagerFragment.Factory.newInstance(), "PortfolioManagerFragment", R.id.main_container, false, null, false);
        } else {
            FragmentManager manager = getFragmentManager();
            if (manager != null) {
                manager.executePendingTransactions();
            }
            // a watchlist that the cleared back stack ends on stays: a second one would share its
            // presenter, and the first one's end would detach it and hide the menu bar
            if (manager == null || !(manager.findFragmentById(R.id.main_container) instanceof WatchlistFragment)) {
                navigateTo(WatchlistFragment.Companion.newInstance(), "WatchlistFragment", R.id.main_container, false, null, false);
            }
        }
    }

    /** Opens the screen of a menu item id; an id without a screen of its own does nothing. */
    public final void navigateTo(int menuItemId, boolean addToBackStack) {
        if (menuItemId == R.id.id_menu_watchlist) {
            navigateTo(WatchlistFragment.Companion.newInstance(), "WatchlistFragment", R.id.main_container, addToBackStack, null, false);
        } else if (menuItemId == R.id.id_menu_positions) {
            openPositions(null);
        } else if (menuItemId == R.id.id_menu_orders) {
            openOrders(null);
        } else if (menuItemId == R.id.id_menu_news) {
            openNews();
        } else if (menuItemId == R.id.id_menu_alerts) {
            openAlerts();
        } else if (menuItemId == R.id.id_menu_products) {
            openProducts();
        } else if (menuItemId == R.id.id_menu_auto_invest) {
            openAutoInvest();
        } else if (menuItemId == R.id.id_menu_event_log) {
            openEventLog();
        } else if (menuItemId == R.id.id_menu_settings) {
            openSettings(ScreenType.MAIN);
        } else if (menuItemId == R.id.id_menu_statement) {
            openStatement();
        } else if (menuItemId == R.id.id_menu_time_and_sales) {
            openTimeAndSales();
        } else if (menuItemId == R.id.id_menu_most_traded) {
            openMostTraded();
        } else if (menuItemId == R.id.id_menu_trading_central) {
            openTradingCentral();
        } else if (menuItemId == R.id.id_menu_portfolio_performance) {
            openPortfolioPerformance();
        } else if (menuItemId == R.id.id_menu_portfolio_metrics) {
            openPortfolioMetrics();
        } else if (menuItemId == R.id.id_menu_portfolio_growth) {
            openPortfolioGrowth();
        } else if (menuItemId == R.id.id_menu_mam_summary) {
            openMamSummary();
        } else if (menuItemId == R.id.id_menu_more) {
            openMore();
        }
    }

    public final void openScreen(int id) {
        navigateTo(id, true);
    }

    // ---- activities ----

    private void startActivity(Class<?> target) {
        FragmentActivity host = getActivity();
        if (host == null) {
            return;
        }
        Intent intent = new Intent(host, target);
        // The selector of the launching intent goes on, as LoginRouter does it.
        intent.setSelector(host.getIntent() != null ? host.getIntent().getSelector() : null);
        // the sign-in screen tells of a session that ended for inactivity (LoginActivity reads it)
        intent.putExtra("Disconnect due to inactivity", target == LoginActivity.class && ApiManager.INSTANCE.getCacheManager().isInactive());
        host.startActivity(intent);
        host.finishAfterTransition();
    }

    /** The session is gone: back to the sign-in screen. */
    public final void openLogin() {
        startActivity(LoginActivity.class);
    }

    public final void logout() {
        ApiManager.INSTANCE.getCacheManager().logout();
        SoundManager.INSTANCE.play(EventType.LOGOUT);
        openLogin();
    }

    /** Logs out and closes the app's screens. */
    public final void exit() {
        ApiManager.INSTANCE.getCacheManager().logout();
        SoundManager.INSTANCE.play(EventType.LOGOUT);
        if (getActivity() != null) {
            getActivity().finishAffinity();
        }
    }

    /** Switches to the given app type; the investing types live in InvestingActivity. */
    public final void openApp(AppType appType) {
        Intrinsics.checkNotNullParameter(appType, "appType");
        AppSettings.INSTANCE.setAppType(appType);
        // the session goes on in the other app's screen: this one's teardown keeps the connection
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).presenter().disableKeepSession();
        }
        if (appType == AppType.INVESTING_APP || appType == AppType.INVESTING_PORTFOLIO_APP) {
            startActivity(InvestingActivity.class);
        } else {
            startActivity(MainActivity.class);
        }
    }

    // ---- selected object screens ----

    /** Shows a symbol id, position, order, asset or an EmptyState on the chart. */
    public final void openChart(Object selected) {
        SharedValueHolder.INSTANCE.setValue(selected);
        if (isTablet() && hasFragment("ChartFragment")) {
            refreshFragment("ChartFragment");
        } else {
            openDetail(ChartFragment.Companion.newInstance(true, false), "ChartFragment");
        }
    }

    public final void openTabletChart(Object selected, boolean showWatchlistInTablet) {
        SharedValueHolder.INSTANCE.setValue(selected);
        openDetail(ChartFragment.Companion.newInstance(true, showWatchlistInTablet), "ChartFragment");
    }

    /** Bit 2 of mask leaves showWatchlistInTablet at false. */
    public static void openTabletChart$default(MainRouter router, Object selected, boolean showWatchlistInTablet, int mask, Object marker) {
        router.openTabletChart(selected, (mask & 2) == 0 && showWatchlistInTablet);
    }

    public final void setEmptyState(EmptyState state) {
        openChart(state);
    }

    public final void showEmptyState(EmptyState state) {
        openChart(state);
    }

    /** A position picked in the list is shown on the chart. */
    public final void openPosition(Object position) {
        openChart(position);
    }

    public final void openPosition(Position3 position, ActionSource source) {
        openPositionModify(position, source);
    }

    public final void openInfo(SymbolID symbolId) {
        SharedValueHolder.INSTANCE.setValue(symbolId);
        openDetail(InfoFragment.Companion.newInstance(), "InfoFragment");
    }

    public final void openSymbolInfo(SymbolID symbolId) {
        openInfo(symbolId);
    }

    public final void openSymbol(SymbolID symbolId) {
        openInfo(symbolId);
    }

    public final void openMarketDepth(SymbolID symbolId) {
        SharedValueHolder.INSTANCE.setValue(symbolId);
        openDetail(MarketDepthFragment.Companion.newInstance(), "MarketDepthFragment");
    }

    public final void openOptionsMaster(int underlierInstrumentId, SymbolInfo symbolInfo) {
        open(OptionsMasterFragment.Companion.newInstance(underlierInstrumentId, symbolInfo, isTablet()), "OptionsMasterFragment");
    }

    /** The P&L chart of the options master's strategy (its papers' legs) on the underlier symbol. */
    public final void openOptionsMasterChart(SymbolInfo symbolInfo) {
        open(OptionMasterChartFragment.Companion.newInstance(symbolInfo.getSymbolId()), "OptionsMasterChartFragment");
    }

    public final void openSnapshot(SymbolID symbolId) {
        showDialog(SnapshotDialogFragment.Companion.newInstance(symbolId), "SnapshotDialogFragment", true);
    }

    public final void openCreateAlert(Integer alertId, SymbolID symbolId) {
        open(CreateAlertFragment.Companion.newInstance(alertId, symbolId), "CreateAlertFragment");
    }

    // ---- trading ----

    /**
     * The order ticket. targetFragment, when given, receives the ticket's result; fromScreen is
     * the screen the ticket returns to.
     */
    public final void openOrderEntry(SymbolID symbolId, ActionSource source, Double price, Integer operationType, Integer orderType,
            Integer accountId, BigDecimal quantity, TradeType productType, Integer buttonsType, String fromScreen, Order order,
            Fragment targetFragment, boolean withAccountLookup) {
        Intrinsics.checkNotNullParameter(symbolId, "symbolId");
        Intrinsics.checkNotNullParameter(source, "source");
        OrderEntryFragment fragment = OrderEntryFragment.Companion.newInstance(symbolId.toString(), source, price, operationType, orderType,
                accountId, quantity, productType, buttonsType, fromScreen != null ? fromScreen : "MainActivity", order, null, null, null, null,
                null, withAccountLookup);
        if (targetFragment != null) {
            fragment.setTargetFragment(targetFragment, 0);
        }
        open(fragment, "OrderEntryFragment");
    }

    public final void openOrderEntry(SymbolID symbolId, ActionSource source) {
        openOrderEntry(symbolId, source, null, null, null, null, null, null, null, null, null, null, false);
    }

    /** Bit i of mask (counting from the symbol id as 0) leaves argument i at its default. */
    public static void openOrderEntry$default(MainRouter router, SymbolID symbolId, ActionSource source, Double price, Integer operationType,
            Integer orderType, Integer accountId, BigDecimal quantity, TradeType productType, Integer buttonsType, String fromScreen,
            Order order, Fragment targetFragment, boolean withAccountLookup, int mask, Object marker) {
        router.openOrderEntry(symbolId, source,
                (mask & 4) != 0 ? null : price,
                (mask & 8) != 0 ? null : operationType,
                (mask & 16) != 0 ? null : orderType,
                (mask & 32) != 0 ? null : accountId,
                (mask & 64) != 0 ? null : quantity,
                (mask & 128) != 0 ? null : productType,
                (mask & 256) != 0 ? null : buttonsType,
                (mask & 512) != 0 ? null : fromScreen,
                (mask & 1024) != 0 ? null : order,
                (mask & 2048) != 0 ? null : targetFragment,
                (mask & 4096) == 0 && withAccountLookup);
    }

    public final void openOrder(Order order, ActionSource source, String fromScreen) {
        openOrderModify(order, source, fromScreen);
    }

    public final void openOrderModify(Order order, ActionSource source, String fromScreen) {
        Intrinsics.checkNotNullParameter(order, "order");
        open(OrderModifyFragment.Companion.createInstance(order.getOrderId(), source, fromScreen), "OrderModifyFragment");
    }

    public final void openPositionModify(Position3 position, ActionSource source) {
        Intrinsics.checkNotNullParameter(position, "position");
        // the modify screen finds the position by its order number, the key of the session's positions
        open(PositionModifyFragment.Companion.newInstance(position.getOrderNumber(), source), "PositionModifyFragment");
    }

    public final void openOrders(OrderTab tab) {
        open(OrdersFragment.Companion.newInstance(tab != null ? tab : OrderTab.WORKING), "OrdersFragment");
    }

    /** Bit 1 of mask leaves the tab at its default, the working orders. */
    public static void openOrders$default(MainRouter router, OrderTab tab, int mask, Object marker) {
        router.openOrders((mask & 1) != 0 ? null : tab);
    }

    public final void openOrdersTab(OrderTab tab) {
        openOrders(tab);
    }

    // ---- portfolio ----

    public final void openPositions(PortfolioTab tab) {
        open(PositionsAndAssetsFragment.Companion.newInstance(tab), "PositionsPanelFragment");
    }

    /** Bit 1 of mask leaves the tab at its default, the last one shown. */
    public static void openPositions$default(MainRouter router, PortfolioTab tab, int mask, Object marker) {
        router.openPositions((mask & 1) != 0 ? null : tab);
    }

    public final void openPortfolio() {
        openPositions(null);
    }

    public final void openPortfolioTab(PortfolioTab tab) {
        openPositions(tab);
    }

    /** The pages of the portfolio slider, in its own container and child manager. */
    public final void openPositions(boolean showTitle, int containerId, FragmentManager manager) {
        navigateTo(PositionsFragment.Companion.newInstance(showTitle), "PositionsFragment", containerId, false, manager, false);
    }

    public final void openAssets(boolean showTitle, int containerId, FragmentManager manager) {
        navigateTo(AssetsFragment.Companion.newInstance(showTitle), "AssetsFragment", containerId, false, manager, false);
    }

    public final void openPositionsBalance(boolean showTitle, int containerId, FragmentManager manager) {
        navigateTo(PositionsBalanceFragment.Factory.newInstance(showTitle), "PositionsBalanceFragment", containerId, false, manager, false);
    }

    public final void openPortfolioPerformance() {
        open(PortfolioPerformanceFragment.Companion.createFragment(), "PortfolioPerformanceFragment");
    }

    public final void openPortfolioPerformanceChart() {
        openDetail(PortfolioPerformanceChartFragment.Companion.create(), "PortfolioPerformanceChartFragment");
    }

    public final void openPortfolioMetrics() {
        open(PortfolioMetricFragment.Companion.newInstance(), "PortfolioMetricFragment");
    }

    public final void openPortfolioGrowth() {
        open(PortfolioGrowthFragment.Factory.newInstance(), "PortfolioGrowthFragment");
    }

    /** The returns by date, then the assets of a date (the portfolio manager's table). */
    public final void openPortfolioReturn() {
        open(PortfolioManagerFragment.Factory.newInstance(), "PortfolioManagerFragment");
    }

    public final void openMamSummary() {
        open(MamSummaryFragment.Companion.newInstance(), "MamSummaryFragment");
    }

    public final void openStatement() {
        open(StatementFragment.Companion.create(), "StatementFragment");
    }

    public final void openAccount() {
        open(AccountDetailsFragment.Companion.newInstance(), "AccountDetailsFragment");
    }

    public final void openAccounts() {
        openAccount();
    }

    /** The details screen shows the current account; an id picks it first. */
    public final void openAccountDetails(Long accountId) {
        Position account = accountId != null ? ApiManager.INSTANCE.getSessionManager().getPositions().findById(accountId.intValue()) : null;
        if (account != null) {
            AppSettings.INSTANCE.getAccountSettings().setCurrentAccount(account);
        }
        openAccount();
    }

    /** A restricted account is shown on its details screen, with its status fields. */
    public final void openAccountStatus(Position account, boolean restricted) {
        Intrinsics.checkNotNullParameter(account, "account");
        if (restricted) {
            AppSettings.INSTANCE.getAccountSettings().setCurrentAccount(account);
        }
        openAccount();
    }

    public final void openWithdrawal() {
        open(WithdrawalFragment.Companion.newInstance(), "WithdrawalFragment");
    }

    public final void openAutoInvest() {
        open(AutoInvestListFragment.Companion.newInstance(), "AutoInvestListFragment");
    }

    /** The details of one auto-invest plan (null: the screen's first plan). */
    public final void openAutoInvestDetails(Integer id) {
        // added over the plan list, which keeps its view: a list recreated on the way back would
        // open its still-selected plan again (and a removed plan's details close at once)
        navigateTo(AutoInvestDetailsFragment.Companion.newInstance(id), "AutoInvestDetailsFragment", R.id.main_container, true, null, true);
    }

    /** The plan list's add button: the form of a new plan. */
    public final void openAutoInvestDetails() {
        openCreateAutoInvest(null);
    }

    /** The auto-invest plan form: a new plan for a null id, else the plan with that id. */
    public final void openCreateAutoInvest(Integer id) {
        if (isTablet()) {
            showDialog(AutoInvestCreateDialog.Companion.newInstance(id), "AutoInvestCreateDialog", true);
        } else {
            // added over the plan list, as its details are: the list keeps its view and its
            // subscriptions, so the plan the form creates shows in it when the form closes
            navigateTo(AutoInvestCreateDialog.Companion.newInstance(id), "AutoInvestCreateDialog", R.id.main_container, true, null, true);
        }
    }

    // ---- research ----

    public final void openNews() {
        open(NewsFragment.companion.newInstance(), "NewsFragment");
    }

    public final void openNewsDetail(Integer routeId, long newsId) {
        showDialog(NewsDetailDialogFragment.factory.newInstance(routeId, newsId), "NewsDetailDialogFragment", true);
    }

    public final void openMostTraded() {
        open(AlgorithmFragment.Companion.create(ScreenerType.MOST_TRADED,
                new InstrumentSortColumn[]{InstrumentSortColumn.FULL_SYMBOL_NAME, InstrumentSortColumn.LAST, InstrumentSortColumn.TRADES},
                StringResources.INSTANCE.getString(R.string.fragment_most_traded),
                StringResources.INSTANCE.getString(R.string.fragment_most_traded_tooltip),
                StringResources.INSTANCE.getString(R.string.fragment_placeholder_most_traded),
                R.drawable.investing_ic_placeholder_most_viewed), "MostTradedFragment");
    }

    public final void openHeatmap() {
        open(HeatmapFragment.Companion.newInstance(), "HeatmapFragment");
    }

    public final void openTimeAndSales() {
        open(TimeAndSalesFragment.Companion.create(), "TimeAndSalesFragment");
    }

    public final void openTradingCentral() {
        open(TradingCentralFragment.Companion.newInstance(), "TradingCentralFragment");
    }

    public final void openIdeas() {
        open(TradingIdeasFragment.Companion.newInstance(), "TradingIdeasFragment");
    }

    public final void openIdeasDetail(Long signalId) {
        // the idea's confirmation and messages are investing dialogs: on this screen they lie over its activity
        com.lorrerel.investing.dialog.DialogManager.setContext(new java.lang.ref.WeakReference<>(getActivity()));
        openDetail(IdeasDetailFragment.Companion.newInstance(signalId), "IdeasDetailFragment");
    }

    public final void openIdeasDetail() {
        openNotifications(null);
    }

    public final void openProducts() {
        open(ProductsFragment.Factory.create(), "ProductsFragment");
    }

    public final void openAlerts() {
        open(AlertsFragment.Companion.create(), "AlertsFragment");
    }

    /** The message inbox; an id (a push message's) opens that message. */
    public final void openNotifications(Long messageId) {
        open(NotificationsFragment.Companion.newInstance(messageId), "NotificationsFragment");
    }

    public final void openEventLog() {
        open(EventFragment.Companion.newInstance(), "EventFragment");
    }

    /** The deal tickets from their first page (no event chosen); the screens above are closed first as back(popType, popCount) does. */
    public final void showDealTicket(int popType, int popCount) {
        back(popType, popCount);
        open(DealTicketFragment.Companion.newInstance(-1), "DealTicketFragment");
    }

    public final void openActiveTradingYoutube() {
        showDialog(YoutubeVideosDialog.Companion.newInstance(), "YoutubeVideosDialog", true);
    }

    /**
     * A video full size in the player screen, starting at startSeconds. fromWindow: the floating
     * player asked for it; that window is removed by its caller, so it is not on the back stack.
     */
    public final void openYoutubeVideo(String title, String videoId, float startSeconds, boolean fromWindow) {
        String url = "https://www.youtube.com/watch?v=" + videoId + "&t=" + (int) startSeconds + "s";
        navigateTo(YoutubePlayerFragment.Factory.newInstance(title, url, videoId), "YoutubePlayerFragment", R.id.main_container, !fromWindow, null, false);
    }

    // ---- web ----

    /**
     * The in-app browser. The parameters are added to the address as query parameters; the id of
     * a server link (isExternal) goes to the page, which reports the link as opened.
     */
    public final void openBrowser(String title, String url, String content, Map<String, String> parameters, boolean isExternal,
            Long externalLinkId) {
        Intrinsics.checkNotNullParameter(url, "url");
        String address = url;
        if (parameters != null && !parameters.isEmpty()) {
            Uri.Builder builder = Uri.parse(url).buildUpon();
            for (Map.Entry<String, String> entry : parameters.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
            address = builder.build().toString();
        }
        openPage(BrowserFragment.Factory.newInstance(title != null ? title : "", address, content, isExternal ? externalLinkId : null),
                "BrowserFragment");
    }

    public final void openBrowser(String title, String url, boolean isExternal) {
        openBrowser(title, url, null, null, isExternal, null);
    }

    /** Bit i of mask (counting from the title as 0) leaves argument i at its default. */
    public static void openBrowser$default(MainRouter router, String title, String url, String content, Map<String, String> parameters,
            boolean isExternal, Long externalLinkId, int mask, Object marker) {
        router.openBrowser((mask & 1) != 0 ? null : title, url, (mask & 4) != 0 ? null : content, (mask & 8) != 0 ? null : parameters,
                (mask & 16) != 0 || isExternal, (mask & 32) != 0 ? null : externalLinkId);
    }

    /** A server menu link; a transient link is not reported as opened. */
    public final void openExternalLink(String name, String url, String text, Map<String, String> parameters, boolean isTransient, Long id) {
        openBrowser(name, url, text, parameters, !isTransient, id);
    }

    /** A web page of a research tool; without showTitle the page has no title. */
    public final void showWebPage(String title, String url, int viewMode, boolean showTitle) {
        openBrowser(showTitle ? title : null, url, null, null, viewMode != 0, null);
    }

    // ---- settings and help ----

    public final void openSettings(ScreenType screenType) {
        Intrinsics.checkNotNullParameter(screenType, "screenType");
        if (screenType == ScreenType.MAIN) {
            open(SettingsFragment.Companion.newInstance(screenType), "SettingsFragment");
        } else {
            openDetail(SettingSectionFragment.Companion.newInstance(screenType), "SettingSectionFragment");
        }
    }

    public final void openChangePassword() {
        open(ChangePasswordFragment.factory.newInstance(ChangePasswordType.CHANGE_PASSWORD), "ChangePasswordFragment");
    }

    public final void openChangeTradePassword() {
        open(ChangePasswordFragment.factory.newInstance(ChangePasswordType.CHANGE_TRADE_PASSWORD), "ChangePasswordFragment");
    }

    public final void openLogs() {
        open(LogsFragment.Companion.newInstance(ArraysKt.toList(LogLevel.values())), "LogsFragment");
    }

    public final void openMore() {
        open(MoreFragment.Companion.newInstance(), "MoreFragment");
    }

    public final void openHelp() {
        showDialog(HelpFragment.Companion.newInstance(), "HelpFragment", true);
    }

    public final void openAboutApp() {
        showDialog(AboutAppDialogFragment.Companion.create(), "AboutAppDialogFragment", true);
    }

    public final void openBrokerInfo() {
        showDialog(BrokerInfoFragment.Companion.newInstance(), "BrokerInfoFragment", true);
    }
}
