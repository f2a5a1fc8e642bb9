/*
 * Holds one session's set of cache and handler objects, called boxes, and hands them out through
 * getters. The constructor builds the settings caches, the branding state and five boxes that last
 * as long as the container. initBoxes then copies settings into derivedSettings and builds the
 * remaining boxes, eleven of which receive that derived cache. Getters of those later boxes throw
 * until initBoxes has run, and resetBoxes, which goes through some of them, needs the same order.
 * Most other getters are alternate names returning either derivedSettings or one of the boxes, and
 * a few forward to the ApiManager singleton for configuration, connection state and event
 * dispatch.
 */
package com.lorrerel.profinanceapi.app.boxes;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.profinanceapi.ApiManager;

import com.lorrerel.profinanceapi.cache.AccountCache;
import com.lorrerel.profinanceapi.cache.AccountManager;
import com.lorrerel.profinanceapi.cache.AlertManager;
import com.lorrerel.profinanceapi.cache.AlgorithmCache;
import com.lorrerel.profinanceapi.cache.AuthConnector;
import com.lorrerel.profinanceapi.cache.AutoInvestPlanManager;
import com.lorrerel.profinanceapi.cache.BrandingSettings;
import com.lorrerel.profinanceapi.cache.BrandingSettingsLoader;
import com.lorrerel.profinanceapi.cache.CrossRateConverter;
import com.lorrerel.profinanceapi.cache.ExternalLinkManager;
import com.lorrerel.profinanceapi.cache.FileDownloader;
import com.lorrerel.profinanceapi.cache.InstallationApi;
import com.lorrerel.profinanceapi.cache.InstrumentUpdater;
import com.lorrerel.profinanceapi.cache.Level2Manager;
import com.lorrerel.profinanceapi.cache.MessageCacheUpdater;
import com.lorrerel.profinanceapi.cache.MessageQueues;
import com.lorrerel.profinanceapi.cache.NewsManager;
import com.lorrerel.profinanceapi.cache.OrderUpdateHandler;
import com.lorrerel.profinanceapi.cache.PerformanceManager;
import com.lorrerel.profinanceapi.core.cache.PositionManager;
import com.lorrerel.profinanceapi.cache.PricingPlanCache;
import com.lorrerel.profinanceapi.cache.QuoteUpdater;
import com.lorrerel.profinanceapi.cache.ReportParser;
import com.lorrerel.profinanceapi.cache.RiskPlanStore;
import com.lorrerel.profinanceapi.cache.RouteCacheUpdater;
import com.lorrerel.profinanceapi.cache.RuleUpdateHandler;
import com.lorrerel.profinanceapi.cache.SnapshotManager;
import com.lorrerel.profinanceapi.cache.SubscriptionManager;
import com.lorrerel.profinanceapi.cache.SessionCache;
import com.lorrerel.profinanceapi.cache.SubscriptionManager2;
import com.lorrerel.profinanceapi.cache.SymbolLoader;
import com.lorrerel.profinanceapi.cache.TradeMessageMapper;
import com.lorrerel.profinanceapi.cache.TradeSessionBox;
import com.lorrerel.profinanceapi.cache.TradeUpdateHandler;
import com.lorrerel.profinanceapi.settings.AccountFilter;
import com.lorrerel.profinanceapi.settings.PropertyDispatcher;

