/*
 * Holds one session's in-memory data: accounts, symbols, instruments, orders, trades, quotes and
 * many other records, each in its own keyed collection. Almost every method just returns or
 * replaces one of these collections by reference, so callers read and change the cache's live data
 * directly, and many getters are extra names that return the same collection. copy(true) builds a
 * new cache that points at a chosen subset of these collections while the rest start empty, and
 * clone() shares every field. A few flags and two nullable accounts sit beside the collections.
 * getExchanges is the one getter that derives a new collection from the cached data, and getState
 * and its aliases fetch the active account from the global ApiManager rather than from this
 * instance.
 */
package com.lorrerel.profinanceapi.cache;

import com.lorrerel.profinanceapi.symbol.ContractKey;
import com.lorrerel.profinanceapi.symbol.ProductActionKey;
import com.lorrerel.profinanceapi.symbol.SymbolContract;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.model2.AccountInfo;
import com.lorrerel.profinanceapi.model2.Alert;
import com.lorrerel.profinanceapi.model2.AlertSettings;
import com.lorrerel.profinanceapi.model2.AssetAccountResolver;
import com.lorrerel.profinanceapi.model2.AutoInvestPlan;
import com.lorrerel.profinanceapi.model2.Bounds;
import com.lorrerel.profinanceapi.model2.DirectionTracker;
import com.lorrerel.profinanceapi.messages.FeeSchedule;
import com.lorrerel.profinanceapi.model2.HistoryCache;
import com.lorrerel.profinanceapi.model2.Instrument;
import com.lorrerel.profinanceapi.model2.MarketCache;
import com.lorrerel.profinanceapi.model2.MarketValueRecord;
import com.lorrerel.profinanceapi.model2.Notification;
import com.lorrerel.profinanceapi.model2.Order;
import com.lorrerel.profinanceapi.model2.OrderParams;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.Position3;
import com.lorrerel.profinanceapi.core.model2.PositionGroup;
import com.lorrerel.profinanceapi.model2.PositionSummary;
import com.lorrerel.profinanceapi.model2.ProductInfo;
import com.lorrerel.profinanceapi.model2.Quote3;
import com.lorrerel.profinanceapi.model2.SubscribeData;
import com.lorrerel.profinanceapi.model2.SymbolDetails;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.model2.SymbolValueCache;
import com.lorrerel.profinanceapi.model2.UnfixKey;
import com.lorrerel.profinanceapi.chart.link.ExternalLink;
import com.lorrerel.profinanceapi.types.InstrumentType;
import com.lorrerel.profinanceapi.types.OwnerType;
import com.lorrerel.profinanceapi.types.PerformanceMetric;
import com.lorrerel.profinanceapi.types.RequestStatus2;
import com.lorrerel.profinanceapi.cluster.ClusterRegistry;
import com.lorrerel.profinanceapi.messages2.CachedValues;
import com.lorrerel.profinanceapi.messages2.ExecutionReport2;
import com.lorrerel.profinanceapi.messages2.InstrumentTypeInfo;
import com.lorrerel.profinanceapi.messages2.MarketDataMessage;
import com.lorrerel.profinanceapi.messages2.MarketDataSubscription;
import com.lorrerel.profinanceapi.messages2.MarketDataUpdate;
import com.lorrerel.profinanceapi.messages2.ProductInfo2;
import com.lorrerel.profinanceapi.messages2.QuoteSnapshot;
import com.lorrerel.profinanceapi.messages2.RuleValue;
import com.lorrerel.profinanceapi.messages2.SessionMessage;
import com.lorrerel.profinanceapi.messages2.SessionSchedule;
import com.lorrerel.profinanceapi.messages2.SessionState;
import com.lorrerel.profinanceapi.messages2.SymbolCache;
import com.lorrerel.profinanceapi.messages2.TradingCalendar;
import com.lorrerel.profinanceapi.messages.OrderMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Implements Cloneable so that clone() can call Object.clone; without the interface, super.clone()
 * throws CloneNotSupportedException.
 */
public class SessionCache implements Cloneable {
    /**
     * Both accounts start as null and change only through setPrimaryAccount and
     * setSecondaryAccount; copy() does not carry them over, so a copy starts with both null.
     */
    private Position primaryAccount;
    private Position secondaryAccount;

    /**
     * Created once per instance and never reassigned, since the class has no setter for it, so
     * getConfig and getNodesPool return this object for the life of the cache; copy() leaves the
     * new cache with its own fresh registry, while clone() shares this one.
     */
    @NotNull
    private ClusterRegistry config = new ClusterRegistry();

    /**
     * False until setConnected(true) is called; copy() does not carry it over, so a copy always
     * starts disconnected.
     */
    private boolean connected;

    private boolean plainQuoteConnection;

    private boolean sendQuotesAndHistory;

    /**
     * Keys are boxed Long values, so a lookup must pass a long: get(5) boxes to Integer and finds
     * nothing, while get(5L) matches; the same holds for every Long-keyed map below, and the
     * Integer-keyed maps need int keys. Like every ConcurrentHashMap here, it rejects null keys
     * and null values with a NullPointerException.
     */
    @NotNull
    private ConcurrentHashMap<Long, TradingCalendar> quotes = new ConcurrentHashMap();

    @NotNull
    private ConcurrentHashMap<Long, SessionSchedule> snapshots = new ConcurrentHashMap();

    @NotNull
    private HashSet<String> subscribedSymbols = new HashSet<>();

    @NotNull
    private HashSet<InstrumentType> subscriptions = new HashSet<>();

    /**
     * The by-id and by-name maps of OrderParams are separate maps, and no code in this class keeps
     * them in step; copy() shares neither of them.
     */
    @NotNull
    private ConcurrentHashMap<Integer, OrderParams> instrumentsById = new ConcurrentHashMap();

