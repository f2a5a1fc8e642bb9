/*
 * Builds the "already added" lookup group: a sector whose item list is built again on every
 * provider call from the session data cache. Contract symbols and then the symbol map are merged
 * into one list, and no deduplication is done, so a symbol held in both yields two items. Each
 * symbol becomes an ObjectSymbol with three callbacks. Its selected check is always true. Its
 * enabled check asks the matcher and the selected ids. Its value supplier reads the tooltip,
 * toggles the symbol and calls the press callback. Every callback reads the LookupData fields when
 * invoked, not when the group is built.
 */
package com.lorrerel.investing.ui.lookup.groups;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.investing.ui.lookup3.SymbolMatcher;
import com.lorrerel.investing.ui.lookup2.LookupData;
import com.lorrerel.investing.ui.lookup2.LookupItemsSource;
import com.lorrerel.investing.ui.lookup.model.ObjectSector;
import com.lorrerel.investing.ui.lookup.model.ObjectSymbol;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.SymbolInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class AlreadyAddedLookupFactory {
    /**
     * Decides whether a symbol passes the current query, filters, visible symbols and previous
     * ids; only the enabled check uses it.
     */
    private final SymbolMatcher filterUseCase;

    public AlreadyAddedLookupFactory(SymbolMatcher filterSymbolsUseCase) {
        Intrinsics.checkNotNullParameter(filterSymbolsUseCase, "filterSymbolsUseCase");
        this.filterUseCase = filterSymbolsUseCase;
    }

    /**
     * Returns the sector at once; no symbols are read until its items provider is invoked.
     */
    public final ObjectSector createGroup(final LookupData lookupData, final Function1<? super SymbolInfo, Unit> onPressInstrument) {
        Intrinsics.checkNotNullParameter(lookupData, "lookupData");
        Intrinsics.checkNotNullParameter(onPressInstrument, "onPressInstrument");
        final ObjectSector objectSector = new ObjectSector(StringResources.INSTANCE.getString(R.string.lookup_group_already_added), LookupGroupType.ALREADY_ADDED, R.id.id_lookup_group_already_added);
        // Each invocation builds fresh ObjectSymbol instances, so callbacks set on an earlier list
        // are not reused.
        objectSector.setItemsProvider(new Function0<List<? extends ObjectSymbol>>() {
            public final List<ObjectSymbol> execute() {
                List<SymbolInfo> list = new ArrayList<>();
                // Contract symbols are added first, so they come before symbol-map entries in the
                // resulting order.
                Collection<SymbolInfo> collection = ApiManager.INSTANCE.getSessionManager().getDataCache().getContractSymbols().values();
                Intrinsics.checkNotNullExpressionValue(collection, "ServerApi.repositoryMana\u2026aCache.demoSymbols.values");
                list.addAll(collection);
                Collection<SymbolInfo> collection2 = ApiManager.INSTANCE.getSessionManager().getDataCache().getSymbolMap().values();
                Intrinsics.checkNotNullExpressionValue(collection2, "ServerApi.repositoryMana\u2026ataCache.symbolMap.values");
                list.addAll(collection2);
                Iterable<SymbolInfo> iterable = list;
                AlreadyAddedLookupFactory factory = AlreadyAddedLookupFactory.this;
                LookupData lookupData2 = lookupData;
                Function1<? super SymbolInfo, Unit> pressCallback = onPressInstrument;

                // The list's size is the capacity hint; 10 is used only when the iterable is not a
                // Collection.
                Collection<ObjectSymbol> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (SymbolInfo symbolInfo : iterable) {
                    final ObjectSymbol objectSymbol = new ObjectSymbol(symbolInfo.getSymbolId(), symbolInfo.getLastTradeEpoch());
                    final SymbolInfo symbolInfo2 = symbolInfo;
                    // Every item of this group reports itself as selected, whatever the selected
                    // ids hold.
                    objectSymbol.setSelectedCheck((Function0)AlwaysTrue.INSTANCE);
                    final AlreadyAddedLookupFactory alreadyAddedLookupFactory = factory;
                    final LookupData data = lookupData2;
                    Function0 anon2 = new Function0<Boolean>() {
                        public Boolean matches() {
                            // Both tests must pass: a symbol that matches the search but is not in
                            // the selected ids is disabled, and so is a selected one that fails
                            // the matcher.
                            return alreadyAddedLookupFactory.filterUseCase.matches(symbolInfo2, data.getSearchQuery(), data.getFilters(), data.getVisibleSymbols(), data.getPreviousIds()) && data.getSelectedIds().contains(symbolInfo2.getSymbolId());
                        }

                        @Override
                        public Boolean invoke() {
                            return matches();
                        }
                    };
                    objectSymbol.setEnabledCheck(anon2);
                    final LookupData lookupData3 = lookupData2;
                    final Function1<? super SymbolInfo, Unit> press = pressCallback;
                    anon2 = new Function0<LookupItemsSource>() {
                        public LookupItemsSource execute() {
                            // The tooltip is taken before the toggle, so it reflects the symbol's
                            // state before this press; the callback runs last, after the toggle.
                            LookupItemsSource source = lookupData3.tooltipFor(objectSymbol);

                            lookupData3.toggleSymbol(objectSymbol.getSymbolId());

                            press.invoke(symbolInfo2);

                            return source;
                        }

                        @Override
                        public LookupItemsSource invoke() {
                            return execute();
                        }
                    };
                    // The supplier's result is the tooltip source, while toggling and the callback
                    // are side effects of calling it.
                    objectSymbol.setValueSupplier((Function0)anon2);
                    arrayList.add(objectSymbol);
                }

                return (List<ObjectSymbol>) arrayList;

            }

            @Override
            public List<ObjectSymbol> invoke() {
                return execute();
            }
        });
        return objectSector;
    }
}
