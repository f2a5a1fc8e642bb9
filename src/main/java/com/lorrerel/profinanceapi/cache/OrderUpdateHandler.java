/*
 * Applies the server's order and trade messages to the session cache and forwards outgoing orders
 * to the heartbeat manager. An order message whose symbol info is not cached yet, or that arrives
 * before the connection is ready, waits in tempOrders until flushOrderMessages replays it.
 * Otherwise it goes through processOrderMessage, which keeps the order dictionary, level-1
 * subscriptions and margin position links, and then through applyOrderStatus, which stamps a
 * sequence number on a separate Order and posts it. Both build on fillOrder. Trade messages wait
 * the same way in tempTrades and become PositionSummary entries in the trade maps. ideaOrders
 * links orders sent from the ideas page to their later NEW or FILLED reports.
 */
package com.lorrerel.profinanceapi.cache;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.app.boxes.AppContainer;
import com.lorrerel.profinanceapi.messages2.AccountRecord;
import com.lorrerel.profinanceapi.messages2.Countable;
import com.lorrerel.profinanceapi.messages2.ProductListMessage;
import com.lorrerel.profinanceapi.messages2.OrderMessage3;
import com.lorrerel.profinanceapi.model2.Position3;
import com.lorrerel.profinanceapi.model2.AccountMetrics;
import com.lorrerel.profinanceapi.types.TradeSide;
import com.lorrerel.profinanceapi.client.messages.codes.OrderTypeCodes;
import com.lorrerel.profinanceapi.client.transport.ConnectionSession;
import com.lorrerel.profinanceapi.model2.Order;
import com.lorrerel.profinanceapi.model2.OrderParams;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.PositionSummary;
import com.lorrerel.profinanceapi.model2.Quote;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.model.EventType;
import com.lorrerel.profinanceapi.model.OrderCancel;
import com.lorrerel.profinanceapi.model.OrderFill;
import com.lorrerel.profinanceapi.model.OrderHolder;
import com.lorrerel.profinanceapi.model.OrderMessage;
import com.lorrerel.profinanceapi.model.OrderRequest;
import com.lorrerel.profinanceapi.model.OrderUpdate;
import com.lorrerel.profinanceapi.model.PositionWrapper;
import com.lorrerel.profinanceapi.model.MessageHolderD;
import com.lorrerel.profinanceapi.model.StatusClosed;
import com.lorrerel.profinanceapi.model.TradePayload;
import com.lorrerel.profinanceapi.model.events.TradeTypeEvent;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.types.AccountCategory;
import com.lorrerel.profinanceapi.types.ActionSource;
import com.lorrerel.profinanceapi.types.MarginAlert;
import com.lorrerel.profinanceapi.types.OffsetType;
import com.lorrerel.profinanceapi.types.OrderStatus;
import com.lorrerel.profinanceapi.types.TradeType;
import com.lorrerel.profinanceapi.utils.NumberUtils;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedDeque;

/**
 * Lookups go mostly through dataCache, but getOrders, sendOrder and countOrders read other data
 * caches reached through ApiManager.
 */
public final class OrderUpdateHandler {
    /**
     * Counter stamped on each order that applyOrderStatus posts and then incremented, so the first
     * posted order gets 0. It is never reset, and as an int it wraps after Integer.MAX_VALUE.
     */
    private int orderSequence;

    /**
     * Session manager taken from ApiManager once, at construction. getOrders and sendOrder read
     * its data cache, and processOrderMessage uses its subscribe box.
     */
    private final AppContainer appContext;
    /**
     * Cache given to the constructor. processOrderMessage, processTradeMessage, applyOrderStatus
     * and the flush methods read and write it.
     */
    private final SessionCache dataCache;

    /**
     * Order messages held back by handleOrderMessage and drained by flushOrderMessages. A
     * concurrent deque lets messages be added while a flush iterates and removes.
     */
    private ConcurrentLinkedDeque<AccountRecord> tempOrders;
    /**
     * Trade messages held back by handleTradeMessage and drained, in queue order, by
     * flushTradeMessages.
     */
    private ConcurrentLinkedDeque<OrderMessage3> tempTrades;
    /** Orders sent from the trading ideas page, each until the server reports it placed (TradeTypeEvent). */
    private final ConcurrentLinkedDeque<Order> ideaOrders = new ConcurrentLinkedDeque<>();

    public OrderUpdateHandler(SessionCache setupDataCache) {
        // A null cache fails here with the Kotlin null-check exception, before any field is set.
        Intrinsics.checkNotNullParameter(setupDataCache, "setupDataCache");
        this.dataCache = setupDataCache;
        appContext = ApiManager.INSTANCE.getSessionManager();
        tempOrders = new ConcurrentLinkedDeque<>();
        tempTrades = new ConcurrentLinkedDeque<>();
    }

    /**
     * Bit 0 of mask means sort was omitted, and it then defaults to false. unused is ignored.
     */
    public static List getOrders$default(OrderUpdateHandler orderUpdateHandler, boolean sort, int mask, Object unused) {

        // With mask 1, sort becomes false and getOrders sorts newest first. With mask 0, the
        // passed sort value is used.
        if ((mask & 1) != 0) {
            sort = false;
        }
        return orderUpdateHandler.getOrders(sort);
    }

    /**
     * Bit 1 of mask means the callback was omitted, and it then defaults to null. unused is ignored.
     */
    public static void watchOrder$default(OrderUpdateHandler orderUpdateHandler, Order order, Function1 callback, int mask, Object unused) {
        // Only bit 1 is tested, so the order is always passed through as given, even when the
        // caller omitted other arguments.
        if ((mask & 2) != 0) {
            callback = null;
        }
        orderUpdateHandler.watchOrder(order, callback);
    }

    private final void queueOrder(AccountRecord orderMessage) {
        // Appending at the tail keeps arrival order, which the flush passes follow within each
        // pass.
        tempOrders.add(orderMessage);
    }

