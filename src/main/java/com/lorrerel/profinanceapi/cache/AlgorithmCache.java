/*
 * Keeps the session's screener algorithms and their ranked instrument lists in the shared
 * SessionCache, and manages their server subscriptions. onAlgorithmMessage creates or updates an
 * algorithm's settings and ranges. The ranked-list handlers turn raw entries into keyed
 * instruments, drop those that fail the product-definition filters, rank and trim them, store them
 * under the algorithm's results by sort and period, and then fire a notification for that sort.
 * getRanges and getItems read the stored lists back, filtered by the user's account rules.
 * Subscriber tracking and the id counter are static, so every instance shares them. Lists are
 * stored only for algorithms already in the cache.
 */
package com.lorrerel.profinanceapi.cache;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.types.RunState;
import com.lorrerel.profinanceapi.types.ScreenerSort;
import com.lorrerel.profinanceapi.types.ScreenerType;
import com.lorrerel.profinanceapi.types.SubscribeAction;
import com.lorrerel.profinanceapi.types.TimePeriod;
import com.lorrerel.profinanceapi.types.TriggerType;
import com.lorrerel.profinanceapi.model.TypedTimestampPayload;
import com.lorrerel.profinanceapi.settings.AccountFilter;
import com.lorrerel.profinanceapi.model2.AlertPrice;
import com.lorrerel.profinanceapi.model2.AlertSettings;
import com.lorrerel.profinanceapi.model2.AlertSource;
import com.lorrerel.profinanceapi.model2.BaseInstrument;
import com.lorrerel.profinanceapi.model2.MarketValueRecord;
import com.lorrerel.profinanceapi.model2.Period;
import com.lorrerel.profinanceapi.model2.ProductDefinition;
import com.lorrerel.profinanceapi.model2.ProductInfo;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.codec.Record;
import com.lorrerel.profinanceapi.messages.DealGroup;
import com.lorrerel.profinanceapi.messages.DealGroupAlt;
import com.lorrerel.profinanceapi.messages.FeeSchedule2;
import com.lorrerel.profinanceapi.messages.OrderEntry;
import com.lorrerel.profinanceapi.messages.OrderEntry2;
import com.lorrerel.profinanceapi.messages.OrderEntryList2;
import com.lorrerel.profinanceapi.messages.OrderInfo;
import com.lorrerel.profinanceapi.messages.Position;
import com.lorrerel.profinanceapi.messages.PositionList;
import com.lorrerel.profinanceapi.messages.PriceListEntry;
import com.lorrerel.profinanceapi.messages.PriceListGroup;
import com.lorrerel.profinanceapi.messages.ResultList;
import com.lorrerel.profinanceapi.messages.ItemListFields;
import com.lorrerel.profinanceapi.messages.OrderEntryList;
import com.lorrerel.profinanceapi.messages.PriceListResponse;
import com.lorrerel.profinanceapi.messages2.AccountListMessage;
import com.lorrerel.profinanceapi.messages2.AlgorithmDetails;
import com.lorrerel.profinanceapi.messages2.AlgorithmInfo;
import com.lorrerel.profinanceapi.messages2.AlgorithmMessage;
import com.lorrerel.profinanceapi.messages2.InstrumentListMessage;
import com.lorrerel.profinanceapi.messages2.PositionListMessage;
import com.lorrerel.profinanceapi.messages2.SessionStatusMessage;
import com.lorrerel.profinanceapi.messages2.HeartbeatMessage;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.ranges.RangesKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The only per-instance state is the session cache. Subscription maps and the id counter are
 * static and shared across instances.
 */
public final class AlgorithmCache {
    /**
     * Shared id source. parseItems, parseEntries and splitItems use it for AlertPrice ids, and
     * onGainersMessage uses it for display order values.
     */
    public static final IdGenerator ids;
    /**
     * Maps an algorithm id to the objects subscribed to it. A WeakHashMap entry disappears once
     * its key object is garbage-collected, so an abandoned algorithm's map can become empty
     * without any unsubscribe call.
     */
    private static ConcurrentHashMap<Long, WeakHashMap<Object, Boolean>> subscribersByAlgorithm;
    /**
     * Maps an algorithm id to the subscribe request last sent for it. It is kept so resubscribeAll
     * can resend it and unsubscribe paths can build the matching unsubscribe.
     */
    private static ConcurrentHashMap<Long, HeartbeatMessage> subscribedAlgorithmByID;
    /**
     * Last value handed out by IdGenerator. It starts at 0, so the first id issued is 1.
     */
    private static long lastId;
    /**
     * Source of the bids and asks maps and of the algorithms-by-id map that every handler reads
     * and writes.
     */
    private final SessionCache dataCache;

    static {
        ids = new IdGenerator();
        subscribersByAlgorithm = new ConcurrentHashMap<>();
        subscribedAlgorithmByID = new ConcurrentHashMap<>();
    }

    public AlgorithmCache(SessionCache dataCache) {
        this.dataCache = dataCache;
    }

    public final SessionCache getDataCache() {
        return this.dataCache;
    }

    // Bids are looked up first; asks only when no bid record was taken.
    public final MarketValueRecord findAlgorithm(SymbolID symbolID, boolean matchAsk, boolean matchBid) {
        // Both maps are read whatever the flags say. With both flags false the result is null.
        // Example: matchBid false and matchAsk true returns the ask record even when a bid record
        // exists for the key.
        MarketValueRecord bid = this.dataCache.getBidsByKey().get(symbolID);
        MarketValueRecord record = matchBid ? bid : null;
        if (record == null) {
            MarketValueRecord ask = this.dataCache.getAsksByKey().get(symbolID);
            record = matchAsk ? ask : null;
        }

        return record;
    }

    // A direction of 0 marks a gainer; any other or missing direction marks a loser.
    private final Pair<Set<BaseInstrument>, Set<BaseInstrument>> splitAlgorithms(List<OrderEntry> entries, boolean disableFilter) {
        // Linked sets keep first-insertion order and hold one copy of each equal item.
        // disableFilter is only passed through to passesFilters.
        Set<BaseInstrument> gainers = new LinkedHashSet<>();
        Set<BaseInstrument> losers = new LinkedHashSet<>();

        for (OrderEntry e : entries) {
            Long instrumentId = e.getInstrumentId();
            // A missing or negative instrument id counts as absent. Any entry lacking either the
            // instrument id or the source id is skipped silently.
            if (instrumentId == null || instrumentId.longValue() < 0L) {
                instrumentId = null;
            }

            Integer priceLevel = e.getSourceId();
            if (instrumentId != null && priceLevel != null) {
                // The key is built from the source id and the instrument id. The remaining
                // constructor arguments are the same fixed values used by every SymbolID built in
                // this class.
                SymbolID symbolId = new SymbolID(priceLevel.intValue(), instrumentId.longValue(), false, 0, 12, null);
                // Unlike the other parsers, the item gets id 0 here rather than a value from ids.
                // Fields the entry leaves null fall back to what the new AlertPrice already holds.
                AlertPrice item = new AlertPrice(0L, symbolId, null);
                Double change = e.getChange();
                if (change == null) {
                    change = item.getChange();
                }
                item.setChange(change);

                Double price = e.getPrice();
                if (price == null) {
                    price = item.getPrice();
                }
                item.setPrice(price);

                // Currency, group and country are copied onto the item before filtering, even if
                // it is then dropped.
                item.setCurrencyId(e.getCurrencyId());
                item.setGroupId(e.getGroupId());
                item.setCountryId(e.getCountryId());
                if (this.passesFilters(disableFilter, e.getCurrencyId(), e.getGroupId(), e.getCountryId())) {
                    Integer direction = e.getDirection();
                    if (direction == null || direction.intValue() != 0) {
                        // Removing before adding makes a later equal entry replace the earlier
                        // object and move to the end of the set's order. A plain add would keep
                        // the first object in its old place.
                        losers.remove(item);
                        losers.add(item);
                        continue;
                    }

                    gainers.remove(item);
                    gainers.add(item);
                }
            }
        }

        return TuplesKt.to(gainers, losers);
    }

