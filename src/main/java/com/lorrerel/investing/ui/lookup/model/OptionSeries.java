/*
 * Models one option series, identified by a SeriesKey of instrument id, contract id and exchange,
 * as a node of the lookup tree. The constructor resolves the contract from the ApiManager session
 * repository and fixes the expiry date, its day-month-year text and a display name, none of which
 * change afterwards. Filtering, searching, copying and listing children are handed to
 * LookupTreeNode.LookupTreeNodeDefaults, which works on the child cache map, child set, child key
 * set and children supplier held here. collectOptions looks the contract up again on each call and
 * turns its strikes into a list of SymbolInfo entries ordered by strike.
 */
package com.lorrerel.investing.ui.lookup.model;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.investing.ui.lookup.tree.LookupTreeNode;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Instrument;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.symbol.PriceKey;
import com.lorrerel.profinanceapi.symbol.SymbolContractKt;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.types.InstrumentType2;
import com.lorrerel.profinanceapi.messages.ContractInfo;
import com.lorrerel.profinanceapi.messages.OptionFields;
import com.lorrerel.profinanceapi.messages.OptionInstrument;
import com.lorrerel.utils.extension.CollectionExtensionsKt;
import com.lorrerel.utils.extension.DateExtensionsKt;
import com.lorrerel.utils.extension.DatePattern;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class OptionSeries extends BaseSeries implements LookupTreeNode {
    /**
     * Holds expiryOf, which the constructor uses to derive the expiry date from the contract.
     */
    public static final Companion companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Stays null until setChildrenSupplier is called; getItemsSupplier returns it unchanged, null
     * included.
     */
    private Function0<? extends List<? extends SeriesNode>> childrenSupplier;
    /**
     * The only state that equals and hashCode look at.
     */
    private final OptionSeries.SeriesKey key;
    private final Date expiryDate;
    private final String dateText;
    private final String seriesName;
    /**
     * Returned by getItemCache and replaceable as a whole through setItemCache; the map itself is
     * handed out.
     */
    private Map<Integer, SeriesNode> children = (Map) (new LinkedHashMap());
    /**
     * getItems returns this very set, so changes made through it show up here.
     */
    private LinkedHashSet<SeriesNode> childSet = new LinkedHashSet();
    /**
     * Backs both isCollapsed and setCollapsed and starts true, so a new series reports true from
     * isCollapsed until it is set otherwise.
     */
    private boolean visible = true;
    private boolean active = true;
    private Function0<Boolean> activeCheck;
    private Function0<Boolean> hiddenCheck;
    /**
     * Returned as is by getChildKeys.
     */
    private Set<Integer> childIds;

    public void setHiddenCheck(Function0<Boolean> hiddenCheck) {
        Intrinsics.checkNotNullParameter(hiddenCheck, "<set-?>");
        this.hiddenCheck = hiddenCheck;
    }

    @Override
    public void setCollapsed(boolean expand) {
        this.visible = expand;
    }

    @Override
    public LinkedHashSet<SeriesNode> getItems() {
        return this.childSet;
    }

    @Override
    public void applyFilter(String string) {
        // Overrides the BaseSeries version, which does nothing, so that the filter text reaches
        // the children.
        LookupTreeNode.LookupTreeNodeDefaults.applyFilterToChildren(this, string);
    }

    @Override
    public void absorb(SeriesNode other) {
        LookupTreeNode.LookupTreeNodeDefaults.copyFrom(this, other);
    }

    @Override
    public void prepare(String name) {
        LookupTreeNode.LookupTreeNodeDefaults.applyFilter(this, name);
    }

    @Override
    public List<SeriesNode> findChildren(String filter) {
        return LookupTreeNode.LookupTreeNodeDefaults.search(this, filter);
    }

    @Override
    public boolean isCollapsed() {
        return this.visible;
    }

    @Override
    public Function0<List<SeriesNode>> getItemsSupplier() {
        // The double cast only reshapes the generic type; the stored supplier, possibly null, is
        // returned.
        return (Function0<List<SeriesNode>>) (Function0) this.childrenSupplier;
    }

    public void setActiveCheck(Function0<Boolean> activeCheck) {
        Intrinsics.checkNotNullParameter(activeCheck, "<set-?>");
        this.activeCheck = activeCheck;
    }

    @Override
    public Map<Integer, SeriesNode> getItemCache() {
        return this.children;
    }

    @Override
    public void setSearchText(String filterText) {
        LookupTreeNode.LookupTreeNodeDefaults.onSearchText(this, filterText);
    }

    @Override
    public String getDateText() {
        return this.dateText;
    }

    @Override
    public Function0<Boolean> getMatchCondition() {
        return this.activeCheck;
    }

    /**
     * Equality compares the series keys, and an object of any other type is never equal; the
     * key's ids take no part.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OptionSeries)) {
            return false;
        }
        return Intrinsics.areEqual((Object) this.key, (Object) ((OptionSeries) other).key);
    }

    @Override
    public int hashCode() {
        // Derived from the key alone, as equals is, so two series with equal keys act as one entry
        // in hash sets and maps.
        return this.key.hashCode();
    }

    public OptionSeries(OptionSeries.SeriesKey optionSeriesKey) {
        super((DefaultConstructorMarker) null);
        Intrinsics.checkNotNullParameter(optionSeriesKey, "optionSeriesKey");
        // Both checks start as suppliers that return false, so getMatchCondition and
        // getHiddenCheck report false until their setters install others.
        this.activeCheck = (Function0) InitialFlagSupplier.INSTANCE;
        this.hiddenCheck = (Function0) DefaultFlagSupplier.INSTANCE;
        this.childIds = (Set) (new LinkedHashSet());
        this.key = optionSeriesKey;
        // The key has to be assigned first, because getContract reads it to find the instrument
        // and the contract.
        this.expiryDate = companion.expiryOf(this.getContract());
        // The text is formatted once with the day-month-year pattern in the API cache manager's
        // time zone, so a later time zone change does not alter it.
        this.dateText = DateExtensionsKt.formatWithPattern$default(this.expiryDate, DatePattern.ddMMyyyy, null, ApiManager.INSTANCE
                .getCacheManager().getTimeZone(), 2, null);
        // The contract is looked up a second time here; only a non-empty description becomes the
        // name.
        ContractInfo contract = this.getContract();
        String name = null;
        if (contract != null) {
            String desc = contract.getDescription();
            if (desc != null && desc.length() > 0) {
                name = desc;
            }
        }

        // Falls back to the instrument symbol when the contract has no description
        if (name == null) {
            Instrument instrument = (Instrument) ApiManager.INSTANCE.getSessionManager().getRepository()
                    .getInstruments().get(optionSeriesKey.getInstrumentId());
            if (instrument != null) {
                String symbol = instrument.getSymbol();
                if (symbol != null && symbol.length() > 0) {
                    name = symbol;
                }
            }

            // When the instrument map gives no non-empty symbol, the order map is tried; here any
            // symbol, even an empty one, is taken and a missing one becomes the empty string, so
            // seriesName is never null.
            if (name == null) {
                instrument = (Instrument) ApiManager.INSTANCE.getSessionManager().getRepository()
                        .getOrdersById().get(optionSeriesKey.getInstrumentId());
                String symbol;
                if (instrument != null) {
                    symbol = instrument.getSymbol();
                } else {
                    symbol = null;
                }

                if (symbol == null) {
                    symbol = "";
                }
                name = symbol;
            }
        }

        this.seriesName = name;
    }

    public final OptionSeries.SeriesKey getKey() {
        return this.key;
    }

    /**
     * Looks the instrument up by instrument id in the repository's instruments map, then in its
     * order map, and reads the contract by contract id from that instrument's quote cache. Returns
     * null when no instrument is found, when the quote cache is null or when the contract id has
     * no entry, and it queries the repository anew on every call.
     */
    public final ContractInfo getContract() {
        Instrument instrument = (Instrument) ApiManager.INSTANCE.getSessionManager().getRepository()
                .getInstruments().get(this.key.getInstrumentId());
        if (instrument == null) {
            instrument = (Instrument) ApiManager.INSTANCE.getSessionManager().getRepository()
                    .getOrdersById().get(this.key.getInstrumentId());
        }

        ContractInfo contractInfo = null;
        if (instrument != null) {
            ConcurrentHashMap<Long, ContractInfo> contracts = instrument.getQuoteCache();
            if (contracts != null) {
                contractInfo = contracts.get(this.key.getContractId());
            }
        }

        return contractInfo;
    }

    public final Date getExpiryDate() {
        return this.expiryDate;
    }

    /** The row title: the series name. */
    public String getName() {
        return getSeriesName();
    }

    /** The row's second line: the expiry date text. */
    public String getDescription() {
        return getDateText();
    }

    /** Whether the series' contract is still loading: the hidden check the builders install. */
    public Function0<Boolean> getLoadingProvider() {
        return getHiddenCheck();
    }

    public final String getSeriesName() {
        return this.seriesName;
    }

    @Override
    public void setItemCache(Map<Integer, SeriesNode> map) {
        Intrinsics.checkNotNullParameter(map, "<set-?>");
        this.children = map;
    }

    public void setChildrenSupplier(Function0<? extends List<? extends SeriesNode>> childrenSupplier) {
        this.childrenSupplier = childrenSupplier;
    }

    public Function0<Boolean> getHiddenCheck() {
        return this.hiddenCheck;
    }

    @Override
    public Set<Integer> getChildKeys() {
        return this.childIds;
    }

    @Override
    public LinkedHashSet<SeriesNode> getChildren() {
        return LookupTreeNode.LookupTreeNodeDefaults.getItems(this);
    }

    /**
     * Returns an empty list when getContract finds no contract. Otherwise keeps the
     * exchange-session fields that enable a call or a put, sorts them by ascending strike, and for
     * each strike looks up the call listener and then the put listener, each found listener giving
     * one lookup per id in key.getIds(), in that set's iteration order. Example: strikes 110 and
     * 100 with ids {1, 2} and every entry present give 100 call 1, 100 call 2, 100 put 1, 100 put
     * 2, then the same four for 110.
     */
    public final List<SymbolInfo> collectOptions() {
        List<SymbolInfo> optionList = (List) (new ArrayList());
        ContractInfo contract = this.getContract();
        if (contract == null) {
            return CollectionsKt.emptyList();
        } else {
            Collection enabledFields = (Collection) (new ArrayList());
            Iterator iterator = ((Iterable) contract.getExchangeSessions()).iterator();

            Object element;
            while (iterator.hasNext()) {
                element = iterator.next();
                OptionFields it = (OptionFields) element;
                // The flags only decide whether a strike is kept; the call and put lookups below
                // both run for every kept strike. The non-short-circuit | evaluates both flags.
                if (it.isEnableCall() | it.isEnablePut()) {
                    enabledFields.add(element);
                }
            }

            iterator = ((Iterable) CollectionsKt.sortedWith((Iterable) ((List) enabledFields), (Comparator) (new ByValueComparator())))
                    .iterator();

            while (iterator.hasNext()) {
                element = iterator.next();
                OptionFields optionFields = (OptionFields) element;
                // Listeners are keyed by strike together with the instrument type's ordinal
                // narrowed to a byte, so the call and the put at one strike have separate entries.
                OptionInstrument optionInstrument = (OptionInstrument) contract.getListeners()
                        .get(new PriceKey(optionFields.getStrikePrice(), (byte) InstrumentType2.OPTION_CALL_VANILLA.ordinal()));
                Iterator idIterator;
                if (optionInstrument != null) {
                    idIterator = this.key.getIds().iterator();

                    while (idIterator.hasNext()) {
                        int settlementType = ((Number) idIterator.next()).intValue();
                        SymbolID symbolId = new SymbolID(settlementType, optionInstrument.getTradableId(), false, 0, 12, (DefaultConstructorMarker) null);
                        SymbolInfo symbolInfo = (SymbolInfo) ApiManager.INSTANCE.getSessionManager().getRepository().getSymbolInfos().get(symbolId);
                        // The symbol info map is tried first; only on a miss is the
                        // contract-symbol map consulted, keyed by the symbol id combined with this
                        // series' contract id.
                        if (symbolInfo == null) {
                            symbolInfo = (SymbolInfo) ApiManager.INSTANCE.getSessionManager().getRepository().getContractSymbols()
                                    .get(SymbolContractKt.toSymbolContract(symbolId, this.key.getContractId()));
                        }

                        CollectionExtensionsKt.appendIfNotNull((List) optionList, symbolInfo);
                    }
                }

                // The put lookup repeats the call steps with the put type's ordinal in the key.
                optionInstrument = (OptionInstrument) contract.getListeners()
                        .get(new PriceKey(optionFields.getStrikePrice(), (byte) InstrumentType2.OPTION_PUT_VANILLA.ordinal()));
                if (optionInstrument != null) {
                    idIterator = this.key.getIds().iterator();

                    while (idIterator.hasNext()) {
                        int settlementType = ((Number) idIterator.next()).intValue();
                        SymbolID symbolId = new SymbolID(settlementType, optionInstrument.getTradableId(), false, 0, 12, (DefaultConstructorMarker) null);
                        SymbolInfo symbolInfo = (SymbolInfo) ApiManager.INSTANCE.getSessionManager().getRepository().getSymbolInfos().get(symbolId);
                        if (symbolInfo == null) {
                            symbolInfo = (SymbolInfo) ApiManager.INSTANCE.getSessionManager().getRepository().getContractSymbols()
                                    .get(SymbolContractKt.toSymbolContract(symbolId, this.key.getContractId()));
                        }

                        CollectionExtensionsKt.appendIfNotNull((List) optionList, symbolInfo);
                    }
                }
            }

            return optionList;
        }
    }

    @Override
    public String toString() {
        return "ObjectOptionSeries(optionSeriesKey=" + this.key + ')';
    }

    public static final class Companion {
        /**
         * Without a contract the current time is returned. With a listing date, that date is used,
         * shifted when the contract asks for the expiry date on the ticker by the start date's day
         * of month minus the listing date's day of month, where a missing start date counts as day
         * 0. Example: listing on the 20th and start on the 15th give an offset of -5, moving the
         * date back five days to the 15th. Without a listing date the start date is used, or the
         * current time if that is null too.
         */
        public final Date expiryOf(ContractInfo contract) {
            if (contract == null) {
                return new Date();
            } else {
                Date exDate = contract.getListingDate();
                Date firstDate = contract.getStartDate();
                if (exDate != null) {
                    if (contract.isUseExpireDateOnTicker()) {
                        int daysOffset = (firstDate != null ? DateExtensionsKt.dayOfMonth(firstDate) : 0) - DateExtensionsKt.dayOfMonth(exDate);
                        exDate = DateExtensionsKt.addDays(exDate, daysOffset);
                    }

                    return exDate;
                } else {
                    return firstDate == null ? new Date() : firstDate;
                }
            }
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Identifies a series by instrument id, contract id and exchange; equals and hashCode use just
     * these three, and the mutable ids set is left out, so ids can change while the key sits in a
     * hash set without moving its hash.
     */
    public static final class SeriesKey {
        private final int instrumentId;
        private final long contractId;
        private final String exchange;
        /**
         * Starts empty and is handed out live by getIds; collectOptions does one symbol lookup per
         * entry, so with an empty set it returns no symbols.
         */
        private Set<Integer> ids = (Set) (new LinkedHashSet());

        public final int getInstrumentId() {
            return this.instrumentId;
        }

        public final void setIds(Set<Integer> set) {
            Intrinsics.checkNotNullParameter(set, "<set-?>");
            this.ids = set;
        }

        public final String getExchange() {
            return this.exchange;
        }

        public final long getContractId() {
            return this.contractId;
        }

        @Override
        public int hashCode() {
            int instrumentHash = Integer.hashCode(this.instrumentId);
            int contractHash = Long.hashCode(this.contractId);
            // Combines the three fields with the usual factor of 31; exchange can be hashed
            // directly because the constructor rejects null.
            return (instrumentHash * 31 + contractHash) * 31
                    + this.exchange.hashCode();
        }

        public final Set<Integer> getIds() {
            return this.ids;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof OptionSeries.SeriesKey)) {
                return false;
            } else {
                OptionSeries.SeriesKey that = (OptionSeries.SeriesKey) other;
                if (this.instrumentId != that.instrumentId) {
                    return false;
                } else if (this.contractId != that.contractId) {
                    return false;
                } else {
                    return Intrinsics.areEqual((Object) this.exchange, (Object) that.exchange);
                }
            }
        }

        @Override
        public String toString() {
            return "SeriesKey(instrumentId=" + this.instrumentId + ", contractId="
                    + this.contractId + ", exchange=" + this.exchange + ')';
        }

        public SeriesKey(int instrumentId, long contractId, String exchange) {
            Intrinsics.checkNotNullParameter(exchange, "exchange");
            this.instrumentId = instrumentId;
            this.contractId = contractId;
            this.exchange = exchange;
        }
    }
}