    /**
     * This applies one order message to the cached order book. Messages are ignored unless the
     * symbol, its symbol info, the account and a supported order type are all known. A true isLive
     * marks a live message, which also fires notifyChange with the previous filled amount.
     */
    private final void processOrderMessage(AccountRecord orderMessage, boolean isLive) {
        // The status and the exec type are resolved separately. The status drives removal, the
        // sounds and the events below, and an exec type of REMOVED removes the order as well.
        OrderStatus orderStatus = OrderStatus.Companion.fromKey(orderMessage.getStatus());
        OrderStatus execType = OrderStatus.Companion.fromKey(orderMessage.getExecType());
        final SymbolID symbolId = orderMessage.getSymbolId();
        // Accounts are keyed by their Integer id; the record carries it as a Long.
        Long recordAccountId = orderMessage.getAccountId();
        // The account id is narrowed with intValue to match the Integer keys. A missing id leaves
        // account null, which drops the message at the guard.
        Position account = recordAccountId == null ? null : (Position) dataCache.getAccountsByCode().get(Integer.valueOf(recordAccountId.intValue()));
        // Without all four conditions the message is dropped silently: no dictionary change, event
        // or sound.
        if (symbolId != null && dataCache.getPositionsByKey().get(symbolId) != null && account != null && CollectionsKt.contains((Iterable) OrderTypeCodes.Companion.getAll(), orderMessage.getOrderType())) {
            Long orderId = orderMessage.getOrderId();
            long id;
            // Messages without an order id all use the key -1, so they share one dictionary entry.
            if (orderId == null) {
                id = -1L;
            } else {
                id = orderId;
            }
            Order existingOrder = (Order) dataCache.getSessionsById().get(id);
            boolean createOrder = false;
            // A new order starts from zero, so onOrderAmountChanged treats its whole filled amount
            // as the change. For a known order, the filled amount from before fillOrder is used.
            BigDecimal previousVolume = BigDecimal.ZERO;
            Intrinsics.checkNotNullExpressionValue(previousVolume, "ZERO");
            if (existingOrder == null) {
                existingOrder = new Order(symbolId);
                // This repeats the guard's lookup, so the new order gets the same symbol info the
                // guard found.
                SymbolInfo symbolInfo = (SymbolInfo) dataCache.getPositionsByKey().get(symbolId);
                if (symbolInfo == null) {
                    return;
                }
                existingOrder.setSymbolInfo(symbolInfo);
                ((Map) dataCache.getSessionsById()).put(id, existingOrder);
                createOrder = true;
            } else {
                previousVolume = existingOrder.getFilledAmount();
            }

            // fillOrder changes the cached object in place, so the dictionary entry already holds
            // the new values.
            fillOrder(existingOrder, orderMessage);
            if (isLive) {
                // Only live messages fire the amount change. Replayed messages from
                // flushOrderMessages pass false and skip it.
                ApiManager.INSTANCE.getEventManager().onOrderAmountChanged(existingOrder, previousVolume);
            }

            // A refused order is removed, unsubscribed and reported, and the method returns early.
            // It therefore skips the sounds, the margin position update and the subscription steps
            // below.
            if (orderStatus == OrderStatus.STATUS_REFUSED) {
                Order cancelledOrder = ((Order) dataCache.getSessionsById().remove(Long.valueOf(id)));
                if (cancelledOrder != null) {
                    // OrderFill and the removal sound are posted only when the order was actually
                    // in the dictionary. The unsubscribe and the OrderCancel event happen either
                    // way.
                    ApiManager.INSTANCE.getNotificationManager().onEvent(new OrderFill(cancelledOrder));
                    ApiManager.INSTANCE.getAccountManager().onSoundEvent(EventType.REMOVE_ORDER);
                }
                appContext.getSubscribeBox().unsubscribeLevel1(existingOrder.getSymbolId(), existingOrder);
                ApiManager.INSTANCE.getNotificationManager().onEvent(new OrderCancel(existingOrder));
                return;
            }
            // Cancel and remove share one path. Clearing createOrder means an order first seen
            // already cancelled is not subscribed and posts no OrderRequest.
            if (orderStatus == OrderStatus.STATUS_CANCELED || orderStatus == OrderStatus.STATUS_REMOVED || execType == OrderStatus.STATUS_REMOVED) {
                Order canceledOrder = ((Order) dataCache.getSessionsById().remove(Long.valueOf(id)));
                if (canceledOrder != null) {
                    ApiManager.INSTANCE.getNotificationManager().onEvent(new OrderFill(canceledOrder));
                    ApiManager.INSTANCE.getAccountManager().onSoundEvent(EventType.REMOVE_ORDER);
                }
                createOrder = false;
            }
            // A filled order also leaves the dictionary, but it posts OrderUpdate where a
            // cancelled one posts OrderFill.
            if (orderStatus == OrderStatus.STATUS_FILLED) {
                Order filledOrder = ((Order) dataCache.getSessionsById().remove(Long.valueOf(id)));
                if (filledOrder != null) {
                    ApiManager.INSTANCE.getNotificationManager().onEvent(new OrderUpdate(filledOrder));
                    ApiManager.INSTANCE.getAccountManager().onSoundEvent(EventType.REMOVE_ORDER);
                }
                createOrder = false;
            }
            // The sound follows the status alone, whether the order was new to the cache or not.
            if (orderStatus == OrderStatus.STATUS_NEW) {
                ApiManager.INSTANCE.getAccountManager().onSoundEvent(EventType.ORDER);
            } else if (orderStatus == OrderStatus.STATUS_CANCELED || orderStatus == OrderStatus.STATUS_REFUSED || orderStatus == OrderStatus.STATUS_FILLED) {
                ApiManager.INSTANCE.getAccountManager().onSoundEvent(EventType.CLOSE_POSITION);
            }
            // Only inactive orders touch the margin position. updateMarginPosition links or
            // unlinks them by status and order type.
            if (!existingOrder.isActive()) {
                updateMarginPosition(existingOrder);
            }
            // At this point createOrder is true only for an order first seen in this message that
            // was neither cancelled, removed nor filled.
            if (createOrder) {
                // A new working order keeps level-1 quotes of its symbol coming, with the order as
                // the subscriber.
                ApiManager.INSTANCE.getSessionManager().getSubscribeBox().subscribeLevel1(existingOrder.getSymbolId(), existingOrder, null);
                ApiManager.INSTANCE.getNotificationManager().onEvent(new OrderRequest(existingOrder));
            }

            // This checks the ticket that fillOrder set. When an order was removed above, its
            // level-1 subscription is released here.
            if (!dataCache.getSessionsById().containsKey(existingOrder.getTicket())) {
                // The order left the dictionary: its quote subscription is released.
                appContext.getSubscribeBox().unsubscribeLevel1(existingOrder.getSymbolId(), existingOrder);
            }

            // The extra NEW notice goes to a new Order built from the cached one. Only that new
            // object's exec type is set to NEW, and the cached order keeps the exec type from the
            // message.
            if (createOrder && ApiManager.INSTANCE.getCacheManager().isCacheEnabled()) {
                Order newOrderCopy = new Order(existingOrder);
                newOrderCopy.setExecType(OrderStatus.STATUS_NEW);
                ApiManager.INSTANCE.getEventManager().onOrderAmountChanged(newOrderCopy, previousVolume);
            }
            // Every message that passes the guard ends with an OrderCancel event, refused ones
            // included, before their early return.
            ApiManager.INSTANCE.getNotificationManager().onEvent(new OrderCancel(existingOrder));
        }
    }