    /**
     * Expands each entry into one MarketValueRecord per source id linked to the entry's source in
     * the session settings. Example: an entry with source 5 linked to {7, 9} yields two records
     * keyed (7, instrument) and (9, instrument). Each carries the entry's value, weight and price,
     * or the record's own value where the entry has null.
     */
    private final List<MarketValueRecord> toSymbolItems(List<? extends OrderInfo> items) {
        List<MarketValueRecord> destination = new ArrayList<>();

        for (OrderInfo item : items) {
            Long symbolId = item.getInstrumentId();
            if (symbolId == null || symbolId.longValue() < 0L) {
                symbolId = null;
            }

            Integer sourceId = item.getSourceId();
            if (symbolId != null && sourceId != null) {
                // The settings map is looked up by source id and its value cast to HashSet. A
                // source with no linked ids produces no records at all.
                HashSet<Integer> linkedIds = (HashSet<Integer>) ApiManager.INSTANCE.getSessionManager().getSettings().getLinkedIds().get(sourceId);
                if (linkedIds == null) {
                    continue;
                }

                for (Integer linkedId : linkedIds) {
                    int id = linkedId.intValue();
                    SymbolID linkedSymbolId = new SymbolID(id, symbolId.longValue(), false, 0, 12, null);
                    // The record id is the key's hash code, so the same key always gives the same
                    // id.
                    MarketValueRecord record = new MarketValueRecord(linkedSymbolId.hashCode(), linkedSymbolId, null);
                    Double value = item.getValue();
                    if (value == null) {
                        value = record.getValue();
                    }
                    record.setValue(value);

                    Double weight = item.getWeight();
                    if (weight == null) {
                        weight = record.getWeight();
                    }
                    record.setWeight(weight);

                    Double price = item.getPrice();
                    if (price == null) {
                        price = record.getPrice();
                    }
                    record.setPrice(price);

                    destination.add(record);
                }
            }
        }

        return destination;
    }

    // With disableFilter set, every matching definition must be allowed and one of them unrestricted;
    // otherwise a single restricted definition is enough.
    private final boolean passesFilters(boolean disableFilter, Integer currencyId, Integer groupId, String countryId) {
        // An empty definition list returns false under either setting. Example with disableFilter
        // false: a single restricted definition returns true. With disableFilter true: [allowed
        // unrestricted, allowed restricted] returns true, while a single not-allowed definition
        // anywhere in the list returns false.
        List<ProductDefinition> productInfoList = this.buildFilters(currencyId, groupId, countryId);
        boolean allAllowed = true;
        for (ProductDefinition it : productInfoList) {
            if (!it.isAllowed()) {
                allAllowed = false;
                break;
            }
        }

        // The list is nulled, which skips the second loop, only when disableFilter is set and at
        // least one definition is not allowed.
        if (!((allAllowed && disableFilter) || !disableFilter)) {
            productInfoList = null;
        }

        if (productInfoList != null) {
            for (ProductDefinition it : productInfoList) {
                // The two branches are exclusive by disableFilter, so each call applies exactly
                // one of the two tests.
                boolean restrictedMatch = !disableFilter && it.isRestricted();
                boolean allowedMatch = disableFilter && !it.isRestricted() && it.isAllowed();
                if (allowedMatch || restrictedMatch) {
                    return true;
                }
            }
        }

        return false;
    }

    //GENERIC FUNCTIONAL

    public final Period toPeriodGroup(FeeSchedule2 group) {
        // Maps the group's period type to a day, week or month period of the group's count. Any
        // other type yields NoPeriod.
        TimePeriod timePeriod = TimePeriod.Companion.fromKey(group.getPeriodType());
        int defaultCount = 0;

        Period result;
        switch (timePeriod) {
            case DAY: {
                Integer count = group.getCount();
                // A null count becomes 0. Example: a day group with no count becomes DayPeriod(0).
                result = new Period.DayPeriod(count != null ? count.intValue() : defaultCount);
                break;
            }
            case WEEK: {
                Integer count = group.getCount();
                result = new Period.WeekPeriod(count != null ? count.intValue() : defaultCount);
                break;
            }
            case MONTH: {
                Integer count = group.getCount();
                result = new Period.MonthPeriod(count != null ? count.intValue() : defaultCount);
                break;
            }
            default:
                return new Period.NoPeriod();
        }

        return result;
    }

    /**
     * Builds one AlertPrice per entry that has a valid instrument id and source id, each with a
     * fresh id from ids, and keeps only those passing passesFilters. Output order follows input
     * order. A null volume is replaced by the new item's last price, and a null price by its
     * current price.
     */
    private final List<BaseInstrument> parseItems(List<PriceListEntry> entries, boolean disableFilter) {
        List<BaseInstrument> destination = new ArrayList<>();

        for (PriceListEntry item : entries) {
            Long symbolId = item.getInstrumentId();
            if (symbolId == null || symbolId.longValue() < 0L) {
                symbolId = null;
            }

            Integer sourceId = item.getSourceId();
            if (symbolId != null && sourceId != null) {
                SymbolID instrumentKey = new SymbolID(sourceId.intValue(), symbolId.longValue(), false, 0, 12, null);
                AlertPrice alertPrice = new AlertPrice(ids.nextId(), instrumentKey, null);
                Double volume = item.getVolume();
                if (volume == null) {
                    volume = alertPrice.getLastPrice();
                }
                // Volume is the field onTopVolumeMessage ranks on.
                alertPrice.setVolume(volume);

                Double price = item.getPrice();
                if (price == null) {
                    price = alertPrice.getPrice();
                }
                alertPrice.setPrice(price);

                alertPrice.setCurrencyId(item.getCurrencyId());
                alertPrice.setGroupId(item.getGroupId());
                alertPrice.setCountryId(item.getCountryId());
                if (this.passesFilters(disableFilter, item.getCurrencyId(), item.getGroupId(), item.getCountryId())) {
                    destination.add(alertPrice);
                }
            }
        }

        return destination;
    }

    /**
     * Same shape as parseItems, but it carries the trades count instead of the volume.
     * onMostTradedMessage ranks on that count.
     */
    private final List<BaseInstrument> parseEntries(List<OrderEntry2> entries, boolean disableFilter) {
        List<BaseInstrument> destination = new ArrayList<>();

        for (OrderEntry2 item : entries) {
            Long symbolId = item.getInstrumentId();
            if (symbolId == null || symbolId.longValue() < 0L) {
                symbolId = null;
            }

            Integer sourceId = item.getSourceId();
            if (symbolId != null && sourceId != null) {
                // Ids are drawn from the shared counter, so calling this advances it by one for
                // each entry that reaches this point, filtered or not.
                SymbolID instrumentKey = new SymbolID(sourceId.intValue(), symbolId.longValue(), false, 0, 12, null);
                AlertPrice alertPrice = new AlertPrice(ids.nextId(), instrumentKey, null);
                Long tradesCount = item.getTradesCount();
                if (tradesCount == null) {
                    tradesCount = alertPrice.getTradesCount();
                }
                alertPrice.setTradesCount(tradesCount);

                Double price = item.getPrice();
                if (price == null) {
                    price = alertPrice.getPrice();
                }
                alertPrice.setPrice(price);

                alertPrice.setCurrencyId(item.getCurrencyId());
                alertPrice.setGroupId(item.getGroupId());
                alertPrice.setCountryId(item.getCountryId());
                if (this.passesFilters(disableFilter, item.getCurrencyId(), item.getGroupId(), item.getCountryId())) {
                    destination.add(alertPrice);
                }
            }
        }

        return destination;
    }

