/*
 * Keeps the session's cached positions in step with incoming position records. onMessage either
 * applies a record at once or queues it in tempPositions, and flushTempPositions later replays the
 * queue without the live-only event. applyRecord creates or updates a Position3 keyed by the
 * record's timestamp. It files it as a top-level position or as a sub-position under the position
 * its sequence names, keeps quote subscriptions and position groups current, and publishes
 * notifications. A zero amount goes to closePosition instead, which unlinks the position and its
 * sub-positions and releases their quotes. applyPosition and the order-sync methods compare a
 * changed position with the cached one and then re-place, update, republish or watch its primary
 * and secondary orders.
 */
package com.lorrerel.profinanceapi.core.cache;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import com.lorrerel.profinanceapi.cache.OrderUpdateHandler;
import kotlin.jvm.internal.Ref;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.app.boxes.AppContainer;
import com.lorrerel.profinanceapi.cache.SessionCache;
import com.lorrerel.profinanceapi.model.EventType;
import com.lorrerel.profinanceapi.model.OrderMessage;
import com.lorrerel.profinanceapi.model.PositionHolder;
import com.lorrerel.profinanceapi.model.PositionPayload;
import com.lorrerel.profinanceapi.model.PositionWrapper;
import com.lorrerel.profinanceapi.model2.Order;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.Position3;
import com.lorrerel.profinanceapi.core.model2.PositionGroup;
import com.lorrerel.profinanceapi.model2.QuoteData;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.symbol.ProductActionKey;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.types.CorporateActionType;
import com.lorrerel.profinanceapi.types.OptionExerciseStatus;
import com.lorrerel.profinanceapi.types.TradeType;
import com.lorrerel.profinanceapi.messages2.QuoteRecord;
import com.lorrerel.profinanceapi.client.transport.ConnectionSession;
import com.lorrerel.profinanceapi.utils.StringUnescaper.DecimalUtils;
import com.lorrerel.profinanceapi.utils.NumberUtils;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedDeque;

public final class PositionManager {
    /**
     * Source of every cache and box this class uses, fetched once from ApiManager when the
     * instance is created.
     */
    private AppContainer context = ApiManager.INSTANCE.getAppContainer();
    /**
     * Records held back by onMessage, in arrival order. Being a concurrent deque, it accepts new
     * records while flushTempPositions is draining it.
     */
    private ConcurrentLinkedDeque<QuoteRecord> tempPositions = new ConcurrentLinkedDeque<>();

    private final void enqueue(QuoteRecord quoteRecord) {
        this.tempPositions.add(quoteRecord);
    }

    /**
     * Compares a freshly received position with the cached top-level entry of the same order
     * number. Orders are synced (only if syncOrders is set) and a change event is considered only
     * when that entry exists and the new position is current. Separately, if the number also names
     * a sub-position whose trade type differs, event code 0 is fired for the new position.
     */
    public final void applyPosition(Position3 newPosition, boolean syncOrders) {
        Intrinsics.checkNotNullParameter(newPosition, "newPosition");
        Position3 existingPosition = this.context.getSettings().getPricesByAlias().get(newPosition.getOrderNumber());
        if (existingPosition != null && newPosition.isCurrent()) {
            if (syncOrders) {
                // The new position is passed as the one whose orders are synced, and the cached
                // one as the reference they are compared with.
                updatePositionOrders(newPosition, existingPosition);
            }
            notifyChanged(existingPosition, newPosition);
        }
        Position3 subPosition = this.context.getSettings().getPricesById().get(newPosition.getOrderNumber());
        if (subPosition != null && subPosition.getTradeType() != newPosition.getTradeType()) {
            ApiManager.INSTANCE.getEventManager().onPositionUpdated(newPosition, 0);
        }
    }