    /**
     * This builds a fresh PositionSummary for each trade message. Null message fields keep the
     * summary's defaults. The trade is dropped without an event if the symbol id is missing, the
     * type is unsupported, or the summary has no symbol info or account. A true isLive also records the
     * trade in pendingTrades.
     */
    private final void processTradeMessage(OrderMessage3 tradeMessage, boolean isLive) {
        SymbolInfo symbolInfo;
        Position account;
        final SymbolID symbolID = tradeMessage.getSymbolId();
        if (symbolID == null) {
            return;
        }
        // Each message gets a new summary, so a repeated trade id replaces the earlier entry in
        // all three maps below.
        PositionSummary position = new PositionSummary(symbolID);
        // The Object-typed values hold the wire's boxed numbers (Byte, Integer, Double ...).
        Double value = number(tradeMessage.getSwap());
        // number() accepts any boxed numeric type. A non-number or absent swap keeps the summary's
        // default.
        position.setSwap(value == null ? position.getSwap() : value.doubleValue());

        // Currency lookup: the instrument's OrderParams currency; "-" when the instrument has no
        // params; and when the params carry a null currency, the symbol's instrument currency, or
        // "-" if that is missing too.
        OrderParams orderParams = (OrderParams) dataCache.getInstrumentsById().get(symbolID.getInstrumentId());
        String currencyCode = orderParams != null ? orderParams.getCurrencyCode() : "-";
        if (currencyCode == null) {
            // Routes carry no currency: the instrument's currency is the trade's.
            SymbolInfo tradeSymbol = (SymbolInfo) dataCache.getPositionsByKey().get(symbolID);
            currencyCode = tradeSymbol != null && tradeSymbol.getInstrumentCurrency() != null ? tradeSymbol.getInstrumentCurrency() : "-";
        }
        position.setCurrency(currencyCode);
        Double price = tradeMessage.getPrice();
        // The price arrives as a Double and is converted with NumberUtils.toBigDecimal. A null
        // price keeps the default.
        BigDecimal priceDecimal = price == null ? null : NumberUtils.toBigDecimal(price.doubleValue());
        position.setPrice(priceDecimal == null ? position.getPrice() : priceDecimal);
        value = tradeMessage.getAmount();
        BigDecimal decimalValue = value == null ? null : NumberUtils.toBigDecimal(value.doubleValue());
        position.setAmount(decimalValue == null ? position.getAmount() : decimalValue);
        value = tradeMessage.getProfit();
        position.setProfit(value == null ? position.getProfit() : value.doubleValue());
        // Like the order path, the account id is narrowed to int. A missing or non-numeric id
        // keeps the summary's default account.
        Double accountNumber = number(tradeMessage.getAccountId());
        Integer accountId = accountNumber == null ? null : Integer.valueOf(accountNumber.intValue());

        position.setAccountId(accountId == null ? position.getAccountId() : accountId);
        position.setExecutionId(tradeMessage.getPositionId());
        String comment = tradeMessage.getComment();
        position.setComment(comment == null ? position.getComment() : comment);
        position.setExchange(tradeMessage.getExchange());

        Long orderId = tradeMessage.getOrderId();
        position.setOrderId(orderId == null ? position.getOrderId() : orderId);
        value = number(tradeMessage.getCommission());
        position.setCommission(value == null ? position.getCommission2() : value.doubleValue());
        Short leverage = tradeMessage.getLeverage();
        position.setLeverage(leverage == null ? position.getLeverage() : leverage);
        // The total fee is the commission plus the swap, read back through getCommission2 and
        // getSwap after the settings above.
        position.setTotalFee(Double.valueOf(position.getCommission2() + position.getSwap()));
        Double orderTypeNumber = number(tradeMessage.getOrderType());
        Integer orderTypeValue = orderTypeNumber == null ? null : Integer.valueOf(orderTypeNumber.intValue());

        // When the message has no order type, the summary's default type is tested instead, so
        // that default must also be supported or the trade is dropped.
        int typeCode = orderTypeValue == null ? position.getOrderType() : orderTypeValue;

        // trades of unsupported order types are skipped
        Integer supportedType = (OrderTypeCodes.Companion.getAll().contains(typeCode)) ? typeCode : null;
        if (supportedType == null) {
            return;
        }
        position.setOrderType(supportedType);
        Long dateTime = tradeMessage.getTimestamp();
        if (dateTime != null) {
            // The timestamp is taken as epoch milliseconds. Without one, the summary keeps its
            // default date.
            position.setDate(new Date(dateTime));
        }
        value = number(tradeMessage.getExchangeRate());
        position.setCrossRate(value == null ? position.getCrossRate() : value);
        value = tradeMessage.getSecondaryRate();
        position.setSecondaryRate(value == null ? position.getSecondaryRate() : value);
        TradeSide side = tradeMessage.getSide();
        // The side is stored as its enum ordinal. The balance switch below treats 0 and 1
        // specially.
        position.setSide(side == null ? position.getSide() : side.ordinal());
        Object productType = tradeMessage.getProductType();
        // The product type may arrive as a TradeType or as its numeric index. Anything else keeps
        // the default trade type.
        TradeType tradeType = productType instanceof TradeType ? (TradeType) productType
                : productType instanceof Number ? TradeType.Companion.fromIndex(((Number) productType).intValue()) : null;
        position.setTradeType(tradeType == null ? position.getTradeType() : tradeType);
        Object externalTradeId = tradeMessage.getExternalTradeId();
        // Any external trade id object is stored through String.valueOf. For example, the Long
        // 12345 becomes "12345".
        String externalRef = externalTradeId == null ? null : String.valueOf(externalTradeId);
        position.setExternalRef(externalRef == null ? position.getExternalRef() : externalRef);
        // Symbol info and account are read back from the summary after its symbol id and account
        // id are set. If either is missing, the trade reaches no map and posts no event.
        symbolInfo = position.getSymbolInfo();
        if (symbolInfo == null) {
            return;
        }
        account = position.getAccount();
        if (account == null) {
            return;
        }
        // The trade value is price × amount × contract multiplier. For example, 2.5 × 4 × 10 =
        // 100. It is then multiplied by the cross rate as a double, so a rate of 1.2 gives a
        // converted value of 120.0.
        BigDecimal[] costs = {position.getPrice(), position.getAmount()};
        BigDecimal product = BigDecimal.ONE;
        for (BigDecimal dec : costs) {
            product = product.multiply(dec);
            Intrinsics.checkNotNullExpressionValue(product, "this.multiply(other)");
        }
        BigDecimal tradeValue = product;
        BigDecimal multiplier = (symbolInfo.getContractMultiplier());
        tradeValue = tradeValue.multiply(multiplier);
        Intrinsics.checkNotNullExpressionValue(tradeValue, "this.multiply(other)");
        position.setTradeValue(tradeValue);
        BigDecimal fees = position.getTradeValue();
        double feesValue = fees.doubleValue();
        feesValue *= position.getCrossRate();
        position.setConvertedValue(feesValue);
        position.refreshDisplay();
        // Trades are keyed by their trade id (TRADE_ID, kept as the summary's order id).
        Long tradeKey = Long.valueOf(position.getOrderId());
        ((Map) dataCache.getOpenTrades()).put(tradeKey, position);
        // Only live trades are recorded as pending. Replayed ones from flushTradeMessages still go
        // into the open and closed maps.
        if (isLive) {
            ((Map) dataCache.getPendingTrades()).put(tradeKey, position);
        }
        ((Map) ApiManager.INSTANCE.getSessionManager().getHistoryCache().getClosedTrades()).put(tradeKey, position);
        // The account's balance of the traded asset is kept under the symbol's name.
        String symbolCode = symbolInfo.getSymbolName();
        // Without a balance entry under the symbol name, the trade changes no balance and posts no
        // StatusClosed.
        com.lorrerel.profinanceapi.model2.Quote3 quote = account.getAccountsByKey().get(symbolCode);
        // Only GENERAL and DELIVERY trades move the asset balance. Other trade types are recorded
        // without touching it.
        if (position.getTradeType() == TradeType.GENERAL || position.getTradeType() == TradeType.DELIVERY) {
            double netUpdateValue;
            // side 0 adds the traded quantity to the asset, side 1 subtracts it
            switch (position.getSide()) {
                case 0:
                    if (quote != null) {
                        netUpdateValue = quote.getBaseValue();

                        // The quantity is amount × contract size. For example, with a base of 10,
                        // an amount of 2 and a size of 100, side 0 gives 210 and side 1 gives
                        // -190.
                        BigDecimal addVal = position.getAmount().multiply(symbolInfo.getContractSize());
                        Intrinsics.checkNotNullExpressionValue(addVal, "this.multiply(other)");
                        netUpdateValue += addVal.doubleValue();
                        quote.setBaseValue(netUpdateValue);
                        ApiManager.INSTANCE.getNotificationManager().onEvent(StatusClosed.INSTANCE);
                    }
                    break;
                case 1:
                    if (quote != null) {
                        netUpdateValue = quote.getBaseValue();

                        BigDecimal subVal = position.getAmount().multiply(symbolInfo.getContractSize());
                        Intrinsics.checkNotNullExpressionValue(subVal, "this.multiply(other)");
                        netUpdateValue -= subVal.doubleValue();
                        quote.setBaseValue(netUpdateValue);
                        ApiManager.INSTANCE.getNotificationManager().onEvent(StatusClosed.INSTANCE);
                    }
                    break;
                // Any side other than 0 or 1 leaves the balance untouched.
                default:
                    break;
            }
        }
        // TradePayload is posted for every trade that reached the maps, whether it changed a
        // balance or not.
        ApiManager.INSTANCE.getNotificationManager().onEvent(new TradePayload(position));
    }