    /**
     * Sorts positions into highs and lows by trigger type. Breaking or touching a high goes to the
     * first list, and breaking or touching a low goes to the second. A null or any other trigger
     * drops the position. These are lists, not sets, so duplicates are kept here.
     */
    private final Pair<List<BaseInstrument>, List<BaseInstrument>> splitItems(List<Position> positions, boolean disableFilter) {
        List<BaseInstrument> gainers = new ArrayList<>();
        List<BaseInstrument> losers = new ArrayList<>();

        for (Position e : positions) {
            Long instrumentId = e.getInstrumentId();
            if (instrumentId == null || instrumentId.longValue() < 0L) {
                instrumentId = null;
            }

            Integer priceLevel = e.getSourceId();
            if (instrumentId != null && priceLevel != null) {
                SymbolID symbolId = new SymbolID(priceLevel.intValue(), instrumentId.longValue(), false, 0, 12, null);
                // A fresh id is taken before filtering, so rejected positions still consume ids.
                AlertPrice item = new AlertPrice(ids.nextId(), symbolId, null);
                Double change = e.getChange();
                if (change == null) {
                    change = item.getChange();
                }
                item.setChange(change);

                Double price = e.getPrice();
                if (price == null) {
                    price = item.getPrice();
                }
                item.setPrice(price);

                item.setCurrencyId(e.getCurrencyId());
                item.setGroupId(e.getGroupId());
                item.setCountryId(e.getCountryId());
                if (this.passesFilters(disableFilter, e.getCurrencyId(), e.getGroupId(), e.getCountryId())) {
                    TriggerType triggerType = e.getTriggerType();
                    if (triggerType == null) {
                        // A position with no trigger type is skipped even though it passed the
                        // filters.
                        continue;
                    }

                    switch (triggerType) {
                        case BREAKING_HIGH:
                        case TOUCH_HIGH:
                            gainers.add(item);
                            break;
                        case BREAKING_LOW:
                        case TOUCH_LOW:
                            losers.add(item);
                            break;
                        default:
                            break;
                    }
                }
            }
        }

        return TuplesKt.to(gainers, losers);
    }

    //SPECIFIC FUNCTIONAL

    public final List<Period> getRanges(ScreenerSort subType, AlertSource filter) {
        // Collects the distinct periods of every algorithm whose type matches the sort's algorithm
        // type and whose source equals filter.
        Period.NoPeriod noPeriod = new Period.NoPeriod();
        Collection<AlertSettings> algorithms = this.dataCache.getAlgorithmsById().values();
        // Algorithms whose ranges contain a value equal to NoPeriod sort first, because false
        // orders before true and the comparator compares second against first. NoPeriod therefore
        // leads the returned list whenever any matching algorithm has it.
        Sequence<AlertSettings> sorted = SequencesKt.sortedWith(
                SequencesKt.filter(
                        SequencesKt.filter(CollectionsKt.asSequence(algorithms),
                                it -> it.getType() == subType.getAlgorithmType()),
                        it -> Intrinsics.areEqual(filter, it.getSource())),
                (first, second) -> ComparisonsKt.compareValues(second.getRanges().contains(noPeriod),
                        first.getRanges().contains(noPeriod)));
        LinkedHashSet<Period> ranges = new LinkedHashSet<>();
        Iterator<AlertSettings> iterator = sorted.iterator();

        while (iterator.hasNext()) {
            ranges.addAll(iterator.next().getRanges());
        }

        // The LinkedHashSet drops repeats, keeping each period at its first position.
        return CollectionsKt.toList(ranges);
    }

    /**
     * Merges, per period, the stored results for this sort from every algorithm of the matching
     * type and source whose ranges include range. It returns that range's list sorted by the
     * sort's default comparator, restricted to items the account rules show, and cut to the
     * smallest key among those algorithms.
     */
    public final List<BaseInstrument> getItems(ScreenerSort subType, AlertSource filter, Period range) {
        Collection<AlertSettings> algorithms = this.dataCache.getAlgorithmsById().values();
        // matching is a lazy sequence. It is evaluated again when the limit is computed below,
        // over the live values of the algorithms map.
        Sequence<AlertSettings> matching = SequencesKt.filter(
                SequencesKt.filter(
                        SequencesKt.filter(CollectionsKt.asSequence(algorithms),
                                it -> it.getType() == subType.getAlgorithmType()),
                        it -> Intrinsics.areEqual(filter, it.getSource())),
                it -> it.getRanges().contains(range));
        // Yields null for an algorithm with no stored map under this sort.
        Sequence<Map<Period, List<BaseInstrument>>> results = SequencesKt.map(matching, it -> it.getResults().get(subType));

        Map<Period, List<BaseInstrument>> itemsByPeriod = new LinkedHashMap<>();
        Iterator<Map<Period, List<BaseInstrument>>> iterator = results.iterator();
        while (iterator.hasNext()) {
            Map<Period, List<BaseInstrument>> map = iterator.next();
            // an algorithm with no results for the sort yet adds nothing
            if (map == null) {
                continue;
            }
            for (Map.Entry<Period, List<BaseInstrument>> entry : map.entrySet()) {
                List<BaseInstrument> list = itemsByPeriod.get(entry.getKey());
                if (list == null) {
                    list = new ArrayList<>();
                }
                list.addAll(entry.getValue());
                // Lists from different algorithms for the same period are concatenated without
                // removing duplicates.
                itemsByPeriod.put(entry.getKey(), list);
            }
        }

        // A range with no merged list gives an empty result rather than null.
        List<BaseInstrument> rangeItems = itemsByPeriod.get(range);
        List<BaseInstrument> sortedItems = CollectionsKt.sortedWith(
                rangeItems == null ? CollectionsKt.<BaseInstrument>emptyList() : rangeItems, subType.getDefaultComparator());
        List<BaseInstrument> visibleItems = new ArrayList<>();
        for (BaseInstrument item : sortedItems) {
            boolean visible;
            // The account's visible routes and instrument types (AccountFilter) decide.
            if (ApiManager.INSTANCE.getSessionManager().getUserRules().isAccountNameSelected(item.getSymbolId().getRouteId())) {
                AccountFilter instrumentFilter = ApiManager.INSTANCE.getSessionManager().getUserRules();
                Integer typeId = item.getTypeId();
                // An item whose route is not selected is hidden without checking its type. A null
                // type id is checked as -1.
                visible = instrumentFilter.isAccountCodeSelected(typeId == null ? -1 : typeId.intValue());
            } else {
                visible = false;
            }

            if (visible) {
                visibleItems.add(item);
            }
        }

        // The smallest key among the matching algorithms limits the result.
        Iterator<AlertSettings> algorithmIterator = matching.iterator();
        // Example: keys 50, null and 20 give candidates 50, 100 and 20, so at most 20 items are
        // returned. With no matching algorithm the fallback is 100, though the merged list is then
        // empty anyway.
        int defaultLimit = 100;
        Integer minLimit;
        if (!algorithmIterator.hasNext()) {
            minLimit = null;
        } else {
            Integer key = algorithmIterator.next().getKey();
            minLimit = key == null ? 100 : key.intValue();
            while (algorithmIterator.hasNext()) {
                Integer nextKey = algorithmIterator.next().getKey();
                Integer candidate = nextKey == null ? 100 : nextKey.intValue();
                if (minLimit.compareTo(candidate) > 0) {
                    minLimit = candidate;
                }
            }
        }

        return CollectionsKt.take(visibleItems, minLimit != null ? minLimit.intValue() : defaultLimit);
    }

