package com.lorrerel.profinanceapi.client.cluster;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.app.boxes.AppContainer;
import com.lorrerel.profinanceapi.cache.SessionCache;
import com.lorrerel.profinanceapi.client.transport.ConnectionSession;
import com.lorrerel.profinanceapi.messages2.AccountInfo;
import com.lorrerel.profinanceapi.messages2.AccountListMessage;
import com.lorrerel.profinanceapi.messages2.AccountListMessage2;
import com.lorrerel.profinanceapi.messages2.AccountRecord;
import com.lorrerel.profinanceapi.messages2.AccountReturnInfo;
import com.lorrerel.profinanceapi.messages2.AccountStatusInfo;
import com.lorrerel.profinanceapi.messages2.AlertQuery;
import com.lorrerel.profinanceapi.messages2.AlgorithmDetails;
import com.lorrerel.profinanceapi.messages2.AlgorithmInfo;
import com.lorrerel.profinanceapi.messages2.AlgorithmMessage;
import com.lorrerel.profinanceapi.messages2.BalanceInfo;
import com.lorrerel.profinanceapi.messages2.CachedValues;
import com.lorrerel.profinanceapi.messages2.ChildItemsMessage;
import com.lorrerel.profinanceapi.messages2.Countable;
import com.lorrerel.profinanceapi.messages2.DocumentList;
import com.lorrerel.profinanceapi.messages2.EntryListMessage;
import com.lorrerel.profinanceapi.messages2.ExecutionReport2;
import com.lorrerel.profinanceapi.messages2.ExecutionReportMessage;
import com.lorrerel.profinanceapi.messages2.ExtraParamsMessage;
import com.lorrerel.profinanceapi.messages2.FieldInfo;
import com.lorrerel.profinanceapi.messages2.IdMessage;
import com.lorrerel.profinanceapi.messages2.InstrumentInfo;
import com.lorrerel.profinanceapi.messages2.InstrumentInfo2;
import com.lorrerel.profinanceapi.messages2.InstrumentInfoMessage;
import com.lorrerel.profinanceapi.messages2.InstrumentList;
import com.lorrerel.profinanceapi.messages2.InstrumentListMessage;
import com.lorrerel.profinanceapi.messages2.InstrumentMessage;
import com.lorrerel.profinanceapi.messages2.InstrumentMessage2;
import com.lorrerel.profinanceapi.messages2.ItemMessage;
import com.lorrerel.profinanceapi.messages2.LinkMessage;
import com.lorrerel.profinanceapi.messages2.LoginMessage;
import com.lorrerel.profinanceapi.messages2.MarketDataMessage;
import com.lorrerel.profinanceapi.messages2.MarketDataSubscription;
import com.lorrerel.profinanceapi.messages2.MarketDataUpdate;
import com.lorrerel.profinanceapi.messages2.MarkupPlanMessage;
import com.lorrerel.profinanceapi.messages2.OrderBookEntry;
import com.lorrerel.profinanceapi.messages2.OrderBookMessage;
import com.lorrerel.profinanceapi.messages2.OrderBookSnapshot;
import com.lorrerel.profinanceapi.messages2.StatusMessage;
import com.lorrerel.profinanceapi.messages2.OrderListResponse;
import com.lorrerel.profinanceapi.messages2.OrderMessage3;
import com.lorrerel.profinanceapi.messages2.OrderRecord;
import com.lorrerel.profinanceapi.messages2.PasswordPolicyMessage;
import com.lorrerel.profinanceapi.messages2.PortfolioDetails;
import com.lorrerel.profinanceapi.messages2.PortfolioModelInfo;
import com.lorrerel.profinanceapi.messages2.PortfolioModelInfo2;
import com.lorrerel.profinanceapi.messages2.PortfolioSummary;
import com.lorrerel.profinanceapi.messages2.PortfolioSystemStatus;
import com.lorrerel.profinanceapi.messages2.PositionListMessage;
import com.lorrerel.profinanceapi.messages2.PositionListMessage2;
import com.lorrerel.profinanceapi.messages2.PositionListResponse;
import com.lorrerel.profinanceapi.messages2.PositionSnapshot;
import com.lorrerel.profinanceapi.messages2.PriceInfo;
import com.lorrerel.profinanceapi.messages2.ProductInfo;
import com.lorrerel.profinanceapi.messages2.QuoteData;
import com.lorrerel.profinanceapi.messages2.QuoteMessage2;
import com.lorrerel.profinanceapi.messages2.QuoteRecord;
import com.lorrerel.profinanceapi.messages2.QuoteSnapshot;
import com.lorrerel.profinanceapi.messages2.RelatedItemsMessage;
import com.lorrerel.profinanceapi.messages2.ResponseInfo;
import com.lorrerel.profinanceapi.messages2.SessionMessage;
import com.lorrerel.profinanceapi.messages2.SessionSettingsMessage;
import com.lorrerel.profinanceapi.messages2.SessionState;
import com.lorrerel.profinanceapi.messages2.SessionStatusMessage;
import com.lorrerel.profinanceapi.messages2.SubscriptionMessage;
import com.lorrerel.profinanceapi.messages2.SymbolCache;
import com.lorrerel.profinanceapi.messages2.TextMessage2;
import com.lorrerel.profinanceapi.messages2.TextMessage3;
import com.lorrerel.profinanceapi.messages2.TradeSessionStatus;
import com.lorrerel.profinanceapi.messages2.TradingCalendar;
import com.lorrerel.profinanceapi.messages2.TradingSignal;
import com.lorrerel.profinanceapi.messages2.TradingSignalMessage;
import com.lorrerel.profinanceapi.messages2.TradingStatus;
import com.lorrerel.profinanceapi.messages2.TradingSystemMessage;
import com.lorrerel.profinanceapi.messages2.TradingSystemMessage2;
import com.lorrerel.profinanceapi.messages2.UnnecessaryFieldsMessage;
import com.lorrerel.profinanceapi.protocol.messages.ExchangeRules;