    private final void queueTrade(OrderMessage3 p0) {
        // Appended at the tail, so flushTradeMessages replays trades in arrival order.
        tempTrades.add(p0);
    }

    /**
     * Builds a separate Order for the event stream. If the ticket is cached, the new order starts
     * from the cached one through new Order(order); otherwise it starts from the symbol alone.
     * fillOrder then changes only that new object. The exec type decides whether it is appended to
     * the session list, removed from it, or only posted.
     */
    private final void applyOrderStatus(AccountRecord orderMessage) {
        Order fixedOrder = null;
        OrderStatus os = OrderStatus.Companion.fromKey(orderMessage.getExecType());
        // An exec type that fromKey cannot resolve produces no event and no list change.
        if (os == null) {
            return;
        }
        if (!CollectionsKt.contains((Iterable) OrderTypeCodes.Companion.getAll(), orderMessage.getOrderType())) {
            return;
        }
        SymbolID symbolID = orderMessage.getSymbolId();
        if (symbolID == null) {
            return;
        }
        Long id = orderMessage.getOrderId();
        // As in processOrderMessage, a missing order id looks up the key -1.
        long ticketId = id == null ? -1L : id;
        Order order = ((Order) dataCache.getSessionsById().get(ticketId));
        if (order != null) {
            fixedOrder = new Order(order);
        }
        if (fixedOrder == null) {
            fixedOrder = new Order(symbolID);
        }

        Order updatedOrder = null;
        switch (os) {
            case STATUS_REPLACED:
            case STATUS_RESTATED:
            case EXEC_TYPE_ACTIVATED:
            case STATUS_NEW:
            case STATUS_PART_FILLED:
            case STATUS_FILLED:
            case STATUS_CANCELED:
                updatedOrder = fillOrder(fixedOrder, orderMessage);

                // For fills, the filled amount is set from the open price. When
                // NumberUtils.isValidNumber rejects that price (a missing one becomes NaN first),
                // the close price is used instead, or the previous value if that is null too.
                if (os == OrderStatus.STATUS_FILLED || os == OrderStatus.STATUS_PART_FILLED) {
                    Double p = orderMessage.getOpenPrice();
                    double fillPrice = p == null ? Double.NaN : p;
                    if (NumberUtils.isValidNumber(fillPrice)) {
                        // Going through String.valueOf keeps the double's short decimal form. For
                        // example, 1.1 becomes BigDecimal 1.1, not its long binary expansion.
                        updatedOrder.setFilledAmount(new BigDecimal(String.valueOf(fillPrice)));
                    } else {
                        Double closePrice = orderMessage.getClosePrice();
                        BigDecimal pp = closePrice == null ? null : NumberUtils.toBigDecimal(closePrice.doubleValue());
                        updatedOrder.setFilledAmount(pp == null ? updatedOrder.getFilledAmount() : pp);
                    }
                    updatedOrder.refreshDisplay();
                }

                // When the symbol is unknown, the method returns here, so no sequence number is
                // used and no OrderHolder is posted.
                if (dataCache.getPositionsByKey().get(updatedOrder.getSymbolId()) == null) {
                    return;
                }
                ((ArrayList) dataCache.getSessionList()).add(updatedOrder);
                break;
            // Refused and accepted orders are filled and posted but leave the session list
            // unchanged.
            case STATUS_REFUSED:
            case STATUS_ACCEPTED: {
                updatedOrder = fillOrder(fixedOrder, orderMessage);
                break;
            }
            case STATUS_REMOVED: {
                updatedOrder = fillOrder(fixedOrder, orderMessage);
                final Order removedOrder = updatedOrder;
                // Every list entry with the removed order's ticket is dropped, including
                // duplicates from earlier appends.
                CollectionsKt.removeAll((List) dataCache.getSessionList(), new Function1<Order, Boolean>() {
                    public final Boolean matchesOrderId(Order it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        return it.getTicket() == removedOrder.getTicket();
                    }

                    @Override
                    public Boolean invoke(Order order) {
                        return matchesOrderId(order);
                    }
                });
            }
                break;
            default:
                break;
        }

        // updatedOrder stays null only for exec types outside the handled cases, and those post
        // nothing.
        if (updatedOrder != null) {
            // The post-increment stamps the current counter value, then advances it.
            updatedOrder.setSequenceNumber(orderSequence++);
            ApiManager.INSTANCE.getNotificationManager().onEvent(new OrderHolder(updatedOrder));
            // a new order of an idea's instrument and side, while one sent from the ideas page awaits its answer, is that order placed
            if (os == OrderStatus.STATUS_NEW || os == OrderStatus.STATUS_FILLED) {
                // ideaOrders.remove returns true only for the caller that actually removed the
                // entry, so each sent order is matched at most once. The break limits each update
                // to one TradeTypeEvent.
                for (Order sent : ideaOrders) {
                    if (Intrinsics.areEqual(sent.getSymbolId(), updatedOrder.getSymbolId()) && sent.getSide() == updatedOrder.getSide() && ideaOrders.remove(sent)) {
                        ApiManager.INSTANCE.getNotificationManager().onEvent(new TradeTypeEvent(updatedOrder));
                        break;
                    }
                }
            }
        }
    }

