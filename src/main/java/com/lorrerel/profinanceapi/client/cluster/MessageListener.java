/*
 * Routes each incoming server message to a handler chosen by the integer its count() returns, and
 * turns transport errors into a stop of the server connection plus a reported reason. Both entry
 * points first fetch the current server connection from AppContext and return at once when there
 * is none. onMessage casts the message to the concrete type expected for its code and hands it to
 * a controller, a cache table, the connector itself or the event handler, then passes it to the
 * message monitor. onError acts only while the connector is not stopped, and picks one reaction
 * from the exception's type and, for one branch, the connection state. The singleton keeps no
 * fields, so all shared state lives behind AppContext.
 */
package com.lorrerel.profinanceapi.client.cluster;

import com.lorrerel.profinanceapi.ApiManager.AppContext;
import com.lorrerel.profinanceapi.app.connection.ConnectionManager;
import com.lorrerel.profinanceapi.exception.AuthException;
import com.lorrerel.profinanceapi.exception.ClosedException;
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
import com.lorrerel.profinanceapi.messages2.ExtraParamsMessage;
import com.lorrerel.profinanceapi.messages2.EntryListMessage;
import com.lorrerel.profinanceapi.messages2.ErrorMessage;
import com.lorrerel.profinanceapi.messages2.ExecutionReport2;
import com.lorrerel.profinanceapi.messages2.ExecutionReportMessage;
import com.lorrerel.profinanceapi.messages2.FieldInfo;
import com.lorrerel.profinanceapi.messages2.IdMessage;
import com.lorrerel.profinanceapi.messages2.InstrumentInfo;
import com.lorrerel.profinanceapi.messages2.InstrumentInfo2;
import com.lorrerel.profinanceapi.messages2.InstrumentInfoMessage;
import com.lorrerel.profinanceapi.messages2.InstrumentList;
import com.lorrerel.profinanceapi.messages2.InstrumentListMessage;
import com.lorrerel.profinanceapi.messages2.InstrumentMessage;
import com.lorrerel.profinanceapi.messages2.InstrumentMessage2;
import com.lorrerel.profinanceapi.messages2.InstrumentTypeInfo;
import com.lorrerel.profinanceapi.messages2.ItemMessage;
import com.lorrerel.profinanceapi.messages2.LinkMessage;
import com.lorrerel.profinanceapi.messages2.LoginMessage;
import com.lorrerel.profinanceapi.messages2.LogonRequest;
import com.lorrerel.profinanceapi.messages2.MarketDataMessage;
import com.lorrerel.profinanceapi.messages2.MarketDataSubscription;
import com.lorrerel.profinanceapi.messages2.MarketDataUpdate;
import com.lorrerel.profinanceapi.messages2.MarkupPlanMessage;
import com.lorrerel.profinanceapi.messages2.OrderBookEntry;
import com.lorrerel.profinanceapi.messages2.OrderBookMessage;
import com.lorrerel.profinanceapi.messages2.OrderBookSnapshot;
import com.lorrerel.profinanceapi.messages2.StatusMessage;
import com.lorrerel.profinanceapi.messages2.OrderDetailsMessage;
import com.lorrerel.profinanceapi.messages2.OrderListResponse;
import com.lorrerel.profinanceapi.messages2.OrderMessage3;
import com.lorrerel.profinanceapi.messages2.OrderRecord;
import com.lorrerel.profinanceapi.messages2.PasswordPolicyMessage;
import com.lorrerel.profinanceapi.messages2.PasswordStatusMessage;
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
import com.lorrerel.profinanceapi.messages2.PriceRecord;
import com.lorrerel.profinanceapi.messages2.ProductInfo;
import com.lorrerel.profinanceapi.messages2.ProductInfo2;
import com.lorrerel.profinanceapi.messages2.QuoteData;
import com.lorrerel.profinanceapi.messages2.QuoteMessage2;
import com.lorrerel.profinanceapi.messages2.QuoteRecord;
import com.lorrerel.profinanceapi.messages2.QuoteSnapshot;
import com.lorrerel.profinanceapi.messages2.RelatedItemsMessage;
import com.lorrerel.profinanceapi.messages2.ResponseInfo;
import com.lorrerel.profinanceapi.messages2.ResponseListMessage;
import com.lorrerel.profinanceapi.messages2.SessionMessage;
import com.lorrerel.profinanceapi.messages2.SessionSettingsMessage;
import com.lorrerel.profinanceapi.messages2.SessionState;
import com.lorrerel.profinanceapi.messages2.SessionStatusMessage;
import com.lorrerel.profinanceapi.messages2.SubscriptionMessage;
import com.lorrerel.profinanceapi.messages2.SymbolCache;
import com.lorrerel.profinanceapi.messages2.TextMessage2;
import com.lorrerel.profinanceapi.messages2.TextMessage3;
import com.lorrerel.profinanceapi.messages2.TimestampMessage;
import com.lorrerel.profinanceapi.messages2.TradeSessionStatus;
import com.lorrerel.profinanceapi.messages2.TradingCalendar;
import com.lorrerel.profinanceapi.messages2.TradingSignal;
import com.lorrerel.profinanceapi.messages2.TradingSignalMessage;
import com.lorrerel.profinanceapi.messages2.TradingStatus;
import com.lorrerel.profinanceapi.messages2.TradingSystemMessage;
import com.lorrerel.profinanceapi.messages2.TradingSystemMessage2;
import com.lorrerel.profinanceapi.messages2.UnnecessaryFieldsMessage;
import com.lorrerel.profinanceapi.messages2.UserProfile;
import com.lorrerel.profinanceapi.client.transport.ConnectionSession;
import com.lorrerel.profinanceapi.cluster.PFixConnector;
import com.lorrerel.profinanceapi.protocol.messages.ExchangeRules;
import com.lorrerel.profinanceapi.model.AccountMessage;
import com.lorrerel.profinanceapi.model.CorporateActionHolder;
import com.lorrerel.profinanceapi.model.MessageHolderB;
import com.lorrerel.profinanceapi.model.MessageHolderC;
import com.lorrerel.profinanceapi.types.ErrorCode;