    @NotNull
    private ConcurrentHashMap<String, OrderParams> instrumentsByName = new ConcurrentHashMap();

    /**
     * Only the outer map is concurrent. Each List value is whatever list the caller stored, and
     * the cache adds no locking around it. Lookups with UnfixKey keys match only as far as that
     * class defines equals and hashCode.
     */
    @NotNull
    private ConcurrentHashMap<UnfixKey, List<SymbolContract>> tradesByKey = new ConcurrentHashMap();

    /**
     * This map is reached under many getter names. Each getter reads the field at call time, so
     * after setPositionsByKey swaps in a new map all of them return the new one, while a reference
     * a caller took earlier still points at the old map.
     */
    @NotNull
    private ConcurrentHashMap<SymbolID, SymbolInfo> positionsByKey = new ConcurrentHashMap();

    @NotNull
    private ConcurrentHashMap<Integer, Instrument> ordersById = new ConcurrentHashMap();

    @NotNull
    private ConcurrentHashMap<SymbolContract, SymbolInfo> positionsByOrder = new ConcurrentHashMap();

    /**
     * The inner Set values carry no concurrency of their own; the outer map only makes the get and
     * put of whole sets atomic.
     */
    @NotNull
    private ConcurrentHashMap<Long, Set<SymbolInfo>> positionSetsById = new ConcurrentHashMap();

    @NotNull
    private ConcurrentHashMap<String, SymbolInfo> positionsByName = new ConcurrentHashMap();

    /**
     * Two-level index: the outer Long key gives a map of SymbolInfo by SymbolID. The inner map's
     * type is chosen by the caller that stores it.
     */
    @NotNull
    private ConcurrentHashMap<Long, Map<SymbolID, SymbolInfo>> nestedPositions = new ConcurrentHashMap();

    @NotNull
    private ConcurrentHashMap<Integer, InstrumentTypeInfo> ticksById = new ConcurrentHashMap();

    @NotNull
    private ConcurrentHashMap<Integer, ProductInfo2> depthById = new ConcurrentHashMap();

    @NotNull
    private ConcurrentHashMap<Integer, Instrument> orderBooksById = new ConcurrentHashMap();

    @NotNull
    private ConcurrentHashMap<String, Instrument> orderBooksByName = new ConcurrentHashMap();

    @NotNull
    private ConcurrentHashMap<Integer, List<SymbolInfo>> historyById = new ConcurrentHashMap();

    /**
     * The values are plain HashSets, so adding to a set already stored here is not guarded by the
     * outer map's concurrency.
     */
    @NotNull
    private ConcurrentHashMap<Integer, HashSet<Integer>> linkedIds = new ConcurrentHashMap();

    @NotNull
    private ConcurrentHashMap<Long, SymbolDetails> balances = new ConcurrentHashMap();

    @NotNull
    private ConcurrentHashMap<Long, CachedValues> quotesByAccount = new ConcurrentHashMap();

    @NotNull
    private ConcurrentHashMap<Long, Position3> pricesById = new ConcurrentHashMap();

    @NotNull
    private ConcurrentHashMap<Long, Position3> pricesByAlias = new ConcurrentHashMap();

    /**
     * ProductActionKey keys find a PositionGroup only as far as that class defines equals and
     * hashCode consistently.
     */
    @NotNull
    private ConcurrentHashMap<ProductActionKey, PositionGroup> tradableSymbols = new ConcurrentHashMap();

    /**
     * Orders are held both here by Long id and in sessionList as a plain list; nothing in this
     * class keeps the two in step, and copy() shares neither.
     */
    @NotNull
    private ConcurrentHashMap<Long, Order> sessionsById = new ConcurrentHashMap();

    /**
     * A plain ArrayList, unlike the ConcurrentHashMap fields, so it has no internal
     * synchronization; getSessionList hands out this same list.
     */
    @NotNull
    private ArrayList<Order> sessionList = new ArrayList();

    @NotNull
    private ConcurrentHashMap<UUID, List<OrderMessage>> tokensByUuid = new ConcurrentHashMap();

    /**
     * Open, closed and pending trades are kept in three separate maps with the same Long key type.
     * Moving a trade from one state to another is left to the callers, and getTrades reads only
     * the closed map.
     */
    @NotNull
    private ConcurrentHashMap<Long, PositionSummary> openTrades = new ConcurrentHashMap();

    @NotNull
    private ConcurrentHashMap<Long, PositionSummary> closedTrades = new ConcurrentHashMap();

    @NotNull
    private ConcurrentHashMap<Long, PositionSummary> pendingTrades = new ConcurrentHashMap();

    @NotNull
    private ConcurrentHashMap<Integer, Quote3> groupsById = new ConcurrentHashMap();

    @NotNull
    private ConcurrentHashMap<Integer, QuoteSnapshot> portfoliosById = new ConcurrentHashMap();

    @NotNull
    private ConcurrentHashMap<String, QuoteSnapshot> portfoliosByName = new ConcurrentHashMap();

    /**
     * Three independent indexes of Position, by id, by code and by name; putting an account into
     * one does not add it to the others.
     */
    @NotNull
    private ConcurrentHashMap<Integer, Position> accountsById = new ConcurrentHashMap();

    @NotNull
    private ConcurrentHashMap<Integer, Position> accountsByCode = new ConcurrentHashMap();

    @NotNull
    private ConcurrentHashMap<String, Position> accountsByName = new ConcurrentHashMap();

    @NotNull
    private ConcurrentHashMap<Integer, MarketDataUpdate> streamsById = new ConcurrentHashMap();

    /**
     * Holds messages2.SessionState values, a different type from the model2.SessionState kept in
     * portfolioModelsById, even though the simple names are the same.
     */
    @NotNull
    private ConcurrentHashMap<Long, SessionState> statusById = new ConcurrentHashMap();

