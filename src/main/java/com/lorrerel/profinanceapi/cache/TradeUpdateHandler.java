/*
 * Keeps the session cache's order and subscription maps in step with server trading messages, and
 * keeps a count of confirmed orders. Execution reports live in the limits map keyed by report id,
 * and subscriptions live in the rates map keyed by id. Each add, delete or deactivation adjusts
 * activeCount through setActiveCount, which broadcasts the new count, while removeOrderById
 * recounts from scratch after filtering. Outgoing subscription and deactivation requests go
 * through the heartbeat manager.
 */
package com.lorrerel.profinanceapi.cache;

import kotlin.jvm.internal.Intrinsics;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.messages2.ExecutionReport2;
import com.lorrerel.profinanceapi.messages2.MarketDataSubscription;
import com.lorrerel.profinanceapi.messages2.TradingSignal;
import com.lorrerel.profinanceapi.messages2.TradingSignalMessage;
import com.lorrerel.profinanceapi.messages2.TradingSystemMessage;
import com.lorrerel.profinanceapi.messages2.TradingSystemMessage2;
import com.lorrerel.profinanceapi.model.CodePayload;
import com.lorrerel.profinanceapi.model.DeadlinePayload;
import com.lorrerel.profinanceapi.model.DurationPayload;
import com.lorrerel.profinanceapi.model.ExpiryPayload;
import com.lorrerel.profinanceapi.model.SignalHolder;
import com.lorrerel.profinanceapi.model.SignalPayload;
import com.lorrerel.profinanceapi.model.TimestampHolder;
import com.lorrerel.profinanceapi.model.TimestampPayload;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.types.SubscriptionState;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class TradeUpdateHandler {
    /**
     * Number of confirmed orders in the limits map; kept in step by each change below and
     * recomputed by removeOrderById.
     */
    private int activeCount;
    private final SessionCache dataCache;

    public TradeUpdateHandler(SessionCache dataCache) {
        Intrinsics.checkNotNullParameter(dataCache, "dataCache");
        this.dataCache = dataCache;
    }

    /**
     * If the report's symbol has no cached position, asks the instrument box for that symbol's
     * instruments; a cached or null symbol does nothing.
     */
    private final void showAlertIfNew(ExecutionReport2 message) {
        SymbolID id = message.getAccount();
        if (this.dataCache.getPositionsByKey().get(id) != null) {
            return;
        }
        if (id != null) {
            // requests the instrument of a symbol that is not cached yet
            ApiManager.INSTANCE.getSessionManager().getInstrumentBox().requestInstruments(id.getLongValue(),
                    Integer.valueOf(id.getId()), null, null);
            return;
        }
    }

    private final void removeOrderById(long orderId) {
        // Drops the subscription with this id before filtering the orders.
        this.dataCache.getRatesById().remove(Long.valueOf(orderId));
        Map<Long, ExecutionReport2> orders = (Map) this.dataCache.getLimitsById();
        LinkedHashMap<Long, ExecutionReport2> filteredOrders = new LinkedHashMap<>();
        for (Map.Entry<Long, ExecutionReport2> entry : orders.entrySet()) {
            Long clientOrderId = ((ExecutionReport2) entry.getValue()).getClientOrderId();
            // Orders are matched by client order id, not by map key; orders with a null client id
            // are kept.
            if (!(clientOrderId != null && clientOrderId.longValue() == orderId)) {
                filteredOrders.put(entry.getKey(), entry.getValue());
            }
        }
        Map<Long, ExecutionReport2> removedSessiesCounter = filteredOrders;
        // Recounts confirmed orders instead of decrementing, so the count matches the map even
        // when several orders share the id. For example, with three orders, two of them with
        // client id 7 and one of those confirmed, plus a third order that is confirmed, removing 7
        // leaves one order and a count of 1.
        int activeSessions = 0;
        for (Map.Entry entry2 : removedSessiesCounter.entrySet()) {
            if (((ExecutionReport2) entry2.getValue()).isConfirmed()) {
                activeSessions++;
            }
        }
        // Clearing and refilling the same map lets anything holding a reference to it see the new
        // contents.
        this.dataCache.getLimitsById().clear();
        this.dataCache.getLimitsById().putAll(removedSessiesCounter);
        setActiveCount(activeSessions);
        ApiManager.INSTANCE.getNotificationManager().onEvent(new DurationPayload(orderId));
    }

    public final int getActiveCount() {
        return this.activeCount;
    }

    /**
     * Every change to the count, even to the same value, is broadcast as a CodePayload.
     */
    public final void setActiveCount(int value) {
        this.activeCount = value;
        ApiManager.INSTANCE.getNotificationManager().onEvent(new CodePayload(value));
    }

    /**
     * Only a confirmed cached order is deactivated; unknown or already inactive ids do nothing.
     */
    public final void removeVisibleOrder(long id) {
        ExecutionReport2 execution2 = this.dataCache.getLimitsById().get(id);
        boolean isActive = false;
        if (execution2 != null && execution2.isConfirmed()) {
            isActive = true;
        }
        if (!isActive) {
            return;
        }
        // The heartbeat manager builds a request for this id, which is then applied locally as a
        // TradingSignal through deactivateOrder.
        Object request = ApiManager.INSTANCE.getHeartbeatManager().newRequest(id);
        deactivateOrder((TradingSignal) request);
    }

    public final synchronized void onOrderRemoved(TradingSystemMessage message) {
        Intrinsics.checkNotNullParameter(message, "message");
        removeOrderById(message.getTradingSystemId());
    }

    public final void onSubscriptionStatus(TradingSystemMessage2 message) {
        Intrinsics.checkNotNullParameter(message, "message");
        // The cached subscription, if any, takes the new status before the notification, so
        // listeners see it updated; an uncached id still triggers the notification or removal
        // below.
        MarketDataSubscription alert = this.dataCache.getRatesById().get(Long.valueOf(message.getTradingSystemId()));
        if (alert != null) {
            alert.setStatus(message.getTradingSystemType());
        }
        switch (message.getTradingSystemType()) {
            case NEED_CONFIRMATION:
                ApiManager.INSTANCE.getNotificationManager().onEvent(new ExpiryPayload(message.getTradingSystemId()));
                return;
            case SUBSCRIBED:
                ApiManager.INSTANCE.getNotificationManager().onEvent(new DeadlinePayload(message.getTradingSystemId()));
                return;
            case REMOVED:
                // REMOVED drops both the subscription and every order with this client id, then
                // recounts.
                removeOrderById(message.getTradingSystemId());
                return;
            default:
                return;
        }
    }

    public final void addOrder(ExecutionReport2 message) {
        Intrinsics.checkNotNullParameter(message, "message");
        showAlertIfNew(message);
        Long reportId_ = message.getReportId();
        if (reportId_ == null) {
            return;
        }
        long id = reportId_.longValue();
        // A report already cached under this id is kept and the new one is ignored, with no
        // notification.
        if (this.dataCache.getLimitsById().containsKey(Long.valueOf(id))) {
            return;
        }
        ((Map) this.dataCache.getLimitsById()).put(Long.valueOf(id), message);
        if (message.isConfirmed()) {
            // Only confirmed orders raise the count.
            setActiveCount(getActiveCount() + 1);
        }
        ApiManager.INSTANCE.getNotificationManager().onEvent(new SignalHolder(message));
    }

    public final void deactivateOrder(TradingSignal message) {
        Intrinsics.checkNotNullParameter(message, "message");
        ExecutionReport2 order = this.dataCache.getLimitsById().get(message.getTradingSignalId());
        if (order == null) {
            return;
        }
        // An already unconfirmed order returns early, which keeps one order from lowering the
        // count twice.
        if (!order.isConfirmed()) {
            return;
        }
        order.setConfirmed(false);
        ApiManager.INSTANCE.getNotificationManager().onEvent(new TimestampHolder(message.getTradingSignalId()));
        setActiveCount(getActiveCount() - 1);
    }

    public final void cacheAlert(MarketDataSubscription message) {
        Intrinsics.checkNotNullParameter(message, "message");
        // Stores or replaces the subscription under its request id and announces it; a message
        // without a request id is ignored.
        Long requestId5 = message.getRequestId5();
        if (requestId5 == null) {
            return;
        }
        long id = requestId5.longValue();
        this.dataCache.getRatesById().put(Long.valueOf(id), message);
        ApiManager.INSTANCE.getNotificationManager().onEvent(new TimestampPayload(id));
    }

    public final void deleteOrder(TradingSignalMessage message) {
        Intrinsics.checkNotNullParameter(message, "message");
        // Removes by map key; the count drops only if the removed order was confirmed.
        ExecutionReport2 it = this.dataCache.getLimitsById().remove(Long.valueOf(message.getTradingSignalId()));
        if (it == null) {
            return;
        }
        if (it.isConfirmed()) {
            setActiveCount(getActiveCount() - 1);
        }
        ApiManager.INSTANCE.getNotificationManager().onEvent(new SignalPayload(it));
    }

    /**
     * Sends an empty message only when no cached subscription awaits confirmation, which includes
     * an empty map; any pending confirmation suppresses it.
     */
    public final void checkPendingConfirmations() {
        Map<Long, MarketDataSubscription> currentValues = (Map) this.dataCache.getRatesById();
        int i = 0;
        if (!currentValues.isEmpty()) {
            Iterator<Map.Entry<Long, MarketDataSubscription>> it = currentValues.entrySet().iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Map.Entry<Long, MarketDataSubscription> entry = it.next();
                if (((MarketDataSubscription) entry.getValue()).getStatus() == SubscriptionState.NEED_CONFIRMATION) {
                    i++;
                }
            }
        }
        if (i == 0) {
            ApiManager.INSTANCE.getHeartbeatManager().sendEmpty();
        }
    }

    public final void subscribe(long tradingSystemId) {
        // Only reports SUBSCRIBED to the server; the rates map is not touched here, and
        // onSubscriptionStatus is what updates a cached status.
        ApiManager.INSTANCE.getHeartbeatManager().sendSubscriptionStatus(tradingSystemId, SubscriptionState.SUBSCRIBED);
    }
}