    /**
     * Fires event code 0 for the new position when the target ticks differ or the trade type
     * changed. areEqual treats two nulls as equal and a single null as a difference. Otherwise
     * nothing is sent.
     */
    private final void notifyChanged(Position3 oldPosition, Position3 newPosition) {
        if (!Intrinsics.areEqual((Object) oldPosition.getTargetTicks(), (Object) newPosition.getTargetTicks()) || oldPosition.getTradeType() != newPosition.getTradeType()) {
            ApiManager.INSTANCE.getEventManager().onPositionUpdated(newPosition, 0);
        }
    }

    /**
     * Builds the tradableSymbols key from the symbol's long value, the trade type and the position
     * side, which is typed as a CorporateActionType.
     */
    private final ProductActionKey createKey(SymbolID symbolID, TradeType tradeType, CorporateActionType corporateActionType) {
        return new ProductActionKey(symbolID.getLongValue(), tradeType, corporateActionType);
    }

    /**
     * Routes each record: dropped when it has no symbol; queued with an instrument request when
     * the symbol has no SymbolInfo yet; applied at once as live when the session is reconnectable;
     * and queued otherwise.
     */
    public final void onMessage(ConnectionSession dataHandler, QuoteRecord message) {
        Intrinsics.checkNotNullParameter(dataHandler, "dataHandler");
        Intrinsics.checkNotNullParameter(message, "message");
        SymbolID symbolId = message.getSymbolId();
        if (symbolId == null) {
            return;
        }
        // records for unknown symbols wait until the instrument has been requested
        if (this.context.getDerivedSettings().getPositionsByKey().get(symbolId) == null) {
            enqueue(message);
            // The queued record is not replayed here; it waits for a later flushTempPositions
            // call.
            ApiManager.INSTANCE.getAppContainer().getInstrumentBox().requestInstruments(symbolId.getLongValue(), Integer.valueOf(symbolId.getId()), null, null);
        } else if (dataHandler.isReconnectable()) {
            applyRecord(message, true);
        } else {
            enqueue(message);
        }
    }

    /**
     * Removes the position with this id from the caches and from its group, and returns it, or
     * null when nothing was removed. A top-level entry (pricesByAlias) takes every sub-position
     * linked to its order number with it. A sub-position (pricesById) is also taken out of its
     * parent's positionsById; if the parent or that entry is missing, null comes back and
     * closePosition sends nothing.
     */
    private final Position3 removePosition(long positionId) {
        SessionCache derivedSettings = this.context.getDerivedSettings();
        // Held in a Ref so the anonymous predicate below can read the removed position.
        final Ref.ObjectRef<Position3> removed = new Ref.ObjectRef<>();
        removed.element = derivedSettings.getPricesByAlias().remove((long) positionId);
        if (removed.element == null) {
            Position3 subPosition = derivedSettings.getPricesById().remove((long) positionId);
            if (subPosition == null) {
                return null;
            }
            removed.element = subPosition;
            // The parent is found through the sub-position's linked order id.
            Position3 parentPosition = derivedSettings.getPricesByAlias().get(removed.element.getLinkedOrderId());
            if (parentPosition == null) {
                return null;
            }
            // At this point the sub-position is already out of pricesById, even when null is
            // returned here.
            if (parentPosition.getPositionsById().remove((long) positionId) == null) {
                return null;
            }
        } else {
            // removeAll on the values view deletes the matching entries from pricesById itself.
            Collection<Position3> values = derivedSettings.getPricesById().values();
            Intrinsics.checkNotNullExpressionValue(values, "dataCache.subPositionsDictionary.values");
            // sub-positions linked to the removed position go with it
            CollectionsKt.removeAll((Iterable) values, (Function1) new Function1<Position3, Boolean>() {
                public Boolean invoke(Position3 it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    return it.getLinkedOrderId() == removed.element.getOrderNumber();
                }
            });
        }
        Position3 removedPosition = removed.element;
        // The key is rebuilt from the removed position's symbol, trade type and side, the same way
        // registerPosition builds it.
        ProductActionKey key = createKey(removedPosition.getSymbolId(), removedPosition.getTradeType(), removedPosition.getPositionSide());
        PositionGroup group = derivedSettings.getTradableSymbols().get(key);
        // When the group's removePosition returns true, the whole group entry is dropped from
        // tradableSymbols.
        if (group != null && group.removePosition(Long.valueOf(positionId))) {
            derivedSettings.getTradableSymbols().remove(key);
        }
        return removed.element;
    }