    @NotNull
    private ConcurrentHashMap<String, CrossRate> channelsByName = new ConcurrentHashMap();

    @NotNull
    private ConcurrentHashMap<Integer, RequestStatus2> reportsById = new ConcurrentHashMap();

    @NotNull
    private ConcurrentHashMap<Integer, MarketDataMessage> summariesById = new ConcurrentHashMap();

    @NotNull
    private ConcurrentHashMap<Long, MarketCache> marketsById = new ConcurrentHashMap();

    @NotNull
    private ConcurrentHashMap<Integer, SymbolCache> schedulesById = new ConcurrentHashMap();

    @NotNull
    private ConcurrentHashMap<Long, SessionMessage> eventsById = new ConcurrentHashMap();

    @NotNull
    private ConcurrentHashMap<Long, HistoryCache> notesById = new ConcurrentHashMap();

    /**
     * A plain HashSet that can be replaced whole through setSelectedIds. Both getSelectedIds and
     * getRiskGroupTypes read the field on each call, so they follow the replacement.
     */
    @NotNull
    private Set<Integer> selectedIds = new HashSet();

    @NotNull
    private ConcurrentHashMap<Long, AssetAccountResolver> alertsById = new ConcurrentHashMap();

    @NotNull
    private ConcurrentHashMap<Long, MarketDataSubscription> ratesById = new ConcurrentHashMap();

    @NotNull
    private ConcurrentHashMap<Long, ExecutionReport2> limitsById = new ConcurrentHashMap();

    /**
     * Three levels: OwnerType, then a Long key, then a String key gives a RuleValue. Only the
     * outer level is concurrent; the inner HashMaps are not synchronized.
     */
    @NotNull
    private ConcurrentHashMap<OwnerType, HashMap<Long, HashMap<String, RuleValue>>> tradeHistory = new ConcurrentHashMap();

    @NotNull
    private ConcurrentHashMap<ContractKey, SubscribeData> contractsByKey = new ConcurrentHashMap();

    @NotNull
    private ConcurrentHashMap<Long, ExternalLink> contractDetailsById = new ConcurrentHashMap();

    @NotNull
    private ConcurrentHashMap<Integer, DirectionTracker> indicatorsById = new ConcurrentHashMap();

    @NotNull
    private ConcurrentHashMap<Integer, AccountInfo> marginsById = new ConcurrentHashMap();

    @NotNull
    private ConcurrentHashMap<Integer, FeeSchedule> feesById = new ConcurrentHashMap();

    @NotNull
    private ConcurrentHashMap<Integer, SymbolValueCache> commissionsById = new ConcurrentHashMap();

    /**
     * LinkedHashMap keeps insertion order, so iterating this map, configsById or ledgersById
     * returns entries in the order they were first put. None of the three is synchronized.
     */
    @NotNull
    private Map<PerformanceMetric, Bounds> rulesByKey = new LinkedHashMap();

    @NotNull
    private Map<Integer, Alert> configsById = new LinkedHashMap();

    @NotNull
    private Map<Integer, AutoInvestPlan> ledgersById = new LinkedHashMap();

    @NotNull
    private ConcurrentHashMap<Integer, ProductInfo> sessionInfoById = new ConcurrentHashMap();

    @NotNull
    private ConcurrentHashMap<SymbolID, Set<SymbolID>> relatedKeys = new ConcurrentHashMap();

    /**
     * Keys are boxed Short values, so a lookup must cast: get((short) 3) matches, while get(3)
     * boxes to Integer and returns null.
     */
    @NotNull
    private ConcurrentHashMap<Short, String> codeNames = new ConcurrentHashMap();

    @NotNull
    private ConcurrentHashMap<Long, AlertSettings> entriesById = new ConcurrentHashMap();

    /**
     * Bids and asks are kept in two separate maps keyed by the same SymbolID, so a price update
     * for one side leaves the other map untouched.
     */
    @NotNull
    private ConcurrentHashMap<SymbolID, MarketValueRecord> bidsByKey = new ConcurrentHashMap();

    @NotNull
    private ConcurrentHashMap<SymbolID, MarketValueRecord> asksByKey = new ConcurrentHashMap();

    @NotNull
    private ConcurrentHashMap<Long, Notification> orderStates = new ConcurrentHashMap();

    /**
     * LinkedHashSet keeps ids in first-insertion order, and adding an id that is already present
     * does not move it. It can be replaced whole through setActiveIds.
     */
    @NotNull
    private Set<Long> activeIds = new LinkedHashSet();

    /**
     * Returns the live list, not a copy, so adding or removing through the result changes the
     * cache itself.
     */
    @NotNull
    public final ArrayList<Order> getSessionList() {
        return this.sessionList;
    }

    @NotNull
    public final ConcurrentHashMap<UUID, List<OrderMessage>> getTokensByUuid() {
        return this.tokensByUuid;
    }

    @NotNull
    public final ConcurrentHashMap<Long, PositionSummary> getOpenTrades() {
        return this.openTrades;
    }

    @NotNull
    public final ConcurrentHashMap<Long, PositionSummary> getClosedTrades() {
        return this.closedTrades;
    }

    @NotNull
    public final ConcurrentHashMap<Long, PositionSummary> getPendingTrades() {
        return this.pendingTrades;
    }

    @NotNull
    public final ConcurrentHashMap<Integer, Quote3> getGroupsById() {
        return this.groupsById;
    }

    @NotNull
    public final ConcurrentHashMap<Integer, QuoteSnapshot> getPortfoliosById() {
        return this.portfoliosById;
    }

    @NotNull
    public final ConcurrentHashMap<String, QuoteSnapshot> getPortfoliosByName() {
        return this.portfoliosByName;
    }