public final class AppContainer {
   /**
    * This field and every field down to snapshotBox stay null from construction until initBoxes
    * assigns them. Another initBoxes call replaces each of them with a new instance, so an object
    * a caller fetched earlier is no longer the one these getters return.
    */
   private SubscriptionManager productBox;
   private ExternalLinkManager externalLinkBox;
   private AlgorithmCache algorithmsBox;
   private TradeMessageMapper fundamentalBox;
   private RouteCacheUpdater routeBox;
   private RuleUpdateHandler propertyBox;
   private PropertyDispatcher serverRules;
   private AccountFilter userRules;
   private CrossRateConverter crossRatesBox;
   private TradeSessionBox tradeSessionBox;
   private PricingPlanCache plansBox;
   private RiskPlanStore riskPlanBox;
   private SymbolLoader symbolsBox;
   private InstrumentUpdater instrumentBox;
   private QuoteUpdater quoteBox;
   private OrderUpdateHandler orderBox;
   private PositionManager positionBox;
   private NewsManager newsBox;
   private ReportParser reportBox;
   private Level2Manager level2Box;
   private AccountCache accountBox;
   private TradeUpdateHandler tradingIdeasBox;
   private SubscriptionManager2 subscribeBox;
   private MessageQueues brokerBox;
   private MessageCacheUpdater notificationsBox;
   private PerformanceManager portfolioBox;
   private AlertManager alertBox;
   private AutoInvestPlanManager autoInvestBox;
   private SnapshotManager snapshotBox;
   /**
    * The source that initBoxes copies from. No box receives this object directly, so a setSettings
    * call only matters at the next initBoxes.
    */
   private SessionCache settings;
   /**
    * The cache the boxes share: initBoxes passes this object to the constructors of eleven boxes.
    * Until the first initBoxes it is a separate cache made in the constructor, not a copy of
    * settings.
    */
   private SessionCache derivedSettings;
   private BrandingSettings uiState;
   /**
    * These five boxes and reconnectState are made once and kept for the container's whole life.
    * initBoxes never replaces them, and resetBoxes only calls reset on settingsBox. Their getters
    * need no null check, so they work before initBoxes.
    */
   private final BrandingSettingsLoader chartBox;
   private final AuthConnector tradingIdeasChartBox;
   private final InstallationApi externalBox;
   private final FileDownloader viewBox;
   private final AccountManager settingsBox;
   private final ReconnectState reconnectState = new ReconnectState();

   /**
    * Builds only the objects that exist for the container's whole life; the other twenty-nine
    * fields are left null for initBoxes.
    */
   public AppContainer() {
      this.settings = new SessionCache();
      // derivedSettings gets its own fresh cache here, so getDerivedSettings and its many aliases
      // have an object to return before initBoxes.
      this.derivedSettings = new SessionCache();
      this.uiState = new BrandingSettings();
      this.chartBox = new BrandingSettingsLoader();
      this.tradingIdeasChartBox = new AuthConnector();
      this.externalBox = new InstallationApi();
      this.viewBox = new FileDownloader();
      this.settingsBox = new AccountManager();
   }

   /** The client's protocol settings (ApiManager's), with the registry that names the message types. */
   public final ApiManager.Config getConfig() {
      // Read from the ApiManager singleton on every call, so nothing about the config is stored in
      // this container.
      return ApiManager.INSTANCE.getConfig();
   }

   // Default-argument bridge: when bit 0 of mask is set, resetEnabled falls back to false.
   public static void initBoxes$default(AppContainer container, boolean resetEnabled, int mask, Object marker) {
      // Example: mask 1 with resetEnabled true still calls initBoxes(false), while mask 0 keeps
      // the caller's value. marker and the other mask bits are not read.
      if ((mask & 1) != 0) {
         resetEnabled = false;
      }

      container.initBoxes(resetEnabled);
   }

   /**
    * Pattern shared by all getters of non-final boxes: while the field is still null, which is the
    * case before initBoxes, Intrinsics.c is called with the field name. The local is then returned as it
    * stands.
    */
   public final SubscriptionManager getProductBox() {
      SubscriptionManager box = this.productBox;
      if (box == null) {
         // throwUninitializedPropertyAccessException always throws
         // UninitializedPropertyAccessException naming the field, so the return below runs only
         // with an assigned box.
         Intrinsics.throwUninitializedPropertyAccessException("productBox");
      }

      return box;
   }

   public final ExternalLinkManager getExternalLinkBox() {
      ExternalLinkManager box = this.externalLinkBox;
      if (box == null) {
         Intrinsics.throwUninitializedPropertyAccessException("externalLinkBox");
      }

      return box;
   }

   public final AlgorithmCache getAlgorithmsBox() {
      AlgorithmCache box = this.algorithmsBox;
      if (box == null) {
         Intrinsics.throwUninitializedPropertyAccessException("algorithmsBox");
      }

      return box;
   }

   public final TradeMessageMapper getFundamentalBox() {
      TradeMessageMapper box = this.fundamentalBox;
      if (box == null) {
         Intrinsics.throwUninitializedPropertyAccessException("fundamentalBox");
      }

      return box;
   }

   public final RouteCacheUpdater getRouteBox() {
      RouteCacheUpdater box = this.routeBox;
      if (box == null) {
         Intrinsics.throwUninitializedPropertyAccessException("routeBox");
      }

      return box;
   }