    /**
     * Creates or updates the cached position described by one record. The record's timestamp is
     * the position's own id, and its sequence is the id of a parent position, with -1 meaning
     * none. Records for unknown accounts or symbols are ignored, and a zero amount closes the
     * position instead of updating it. isLive only enables the pending-exercise event.
     */
    private final void applyRecord(QuoteRecord quoteRecord, boolean isLive) {
        Position3 position;
        boolean created = false;
        SessionCache derivedSettings = this.context.getDerivedSettings();
        // The account id travels as the record's type id (PositionMapper).
        Integer accountCode = quoteRecord.getTypeId();
        // flushTempPositions removes a record after this call whatever happens, so a queued record
        // dropped by these checks is never tried again.
        if (accountCode == null || derivedSettings.getAccountsByCode().get(accountCode) == null) {
            return;
        }
        SymbolID symbolId = quoteRecord.getSymbolId();
        if (symbolId == null) {
            return;
        }
        SymbolInfo symbolInfo = derivedSettings.getPositionsByKey().get(symbolId);
        if (symbolInfo == null) {
            return;
        }
        // Inactive orders whose ticket still points at the parent id (the sequence) are re-pointed
        // to this record's id. For example, sequence 100 with timestamp 200 turns ticket 100 into
        // ticket 200. A sequence of -1 matches no order.
        for (Order order : derivedSettings.getSessionsById().values()) {
            if (!order.isActive() && quoteRecord.getSequence() != -1L && order.getTicketId() == quoteRecord.getSequence()) {
                order.setTicketId(quoteRecord.getTimestamp());
            }
        }
        // Only an amount of exactly 0.0 closes the position; a null amount goes on to the update
        // path.
        if (Intrinsics.areEqual(quoteRecord.getAmount(), 0.0d)) {
            closePosition(quoteRecord.getTimestamp());
            return;
        }
        // Example: timestamp 200 with sequence 100 is a sub-position of 100, while timestamp 100
        // with sequence -1 or 100 is a top-level position.
        long sequence = quoteRecord.getSequence();
        // a record whose sequence points to another position is a sub-position of it
        if (sequence != -1L && quoteRecord.getSequence() != quoteRecord.getTimestamp()) {
            // A parent not seen before gets an empty Position3 under the sequence id, which lets
            // the sub-position be linked to it below.
            if (derivedSettings.getPricesByAlias().get(quoteRecord.getSequence()) == null) {
                Position3 parentPosition = new Position3(symbolId);
                derivedSettings.getPricesByAlias().put(quoteRecord.getSequence(), parentPosition);
                SymbolID recordSymbolId = quoteRecord.getSymbolId();
                if (recordSymbolId != null) {
                    // A new position keeps level-1 quotes of its symbol coming, with the position as the subscriber.
                    this.context.getSubscribeBox().subscribeLevel1(recordSymbolId, parentPosition, null);
                    SymbolInfo parent = symbolInfo.getParentSymbol();
                    SymbolID parentId = parent == null ? null : parent.getSymbolId();
                    if (symbolInfo.isOptions() && parentId != null) {
                        // A new position keeps level-1 quotes of its symbol coming, with the position as the subscriber.
                    this.context.getSubscribeBox().subscribeLevel1(parentId, parentPosition, null);
                    }
                }
                // created is also set when only the parent was new, so the PositionHolder event at
                // the end is then sent for the sub-position being updated.
                created = true;
            }
            // The sub-position itself lives in pricesById under the record's timestamp. On
            // creation it is also added to the parent's positionsById, and no quote subscription
            // is made for it.
            position = derivedSettings.getPricesById().get(quoteRecord.getTimestamp());
            if (position == null) {
                position = new Position3(symbolId);
                derivedSettings.getPricesById().put(quoteRecord.getTimestamp(), position);
                Position3 parentPosition = derivedSettings.getPricesByAlias().get(quoteRecord.getSequence());
                if (parentPosition != null) {
                    HashMap<Long, Position3> positionsById = parentPosition.getPositionsById();
                    if (positionsById != null) {
                        positionsById.put(quoteRecord.getTimestamp(), position);
                    }
                }
                created = true;
            }
        } else {
            // A top-level position lives in pricesByAlias under the record's timestamp.
            position = derivedSettings.getPricesByAlias().get(quoteRecord.getTimestamp());
            if (position == null) {
                position = new Position3(symbolId);
                derivedSettings.getPricesByAlias().put(quoteRecord.getTimestamp(), position);
                SymbolID recordSymbolId = quoteRecord.getSymbolId();
                if (recordSymbolId != null) {
                    // A new position keeps level-1 quotes of its symbol coming, with the position as the subscriber.
                    this.context.getSubscribeBox().subscribeLevel1(recordSymbolId, position, null);
                    SymbolInfo it = symbolInfo.getParentSymbol();
                    SymbolID parentId = it == null ? null : it.getSymbolId();
                    if (symbolInfo.isOptions() && parentId != null) {
                        // A new position keeps level-1 quotes of its symbol coming, with the position as the subscriber.
                    this.context.getSubscribeBox().subscribeLevel1(parentId, position, null);
                    }
                }
                created = true;
            }
        }
        // A missing first id keeps the previous one. The primary order is then looked up again in
        // sessionsById, with -1 as the key when no id is known at all.
        Long firstId2 = quoteRecord.getFirstId();
        if (firstId2 == null) {
            firstId2 = position.getFirstId2();
        }
        position.setFirstId2(firstId2);
        ConcurrentHashMap<Long, Order> sessionsById = derivedSettings.getSessionsById();
        Long primaryId = position.getFirstId2();
        position.setPrimaryOrder(sessionsById.get(primaryId == null ? -1L : primaryId));
        // The same rule applies to the last id and the secondary order.
        Long lastId = quoteRecord.getLastId();
        if (lastId == null) {
            lastId = position.getLastId();
        }
        position.setLastId(lastId);
        ConcurrentHashMap<Long, Order> secondarySessionsById = derivedSettings.getSessionsById();
        Long secondaryId = position.getLastId();
        position.setSecondaryOrder(secondarySessionsById.get(secondaryId == null ? -1L : secondaryId));
        position.setSourceRecord(quoteRecord);
        // Account (type id), amount, side, open time and date, comment, open price (price) and
        // product type (category) from the record; absent fields keep their values.
        position.updateFrom(quoteRecord);
        Double recordAmount = quoteRecord.getAmount();
        if (recordAmount != null) {
            // The lot count PositionUpdater values the position with.
            position.setQuantity(recordAmount.doubleValue());
        }
        Double recordOpenPrice = quoteRecord.getOpen();
        if (recordOpenPrice != null) {
            position.setOpenPrice(recordOpenPrice.doubleValue());
        }
        // The record's last price feeds both this stop-loss value and stopPrice3 below. Likewise
        // its bid feeds both the take-profit value and targetPrice.
        Double recordStopLoss = quoteRecord.getLastPrice();
        if (recordStopLoss != null) {
            position.setStopLossValue(NumberUtils.doubleToBigDecimal(recordStopLoss.doubleValue()));
        }
        Double recordSwap = quoteRecord.getSwap();
        if (recordSwap != null) {
            position.setSwap(recordSwap);
        }
        Double recordCommission = quoteRecord.getCommission();
        if (recordCommission != null) {
            position.setCommission(NumberUtils.doubleToBigDecimal(recordCommission.doubleValue()));
        }
        Double recordTakeProfit = quoteRecord.getBid();
        if (recordTakeProfit != null) {
            position.setTakeProfitValue(NumberUtils.doubleToBigDecimal(recordTakeProfit.doubleValue()));
        }
        // The timestamp becomes the order number that removePosition, applyPosition and
        // createOrder use as the position's id.
        position.setOrderNumber(quoteRecord.getTimestamp());
        // A null status keeps the old one; a status outside the short range is narrowed by
        // shortValue, while, for example, 3 stays 3.
        Number recordStatus = quoteRecord.getStatus();
        Short newStatus = recordStatus == null ? null : Short.valueOf(recordStatus.shortValue());
        if (newStatus == null) {
            newStatus = position.getStatus();
        }
        position.setStatus(newStatus);
        // move the sub-position to its new parent
        if (position.isOrderChanged() && position.getLinkedOrderId() != quoteRecord.getSequence()) {
            // Must run before setLinkedOrderId below, because it uses the old link to find the
            // parent being left.
            Position3 oldParent = derivedSettings.getPricesByAlias().get(position.getLinkedOrderId());
            if (oldParent != null) {
                HashMap<Long, Position3> oldPositionsById = oldParent.getPositionsById();
                if (oldPositionsById != null) {
                    oldPositionsById.remove(Long.valueOf(position.getOrderNumber()));
                }
            }
            Position3 newParent = derivedSettings.getPricesByAlias().get(quoteRecord.getSequence());
            if (newParent != null) {
                HashMap<Long, Position3> newPositionsById = newParent.getPositionsById();
                if (newPositionsById != null) {
                    newPositionsById.put(position.getOrderNumber(), position);
                }
            }
        }
        // Set for every record, so a top-level position stores either -1 or its own id here.
        position.setLinkedOrderId(quoteRecord.getSequence());
        // Profit or loss comes from the record's ask. As with most fields below, a null value
        // keeps the current one.
        Double newProfitLoss = quoteRecord.getAsk();
        position.setProfitLoss(newProfitLoss == null ? position.getProfitLoss() : newProfitLoss.doubleValue());
        Double newPrice1 = quoteRecord.getOpen();
        if (newPrice1 != null) {
            position.setPrice1(newPrice1);
        }
        // riskValue is derived from price1 after price1 is updated, and is replaced only when the
        // conversion gives a non-null result.
        BigDecimal newRiskValue = NumberUtils.doubleToBigDecimal(position.getPrice1());
        position.setRiskValue(newRiskValue == null ? position.getRiskValue() : newRiskValue);
        Double newPrice2 = quoteRecord.getLow();
        position.setPrice2(newPrice2 == null ? position.getPrice2() : newPrice2.doubleValue());
        position.setSymbolInfo(symbolInfo);
        // The fill price has no wire field of its own: it is the open price (OPEN_PRICE).
        Double newFillPrice = quoteRecord.getOpen();
        if (newFillPrice != null) {
            position.setFillPrice(newFillPrice);
        }
        Double newPointDistance = quoteRecord.getHigh();
        position.setPointDistance(newPointDistance == null ? position.getPointDistance() : newPointDistance.doubleValue());
        Long newTradeCount = quoteRecord.getTradeCount();
        position.setTradeCount(newTradeCount == null ? position.getTradeCount() : newTradeCount.longValue());
        CorporateActionType newSide = quoteRecord.getSide();
        position.setPositionSide(newSide == null ? position.getPositionSide() : newSide);
        Double newStopPrice = quoteRecord.getLastPrice();
        position.setStopPrice3(newStopPrice == null ? position.getStopPrice3() : newStopPrice);
        // limitPrice is read from the record's change field; a non-null value here also triggers
        // event code 5 at the end.
        Double newLimitPrice = quoteRecord.getChange();
        position.setLimitPrice(newLimitPrice == null ? position.getLimitPrice() : newLimitPrice);
        String newOrderTag = quoteRecord.getLabel();
        position.setOrderTag(newOrderTag == null ? position.getOrderTag() : newOrderTag);
        Double newTargetPrice = quoteRecord.getBid();
        position.setTargetPrice(newTargetPrice == null ? position.getTargetPrice() : newTargetPrice);
        // Only live records can fire event code 2, and only when the state turns into
        // PENDING_EXERCISE from something else. Replayed records change the state without this
        // event.
        if (isLive) {
            OptionExerciseStatus positionType = position.getPositionType();
            position.setPositionType(quoteRecord.getState());
            if (position.getPositionType() != positionType && position.getPositionType() == OptionExerciseStatus.PENDING_EXERCISE) {
                ApiManager.INSTANCE.getEventManager().onPositionUpdated(position, 2);
            }
        }
        // The state is set again for every record, so queued records also take the record's state.
        position.setPositionType(quoteRecord.getState());
        // Current positions are added to their group on each update; removal goes through
        // removePosition.
        if (position.isCurrent()) {
            registerPosition(position);
        }
        // PositionHolder is sent only when this record created an entry, while PositionWrapper is
        // sent after every update.
        if (created) {
            ApiManager.INSTANCE.getNotificationManager().onEvent(new PositionHolder(position));
        }
        ApiManager.INSTANCE.getNotificationManager().onEvent(new PositionWrapper(position));
        Double limitPrice = position.getLimitPrice();
        if (limitPrice != null) {
            limitPrice.doubleValue();
            ApiManager.INSTANCE.getEventManager().onPositionUpdated(position, 5);
        }
    }