import kotlin.jvm.internal.Intrinsics;

/**
 * The handlers MessageListener dispatches decoded server messages to. Each handler passes the
 * message on to the box of the session container that keeps that data; messages no box keeps are
 * handed to the notification manager for the screens.
 */
public final class Controllers {
    private final InstrumentController instrumentController = new InstrumentController();
    private final OrderBookController orderBookController = new OrderBookController();
    private final BalanceController balanceController = new BalanceController();
    private final QuoteController quoteController = new QuoteController();
    private final ServerTimeController serverTimeController = new ServerTimeController();
    private final AccountController accountController = new AccountController();
    private final BrowserController browserController = new BrowserController();
    private final TextController textController = new TextController();
    private final OrderDetailsController orderDetailsController = new OrderDetailsController();
    private final LoginController loginController = new LoginController();
    private final FieldController fieldController = new FieldController();
    private final ExecutionController executionController = new ExecutionController();
    private final CalendarController calendarController = new CalendarController();
    private final ChildItemsController childItemsController = new ChildItemsController();
    private final TradingSystemController tradingSystemController = new TradingSystemController();
    private final OrderController orderController = new OrderController();
    private final SessionSettingsController sessionSettingsController = new SessionSettingsController();
    private final NoticeController noticeController = new NoticeController();
    private final DocumentController documentController = new DocumentController();
    private final AccountInfoController accountInfoController = new AccountInfoController();
    private final EntryListController entryListController = new EntryListController();
    private final AlgorithmController algorithmController = new AlgorithmController();
    private final PortfolioController portfolioController = new PortfolioController();
    private final AlertController alertController = new AlertController();
    private final AlertHistoryController alertHistoryController = new AlertHistoryController();
    private final GroupController groupController = new GroupController();
    private final ReportController reportController = new ReportController();
    private final RelatedItemsController relatedItemsController = new RelatedItemsController();
    private final CachedValuesController cachedValuesController = new CachedValuesController();
    private final MessageMonitor messageMonitor = new MessageMonitor();

    /**
     * The boxes are read on every message, so boxes rebuilt by initBoxes are used at once.
     */
    private static AppContainer boxes() {
        return ApiManager.INSTANCE.getSessionManager();
    }