    @NotNull
    public final ConcurrentHashMap<Integer, Position> getAccountsById() {
        return this.accountsById;
    }

    @NotNull
    public final ConcurrentHashMap<Integer, Position> getAccountsByCode() {
        return this.accountsByCode;
    }

    @NotNull
    public final ConcurrentHashMap<String, Position> getAccountsByName() {
        return this.accountsByName;
    }

    /**
     * Null until setPrimaryAccount is called with an account. Callers must check for null before
     * use.
     */
    @Nullable
    public final Position getPrimaryAccount() {
        return this.primaryAccount;
    }

    @Nullable
    public final Position getSecondaryAccount() {
        return this.secondaryAccount;
    }

    @NotNull
    public final ConcurrentHashMap<Integer, MarketDataUpdate> getStreamsById() {
        return this.streamsById;
    }

    @NotNull
    public final ConcurrentHashMap<Long, SessionState> getStatusById() {
        return this.statusById;
    }

    @NotNull
    public final ConcurrentHashMap<String, CrossRate> getChannelsByName() {
        return this.channelsByName;
    }

    @NotNull
    public final ConcurrentHashMap<Integer, RequestStatus2> getReportsById() {
        return this.reportsById;
    }

    /**
     * Reflects only the last setConnected call on this instance.
     */
    public final boolean isConnected() {
        return this.connected;
    }

    @NotNull
    public final ConcurrentHashMap<Integer, MarketDataMessage> getSummariesById() {
        return this.summariesById;
    }

    @NotNull
    public final ConcurrentHashMap<Long, MarketCache> getMarketsById() {
        return this.marketsById;
    }

    @NotNull
    public final ConcurrentHashMap<Integer, SymbolCache> getSchedulesById() {
        return this.schedulesById;
    }

    @NotNull
    public final ConcurrentHashMap<Long, SessionMessage> getEventsById() {
        return this.eventsById;
    }

    @NotNull
    public final ConcurrentHashMap<Long, HistoryCache> getNotesById() {
        return this.notesById;
    }

    /** The risk group types seen in the decoded risk plans (the same set as getSelectedIds). */
    @NotNull
    public final Set<Integer> getRiskGroupTypes() {
        return this.selectedIds;
    }

    /**
     * Same field as getRiskGroupTypes; because setSelectedIds replaces the field, both getters
     * return whichever set was stored last.
     */
    @NotNull
    public final Set<Integer> getSelectedIds() {
        return this.selectedIds;
    }

    @NotNull
    public final ConcurrentHashMap<Long, AssetAccountResolver> getAlertsById() {
        return this.alertsById;
    }

    @NotNull
    public final ConcurrentHashMap<Long, MarketDataSubscription> getRatesById() {
        return this.ratesById;
    }

    @NotNull
    public final ClusterRegistry getConfig() {
        return this.config;
    }

    /**
     * The cluster nodes of the session, the same registry as getConfig.
     */
    @NotNull
    public final ClusterRegistry getNodesPool() {
        return this.config;
    }

    /**
     * When set, quote nodes connect over their plain address even when the session is secure.
     */
    /**
     * Set from the logon reply: whether the server sends quotes and chart history on this
     * session.
     */
    public final boolean isSendQuotesAndHistory() {
        return this.sendQuotesAndHistory;
    }

    /**
     * A plain field write. copy() does not carry the flag over, so a copy reads false until it is
     * set again.
     */
    public final void setSendQuotesAndHistory(boolean sendQuotesAndHistory) {
        this.sendQuotesAndHistory = sendQuotesAndHistory;
    }

    public final boolean isPlainQuoteConnection() {
        return this.plainQuoteConnection;
    }

    /**
     * Defaults to false, and copy() does not carry it over.
     */
    public final void setPlainQuoteConnection(boolean plainQuoteConnection) {
        this.plainQuoteConnection = plainQuoteConnection;
    }

    public final void setPrimaryAccount(@Nullable Position primaryAccount) {
        this.primaryAccount = primaryAccount;
    }

    /**
     * Stores the caller's set by reference, so later changes the caller makes to it show up in the
     * cache. copy(true) uses this to share the set.
     */
    public final void setSelectedIds(@NotNull Set<Integer> selectedIds) {
        this.selectedIds = selectedIds;
    }

    /**
     * Keeps the given set itself rather than a copy. copy(true) relies on this so both caches see
     * the same subscriptions.
     */
    public final void setSubscribedSymbols(@NotNull HashSet<String> subscribedSymbols) {
        this.subscribedSymbols = subscribedSymbols;
    }

    /**
     * Replaces the whole map by reference. Code that still holds the old map from getTradesByKey
     * keeps writing to a map this cache no longer reads.
     */
    public final void setTradesByKey(@NotNull ConcurrentHashMap<UnfixKey, List<SymbolContract>> tradesByKey) {
        this.tradesByKey = tradesByKey;
    }

    public final void setConnected(boolean connected) {
        this.connected = connected;
    }

    @NotNull
    public final ConcurrentHashMap<Long, SessionSchedule> getSnapshots() {
        return this.snapshots;
    }

    @NotNull
    public final ConcurrentHashMap<Long, TradingCalendar> getQuotes() {
        return this.quotes;
    }

    public final void setSecondaryAccount(@Nullable Position secondaryAccount) {
        this.secondaryAccount = secondaryAccount;
    }

    public final void setActiveIds(@NotNull Set<Long> activeIds) {
        this.activeIds = activeIds;
    }

    public final void setSubscriptions(@NotNull HashSet<InstrumentType> subscriptions) {
        this.subscriptions = subscriptions;
    }