    /**
     * Adds a position to the PositionGroup for its symbol, trade type and side, creating the group
     * on first use. It does nothing when the symbol has no SymbolInfo.
     */
    public final void registerPosition(Position3 position) {
        Intrinsics.checkNotNullParameter(position, "position");
        SessionCache derivedSettings = this.context.getDerivedSettings();
        SymbolInfo symbolInfo = derivedSettings.getPositionsByKey().get(position.getSymbolId());
        if (symbolInfo == null) {
            return;
        }
        ProductActionKey key = createKey(position.getSymbolId(), position.getTradeType(), position.getPositionSide());
        PositionGroup positionGroup = derivedSettings.getTradableSymbols().get(key);
        if (positionGroup == null) {
            positionGroup = new PositionGroup(key, symbolInfo);
            derivedSettings.getTradableSymbols().put(key, positionGroup);
        }
        positionGroup.addPosition(position);
    }

    /**
     * Decides what to do with the primary order after an update; position is the new state and
     * modifyingPosition the cached one. With both orders present, it republishes an OrderMessage
     * when the compared prices match and the period type is the same, and otherwise re-places the
     * new order. A new order alone is sent with updateOrders; a cached order alone is reported
     * replaced (code 2) and watched.
     */
    public final void syncPrimaryOrder(Position3 position, Position3 modifyingPosition) {
        Intrinsics.checkNotNullParameter(position, "position");
        Intrinsics.checkNotNullParameter(modifyingPosition, "modifyingPosition");
        OrderUpdateHandler orderBox = this.context.getOrderBox();
        Order primaryOrder = position.getPrimaryOrder();
        if (primaryOrder != null) {
            Order modifyingOrder = modifyingPosition.getPrimaryOrder();
            if (modifyingOrder != null) {
                // an unchanged order is only republished, a changed one is placed again
                boolean unchanged = true;
                // For period type 5 only the target price is compared; for any other type, the
                // close time and then the limit price are compared. For example, type 5 with
                // target 1.10 on both sides and the same period type gives only an OrderMessage,
                // while 1.12 against 1.10 leads to placeOrder.
                if (primaryOrder.getPeriodType() == 5) {
                    Order targetOrder = modifyingPosition.getPrimaryOrder();
                    unchanged = DecimalUtils.isEqual(targetOrder == null ? null : targetOrder.getTargetPrice(), primaryOrder.getTargetPrice());
                }
                if (unchanged && primaryOrder.getPeriodType() != 5) {
                    Order closeTimeOrder = modifyingPosition.getPrimaryOrder();
                    unchanged = DecimalUtils.isEqual(closeTimeOrder == null ? null : closeTimeOrder.getCloseTimeValue(), primaryOrder.getCloseTimeValue());
                    if (unchanged) {
                        Order limitOrder = modifyingPosition.getPrimaryOrder();
                        unchanged = DecimalUtils.isEqual(limitOrder == null ? null : limitOrder.getLimitPrice(), primaryOrder.getLimitPrice());
                    }
                }
                if (unchanged) {
                    Order periodOrder = modifyingPosition.getPrimaryOrder();
                    // Even with equal prices, a different period type falls through to placeOrder.
                    if (periodOrder != null && periodOrder.getPeriodType() == primaryOrder.getPeriodType()) {
                        ApiManager.INSTANCE.getNotificationManager().onEvent(new OrderMessage(primaryOrder));
                        return;
                    }
                }
                orderBox.placeOrder(primaryOrder);
            } else {
                orderBox.updateOrders(new Order[]{primaryOrder});
            }
        } else {
            Order modifyingOrder = modifyingPosition.getPrimaryOrder();
            if (modifyingOrder != null) {
                ApiManager.INSTANCE.getEventManager().onOrderReplaced(modifyingOrder, null, 2);
                orderBox.watchOrder(modifyingOrder, null);
            }
        }
    }