    private static void handOn(Object message) {
        ApiManager.INSTANCE.getNotificationManager().onEvent(message);
    }

    /**
     * The session's live data cache.
     */
    public final SessionCache getCache() {
        return boxes().getDerivedSettings();
    }

    public final InstrumentController getInstrumentController() {
        return instrumentController;
    }

    public final OrderBookController getOrderBookController() {
        return orderBookController;
    }

    public final BalanceController getBalanceController() {
        return balanceController;
    }

    public final QuoteController getQuoteController() {
        return quoteController;
    }

    public final ServerTimeController getServerTimeController() {
        return serverTimeController;
    }

    public final AccountController getAccountController() {
        return accountController;
    }

    public final BrowserController getBrowserController() {
        return browserController;
    }

    public final TextController getTextController() {
        return textController;
    }

    public final OrderDetailsController getOrderDetailsController() {
        return orderDetailsController;
    }

    public final LoginController getLoginController() {
        return loginController;
    }

    public final FieldController getFieldController() {
        return fieldController;
    }

    public final ExecutionController getExecutionController() {
        return executionController;
    }

    public final CalendarController getCalendarController() {
        return calendarController;
    }

    public final ChildItemsController getChildItemsController() {
        return childItemsController;
    }

    public final TradingSystemController getTradingSystemController() {
        return tradingSystemController;
    }

    public final OrderController getOrderController() {
        return orderController;
    }

    public final SessionSettingsController getSessionSettingsController() {
        return sessionSettingsController;
    }

    public final NoticeController getNoticeController() {
        return noticeController;
    }

    public final DocumentController getDocumentController() {
        return documentController;
    }

    public final AccountInfoController getAccountInfoController() {
        return accountInfoController;
    }

    public final EntryListController getEntryListController() {
        return entryListController;
    }

    public final AlgorithmController getAlgorithmController() {
        return algorithmController;
    }

    public final PortfolioController getPortfolioController() {
        return portfolioController;
    }

    public final AlertController getAlertController() {
        return alertController;
    }

    public final AlertHistoryController getAlertHistoryController() {
        return alertHistoryController;
    }

    public final GroupController getGroupController() {
        return groupController;
    }

    public final ReportController getReportController() {
        return reportController;
    }

    public final RelatedItemsController getRelatedItemsController() {
        return relatedItemsController;
    }

    public final CachedValuesController getCachedValuesController() {
        return cachedValuesController;
    }

    public final MessageMonitor getMessageMonitor() {
        return messageMonitor;
    }

    /** Quotes, instrument prices and code names. */
    public static final class InstrumentController {
        public final void handle(InstrumentInfo2 message) {
            boxes().getQuoteBox().onQuoteLevel1(message);
        }

        public final void handle(InstrumentInfoMessage message) {
            boxes().getQuoteBox().onInstrumentPrices(message);
        }

        public final void handle(InstrumentMessage message) {
            boxes().getQuoteBox().onQuoteLevel3(message);
        }

        public final void handle(QuoteMessage2 message) {
            boxes().getQuoteBox().onInstrumentDayPrices(message);
        }

        public final void handle(InstrumentList message) {
            boxes().getQuoteBox().updateCodeNames(message);
        }
    }

    /** Instrument definitions, option quotes, symbol searches and custom lists. */
    public static final class OrderBookController {
        public final void handle(ConnectionSession dataHandler, InstrumentInfo message) {
            boxes().getInstrumentBox().onInstrumentMessage(dataHandler, message);
        }

        public final void handle(OrderBookMessage message) {
            boxes().getInstrumentBox().onSymbolSubscription(message);
        }

        public final void handle(PositionSnapshot message) {
            boxes().getInstrumentBox().onOptionQuoteMessage(message);
        }

        public final void handle(ItemMessage message) {
            boxes().getInstrumentBox().onCustomInstrumentMessage(message);
        }
    }

    /** Balances go to the event manager's listener. */
    public static final class BalanceController {
        public final void handle(BalanceInfo message) {
            ApiManager.INSTANCE.getEventManager().onQuoteMessage(message);
        }