    /**
     * Counts the cached orders of userId that have symbol info. When accountCategory equals the
     * MULTI_ASSET ordinal, an order counts only if its currency equals quoteCurrency; otherwise
     * every such order counts. The orders come from the session manager's data cache, not from
     * dataCache.
     */
    public final int countOrders(int userId, String quoteCurrency, int accountCategory) {
        Intrinsics.checkNotNullParameter(quoteCurrency, "quoteCurrency");
        int count = 0;
        for (Order order : ApiManager.INSTANCE.getSessionManager().getDataCache().getSessionsById().values()) {
            String currency = null;
            if (order.getAccountId() != userId) continue;
            SymbolInfo sym = order.getSymbolInfo();
            if (sym == null) {
                continue;
            }
            // Side 0 uses the symbol's instrument currency, and any other side uses the currency
            // of the symbol's instrument object. For example, on a multi-asset account with
            // quoteCurrency "USD", a side-0 order counts only if getInstrumentCurrency returns
            // "USD".
            if (order.getSide() == 0) {
                currency = sym.getInstrumentCurrency();
            } else {
                currency = sym.getInstrument().getCurrency();
            }
            if (accountCategory == AccountCategory.MULTI_ASSET.ordinal() && !Intrinsics.areEqual((Object) quoteCurrency, (Object) currency)) {
                continue;
            }

            count++;
        }
        return count;
    }

    /**
     * This finds the cached account accountId. As in countOrders, currency applies only when
     * accountCategory equals the MULTI_ASSET ordinal: such an account is found only while one of
     * its groups is in that currency.
     */
    public final Position findAccountInfo(int accountId, String currency, int accountCategory) {
        Intrinsics.checkNotNullParameter(currency, "currency");
        // The int id is boxed to look up the Integer keys. For any category other than
        // multi-asset, the account is returned as found, or null.
        Position account = dataCache.getAccountsByCode().get(accountId);
        if (account == null || accountCategory != AccountCategory.MULTI_ASSET.ordinal()) {
            return account;
        }
        for (AccountMetrics group : account.getAccountGroups().values()) {
            // Calling equals on currency, which is checked for null, means a group with a null
            // currency simply does not match.
            if (currency.equals(group.getCurrency())) {
                return account;
            }
        }
        return null;
    }

    public final SessionCache getDataCache() {
        return dataCache;
    }

