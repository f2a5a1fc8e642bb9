/*
 * Keeps quote subscriptions keyed by cached symbol key and quote level, counting listener objects
 * in weak maps. A request goes out only when a key gains its first listener, and it is released
 * once the key has none left. subscribe and subscribeDataSource look up the caller's SymbolID in
 * the session data cache and build a request through MessageFactory. They store the request in
 * subscribedInstruments and send it through the heartbeat manager with flag 0; the release paths
 * resend stored requests with flag 1. The listener, request and market id collections are static
 * and shared by every instance, while the request-id map belongs to each instance and is read by
 * onSubscribeResponse to fill the subscription cache and raise notifications.
 */
package com.lorrerel.profinanceapi.cache;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model.SymbolResponsePayload;
import com.lorrerel.profinanceapi.model2.SubscribeData;
import com.lorrerel.profinanceapi.model2.SubscriptionKey;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.symbol.ContractKey;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.types.QuoteLevel;
import com.lorrerel.profinanceapi.protocol.MessageFactory;
import com.lorrerel.profinanceapi.codec.Record;
import com.lorrerel.profinanceapi.messages.SubscribeGroup;
import com.lorrerel.profinanceapi.messages2.ExecutionReportMessage;
import com.lorrerel.profinanceapi.messages2.OrderListMessage;
import com.lorrerel.profinanceapi.utils.SequenceCounter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class SubscriptionManager2 {
    /**
     * Static accessor object exposing the shared subscribed-instrument map and the market id set.
     */
    public static final Companion Companion;
    /**
     * Listener objects per subscription key, used as a reference count; weak keys let a
     * garbage-collected listener drop out, leaving an empty map that releaseEmpty then treats as
     * unused.
     */
    private static ConcurrentHashMap<SubscriptionKey, WeakHashMap<Object, Boolean>> objectSubscribers;
    /**
     * The request message sent for each active key, kept so the same request can be resent with
     * flag 1 on release or flag 0 by resubscribeAll.
     */
    private static ConcurrentHashMap<SubscriptionKey, OrderListMessage> subscribedInstruments;
    /**
     * Market ids of instruments that passed through subscribe; insertion-ordered, and emptied only
     * by clearAll, never on unsubscribe.
     */
    private static final Set<Integer> marketIds;
    private final SessionCache dataCache;
    /**
     * Request id to subscribed symbol, so onSubscribeResponse can attribute a response; unlike the
     * static maps, each instance has its own.
     */
    private ConcurrentHashMap<Integer, SymbolID> symbolsByRequestId;

    static {
        Companion = new Companion();
        // These collections are static, so every SubscriptionManager2 instance reads and writes
        // the same subscription state.
        SubscriptionManager2.objectSubscribers = new ConcurrentHashMap<SubscriptionKey, WeakHashMap<Object, Boolean>>();
        SubscriptionManager2.subscribedInstruments = new ConcurrentHashMap<SubscriptionKey, OrderListMessage>();
        marketIds = (Set<Integer>)new LinkedHashSet();
    }

    public SubscriptionManager2(final SessionCache dataCache) {
        this.dataCache = dataCache;
        this.symbolsByRequestId = new ConcurrentHashMap<Integer, SymbolID>();
    }

    /**
     * Bitmask defaults: bit 0x4 makes the manager itself the listener, and bit 0x10 nulls the
     * request id so one is drawn from SequenceCounter; e.g. n2 = 0x14 applies both. The last
     * argument is ignored.
     */
    public static void subscribeDataSource$default(final SubscriptionManager2 o, final SymbolID symbolID, final SymbolID symbolID2, Object instance, final QuoteLevel quoteLevel, Integer n, final int n2, final Object o2) {
        if ((n2 & 0x4) != 0x0) {
            instance = o;
        }
        if ((n2 & 0x10) != 0x0) {
            n = null;
        }
        o.subscribeDataSource(symbolID, symbolID2, instance, quoteLevel, n);
    }

    /**
     * Same scheme for level 1: bit 0x2 makes the manager the listener, and bit 0x4 nulls the
     * request id.
     */
    public static void subscribeLevel1$default(final SubscriptionManager2 subscriptionManager2, final SymbolID symbolID, Object instance, Integer n, final int n2, final Object o) {
        if ((n2 & 0x2) != 0x0) {
            instance = subscriptionManager2;
        }
        if ((n2 & 0x4) != 0x0) {
            n = null;
        }
        subscriptionManager2.subscribeLevel1(symbolID, instance, n);
    }

    /**
     * Only bit 0x8 is honoured, nulling the request id; the listener object must always be passed.
     */
    public static void subscribe$default(final SubscriptionManager2 subscriptionManager2, final Object o, final SymbolID symbolID, final QuoteLevel quoteLevel, Integer n, final int n2, final Object o2) {
        if ((n2 & 0x8) != 0x0) {
            n = null;
        }
        subscriptionManager2.subscribe(o, symbolID, quoteLevel, n);
    }

    public static void subscribeLevel2$default(final SubscriptionManager2 subscriptionManager2, final SymbolID symbolID, Object instance, Integer n, final int n2, final Object o) {
        if ((n2 & 0x2) != 0x0) {
            instance = subscriptionManager2;
        }
        if ((n2 & 0x4) != 0x0) {
            n = null;
        }
        subscriptionManager2.subscribeLevel2(symbolID, instance, n);
    }

    public static void subscribeLevel3$default(final SubscriptionManager2 subscriptionManager2, final SymbolID symbolID, Object instance, Integer n, final int n2, final Object o) {
        if ((n2 & 0x2) != 0x0) {
            instance = subscriptionManager2;
        }
        if ((n2 & 0x4) != 0x0) {
            n = null;
        }
        subscriptionManager2.subscribeLevel3(symbolID, instance, n);
    }

    /**
     * Returns the live shared map, not a copy, so changes made by callers reach the release and
     * resend paths.
     */
    public static final ConcurrentHashMap getSubscribedInstruments() {
        return SubscriptionManager2.subscribedInstruments;
    }

    public static final Set getMarketIds() {
        return SubscriptionManager2.marketIds;
    }

    /**
     * Empties the shared state without sending any flag 1 request, and leaves this instance's
     * symbolsByRequestId as it is.
     */
    public final void clearAll() {
        SubscriptionManager2.objectSubscribers.clear();
        SubscriptionManager2.subscribedInstruments.clear();
        SubscriptionManager2.marketIds.clear();
    }

    /**
     * Reads the status that onSubscribeResponse stored for this symbol and level; -1 means no
     * response has been recorded yet.
     */
    public final short getSubscriptionFlag(final SymbolID symbolID, final QuoteLevel quoteLevel) {
        final SubscribeData subscribeData = ApiManager.INSTANCE.getSessionManager().getSubscriptionCache().getContractsByKey().get(new ContractKey(symbolID, quoteLevel));
        short subscribeStatus;
        if (subscribeData == null) {
            subscribeStatus = -1;
        }
        else {
            subscribeStatus = subscribeData.getSubscribeStatus();
        }
        return subscribeStatus;
    }

    /**
     * Subscribes the origin symbol to the feed of another symbol. The origin must be in the data
     * cache, and its cached key supplies the refresh time. The key, the stored request and the
     * request-id entry all use dataSourceSymbolId.
     */
    public final void subscribeDataSource(final SymbolID originSymbolId, final SymbolID dataSourceSymbolId, final Object objectKey, final QuoteLevel subscribeLevel, final Integer n) {
        final SymbolInfo symbolInfo = this.dataCache.getPositionsByKey().get(originSymbolId);
        SymbolID cachedSymbolId;
        if (symbolInfo == null) {
            cachedSymbolId = null;
        }
        else {
            cachedSymbolId = symbolInfo.getSymbolKey();
        }
        // An origin not found in the data cache ends the call with nothing sent or recorded.
        if (cachedSymbolId == null) {
            return;
        }
        // The subscription is keyed by the data source symbol, not by the origin symbol
        final SubscriptionKey subscriptionKey = new SubscriptionKey(dataSourceSymbolId, subscribeLevel.getKey(), false, 4, null);
        final WeakHashMap<Object, Boolean> subscribers = SubscriptionManager2.objectSubscribers.get(subscriptionKey);
        // A missing or empty listener map means no live request for this key, so a new one is
        // sent; a non-empty map only gains the listener below.
        if (subscribers == null || subscribers.size() == 0) {
            SubscriptionManager2.objectSubscribers.put(subscriptionKey, new WeakHashMap<Object, Boolean>());
            int requestId;
            if (n == null) {
                // With no id supplied, the shared sequence counter gives a fresh one.
                requestId = SequenceCounter.Companion.nextId();
            }
            else {
                requestId = n;
            }
            this.symbolsByRequestId.put(requestId, dataSourceSymbolId);
            final List<SubscribeGroup> groups = new ArrayList<SubscribeGroup>();
            final SubscribeGroup subscribeGroup = new SubscribeGroup(dataSourceSymbolId, subscribeLevel);
            // Unlike plain subscribe, this group sets flagOC and uses the long value of the
            // origin's cached key as its refresh time.
            subscribeGroup.setFlagOC(true);
            subscribeGroup.setRefreshTime(cachedSymbolId.getLongValue());
            groups.add(subscribeGroup);
            final OrderListMessage message = MessageFactory.factory.createBeansRequest(requestId, groups);
            // Stored before sending, so the release and resubscribe paths resend this exact
            // request.
            SubscriptionManager2.subscribedInstruments.put(subscriptionKey, message);
            ApiManager.INSTANCE.getHeartbeatManager().sendWithFlag(message, (byte)0);
        }
        // The map is read again because the local may be null or the old empty map that was just
        // replaced; this also adds the listener when a request was already live.
        final WeakHashMap<Object, Boolean> value = SubscriptionManager2.objectSubscribers.get(subscriptionKey);
        if (value != null) {
            value.put(objectKey, true);
        }
    }
    
    /**
     * Level 1 means QUOTE_LEVEL1 plus QUOTE_IDBM. When n is given, both requests carry that same
     * id, and the later mapping overwrites the earlier one.
     */
    public final void subscribeLevel1(final SymbolID symbolID, final Object o, final Integer n) {
        this.subscribe(o, symbolID, QuoteLevel.QUOTE_LEVEL1, n);
        this.subscribe(o, symbolID, QuoteLevel.QUOTE_IDBM, n);
    }
    
    /**
     * Level 2 means QUOTE_LEVEL2 plus the same QUOTE_IDBM key that level 1 uses.
     */
    public final void subscribeLevel2(final SymbolID symbolID, final Object o, final Integer n) {
        this.subscribe(o, symbolID, QuoteLevel.QUOTE_LEVEL2, n);
        this.subscribe(o, symbolID, QuoteLevel.QUOTE_IDBM, n);
    }
    
    /**
     * Level 3 subscribes QUOTE_LEVEL3 alone, with no IDBM key.
     */
    public final void subscribeLevel3(final SymbolID symbolID, final Object o, final Integer n) {
        this.subscribe(o, symbolID, QuoteLevel.QUOTE_LEVEL3, n);
    }
    
    public final void unsubscribeLevel1(final SymbolID symbolID, final Object o) {
        // Removes the level 1 key, and the IDBM key unless the object still holds level 2.
        if (!this.hasSubscriber(o, symbolID, QuoteLevel.QUOTE_LEVEL2)) {
            this.unsubscribe(o, symbolID, QuoteLevel.QUOTE_IDBM);
        }
        // Each unsubscribe call runs releaseEmpty, so this path may scan twice; each scan only
        // drops keys that are already empty.
        this.unsubscribe(o, symbolID, QuoteLevel.QUOTE_LEVEL1);
    }
    
    /**
     * Mirrors unsubscribeLevel1: level 2 is removed first, then IDBM unless the same object still
     * listens on level 1.
     */
    public final void unsubscribeLevel2(final SymbolID symbolID, final Object o) {
        this.unsubscribe(o, symbolID, QuoteLevel.QUOTE_LEVEL2);
        if (!this.hasSubscriber(o, symbolID, QuoteLevel.QUOTE_LEVEL1)) {
            this.unsubscribe(o, symbolID, QuoteLevel.QUOTE_IDBM);
        }
    }
    
    /**
     * True only when the symbol is cached and the object is a key in the listener map for its
     * cached key and level; listeners already garbage-collected count as absent.
     */
    private boolean hasSubscriber(final Object o, final SymbolID symbolID, final QuoteLevel quoteLevel) {
        final SymbolInfo symbolInfo = this.dataCache.getPositionsByKey().get(symbolID);
        final SymbolID cachedSymbolId = symbolInfo == null ? null : symbolInfo.getSymbolKey();
        if (cachedSymbolId == null) {
            return false;
        }
        final WeakHashMap<Object, Boolean> subscribers = SubscriptionManager2.objectSubscribers.get(new SubscriptionKey(cachedSymbolId, quoteLevel.getKey(), false, 4, null));
        return subscribers != null && subscribers.containsKey(o);
    }
    
    public final void unsubscribeLevel3(final SymbolID symbolID, final Object o) {
        this.unsubscribe(o, symbolID, QuoteLevel.QUOTE_LEVEL3);
    }
    
    /**
     * These checks look only for a stored request at that level, whatever objects listen to it.
     */
    public final boolean isSubscribedLevel1(final SymbolID symbolID) {
        return this.isSubscribed(symbolID, QuoteLevel.QUOTE_LEVEL1);
    }
    
    public final boolean isSubscribedLevel2(final SymbolID symbolID) {
        return this.isSubscribed(symbolID, QuoteLevel.QUOTE_LEVEL2);
    }
    
    public final boolean isSubscribedLevel3(final SymbolID symbolID) {
        return this.isSubscribed(symbolID, QuoteLevel.QUOTE_LEVEL3);
    }
    
    /**
     * Sends copies of the given messages with flag 0; the originals are neither sent nor stored,
     * and the shared maps stay unchanged.
     */
    public final void subscribe(final List<OrderListMessage> list) {
        final List<OrderListMessage> copies = new ArrayList<OrderListMessage>(list.size());
        for (final OrderListMessage orderListMessage : list) {
            final OrderListMessage orderListMessage2 = new OrderListMessage();
            copyRecord(orderListMessage2, orderListMessage);
            copies.add(orderListMessage2);
        }
        for (final OrderListMessage copy : copies) {
            ApiManager.INSTANCE.getHeartbeatManager().sendWithFlag(copy, (byte)0);
        }
    }

    /**
     * Core path: resolves symbolID through the data cache, records its market id, and shares one
     * request per cached key and level among all listener objects.
     */
    public final void subscribe(final Object o, final SymbolID symbolID, final QuoteLevel quoteLevel, final Integer n) {
        final SymbolInfo symbolInfo = this.dataCache.getPositionsByKey().get(symbolID);
        SymbolID symbolID2;
        if (symbolInfo == null) {
            symbolID2 = null;
        }
        else {
            // The market id is added as soon as the instrument is found, before the key check, so
            // it stays even if the call then returns.
            SubscriptionManager2.marketIds.add(symbolInfo.getInstrument().getMarketId());
            symbolID2 = symbolInfo.getSymbolKey();
        }
        if (symbolID2 == null) {
            return;
        }
        final SubscriptionKey subscriptionKey = new SubscriptionKey(symbolID2, quoteLevel.getKey(), false, 4, null);
        WeakHashMap<Object, Boolean> subscribers;
        // Only the first listener sends a request. E.g. two objects subscribing the same symbol at
        // level 2 send one request; the second only adds itself to the weak map.
        if ((subscribers = SubscriptionManager2.objectSubscribers.get(subscriptionKey)) == null || subscribers.size() == 0) {
            SubscriptionManager2.objectSubscribers.put(subscriptionKey, new WeakHashMap<Object, Boolean>());
            int requestId;
            if (n == null) {
                requestId = SequenceCounter.Companion.nextId();
            }
            else {
                requestId = n;
            }
            // Mapped to the cached key, which onSubscribeResponse later uses to find linked ids
            // and to check that the subscription is still stored.
            this.symbolsByRequestId.put(requestId, symbolID2);
            final SubscribeGroup subscribeGroup = new SubscribeGroup(symbolID2, quoteLevel);
            // The request carries one group for this symbol and level.
            final OrderListMessage message = MessageFactory.factory.createBeansRequest(requestId, Collections.singletonList(subscribeGroup));
            Map<SubscriptionKey, OrderListMessage> logger = SubscriptionManager2.subscribedInstruments;
            logger.put(subscriptionKey, message);
            ApiManager.INSTANCE.getHeartbeatManager().sendWithFlag(message, (byte)0);
        }
        final WeakHashMap<Object, Boolean> value = SubscriptionManager2.objectSubscribers.get(subscriptionKey);
        if (value != null) {
            value.put(o, true);
        }
    }
    
    /**
     * Like unsubscribe, but takes the key's symbol directly with no data cache lookup, matching
     * keys that subscribeDataSource builds from the data source symbol.
     */
    public final void unsubscribeKey(final Object o, final SymbolID dataSourceSymbolID, final QuoteLevel quoteLevel) {
        final SubscriptionKey subscriptionKey = new SubscriptionKey(dataSourceSymbolID, quoteLevel.getKey(), false, 4, null);
        final WeakHashMap<Object, Boolean> subscribers = SubscriptionManager2.objectSubscribers.get(subscriptionKey);
        if (subscribers != null) {
            subscribers.remove(o);
        }
        // The release scan covers every key, so any other key already empty is released here too.
        this.releaseEmpty();
    }
    
    /**
     * Removes the object from the listener map of the cached key and level. An uncached symbol
     * does nothing, and an unknown object changes no map before the release scan.
     */
    public final void unsubscribe(final Object o, final SymbolID symbolID, final QuoteLevel quoteLevel) {
        final SymbolInfo symbolInfo = this.dataCache.getPositionsByKey().get(symbolID);
        final SymbolID cachedSymbolId = symbolInfo == null ? null : symbolInfo.getSymbolKey();
        if (cachedSymbolId == null) {
            return;
        }
        final SubscriptionKey subscriptionKey = new SubscriptionKey(cachedSymbolId, quoteLevel.getKey(), false, 4, null);
        final WeakHashMap<Object, Boolean> subscribers = SubscriptionManager2.objectSubscribers.get(subscriptionKey);
        if (subscribers != null) {
            subscribers.remove(o);
        }
        this.releaseEmpty();
    }
    
    // Unsubscribes and forgets every subscription that no object listens to anymore
    public final synchronized void releaseEmpty() {
        // Removing entries while iterating is allowed because ConcurrentHashMap iterators are
        // weakly consistent and never throw ConcurrentModificationException.
        for (final Map.Entry<SubscriptionKey, WeakHashMap<Object, Boolean>> entry : SubscriptionManager2.objectSubscribers.entrySet()) {
            if (entry.getValue().size() != 0) {
                continue;
            }
            final OrderListMessage orderListMessage = SubscriptionManager2.subscribedInstruments.get(entry.getKey());
            // An empty listener map with no stored request is left in place, neither sent nor
            // removed.
            if (orderListMessage == null) {
                continue;
            }
            // The stored request goes out with flag 1 before both maps forget the key, so a later
            // subscribe sends a new request with a new id.
            ApiManager.INSTANCE.getHeartbeatManager().sendWithFlag(orderListMessage, (byte)1);
            SubscriptionManager2.subscribedInstruments.remove(entry.getKey());
            SubscriptionManager2.objectSubscribers.remove(entry.getKey());
        }
    }
    
    /**
     * Flag 1 counterpart of subscribe(List); the shared maps stay unchanged.
     */
    public final void sendUnsubscribe(final List<OrderListMessage> list) {
        final List<OrderListMessage> copies = new ArrayList<OrderListMessage>(list.size());
        for (final OrderListMessage orderListMessage : list) {
            final OrderListMessage orderListMessage2 = new OrderListMessage();
            copyRecord(orderListMessage2, orderListMessage);
            copies.add(orderListMessage2);
        }
        for (final OrderListMessage copy : copies) {
            ApiManager.INSTANCE.getHeartbeatManager().sendWithFlag(copy, (byte)1);
        }
    }
    
    /**
     * Resends every stored request with flag 0 as copies, so the stored messages are never handed
     * to the sender; listener maps stay unchanged.
     */
    public final void resubscribeAll() {
        // All copies are built from the values view first and sent in a second loop.
        final Collection<OrderListMessage> values = SubscriptionManager2.subscribedInstruments.values();
        final List<OrderListMessage> copies = new ArrayList<OrderListMessage>(values.size());
        for (final OrderListMessage item : values) {
            final OrderListMessage element = new OrderListMessage();
            copyRecord(element, item);
            copies.add(element);
        }
        for (final OrderListMessage copy : copies) {
            ApiManager.INSTANCE.getHeartbeatManager().sendWithFlag(copy, (byte)0);
        }
    }
    
    /**
     * Sends flag 1 copies of every stored request but keeps the stored requests and listener maps,
     * so resubscribeAll can send them again with flag 0.
     */
    public final void unsubscribeAll() {
        final Collection<OrderListMessage> values = SubscriptionManager2.subscribedInstruments.values();
        final List<OrderListMessage> copies = new ArrayList<OrderListMessage>(values.size());
        for (final OrderListMessage item : values) {
            final OrderListMessage element = new OrderListMessage();
            copyRecord(element, item);
            copies.add(element);
        }
        for (final OrderListMessage copy : copies) {
            ApiManager.INSTANCE.getHeartbeatManager().sendWithFlag(copy, (byte)1);
        }
    }
    
    /**
     * The parameter is reused to hold the cached key; an uncached symbol reads as not subscribed.
     */
    public final boolean isSubscribed(SymbolID symbolID, final QuoteLevel quoteLevel) {
        final SymbolInfo symbolInfo = this.dataCache.getPositionsByKey().get(symbolID);
        symbolID = null;
        if (symbolInfo != null) {
            symbolID = symbolInfo.getSymbolKey();
        }
        if (symbolID == null) {
            return false;
        }
        return SubscriptionManager2.subscribedInstruments.containsKey(new SubscriptionKey(symbolID, quoteLevel.getKey(), false, 4, null));
    }
    
    /**
     * Finds the symbol by the response's request id and decodes the quote level from its quantity
     * field. It then stores status, delay period and active flag as SubscribeData for each related
     * symbol id and sends a notification for each.
     */
    public final void onSubscribeResponse(final ExecutionReportMessage executionReportMessage) {
        final SymbolID symbolID = this.symbolsByRequestId.get(executionReportMessage.getRequestId4());
        if (symbolID != null) {
            // An unknown level key skips the cache update, though the request-id cleanup below
            // still runs.
            final QuoteLevel quoteLevel = QuoteLevel.Companion.fromKey(executionReportMessage.getQuantity());
            if (quoteLevel != null) {
                final List<SymbolID> symbolIds = new ArrayList<SymbolID>();
                // Linked ids are found by the symbol's int id, and each becomes a SymbolID reusing
                // the responding symbol's long value. symbolIds is filled only from them, so with
                // no linked ids nothing is stored or notified.
                final HashSet<Integer> linkedIds = ApiManager.INSTANCE.getSessionManager().getSubscriptionCache().getLinkedIds().get(symbolID.getId());
                List<SymbolID> linkedSymbolIds;
                if (linkedIds == null) {
                    linkedSymbolIds = null;
                }
                else {
                    linkedSymbolIds = new ArrayList<SymbolID>(linkedIds.size());
                    for (final Integer linkedId : linkedIds) {
                        linkedSymbolIds.add(new SymbolID(linkedId, symbolID.getLongValue(), false, 0, 12, null));
                    }
                }
                symbolIds.addAll(linkedSymbolIds == null ? new ArrayList<SymbolID>() : linkedSymbolIds);
                // Symbols of known instruments that pass the filter also get their derived symbol id
                final List<SymbolID> derivedIds = new ArrayList<SymbolID>();
                // Linked symbols found in the data cache that pass ActiveInstrumentFilter also get
                // a mapped id. E.g. two linked ids, one of them futures, give three contract keys.
                for (final SymbolID id : symbolIds) {
                    final SymbolInfo symbolInfo = InstrumentLookup.INSTANCE.invoke(id);
                    if (symbolInfo == null || !ActiveInstrumentFilter.INSTANCE.invoke(symbolInfo)) {
                        continue;
                    }
                    derivedIds.add(SymbolIdMapper.INSTANCE.invoke(symbolInfo));
                }
                symbolIds.addAll(derivedIds);
                final List<ContractKey> contractKeys = new ArrayList<ContractKey>(symbolIds.size());
                for (final SymbolID id : symbolIds) {
                    contractKeys.add(new ContractKey(id, quoteLevel));
                }
                for (final ContractKey contractKey : contractKeys) {
                    // Each key gets its own SubscribeData instance, replacing any earlier entry
                    // for that key and level.
                    final SubscribeData value = new SubscribeData(executionReportMessage.getStatus(), executionReportMessage.getDelayPeriod(), executionReportMessage.isActive());
                    ApiManager.INSTANCE.getSessionManager().getSubscriptionCache().getContractsByKey().put(contractKey, value);
                    // The notification names the symbol of this contract key, so mapped ids are
                    // announced separately from their linked ids.
                    ApiManager.INSTANCE.getNotificationManager().onEvent(new SymbolResponsePayload(contractKey.getSymbolId(), executionReportMessage));
                }
            }
        }
        // Kept while the subscription for this symbol and level is still stored, so later responses
        // with the same request id still find the symbol; removed otherwise.
        final QuoteLevel respondedLevel = symbolID == null ? null : QuoteLevel.Companion.fromKey(executionReportMessage.getQuantity());
        // E.g. a response whose level key is still stored keeps its mapping; a response after
        // releaseEmpty, or with an undecodable level, removes it.
        if (respondedLevel == null || !SubscriptionManager2.subscribedInstruments.containsKey(new SubscriptionKey(symbolID, respondedLevel.getKey(), false, 4, null))) {
            this.symbolsByRequestId.remove(executionReportMessage.getRequestId4());
        }
    }
    
    /**
     * Static accessors for the shared state; getTrackedIds returns the same set as getMarketIds.
     */
    public static final class Companion
    {
        private Companion() {
        }
        
        public final ConcurrentHashMap<SubscriptionKey, OrderListMessage> getSubscribedInstruments() {
            return SubscriptionManager2.getSubscribedInstruments();
        }
        
        public final Set<Integer> getTrackedIds() {
            return SubscriptionManager2.getMarketIds();
        }
    }

    /**
     * Copies every field and child record of source into target (a resend copy of a stored
     * request; the children are shared, not cloned).
     */
    private static void copyRecord(com.lorrerel.profinanceapi.codec.Record target, com.lorrerel.profinanceapi.codec.Record source) {
        com.lorrerel.profinanceapi.utils.collections.SparseArray fields = source.getFields();
        // Walks the sparse array by index and reads each value back by its key, overwriting any
        // field the target already holds.
        for (int i = 0; i < fields.size(); i++) {
            int key = fields.keyAt(i);
            target.getFields().put(key, fields.get(key));
        }
        // Children are added in the iteration order of the child map's lists, each list's order
        // kept.
        for (java.util.List<com.lorrerel.profinanceapi.codec.Record> children : source.getChildMap().values()) {
            for (com.lorrerel.profinanceapi.codec.Record child : children) {
                target.addChild(child);
            }
        }
    }
}