        public final void handle(TextMessage3 message) {
            ApiManager.INSTANCE.getEventManager().onNewsMessage(message);
        }
    }

    /** Account data, account operations, settings, history and instrument updates. */
    public static final class QuoteController {
        public final void handle(ConnectionSession dataHandler, AccountInfo message) {
            boxes().getAccountBox().updateAccount(dataHandler, message);
        }

        public final void handle(ConnectionSession dataHandler, MarketDataUpdate message) {
            boxes().getAccountBox().storePamMessage(dataHandler, message);
        }

        public final void handle(ConnectionSession dataHandler, com.lorrerel.profinanceapi.protocol.messages.InstrumentInfo message) {
            handOn(message);
        }

        public final void handle(QuoteData message) {
            boxes().getAccountBox().addMessage(message);
        }

        public final void handle(PositionListResponse message) {
            boxes().getAccountBox().handleHistory(message);
        }

        public final void handle(QuoteSnapshot message) {
            boxes().getAccountBox().storeSettings(message);
        }

        /** The user's close-account request status. */
        public final void handle(StatusMessage message) {
            boxes().getAccountBox().storeUserInfo(message);
        }

        public final void handle(SessionState message) {
            boxes().getAccountBox().storeRecord(message);
        }

        public final void handle(OrderBookEntry message) {
            boxes().getAccountBox().applyInstrumentUpdate(message);
        }

        public final void handle(OrderBookSnapshot message) {
            boxes().getLevel2Box().onLevel2Batch(message);
        }
    }

    /** Positions: updates, and closes announced by position id. */
    public static final class ServerTimeController {
        public final void handle(ConnectionSession dataHandler, QuoteRecord message) {
            boxes().getPositionBox().onMessage(dataHandler, message);
        }

        public final void handle(long positionId) {
            boxes().getPositionBox().closePosition(positionId);
        }
    }

    /** Working orders; deals are handed on. */
    public static final class AccountController {
        public final void handle(ConnectionSession dataHandler, AccountRecord message) {
            boxes().getOrderBox().handleOrderMessage(dataHandler, message);
        }

        /** 50: a deal (trade); the order box turns it into a closed/pending trade summary. */
        public final void handle(ConnectionSession dataHandler, OrderMessage3 message) {
            boxes().getOrderBox().handleTradeMessage(dataHandler, message);
        }
    }

    /** Broker notifications and notification lists. */
    public static final class BrowserController {
        public final void handle(TextMessage2 message) {
            boxes().getNotificationsBox().handleBrokerNotification(message);
        }

        /** The notification list the inbox asked for (507) replaces the cached notifications. */
        public final void handle(PositionListMessage2 message) {
            boxes().getNotificationsBox().replaceNotifications(message);
        }

        public final void handle(UnnecessaryFieldsMessage message) {
            boxes().getNotificationsBox().handleNotificationList(message);
        }
    }

    /** Broker chat messages. */
    public static final class TextController {
        public final void handle(TextMessage2 message) {
            boxes().getBrokerBox().enqueue(message);
        }
    }

    /** News. */
    public static final class OrderDetailsController {
        public final void handle(OrderListResponse message) {
            boxes().getNewsBox().onNewsMessage(message);
        }
    }

    /** Password, one-time password and trade-unlock replies, kept by the account manager. */
    public static final class LoginController {
        public final void handle(PasswordPolicyMessage message) {
            boxes().getSettingsBox().handleStatusMessage(message);
        }

        public final void handle(TradingStatus message) {
            boxes().getSettingsBox().handleUnlockMessage(message);
        }

        public final void handle(LoginMessage message) {
            boxes().getSettingsBox().handleOneTimeMessage(message);
        }
    }

    /** Server properties, among them the end of the initial block transfer. */
    public static final class FieldController {
        public final void handle(ConnectionSession dataHandler, FieldInfo message) {
            boxes().getPropertyBox().handleMessage(dataHandler, message);
        }
    }