   public final RuleUpdateHandler getPropertyBox() {
      RuleUpdateHandler box = this.propertyBox;
      if (box == null) {
         Intrinsics.throwUninitializedPropertyAccessException("propertyBox");
      }

      return box;
   }

   /**
    * This getter and the four after it read final fields set in the constructor, so they never
    * throw and work before initBoxes.
    */
   public final BrandingSettingsLoader getChartBox() {
      return this.chartBox;
   }

   public final AuthConnector getTradingIdeasChartBox() {
      return this.tradingIdeasChartBox;
   }

   public final InstallationApi getExternalBox() {
      return this.externalBox;
   }

   public final FileDownloader getViewBox() {
      return this.viewBox;
   }

   public final AccountManager getSettingsBox() {
      return this.settingsBox;
   }

   /**
    * Needs initBoxes to have run. The first step goes through getNewsBox, which throws otherwise,
    * and then none of the calls is made. The steps run in order, and a throw from any one skips
    * the rest. The boxes stay assigned afterwards, so the getters return the same instances.
    * crossRatesBox, quoteBox and the other boxes not named here are not called.
    */
   public final void resetBoxes() {
      this.getNewsBox().clear2();
      this.getSubscribeBox().clearAll();
      this.getBrokerBox().clearAll();
      this.getExternalLinkBox().shutdownExecutor();
      // settingsBox is read directly because it is final and assigned in the constructor.
      this.settingsBox.reset();
   }

   public final SessionCache getSettings() {
      return this.settings;
   }

   /**
    * uiState is never handed to any box here, so replacing it affects only later getBrandingSettings
    * callers.
    */
   public final void setBrandingSettings(BrandingSettings value) {
      Intrinsics.checkNotNullParameter(value, "<set-?>");
      this.uiState = value;
   }

   /**
    * Rebuilds nothing: the new value becomes the copy source only at the next initBoxes. A null
    * value throws from checkNotNullParameter before the field changes.
    */
   public final void setSettings(SessionCache value) {
      Intrinsics.checkNotNullParameter(value, "<set-?>");
      this.settings = value;
   }

   /**
    * The copy on the first line must come before the box constructors, because eleven of them are
    * given this.derivedSettings; built earlier, they would get the previous cache. Boxes from an
    * earlier call are dropped without resetBoxes, so a caller that wants them reset must call
    * resetBoxes first. No box here is given settings itself.
    */
   public final void initBoxes(boolean resetEnabled) {
      SessionCache source = this.settings;
      // resetEnabled is used only here; what it changes in the copy is decided by
      // SessionCache.copy.
      this.derivedSettings = source.copy(resetEnabled);
      this.symbolsBox = new SymbolLoader();
      this.instrumentBox = new InstrumentUpdater(this.derivedSettings);
      this.accountBox = new AccountCache();
      this.tradingIdeasBox = new TradeUpdateHandler(this.derivedSettings);
      this.subscribeBox = new SubscriptionManager2(this.derivedSettings);
      this.productBox = new SubscriptionManager();
      this.tradeSessionBox = new TradeSessionBox();
      this.plansBox = new PricingPlanCache();
      this.newsBox = new NewsManager();
      this.riskPlanBox = new RiskPlanStore();
      this.crossRatesBox = new CrossRateConverter(this.derivedSettings);
      this.positionBox = new PositionManager();
      this.orderBox = new OrderUpdateHandler(this.derivedSettings);
      this.level2Box = new Level2Manager();
      this.reportBox = new ReportParser();
      this.serverRules = new PropertyDispatcher();
      this.userRules = new AccountFilter();
      this.quoteBox = new QuoteUpdater(this.derivedSettings);
      this.brokerBox = new MessageQueues();
      this.notificationsBox = new MessageCacheUpdater(this.derivedSettings);
      this.portfolioBox = new PerformanceManager();
      this.alertBox = new AlertManager();
      this.autoInvestBox = new AutoInvestPlanManager();
      this.snapshotBox = new SnapshotManager();
      this.externalLinkBox = new ExternalLinkManager(this.derivedSettings);
      this.algorithmsBox = new AlgorithmCache(this.derivedSettings);
      this.fundamentalBox = new TradeMessageMapper();
      this.routeBox = new RouteCacheUpdater(this.derivedSettings);
      this.propertyBox = new RuleUpdateHandler(this.derivedSettings);
   }

   /**
    * Never throws: before initBoxes it returns the constructor's cache, and afterwards the copy of
    * settings.
    */
   public final SessionCache getDerivedSettings() {
      return this.derivedSettings;
   }

