/*
 * Builds outgoing request messages, either through MessageFactory.factory or by filling message
 * objects field by field, and hands them to ConnectionManager through sendRequest, sendDirect,
 * routeMessage or sendMessage. Replies are matched to callers through the callbacks map, which is
 * keyed by request id: sendMessageWithCallback and sendWithCallback store a callback before
 * sending, and dispatchResponse later runs it once and drops it. Long-lived named sessions are
 * kept in the sessions map, with one thread per name. Orders pass through sendOrders, which builds
 * one record per order in orderRecord. orderRecord reads instrument, session and account lookups
 * from repositoryManager.derivedSettings to choose the price, operation id, position id and
 * account.
 */
package com.lorrerel.profinanceapi.request

import com.google.gson.GsonBuilder
import com.lorrerel.profinanceapi.ServerApi
import com.lorrerel.profinanceapi.app.boxes.AppContainer
import com.lorrerel.profinanceapi.app.connection.ConnectionManager
import com.lorrerel.profinanceapi.model2.Alert
import com.lorrerel.profinanceapi.model2.ConnectionSettings
import com.lorrerel.profinanceapi.model2.LoggingSettings
import com.lorrerel.profinanceapi.model2.MessageType
import com.lorrerel.profinanceapi.model2.Order
import com.lorrerel.profinanceapi.model2.Position
import com.lorrerel.profinanceapi.model2.Position3
import com.lorrerel.profinanceapi.model2.ProductDocument
import com.lorrerel.profinanceapi.model2.QuoteHistoryParam
import com.lorrerel.profinanceapi.types.ActionSource
import com.lorrerel.profinanceapi.types.InstrumentType
import com.lorrerel.profinanceapi.types.NotificationState
import com.lorrerel.profinanceapi.types.NotificationType
import com.lorrerel.profinanceapi.types.OptionStatus
import com.lorrerel.profinanceapi.types.QuantityMode
import com.lorrerel.profinanceapi.types.ReportPage
import com.lorrerel.profinanceapi.types.ReportType
import com.lorrerel.profinanceapi.types.ServiceCommand
import com.lorrerel.profinanceapi.types.SubscriptionAction
import com.lorrerel.profinanceapi.types.SubscriptionState
import com.lorrerel.profinanceapi.types.ViewMode
import com.lorrerel.profinanceapi.protocol.MessageFactory
import com.lorrerel.profinanceapi.codec.FixField
import com.lorrerel.profinanceapi.messages.Document2
import com.lorrerel.profinanceapi.messages.OrderMessage2 as OrderGroup
import com.lorrerel.profinanceapi.messages.TimestampGroup
import com.lorrerel.profinanceapi.messages2.AccountRequest
import com.lorrerel.profinanceapi.codec.PFixField
import com.lorrerel.profinanceapi.messages2.StatusMessage
import com.lorrerel.profinanceapi.messages2.AmountMessage
import com.lorrerel.profinanceapi.messages2.Countable as CountableMessage
import com.lorrerel.profinanceapi.messages2.EmptyMessage2
import com.lorrerel.profinanceapi.messages2.HeartbeatMessage
import com.lorrerel.profinanceapi.messages2.LanguageRequest
import com.lorrerel.profinanceapi.messages2.MessageBase
import com.lorrerel.profinanceapi.messages2.OrderListMessage
import com.lorrerel.profinanceapi.messages2.OrderMessage
import com.lorrerel.profinanceapi.messages2.OrderMessage2
import com.lorrerel.profinanceapi.messages2.OrderModifyMessage
import com.lorrerel.profinanceapi.messages2.OrderRequestMessage
import com.lorrerel.profinanceapi.messages2.ProductIdSetter
import com.lorrerel.profinanceapi.messages2.ProductRequest
import com.lorrerel.profinanceapi.messages2.RouteMessage
import com.lorrerel.profinanceapi.messages2.RouteMessage2
import com.lorrerel.profinanceapi.messages2.SetNumberMessage
import com.lorrerel.profinanceapi.messages2.TimeRangeMessage
import com.lorrerel.profinanceapi.messages2.TimeRangeMessage2
import com.lorrerel.profinanceapi.messages2.TimeSetter
import com.lorrerel.profinanceapi.cluster.Version
import com.lorrerel.profinanceapi.client.transport.ConnectionSession
import com.lorrerel.profinanceapi.utils.SequenceCounter
import com.lorrerel.profinanceapi.utils.ServerRequestThread
import java.math.BigDecimal
import java.util.Date