    /**
     * Swaps the map behind every SymbolID-keyed alias getter at once, because each alias reads
     * this field at call time.
     */
    public final void setPositionsByKey(@NotNull ConcurrentHashMap<SymbolID, SymbolInfo> positionsByKey) {
        this.positionsByKey = positionsByKey;
    }

    @NotNull
    public final ConcurrentHashMap<SymbolID, SymbolInfo> getPositionsByKey() {
        return this.positionsByKey;
    }

    @NotNull
    public final ConcurrentHashMap<Integer, OrderParams> getInstrumentsById() {
        return this.instrumentsById;
    }

    @NotNull
    public final ConcurrentHashMap<String, OrderParams> getInstrumentsByName() {
        return this.instrumentsByName;
    }

    @NotNull
    public final ConcurrentHashMap<UnfixKey, List<SymbolContract>> getTradesByKey() {
        return this.tradesByKey;
    }

    /**
     * Returns the live HashSet, so changes through the result are seen by any cache that shares it
     * through copy(true).
     */
    @NotNull
    public final HashSet<String> getSubscribedSymbols() {
        return this.subscribedSymbols;
    }

    @NotNull
    public final HashSet<InstrumentType> getSubscriptions() {
        return this.subscriptions;
    }

    @NotNull
    public final ConcurrentHashMap<Long, ExecutionReport2> getLimitsById() {
        return this.limitsById;
    }

    @NotNull
    public final ConcurrentHashMap<OwnerType, HashMap<Long, HashMap<String, RuleValue>>> getTradeHistory() {
        return this.tradeHistory;
    }

    @NotNull
    public final ConcurrentHashMap<ContractKey, SubscribeData> getContractsByKey() {
        return this.contractsByKey;
    }

    @NotNull
    public final ConcurrentHashMap<Long, ExternalLink> getContractDetailsById() {
        return this.contractDetailsById;
    }

    @NotNull
    public final ConcurrentHashMap<Integer, DirectionTracker> getIndicatorsById() {
        return this.indicatorsById;
    }

    @NotNull
    public final ConcurrentHashMap<Integer, AccountInfo> getMarginsById() {
        return this.marginsById;
    }

    @NotNull
    public final ConcurrentHashMap<Integer, FeeSchedule> getFeesById() {
        return this.feesById;
    }

    @NotNull
    public final ConcurrentHashMap<Integer, SymbolValueCache> getCommissionsById() {
        return this.commissionsById;
    }

    @NotNull
    public final Map<PerformanceMetric, Bounds> getRulesByKey() {
        return this.rulesByKey;
    }

    @NotNull
    public final Map<Integer, Alert> getConfigsById() {
        return this.configsById;
    }

    /** Portfolio-model states (message PortfolioModelInfo2) by model id. */
    @NotNull
    private ConcurrentHashMap<Integer, com.lorrerel.profinanceapi.model2.SessionState> portfolioModelsById = new ConcurrentHashMap();

    /** Portfolio-model states by model id (PerformanceManager.updatePortfolio). */
    @NotNull
    public final ConcurrentHashMap<Integer, com.lorrerel.profinanceapi.model2.SessionState> getAccountStates() {
        // Returns the live map. A cache made with copy(true) returns the same map object, so a
        // portfolio update through either one is seen by both.
        return this.portfolioModelsById;
    }

    /** Portfolio systems by id (same map as getMarginsById). */
    @NotNull
    public final ConcurrentHashMap<Integer, AccountInfo> getAccountInfos() {
        return this.marginsById;
    }

    /** Symbols by key (same map as getPositionsByKey). */
    @NotNull
    public final ConcurrentHashMap<SymbolID, SymbolInfo> getSymbolIndex() {
        return this.positionsByKey;
    }

    /** Performance metric bounds (same map as getRulesByKey). */
    @NotNull
    public final Map<PerformanceMetric, Bounds> getMetrics() {
        return this.rulesByKey;
    }

    /** Return-direction trackers by account (same map as getIndicatorsById). */
    @NotNull
    public final ConcurrentHashMap<Integer, DirectionTracker> getDirectionTrackers() {
        return this.indicatorsById;
    }

    /** Portfolio allocations by account (same map as getCommissionsById). */
    @NotNull
    public final ConcurrentHashMap<Integer, SymbolValueCache> getAllocations() {
        return this.commissionsById;
    }

    /** Screener algorithms by id (same map as getEntriesById). */
    @NotNull
    public final ConcurrentHashMap<Long, AlertSettings> getAlgorithmsById() {
        return this.entriesById;
    }

    // Names the screens read the session data under.

    /** The account the session works with (AccountCache.getActiveAccount), or null. */
    public final Position getState() {
        // Each call goes through the global ApiManager singleton and never touches this instance,
        // so every SessionCache, copies and clones included, returns the same account. A null
        // session manager or account box along the chain ends in a NullPointerException.
        return com.lorrerel.profinanceapi.ApiManager.INSTANCE.getSessionManager().getAccountBox().getActiveAccount();
    }

    /** Same as getState(). */
    public final Position getCurrentPosition() {
        return getState();
    }

    /** Same as getState(). */
    public final Position getPosition() {
        return getState();
    }

    /** Same as getState(). */
    public final Position getCurrentAccount() {
        return getState();
    }

    /** Symbols by SymbolID (same map as getPositionsByKey). */
    @NotNull
    public final ConcurrentHashMap<SymbolID, SymbolInfo> getSymbolMap() {
        return this.positionsByKey;
    }

    /** Symbols by SymbolID (same map as getPositionsByKey). */
    @NotNull
    public final ConcurrentHashMap<SymbolID, SymbolInfo> getSymbolInfoMap() {
        return this.positionsByKey;
    }

    /** The symbols of each tradable id, one per route (same map as getPositionSetsById). */
    @NotNull
    public final ConcurrentHashMap<Long, Set<SymbolInfo>> getSymbolsByTradableId() {
        return this.positionSetsById;
    }

