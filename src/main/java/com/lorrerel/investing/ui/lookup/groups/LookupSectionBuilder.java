/*
 * Builds the common sector of a lookup tree whose rows compute their contents, checks and press
 * actions lazily through callbacks over a shared LookupData. createCommonGroup registers a
 * provider that, each time it runs, splits the data's symbols into plain instrument rows and
 * option underliers. createContractRow gives each underlier a provider of series from
 * createSection, which in turn yields option rows from createInstrumentRow. Underliers take the
 * sector's index, plain rows take zero, and series and option rows sit one level above their
 * parent. Expanding an underlier or a series records state in LookupData's tooltip cache or
 * expanded items and sends requests through the injected use cases, and later checks read that
 * shared state.
 */
package com.lorrerel.investing.ui.lookup.groups;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.investing.ui.lookup2.LookupData;
import com.lorrerel.investing.ui.lookup2.LookupItemsSource;
import com.lorrerel.investing.ui.lookup.tree.LookupTreeNode;
import com.lorrerel.investing.ui.lookup.model.ObjectOptionUnderlier;
import com.lorrerel.investing.ui.lookup.model.ObjectSector;
import com.lorrerel.investing.ui.lookup.model.ObjectSymbol;
import com.lorrerel.investing.ui.lookup.model.OptionSeries;
import com.lorrerel.investing.ui.lookup.model.SeriesNode;
import com.lorrerel.investing.ui.lookup3.ListOrderSetter;
import com.lorrerel.investing.ui.lookup3.OrderUpdater;
import com.lorrerel.investing.ui.lookup3.SymbolMatcher;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Instrument;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.messages.ContractInfo;
import com.lorrerel.profinanceapi.messages.InstrumentRef;
import com.lorrerel.profinanceapi.messages.OptionFields;
import com.lorrerel.utils.extension.AnyExtensionKt;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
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

/**
 * Builds the common group of the lookup tree.
 *
 * The group is assembled from plain instrument rows and option underliers,
 * whose series and options are created lazily when they are requested.
 */
public final class LookupSectionBuilder {
    /**
     * Decides whether a symbol, or an underlier's quote, passes the current search query, filters,
     * visible symbols and previous ids; both the instrument rows' enabled check and the
     * underlier's visible check use it.
     */
    private final SymbolMatcher filterSymbolsUseCase;
    /**
     * Called when a series is expanded, with the series' instrument id and its contract id, or -1
     * when no contract is known yet.
     */
    private final OrderUpdater requestOptionContractUseCase;
    /**
     * Called once per instrument id of an underlier, with that id as both arguments, when the
     * underlier is expanded while it has no selected series.
     */
    private final ListOrderSetter requestInstrumentUseCase;

    /**
     * All three use cases are required; the Kotlin intrinsic checks throw at construction when one
     * is null, rather than later inside a row callback.
     */
    public LookupSectionBuilder(final SymbolMatcher filterSymbolsUseCase, final OrderUpdater requestOptionContractUseCase, final ListOrderSetter requestInstrumentUseCase) {
        Intrinsics.checkNotNullParameter(filterSymbolsUseCase, "filterSymbolsUseCase");
        Intrinsics.checkNotNullParameter(requestOptionContractUseCase, "requestOptionContractUseCase");
        Intrinsics.checkNotNullParameter(requestInstrumentUseCase, "requestInstrumentUseCase");
        this.filterSymbolsUseCase = filterSymbolsUseCase;
        this.requestOptionContractUseCase = requestOptionContractUseCase;
        this.requestInstrumentUseCase = requestInstrumentUseCase;
    }