class RequestSender(
    private val repositoryManager: AppContainer,
    private val connectionManager: ConnectionManager
) {
    /**
     * Used only by sendEvent, to turn LoggingSettings into JSON text.
     */
    private val gson = GsonBuilder().create()
    /**
     * Maps a request id to the callback waiting for its reply. An entry is added only when a
     * non-null callback is given, and a second registration under the same id replaces the first.
     * An entry is removed only when dispatchResponse sees a reply with that id, so a request that
     * never gets an answer leaves its entry in place.
     */
    val callbacks = HashMap<Int, (CountableMessage) -> Unit>()
    /**
     * Maps a session name to its running thread. Entries are added in startNamedSession, and each
     * thread removes its own entry when it completes.
     */
    val sessions = HashMap<String, ServerRequestThread>()

    @JvmOverloads
    fun sendWhenEnabled(
        userId: Long, requestType: Int?, accountId: Int? = null,
        callback: ((CountableMessage) -> Unit)? = null
    ) {
        // When the connection is not ready, nothing is sent and the callback is never registered,
        // so it will never run.
        if (connectionManager.isReady) {
            // Sends through sendMessageWithCallback, so the callback is stored under the new
            // message's request id before the request leaves.
            sendMessageWithCallback(
                MessageFactory.factory.createPagedRequest(userId, requestType, accountId),
                callback
            )
        }
    }

    @JvmOverloads
    fun startNamedSession(
        name: String,
        serverInfo: ConnectionSettings = ServerApi.settingManager.serverConfig,
        plain: Boolean = true,
        message: MessageBase,
        success: (() -> Unit)? = null,
        receive: ((CountableMessage) -> Unit)? = null
    ) {
        // Changes the caller's message object in place, so the protocol version is already set
        // when the thread receives the message.
        message.setField(FixField.PROTOCOL_VERSION, Version.getLatest().toString())
        // The thread is declared lateinit because the completion lambda must refer to the thread
        // it is passed to. remove(name, thread) deletes the entry only while it still maps to this
        // thread, so an old session that finishes late cannot evict its replacement.
        lateinit var thread: ServerRequestThread
        thread = ServerRequestThread(name, serverInfo, plain, message, receive, success) {
            synchronized(sessions) { sessions.remove(name, thread) }
        }
        // Any earlier thread under the same name is replaced in the map by the new one and then
        // finished. This keeps one live session per name.
        synchronized(sessions) { sessions.put(name, thread) }?.finish()
        // The thread is started only after it is registered. If it were started first, a thread
        // that finished quickly could run its removal before the put, and a dead thread would stay
        // in the map.
        thread.start()
    }

    /**
     * Unlike sendMessageWithCallback, this bypasses sendRequest and writes straight to the primary
     * node's handler of the current server connection.
     */
    private fun sendWithCallback(message: MessageBase, callback: ((CountableMessage) -> Unit)?) {
        if (callback != null) {
            callbacks[message.requestId] = callback
        }
        // When there is no server connection or no primary node, null is passed as the handler.
        connectionManager.sendDirect(message, connectionManager.serverConnection?.primaryNode?.handler)
    }

    @JvmOverloads
    fun sendMessageWithCallback(
        message: MessageBase,
        callback: ((CountableMessage) -> Unit)? = null
    ) {
        // The callback is registered before sending, so a reply that arrives at once still finds
        // it.
        if (callback != null) {
            callbacks[message.requestId] = callback
        }
        connectionManager.sendRequest(message)
    }

    /**
     * Returns the sent message so the caller can read its request id. No callback is registered.
     */
    fun newRequest(userId: Long): MessageBase {
        val message = MessageFactory.factory.createIdRequest(userId)
        connectionManager.sendRequest(message)
        return message
    }

    fun sendByteRequest(value: Byte) {
        // Goes directly to the primary node, with no callback.
        sendWithCallback(MessageFactory.factory.createByteRequest(value), null)
    }

    fun sendIntRequest(value: Int) {
        val request = OrderModifyMessage()
        request.setQuantity(value)
        sendMessageWithCallback(request)
    }

    fun sendWithdrawal(
        accountId: Int, targetId: Int, withdrawalValue: BigDecimal, basis: String,
        primary: Boolean
    ) {
        val request = MessageFactory.factory.createWithdrawalRequest(
            accountId, targetId, withdrawalValue, basis, primary
        )
        // Sent through the default request path, and no reply callback is kept.
        connectionManager.sendRequest(request)
    }

    fun sendIntAndLong(value: Int, timestamp: Long) {
        val request = TimeRangeMessage()
        // value becomes the start index and timestamp becomes the end time.
        request.setStartIndex(value)
        request.setEndTime(timestamp)
        sendMessageWithCallback(request)
    }

    fun sendIntAndTwoLongs(value: Int, timestamp: Long, endTime: Long) {
        val request = TimeSetter()
        // value goes to the request id, timestamp to the time and endTime to the end time.
        request.setRequestId(value)
        request.setTime(timestamp)
        request.setEndTime(endTime)
        sendMessageWithCallback(request)
    }

    fun sendWithRequestId(value: Int, timestamp: Long, requestId: (Int) -> Unit) {
        val request = MessageFactory.factory.createLongRequest(value, timestamp)
        // The caller learns the id before the message is sent, so it can record the id before any
        // reply arrives. No callback is stored, so dispatchResponse finds nothing for this id.
        requestId.invoke(request.requestId)
        sendWithCallback(request, null)
    }

    fun sendIntWithCallback(value: Int, callback: ((CountableMessage) -> Unit)?) {
        val request = ProductIdSetter()
        // The same value is written as both the request id and the product id.
        request.setRequestId(value)
        request.setProductId(value)
        sendMessageWithCallback(request, callback)
    }

    fun sendDocuments(
        value: Int, productRequestType: SubscriptionAction, documents: List<ProductDocument>,
        callback: ((CountableMessage) -> Unit)?
    ) {
        val request = ProductRequest()
        request.setProductId(value)
        request.setProductKind(productRequestType)
        // Each ProductDocument becomes one Document2, in list order, and setDocument is called
        // once per document. An empty list sends the request without any documents.
        documents
            .map {
                Document2().also { document ->
                    document.setDocumentId(it.documentId)
                    document.setDocumentContent(it.content)
                    document.setName(it.documentName)
                }
            }
            .forEach { request.setDocument(it) }
        sendMessageWithCallback(request, callback)
    }

    fun sendAccountRequest(
        userId: Int, account: Position, type: ReportType, fromTimestamp: Long?,
        toTimestamp: Long?, amount: Long?, productId: Int?
    ) {
        val request = MessageFactory.factory.createAccountOperationRequest(
            userId, account, type, fromTimestamp, toTimestamp, amount,
            productId
        )
        connectionManager.sendRequest(request)
    }

    /** A new close-account request: the status message of type 515, marked submitted; the server answers with its id. */
    fun sendCloseAccountRequest() {
        val request = StatusMessage()
        request.setField(PFixField.FIELD_STATUS, 0)
        sendMessageWithCallback(request)
    }

    /** Cancels the submitted close-account request with this id (status 3, cancelled). */
    fun cancelCloseAccountRequest(requestId: Int) {
        val request = StatusMessage()
        request.setField(PFixField.FIELD_STATUS, 3)
        request.setField(PFixField.FIELD_ACCOUNT_REQUEST_ID, requestId)
        sendMessageWithCallback(request)
    }

    fun sendAlias(category: Int, alias: String) {
        val request = RouteMessage()
        request.setRouteType(category)
        request.setRouteId(alias)
        sendWithCallback(request, null)
    }

    fun sendRoutes(
        category: Int, routes: IntArray, timestamp: Long?, endTimestamp: Long?,
        barSource: Int
    ) {
        val request = MessageFactory.factory.createRoutesRequest(
            category, routes, timestamp, endTimestamp,
            barSource
        )
        // The route ids are used twice: as message content and as the routing targets given to
        // routeMessage.
        connectionManager.routeMessage(request, routes.toList())
    }

    fun sendSubscriptionStatus(userId: Long, subscriptionStatus: SubscriptionState) {
        val request = MessageFactory.factory.createSubscriptionRequest(userId, subscriptionStatus)
        connectionManager.sendRequest(request)
    }

    fun sendAlertCommand(userId: Long, alertCommand: ServiceCommand) {
        val request = MessageFactory.factory.createAlertCommandRequest(userId, alertCommand)
        connectionManager.sendRequest(request)
    }

    @JvmOverloads
    fun sendResponse(userId: Long, text: String? = null, responseType: NotificationState) {
        val request = MessageFactory.factory.createResponseRequest(
            userId, responseType,
            text
        )
        connectionManager.sendRequest(request)
    }

    fun sendMessage(
        type: NotificationType, body: String, messageModeId: Int, messageId: Int,
        instrumentId: Int, userId: Long
    ) {
        val request = MessageFactory.factory.createMessageRequest(
            type, body, messageModeId,
            messageId, instrumentId, userId
        )
        connectionManager.sendRequest(request)
    }

    fun sendEvent(content: LoggingSettings) {
        val request = OrderRequestMessage()
        request.setSide(MessageType.EVENT)
        // The single settings object is wrapped in an array, so the text array always holds
        // exactly one JSON string.
        request.setTextArray(arrayOf(content).map { gson.toJson(it) }.toTypedArray())
        // The order id field carries the current epoch time in milliseconds.
        request.setOrderId(Date().time)
        connectionManager.sendRequest(request)
    }

    fun sendOrder(order: Order) {
        val message = OrderMessage2(order)
        connectionManager.sendRequest(message)
    }

    fun sendOrderWithCallback(order: Order, callback: ((CountableMessage) -> Unit)?) {
        val message = MessageFactory.factory.createOrderRequest(order)
        sendMessageWithCallback(message, callback)
    }

    fun sendOrderForPanel(order: Order, clientPanel: ActionSource) {
        val message = MessageFactory.factory.createOrderClientRequest(order, clientPanel)
        connectionManager.sendRequest(message)
    }

    fun sendPosition(position: Position3) {
        val message = MessageFactory.factory.createPositionRequest(position)
        connectionManager.sendRequest(message)
    }

    fun sendPositionExercise(position: Position3, exerciseStatus: OptionStatus) {
        val message = MessageFactory.factory.createPositionExerciseRequest(position, exerciseStatus)
        connectionManager.sendRequest(message)
    }

    @Synchronized
    fun sendQuoteHistory(quoteHistoryParam: QuoteHistoryParam) {
        // The queue key starts as the symbol's id. It is replaced by the instrument's rank only
        // when that rank is itself a known instrument id. For example, symbol 7 with rank 3 uses
        // key 3 if instrument 3 exists, and stays 7 otherwise.
        var queueKey = quoteHistoryParam.symbolID.id
        // Without an active account, nothing is sent.
        val sessionId = repositoryManager.accountBox.activeAccount ?: return
        val param = repositoryManager.derivedSettings.instrumentsById[quoteHistoryParam.symbolID.id]
        if (param != null && repositoryManager.derivedSettings.instrumentsById[param.rank] != null) {
            queueKey = param.rank
        }
        val message = MessageFactory.factory.createQuoteHistoryRequest(
            quoteHistoryParam,
            sessionId, queueKey, connectionManager.reconnectQueue.accessToken
        )
        // The chosen key selects the queue the message is sent on, and is also carried inside the
        // message.
        connectionManager.sendMessage(message, queueKey)
    }

    fun sendAlert(alert: Alert) {
        val message = MessageFactory.factory.createAlertRequest(alert)
        connectionManager.sendRequest(message)
    }

    fun sendToHandler(handler: ConnectionSession) {
        // Writes straight to the given session, without going through ConnectionManager. The id
        // comes from SequenceCounter.
        handler.sendPacket(MessageFactory.factory.createIdRequest(SequenceCounter.Companion(null).nextId().toLong()))
    }

    fun sendPasswordChange(
        handler: ConnectionSession?, changeType: Int, oldPassword: String, newPassword: String,
        extra: String?, mode: Int
    ) {
        // The current access token from reconnectQueue is included with the password data.
        val message = MessageFactory.factory.createChangePasswordRequest(
            changeType, oldPassword,
            newPassword, extra, mode, connectionManager.reconnectQueue.accessToken
        )
        // Sent to the given handler rather than the default route. The handler may be null.
        connectionManager.sendDirect(message, handler)
    }

    /**
     * Trade-password check: a 439 TradingStatus carrying the entered password (FIELD_PASSWORD);
     * the server answers with a 439 whose FIELD_TRADE_ALLOWED tells whether trading is unlocked
     * (AccountManager.handleUnlockMessage).
     */
    fun sendTradePassword(tradePassword: String) {
        val message = com.lorrerel.profinanceapi.messages2.TradingStatus()
        message.setField(com.lorrerel.profinanceapi.codec.PFixField.FIELD_PASSWORD, tradePassword)
        connectionManager.sendRequest(message)
    }

    fun sendCredentials(handler: ConnectionSession?, oldPassword: String, newPassword: String) {
        // Unlike sendPasswordChange, no change type, mode or access token is added.
        val message = MessageFactory.factory.createPasswordRequest(oldPassword, newPassword)
        connectionManager.sendDirect(message, handler)
    }

    fun dispatchResponse(message: CountableMessage) {
        // A reply that is not a MessageBase has no request id and is ignored.
        val id = (message as? MessageBase)?.requestId
        if (id != null) {
            val callback = callbacks[id]
            if (callback != null) {
                callback(message)
            }
            // The entry is dropped whether or not a callback was found, so each callback runs at
            // most once.
            callbacks.remove(id)
        }
    }

    fun sendMessageWithListener(message: LanguageRequest, callback: ((CountableMessage) -> Unit)?) {
        sendMessageWithCallback(message, callback)
    }

    fun sendWithFlag(message: OrderListMessage, priority: Byte) {
        message.setPriority(priority)
        // Routes by the first item's routeId alone. The list must not be empty, since first()
        // throws NoSuchElementException on an empty list.
        connectionManager.routeMessage(message, listOf(message.items.first().routeId))
    }

    @JvmOverloads
    fun sendRequestById(value: Int? = null) {
        // value may be null; what the factory does with null decides the request id used.
        val request = MessageFactory.factory.createDefaultedIntRequest(value)
        connectionManager.sendRequest(request)
    }

    @JvmOverloads
    fun sendIfEnabledWithId(value: Int? = null, messageId: Int) {
        // When the connection is not ready, the call does nothing.
        if (connectionManager.isReady) {
            // Built and sent only while the connection is ready.
            val request = MessageFactory.factory.createOptionalIntRequest(value, messageId)
            connectionManager.sendRequest(request)
        }
    }

    @JvmOverloads
    fun sendWithType(value: Int? = null, recordId: Int, type: ReportPage) {
        val request = RouteMessage2()
        // The request id is set only when value is non-null; otherwise the message keeps its own
        // default.
        value?.also { request.setRequestId(it) }
        request.setRouteId(recordId)
        // The page's key is sent as the sub-route id.
        request.setSubRouteId(type.key)
        sendMessageWithCallback(request)
    }

    @JvmOverloads
    fun sendAccountTimed(value: Int? = null, messageId: Int, beginDate: Long, endDate: Long) {
        val request = AccountRequest()
        value?.also { request.setRequestId(it) }
        // messageId is the account id, beginDate goes to the timestamp and endDate to the server
        // time.
        request.setAccountId(messageId)
        request.setTimestamp(beginDate)
        request.setServerTime(endDate)
        sendMessageWithCallback(request)
    }

    fun sendWithRange(
        value: Int?, messageId: Int, startTime: Long, endTime: Long
    ) {
        val request = TimeRangeMessage2()
        value?.also { request.setRequestId(it) }
        // messageId goes into requestId3, and startTime and endTime form the range.
        request.setRequestId3(messageId)
        request.setStartTime(startTime)
        request.setEndTime(endTime)
        sendMessageWithCallback(request)
    }

    @JvmOverloads
    fun sendByRange(value: Int? = null, messageId: Int, startTime: Long, endTime: Long) {
        val request = AmountMessage()
        value?.also { request.setRequestId(it) }
        // messageId is written as the count, startTime as the amount and endTime as the fee, and
        // the small value is fixed at 1.
        request.setCount(messageId)
        request.setSmallValue(1)
        request.setAmount(startTime)
        request.setFee(endTime)
        sendMessageWithCallback(request)
    }

    fun sendSimple() {
        val request = MessageFactory.factory.createEmptyRequest()
        connectionManager.sendRequest(request)
    }

    fun sendEmpty() {
        val request = MessageFactory.factory.createDefaultRequest()
        connectionManager.sendRequest(request)
    }

    /**
     * Sends a fixed JSON notice under type "info", stamped with the current time.
     * notifyInactivityEnabled differs only in the text.
     */
    fun notifyInactivityDisabled() {
        val content =
            "{\"info\": \"Inactivity period setting was disabled\"}"
        val request = MessageFactory.factory.createMessageBodyRequest(
            "info", arrayOf(content),
            Date().time
        )
        connectionManager.sendRequest(request)
    }

    fun notifyInactivityEnabled() {
        val content =
            "{\"info\": \"Inactivity period setting was activated\"}"
        val request = MessageFactory.factory.createMessageBodyRequest(
            "info", arrayOf(content),
            Date().time
        )
        connectionManager.sendRequest(request)
    }

    fun sendBlank() {
        // Sent through sendMessageWithCallback with no callback, so it takes the sendRequest path.
        sendMessageWithCallback(EmptyMessage2())
    }

    fun sendInstrumentRequest(
        symbol: String?,
        instrumentTypeList: List<InstrumentType>,
        exchangeList: List<String>,
        unfixType: ViewMode,
        pageNumber: Int?,
        search: String?
    ) {
        // Passes false and the current server localization along with the filters and page.
        val request = MessageFactory.factory.createInstrumentListRequest(
            symbol, instrumentTypeList, exchangeList,
            false, ServerApi.settingManager.currentServerLocalization,
            pageNumber, unfixType, search
        )
        sendMessageWithCallback(request)
    }

    fun sendLogin(password: String, timestamp: Long) {
        // The external resource from cacheManager is sent with the password and timestamp.
        val request = MessageFactory.factory.createExtResourceRequest(
            password, timestamp,
            ServerApi.cacheManager.extResource
        )
        connectionManager.sendRequest(request)
    }

    fun sendMessageWithArgs(
        msgType: String,
        content: Array<String>,
        timestamp: Long
    ) {
        connectionManager.sendRequest(
            MessageFactory.factory.createMessageBodyRequest(
                msgType,
                content, timestamp
            )
        )
    }

    fun sendRawMessage(message: HeartbeatMessage) {
        // Heartbeats go directly to the primary node's handler, with no callback.
        sendWithCallback(message, null)
    }

    fun sendRoutesWithFlag(routes: IntArray, flag: Byte) {
        // The route ids are both carried in the message and used as routing targets.
        val message = MessageFactory.factory.createRoutesByteRequest(routes, flag)
        connectionManager.routeMessage(message, routes.toList())
    }

    fun sendPositionGroup(positions: List<Position3>, panel: ActionSource) {
        // Only the first position gets the panel set as its mob type. An empty list returns
        // without sending anything.
        val firstPosition = positions.firstOrNull()?.also { it.setMobType(panel) } ?: return
        val activeAccount = ServerApi.sessionManager.positionBox
        // The id returned from positionBox.createOrder for the first position becomes the group's
        // constructor argument.
        val accountId = activeAccount.createOrder(
            firstPosition,
            firstPosition.amount
        )
        val listWrapper = OrderMessage()
        val groupMessage = OrderGroup(accountId)
        // every position except the first one is attached as a child entry
        positions
            .filter { it.orderNumber != firstPosition.orderNumber }
            .forEach {
                groupMessage.addChild(TimestampGroup().also { group ->
                    group.setTimestamp(it.orderNumber)
                })
            }
        // The group is wrapped in an OrderMessage and sent through sendMessageWithCallback with no
        // callback.
        listWrapper.sendOrder(groupMessage)
        sendMessageWithCallback(listWrapper)
    }

    /**
     * Places, modifies and closes: one 73 OrderMessage carrying one order record (id 1) per order
     * (see orderRecord for its fields). The server answers with 27 (order), 50 (deal), 17
     * (position) and 14/13 (account, balance), or 49 when it refuses.
     */
    fun sendOrders(vararg orders: Order) {
        val request = OrderMessage()
        // Records are added in argument order. Calling with no orders still sends an empty
        // OrderMessage.
        for (order in orders) {
            request.sendOrder(orderRecord(order))
        }
        connectionManager.sendRequest(request)
    }

    /**
     * One order as an order record (id 1): FIELD_ACCOUNT_ID (the order's account, else the active
     * one), FIELD_TRADABLE_INSTRUMENT_ID + FIELD_ROUTE_ID (the symbol), FIELD_OPERATION_SIDE
     * (0 buy, 1 sell), FIELD_OPERATION_ORDER_TYPE (the order type code, 1 = market),
     * FIELD_OPERATION_QUANTITY (lots), FIELD_CASH_AMOUNT (a cash order's totalAmount, QuantityMode.CASH),
     * FIELD_OPERATION_PRICE (the limit price, else the price;
     * absent for a market order without one), FIELD_OPERATION_STOP_PRICE (stop orders),
     * FIELD_ORDER_TYPE (product type ordinal), FIELD_STATUS_CODE (the validity, its period type)
     * with FIELD_EXPIRY_TIME (its openTime2, for period type 4, as the record's own constructor
     * sends them), FIELD_IS_OPEN (the order is active),
     * FIELD_SL_PRICE / FIELD_TP_PRICE (stop loss / take profit), FIELD_OPERATION_ID (an existing
     * working order's id: a modification), FIELD_POSITION_ID (the position an inactive order
     * closes, also carried as a TimestampGroup child as before, or the position a protective
     * order belongs to), FIELD_UPDATE_TIME (now).
     */
    private fun orderRecord(order: Order): OrderGroup {
        val record = OrderGroup()
        val symbolId = order.symbolId
        // Both the instrument id and the route id come from the same symbolId.
        record.setInstrumentId(symbolId.longValue)
        record.setRouteId(symbolId.id)
        record.setField(FixField.FIELD_ACCOUNT_ID, accountIdFor(order))
        record.setField(FixField.FIELD_OPERATION_SIDE, order.side.toByte())
        record.setField(FixField.FIELD_OPERATION_ORDER_TYPE, order.orderType.toByte())
        // A missing amount is sent as 0.0.
        record.setField(FixField.FIELD_OPERATION_QUANTITY, order.amount?.toDouble() ?: 0.0)
        // The cash amount is written only in CASH mode and only when totalAmount is non-null.
        if (order.quantityMode == QuantityMode.CASH) order.totalAmount?.let { record.setField(FixField.FIELD_CASH_AMOUNT, it.toDouble()) }
        // the ticket edits a limit order's price; only a stop-limit order has a limit price of its own
        val price = listOfNotNull(if (order.isType4 || order.isType100) order.limitPrice else null, order.price, order.limitPrice).firstOrNull { it.signum() > 0 }
        // listOfNotNull keeps the candidates in order: the limit price (only for isType4 or
        // isType100), then price, then limitPrice. Zero and negative values are skipped. A
        // stop-limit order with limit 101.5 and price 100 sends 101.5; another order with price 0
        // and limit 99 sends 99; if every candidate is null or not positive, no price field is
        // written.
        if (price != null && price.signum() > 0) {
            record.setField(FixField.FIELD_OPERATION_PRICE, price.toDouble())
        }
        // A null stop price writes no stop field.
        order.stopPrice?.let { record.setField(FixField.FIELD_OPERATION_STOP_PRICE, it.toDouble()) }
        // The wire value is the enum ordinal, so reordering the tradeType constants changes what
        // is sent.
        record.setOrderType(order.tradeType.ordinal.toByte())
        record.setStatusCode(order.expiryType.toByte())
        // Only expiry type 4 carries an expiry time, taken from openTime2.
        if (order.expiryType == 4) record.setExpiryTime(order.openTime2.time)
        record.setOpen(order.isActive)
        order.stopLossLevel?.let { record.setSlPrice(it.toDouble()) }
        order.takeProfitLevel?.let { record.setTpPrice(it.toDouble()) }
        val ticket = order.ticketId
        // For an active order, order.ticket is checked before ticketId. The first one that is
        // positive and present in sessionsById becomes the operation id. For example, ticket 0
        // with ticketId 42 known in sessionsById gives 42, and if neither qualifies no operation
        // id is sent.
        if (order.isActive) {
            val sessions = repositoryManager.derivedSettings.sessionsById
            val existingId = listOf(order.ticket, ticket).firstOrNull { it > 0 && sessions.containsKey(it) }
            if (existingId != null) {
                record.setField(FixField.FIELD_OPERATION_ID, existingId)
            }
            if (order.positionId > 0) {
                record.setField(FixField.FIELD_POSITION_ID, order.positionId)
            }
        } else if (ticket > 0) {
            record.setField(FixField.FIELD_POSITION_ID, ticket)
            record.addChild(TimestampGroup().also { it.setTimestamp(ticket) })
        }
        // Stamped when the record is built, not when the message is sent.
        record.setUpdateTime(System.currentTimeMillis())
        return record
    }

    /** The order's account when it is a known one, else the active account (0 without one). */
    private fun accountIdFor(order: Order): Int {
        val accounts = repositoryManager.derivedSettings.accountsByCode
        if (accounts.containsKey(order.accountId)) {
            return order.accountId
        }
        // A known account code wins over the active account. Without either, 0 is sent.
        return repositoryManager.derivedSettings.currentAccount?.symbolId ?: 0
    }

    fun sendGroupRequest(value: Int, callback: ((CountableMessage) -> Unit)?) {
        val request = SetNumberMessage()
        // value is written as the set number, and the callback waits on the message's own request
        // id.
        request.setNumber(value)
        sendMessageWithCallback(request, callback)
    }

    fun sendAlertCancel(alert: Alert) {
        val message = MessageFactory.factory.createExtendedAlertRequest(alert)
        connectionManager.sendRequest(message)
    }

    // Names the screens call on this sender (same requests as the members they delegate to).

    /** Watchlist request: sendWithType(requestId, watchlist id, page). */
    fun requestWatchlists(value: Int?, recordId: Int, type: ReportPage) = sendWithType(value, recordId, type)

    /** Sends the order and runs the callback with the server's reply. */
    fun watchOrder(order: Order, callback: ((CountableMessage) -> Unit)?) = sendOrderWithCallback(order, callback)

    /** A report (e.g. "error report") sent as a message body with its time. */
    fun sendReport(msgType: String, content: Array<String>, timestamp: Long) =
        sendMessageWithArgs(msgType, content, timestamp)

    /** Renames an item (route message: category = item id, alias = new title). */
    fun rename(category: Int, alias: String) = sendAlias(category, alias)

    /** Account history for a time range: sendAccountTimed(requestId, account id, from, to). */
    fun requestHistory(value: Int?, messageId: Int, beginDate: Long, endDate: Long) =
        sendAccountTimed(value, messageId, beginDate, endDate)

    /** Sends the app's logging settings as an event (same as sendEvent). */
    fun log(content: LoggingSettings) = sendEvent(content)
}