    /**
     * Sends the order that createOrder builds for this amount through ApiManager's order update
     * handler, not through the container's order box.
     */
    public final void applyAmount(Position3 position, BigDecimal amount) {
        Intrinsics.checkNotNullParameter(position, "position");
        Intrinsics.checkNotNullParameter(amount, "amount");
        ApiManager.INSTANCE.getOrderUpdateHandler().updateOrders(new Order[]{createOrder(position, amount)});
    }

    /**
     * Builds an inactive order against the position, with direction 1 and period type 1. It takes
     * the symbol, price type, status, trade type and given amount, and its ticket id is the
     * position's order number. A price is set only when the position has SymbolInfo.
     */
    public final Order createOrder(Position3 position, BigDecimal amount) {
        Intrinsics.checkNotNullParameter(position, "position");
        Intrinsics.checkNotNullParameter(amount, "amount");
        Order order = new Order(position.getSymbolId());
        order.setPriceType(position.getPriceType());
        order.computeTargetPrice(position.getPosition());
        order.setDirection(1);
        order.setPeriodType(1);
        order.setStatus(position.getStatusValue());
        order.setTicketId(position.getOrderNumber());
        order.setAmount(amount);
        order.setTradeType(position.getTradeType());
        // The close goes against the position: a sell position (side 1) is closed with a buy (0), a buy with a sell.
        order.setSideValue(position.getSide() != 0 ? 0 : 1);
        order.setActive(false);
        SymbolInfo symbolInfo = position.getSymbolInfo();
        if (symbolInfo != null) {
            BigDecimal price;
            // Closing a buy position sells at the bid; closing a sell position buys at the ask.
            QuoteData quoteCalc = symbolInfo.getPrimaryCalc();
            double quotePrice = position.isBuySide() ? quoteCalc.getBidPrice() : quoteCalc.getAskPrice();
            // A NaN quote means no price; a null result from the conversion is treated the same
            // way.
            price = Double.isNaN(quotePrice) ? null : NumberUtils.doubleToBigDecimal(Double.valueOf(quotePrice));
            // no price available: -1 is used instead
            if (price == null) {
                BigDecimal one = BigDecimal.ONE;
                Intrinsics.checkNotNullExpressionValue(one, "ONE");
                price = one.negate();
                Intrinsics.checkNotNullExpressionValue(price, "this.negate()");
            }
            order.setPriceValue(price);
        }
        return order;
    }