   /**
    * Changes only what this class's getters return; the boxes built by initBoxes already received
    * the earlier object as a constructor argument.
    */
   public final void setDerivedSettings(SessionCache value) {
      Intrinsics.checkNotNullParameter(value, "<set-?>");
      this.derivedSettings = value;
   }

   public final BrandingSettings getBrandingSettings() {
      return this.uiState;
   }

   /**
    * Same late-field check as the box getters; both rule objects are also built in initBoxes.
    */
   public final PropertyDispatcher getServerRules() {
      PropertyDispatcher box = this.serverRules;
      if (box == null) {
         Intrinsics.throwUninitializedPropertyAccessException("serverRules");
      }

      return box;
   }

   public final AccountFilter getUserRules() {
      AccountFilter box = this.userRules;
      if (box == null) {
         Intrinsics.throwUninitializedPropertyAccessException("userRules");
      }

      return box;
   }

   public final CrossRateConverter getCrossRatesBox() {
      CrossRateConverter box = this.crossRatesBox;
      if (box == null) {
         Intrinsics.throwUninitializedPropertyAccessException("crossRatesBox");
      }

      return box;
   }

   public final TradeSessionBox getTradeSessionBox() {
      TradeSessionBox box = this.tradeSessionBox;
      if (box == null) {
         Intrinsics.throwUninitializedPropertyAccessException("tradeSessionBox");
      }

      return box;
   }

   public final PricingPlanCache getPlansBox() {
      PricingPlanCache box = this.plansBox;
      if (box == null) {
         Intrinsics.throwUninitializedPropertyAccessException("plansBox");
      }

      return box;
   }

   public final RiskPlanStore getRiskPlanBox() {
      RiskPlanStore box = this.riskPlanBox;
      if (box == null) {
         Intrinsics.throwUninitializedPropertyAccessException("riskPlanBox");
      }

      return box;
   }

   public final SymbolLoader getSymbolsBox() {
      SymbolLoader box = this.symbolsBox;
      if (box == null) {
         Intrinsics.throwUninitializedPropertyAccessException("symbolsBox");
      }

      return box;
   }

   public final InstrumentUpdater getInstrumentBox() {
      InstrumentUpdater box = this.instrumentBox;
      if (box == null) {
         Intrinsics.throwUninitializedPropertyAccessException("instrumentBox");
      }

      return box;
   }

   public final QuoteUpdater getQuoteBox() {
      QuoteUpdater box = this.quoteBox;
      if (box == null) {
         Intrinsics.throwUninitializedPropertyAccessException("quoteBox");
      }

      return box;
   }

   public final OrderUpdateHandler getOrderBox() {
      OrderUpdateHandler box = this.orderBox;
      if (box == null) {
         Intrinsics.throwUninitializedPropertyAccessException("orderBox");
      }

      return box;
   }

   public final PositionManager getPositionBox() {
      PositionManager box = this.positionBox;
      if (box == null) {
         Intrinsics.throwUninitializedPropertyAccessException("positionBox");
      }

      return box;
   }

   public final NewsManager getNewsBox() {
      NewsManager box = this.newsBox;
      if (box == null) {
         Intrinsics.throwUninitializedPropertyAccessException("newsBox");
      }

      return box;
   }

   public final ReportParser getReportBox() {
      ReportParser box = this.reportBox;
      if (box == null) {
         Intrinsics.throwUninitializedPropertyAccessException("reportBox");
      }

      return box;
   }

   public final Level2Manager getLevel2Box() {
      Level2Manager box = this.level2Box;
      if (box == null) {
         Intrinsics.throwUninitializedPropertyAccessException("level2Box");
      }

      return box;
   }

   public final AccountCache getAccountBox() {
      AccountCache box = this.accountBox;
      if (box == null) {
         Intrinsics.throwUninitializedPropertyAccessException("accountBox");
      }

      return box;
   }

   public final TradeUpdateHandler getTradingIdeasBox() {
      TradeUpdateHandler box = this.tradingIdeasBox;
      if (box == null) {
         Intrinsics.throwUninitializedPropertyAccessException("tradingIdeasBox");
      }

      return box;
   }

   public final SubscriptionManager2 getSubscribeBox() {
      SubscriptionManager2 box = this.subscribeBox;
      if (box == null) {
         Intrinsics.throwUninitializedPropertyAccessException("subscribeBox");
      }

      return box;
   }