    /**
     * Copies the message onto the given order and returns that same object, changed in place. Most
     * fields follow one rule: a null message field keeps the order's current value. The exceptions
     * are a NaN limit price, which clears the limit; timeInForce and route, which are always
     * overwritten; dates, which are set only when present; and the active flag, which is read only
     * while the order is still active.
     */
    public final Order fillOrder(Order order, AccountRecord orderMessage) {
        Double p;
        Intrinsics.checkNotNullParameter(order, "order");
        Intrinsics.checkNotNullParameter(orderMessage, "orderMessage");
        Order newOrder = order;

        // updateFrom runs first, so the explicit assignments below override whatever it set.
        newOrder.updateFrom(orderMessage);

        p = orderMessage.getClosePrice();
        BigDecimal v = p == null ? null : NumberUtils.toBigDecimal(p.doubleValue());
        newOrder.setClosePrice(v == null ? newOrder.getClosePrice() : v);
        p = orderMessage.getLimitPrice();
        if (p != null) {
            double limitPrice = p.doubleValue();
            // A NaN limit clears the order's limit price, while a null limit keeps it.
            if (Double.isNaN(limitPrice)) {
                newOrder.setLimitPrice(null);
            } else {
                BigDecimal ppFilled = new BigDecimal(String.valueOf(limitPrice));
                newOrder.setLimitPrice(ppFilled);
            }
        }

        p = orderMessage.getOpenPrice();
        v = p == null ? null : NumberUtils.toBigDecimal(p.doubleValue());
        newOrder.setOpenPrice(v == null ? newOrder.getOpenPrice() : v);
        p = orderMessage.getLastFillPrice();
        newOrder.setLastFillPrice(p == null ? newOrder.getLastFillPrice() : p);
        Long id = orderMessage.getTicketId();
        newOrder.setTicketId(id == null ? newOrder.getTicketId() : id);
        // The order's ticket is its id, the key of the order dictionary (placeOrder and the
        // dictionary checks read getTicket()).
        Long orderIdValue = orderMessage.getOrderId();
        if (orderIdValue != null) {
            newOrder.setTicket(orderIdValue.longValue());
        }
        id = orderMessage.getPositionId();
        newOrder.setPositionId(id == null ? newOrder.getPositionId() : id);
        Integer index = orderMessage.getPeriodType();
        newOrder.setPeriodType(index == null ? newOrder.getPeriodType() : index);
        // The expiry date of period type 4 is the order's openTime2, as the order request sends it.
        Long expiryTime = orderMessage.getExpiryTime();
        if (expiryTime != null) {
            newOrder.setOpenTime(new Date(expiryTime));
        }
        String nt = orderMessage.getNote();
        newOrder.setNote(nt == null ? newOrder.getNote() : nt);

        MarginAlert alert = MarginAlert.COMPANION.fromMessage(orderMessage);
        newOrder.setPriceType(alert == null ? newOrder.getPriceType() : alert);


        p = orderMessage.getStopPrice();
        v = p == null ? null : NumberUtils.toBigDecimal(p.doubleValue());
        newOrder.setStopPrice(v == null ? newOrder.getStopPrice() : v);


        Long dateTime = orderMessage.getCreatedAt();
        if (dateTime != null) {
            newOrder.setCreatedAt(new Date(dateTime));
        }
        Boolean b = orderMessage.getLocked();
        newOrder.setLocked(b == null ? newOrder.isLocked() : b);
        OrderStatus orderStatus = OrderStatus.Companion.fromKey(orderMessage.getStatus());
        newOrder.setPriceStatus(orderStatus == null ? newOrder.getPriceStatus() : orderStatus);
        OrderStatus execType = OrderStatus.Companion.fromKey(orderMessage.getExecType());
        newOrder.setExecType(execType == null ? newOrder.getExecType() : execType);
        b = orderMessage.getExecuted();
        newOrder.setExecuted(b == null ? newOrder.isExecuted() : b);
        p = orderMessage.getProfitValue();
        newOrder.setProfitValue(p == null ? newOrder.getProfitValue() : p);
        // The active flag is only read while the order is active, so once an order is inactive no
        // message turns it active again here.
        if (newOrder.isActive()) {
            b = orderMessage.getActive();
            newOrder.setActive(b == null ? newOrder.isActive() : b);
        }
        b = orderMessage.getHedged();
        newOrder.setHedged(b == null ? newOrder.isHedged() : b);
        // timeInForce is copied even when null, unlike the surrounding fields.
        newOrder.setTimeInForce(orderMessage.getTimeInForce());
        id = orderMessage.getLinkedOrderId();
        newOrder.setLinkedOrderId(id == null ?
                        newOrder.getLinkedOrderId() : id);
        id = orderMessage.getParentOrderId();
        newOrder.setParentOrderId(id == null ? newOrder.getParentOrderId() : id);
        id = orderMessage.getOrderTicket();
        newOrder.setOrderTicket(id == null ? newOrder.getOrderTicket() : id);

        id = orderMessage.getLastUpdateTime();
        if (id != null) {
            newOrder.setLastUpdateTime(new Date(id));
        }

        b = orderMessage.getFilled();
        newOrder.setFilled(b == null ? newOrder.isFilled() : b);
        // The route is also copied as given, including null.
        newOrder.setRoute(orderMessage.getRoute());

        p = orderMessage.getSwap();
        newOrder.setSwap(p == null ? newOrder.getSwap() : p);
        Short s = orderMessage.getLeverage();
        newOrder.setLeverage(s == null ? newOrder.getLeverage() : s);


        p = orderMessage.getNetContract();

        if (p != null) {
            // the net contract value is only applied to orders of type 5
            Integer orderType = orderMessage.getOrderType();
            // For example, a net contract of 2.5 on an order of type 5 is stored as 2.5. On a type
            // 2 order, or when the value fails isValidNumber, the previous net contract stays.
            boolean shouldApplyNetContract = NumberUtils.isValidNumber(p.doubleValue()) && orderType != null && orderType.intValue() == 5;
            Double netContract = shouldApplyNetContract ? p : null;

            if (netContract != null) {
                // BigDecimal.valueOf goes through the double's string form, which matches the
                // String route used for the limit price.
                BigDecimal netCont = BigDecimal.valueOf(netContract.doubleValue());
                newOrder.setNetContract(netCont);
            }
        }

        // The stop-loss and take-profit details are applied last, so they override any values from
        // updateFrom and the lines above.
        applyOrderDetails(newOrder, orderMessage);
        newOrder.refreshDisplay();
        return newOrder;
    }

    /**
     * Both branches read the same dictionary values from appContext's data cache. Only the
     * comparator differs: SymbolOrderComparator when sort is true, DescendingOrderComparator
     * otherwise. sortedWith returns a new list, so the caller's list is not backed by the
     * dictionary.
     */
    public final List<Order> getOrders(boolean sort) {
        SessionCache dataCache = this.appContext.getDataCache();
        Iterable<Order> orderIterable;
        Comparator<? super Order> comparator;

        if (sort) {
            orderIterable = dataCache.getSessionsById().values();
            Intrinsics.checkNotNullExpressionValue(orderIterable, "dataCache.ordersDictionary.values");
            comparator = new SymbolOrderComparator();

        } else {

            orderIterable = dataCache.getSessionsById().values();
            Intrinsics.checkNotNullExpressionValue(orderIterable, "dataCache.ordersDictionary.values");
            // newest open date first
            comparator = new DescendingOrderComparator();
        }
        return CollectionsKt.sortedWith(orderIterable, comparator);
    }


    /**
     * Sends the order: a new one is placed, one whose ticket is already cached is modified (the
     * request carries its id, see RequestSender.sendOrders). The cached one is also reposted as an
     * OrderMessage event so screens show the pending change. Reports action code 1, whereas
     * updateOrders reports 0.
     */
    public final void placeOrder(Order order) {
        Intrinsics.checkNotNullParameter(order, "order");

        // The order is matched by ticket. A new order (ticket not cached) skips the OrderMessage
        // repost but is still sent and reported.
        Order existingOrder = ApiManager.INSTANCE.getSessionManager().getDataCache().getSessionsById().get(order.getTicket());
        if (existingOrder != null) {
            ApiManager.INSTANCE.getNotificationManager().onEvent(new OrderMessage(order));
        }
        ApiManager.INSTANCE.getHeartbeatManager().sendOrders(order);
        ApiManager.INSTANCE.getEventManager().onOrderReplaced(order, null, 1);
    }