    /**
     * Makes the same decision as syncPrimaryOrder for the secondary order, but compares only the
     * close time. A different close time re-places at once; an equal one with the same period type
     * only republishes; any other case re-places.
     */
    public final void syncSecondaryOrder(Position3 position, Position3 modifyingPosition) {
        Intrinsics.checkNotNullParameter(position, "position");
        Intrinsics.checkNotNullParameter(modifyingPosition, "modifyingPosition");
        OrderUpdateHandler orderBox = this.context.getOrderBox();
        Order secondaryOrder = position.getSecondaryOrder();
        if (secondaryOrder != null) {
            Order modifyingOrder = modifyingPosition.getSecondaryOrder();
            if (modifyingOrder != null) {
                Order closeTimeOrder = modifyingPosition.getSecondaryOrder();
                if (!DecimalUtils.isEqual(closeTimeOrder == null ? null : closeTimeOrder.getCloseTimeValue(), secondaryOrder.getCloseTimeValue())) {
                    orderBox.placeOrder(secondaryOrder);
                    return;
                }
                Order periodOrder = modifyingPosition.getSecondaryOrder();
                if ((periodOrder == null || periodOrder.getPeriodType() != secondaryOrder.getPeriodType()) ? false : true) {
                    ApiManager.INSTANCE.getNotificationManager().onEvent(new OrderMessage(secondaryOrder));
                    return;
                }
                orderBox.placeOrder(secondaryOrder);
                return;
            }
            orderBox.updateOrders(new Order[]{secondaryOrder});
            return;
        }
        Order newSecondaryOrder = modifyingPosition.getSecondaryOrder();
        if (newSecondaryOrder != null) {
            ApiManager.INSTANCE.getEventManager().onOrderReplaced(newSecondaryOrder, null, 2);
            orderBox.watchOrder(newSecondaryOrder, null);
        }
    }