   public final MessageQueues getBrokerBox() {
      MessageQueues box = this.brokerBox;
      if (box == null) {
         Intrinsics.throwUninitializedPropertyAccessException("brokerBox");
      }

      return box;
   }

   public final MessageCacheUpdater getNotificationsBox() {
      MessageCacheUpdater box = this.notificationsBox;
      if (box == null) {
         Intrinsics.throwUninitializedPropertyAccessException("notificationsBox");
      }

      return box;
   }

   public final PerformanceManager getPortfolioBox() {
      PerformanceManager box = this.portfolioBox;
      if (box == null) {
         Intrinsics.throwUninitializedPropertyAccessException("portfolioBox");
      }

      return box;
   }

   public final AlertManager getAlertBox() {
      AlertManager box = this.alertBox;
      if (box == null) {
         Intrinsics.throwUninitializedPropertyAccessException("alertBox");
      }

      return box;
   }

   public final AutoInvestPlanManager getAutoInvestBox() {
      AutoInvestPlanManager box = this.autoInvestBox;
      if (box == null) {
         Intrinsics.throwUninitializedPropertyAccessException("autoInvestBox");
      }

      return box;
   }

   public final SnapshotManager getSnapshotBox() {
      SnapshotManager box = this.snapshotBox;
      if (box == null) {
         Intrinsics.throwUninitializedPropertyAccessException("snapshotBox");
      }

      return box;
   }

   /**
    * The names the cache code reads the session's data under. All of them are the live derived
    * data cache that initBoxes hands to the boxes.
    */
   public final SessionCache getDataCache() {
      return this.derivedSettings;
   }

   /**
    * These aliases read derivedSettings at call time, so after initBoxes or setDerivedSettings
    * they all return the new object, and they never throw.
    */
   public final SessionCache getCache() {
      return this.derivedSettings;
   }

   public final SessionCache getSessions() {
      return this.derivedSettings;
   }

   public final SessionCache getActiveSessions() {
      return this.derivedSettings;
   }

   public final SessionCache getPlanCache() {
      return this.derivedSettings;
   }

   public final SessionCache getSubscriptionCache() {
      return this.derivedSettings;
   }

   public final SessionCache getPortfolioCache() {
      return this.derivedSettings;
   }

   public final SessionCache getActiveCache() {
      return this.derivedSettings;
   }

   public final SessionCache getStorage() {
      return this.derivedSettings;
   }

   public final SessionCache getHistoryCache() {
      return this.derivedSettings;
   }

   public final SessionCache getTradingData() {
      return this.derivedSettings;
   }

   /**
    * Box aliases; like the box getters they need initBoxes to have run.
    */
   public final AccountCache getAccountCache() {
      return this.getAccountBox();
   }

   public final AccountCache getAccountData() {
      return this.getAccountBox();
   }

   public final InstrumentUpdater getInstrumentUpdater() {
      return this.getInstrumentBox();
   }

   public final CrossRateConverter getCrossRateConverter() {
      return this.getCrossRatesBox();
   }

   public final SymbolLoader getSymbolResolver() {
      return this.getSymbolsBox();
   }

   // Names the screens reach the session data and boxes under; each is one of the caches or
   // boxes above.

   /** The session's live data cache (same as getDerivedSettings). */
   public final SessionCache getSession() {
      return this.derivedSettings;
   }

   public final SessionCache getCurrentSession() {
      return this.derivedSettings;
   }

   public final SessionCache getRepository() {
      return this.derivedSettings;
   }

   public final SessionCache getSessionCache() {
      return this.derivedSettings;
   }

   public final SessionCache getData() {
      return this.derivedSettings;
   }

   public final SessionCache getDataStore() {
      return this.derivedSettings;
   }

   public final SessionCache getSessionData() {
      return this.derivedSettings;
   }

   public final SessionCache getSymbolCache() {
      return this.derivedSettings;
   }

   public final SessionCache getSymbolStore() {
      return this.derivedSettings;
   }

   public final SessionCache getSymbols() {
      return this.derivedSettings;
   }

   public final SessionCache getSymbolStorage() {
      return this.derivedSettings;
   }

   public final SessionCache getAccountContext() {
      return this.derivedSettings;
   }

   public final SessionCache getCacheManager() {
      return this.derivedSettings;
   }