    /** Subscription replies. */
    public static final class ExecutionController {
        public final void handle(ExecutionReportMessage message) {
            boxes().getSubscribeBox().onSubscribeResponse(message);
        }
    }

    /** Trading calendars, exchange rules and session states, kept by the trade session box. */
    public static final class CalendarController {
        public final void handle(TradingCalendar message) {
            boxes().getTradeSessionBox().putCalendar(message);
        }

        public final void handle(ExchangeRules message) {
            boxes().getTradeSessionBox().putRules(message);
        }

        public final void handle(TradeSessionStatus message) {
            boxes().getTradeSessionBox().putSessionStatus(message);
        }

        public final void handle(SubscriptionMessage message) {
            boxes().getTradeSessionBox().putInstrumentStatus(message);
        }
    }

    /** Cross rates. */
    public static final class ChildItemsController {
        public final void handle(ChildItemsMessage message) {
            boxes().getCrossRatesBox().updateCrossRates(message);
        }
    }

    /** Trading ideas: signals, systems and their subscriptions. */
    public static final class TradingSystemController {
        public final void handle(TradingSignalMessage message) {
            boxes().getTradingIdeasBox().deleteOrder(message);
        }

        public final void handle(ExecutionReport2 message) {
            boxes().getTradingIdeasBox().addOrder(message);
        }

        public final void handle(TradingSystemMessage2 message) {
            boxes().getTradingIdeasBox().onSubscriptionStatus(message);
        }

        public final void handle(MarketDataSubscription message) {
            boxes().getTradingIdeasBox().cacheAlert(message);
        }

        public final void handle(TradingSystemMessage message) {
            boxes().getTradingIdeasBox().onOrderRemoved(message);
        }

        public final void handle(TradingSignal message) {
            boxes().getTradingIdeasBox().deactivateOrder(message);
        }
    }

    /** Market depth. */
    public static final class OrderController {
        public final void handle(OrderRecord message) {
            boxes().getLevel2Box().onLevel2Entry(message);
        }

        public final void handle(OrderBookSnapshot message) {
            boxes().getLevel2Box().onLevel2Batch(message);
        }
    }

    /** Route settings. */
    public static final class SessionSettingsController {
        public final void handle(SessionSettingsMessage message) {
            boxes().getRouteBox().updateRoute(message);
        }
    }

    /** Branding values sent on the trading session. */
    public static final class NoticeController {
        public final void handle(ExtraParamsMessage message) {
            boxes().getChartBox().storeBrandingValues(message);
        }
    }

    /** Products, their documents and request updates. */
    public static final class DocumentController {
        public final void handle(ProductInfo message) {
            boxes().getProductBox().storeProduct(message);
        }

        public final void handle(DocumentList message) {
            handOn(boxes().getProductBox().processDocuments(message));
        }

        public final void handle(ResponseInfo message, ConnectionSession dataHandler) {
            boxes().getProductBox().handleUpdate(message, dataHandler);
        }
    }

    /** Commission, spread, cross-rate, trading and markup plans. */
    public static final class AccountInfoController {
        public final void handle(MarketDataMessage message) {
            boxes().getPlansBox().putCommissionPlan(message);
        }

        public final void handle(SymbolCache message) {
            boxes().getPlansBox().putSpreadPlan(message);
        }

        public final void handle(SessionMessage message) {
            boxes().getPlansBox().putCrossRatePlan(message);
        }

        public final void handle(InstrumentMessage2 message) {
            boxes().getPlansBox().putTradingPlan(message);
        }

        public final void handle(MarkupPlanMessage message) {
            boxes().getPlansBox().putSymbolSettings(message);
        }
    }

    /** Risk plans. */
    public static final class EntryListController {
        public final void handle(EntryListMessage message) {
            boxes().getRiskPlanBox().updateRiskPlan(message);
        }
    }

    /** Screener algorithms and their results. */
    public static final class AlgorithmController {
        public final void handle(AlgorithmMessage message) {
            boxes().getAlgorithmsBox().onAlgorithmMessage(message);
        }

