/*
 * Builds a lazily evaluated lookup tree for instrument search. buildLookupItems returns a root
 * sector whose item provider, each time it runs, turns the symbols in LookupData into plain symbol
 * items and option underlier groups. Underliers yield series items from their selected keys, and
 * series yield symbol items from their collected options. Every check and action is a closure that
 * reads LookupData when it is invoked, so results follow the current query, filters, selection and
 * expanded set rather than the state at build time. Expanding an underlier or a series sends
 * requests through the two request collaborators, and the selectionState map is shared by all
 * symbol items until the next buildLookupItems call empties it.
 */
package com.lorrerel.investing.ui.lookup.groups;

import com.lorrerel.investing.ui.lookup2.LookupData;
import com.lorrerel.investing.ui.lookup2.LookupItemsSource;
import com.lorrerel.investing.ui.lookup.model.ObjectOptionUnderlier;
import com.lorrerel.investing.ui.lookup.model.ObjectSector;
import com.lorrerel.investing.ui.lookup.model.ObjectSymbol;
import com.lorrerel.investing.ui.lookup.model.OptionSeries;
import com.lorrerel.investing.ui.lookup.model.SeriesNode;
import com.lorrerel.investing.ui.lookup.tree.LookupTreeNode;
import com.lorrerel.investing.ui.lookup3.ListOrderSetter;
import com.lorrerel.investing.ui.lookup3.OrderUpdater;
import com.lorrerel.investing.ui.lookup3.SymbolMatcher;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Instrument;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.messages.ContractInfo;
import com.lorrerel.profinanceapi.messages.InstrumentRef;
import com.lorrerel.utils.extension.AnyExtensionKt;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class SymbolLookupPresenter {
    /**
     * Tests a symbol, or an underlier's quote, against the current query, filters, visible symbols
     * and previous ids; used by the symbol enabled check and the underlier visible check.
     */
    private final SymbolMatcher filterSymbolsUseCase;
    /**
     * Called through updateIfPresent when a series is expanded; its callback is what records the
     * series as expanded in LookupData.
     */
    private final OrderUpdater requestOptionContractUseCase;
    /**
     * Receives setOrder(id, id) for every instrument id of an underlier that is expanded while its
     * selected series keys are empty.
     */
    private final ListOrderSetter requestInstrumentUseCase;
    // Last known availability of each symbol item, keyed by the item's identity hash
    private final Map<Integer, Boolean> selectionState;

    public SymbolLookupPresenter(SymbolMatcher filterSymbolsUseCase, OrderUpdater requestOptionContractUseCase, ListOrderSetter requestInstrumentUseCase) {
        this.filterSymbolsUseCase = filterSymbolsUseCase;
        this.requestOptionContractUseCase = requestOptionContractUseCase;
        this.requestInstrumentUseCase = requestInstrumentUseCase;
        this.selectionState = new LinkedHashMap<>();
    }

    /**
     * Builds one series node for an underlier's series key; its children are symbol items placed
     * one level below the series' own index.
     */
    private final OptionSeries createSeriesItem(final LookupData lookupData, final OptionSeries.SeriesKey seriesKey, int index, final Function1<? super SymbolInfo, Unit> onPressInstrument) {
        // LookupData tracks this series in its expanded set under this (instrument id, contract
        // id) entry, which is added only from the contract request's callback.
        final LookupData.LookupEntry seriesId = new LookupData.LookupEntry(seriesKey.getInstrumentId(), seriesKey.getContractId());
        final OptionSeries series = new OptionSeries(seriesKey);
        series.setIndex(index);
        // Hidden only when the contract is absent or has no exchange sessions and the series is
        // already in the expanded set; a contract with two sessions is never hidden, whatever the
        // expanded set holds.
        series.setHiddenCheck(new Function0<Boolean>() {
            @Override
            public Boolean invoke() {
                ContractInfo contractInfo = series.getContract();
                Collection<?> options = contractInfo != null ? contractInfo.getExchangeSessions() : null;
                return (options == null || options.isEmpty()) && lookupData.getExpandedItems().contains(seriesId);
            }
        });
        // Enabled only while the series key's exchange is among the active filters.
        series.setEnabledCheck(new Function0<Boolean>() {
            @Override
            public Boolean invoke() {
                return lookupData.getFilters().contains(series.getKey().getExchange());
            }
        });
        // Runs on each request for children, so the symbol items are rebuilt every time, and each
        // run also installs a fresh active check.
        series.setChildrenSupplier(new Function0<List<ObjectSymbol>>() {
            @Override
            public List<ObjectSymbol> invoke() {
                // Repeats the session test and then defers to the hidden check, so it is true
                // exactly when the hidden check is true.
                series.setActiveCheck(new Function0<Boolean>() {
                    @Override
                    public Boolean invoke() {
                        ContractInfo contractInfo = series.getContract();
                        Collection<?> options = contractInfo != null ? contractInfo.getExchangeSessions() : null;
                        return (options == null || options.isEmpty()) && (Boolean) series.getHiddenCheck().invoke();
                    }
                });
                Iterable<SymbolInfo> symbols = series.collectOptions();
                List<ObjectSymbol> items = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(symbols, 10));
                for (SymbolInfo symbol : symbols) {
                    // Children sit at the series index plus one, e.g. a series at index 1 yields
                    // symbols at index 2.
                    items.add(createSymbolItem(lookupData, symbol, series.getIndex() + 1, onPressInstrument));
                }
                return items;
            }
        });
        series.setValueSupplier(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // Collapse state is flipped first, so the request below runs only on the change
                // from collapsed to expanded.
                series.setCollapsed(!series.isCollapsed());
                if (!series.isCollapsed()) {
                    OrderUpdater contractUseCase = requestOptionContractUseCase;
                    int underlierId = seriesKey.getInstrumentId();
                    ContractInfo contractInfo = series.getContract();
                    // With no contract loaded the request carries -1 as the contract id; the
                    // expanded entry is added only if the use case invokes this callback.
                    contractUseCase.updateIfPresent(underlierId, contractInfo != null ? contractInfo.getContractId() : -1L, new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            lookupData.getExpandedItems().add(seriesId);
                            return Unit.INSTANCE;
                        }
                    });
                }
                return Unit.INSTANCE;
            }
        });
        return series;
    }

    /**
     * Builds a group node for one option underlier; instrumentIds is the set of instrument ids its
     * series are requested from, and every closure set here is evaluated later by the tree.
     */
    final ObjectOptionUnderlier createUnderlierItem(final LookupData lookupData, String symbolName, String description, int generation, String instrumentName, final Set<Integer> instrumentIds, int index, final Function1<? super SymbolInfo, Unit> onPressInstrument) {
        final ObjectOptionUnderlier underlier = new ObjectOptionUnderlier(symbolName, description, generation, instrumentName);
        // The closures below reach the underlier through this weak reference and treat a cleared
        // reference as if the node were absent.
        final WeakReference<ObjectOptionUnderlier> reference = AnyExtensionKt.toWeakReference(underlier);
        underlier.setIndex(index);
        // Series nodes come only from the underlier's selected keys; a null key set or a cleared
        // reference yields an empty list.
        underlier.setItemsProvider(new Function0<List<SeriesNode>>() {
            @Override
            public List<SeriesNode> invoke() {
                ObjectOptionUnderlier current = reference.get();
                if (current != null) {
                    Set<OptionSeries.SeriesKey> selectedKeys = current.collectSelectedKeys();
                    if (selectedKeys != null) {
                        List<SeriesNode> items = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(selectedKeys, 10));
                        for (OptionSeries.SeriesKey seriesKey : selectedKeys) {
                            ObjectOptionUnderlier parent = reference.get();
                            int parentIndex;
                            if (parent != null) {
                                parentIndex = parent.getIndex();
                            } else {
                                parentIndex = 0;
                            }
                            // If the reference clears during the loop, parentIndex falls back to 0
                            // and the series gets index 1.
                            items.add(createSeriesItem(lookupData, seriesKey, parentIndex + 1, onPressInstrument));
                        }
                        return items;
                    }
                }
                return kotlin.collections.CollectionsKt.emptyList();
            }
        });
        // Visible when the underlier's quote passes the filter, or otherwise while at least one
        // series key is still selected.
        underlier.setVisibleCheck(new Function0<Boolean>() {
            @Override
            public Boolean invoke() {
                boolean matches = filterSymbolsUseCase.matches(underlier.getQuote(), lookupData.getSearchQuery(), lookupData.getFilters(), lookupData.getVisibleSymbols(), lookupData.getPreviousIds());
                if (matches) {
                    return true;
                }
                // Keep the underlier visible while it still has selected series
                ObjectOptionUnderlier current = reference.get();
                Set<OptionSeries.SeriesKey> selectedKeys = current != null ? current.collectSelectedKeys() : null;
                return selectedKeys != null && !selectedKeys.isEmpty();
            }
        });
        // True in a single case: the underlier is selectable, has instrument ids, none of them is
        // in the session's instrument cache, no series key is selected, and the session is
        // connected. E.g. ids {7, 9}, neither cached, no keys, live connection gives true; once id
        // 9 is cached it gives false.
        underlier.setVisibilityCheck(new Function0<Boolean>() {
            @Override
            public Boolean invoke() {
                ObjectOptionUnderlier current = reference.get();
                boolean empty = false;
                Function0<Boolean> selectableCheck;
                // A missing selectable dependency counts as not selectable, so the cache lookup is
                // skipped and false is returned.
                boolean selectable = current != null && (selectableCheck = current.getSelectableDependency()) != null && selectableCheck.invoke().booleanValue();
                if (selectable && !instrumentIds.isEmpty()) {
                    List<Instrument> instruments = new ArrayList<>();
                    for (Integer instrumentId : instrumentIds) {
                        int id = instrumentId.intValue();
                        Instrument instrument = (Instrument) ApiManager.INSTANCE.getSession().getCache().getInstruments().get(id);
                        if (instrument != null) {
                            instruments.add(instrument);
                        }
                    }
                    // Checked only after every id has been looked up; a single cached instrument
                    // keeps the result false.
                    if (instruments.isEmpty()) {
                        ObjectOptionUnderlier latest = reference.get();
                        Set<OptionSeries.SeriesKey> selectedKeys;
                        boolean noSelectedKeys;
                        if (latest != null && (selectedKeys = latest.collectSelectedKeys()) != null) {
                            noSelectedKeys = selectedKeys.isEmpty();
                        } else {
                            noSelectedKeys = true;
                        }
                        if (noSelectedKeys && ApiManager.INSTANCE.getSession().getConnection().isConnected()) {
                            empty = true;
                        }
                    }
                }
                return empty;
            }
        });
        // Selectable while the underlier reports at least one child key; a null set or a cleared
        // reference counts as size 0.
        underlier.setSelectableDependency(new Function0<Boolean>() {
            @Override
            public Boolean invoke() {
                ObjectOptionUnderlier current = reference.get();
                Set<Integer> childKeys;
                int size;
                if (current != null && (childKeys = current.getChildKeys()) != null) {
                    size = childKeys.size();
                } else {
                    size = 0;
                }
                return size > 0;
            }
        });
        underlier.setValueSupplier(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                ObjectOptionUnderlier current = reference.get();
                if (current != null) {
                    ObjectOptionUnderlier latest = reference.get();
                    // Toggles the collapse state; if the second read finds the reference cleared,
                    // the node is set to expanded (false).
                    current.setCollapsed(latest != null && !latest.isCollapsed());
                }
                ObjectOptionUnderlier toggled = reference.get();
                if (toggled != null && !toggled.isCollapsed()) {
                    ObjectOptionUnderlier expanded = reference.get();
                    Set<OptionSeries.SeriesKey> selectedKeys;
                    // Requests go out only on expand and only when the selected key set exists but
                    // is empty; a null set sends nothing.
                    if (expanded != null && (selectedKeys = expanded.collectSelectedKeys()) != null && selectedKeys.isEmpty()) {
                        // Nothing loaded yet: remember the underlier for each instrument and request them
                        WeakHashMap<Integer, LookupTreeNode> tooltipCache = lookupData.getTooltipCache();
                        // Capacity is Kotlin's map capacity for the id count, but never below 16.
                        Map<Integer, ObjectOptionUnderlier> pending = new LinkedHashMap<>(RangesKt.coerceAtLeast(MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(instrumentIds, 10)), 16));
                        for (Integer instrumentId : instrumentIds) {
                            pending.put(instrumentId, reference.get());
                        }
                        // Maps each instrument id to this underlier in LookupData's weak-keyed
                        // tooltip cache; if the reference has cleared, the stored value is null.
                        tooltipCache.putAll(pending);
                        ObjectOptionUnderlier target = reference.get();
                        if (target != null) {
                            // Option ids receive a mutable copy, so later changes to them leave
                            // instrumentIds untouched.
                            target.setOptionIds(kotlin.collections.CollectionsKt.toMutableSet(instrumentIds));
                        }
                        for (Integer instrumentId : instrumentIds) {
                            int id = instrumentId.intValue();
                            // Each instrument id is passed as both arguments of the request.
                            requestInstrumentUseCase.setOrder(id, id);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
        });
        return underlier;
    }

    /**
     * Builds a leaf node for one symbol; its selected, enabled and change checks all read
     * LookupData live.
     */
    private final ObjectSymbol createSymbolItem(final LookupData lookupData, final SymbolInfo symbol, int index, final Function1<? super SymbolInfo, Unit> onPressInstrument) {
        final ObjectSymbol item = new ObjectSymbol(symbol.getSymbolId(), symbol.getLastTradeEpoch());
        // Seeds the stored state with the selection at creation time, so the visibility check
        // first reports a change only once the selection differs from this value.
        selectionState.put(AnyExtensionKt.identityHash(item), lookupData.getSelectedIds().contains(symbol.getSymbolId()));
        item.setIndex(index);
        item.setSelectedCheck(new Function0<Boolean>() {
            @Override
            public Boolean invoke() {
                return lookupData.getSelectedIds().contains(symbol.getSymbolId());
            }
        });
        // Change detector: compares the current selected value with the stored one, stores the new
        // one, and returns true only when they differ. E.g. created unselected and then selected:
        // the first call returns true, the next returns false until the selection flips again.
        item.setVisibilityCheck(new Function0<Boolean>() {
            @Override
            public Boolean invoke() {
                boolean available = (Boolean) item.getSelectedProvider().invoke();
                Boolean previous = selectionState.get(AnyExtensionKt.identityHash(item));
                Boolean current = available;
                selectionState.put(AnyExtensionKt.identityHash(item), current);
                // A missing entry leaves previous null, which never equals a Boolean, so it counts
                // as a change.
                return !Intrinsics.areEqual(Boolean.valueOf(available), previous);
            }
        });
        item.setEnabledCheck(new Function0<Boolean>() {
            @Override
            public Boolean invoke() {
                return filterSymbolsUseCase.matches(symbol, lookupData.getSearchQuery(), lookupData.getFilters(), lookupData.getVisibleSymbols(), lookupData.getPreviousIds());
            }
        });
        // The tooltip source is obtained before the symbol is toggled and before the press
        // callback runs, and that earlier source is what is returned.
        item.setValueSupplier(new Function0<LookupItemsSource>() {
            @Override
            public LookupItemsSource invoke() {
                LookupItemsSource selection = lookupData.tooltipFor(item);
                lookupData.toggleSymbol(item.getSymbolId());
                onPressInstrument.invoke(symbol);
                return selection;
            }
        });
        return item;
    }

    /**
     * Returns a root sector whose provider regroups LookupData's symbols each time it is invoked;
     * onPressInstrument is passed down to every symbol item.
     */
    public final ObjectSector buildLookupItems(final LookupData lookupData, final Function1<? super SymbolInfo, Unit> onPressInstrument) {
        ObjectSector objectSector = new ObjectSector("", LookupGroupType.ALL, -1);
        // Drops the states recorded for items of an earlier build; items made later by the
        // provider add their own entries.
        this.selectionState.clear();
        objectSector.setItemsProvider(new Function0<List<SeriesNode>>() {
            @Override
            public List<SeriesNode> invoke() {
                Map<Integer, ObjectSymbol> symbolItems = new LinkedHashMap<>();
                Map<Integer, ObjectOptionUnderlier> underlierItems = new LinkedHashMap<>();
                for (SymbolInfo symbol : lookupData.getSymbols()) {
                    // Both flags are always evaluated
                    if (symbol.isOptions() | symbol.hasExtraFlags()) {
                        // The underlier name falls back from the parent's symbol name to the
                        // category code and then to the symbol's own name.
                        SymbolInfo parentForName = symbol.getParentSymbol();
                        String symbolName;
                        if (parentForName == null || (symbolName = parentForName.getSymbolName()) == null) {
                            symbolName = symbol.getCategoryCode();
                            if (symbolName == null) {
                                symbolName = symbol.getSymbolName();
                            }
                        }
                        SymbolInfo parentForDescription = symbol.getParentSymbol();
                        String description;
                        // The description falls back from the parent's display name to the group
                        // code and then to the symbol's own display name.
                        if (parentForDescription == null || (description = parentForDescription.getDisplayNameOrDescription()) == null) {
                            description = symbol.getGroupCode();
                            if (description == null) {
                                description = symbol.getDisplayNameOrDescription();
                            }
                        }
                        // The generation is the parent instrument's; without a parent, the lot
                        // size is used if present, else the symbol's own instrument generation.
                        SymbolInfo parentForGeneration = symbol.getParentSymbol();
                        int generation;
                        if (parentForGeneration != null) {
                            generation = parentForGeneration.getInstrument().getGeneration();
                        } else {
                            Integer lotSize = symbol.getLotSize();
                            generation = lotSize != null ? lotSize.intValue() : symbol.getInstrument().getGeneration();
                        }
                        SymbolInfo parentForInstrumentName = symbol.getParentSymbol();
                        Instrument parentInstrument;
                        String instrumentName;
                        // The instrument name falls back from the parent instrument's name to the
                        // ISIN, then to the symbol's own instrument name, and finally to an empty
                        // string.
                        if (parentForInstrumentName == null || (parentInstrument = parentForInstrumentName.getInstrument()) == null || (instrumentName = parentInstrument.getName()) == null) {
                            instrumentName = symbol.getIsin();
                            if (instrumentName == null) {
                                instrumentName = symbol.getInstrument().getName();
                                if (instrumentName == null) {
                                    instrumentName = "";
                                }
                            }
                        }
                        // Instrument ids come from the parent's instrument when there is one, else
                        // from the symbol's own instrument.
                        SymbolInfo parentForInstrument = symbol.getParentSymbol();
                        Instrument instrument;
                        if (parentForInstrument == null || (instrument = parentForInstrument.getInstrument()) == null) {
                            instrument = symbol.getInstrument();
                        }
                        Iterable<InstrumentRef> instrumentRefs = instrument.getInstrumentRefs();
                        List<Integer> instrumentIds = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(instrumentRefs, 10));
                        for (InstrumentRef instrumentRef : instrumentRefs) {
                            instrumentIds.add(instrumentRef.getInstrumentId());
                        }
                        // Underliers are looked up by the hash of the (name, instrument name)
                        // pair, so symbols sharing both land in one underlier, which keeps the
                        // description, generation and ids of the first such symbol at index 0.
                        int contractKey = TuplesKt.to(symbolName, instrumentName).hashCode();
                        ObjectOptionUnderlier underlier = underlierItems.get(contractKey);
                        if (underlier == null) {
                            underlier = createUnderlierItem(lookupData, symbolName, description, generation, instrumentName, kotlin.collections.CollectionsKt.toSet(instrumentIds), 0, onPressInstrument);
                        }
                        // Every grouped symbol, first or later, contributes its expiry keys to the
                        // shared underlier.
                        underlier.addExpiryKeys(symbol);
                        underlierItems.put(contractKey, underlier);
                    }
                    // Non-option symbols always get a plain item, option symbols only while
                    // selected; a symbol with extra flags but not options therefore gets both an
                    // underlier and a plain item.
                    if (!symbol.isOptions() || lookupData.getSelectedIds().contains(symbol.getSymbolId())) {
                        ObjectSymbol item = createSymbolItem(lookupData, symbol, 0, onPressInstrument);
                        // A later item with an equal hashCode replaces the earlier one but keeps
                        // its original position in the linked map.
                        symbolItems.put(item.hashCode(), item);
                    }
                }
                // Plain symbol items come first, then underliers, each in the order their key was
                // first inserted.
                List<SeriesNode> items = new ArrayList<>();
                items.addAll(symbolItems.values());
                items.addAll(underlierItems.values());
                return items;
            }
        });
        return objectSector;
    }
}