   public final SessionCache getPositionStorage() {
      return this.derivedSettings;
   }

   /**
    * Throws before initBoxes, like getAccountBox, unlike the SessionCache aliases around it.
    */
   public final AccountCache getAccount() {
      return this.getAccountBox();
   }

   /** The app's connection (state, current user, settings). */
   public final com.lorrerel.profinanceapi.app.connection.ConnectionManager getConnection() {
      // Not stored in this container; each call asks the ApiManager singleton for its connection
      // manager.
      return ApiManager.INSTANCE.getCacheManager();
   }

   /** The session's live data cache, ready to read (same as getDerivedSettings). */
   public final SessionCache prepare() {
      // Does no loading or setup; it returns the same object as getDerivedSettings and never
      // throws.
      return this.derivedSettings;
   }

   /** The session's data cache, whose getExternalLinkById() holds the links (filled by message 492). */
   public final SessionCache loadExternalLinks() {
      // Sends no request; callers get the cache as it is at call time.
      return this.derivedSettings;
   }

   public final SessionCache getRepositoryManager() {
      return this.derivedSettings;
   }

   /** The accounts box (same as getAccountBox); getState()/getPosition() give the active account. */
   public final AccountCache getCurrent() {
      return this.getAccountBox();
   }

   public final AccountCache getAccountInfo() {
      return this.getAccountBox();
   }

   /** The server's watchlists: InstrumentUpdater.getWatchlists(ReportPage). */
   public final InstrumentUpdater getWatchlistRepository() {
      return this.getInstrumentBox();
   }

   /** Symbols by tradable id and by SymbolID live in the session data cache. */
   public final SessionCache getSymbolRepository() {
      return this.derivedSettings;
   }

   /** The accounts box (same as getAccountBox). */
   public final AccountCache getAccounts() {
      return this.getAccountBox();
   }

   public final AccountCache getAccountStore() {
      return this.getAccountBox();
   }

   public final AccountCache getAccountRepository() {
      return this.getAccountBox();
   }

   public final AccountCache getAccountStorage() {
      return this.getAccountBox();
   }

   public final AccountCache getPositions() {
      return this.getAccountBox();
   }

   public final AccountCache getUserData() {
      return this.getAccountBox();
   }

   public final AccountCache getCurrentUser() {
      return this.getAccountBox();
   }

   /** Quote subscriptions (same as getSubscribeBox). */
   public final SubscriptionManager2 getSubscriptionManager() {
      return this.getSubscribeBox();
   }

   public final SubscriptionManager2 getSubscriptions() {
      return this.getSubscribeBox();
   }

   public final MessageQueues getMessageQueues() {
      return this.getBrokerBox();
   }

   public final NewsManager getNewsManager() {
      return this.getNewsBox();
   }

   public final ReportParser getReportParser() {
      return this.getReportBox();
   }

   public final SnapshotManager getSnapshotManager() {
      return this.getSnapshotBox();
   }

   public final AuthConnector getAuthConnector() {
      // Works before initBoxes, because tradingIdeasChartBox is final.
      return this.getTradingIdeasChartBox();
   }

   public final AlgorithmCache getAlgorithmCache() {
      return this.getAlgorithmsBox();
   }

   public final AccountFilter getAccountFilter() {
      // Goes through getUserRules, so it throws before initBoxes.
      return this.getUserRules();
   }

   public final InstrumentUpdater getInstrumentRepository() {
      return this.getInstrumentBox();
   }

   /** Password change and recovery requests (same as getSettingsBox). */
   public final AccountManager getPasswordService() {
      // Usable before initBoxes; settingsBox is final, and resetBoxes calls reset on it without
      // replacing it.
      return this.getSettingsBox();
   }

   /** Trade password: checkPassword(String) sends it, isTradeUnlocked() reads the server's reply. */
   public final AccountManager getTradePasswordManager() {
      return this.getSettingsBox();
   }

   public final AccountManager getPasswordRequests() {
      return this.getSettingsBox();
   }

   public final AutoInvestPlanManager getAutoInvestPlanManager() {
      return this.getAutoInvestBox();
   }

   public final AlertManager getAlertManager() {
      return this.getAlertBox();
   }

   public final PricingPlanCache getPricingPlanCache() {
      return this.getPlansBox();
   }

   public final PerformanceManager getPerformanceManager() {
      return this.getPortfolioBox();
   }