    /**
     * Sends the order and waits for a product list reply. The reply is stored in tokensByUuid
     * under the order's margin id and posted as MessageHolderD, and only then is onComplete
     * called.
     */
    public final void watchOrder(Order order, Function1<? super Countable, Unit> onComplete) {
        Intrinsics.checkNotNullParameter(order, "order");
        // A weak reference keeps the pending reply from holding the order in memory. If the order
        // has been collected by the time the reply arrives, the reply is ignored.
        WeakReference reference = new WeakReference(order);
        ApiManager.INSTANCE.getHeartbeatManager().sendOrderWithCallback(order, new Function1<Countable, Unit>() {
            public final void onMessage(Countable message) {
                Intrinsics.checkNotNullParameter(message, "message");
                Order it = (Order) reference.get();
                if (it != null) {
                    OrderUpdateHandler orderUpdateHandler = OrderUpdateHandler.this;
                    Function1 callback = onComplete;
                    Map map = (Map) orderUpdateHandler.getDataCache().getTokensByUuid();
                    UUID marginId = it.getMarginID();
                    Intrinsics.checkNotNullExpressionValue(marginId, "it.marginID");
                    ProductListMessage biddingTokenListMessage = message instanceof ProductListMessage ? (ProductListMessage) message : null;
                    List biddingTokenList = biddingTokenListMessage == null ? null : biddingTokenListMessage.getProducts();
                    // A reply that is not a ProductListMessage, or that has no product list,
                    // stores nothing and does not call onComplete.
                    if (biddingTokenList == null) {
                        return;
                    }
                    // A later reply for the same margin id replaces the earlier list.
                    map.put(marginId, biddingTokenList);
                    ApiManager.INSTANCE.getNotificationManager().onEvent(new MessageHolderD((ProductListMessage) message));
                    if (callback != null) {
                        callback.invoke(message);
                    }
                }
            }

            @Override
            public Unit invoke(Countable message) {
                onMessage(message);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * This returns silently when the account or the symbol info is unknown. The account comes from
     * the session manager's data cache and the symbol from appContext's. Nothing is sent when the
     * symbol cannot be traded on the account (SymbolInfo.canTrade: trading mode, route permission
     * and trade route); the order form validates the order's values itself (OrderValidator).
     */
    public final void sendOrder(Order order, ActionSource clientPanel) {
        Intrinsics.checkNotNullParameter(order, "order");
        Intrinsics.checkNotNullParameter(clientPanel, "clientPanel");
        // The account comes from the session manager's data cache. An unknown account id returns
        // before the symbol is looked up.
        Position account = (Position) ApiManager.INSTANCE.getSessionManager().getDataCache().getAccountsByCode().get(order.getAccountId());
        if (account == null) {
            return;
        }
        SymbolInfo symbol = (SymbolInfo) appContext.getDataCache().getPositionsByKey().get(order.getSymbolId());
        if (symbol == null) {
            return;
        }

        // When canTrade refuses, the method returns silently: no event and no callback.
        if (symbol.canTrade(account, false)) {
            ApiManager.INSTANCE.getHeartbeatManager().sendOrderForPanel(order, clientPanel);
        }
    }

    /**
     * Routes an incoming order message. An unknown symbol queues the message and requests the
     * instrument. A ready connection processes the message now. Otherwise the message is queued.
     * On the live path, processOrderMessage runs first so that applyOrderStatus builds its copy
     * from the updated dictionary entry. Queued messages are later replayed through
     * processOrderMessage only, so they post no OrderHolder and use no sequence number.
     */
    public final void handleOrderMessage(ConnectionSession dataHandler, AccountRecord message) {
        Intrinsics.checkNotNullParameter(dataHandler, "dataHandler");
        Intrinsics.checkNotNullParameter(message, "message");
        SymbolID symbolID = message.getSymbolId();
        if (symbolID == null) {
            return;
        }
        if (dataCache.getPositionsByKey().get(symbolID) == null) {
            queueOrder(message);
            // The instrument request uses the symbol's long value and its id. Replay then depends
            // on the caller running flushOrderMessages once the instrument has arrived.
            ApiManager.INSTANCE.getSessionManager().getInstrumentUpdater().requestInstruments(symbolID.getLongValue(), Integer.valueOf(symbolID.getId()), null, null);
        } else if (dataHandler.isReady()) {
            processOrderMessage(message, true);
            applyOrderStatus(message);
        } else {
            queueOrder(message);
        }
    }

    /**
     * Same routing as handleOrderMessage, but a ready connection runs only processTradeMessage,
     * with isLive true.
     */
    public final void handleTradeMessage(ConnectionSession dataHandler, OrderMessage3 message) {
        Intrinsics.checkNotNullParameter(dataHandler, "dataHandler");
        Intrinsics.checkNotNullParameter(message, "message");
        SymbolID symbolID = message.getSymbolId();
        if (symbolID == null) {
            return;
        }
        if (dataCache.getPositionsByKey().get(symbolID) == null) {
            queueTrade(message);
            ApiManager.INSTANCE.getSessionManager().getInstrumentUpdater().requestInstruments(symbolID.getLongValue(), Integer.valueOf(symbolID.getId()), null, null);
        } else if (dataHandler.isReady()) {
            processTradeMessage(message, true);
        } else {
            queueTrade(message);
        }
    }

    /**
     * Reports each order with action code 0 and records orders from the ideas page for
     * applyOrderStatus to match. All orders are then sent in one call. Arrays.copyOf passes a new
     * array, so the heartbeat manager never holds the caller's varargs array.
     */
    public final void updateOrders(Order... orders) {
        Intrinsics.checkNotNullParameter(orders, "orders");
        for (Order order : orders) {
            ApiManager.INSTANCE.getEventManager().onOrderReplaced(order, null, 0);
            // Only orders whose route type is MOB_INV_TRADING_IDEAS are remembered. Each stays in
            // ideaOrders until a NEW or FILLED report matches its symbol and side.
            if (order.getRouteType() == ActionSource.MOB_INV_TRADING_IDEAS) ideaOrders.add(order);
        }
        ApiManager.INSTANCE.getHeartbeatManager().sendOrders((Order[]) Arrays.copyOf(orders, orders.length));
    }

    /**
     * Replays queued order messages with isLive false. The first pass takes messages whose active
     * flag is true, and the second takes every other message, including those with a null flag. A
     * message added during a flush may or may not be seen, as the deque's iterators are weakly
     * consistent.
     */
    public final void flushOrderMessages() {
        // active orders are processed before the remaining ones
        Iterator<AccountRecord> iterator = tempOrders.iterator();
        Intrinsics.checkNotNullExpressionValue(iterator, "tempOrdes.iterator()");
        while (iterator.hasNext()) {
            AccountRecord orderMessage = iterator.next();
            if (Intrinsics.areEqual(orderMessage.getActive(), (Object) true)) {
                Intrinsics.checkNotNullExpressionValue(orderMessage, "orderMessage");
                processOrderMessage(orderMessage, false);
                // Removing through the iterator drops the message even if processOrderMessage
                // ignored it, so nothing is retried.
                iterator.remove();
            }
        }
        Iterator<AccountRecord> secondIterator = tempOrders.iterator();
        Intrinsics.checkNotNullExpressionValue(secondIterator, "tempOrdes.iterator()");
        while (secondIterator.hasNext()) {
            AccountRecord orderMessage = secondIterator.next();
            if (!Intrinsics.areEqual(orderMessage.getActive(), (Object) true)) {
                Intrinsics.checkNotNullExpressionValue(orderMessage, "orderMessage");
                processOrderMessage(orderMessage, false);
                secondIterator.remove();
            }
        }
    }

    /**
     * Links the order to its margin position, found by position id in pricesByAlias. Type 3 orders
     * fill the secondary slot, and types 2, 4 and 5 fill the primary one. A cancelled or removed
     * order resets its slot to id -1 and a null order. For example, a type 3 order with ticket 42
     * that is still live sets the secondary order id to 42.
     */
    public final void updateMarginPosition(Order order) {
        Intrinsics.checkNotNullParameter(order, "order");
        // A position id of 0 or below means the order is not tied to a position, and nothing
        // happens.
        if (order.getPositionId() > 0) {
            Position3 pp = dataCache.getPricesByAlias().get(order.getPositionId());
            if (pp != null) {
                if (order.getPriceStatus() != OrderStatus.STATUS_CANCELED && order.getPriceStatus() != OrderStatus.STATUS_REMOVED) {
                    if (order.getOrderType() == 3) {
                        pp.setSecondaryOrderId(Long.valueOf(order.getTicket()));
                        pp.setSecondaryOrder(order);
                    } else if (order.getOrderType() == 2 || order.getOrderType() == 5 || order.getOrderType() == 4) {
                        pp.setPrimaryOrderId(Long.valueOf(order.getTicket()));
                        pp.setPrimaryOrder(order);
                    }
                    // PositionWrapper is posted even when the order type fills neither slot.
                    ApiManager.INSTANCE.getNotificationManager().onEvent(new PositionWrapper(pp));
                } else {
                    if (order.getOrderType() == 3) {
                        pp.setSecondaryOrderId(Long.valueOf(-1));
                        pp.setSecondaryOrder(null);
                    } else if (order.getOrderType() == 2 || order.getOrderType() == 5 || order.getOrderType() == 4) {
                        pp.setPrimaryOrderId(Long.valueOf(-1));
                        pp.setPrimaryOrder(null);
                    }
                    ApiManager.INSTANCE.getNotificationManager().onEvent(new PositionWrapper(pp));
                }
            }
        }
    }

    /**
     * Applies stop-loss and take-profit only when the message's symbol is cached. Otherwise the
     * order keeps its current protection fields. A valid stop-loss price sets the price, offset
     * type, trigger and limit price, while a missing or invalid one clears the price, limit price
     * and offset type.
     */
    public final void applyOrderDetails(Order order, AccountRecord orderMessage) {
        Intrinsics.checkNotNullParameter(order, "order");
        Intrinsics.checkNotNullParameter(orderMessage, "orderMessage");
        SymbolInfo symbolInfo = (SymbolInfo) ((Map) dataCache.getPositionsByKey()).get(orderMessage.getSymbolId());
        if (symbolInfo != null) {
            Double sl = orderMessage.getStopLossPrice();
            if (sl != null && NumberUtils.isValidNumber(sl.doubleValue())) {
                BigDecimal stopLoss = BigDecimal.valueOf(sl.doubleValue());
                order.setStopLossPrice(stopLoss);
                order.setStopLossOffsetType(orderMessage.getStopLossOffsetType());
                order.setStopLossTrigger(orderMessage.getStopLossTrigger());
                sl = orderMessage.getStopLossLimitPrice();
                order.setStopLossLimitPrice(sl == null ? null : NumberUtils.toBigDecimal(sl.doubleValue()));
            } else {
                order.setStopLossPrice(null);
                order.setStopLossLimitPrice(null);
                order.setStopLossOffsetType((OffsetType) null);
            }

            // The stop-loss and take-profit order ids are both set to the order's own ticket,
            // whatever the prices are.
            order.setStopLossOrderId(Long.valueOf(order.getTicket()));

            sl = orderMessage.getTakeProfitPrice();

            if (sl != null && NumberUtils.isValidNumber(sl.doubleValue())) {
                BigDecimal stopLoss = BigDecimal.valueOf(sl.doubleValue());
                order.setTakeProfitPrice(stopLoss);
                order.setTakeProfitOffsetType(orderMessage.getTakeProfitOffsetType());
                order.setTakeProfitTrigger(orderMessage.getTakeProfitTrigger());
            } else {
                order.setTakeProfitPrice(null);
                order.setTakeProfitOffsetType((OffsetType) null);
            }
            order.setTakeProfitOrderId(Long.valueOf(order.getTicket()));
            // Protection mode and leverage are copied from the message as given. This runs after
            // fillOrder's null-keeping leverage assignment, so its value is the one that remains.
            order.setProtectionMode(orderMessage.getProtectionMode());
            order.setLeverage(orderMessage.getLeverage());
        }
    }

    /**
     * Trades are replayed in queue order with isLive false, so none of them enter pendingTrades. Every
     * message is removed, including the ones processTradeMessage skips.
     */
    public final void flushTradeMessages() {
        Iterator<OrderMessage3> iterator = tempTrades.iterator();
        Intrinsics.checkNotNullExpressionValue(iterator, "tempTrades.iterator()");
        while (iterator.hasNext()) {
            OrderMessage3 tradeMessage = iterator.next();
            Intrinsics.checkNotNullExpressionValue(tradeMessage, "tradeMessage");
            processTradeMessage(tradeMessage, false);
            iterator.remove();
        }
    }

    /** A boxed wire number of any numeric type as a Double; null when absent or not a number. */
    private static Double number(Object value) {
        // For example, a Byte 3 gives 3.0 and an Integer 7 gives 7.0, while a String "3" gives
        // null.
        return value instanceof Number ? Double.valueOf(((Number) value).doubleValue()) : null;
    }
}