    /** Price alerts by id (same map as getConfigsById). */
    @NotNull
    public final Map<Integer, Alert> getAlerts() {
        return this.configsById;
    }

    /** Auto-invest plans by id (same map as getLedgersById). */
    @NotNull
    public final Map<Integer, AutoInvestPlan> getAutoInvests() {
        return this.ledgersById;
    }

    /** Assets (QuoteSnapshot) by id (same map as getPortfoliosById). */
    @NotNull
    public final ConcurrentHashMap<Integer, QuoteSnapshot> getAssets() {
        return this.portfoliosById;
    }

    /** Assets (QuoteSnapshot) by currency code (same map as getPortfoliosByName). */
    @NotNull
    public final ConcurrentHashMap<String, QuoteSnapshot> getCurrencies() {
        return this.portfoliosByName;
    }

    /** Assets (QuoteSnapshot) by currency code (same map as getPortfoliosByName). */
    @NotNull
    public final ConcurrentHashMap<String, QuoteSnapshot> getCurrencyQuotes() {
        return this.portfoliosByName;
    }

    /** Symbols by name (same map as getPositionsByName). */
    @NotNull
    public final ConcurrentHashMap<String, SymbolInfo> getSymbols() {
        return this.positionsByName;
    }

    /** Symbols by SymbolID (same map as getPositionsByKey). */
    @NotNull
    public final ConcurrentHashMap<SymbolID, SymbolInfo> getSymbolInfos() {
        return this.positionsByKey;
    }

    /** Instruments by id (same map as getOrderBooksById). */
    @NotNull
    public final ConcurrentHashMap<Integer, Instrument> getInstruments() {
        return this.orderBooksById;
    }

    /** Exchange names of the session's instruments, each once, in first-seen order. */
    @NotNull
    public final List<String> getExchanges() {
        // LinkedHashSet both drops duplicate names and keeps the order in which each name was
        // first added.
        Set<String> names = new LinkedHashSet<>();
        // Iterating a ConcurrentHashMap's values does not throw on concurrent changes, but
        // instruments added or removed during the loop may or may not be seen. Its iteration order
        // is unspecified, so "first seen" follows that order, not the order in which instruments
        // were stored.
        for (Instrument instrument : this.orderBooksById.values()) {
            String exchange = instrument.getExchange();
            // Skips instruments with no exchange. For example, exchanges met in the order "X",
            // null, "", "X", "Y" give the result ["X", "Y"].
            if (exchange != null && !exchange.isEmpty()) {
                names.add(exchange);
            }
        }
        // Returns a new list on each call, so callers may change it without touching the cache.
        return new ArrayList<>(names);
    }

    /** Open positions by order number (same map as getPricesByAlias). */
    @NotNull
    public final ConcurrentHashMap<Long, Position3> getPositions() {
        return this.pricesByAlias;
    }

    /** Open positions by order number (same map as getPricesByAlias). */
    @NotNull
    public final ConcurrentHashMap<Long, Position3> getPositionsDictionary() {
        return this.pricesByAlias;
    }

    /** Working orders by id (same map as getSessionsById). */
    @NotNull
    public final ConcurrentHashMap<Long, Order> getOrdersDictionary() {
        return this.sessionsById;
    }

    /** Routes by name (same map as getInstrumentsByName). */
    @NotNull
    public final ConcurrentHashMap<String, OrderParams> getRoutes() {
        return this.instrumentsByName;
    }

    /** External links (message 492) keyed by their update time (the message id). */
    public final ConcurrentHashMap<Long, ExternalLink> getExternalLinkById() {
        return this.contractDetailsById;
    }

    /** The auto-invest plans by id (same map as getLedgersById). */
    public final Map<Integer, AutoInvestPlan> getAutoInvestPlans() {
        return getLedgersById();
    }

    public final Map<Integer, AutoInvestPlan> getLedgersById() {
        return this.ledgersById;
    }

    @NotNull
    public final ConcurrentHashMap<Integer, ProductInfo> getSessionInfoById() {
        return this.sessionInfoById;
    }

    @NotNull
    public final ConcurrentHashMap<SymbolID, Set<SymbolID>> getRelatedKeys() {
        return this.relatedKeys;
    }

    @NotNull
    public final ConcurrentHashMap<Short, String> getCodeNames() {
        return this.codeNames;
    }

    @NotNull
    public final ConcurrentHashMap<Long, AlertSettings> getEntriesById() {
        return this.entriesById;
    }

    @NotNull
    public final ConcurrentHashMap<SymbolID, MarketValueRecord> getBidsByKey() {
        return this.bidsByKey;
    }

    @NotNull
    public final ConcurrentHashMap<SymbolID, MarketValueRecord> getAsksByKey() {
        return this.asksByKey;
    }

    @NotNull
    public final ConcurrentHashMap<Long, Notification> getOrderStates() {
        return this.orderStates;
    }

    @NotNull
    public final Set<Long> getActiveIds() {
        return this.activeIds;
    }