   /**
    * Session events such as a lost connection go to the notification manager.
    */
   public final void dispatch(Object action) {
      // A null action throws before anything is sent. The call goes synchronously, on the caller's
      // thread, to ApiManager's notification manager; no state of this container is involved.
      Intrinsics.checkNotNullParameter(action, "action");
      ApiManager.INSTANCE.getNotificationManager().onEvent(action);
   }

   /**
    * Always the same instance, made at field initialisation; initBoxes and resetBoxes do not touch
    * it.
    */
   public final ReconnectState getReconnectState() {
      return this.reconnectState;
   }

   /**
    * Whether a reconnect of the node sessions is under way; errors of quote sessions are ignored
    * meanwhile.
    */
   public static final class ReconnectState {
      /**
       * Starts false. volatile makes a write from one thread visible to readers on other threads.
       * Get and set are separate calls, so a check followed by a set is not atomic.
       */
      private volatile boolean pending;

      public final boolean isPending() {
         return this.pending;
      }

      public final void setPending(boolean pending) {
         this.pending = pending;
      }
   }

   // Box names the screens use (same boxes as above).

   /** The connection state of the session (= the connection manager's getConnectionState()). */
   public final com.lorrerel.profinanceapi.app.connection.ConnectionManager.ConnectionState getConnectionState() {
      // Not cached here; each call asks ApiManager's connection manager again.
      return ApiManager.INSTANCE.getCacheManager().getConnectionState();
   }

   /** Quote subscriptions and their delays (= getQuoteBox()). */
   public final QuoteUpdater getQuoteUpdater() {
      return this.getQuoteBox();
   }

   /** Instruments and symbols (= getDerivedSettings()). */
   public final SessionCache getSymbolManager() {
      return this.getDerivedSettings();
   }

   /** Current account and positions (= getDerivedSettings()). */
   public final SessionCache getAccountState() {
      return this.getDerivedSettings();
   }

   /** Symbols and symbol caches (= getDerivedSettings()). */
   public final SessionCache getContainer() {
      return this.getDerivedSettings();
   }

   /** Products by id: getProductsById() (= getDerivedSettings()). */
   public final SessionCache getProductCache() {
      return this.getDerivedSettings();
   }

   /** Performance bounds and direction trackers (= getDerivedSettings()). */
   public final SessionCache getSnapshot() {
      return this.getDerivedSettings();
   }

   /** Accounts: findById(int), find(int) (= getAccountBox()). */
   public final AccountCache getPositionCache() {
      return this.getAccountBox();
   }

   /** The accounts, getState() = the active one (= getAccountBox()). */
   public final AccountCache getCurrentAccount() {
      return this.getAccountBox();
   }

   /** The accounts, getSelectedPosition() = the active one (= getAccountBox()). */
   public final AccountCache getUserState() {
      return this.getAccountBox();
   }

   /** Open positions by id (= SessionCache.getPositionsDictionary()). */
   public final java.util.concurrent.ConcurrentHashMap<Long, com.lorrerel.profinanceapi.model2.Position3> getPositionsDictionary() {
      // Goes through getDerivedSettings, so it reads whichever cache is current. Positions are
      // keyed by Long, while the two maps below use Integer keys.
      return this.getDerivedSettings().getPositionsDictionary();
   }

   /** Accounts by id (= SessionCache.getAccountsById()). */
   public final java.util.concurrent.ConcurrentHashMap<Integer, com.lorrerel.profinanceapi.model2.Position> getAccountsDictionary() {
      return this.getDerivedSettings().getAccountsById();
   }

   /** Portfolio models by id (= SessionCache.getAccountStates()). */
   public final java.util.concurrent.ConcurrentHashMap<Integer, com.lorrerel.profinanceapi.model2.SessionState> getPortfolioModelsDictionary() {
      return this.getDerivedSettings().getAccountStates();
   }

   /** Broker messages (= getBrokerBox()). */
   public final MessageQueues getBrokerMessages() {
      return this.getBrokerBox();
   }

   /** Option-contract symbols by SymbolContract (= SessionCache.getContractSymbols()). */
   public final java.util.concurrent.ConcurrentHashMap<com.lorrerel.profinanceapi.symbol.SymbolContract, com.lorrerel.profinanceapi.model2.SymbolInfo> getContractSymbols() {
      // Keys are SymbolContract objects, so lookups depend on that type's equals and hashCode.
      return this.getDerivedSettings().getContractSymbols();
   }
}