    /**
     * Refreshes the new position's orders with updateOrders, then syncs the primary order and then
     * the secondary order against the cached position.
     */
    private final void updatePositionOrders(Position3 position, Position3 modifyingPosition) {
        position.updateOrders();
        syncPrimaryOrder(position, modifyingPosition);
        syncSecondaryOrder(position, modifyingPosition);
    }

    /**
     * Replays queued records in arrival order with isLive false, and removes each one after
     * applying it, whether or not applyRecord used it. The deque's iterator is weakly consistent,
     * so records queued during the flush may be handled in the same pass.
     */
    public final void flushTempPositions() {
        Iterator<QuoteRecord> it = this.tempPositions.iterator();
        Intrinsics.checkNotNullExpressionValue(it, "tempPositions.iterator()");
        while (it.hasNext()) {
            Object next = it.next();
            Intrinsics.checkNotNullExpressionValue(next, "iterator.next()");
            applyRecord((QuoteRecord) next, false);
            it.remove();
        }
    }

    /**
     * The CLOSE_POSITION sound fires before the lookup, so it plays even when no position has this
     * id. When a position is removed, PositionWrapper, then PositionPayload and the
     * REMOVE_POSITION sound follow. A removed position without SymbolInfo produces none of them,
     * although it is already gone from the caches.
     */
    public final void closePosition(long positionId) {
        ApiManager.INSTANCE.getAccountManager().onSoundEvent(EventType.CLOSE_POSITION);
        Position3 removed = removePosition(positionId);
        if (removed != null) {
            SymbolInfo symbolInfo = removed.getSymbolInfo();
            if (symbolInfo == null) {
                return;
            }
            ApiManager.INSTANCE.getNotificationManager().onEvent(new PositionWrapper(removed));
            // Quotes are released only when isOrderChanged is false; otherwise the subscriptions
            // made on creation in applyRecord stay in place.
            if (!removed.isOrderChanged()) {
                // The removed position no longer holds its symbol's quotes.
                this.context.getSubscribeBox().unsubscribeLevel1(removed.getSymbolId(), removed);
                SymbolInfo parentSymbol = symbolInfo.getParentSymbol();
                SymbolID id;
                if (parentSymbol == null) {
                    id = null;
                } else {
                    id = parentSymbol.getSymbolId();
                }
                if (symbolInfo.isOptions() && id != null) {
                    // The removed option no longer holds the parent symbol's quotes.
                    this.context.getSubscribeBox().unsubscribeLevel1(id, removed);
                }
            }
            ApiManager.INSTANCE.getNotificationManager().onEvent(new PositionPayload(removed));
            ApiManager.INSTANCE.getAccountManager().onSoundEvent(EventType.REMOVE_POSITION);
        }
    }

}