    // Creates a new cache; when shareData is set, a subset of the collections is shared by reference with this one.
    @NotNull
    public final SessionCache copy(boolean shareData) {
        // The new cache starts with every field at its declared default: empty collections, a
        // fresh ClusterRegistry, false flags and null accounts.
        SessionCache copy = new SessionCache();
        // With shareData false, the method returns that fresh cache as it is, with nothing in
        // common with this one.
        if (shareData) {
            // Each setter stores this cache's own collection object, so from here on a put or
            // remove through either cache is visible in both. Collections not listed here, such as
            // the account, order, trade and quote maps, stay separate and empty in the copy.
            copy.setOrderStates(getOrderStates());
            copy.setActiveIds(getActiveIds());
            copy.setSubscribedSymbols(getSubscribedSymbols());
            copy.setSubscriptions(getSubscriptions());
            copy.setTradesByKey(getTradesByKey());
            copy.setPositionsByKey(getPositionsByKey());
            copy.setOrdersById(getOrdersById());
            copy.setPositionsByOrder(getPositionsByOrder());
            copy.setPositionSetsById(getPositionSetsById());
            copy.setPositionsByName(getPositionsByName());
            copy.setNestedPositions(getNestedPositions());
            copy.setTicksById(getTicksById());
            copy.setOrderBooksById(getOrderBooksById());
            copy.setOrderBooksByName(getOrderBooksByName());
            copy.setHistoryById(getHistoryById());
            copy.setSummariesById(getSummariesById());
            copy.setMarketsById(getMarketsById());
            copy.setSchedulesById(getSchedulesById());
            copy.setEventsById(getEventsById());
            copy.setNotesById(getNotesById());
            copy.setSelectedIds(getSelectedIds());
            copy.setAlertsById(getAlertsById());
            copy.setTradeHistory(getTradeHistory());
            copy.setContractsByKey(getContractsByKey());
            copy.setRelatedKeys(getRelatedKeys());
            copy.setCodeNames(getCodeNames());
            // Assigned directly because this field has no setter; the result is the same sharing
            // as the setter calls above.
            copy.portfolioModelsById = this.portfolioModelsById;
        }
        // The flags, both accounts and config are never copied from this cache, so callers that
        // need them must set them on the copy.
        return copy;
    }

    /**
     * Replaces the map by reference; used by copy(true) to share the order map between two caches.
     */
    public final void setOrdersById(@NotNull ConcurrentHashMap<Integer, Instrument> ordersById) {
        this.ordersById = ordersById;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone makes a shallow copy: every field of the clone, collections and config
        // included, refers to the same object as this cache, and the flags and accounts are copied
        // by value. Unlike copy(), nothing starts empty.
        return super.clone();
    }

    public final void setPositionsByOrder(@NotNull ConcurrentHashMap<SymbolContract, SymbolInfo> positionsByOrder) {
        this.positionsByOrder = positionsByOrder;
    }

    public final void setPositionSetsById(@NotNull ConcurrentHashMap<Long, Set<SymbolInfo>> positionSetsById) {
        this.positionSetsById = positionSetsById;
    }

    public final void setPositionsByName(@NotNull ConcurrentHashMap<String, SymbolInfo> positionsByName) {
        this.positionsByName = positionsByName;
    }

    public final void setNestedPositions(@NotNull ConcurrentHashMap<Long, Map<SymbolID, SymbolInfo>> nestedPositions) {
        this.nestedPositions = nestedPositions;
    }

    public final void setTicksById(@NotNull ConcurrentHashMap<Integer, InstrumentTypeInfo> ticksById) {
        this.ticksById = ticksById;
    }

    /**
     * Replacing this map also changes what getInstruments and getExchanges read, since both use
     * this field at call time.
     */
    public final void setOrderBooksById(@NotNull ConcurrentHashMap<Integer, Instrument> orderBooksById) {
        this.orderBooksById = orderBooksById;
    }

    @NotNull
    public final ConcurrentHashMap<Integer, Instrument> getOrdersById() {
        return this.ordersById;
    }

    public final void setOrderBooksByName(@NotNull ConcurrentHashMap<String, Instrument> orderBooksByName) {
        this.orderBooksByName = orderBooksByName;
    }

    @NotNull
    public final ConcurrentHashMap<SymbolContract, SymbolInfo> getPositionsByOrder() {
        return this.positionsByOrder;
    }

    public final void setHistoryById(@NotNull ConcurrentHashMap<Integer, List<SymbolInfo>> historyById) {
        this.historyById = historyById;
    }

    @NotNull
    public final ConcurrentHashMap<Long, Set<SymbolInfo>> getPositionSetsById() {
        return this.positionSetsById;
    }

    public final void setSummariesById(@NotNull ConcurrentHashMap<Integer, MarketDataMessage> summariesById) {
        this.summariesById = summariesById;
    }

    @NotNull
    public final ConcurrentHashMap<String, SymbolInfo> getPositionsByName() {
        return this.positionsByName;
    }

    public final void setMarketsById(@NotNull ConcurrentHashMap<Long, MarketCache> marketsById) {
        this.marketsById = marketsById;
    }

    @NotNull
    public final ConcurrentHashMap<Long, Map<SymbolID, SymbolInfo>> getNestedPositions() {
        return this.nestedPositions;
    }

    public final void setSchedulesById(@NotNull ConcurrentHashMap<Integer, SymbolCache> schedulesById) {
        this.schedulesById = schedulesById;
    }

    @NotNull
    public final ConcurrentHashMap<Integer, InstrumentTypeInfo> getTicksById() {
        return this.ticksById;
    }

    public final void setEventsById(@NotNull ConcurrentHashMap<Long, SessionMessage> eventsById) {
        this.eventsById = eventsById;
    }

    @NotNull
    public final ConcurrentHashMap<Integer, ProductInfo2> getDepthById() {
        return this.depthById;
    }

    public final void setNotesById(@NotNull ConcurrentHashMap<Long, HistoryCache> notesById) {
        this.notesById = notesById;
    }

    @NotNull
    public final ConcurrentHashMap<Integer, Instrument> getOrderBooksById() {
        return this.orderBooksById;
    }

    public final void setAlertsById(@NotNull ConcurrentHashMap<Long, AssetAccountResolver> alertsById) {
        this.alertsById = alertsById;
    }

    @NotNull
    public final ConcurrentHashMap<String, Instrument> getOrderBooksByName() {
        return this.orderBooksByName;
    }