import java.nio.channels.UnresolvedAddressException;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;

import kotlin.jvm.internal.Intrinsics;

/**
 * Dispatches incoming server messages by their type code to the matching controllers.
 */
public final class MessageListener {

    /**
     * Single shared instance; with no instance fields, every call works purely on the arguments
     * and on what AppContext returns at that moment.
     */
    public static final MessageListener INSTANCE = new MessageListener();

    /**
     * Private so INSTANCE is the only object of this class.
     */
    private MessageListener() {
    }

    /**
     * Dispatches one decoded message; both arguments must be non-null, which the two checks below
     * enforce with an exception before any lookup. The switch casts to the type tied to each code,
     * so a message whose count() does not match its real class fails with ClassCastException,
     * which the catch below logs with the code instead of letting it escape.
     */
    public final void onMessage(Countable message, ConnectionSession dataHandler) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(dataHandler, "dataHandler");
        // Looked up on every call rather than cached, so a message arriving after the connector is
        // gone sees null; it is then dropped silently, not logged and not passed to the monitor.
        final PFixConnector errorListener = AppContext.getConnectionManager().getServerConnection();

        if (errorListener == null) {
            return;
        }
        try {
            // The code comes from Countable.count(); codes with no case fall to default and reach
            // only the monitor. Several controllers have overloaded handle methods, so the cast in
            // each case is what chooses the overload.
            switch (message.count()) {
                case 1: {
                    // Example: a message whose count() is 1 must be an InstrumentInfo2 and goes to
                    // the instrument controller's handle(InstrumentInfo2).
                    AppContext.getControllers().getInstrumentController().handle((InstrumentInfo2) message);
                }
                break;
                case 2: {
                    // Handlers that take dataHandler get the session the message came in on, so
                    // they can act on that session rather than on a global one.
                    AppContext.getControllers().getOrderBookController().handle(dataHandler, (InstrumentInfo) message);
                    break;
                }
                case 13: {
                    // Balance updates are applied only when the session reports itself
                    // reconnectable; otherwise the message is skipped but still goes to the
                    // monitor after the switch.
                    if (dataHandler.isReconnectable()) {
                        AppContext.getBalanceController().handle((BalanceInfo) message);
                    }
                }
                break;
                case 14: {
                    AppContext.getControllers().getQuoteController().handle(dataHandler, (AccountInfo) message);
                    break;
                }
                case 17: {
                    // Codes 17 and 18 both reach the server time controller; 17 passes the whole
                    // record with the session.
                    AppContext.getControllers().getServerTimeController().handle(dataHandler, (QuoteRecord) message);
                    break;
                }
                case 18: {
                    // Code 18 passes only the extracted timestamp, not the message or the session.
                    AppContext.getControllers().getServerTimeController().handle(((TimestampMessage) message).getTimestamp());
                }
                break;
                case 27: {
                    AppContext.getControllers().getAccountController().handle(dataHandler, (AccountRecord) message);
                    break;
                }
                case 31: {
                    // The tick cache is keyed by the message's getOffset() value, not by its type
                    // code.
                    Integer key = ((InstrumentTypeInfo) message).getOffset();
                    AppContext.getControllers().getCache().getTicksById().put(key, (InstrumentTypeInfo) message);
                }
                break;
                case 41: {
                    ProductInfo2 productInfo = (ProductInfo2) message;
                    // Keyed by getCount() on ProductInfo2, a separate accessor from the count()
                    // that selected this case.
                    Integer key = productInfo.getCount();
                    AppContext.getControllers().getCache().getDepthById().put(key, (ProductInfo2) message);
                    break;
                }
                case 42: {
                    // Code 42 is handled by the connector itself rather than by a controller.
                    errorListener.onDataMessage(dataHandler, (UserProfile) message);
                    break;
                }
                case 50:
                    // Same account controller as code 27, with the OrderMessage3 overload chosen
                    // by the cast.
                    AppContext.getControllers().getAccountController().handle(dataHandler, (OrderMessage3) message);
                    break;
                case 51: {
                    // Code 51 goes to two controllers in turn, browser first and then text; if the
                    // browser handler throws, the text handler never sees the message and the
                    // catch logs it.
                    AppContext.getControllers().getBrowserController().handle((TextMessage2) message);
                    AppContext.getControllers().getTextController().handle((TextMessage2) message);
                }
                break;
                case 52: {
                    AppContext.getControllers().getOrderDetailsController().handle((OrderListResponse) message);
                    break;
                }
                case 56: {
                    // A logout is reported to the connector, which receives the message before the
                    // session, unlike the other connector calls.
                    errorListener.onLogoutMessage((ErrorMessage) message, dataHandler);
                    break;
                }
                case 64:
                    // Codes 64, 439 and 442 all reach the login controller, each through a
                    // different overload.
                    AppContext.getControllers().getLoginController().handle((PasswordPolicyMessage) message);
                    break;
                case 68: {
                    FieldInfo fieldInfo = (FieldInfo) message;
                    AppContext.getControllers().getFieldController().handle(dataHandler, fieldInfo);
                    break;
                }
                case 74: {
                    AppContext.getControllers().getQuoteController().handle(dataHandler, (MarketDataUpdate) message);
                    break;
                }
                case 75: {
                    // Code 75 lets the connector handle a reconnect with the logon request and the
                    // session it arrived on.
                    errorListener.onReconnect(dataHandler, (LogonRequest) message);
                    break;
                }
                case 84: {
                    ExecutionReportMessage executionReport = (ExecutionReportMessage) message;

                    // Execution reports go straight to the execution controller without any
                    // session argument.
                    AppContext.getControllers().getExecutionController().handle(executionReport);
                    break;
                }
                case 85: {
                    AppContext.getControllers().getCalendarController().handle((TradingCalendar) message);
                }
                break;
                case 86: {
                    // Code 86 is not handed to a controller; it is wrapped in an AccountMessage
                    // and published through the event handler.
                    AppContext.getEventHandler().onEvent(new AccountMessage((PriceRecord) message));
                }
                break;
                case 87: {
                    AppContext.getControllers().getChildItemsController().handle((ChildItemsMessage) message);
                }
                break;
                case 88: {
                    // Same reconnectable gate as code 13: quote data from a session that is not
                    // reconnectable is ignored by the controller but still monitored.
                    if (dataHandler.isReconnectable()) {
                        AppContext.getControllers().getQuoteController().handle((QuoteData) message);
                    }
                }
                break;
                case 91:
                    AppContext.getControllers().getInstrumentController().handle((InstrumentList) message);
                    break;
                case 95: {
                    // Codes 95, 96, 97, 99, 100 and 101 all reach the trading system controller,
                    // each overload selected by the cast type.
                    AppContext.getControllers().getTradingSystemController().handle((TradingSignalMessage) message);
                    break;
                }
                case 96: {
                    AppContext.getControllers().getTradingSystemController().handle((ExecutionReport2) message);
                    break;
                }
                case 97: {
                    AppContext.getControllers().getTradingSystemController().handle((TradingSystemMessage2) message);
                    break;
                }
                case 99: {
                    AppContext.getControllers().getTradingSystemController().handle((MarketDataSubscription) message);
                    break;
                }
                case 100: {
                    AppContext.getControllers().getTradingSystemController().handle((TradingSystemMessage) message);
                    break;
                }
                case 101: {
                    AppContext.getControllers().getTradingSystemController().handle((TradingSignal) message);
                    break;
                }
                case 102: {
                    // Codes 102 and 111 both reach the order controller, one with an order record
                    // and one with an order book snapshot.
                    AppContext.getControllers().getOrderController().handle((OrderRecord) message);
                    break;
                }
                case 103: {
                    AppContext.getControllers().getInstrumentController().handle((InstrumentMessage) message);
                }
                break;
                case 105: {
                    AppContext.getControllers().getSessionSettingsController().handle((SessionSettingsMessage) message);
                }
                break;
                case 111: {
                    AppContext.getControllers().getOrderController().handle((OrderBookSnapshot) message);
                    break;
                }
                case 113: {
                    AppContext.getControllers().getInstrumentController().handle((InstrumentInfoMessage) message);
                }
                break;
                case 114: {
                    QuoteMessage2 instrumentMessage = (QuoteMessage2) message;
                    AppContext.getControllers().getInstrumentController().handle(instrumentMessage);
                    break;
                }
                case 119: {
                    // Codes 85, 119, 124 and 441 all go to the calendar controller, each through
                    // its own overload.
                    AppContext.getControllers().getCalendarController().handle((ExchangeRules) message);
                    break;
                }
                case 123: {
                    AppContext.getControllers().getNoticeController().handle((ExtraParamsMessage) message);
                    break;
                }
                case 124: {
                    AppContext.getControllers().getCalendarController().handle((TradeSessionStatus) message);
                    break;
                }
                case 125: {
                    ProductInfo productInfo = (ProductInfo) message;
                    // Codes 125, 127 and 129 all reach the document controller; only 129 also
                    // passes the session.
                    AppContext.getControllers().getDocumentController().handle(productInfo);
                    break;
                }
                case 127: {
                    DocumentList documentList = (DocumentList) message;
                    AppContext.getControllers().getDocumentController().handle(documentList);
                    break;
                }
                case 129: {
                    ResponseInfo responseInfo = (ResponseInfo) message;
                    AppContext.getControllers().getDocumentController().handle(responseInfo, dataHandler);
                    break;
                }
                case 132: {
                    AppContext.getControllers().getQuoteController().handle((PositionListResponse) message);
                    break;
                }
                case 404:
                    // Code 404 is published as an event wrapped in MessageHolderC rather than
                    // routed to a controller.
                    AppContext.getEventHandler().onEvent(new MessageHolderC((ResponseListMessage) message));
                    break;
                case 409: {
                    AppContext.getControllers().getAccountInfoController().handle((MarketDataMessage) message);
                    break;
                }
                case 413: {
                    SymbolCache accountInfo2 = (SymbolCache) message;

                    AppContext.getControllers().getAccountInfoController().handle(accountInfo2);
                    break;
                }
                case 414: {
                    QuoteSnapshot quoteSnapshot = (QuoteSnapshot) message;
                    AppContext.getControllers().getQuoteController().handle(quoteSnapshot);
                    break;
                }
                case 415: {
                    AppContext.getControllers().getAccountInfoController().handle((SessionMessage) message);
                    break;
                }
                case 416: {
                    SessionState instrumentMessage = (SessionState) message;
                    AppContext.getControllers().getQuoteController().handle(instrumentMessage);
                    break;
                }
                case 417: {
                    AppContext.getControllers().getEntryListController().handle((EntryListMessage) message);
                    break;
                }
                case 419: {
                    AppContext.getControllers().getOrderBookController().handle((OrderBookMessage) message);
                }
                break;
                case 421: {
                    AppContext.getControllers().getOrderBookController().handle((PositionSnapshot) message);
                }
                break;
                case 435: {
                    OrderBookEntry orderBook = (OrderBookEntry) message;
                    AppContext.getControllers().getQuoteController().handle(orderBook);
                    break;
                }
                case 437: {
                    OrderDetailsMessage corporateActionMessage = (OrderDetailsMessage) message;
                    // Code 437 is published as an event wrapped in CorporateActionHolder.
                    AppContext.getEventHandler().onEvent(new CorporateActionHolder(corporateActionMessage));
                }
                break;
                case 439: {
                    TradingStatus status = (TradingStatus) message;
                    AppContext.getControllers().getLoginController().handle(status);
                    break;
                }
                case 440: {
                    PasswordStatusMessage pwdStatus = (PasswordStatusMessage) message;
                    // Code 440 is published as an event wrapped in MessageHolderB.
                    AppContext.getEventHandler().onEvent(new MessageHolderB(pwdStatus));
                    break;
                }
                case 441: {
                    AppContext.getControllers().getCalendarController().handle((SubscriptionMessage) message);
                }
                break;
                case 442: {
                    AppContext.getControllers().getLoginController().handle((LoginMessage) message);
                    break;
                }
                case 443: {
                    // Unlike code 13, this balance message is passed on without checking whether
                    // the session is reconnectable.
                    AppContext.getBalanceController().handle((TextMessage3) message);
                    break;
                }
                case 454: {
                    AlgorithmMessage accountListMessage = (AlgorithmMessage) message;
                    // Codes 454, 455, 456, 503, 505, 506 and 510 all reach the algorithm
                    // controller, each through the overload picked by its cast.
                    AppContext.getControllers().getAlgorithmController().handle(accountListMessage);
                }
                break;
                case 455: {
                    SessionStatusMessage algorithmList = (SessionStatusMessage) message;
                    AppContext.getControllers().getAlgorithmController().handle(algorithmList);
                }
                break;
                case 456: {
                    AccountListMessage algorithmInfo = (AccountListMessage) message;
                    AppContext.getControllers().getAlgorithmController().handle(algorithmInfo);
                }
                break;
                case 463: {
                    PortfolioSystemStatus systemStatus = (PortfolioSystemStatus) message;
                    // Codes 463, 464, 467, 468, 469, 480 and 481 all reach the portfolio
                    // controller with their own message types.
                    AppContext.getControllers().getPortfolioController().handle(systemStatus);
                    break;
                }
                case 464: {
                    PortfolioSummary portfolioSummary = (PortfolioSummary) message;
                    AppContext.getControllers().getPortfolioController().handle(portfolioSummary);
                    break;
                }
                case 467: {
                    PortfolioModelInfo2 modelInfo = (PortfolioModelInfo2) message;
                    AppContext.getControllers().getPortfolioController().handle(modelInfo);
                    break;
                }
                case 468: {
                    PortfolioModelInfo portfolioModelInfo = (PortfolioModelInfo) message;
                    AppContext.getControllers().getPortfolioController().handle(portfolioModelInfo);
                    break;
                }
                case 469: {
                    AccountStatusInfo accountStatusInfo = (AccountStatusInfo) message;
                    AppContext.getControllers().getPortfolioController().handle(accountStatusInfo);
                    break;
                }
                case 477: {
                    InstrumentMessage2 instrumentMessage = (InstrumentMessage2) message;
                    AppContext.getControllers().getAccountInfoController().handle(instrumentMessage);
                    break;
                }
                case 480: {
                    PortfolioDetails portfolioDetails = (PortfolioDetails) message;
                    AppContext.getControllers().getPortfolioController().handle(portfolioDetails);
                    break;
                }
                case 481: {
                    AccountReturnInfo accountReturnInfo = (AccountReturnInfo) message;
                    AppContext.getControllers().getPortfolioController().handle(accountReturnInfo);
                    break;
                }
                case 483: {
                    AlertQuery alertQuery = (AlertQuery) message;
                    // The same AlertQuery goes to the alert controller and then to the alert
                    // history controller, both with the session; an exception in the first skips
                    // the second.
                    AppContext.getControllers().getAlertController().handle(dataHandler, alertQuery);
                    AppContext.getControllers().getAlertHistoryController().handle(dataHandler, alertQuery);
                    break;
                }
                case 490: {
                    PriceInfo groupRequest = (PriceInfo) message;
                    AppContext.getControllers().getGroupController().handle(groupRequest);
                    break;
                }
                case 492: {
                    AppContext.getControllers().getReportController().handle((LinkMessage) message);
                    break;
                }
                case 493: {
                    AppContext.getControllers().getReportController().handle((IdMessage) message);
                    break;
                }
                case 494: {
                    AppContext.getControllers().getOrderBookController().handle((ItemMessage) message);
                }
                break;
                case 496: {
                    AccountListMessage2 accountListMessage = (AccountListMessage2) message;
                    // Codes 496 and 498 both go to the related items controller, each with its own
                    // message type.
                    AppContext.getControllers().getRelatedItemsController().handle(accountListMessage);
                }
                break;
                case 498: {
                    RelatedItemsMessage relatedItemsMessage = (RelatedItemsMessage) message;
                    AppContext.getControllers().getRelatedItemsController().handle(relatedItemsMessage);
                    break;
                }
                case 503: {
                    InstrumentListMessage listMessage = (InstrumentListMessage) message;
                    AppContext.getControllers().getAlgorithmController().handle(listMessage);
                    break;
                }
                case 505: {
                    AlgorithmDetails algorithmMessage = (AlgorithmDetails) message;
                    AppContext.getControllers().getAlgorithmController().handle(algorithmMessage);
                    break;
                }
                case 506: {
                    PositionListMessage sessionStatusMessage = (PositionListMessage) message;
                    AppContext.getControllers().getAlgorithmController().handle(sessionStatusMessage);
                    break;
                }
                case 508: {
                    PositionListMessage2 entryList = (PositionListMessage2) message;
                    // Codes 508 and 509 reach the browser controller, which code 51 also uses.
                    AppContext.getControllers().getBrowserController().handle(entryList);
                    break;
                }
                case 509: {
                    AppContext.getControllers().getBrowserController().handle((UnnecessaryFieldsMessage) message);
                }
                break;
                case 510: {
                    AlgorithmInfo algorithmList = (AlgorithmInfo) message;
                    AppContext.getControllers().getAlgorithmController().handle(algorithmList);
                }
                break;
                case 511: {
                    AppContext.getControllers().getCachedValuesController().handle((CachedValues) message);
                }
                break;
                case 513: {
                    MarkupPlanMessage planMessage = (MarkupPlanMessage) message;
                    AppContext.getControllers().getAccountInfoController().handle(planMessage);
                    break;
                }
                case 515: {
                    AppContext.getControllers().getQuoteController().handle((StatusMessage) message);
                    break;
                }
                // Unknown codes are not an error; they fall through to the monitor like any
                // handled message.
                default:
                    break;
            }
            // Runs only after the switch finished without throwing, so the monitor sees each
            // message that was dispatched, or ignored by default, but none whose handler or cast
            // failed.
            AppContext.getMessageMonitor().handle(message);
        } catch (Exception e) {
            // Catches Exception only, so one failing message is logged with its type code and the
            // caller keeps running; Error subclasses are not caught and propagate.
            AppContext.getLogger().logError("Message Listener code = " + message.count(), e);
        }
    }


    /**
     * Reacts to a transport error on the current server connection; err must be non-null. The
     * branches are tested in order and exactly one runs. Example: a ClosedException while the
     * state is not READY, with no AuthException two levels down and no SSL type, skips to the
     * final branch, which sets the stopped flag, stops the connector and reports the lost
     * connection with the error's message.
     */
    public final void onError(Throwable err) {
        Intrinsics.checkNotNullParameter(err, "err");
        final ConnectionManager connectionManager = AppContext.getConnectionManager();
        // With no server connection there is nothing to stop or report, so the error is dropped.
        final PFixConnector errorListener = connectionManager.getServerConnection();

        if (errorListener == null) {
            return;
        }
        // Read once up front for the final branch; the cause is taken here so the AuthException
        // check can look one level deeper without another call.
        final String msg = err.getLocalizedMessage();
        final Throwable cause = err.getCause();

        // Errors are ignored once the connection has already been marked as closed
        if (!errorListener.isStopped()) {
            // A server address that could not be resolved marks the connector stopped and reports
            // ERROR_UNRESOLVED_SERVER with a null first argument, without calling stop().
            if (err instanceof UnresolvedAddressException) {
                errorListener.setStopped(true);

                errorListener.disconnectWithError(null, ErrorCode.ERROR_UNRESOLVED_SERVER);
            } else if (err instanceof ClosedException &&
                    connectionManager.getState() == ConnectionManager.ConnectionState.READY) {
                // A closed channel counts as a lost connection only while the manager is READY; in
                // any other state this branch is skipped and later branches decide.
                errorListener.stop();

                String msg2 = err.getLocalizedMessage();
                // Falls back to the fixed text "MessageListener error" when the exception has no
                // message, so onConnectionLost never gets null.
                connectionManager.onConnectionLost(msg2 == null ? "MessageListener error" : msg2);
            } else if ((cause == null ? null : cause.getCause()) instanceof AuthException) {
                // A nested AuthException is treated as a certificate problem: the connector is
                // marked stopped, stopped, and then disconnected with ERROR_WRONG_CERTIFICATE.
                errorListener.setStopped(true);
                errorListener.stop();
                errorListener.disconnectWithError(null, ErrorCode.ERROR_WRONG_CERTIFICATE);
            } else if (err instanceof SSLException && !(err instanceof SSLHandshakeException)) {
                errorListener.stop();
                String msg2 = err.getLocalizedMessage();
                connectionManager.onConnectionLost(msg2 == null ? "MessageListener error" : msg2);
            } else if (err instanceof SSLHandshakeException) {
                errorListener.stop();
                // Handshake failures stop the connector and use the manager's separate SSL-lost
                // path instead of onConnectionLost.
                connectionManager.onSslLost();
            } else {
                // Any other error sets the stopped flag, stops the connector and reports the lost
                // connection with the message read at the top, or the fixed fallback text when
                // that is null.
                errorListener.setStopped(true);
                errorListener.stop();
                connectionManager.onConnectionLost(msg == null ? "MessageListener error" : msg);
            }
        }
    }
}