    /**
     * Returns the sector at once. Its rows are built only when the items provider is invoked and
     * are rebuilt from scratch on every call, so they reflect the symbols LookupData holds at that
     * moment. onPressInstrument is passed down to every row that can be pressed.
     */
    public final ObjectSector createCommonGroup(final LookupData lookupData, final Function1<? super SymbolInfo, Unit> onPressInstrument) {
        Intrinsics.checkNotNullParameter(lookupData, "lookupData");
        Intrinsics.checkNotNullParameter(onPressInstrument, "onPressInstrument");
        // The sector takes its title from string resources and its view id from R.id; its index is
        // later handed to each underlier it creates.
        final ObjectSector objectSector = new ObjectSector(StringResources.INSTANCE.getString(R.string.lookup_group_common), LookupGroupType.COMMON, R.id.id_lookup_group_common);
        objectSector.setItemsProvider(new Function0<List<SeriesNode>>() {
            @Override
            public final List<SeriesNode> invoke() {
                // Both maps keep insertion order, so the result lists plain rows in the order
                // their symbols first appear, then underliers in the order of their first option.
                // A later plain row with an equal hash code replaces the earlier one but keeps its
                // position.
                Map<Integer, ObjectSymbol> instruments = new LinkedHashMap<>();
                Map<Integer, ObjectOptionUnderlier> optionGroups = new LinkedHashMap<>();
                for (SymbolInfo symbolInfo : lookupData.getSymbols()) {
                    // Options are grouped under their underlier, keyed by underlier and instrument name.
                    if (symbolInfo.isOptions() | symbolInfo.hasExtraFlags()) {
                        // The underlier name falls back from the parent's symbol name to the
                        // symbol's own category code and then its own symbol name; for example, a
                        // symbol with no parent but with a category code uses that code.
                        SymbolInfo parentSymbol = symbolInfo.getParentSymbol();
                        String underlierName;
                        if (parentSymbol == null || (underlierName = parentSymbol.getSymbolName()) == null) {
                            underlierName = symbolInfo.getCategoryCode();
                            if (underlierName == null) {
                                underlierName = symbolInfo.getSymbolName();
                            }
                        }
                        // The description follows the same order: the parent's display name or
                        // description, then the symbol's own group code, then its own display name
                        // or description.
                        SymbolInfo parentSymbol2 = symbolInfo.getParentSymbol();
                        String displayNameOrDescription;
                        if (parentSymbol2 == null || (displayNameOrDescription = parentSymbol2.getDisplayNameOrDescription()) == null) {
                            displayNameOrDescription = symbolInfo.getGroupCode();
                            if (displayNameOrDescription == null) {
                                displayNameOrDescription = symbolInfo.getDisplayNameOrDescription();
                            }
                        }
                        // A parent supplies the generation from its instrument. Without a parent,
                        // a non-null lot size is used in place of the symbol's own instrument
                        // generation, so a lot size of 100 gives generation 100.
                        SymbolInfo parentSymbol3 = symbolInfo.getParentSymbol();
                        int generation;
                        if (parentSymbol3 != null) {
                            generation = parentSymbol3.getInstrument().getGeneration();
                        } else {
                            Integer lotSize = symbolInfo.getLotSize();
                            generation = lotSize != null ? lotSize.intValue() : symbolInfo.getInstrument().getGeneration();
                        }
                        // The instrument name tries the parent's instrument name, then the ISIN,
                        // then the symbol's own instrument name, and ends at an empty string, so
                        // it is never null when the key is formed.
                        SymbolInfo parentSymbol4 = symbolInfo.getParentSymbol();
                        Instrument parentInstrument;
                        String instrumentName;
                        if (parentSymbol4 == null || (parentInstrument = parentSymbol4.getInstrument()) == null || (instrumentName = parentInstrument.getName()) == null) {
                            instrumentName = symbolInfo.getIsin();
                            if (instrumentName == null) {
                                instrumentName = symbolInfo.getInstrument().getName();
                                if (instrumentName == null) {
                                    instrumentName = "";
                                }
                            }
                        }
                        // The underlier's instrument ids come from the references of the parent's
                        // instrument when one exists, otherwise from the symbol's own instrument;
                        // duplicate ids collapse when the list becomes a set.
                        SymbolInfo parentSymbol5 = symbolInfo.getParentSymbol();
                        Instrument instrument;
                        if (parentSymbol5 == null || (instrument = parentSymbol5.getInstrument()) == null) {
                            instrument = symbolInfo.getInstrument();
                        }
                        Iterable<InstrumentRef> instrumentRefs = instrument.getInstrumentRefs();
                        Collection<Integer> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(instrumentRefs, 10));
                        for (InstrumentRef instrumentRef : instrumentRefs) {
                            arrayList.add(instrumentRef.getInstrumentId());
                        }
                        List<Integer> list = (List<Integer>) arrayList;
                        // Options with the same underlier name and instrument name share one
                        // group, keyed by the hash code of that pair. The first option of a group
                        // creates the underlier with its description, generation and ids; later
                        // ones only add their expiry keys, and the put rewrites the same entry.
                        int hashCode = TuplesKt.to(underlierName, instrumentName).hashCode();
                        ObjectOptionUnderlier objectOptionUnderlier = optionGroups.get(hashCode);
                        if (objectOptionUnderlier == null) {
                            objectOptionUnderlier = createContractRow(lookupData, underlierName, displayNameOrDescription, generation, instrumentName, kotlin.collections.CollectionsKt.toSet(list), objectSector.getIndex(), onPressInstrument);
                        }
                        objectOptionUnderlier.addExpiryKeys(symbolInfo);
                        optionGroups.put(hashCode, objectOptionUnderlier);
                    }
                    // Symbols that have extra flags but are not options reach both branches, so
                    // they appear as a plain row and also inside an underlier.
                    if (!symbolInfo.isOptions()) {
                        // Plain rows sit at level zero whatever the sector's index is, and are
                        // keyed by the row's own hash code.
                        ObjectSymbol objectSymbol = createInstrumentRow(lookupData, symbolInfo, 0, onPressInstrument);
                        instruments.put(objectSymbol.hashCode(), objectSymbol);
                    }
                }
                // Plain instrument rows come before all option underliers in the returned list.
                List<SeriesNode> arrayList2 = new ArrayList<>();
                arrayList2.addAll(instruments.values());
                arrayList2.addAll(optionGroups.values());
                return arrayList2;
            }
        });
        return objectSector;
    }

    /**
     * Builds one expiry series row for an underlier; its children, flags and toggle are callbacks
     * evaluated when the tree asks for them, and all of them read the shared lookupData. The
     * lookup entry built from the key's instrument and contract ids is the value stored in, and
     * checked against, the expanded items.
     */
    private final OptionSeries createSection(final LookupData lookupData, final OptionSeries.SeriesKey seriesKey, int index, final Function1<? super SymbolInfo, Unit> onPressInstrument) {
        final LookupData.LookupEntry lookupEntry = new LookupData.LookupEntry(seriesKey.getInstrumentId(), seriesKey.getContractId());
        final OptionSeries optionSeries = new OptionSeries(seriesKey);
        optionSeries.setIndex(index);
        // Hidden only when a contract is known, its exchange sessions list is present but empty,
        // and this series' entry is among the expanded items; a missing contract or a null list
        // keeps the series shown.
        optionSeries.setHiddenCheck(new Function0<Boolean>() {
            @Override
            public final Boolean invoke() {
                ContractInfo contract = optionSeries.getContract();
                List<OptionFields> exchangeSessions;
                boolean noSessions = contract != null && (exchangeSessions = contract.getExchangeSessions()) != null && exchangeSessions.isEmpty();
                return Boolean.valueOf(noSessions && lookupData.getExpandedItems().contains(lookupEntry));
            }
        });
        // Enabled while the key's exchange is among the current filters.
        optionSeries.setEnabledCheck(new Function0<Boolean>() {
            @Override
            public final Boolean invoke() {
                return Boolean.valueOf(lookupData.getFilters().contains(seriesKey.getExchange()));
            }
        });
        // Each call rebuilds the option rows from collectOptions, one level below the series, and
        // also replaces the series' active check.
        optionSeries.setChildrenSupplier(new Function0<List<ObjectSymbol>>() {
            @Override
            public final List<ObjectSymbol> invoke() {
                // Active requires the same empty-sessions condition as the hidden check plus the
                // series' enabled check, both read at the time the check runs.
                optionSeries.setActiveCheck(new Function0<Boolean>() {
                    @Override
                    public final Boolean invoke() {
                        ContractInfo contract = optionSeries.getContract();
                        List<OptionFields> exchangeSessions;
                        boolean noSessions = contract != null && (exchangeSessions = contract.getExchangeSessions()) != null && exchangeSessions.isEmpty();
                        return Boolean.valueOf(noSessions && ((Boolean) optionSeries.getEnabledCheck().invoke()).booleanValue());
                    }
                });
                Iterable<SymbolInfo> options = optionSeries.collectOptions();
                Collection<ObjectSymbol> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(options, 10));
                for (SymbolInfo symbolInfo : options) {
                    arrayList.add(createInstrumentRow(lookupData, symbolInfo, optionSeries.getIndex() + 1, onPressInstrument));
                }
                return (List<ObjectSymbol>) arrayList;
            }
        });
        // Pressing the series flips its collapsed flag. Only the change to expanded sends a
        // request; collapsing sends nothing.
        optionSeries.setValueSupplier(new Function0<Unit>() {
            @Override
            public final Unit invoke() {
                optionSeries.setCollapsed(!optionSeries.isCollapsed());
                if (!optionSeries.isCollapsed()) {
                    OrderUpdater orderUpdater = requestOptionContractUseCase;
                    int instrumentId = seriesKey.getInstrumentId();
                    ContractInfo contract = optionSeries.getContract();
                    // When no contract is loaded yet, -1 is passed as the contract id. The entry
                    // is added to the expanded items only from the callback, so the hidden check
                    // can become true only after the use case runs it.
                    orderUpdater.updateIfPresent(instrumentId, contract != null ? contract.getContractId() : -1L, new Function0<Unit>() {
                        @Override
                        public final Unit invoke() {
                            lookupData.getExpandedItems().add(lookupEntry);
                            return Unit.INSTANCE;
                        }
                    });
                }
                return Unit.INSTANCE;
            }
        });
        return optionSeries;
    }

    /**
     * Builds an option underlier row whose checks read the row back through a weak reference. When
     * that reference has been cleared, the selectable and visibility checks return false, the
     * visible check falls back to the matcher alone, and a press only flips the collapsed flag.
     */
    private final ObjectOptionUnderlier createContractRow(final LookupData lookupData, String symbolName, String description, int generation, String instrumentName, final Set<Integer> instrumentIds, int index, final Function1<? super SymbolInfo, Unit> onPressInstrument) {
        final ObjectOptionUnderlier objectOptionUnderlier = new ObjectOptionUnderlier(symbolName, description, generation, instrumentName);
        final WeakReference<ObjectOptionUnderlier> weakReferenceWeakReference = AnyExtensionKt.weakReference(objectOptionUnderlier);
        objectOptionUnderlier.setIndex(index);
        // Series are rebuilt on each call from the selected keys, one level below the underlier.
        objectOptionUnderlier.setItemsProvider(new Function0<List<OptionSeries>>() {
            @Override
            public final List<OptionSeries> invoke() {
                Iterable<OptionSeries.SeriesKey> seriesKeys = objectOptionUnderlier.collectSelectedKeys();
                Collection<OptionSeries> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(seriesKeys, 10));
                for (OptionSeries.SeriesKey seriesKey : seriesKeys) {
                    arrayList.add(createSection(lookupData, seriesKey, objectOptionUnderlier.getIndex() + 1, onPressInstrument));
                }
                return (List<OptionSeries>) arrayList;
            }
        });
        // Visible when the underlier's quote passes the matcher, or else when it has at least one
        // selected series key; for example, a quote that fails the search but has one selected key
        // stays visible.
        objectOptionUnderlier.setVisibleCheck(new Function0<Boolean>() {
            @Override
            public final Boolean invoke() {
                boolean matches = filterSymbolsUseCase.matches(objectOptionUnderlier.getQuote(), lookupData.getSearchQuery(), lookupData.getFilters(), lookupData.getVisibleSymbols(), lookupData.getPreviousIds());
                boolean isVisible = false;
                if (!matches) {
                    ObjectOptionUnderlier objectOptionUnderlier2 = weakReferenceWeakReference.get();
                    Set<OptionSeries.SeriesKey> seriesKeys;
                    boolean hasSeries;
                    if (objectOptionUnderlier2 != null && (seriesKeys = objectOptionUnderlier2.collectSelectedKeys()) != null) {
                        hasSeries = !seriesKeys.isEmpty();
                    } else {
                        hasSeries = false;
                    }
                    if (hasSeries) {
                        isVisible = true;
                    }
                } else {
                    isVisible = true;
                }
                return Boolean.valueOf(isVisible);
            }
        });
        // True only when the selectable dependency reports true, the underlier has instrument ids,
        // none of those ids is yet found among the session's instruments, it has no selected
        // series keys, and the session's connection is connected.
        objectOptionUnderlier.setVisibilityCheck(new Function0<Boolean>() {
            @Override
            public final Boolean invoke() {
                ObjectOptionUnderlier objectOptionUnderlier2 = weakReferenceWeakReference.get();
                boolean isVisible = false;
                Function0<Boolean> itemsProvider;
                boolean enabled = objectOptionUnderlier2 != null && (itemsProvider = objectOptionUnderlier2.getSelectableDependency()) != null && itemsProvider.invoke().booleanValue();
                if (enabled && !instrumentIds.isEmpty()) {
                    // Instruments of the underlier that are already known to the session.
                    Collection<Instrument> loadedInstruments = new ArrayList<>();
                    // Ids whose instrument is absent from the symbol manager are skipped, so an
                    // underlier with ids 5 and 7 where only 7 is loaded collects one instrument
                    // and the check returns false.
                    for (Integer instrumentId : instrumentIds) {
                        int intValue = instrumentId.intValue();
                        Instrument instrument = (Instrument) ApiManager.INSTANCE.getSessionManager().getSymbolManager().getInstruments().get(intValue);
                        if (instrument != null) {
                            loadedInstruments.add(instrument);
                        }
                    }
                    if (((List<Instrument>) loadedInstruments).isEmpty()) {
                        ObjectOptionUnderlier objectOptionUnderlier3 = weakReferenceWeakReference.get();
                        Set<OptionSeries.SeriesKey> seriesKeys;
                        boolean empty;
                        if (objectOptionUnderlier3 != null && (seriesKeys = objectOptionUnderlier3.collectSelectedKeys()) != null) {
                            empty = seriesKeys.isEmpty();
                        } else {
                            empty = true;
                        }
                        if (empty && ApiManager.INSTANCE.getSession().getConnection().isConnected()) {
                            isVisible = true;
                        }
                    }
                }
                return Boolean.valueOf(isVisible);
            }
        });
        // Selectable once the underlier has at least one child key.
        objectOptionUnderlier.setSelectableDependency(new Function0<Boolean>() {
            @Override
            public final Boolean invoke() {
                ObjectOptionUnderlier objectOptionUnderlier2 = weakReferenceWeakReference.get();
                Set<Integer> childKeys;
                boolean isSelectable;
                if (objectOptionUnderlier2 != null && (childKeys = objectOptionUnderlier2.getChildKeys()) != null) {
                    isSelectable = !childKeys.isEmpty();
                } else {
                    isSelectable = false;
                }
                return Boolean.valueOf(isSelectable);
            }
        });
        // Pressing flips the collapsed flag. On expanding an underlier whose set of selected keys
        // is empty, it registers and requests its instruments. It always returns null.
        objectOptionUnderlier.setValueSupplier(new Function0<Void>() {
            @Override
            public final Void invoke() {
                boolean collapsed = objectOptionUnderlier.isCollapsed();
                objectOptionUnderlier.setCollapsed(!collapsed);
                ObjectOptionUnderlier objectOptionUnderlier2 = weakReferenceWeakReference.get();
                if (objectOptionUnderlier2 != null && !objectOptionUnderlier2.isCollapsed()) {
                    ObjectOptionUnderlier objectOptionUnderlier3 = weakReferenceWeakReference.get();
                    Set<OptionSeries.SeriesKey> seriesKeys;
                    boolean noSeries = objectOptionUnderlier3 != null && (seriesKeys = objectOptionUnderlier3.collectSelectedKeys()) != null && seriesKeys.isEmpty();
                    if (noSeries) {
                        // Remember the underlier for each instrument and request the instruments.
                        WeakHashMap<Integer, LookupTreeNode> pendingInstruments = lookupData.getTooltipCache();
                        // The capacity comes from Kotlin's map sizing and is at least 16; for
                        // example, 3 ids give 5, which is raised to 16. Each id maps to this
                        // underlier, and putAll adds the pairs to the shared tooltip cache,
                        // replacing any earlier entry for the same id.
                        LinkedHashMap<Integer, ObjectOptionUnderlier> underliersById = new LinkedHashMap<>(RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(instrumentIds, 10)), 16));
                        for (Integer instrumentId : instrumentIds) {
                            underliersById.put(instrumentId, weakReferenceWeakReference.get());
                        }
                        pendingInstruments.putAll(underliersById);
                        ObjectOptionUnderlier objectOptionUnderlier4 = weakReferenceWeakReference.get();
                        if (objectOptionUnderlier4 != null) {
                            // The option ids become a new mutable set holding the instrument ids,
                            // so later changes to it do not touch the captured set.
                            objectOptionUnderlier4.setOptionIds(kotlin.collections.CollectionsKt.toMutableSet(instrumentIds));
                        }
                        // The requests run only after the cache and the option ids are set, one
                        // request per id.
                        for (Integer instrumentId : instrumentIds) {
                            int intValue = instrumentId.intValue();
                            requestInstrumentUseCase.setOrder(intValue, intValue);
                        }
                    }
                }
                return null;
            }
        });
        return objectOptionUnderlier;
    }

    /**
     * Builds a pressable row for one symbol at the given level; its enabled check and press action
     * read lookupData when they are invoked, not when the row is built.
     */
    private final ObjectSymbol createInstrumentRow(final LookupData lookupData, final SymbolInfo symbolInfo, int index, final Function1<? super SymbolInfo, Unit> onPressInstrument) {
        final ObjectSymbol objectSymbol = new ObjectSymbol(symbolInfo.getSymbolId(), symbolInfo.getLastTradeEpoch());
        objectSymbol.setIndex(index);
        // Enabled when the symbol passes the matcher and its id is not among the selected ids, so
        // selecting a symbol disables its row.
        objectSymbol.setEnabledCheck(new Function0<Boolean>() {
            @Override
            public final Boolean invoke() {
                return Boolean.valueOf(filterSymbolsUseCase.matches(symbolInfo, lookupData.getSearchQuery(), lookupData.getFilters(), lookupData.getVisibleSymbols(), lookupData.getPreviousIds()) && !lookupData.getSelectedIds().contains(objectSymbol.getSymbolId()));
            }
        });
        objectSymbol.setValueSupplier(new Function0<LookupItemsSource>() {
            @Override
            public final LookupItemsSource invoke() {
                // The tooltip is taken before toggleSymbol and the press callback run, so it
                // reflects the state before this selection.
                LookupItemsSource lookupItemsSourceTooltipFor = lookupData.tooltipFor(objectSymbol);
                // The selection is toggled before onPressInstrument runs, so the callback already
                // sees the new selection.
                lookupData.toggleSymbol(objectSymbol.getSymbolId());
                onPressInstrument.invoke(symbolInfo);
                return lookupItemsSourceTooltipFor;
            }
        });
        return objectSymbol;
    }
}