    public final void setTradeHistory(@NotNull ConcurrentHashMap<OwnerType, HashMap<Long, HashMap<String, RuleValue>>> tradeHistory) {
        this.tradeHistory = tradeHistory;
    }

    @NotNull
    public final ConcurrentHashMap<Integer, List<SymbolInfo>> getHistoryById() {
        return this.historyById;
    }

    public final void setContractsByKey(@NotNull ConcurrentHashMap<ContractKey, SubscribeData> contractsByKey) {
        this.contractsByKey = contractsByKey;
    }

    @NotNull
    public final ConcurrentHashMap<Integer, HashSet<Integer>> getLinkedIds() {
        return this.linkedIds;
    }

    public final void setRelatedKeys(@NotNull ConcurrentHashMap<SymbolID, Set<SymbolID>> relatedKeys) {
        this.relatedKeys = relatedKeys;
    }

    @NotNull
    public final ConcurrentHashMap<Long, SymbolDetails> getBalances() {
        return this.balances;
    }

    public final void setCodeNames(@NotNull ConcurrentHashMap<Short, String> codeNames) {
        this.codeNames = codeNames;
    }

    @NotNull
    public final ConcurrentHashMap<Long, CachedValues> getQuotesByAccount() {
        return this.quotesByAccount;
    }

    public final void setOrderStates(@NotNull ConcurrentHashMap<Long, Notification> orderStates) {
        this.orderStates = orderStates;
    }

    @NotNull
    public final ConcurrentHashMap<Long, Position3> getPricesById() {
        return this.pricesById;
    }

    @NotNull
    public final ConcurrentHashMap<Long, Position3> getPricesByAlias() {
        return this.pricesByAlias;
    }

    @NotNull
    public final ConcurrentHashMap<ProductActionKey, PositionGroup> getTradableSymbols() {
        return this.tradableSymbols;
    }

    @NotNull
    public final ConcurrentHashMap<Long, Order> getSessionsById() {
        return this.sessionsById;
    }

    // Names the screens use for the maps above (same maps).

    /** Working orders by id (= getOrdersDictionary()). */
    public final ConcurrentHashMap<Long, Order> getOrders() {
        // Returns the same live map as getSessionsById and getOrdersDictionary. It does not
        // include the orders held only in sessionList.
        return this.sessionsById;
    }

    /** Filled trades by id, as the report parser stores them (= getClosedTrades()). */
    public final ConcurrentHashMap<Long, PositionSummary> getTrades() {
        // Open and pending trades are not included; they live in getOpenTrades and
        // getPendingTrades.
        return getClosedTrades();
    }

    /** SymbolInfo by SymbolID (= getSymbolMap()). */
    public final ConcurrentHashMap<SymbolID, SymbolInfo> getSymbolsById() {
        return this.positionsByKey;
    }

    /** SymbolInfo by SymbolID (= getSymbolMap()). */
    public final ConcurrentHashMap<SymbolID, SymbolInfo> getSymbolInfoDictionary() {
        return this.positionsByKey;
    }

    /** Products by id (= getSessionInfoById()). */
    public final ConcurrentHashMap<Integer, ProductInfo> getProductsById() {
        return getSessionInfoById();
    }

    /** Products by id (= getSessionInfoById()). */
    public final ConcurrentHashMap<Integer, ProductInfo> getProducts() {
        return getSessionInfoById();
    }

    /** Route/instrument order parameters by id (= getInstrumentsById()). */
    public final ConcurrentHashMap<Integer, OrderParams> getOrderParamsMap() {
        return getInstrumentsById();
    }

    /** Trading calendars by instrument id (= getQuotes()). */
    public final ConcurrentHashMap<Long, TradingCalendar> getTradingCalendars() {
        return getQuotes();
    }

    /** Auto-invest plans by id (= getAutoInvests()). */
    public final Map<Integer, AutoInvestPlan> getSchemes() {
        return getAutoInvests();
    }

    /** Symbol caches (tick groups) by id (= getSchedulesById()). */
    public final ConcurrentHashMap<Integer, SymbolCache> getSymbolCaches() {
        return getSchedulesById();
    }

    /** Trading systems by trading-system id (= getRatesById()). */
    public final ConcurrentHashMap<Long, MarketDataSubscription> getTradingSystems() {
        return getRatesById();
    }

    /** Trading signals by id (= getLimitsById()). */
    public final ConcurrentHashMap<Long, ExecutionReport2> getTradingSignals() {
        return getLimitsById();
    }

    /** Option-contract symbols by SymbolContract (= getPositionsByOrder()). */
    public final ConcurrentHashMap<SymbolContract, SymbolInfo> getContractSymbols() {
        return getPositionsByOrder();
    }

    /** Notification history by id (= getOrderStates()). */
    public final ConcurrentHashMap<Long, Notification> getNotificationHistoryById() {
        return getOrderStates();
    }

    /** Performance bounds by metric (= getMetrics()). */
    public final Map<PerformanceMetric, Bounds> getBoundsByMetric() {
        return getRulesByKey();
    }

    /** Alerts by id (= getAlerts()). */
    public final Map<Integer, Alert> getAlertMap() {
        return getAlerts();
    }

    /** The primary account (= getPrimaryAccount()). */
    @Nullable
    public final Position getMainPosition() {
        // Null until setPrimaryAccount is called. It can differ from getState, which asks the
        // global session manager instead of reading this field.
        return getPrimaryAccount();
    }

    /** The symbols of a tradable instrument id, one per route (= getSymbolsByTradableId()). */
    public final ConcurrentHashMap<Long, Set<SymbolInfo>> getSymbolsByInstrumentId() {
        // Goes through getSymbolsByTradableId, so it returns the live positionSetsById map and
        // follows any replacement made by setPositionSetsById.
        return getSymbolsByTradableId();
    }
}