    /**
     * Linear scan over all cached algorithms. The result follows the map's iteration order.
     */
    public final List<AlertSettings> getAlgorithmsByType(ScreenerType type) {
        Collection<AlertSettings> algorithms = this.dataCache.getAlgorithmsById().values();
        List<AlertSettings> result = new ArrayList<>();
        for (AlertSettings algorithm : algorithms) {
            if (algorithm.getType() == type) {
                result.add(algorithm);
            }
        }

        return result;
    }

    // Definitions are matched by currency first, then by group, then by country.
    public final List<ProductDefinition> buildFilters(Integer currencyId, Integer groupId, String countryId) {
        // Pools the definitions of every product in the session settings into one flat list before
        // any matching.
        Iterable<ProductInfo> products = ApiManager.INSTANCE.getSessionManager().getSettings().getSessionInfoById().values();
        List<List<ProductDefinition>> definitionLists = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(products, 10));
        for (ProductInfo it : products) {
            definitionLists.add(it.getDefinitions());
        }

        List<ProductDefinition> definitions = CollectionsKt.flatten(definitionLists);
        List<ProductDefinition> destination = new ArrayList<>();
        List<ProductDefinition> byCurrency = new ArrayList<>();
        for (ProductDefinition it : definitions) {
            if (it.matchesInstrument(currencyId)) {
                byCurrency.add(it);
            }
        }
        destination.addAll(byCurrency);

        // Group matching runs only when no definition matched the currency, and country matching
        // only when neither stage matched. Example: no currency match and two group matches
        // returns those two definitions and never checks the country.
        if (destination.isEmpty()) {
            List<ProductDefinition> byGroup = new ArrayList<>();
            for (ProductDefinition it : definitions) {
                if (it.matchesInstrumentGroup(groupId)) {
                    byGroup.add(it);
                }
            }
            destination.addAll(byGroup);
        }

        if (destination.isEmpty()) {
            List<ProductDefinition> byCountry = new ArrayList<>();
            for (ProductDefinition it : definitions) {
                if (it.matchesExchange(countryId)) {
                    byCountry.add(it);
                }
            }
            destination.addAll(byCountry);
        }