        /** 456: high/low screener results. */
        public final void handle(AccountListMessage message) {
            boxes().getAlgorithmsBox().onHighLowMessage(message);
        }

        /** 505: gainers/losers per period. */
        public final void handle(AlgorithmDetails message) {
            boxes().getAlgorithmsBox().onGainersLosersMessage(message);
        }

        /** 510: heatmap results. */
        public final void handle(AlgorithmInfo message) {
            boxes().getAlgorithmsBox().onHeatmapMessage(message);
        }

        /** 503: top-volume results. */
        public final void handle(InstrumentListMessage message) {
            boxes().getAlgorithmsBox().onTopVolumeMessage(message);
        }

        /** 455: gainers/losers results. */
        public final void handle(SessionStatusMessage message) {
            boxes().getAlgorithmsBox().onGainersMessage(message);
        }

        /** 506: most-traded results. */
        public final void handle(PositionListMessage message) {
            boxes().getAlgorithmsBox().onMostTradedMessage(message);
        }
    }

    /** Portfolio (MAM) accounts, assignments and allocations. */
    public static final class PortfolioController {
        public final void handle(PortfolioSystemStatus message) {
            boxes().getPortfolioBox().onAccountUpdate(message);
        }

        public final void handle(AccountStatusInfo message) {
            boxes().getPortfolioBox().onAssignmentUpdate(message);
        }

        public final void handle(PortfolioModelInfo2 message) {
            boxes().getPortfolioBox().updatePortfolio(message);
        }

        public final void handle(PortfolioModelInfo message) {
            boxes().getPortfolioBox().onAccountRemoved(message);
        }

        public final void handle(PortfolioSummary message) {
            boxes().getPortfolioBox().onAssignment(message);
        }

        public final void handle(PortfolioDetails message) {
            // Handed to the main thread, as a screen's own steps run there: an answer to a request
            // that a screen sends while it opens comes after the screen has resumed and listens.
            new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> boxes().getPortfolioBox().onReturnsMessage(message));
        }

        public final void handle(AccountReturnInfo message) {
            boxes().getPortfolioBox().onAllocationUpdate(message);
        }
    }

    /** Price alerts. */
    public static final class AlertController {
        public final void handle(ConnectionSession dataHandler, AlertQuery message) {
            boxes().getAlertBox().handleMessage(dataHandler, message);
        }
    }

    /** Auto-invest plans, which arrive in the same alert messages. */
    public static final class AlertHistoryController {
        public final void handle(ConnectionSession dataHandler, AlertQuery message) {
            boxes().getAutoInvestBox().onMessage(dataHandler, message);
        }
    }

    /** Quote snapshots: the answer to the snapshot request of the same id. */
    public static final class GroupController {
        public final void handle(PriceInfo message) {
            boxes().getSnapshotBox().completeSnapshot(message);
        }
    }

    /** External links. */
    public static final class ReportController {
        public final void handle(LinkMessage message) {
            boxes().getExternalLinkBox().handleLinkMessage(message);
        }

        public final void handle(IdMessage message) {
            boxes().getExternalLinkBox().handleLinkRemoved(message);
        }
    }

    /** Related quotes and holdings, mapped and handed on. */
    public static final class RelatedItemsController {
        public final void handle(AccountListMessage2 message) {
            handOn(boxes().getFundamentalBox().mapTrades(message));
        }

        public final void handle(RelatedItemsMessage message) {
            handOn(boxes().getFundamentalBox().mapQuotes(message));
        }
    }

    /** Tradable instrument values. */
    public static final class CachedValuesController {
        public final void handle(CachedValues message) {
            boxes().getSymbolsBox().putTradableMessage(message);
        }
    }

    /**
     * Sees every message that was dispatched without error, and writes its type code to the log
     * when logging is switched on.
     */
    public static final class MessageMonitor {
        public final void handle(Countable message) {
            Intrinsics.checkNotNullParameter(message, "message");
            if (ApiManager.INSTANCE.getQuoteManager().isLoggingEnabled()) {
                ApiManager.INSTANCE.getPositionManager().logDebug("MessageMonitor", "message " + message.count());
            }
        }
    }
}
