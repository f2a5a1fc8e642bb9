/*
 * Models an option underlier as a node in the lookup tree. It is built from display text alone,
 * and around a fixed SymbolID it creates a placeholder SymbolInfo of type OPTIONS. addExpiryKeys
 * can be called once per symbol, and each call fills three shared collections: the series keys,
 * the symbol ids per key, and the contributing SymbolIDs. collectSelectedKeys then writes the
 * gathered id sets onto the keys and hands the key set back. Children are kept in an
 * insertion-ordered set that setSearchText reorders in place, while filtering, searching and
 * copying are done by LookupTreeNodeDefaults, which receives this node.
 */
package com.lorrerel.investing.ui.lookup.model;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;

import com.lorrerel.investing.ui.lookup.tree.LookupTreeNode;
import com.lorrerel.investing.ui.lookup.tree.SortableOption;
import com.lorrerel.profinanceapi.model2.Instrument;
import com.lorrerel.profinanceapi.model2.OrderParams;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.messages.ContractInfo;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.types.InstrumentType;
import com.lorrerel.utils.panel.InstrumentTypeDetails;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ObjectOptionUnderlier extends BaseSeries implements LookupTreeNode, SortableOption {

    /**
     * Never anything but OPTIONS, set in the constructor; getInstrumentType and the lazy details
     * both derive from it.
     */
    private final InstrumentType optionType;
    private final String name;
    private final String description;
    private final int countryId;
    private final String tradingExchange;
    /**
     * Fixed id built in the constructor; the placeholder instrument is created around this same
     * id.
     */
    private final SymbolID symbolId;
    private final SymbolInfo instrument;
    /**
     * Insertion-ordered keys gathered by addExpiryKeys; a key equal to one already present is not
     * added again, so each key appears once.
     */
    private final Set<OptionSeries.SeriesKey> expiryKeys;
    /**
     * For each series key, the int ids of every symbol that produced it; sets only grow across
     * addExpiryKeys calls.
     */
    private final Map<OptionSeries.SeriesKey, Set<Integer>> keyExpiryIds;
    /**
     * Each SymbolID that produced at least one key; written only by addExpiryKeys.
     */
    private final Set<SymbolID> symbolIds;
    /**
     * Set to true in the constructor and never changed here, so isActive always returns true.
     */
    private boolean active;
    private Set<Integer> optionIds;


    /**
     * Id-keyed child cache; setItemCache replaces the whole map instead of merging into it.
     */
    private Map<Integer, SeriesNode> childrenById;
    /**
     * Kept as the same set object for the node's lifetime; setSearchText clears and refills it
     * rather than replacing it.
     */
    private LinkedHashSet<SeriesNode> children;

    /**
     * Read by isCollapsed and written by setCollapsed; it starts true, so a new underlier reports
     * collapsed.
     */
    private boolean expanded;

    /**
     * Null until setItemsProvider is called, because the constructor installs no default.
     */
    private Function0<? extends List<? extends SeriesNode>> itemsProvider;

    private Function0<Boolean> visibleCheck;

    /**
     * Final and installed only by the constructor, so the enabled and availability checks always
     * answer false here.
     */
    private final Function0<Boolean> lockedCheck;

    private Function0<Boolean> selectableDependency;

    /**
     * Computed from optionType on the first getDetails call, and that result is reused afterwards.
     */
    private final Lazy details$delegate;

    private boolean selectable;


    public final InstrumentTypeDetails getDetails() {
        return (InstrumentTypeDetails) details$delegate.getValue();
    }

    @Override
    public String getDateText() {
        return name;
    }

    @Override
    public String getSymbol() {
        return description;
    }

    @Override
    public int getOrder() {
        return countryId;
    }

    @Override
    public String getName() {
        return tradingExchange;
    }

    public SymbolID getSymbolId() {
        return symbolId;
    }

    @Override
    public SymbolInfo getQuote() {
        return instrument;
    }


    @Override
    public void setItemCache(Map<Integer, SeriesNode> childrenById) {
        Intrinsics.checkNotNullParameter(childrenById, "<set-?>");
        // The caller's map is stored as given, so changes the caller makes to it later show in
        // getItemCache.
        this.childrenById = childrenById;
    }

    @Override
    public Map<Integer, SeriesNode> getItemCache() {
        return this.childrenById;
    }

    @Override
    public LinkedHashSet<SeriesNode> getItems() {
        return this.children;
    }


    @Override
    public String toString() {
        return "ObjectOptionUnderlier(name=" + getDateText() + ", description=" + getSymbol() + ", countryId=" + getOrder() + ", tradingExchange=" + getName() + ")";
    }

    @Override
    public boolean isCollapsed() {
        return this.expanded;
    }

    @Override
    public void setCollapsed(boolean collapsed) {
        this.expanded = collapsed;
    }



    @Override
    public Function0<List<SeriesNode>> getItemsSupplier() {
        // The unchecked cast only widens the wildcard type; the result is null when no provider
        // has been set.
        return (Function0<List<SeriesNode>>) (Function0) this.itemsProvider;
    }

    public void setItemsProvider(Function0<? extends List<? extends SeriesNode>> itemsProvider) {
        // There is no null check, so passing null removes the provider.
        this.itemsProvider = itemsProvider;
    }

    @Override
    public Function0<Boolean> getMatchCondition() {
        return visibleCheck;
    }

    public void setVisibleCheck(Function0<Boolean> visibleCheck) {
        Intrinsics.checkNotNullParameter(visibleCheck, "<set-?>");
        this.visibleCheck = visibleCheck;
    }

    @Override
    public Set<Integer> getChildKeys() {
        // Returns the live set, so callers that change it change this node's child keys.
        return this.optionIds;
    }

    public void setOptionIds(Set<Integer> set) {
        Intrinsics.checkNotNullParameter(set, "<set-?>");
        this.optionIds = set;
    }

    @Override
    public boolean isActive() {
        return this.active;
    }


    @Override
    public Function0<Boolean> getEnabledCheck() {
        return lockedCheck;
    }

    /** SortableOption's availability check: the node's enabled check. */
    @Override
    public Function0<Boolean> isAvailable() {
        return getEnabledCheck();
    }


    // Keeps only the option series children, ordered by expiry date.
    @Override
    public void setSearchText(String text) {
        // The text must be non-null, but neither the filtering nor the ordering below uses it.
        Intrinsics.checkNotNullParameter(text, "text");

        Iterable iterable = (Iterable) getItems();
        Collection newArr = new ArrayList();
        Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            // Children that are not OptionSeries are dropped: a later-expiring series B, a
            // non-series node and an earlier series A end up as [A, B].
            if (next instanceof OptionSeries) {
                newArr.add(next);
            }
        }


        // sortedWith returns a new list, which is needed because the set is cleared next; the sort
        // is stable, so series with equal expiry dates keep their prior order.
        List sortedWith = CollectionsKt.sortedWith((Iterable) newArr, new ObjectOptionUnderlierComparator());

        // The set is cleared and refilled in place, so anyone holding the set from getItems sees
        // the new order.
        getItems().clear();
        getItems().addAll(sortedWith);
    }


    @Override
    public boolean equals(Object other) {
        // equals and hashCode both go through SortableOptionHelper; change them together or
        // hash-based sets of nodes stop finding equal entries.
        return SortableOption.SortableOptionHelper.INSTANCE.isEqualOption(this, other);
    }

    @Override
    public int hashCode() {
        return SortableOption.SortableOptionHelper.INSTANCE.computeHash(this);
    }

    @Override
    public void prepare(String searchText) {
        // Tree behaviour comes from LookupTreeNodeDefaults, with this node passed in as the
        // receiver.
        LookupTreeNode.LookupTreeNodeDefaults.applyFilter(this, searchText);
    }


    @Override
    public List<SeriesNode> findChildren(String searchText) {
        return LookupTreeNode.LookupTreeNodeDefaults.search(this, searchText);
    }

    @Override
    public LinkedHashSet<SeriesNode> getChildren() {
        return LookupTreeNode.LookupTreeNodeDefaults.getItems(this);
    }

    @Override
    public void applyFilter(String searchText) {
        LookupTreeNode.LookupTreeNodeDefaults.applyFilterToChildren(this, searchText);
    }

    @Override
    public void absorb(SeriesNode seriesNode) {
        LookupTreeNode.LookupTreeNodeDefaults.copyFrom(this, seriesNode);
    }


    // Registers a series key for every expiration group of the symbol that matches its last trade epoch.
    public final void addExpiryKeys(SymbolInfo symbol) {
        Intrinsics.checkNotNullParameter(symbol, "symbol");


        // The candidates are the contract infos stored as values in the instrument's quote cache.
        Collection collection = symbol.getInstrument().getQuoteCache().values();
        Intrinsics.checkNotNullExpressionValue(collection, "symbol.instrument.expirationGroupBeansMap.values");


        Iterable expirationGroups = (Iterable) collection;
        Collection arr = (Collection) new ArrayList();
        Iterator it = expirationGroups.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            ContractInfo contractInfo = (ContractInfo) next;
            // hasExtraFlags does not depend on the contract, so a flagged symbol adds no keys at
            // all. Otherwise only contracts whose id equals the last trade epoch pass: contracts 5
            // and 7 with epoch 7 keep only 7.
            if (contractInfo.getContractId() == symbol.getLastTradeEpoch() && !symbol.hasExtraFlags()) {
                arr.add(next);
            }
        }


        Iterator<ContractInfo> matchingIterator = arr.iterator();
        while (matchingIterator.hasNext()) {
            ContractInfo next = matchingIterator.next();
            String instrumentName = symbol.getInstrument().getName();
            // A key is built from the instrument id, the contract id and the instrument name, with
            // "" standing in for a null name.
            OptionSeries.SeriesKey seriesKey = new OptionSeries.SeriesKey(symbol.getInstrument().getInstrumentId(), next.getContractId(), instrumentName != null ? instrumentName : "");

            expiryKeys.add(seriesKey);
            // This is get-or-create: a new set is stored only by the put below, and for an
            // existing set the put just stores the same set again.
            Set ids = keyExpiryIds.get(seriesKey);
            if (ids == null) {
                ids = new LinkedHashSet();
            }
            Set set = ids;
            // Adds the symbol's int id, so two symbols that produce the same key share a single id
            // set.
            set.add(symbol.getSymbolId().getId());
            keyExpiryIds.put(seriesKey, set);
            symbolIds.add(symbol.getSymbolId());
        }
    }


    public InstrumentType getOptionType() {
        return optionType;
    }

    public String getDescription() {
        return description;
    }

    /** The line under the description: the trading exchange. */
    public String getSubtitle() {
        return tradingExchange;
    }

    public int getCountryId() {
        return countryId;
    }

    /** The badge category of the option type. */
    public com.lorrerel.utils.panel.InstrumentType getInstrumentType() {
        return com.lorrerel.utils.panel.InstrumentType.of(optionType);
    }

    /** Whether the underlier's instruments are still loading: the check the builders install as the visibility check. */
    public Function0<Boolean> getLoadingProvider() {
        return getVisibilityCheck();
    }
    public Function0<Boolean> getSelectableDependency() {
        return selectableDependency;
    }

    public void setSelectableDependency(Function0<Boolean> selectableDependency) {
        Intrinsics.checkNotNullParameter(selectableDependency, "<set-?>");
        this.selectableDependency = selectableDependency;
    }


    public ObjectOptionUnderlier(String name, String description, int countryId, String tradingExchange) {
        // The base series receives null.
        super(null);

        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(tradingExchange, "tradingExchange");
        this.name = name;
        this.description = description;
        this.countryId = countryId;
        this.tradingExchange = tradingExchange;
        // Placeholder id; the same SymbolID is used by getSymbolId and by the instrument built
        // next.
        this.symbolId = new SymbolID(-1, -1L, false, 0, 12, null);
        // The placeholder is filled through getName, getDateText and getSymbol, which read fields
        // assigned above, so these lines must stay after those assignments.
        SymbolInfo symbolContract = new SymbolInfo(new OrderParams(), new Instrument(), getSymbolId());
        symbolContract.getInstrument().setInstrumentType(InstrumentType.OPTIONS);
        // getName returns tradingExchange, so the placeholder's exchange is the one passed in.
        symbolContract.getInstrument().setTradingExchange(getName());
        symbolContract.setSymbolName(getDateText());
        symbolContract.setDescription(getSymbol());
        this.instrument = symbolContract;
        this.expiryKeys = new LinkedHashSet();
        this.keyExpiryIds = new LinkedHashMap();
        this.symbolIds = new LinkedHashSet();
        this.active = true;
        this.childrenById = new LinkedHashMap();
        this.children = new LinkedHashSet();
        this.expanded = true;
        // The visible, locked and selectable defaults all answer false until replaced.
        this.visibleCheck = (Function0) ObjectOptionUnderlierVisibleDefault.INSTANCE;
        this.selectable = true;
        this.lockedCheck = (Function0) ObjectOptionUnderlierLockedDefault.INSTANCE;
        this.selectableDependency = (Function0) ObjectOptionUnderlierSelectableDefault.INSTANCE;
        this.optionType = InstrumentType.OPTIONS;
        this.optionIds = new LinkedHashSet();


        // Kotlin's lazy defaults to synchronized initialisation, and optionType is only read when
        // the first getDetails call runs the lambda.
        details$delegate = LazyKt.lazy((Function0) new Function0<InstrumentTypeDetails>() {

            @Override
            public InstrumentTypeDetails invoke() {
                return InstrumentTypeDetails.Companion.from(ObjectOptionUnderlier.this.getOptionType());
            }
        });
    }


    // Attaches the collected symbol ids to each registered series key.
    public final Set<OptionSeries.SeriesKey> collectSelectedKeys() {

        Iterable keys = (Iterable) expiryKeys;

        Iterator it = keys.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            OptionSeries.SeriesKey key = (OptionSeries.SeriesKey) next;
            // A key with no collected entry gets its own current ids back, so its ids stay as they
            // were. A key that collected symbol ids 3 and 4 receives {3, 4}.
            Set ids = keyExpiryIds.get(key);
            if (ids == null) {
                ids = key.getIds();
            }
            key.setIds(ids);
        }




        // The expiryKeys field itself is returned, not a copy, so callers that change it change
        // this underlier's keys.
        return (Set<OptionSeries.SeriesKey>) keys;
    }

}