        // An empty result here makes passesFilters reject the instrument.
        return destination;
    }

    /**
     * Writes indicators into the bids map and signals into the asks map, keyed by SymbolID, which
     * findAlgorithm then reads. putAll overwrites equal keys and leaves other keys in place, so
     * records absent from this message stay. Unlike the other handlers it needs no cached
     * algorithm, and the HEATMAP notification always fires.
     */
    public final void onHeatmapMessage(AlgorithmInfo message) {
        long algorithmId = message.getAlgorithmId();
        List<MarketValueRecord> gainers = this.toSymbolItems(message.getIndicators());
        List<MarketValueRecord> losers = this.toSymbolItems(message.getSignals());

        ConcurrentHashMap<SymbolID, MarketValueRecord> bids = this.dataCache.getBidsByKey();
        // Presizes each map for the list size with a floor of 16. A later record with the same key
        // overwrites an earlier one before the merge.
        int gainersCapacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(gainers, 10)), 16);
        Map<SymbolID, MarketValueRecord> gainersByKey = new LinkedHashMap<>(gainersCapacity);
        for (MarketValueRecord record : gainers) {
            gainersByKey.put(record.getSymbolId(), record);
        }
        bids.putAll(gainersByKey);

        ConcurrentHashMap<SymbolID, MarketValueRecord> asks = this.dataCache.getAsksByKey();
        int losersCapacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(losers, 10)), 16);
        Map<SymbolID, MarketValueRecord> losersByKey = new LinkedHashMap<>(losersCapacity);
        for (MarketValueRecord record : losers) {
            losersByKey.put(record.getSymbolId(), record);
        }
        asks.putAll(losersByKey);

        ApiManager.INSTANCE.getNotificationManager().onEvent(new TypedTimestampPayload(algorithmId, ScreenerSort.HEATMAP));
    }

    /**
     * Builds per-period gainer and loser lists from the message's levels (disableFilter false) and
     * metrics (disableFilter true). It stores each list under its period in the algorithm's
     * GAINERS and LOSERS results, and fires one notification per sort once all of that sort's
     * periods are stored.
     */
    public final void onGainersLosersMessage(AlgorithmDetails message) {
        // The counter lives in a Ref so the lambdas below can advance it. It restarts at 0 for
        // each message and keeps counting across all periods of both sorts, so order values do not
        // repeat within one message.
        Ref.LongRef lastId = new Ref.LongRef();
        lastId.element = 0L;
        long algorithmId = message.getAlgorithmId();

        Map<Period, List<List<OrderEntry>>> extendedByPeriod = new LinkedHashMap<>();
        for (DealGroupAlt group : message.getMetrics()) {
            List<Period> periods = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(group.getPeriods(), 10));
            for (FeeSchedule2 periodGroup : group.getPeriods()) {
                periods.add(this.toPeriodGroup(periodGroup));
            }

            // Only the first period of a group keys it, and first() throws on an empty list, so
            // each group must carry at least one period. Groups sharing a first period are
            // collected together.
            Period period = CollectionsKt.first(periods);
            List<List<OrderEntry>> entries = extendedByPeriod.get(period);
            if (entries == null) {
                entries = new ArrayList<>();
                extendedByPeriod.put(period, entries);
            }
            entries.add(group.getEntries());
        }

        Map<Period, List<List<OrderEntry>>> byPeriod = new LinkedHashMap<>();
        for (DealGroup group : message.getLevels()) {
            List<Period> periods = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(group.getPeriods(), 10));
            for (FeeSchedule2 periodGroup : group.getPeriods()) {
                periods.add(this.toPeriodGroup(periodGroup));
            }

            Period period = CollectionsKt.first(periods);
            List<List<OrderEntry>> entries = byPeriod.get(period);
            if (entries == null) {
                entries = new ArrayList<>();
                byPeriod.put(period, entries);
            }
            entries.add(group.getEntries());
        }

        Map<Period, Set<BaseInstrument>> gainers = new LinkedHashMap<>();
        Map<Period, Set<BaseInstrument>> losers = new LinkedHashMap<>();
        // Level entries are merged before metric entries, so when an equal item is already present
        // from the levels, that object stays in the set.
        for (Map.Entry<Period, List<List<OrderEntry>>> entry : byPeriod.entrySet()) {
            Pair<Set<BaseInstrument>, Set<BaseInstrument>> split = this.splitAlgorithms(CollectionsKt.flatten(entry.getValue()), false);
            Set<BaseInstrument> periodGainers = gainers.get(entry.getKey());
            if (periodGainers == null) {
                periodGainers = new LinkedHashSet<>();
            }
            periodGainers.addAll(split.getFirst());
            gainers.put(entry.getKey(), periodGainers);

            Set<BaseInstrument> periodLosers = losers.get(entry.getKey());
            if (periodLosers == null) {
                periodLosers = new LinkedHashSet<>();
            }
            periodLosers.addAll(split.getSecond());
            losers.put(entry.getKey(), periodLosers);
        }

        for (Map.Entry<Period, List<List<OrderEntry>>> entry : extendedByPeriod.entrySet()) {
            Pair<Set<BaseInstrument>, Set<BaseInstrument>> split = this.splitAlgorithms(CollectionsKt.flatten(entry.getValue()), true);
            Set<BaseInstrument> periodGainers = gainers.get(entry.getKey());
            if (periodGainers == null) {
                periodGainers = new LinkedHashSet<>();
            }
            periodGainers.addAll(split.getFirst());
            gainers.put(entry.getKey(), periodGainers);

            Set<BaseInstrument> periodLosers = losers.get(entry.getKey());
            if (periodLosers == null) {
                periodLosers = new LinkedHashSet<>();
            }
            periodLosers.addAll(split.getSecond());
            losers.put(entry.getKey(), periodLosers);
        }

        AlertSettings algorithm = this.dataCache.getAlgorithmsById().get(algorithmId);
        if (algorithm != null) {
            Integer limit = message.getLimit();
            // The limit, or 100 when absent, becomes the algorithm's key, which getItems uses as
            // its cap.
            algorithm.setKey(limit == null ? Integer.valueOf(100) : limit);
        }

        for (Map.Entry<Period, Set<BaseInstrument>> entry : gainers.entrySet()) {
            Set<BaseInstrument> items = new LinkedHashSet<>();
            items.addAll(entry.getValue());
            // Two sorts reverse the order: ascending by change, then each item takes the next
            // order value, then descending by order. Example: changes 1.0, 3.0, 2.0 get orders 0,
            // 1, 2 as 1.0, 2.0, 3.0 and end as 3.0, 2.0, 1.0. compareValues ranks null below any
            // value, so items without a change end last.
            Sequence<BaseInstrument> sorted = SequencesKt.sortedWith(
                    SequencesKt.onEach(
                            SequencesKt.sortedWith(CollectionsKt.asSequence(items),
                                    (first, second) -> ComparisonsKt.compareValues(first.getChange(), second.getChange())),
                            it -> {
                                long current = lastId.element;
                                lastId.element = 1L + current;
                                it.setOrder(current);
                                return Unit.INSTANCE;
                            }),
                    (first, second) -> Long.compareUnsigned(second.getOrder(), first.getOrder()));
            // With no limit every item is kept.
            int maxCount = Integer.MAX_VALUE;
            Integer limit = message.getLimit();
            if (limit != null) {
                maxCount = limit;
            }

            List<BaseInstrument> list = SequencesKt.toList(SequencesKt.take(sorted, maxCount));
            AlertSettings current = this.getDataCache().getAlgorithmsById().get(algorithmId);
            // Reuses the stored GAINERS map so other periods keep their lists and only this
            // period's list is replaced. A new map is used when none is stored.
            Map<Period, List<BaseInstrument>> periodMap = null;
            if (current != null) {
                ConcurrentHashMap<ScreenerSort, Map<Period, List<BaseInstrument>>> results = current.getResults();
                if (results != null) {
                    periodMap = results.get(ScreenerSort.GAINERS);
                }
            }

            if (periodMap == null) {
                periodMap = new LinkedHashMap<>();
            }

            periodMap.put(entry.getKey(), list);
            // If the algorithm is not cached, the lists are computed but stored nowhere.
            AlertSettings updated = this.getDataCache().getAlgorithmsById().get(algorithmId);
            if (updated != null) {
                ConcurrentHashMap<ScreenerSort, Map<Period, List<BaseInstrument>>> results = updated.getResults();
                if (results != null) {
                    results.put(ScreenerSort.GAINERS, periodMap);
                }
            }
        }

        // Fires once after every period's gainers are stored, before any losers are built.
        ApiManager.INSTANCE.getNotificationManager().onEvent(new TypedTimestampPayload(algorithmId, ScreenerSort.GAINERS));

        for (Map.Entry<Period, Set<BaseInstrument>> entry : losers.entrySet()) {
            Set<BaseInstrument> items = new LinkedHashSet<>();
            items.addAll(entry.getValue());
            // Mirrors the gainers ranking with the first sort by descending change, so after the
            // reversal the lowest change comes first. Example: -1.0, -3.0, -2.0 end as -3.0, -2.0,
            // -1.0. Here items without a change sort last in the first pass and so come first.
            Sequence<BaseInstrument> sorted = SequencesKt.sortedWith(
                    SequencesKt.onEach(
                            SequencesKt.sortedWith(CollectionsKt.asSequence(items),
                                    (first, second) -> ComparisonsKt.compareValues(second.getChange(), first.getChange())),
                            it -> {
                                long current = lastId.element;
                                lastId.element = 1L + current;
                                it.setOrder(current);
                                return Unit.INSTANCE;
                            }),
                    (first, second) -> Long.compareUnsigned(second.getOrder(), first.getOrder()));
            Integer limit = message.getLimit();
            // The same limit caps the losers of each period separately from the gainers.
            List<BaseInstrument> list = SequencesKt.toList(SequencesKt.take(sorted, limit == null ? Integer.MAX_VALUE : limit.intValue()));
            AlertSettings current = this.getDataCache().getAlgorithmsById().get(algorithmId);
            Map<Period, List<BaseInstrument>> periodMap;
            ConcurrentHashMap<ScreenerSort, Map<Period, List<BaseInstrument>>> results;
            if (current != null && (results = current.getResults()) != null) {
                periodMap = results.get(ScreenerSort.LOSERS);
            } else {
                periodMap = null;
            }

            if (periodMap == null) {
                periodMap = new LinkedHashMap<>();
            }

            periodMap.put(entry.getKey(), list);
            AlertSettings updated = this.getDataCache().getAlgorithmsById().get(algorithmId);
            if (updated != null) {
                ConcurrentHashMap<ScreenerSort, Map<Period, List<BaseInstrument>>> updatedResults = updated.getResults();
                if (updatedResults != null) {
                    updatedResults.put(ScreenerSort.LOSERS, periodMap);
                }
            }
        }

        ApiManager.INSTANCE.getNotificationManager().onEvent(new TypedTimestampPayload(algorithmId, ScreenerSort.LOSERS));
    }

    /**
     * Creates or updates the cached settings for one algorithm. An unknown type id returns before
     * the cache is touched. Name and status keep their previous values when the message lacks them
     * or the status key is unknown. Type, values, source and ranges are always replaced, and
     * stored results are left as they are.
     */
    public final void onAlgorithmMessage(AlgorithmMessage message) {
        long algorithmId = message.getAlgorithmId();
        ScreenerType type = ScreenerType.Companion.fromKey(message.getTypeId());
        if (type == null) {
            return;
        }

        AlertSettings algorithm = this.dataCache.getAlgorithmsById().get(algorithmId);
        if (algorithm == null) {
            algorithm = new AlertSettings();
        }

        algorithm.setNumericId(message.getAlgorithmId());
        String name = message.getName();
        algorithm.setName(name == null ? algorithm.getName() : name);
        // A null status id is passed to fromKey as null.
        RunState status = RunState.Companion.fromKey(message.getStatusId() == null ? null : Integer.valueOf(message.getStatusId().intValue()));
        algorithm.setStatus(status == null ? algorithm.getStatus() : status);
        algorithm.setType(type);
        algorithm.setValues(ArraysKt.toList(message.getValues()));
        AlertSource.Companion sourceFactory = AlertSource.Companion;
        Byte sourceType = message.getSourceType();
        // The source is rebuilt from the message's source type, id and name on every update.
        algorithm.setSource(sourceFactory.createSource(sourceType == null ? null : Integer.valueOf(sourceType.byteValue()),
                message.getSourceId(), message.getSourceName()));

        List<Period> periods = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(message.getPeriods(), 10));
        for (FeeSchedule2 group : message.getPeriods()) {
            periods.add(this.toPeriodGroup(group));
        }

        // Duplicate periods collapse, keeping first-seen order. An empty period list becomes a
        // single NoPeriod, so an algorithm stored here always has at least one range for getRanges
        // and getItems.
        LinkedHashSet<Period> ranges = new LinkedHashSet<>();
        for (Period period : periods) {
            ranges.add(period);
        }

        Set<Period> nonEmptyRanges = null;
        if (!ranges.isEmpty()) {
            nonEmptyRanges = ranges;
        }

        algorithm.setRanges(nonEmptyRanges == null ? new ArrayList<Period>(java.util.Collections.singletonList((Period) new Period.NoPeriod())) : new ArrayList<Period>(nonEmptyRanges));
        // The put runs even when the object was already cached; this is how new algorithms enter
        // the map.
        this.getDataCache().getAlgorithmsById().put(algorithmId, algorithm);
    }

    /**
     * Handles gainers and losers without periods. Detail entries are filtered with disableFilter
     * true and plain entries with false, and both feed one NoPeriod list per sort that replaces
     * all stored results for that sort. The status code sets the algorithm's key, 100 when absent,
     * while the limit caps the list length.
     */
    public final void onGainersMessage(SessionStatusMessage message) {
        long algorithmId = message.getAlgorithmId();
        List<List<OrderEntry>> extendedEntries = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(message.getDetails(), 10));
        for (ItemListFields details : message.getDetails()) {
            List<List<OrderEntry>> nested = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(details.getItems(), 10));
            for (OrderEntryList entryList : details.getItems()) {
                nested.add(entryList.getEntries());
            }
            extendedEntries.add(CollectionsKt.flatten(nested));
        }

        Pair<Set<BaseInstrument>, Set<BaseInstrument>> extended = this.splitAlgorithms(CollectionsKt.flatten(extendedEntries), true);

        List<List<OrderEntry>> plainEntries = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(message.getEntries(), 10));
        for (OrderEntryList entryList : message.getEntries()) {
            plainEntries.add(entryList.getEntries());
        }

        Pair<Set<BaseInstrument>, Set<BaseInstrument>> plain = this.splitAlgorithms(CollectionsKt.flatten(plainEntries), false);
        AlertSettings alertSettings = this.dataCache.getAlgorithmsById().get(algorithmId);
        if (alertSettings != null) {
            Integer limit = message.getStatusCode();
            alertSettings.setKey(limit == null ? Integer.valueOf(100) : limit);
        }

        // Plain items are added first, so for an equal pair the plain object is the one kept.
        Set<BaseInstrument> gainers = new LinkedHashSet<>();
        gainers.addAll(plain.getFirst());
        gainers.addAll(extended.getFirst());
        // Uses the same reversal as onGainersLosersMessage, but order values come from the shared
        // ids counter, so they keep rising across messages. Gainers end with the highest change
        // first.
        Sequence<BaseInstrument> sortedGainers = SequencesKt.sortedWith(
                SequencesKt.onEach(
                        SequencesKt.sortedWith(CollectionsKt.asSequence(gainers),
                                (first, second) -> ComparisonsKt.compareValues(first.getChange(), second.getChange())),
                        it -> {
                            it.setOrder(AlgorithmCache.ids.nextId());
                            return Unit.INSTANCE;
                        }),
                (first, second) -> Long.compareUnsigned(second.getOrder(), first.getOrder()));
        Integer gainersLimit = message.getLimit();
        int maxCount = Integer.MAX_VALUE;
        List<BaseInstrument> topGainers = SequencesKt.toList(SequencesKt.take(sortedGainers,
                gainersLimit == null ? Integer.MAX_VALUE : gainersLimit.intValue()));
        // The stored map holds only the NoPeriod entry, so period lists from an earlier message
        // for this sort are dropped.
        Pair<Period, List<BaseInstrument>> listWithPeriod = TuplesKt.to(new Period.NoPeriod(), topGainers);
        AlertSettings current = this.getDataCache().getAlgorithmsById().get(algorithmId);
        if (current != null) {
            ConcurrentHashMap<ScreenerSort, Map<Period, List<BaseInstrument>>> results = current.getResults();
            if (results != null) {
                results.put(ScreenerSort.GAINERS, MapsKt.mapOf(listWithPeriod));
            }
        }

        ApiManager.INSTANCE.getNotificationManager().onEvent(new TypedTimestampPayload(algorithmId, ScreenerSort.GAINERS));

        Set<BaseInstrument> losers = new LinkedHashSet<>();
        losers.addAll(plain.getSecond());
        losers.addAll(extended.getSecond());
        // Losers end with the lowest change first.
        Sequence<BaseInstrument> sortedLosers = SequencesKt.sortedWith(
                SequencesKt.onEach(
                        SequencesKt.sortedWith(CollectionsKt.asSequence(losers),
                                (first, second) -> ComparisonsKt.compareValues(second.getChange(), first.getChange())),
                        it -> {
                            it.setOrder(AlgorithmCache.ids.nextId());
                            return Unit.INSTANCE;
                        }),
                (first, second) -> Long.compareUnsigned(second.getOrder(), first.getOrder()));
        Integer losersLimit = message.getLimit();
        List<BaseInstrument> topLosers = SequencesKt.toList(SequencesKt.take(sortedLosers,
                losersLimit != null ? losersLimit.intValue() : maxCount));
        Pair<Period, List<BaseInstrument>> losersWithPeriod = TuplesKt.to(new Period.NoPeriod(), topLosers);
        AlertSettings alertSettings1 = this.getDataCache().getAlgorithmsById().get(algorithmId);
        if (alertSettings1 != null) {
            ConcurrentHashMap<ScreenerSort, Map<Period, List<BaseInstrument>>> concurrentHashMap = alertSettings1.getResults();
            if (concurrentHashMap != null) {
                concurrentHashMap.put(ScreenerSort.LOSERS, MapsKt.mapOf(losersWithPeriod));
            }
        }

        ApiManager.INSTANCE.getNotificationManager().onEvent(new TypedTimestampPayload(algorithmId, ScreenerSort.LOSERS));
    }

    /**
     * Adds new high and low hits ahead of the stored ones and keeps the newest 100 of each under
     * NoPeriod. Account positions are split with disableFilter false and balance positions with
     * true. The two pairs are named gainers and losers, but each holds highs first and lows
     * second.
     */
    public final void onHighLowMessage(AccountListMessage message) {
        long algorithmId = message.getAlgorithmId();
        Period.NoPeriod noPeriod = new Period.NoPeriod();
        Pair<List<BaseInstrument>, List<BaseInstrument>> gainers = this.splitItems(message.getAccounts(), false);
        List<List<Position>> nestedPositions = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(message.getBalances(), 10));
        for (PositionList positionList : message.getBalances()) {
            nestedPositions.add(positionList.getPositions());
        }

        Pair<List<BaseInstrument>, List<BaseInstrument>> losers = this.splitItems(CollectionsKt.flatten(nestedPositions), true);
        // Highs from both sources are unioned with account highs first, then sorted by descending
        // order value. Kotlin's sort is stable, so items with equal order keep their union order.
        Set<BaseInstrument> high = new LinkedHashSet<>();
        high.addAll(gainers.getFirst());
        high.addAll(losers.getFirst());
        List<BaseInstrument> highs = CollectionsKt.sortedWith(high,
                (first, second) -> Long.compareUnsigned(second.getOrder(), first.getOrder()));
        Set<BaseInstrument> low = new LinkedHashSet<>();
        low.addAll(gainers.getSecond());
        low.addAll(losers.getSecond());
        List<BaseInstrument> lows = CollectionsKt.sortedWith(low,
                (first, second) -> Long.compareUnsigned(second.getOrder(), first.getOrder()));

        AlertSettings algorithm = this.dataCache.getAlgorithmsById().get(algorithmId);
        if (algorithm != null) {
            // The key is fixed at 100, matching the cap applied to the merged lists below.
            algorithm.setKey(Integer.valueOf(100));
        }

        AlertSettings current = this.dataCache.getAlgorithmsById().get(algorithmId);
        Map<Period, List<BaseInstrument>> lowMap = null;
        Map<Period, List<BaseInstrument>> highMap;
        ConcurrentHashMap<ScreenerSort, Map<Period, List<BaseInstrument>>> results;
        if (current != null && (results = current.getResults()) != null) {
            highMap = results.get(ScreenerSort.HIGH);
        } else {
            highMap = null;
        }

        if (highMap == null) {
            highMap = new LinkedHashMap<>();
        }

        List<BaseInstrument> existingHighs = highMap.get(noPeriod);
        List<BaseInstrument> mergedHighs = CollectionsKt.toMutableList(
                existingHighs == null ? CollectionsKt.<BaseInstrument>emptyList() : existingHighs);
        // Example: 30 stored highs and 80 new ones give 110, and take keeps the 80 new ones
        // followed by the first 20 stored ones.
        mergedHighs.addAll(0, highs);
        highMap.put(noPeriod, CollectionsKt.take(mergedHighs, 100));
        AlertSettings updatedHigh = this.getDataCache().getAlgorithmsById().get(algorithmId);
        if (updatedHigh != null) {
            ConcurrentHashMap<ScreenerSort, Map<Period, List<BaseInstrument>>> highResults = updatedHigh.getResults();
            if (highResults != null) {
                highResults.put(ScreenerSort.HIGH, highMap);
            }
        }

        // HIGH is stored and notified before LOW is read.
        ApiManager.INSTANCE.getNotificationManager().onEvent(new TypedTimestampPayload(algorithmId, ScreenerSort.HIGH));

        AlertSettings currentLow = this.dataCache.getAlgorithmsById().get(algorithmId);
        if (currentLow != null) {
            ConcurrentHashMap<ScreenerSort, Map<Period, List<BaseInstrument>>> lowResults = currentLow.getResults();
            if (lowResults != null) {
                lowMap = lowResults.get(ScreenerSort.LOW);
            }
        }

        if (lowMap == null) {
            lowMap = new LinkedHashMap<>();
        }

        List<BaseInstrument> existingLows = lowMap.get(noPeriod);
        List<BaseInstrument> mergedLows = CollectionsKt.toMutableList(
                existingLows == null ? CollectionsKt.<BaseInstrument>emptyList() : existingLows);
        // Lows merge the same way as highs, capped at 100.
        mergedLows.addAll(0, lows);
        lowMap.put(noPeriod, CollectionsKt.take(mergedLows, 100));
        AlertSettings updatedLow = this.getDataCache().getAlgorithmsById().get(algorithmId);
        if (updatedLow != null) {
            ConcurrentHashMap<ScreenerSort, Map<Period, List<BaseInstrument>>> lowResults = updatedLow.getResults();
            if (lowResults != null) {
                lowResults.put(ScreenerSort.LOW, lowMap);
            }
        }

        ApiManager.INSTANCE.getNotificationManager().onEvent(new TypedTimestampPayload(algorithmId, ScreenerSort.LOW));
    }

    /**
     * Ranks position entries (disableFilter false) and order entries (true) together by trades
     * count, highest first. It keeps up to the status code's count, numbers the kept items 0, 1, 2
     * in that order, and stores them as the only NoPeriod list under MOST_TRADED.
     */
    public final void onMostTradedMessage(PositionListMessage message) {
        Ref.LongRef lastId = new Ref.LongRef();
        lastId.element = 0L;
        long algorithmId = message.getAlgorithmId();
        List<List<OrderEntry2>> plainEntries = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(message.getPositions(), 10));
        for (OrderEntryList2 entryList : message.getPositions()) {
            plainEntries.add(entryList.getOrderEntries());
        }

        List<BaseInstrument> plain = this.parseEntries(CollectionsKt.flatten(plainEntries), false);

        List<List<OrderEntry2>> extendedEntries = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(message.getOrders(), 10));
        for (ResultList resultList : message.getOrders()) {
            extendedEntries.add(resultList.getResults());
        }

        List<BaseInstrument> extended = this.parseEntries(CollectionsKt.flatten(extendedEntries), true);
        AlertSettings algorithm = this.dataCache.getAlgorithmsById().get(algorithmId);
        if (algorithm != null) {
            // The status code serves as both the stored key and the list cap in this handler.
            Integer limit = message.getStatusCode();
            algorithm.setKey(limit == null ? Integer.valueOf(100) : limit);
        }

        Set<BaseInstrument> instrumentSet = new LinkedHashSet<>();
        instrumentSet.addAll(plain);
        instrumentSet.addAll(extended);
        // Example: trade counts 5, null, 9 sort as 9, 5, null because null ranks below any value.
        Sequence<BaseInstrument> sorted = SequencesKt.sortedWith(CollectionsKt.asSequence(instrumentSet),
                (first, second) -> ComparisonsKt.compareValues(second.getTradesCount(), first.getTradesCount()));
        Integer limit = message.getStatusCode();
        // Order values are set after take, so only kept items are numbered and the first item gets
        // 0.
        List<BaseInstrument> instruments = SequencesKt.toList(SequencesKt.onEach(
                SequencesKt.take(sorted, limit == null ? Integer.MAX_VALUE : limit.intValue()),
                it -> {
                    long current = lastId.element;
                    lastId.element = 1L + current;
                    it.setOrder(current);
                    return Unit.INSTANCE;
                }));
        Pair<Period, List<BaseInstrument>> listWithPeriod = TuplesKt.to(new Period.NoPeriod(), instruments);
        AlertSettings alertSettings = this.getDataCache().getAlgorithmsById().get(algorithmId);
        if (alertSettings != null) {
            ConcurrentHashMap<ScreenerSort, Map<Period, List<BaseInstrument>>> results = alertSettings.getResults();
            if (results != null) {
                results.put(ScreenerSort.MOST_TRADED, MapsKt.mapOf(listWithPeriod));
            }
        }

        ApiManager.INSTANCE.getNotificationManager().onEvent(new TypedTimestampPayload(algorithmId, ScreenerSort.MOST_TRADED));
    }

    /**
     * Follows the same flow as onMostTradedMessage for price-list entries parsed by parseItems,
     * ranked by volume with the highest first, and stored under TOP_VOLUME.
     */
    public final void onTopVolumeMessage(InstrumentListMessage message) {
        Ref.LongRef lastId = new Ref.LongRef();
        lastId.element = 0L;
        long algorithmId = message.getAlgorithmId();
        List<List<PriceListEntry>> plainEntries = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(message.getInstruments(), 10));
        for (PriceListResponse instrumentList : message.getInstruments()) {
            plainEntries.add(instrumentList.getPriceEntries());
        }

        List<BaseInstrument> plain = this.parseItems(CollectionsKt.flatten(plainEntries), false);

        List<List<PriceListEntry>> extendedEntries = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(message.getSymbols(), 10));
        for (PriceListGroup priceListGroup : message.getSymbols()) {
            extendedEntries.add(priceListGroup.getPriceEntries());
        }

        List<BaseInstrument> extended = this.parseItems(CollectionsKt.flatten(extendedEntries), true);
        AlertSettings algorithm = this.dataCache.getAlgorithmsById().get(algorithmId);
        if (algorithm != null) {
            Integer limit = message.getStatusCode();
            algorithm.setKey(limit == null ? Integer.valueOf(100) : limit);
        }

        Set<BaseInstrument> instrumentSet = new LinkedHashSet<>();
        instrumentSet.addAll(plain);
        instrumentSet.addAll(extended);
        Sequence<BaseInstrument> sorted = SequencesKt.sortedWith(CollectionsKt.asSequence(instrumentSet),
                (first, second) -> ComparisonsKt.compareValues(second.getVolume(), first.getVolume()));
        Integer limit = message.getStatusCode();
        List<BaseInstrument> instruments = SequencesKt.toList(SequencesKt.onEach(
                SequencesKt.take(sorted, limit == null ? Integer.MAX_VALUE : limit.intValue()),
                it -> {
                    long current = lastId.element;
                    lastId.element = 1L + current;
                    it.setOrder(current);
                    return Unit.INSTANCE;
                }));
        Pair<Period, List<BaseInstrument>> listWithPeriod = TuplesKt.to(new Period.NoPeriod(), instruments);
        AlertSettings alertSettings = this.getDataCache().getAlgorithmsById().get(algorithmId);
        if (alertSettings != null) {
            ConcurrentHashMap<ScreenerSort, Map<Period, List<BaseInstrument>>> results = alertSettings.getResults();
            if (results != null) {
                results.put(ScreenerSort.TOP_VOLUME, MapsKt.mapOf(listWithPeriod));
            }
        }

        ApiManager.INSTANCE.getNotificationManager().onEvent(new TypedTimestampPayload(algorithmId, ScreenerSort.TOP_VOLUME));
    }

    //HEARTBEAT FUNCTIONAL
    public final synchronized void subscribe(Object objectKey, long algorithmId) {
        // Synchronized with unsubscribeIdle on this instance. The first subscriber of an
        // algorithm, or the first after its map has emptied, clears the stored results, starts a
        // fresh map, records the subscribe request and sends it. Later subscribers only join the
        // map, so one request goes out per active subscription.
        WeakHashMap<Object, Boolean> subscribers = subscribersByAlgorithm.get(algorithmId);
        if (subscribers == null || subscribers.size() == 0) {
            AlertSettings algorithm = this.dataCache.getAlgorithmsById().get(algorithmId);
            if (algorithm != null) {
                ConcurrentHashMap<ScreenerSort, Map<Period, List<BaseInstrument>>> results = algorithm.getResults();
                if (results != null) {
                    results.clear();
                }
            }

            subscribersByAlgorithm.put(algorithmId, new WeakHashMap<>());
            HeartbeatMessage request = new HeartbeatMessage();
            request.setAlgorithmId(algorithmId);
            request.setAction(SubscribeAction.ACTION_SUBSCRIBE.getKey());
            subscribedAlgorithmByID.put(algorithmId, request);
            // The request is recorded before sending so resubscribeAll and unsubscribeIdle can
            // find it.
            ApiManager.INSTANCE.getHeartbeatManager().sendRawMessage(request);
        }

        WeakHashMap<Object, Boolean> current = subscribersByAlgorithm.get(algorithmId);
        if (current != null) {
            // Repeated calls with the same key overwrite the same entry, so a key counts once.
            current.put(objectKey, true);
        }
    }

    /**
     * Removes the key, then sweeps every algorithm for an empty subscriber map, not only this one.
     */
    public final void unsubscribe(Object objectKey, long algorithmId) {
        WeakHashMap<Object, Boolean> subscribers = subscribersByAlgorithm.get(algorithmId);
        if (subscribers != null) {
            subscribers.remove(objectKey);
        }

        this.unsubscribeIdle();
    }

    /**
     * Sends an unsubscribe for each algorithm whose subscriber map is empty, including maps
     * emptied by garbage collection of their keys, then drops it from both static maps. An empty
     * map with no recorded request is left in place. Removing while iterating is allowed because
     * ConcurrentHashMap iterators are weakly consistent.
     */
    public final synchronized void unsubscribeIdle() {
        for (Map.Entry<Long, WeakHashMap<Object, Boolean>> entry : subscribersByAlgorithm.entrySet()) {
            if (entry.getValue().size() == 0) {
                HeartbeatMessage subscription = subscribedAlgorithmByID.get(entry.getKey());
                if (subscription == null) {
                    continue;
                }

                HeartbeatMessage request = new HeartbeatMessage();
                // The algorithm id is taken from the recorded request.
                request.setAlgorithmId(subscription.getAlgorithmId());
                request.setAction(SubscribeAction.ACTION_UNSUBSCRIBE.getKey());
                ApiManager.INSTANCE.getHeartbeatManager().sendRawMessage(request);
                subscribedAlgorithmByID.remove(entry.getKey());
                subscribersByAlgorithm.remove(entry.getKey());
            }
        }
    }

    public final void resubscribeAll() {
        // Resends each recorded subscribe request unchanged, after clearing that algorithm's
        // stored results. Neither static map changes here.
        for (Map.Entry<Long, HeartbeatMessage> algorithm : subscribedAlgorithmByID.entrySet()) {
            AlertSettings settings = this.getDataCache().getAlgorithmsById().get(algorithm.getKey());
            if (settings != null) {
                ConcurrentHashMap<ScreenerSort, Map<Period, List<BaseInstrument>>> results = settings.getResults();
                if (results != null) {
                    results.clear();
                }
            }

            ApiManager.INSTANCE.getHeartbeatManager().sendRawMessage(algorithm.getValue());
        }
    }

    /**
     * Sends an unsubscribe copy of each recorded request but leaves both maps untouched, so
     * resubscribeAll can later send the original subscribe requests again.
     */
    public final void sendUnsubscribeAll() {
        Collection<HeartbeatMessage> subscriptions = subscribedAlgorithmByID.values();
        List<HeartbeatMessage> requests = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(subscriptions, 10));

        for (HeartbeatMessage it : subscriptions) {
            HeartbeatMessage request = new HeartbeatMessage();
            // Copying keeps the recorded request's action as subscribe; only the copy is switched
            // to unsubscribe.
            copyRecord(request, it);
            request.setAction(SubscribeAction.ACTION_UNSUBSCRIBE.getKey());
            requests.add(request);
        }

        // All copies are built before any is sent.
        for (HeartbeatMessage request : requests) {
            ApiManager.INSTANCE.getHeartbeatManager().sendRawMessage(request);
        }
    }

    /**
     * Static accessors for the counter that IdGenerator advances.
     */
    public static final void setLastId(long value) {
        lastId = value;
    }

    public static final long getLastId() {
        return lastId;
    }

    /**
     * The private constructor means the static ids field is the instance in use here.
     */
    public static final class IdGenerator {

        private IdGenerator() {
        }

        public final long nextId() {
            // Increments and then reads the static counter, so consecutive calls from a fresh
            // start return 1, 2, 3. After setLastId(n), the next id is n + 1.
            AlgorithmCache.setLastId(AlgorithmCache.getLastId() + 1L);
            return AlgorithmCache.getLastId();
        }

    }

    /**
     * Copies every field and child record of source into target (a resend copy of a stored
     * request; the children are shared, not cloned).
     */
    private static void copyRecord(com.lorrerel.profinanceapi.codec.Record target, com.lorrerel.profinanceapi.codec.Record source) {
        com.lorrerel.profinanceapi.utils.collections.SparseArray fields = source.getFields();
        // Fields are copied by key, so a key already set on target takes the source's value.
        for (int i = 0; i < fields.size(); i++) {
            int key = fields.keyAt(i);
            target.getFields().put(key, fields.get(key));
        }
        // Children are appended, so a target that already has children keeps them and gains the
        // source's as well.
        for (java.util.List<com.lorrerel.profinanceapi.codec.Record> children : source.getChildMap().values()) {
            for (com.lorrerel.profinanceapi.codec.Record child : children) {
                target.addChild(child);
            }
        }
    }
}
