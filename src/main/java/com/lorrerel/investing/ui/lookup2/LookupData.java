/*
 * Holds the state of a symbol lookup screen: the loaded symbols, the ids the user has selected,
 * search text, filters, pinned and visible instrument types, expanded tree entries, a press mode
 * and a tooltip cache. toggleSymbol and tooltipFor share selectedIds and maxSymbols, so the
 * tooltip offered for an unselected symbol matches whether toggling it would succeed. The three
 * tooltip descriptors are built lazily from settings, so setSettings must run before the first
 * tooltip is read; later calls do not rebuild them. Both setters keep the visible instrument types
 * a subset of the pinned ones.
 */
package com.lorrerel.investing.ui.lookup2;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.investing.ui.lookup.groups.LookupPressMode;
import com.lorrerel.investing.ui.lookup.model.ObjectSymbol;
import com.lorrerel.investing.ui.lookup.tree.LookupTreeNode;
import com.lorrerel.investing.ui.localisation.DefaultLocalisation;
import com.lorrerel.investing.ui.localisation.Localisation;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.types.InstrumentType;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public final class LookupData {
    /**
     * Each delegate runs its factory once, on first access, and returns the same LookupItemsSource
     * on every later access.
     */
    private final Lazy closeTooltip$delegate;
    private final Lazy openTooltip$delegate;
    private final Lazy maxTooltip$delegate;
    private LookupPressMode displayMode;
    private Set<LookupEntry> expandedItems;
    private Set<String> filters;
    /**
     * Upper bound on the size of selectedIds, read by toggleSymbol and tooltipFor.
     */
    private int maxSymbols;
    private Set<? extends InstrumentType> visibleSymbols;
    private Set<? extends InstrumentType> pinnedSymbols;
    private Set<SymbolID> previousIds;
    private Set<SymbolID> selectedIds;
    private Localisation settings;
    private String searchQuery;
    /**
     * Keys are held weakly, so an entry may disappear once its Integer key is no longer referenced
     * elsewhere.
     */
    private WeakHashMap<Integer, LookupTreeNode> tooltipCache;
    private final List<SymbolInfo> symbols;

    public LookupData() {
        // Default localisation used until setSettings replaces it; a tooltip first read before
        // then is built from these values and kept.
        settings = new DefaultLocalisation(null,null,null,null,
                0,0,0,0,0,0,1023,null);
        symbols = new ArrayList<>();
        selectedIds = new LinkedHashSet<>();
        previousIds = new LinkedHashSet<>();
        searchQuery = "";
        filters = SetsKt.emptySet();
        visibleSymbols = SetsKt.emptySet();
        pinnedSymbols = SetsKt.emptySet();
        expandedItems = new LinkedHashSet<>();
        tooltipCache = new WeakHashMap<>();
        class openTooltip extends Lambda implements Function0 {
            public openTooltip() {
                super(0);
            }

            /**
             * Reads settings when the lazy value is first requested, not when LookupData is built,
             * so it picks up an earlier setSettings call.
             */
            public final LookupItemsSource create() {
                return new LookupItemsSource(settings.getBackgroundAddToFavoritesResId(), settings.getIconAddToFavoritesResId(), settings.getTitleAddToFavorites());
            }

            @Override
            public Object invoke() {
                return create();
            }
        }
        this.openTooltip$delegate = LazyKt.lazy(new openTooltip());
        class closeTooltip extends Lambda implements Function0 {
            public closeTooltip() {
                super(0);
            }

            public final LookupItemsSource create() {
                return new LookupItemsSource(settings.getBackgroundRemoveFromFavoritesResId(), settings.getIconRemoveFromFavoritesResId(), settings.getTitleRemoveFromFavorites());
            }

            @Override
            public Object invoke() {
                return create();
            }
        }
        this.closeTooltip$delegate = LazyKt.lazy(new closeTooltip());
        class maxTooltip extends Lambda implements Function0 {
            public maxTooltip() {
                super(0);
            }

            public final LookupItemsSource create() {
                return new LookupItemsSource(settings.getBackgroundMaxItemInFavoritesResId(), settings.getIconMaxItemInFavoritesResId(), settings.getTitleMaxItemInFavorites());
            }

            @Override
            public Object invoke() {
                return create();
            }
        }
        this.maxTooltip$delegate = LazyKt.lazy(new maxTooltip());

        // Starts in OPEN mode, where tooltipFor returns null for every symbol.
        this.displayMode = LookupPressMode.OPEN;
        // Integer.MAX_VALUE, so toggleSymbol never hits the cap until setMaxSymbols lowers it.
        this.maxSymbols = 2147483647;
    }

    public final Set<LookupEntry> getExpandedItems() {
        return this.expandedItems;
    }

    public final Set<String> getFilters() {
        return this.filters;
    }

    public final Set<InstrumentType> getPinnedSymbols() {
        return (Set<InstrumentType>) this.pinnedSymbols;
    }

    public final Set<SymbolID> getPreviousIds() {
        return this.previousIds;
    }

    public final String getSearchQuery() {
        return this.searchQuery;
    }

    public final Set<SymbolID> getSelectedIds() {
        return this.selectedIds;
    }

    public final List<SymbolInfo> getSymbols() {
        return this.symbols;
    }

    public final WeakHashMap<Integer, LookupTreeNode> getTooltipCache() {
        return this.tooltipCache;
    }

    public final Set<InstrumentType> getVisibleSymbols() {
        return (Set<InstrumentType>) this.visibleSymbols;
    }

    public final void setDisplayMode(LookupPressMode lookupPressMode) {
        Intrinsics.checkNotNullParameter(lookupPressMode, "type");
        this.displayMode = lookupPressMode;
    }

    public final void setFilters(Set<String> set) {
        Intrinsics.checkNotNullParameter(set, "value");
        this.filters = set;
    }

    /**
     * Existing selections are not trimmed: lowering the cap below the current count keeps every
     * selected id, and toggleSymbol refuses additions until removals bring the count under it.
     */
    public final void setMaxSymbols(int maxSymbols) {
        this.maxSymbols = maxSymbols;
    }

    /**
     * Visible types are narrowed to those still pinned. Example: visible {A, B} and new pinned {B,
     * C} give visible {B}.
     */
    public final void setPinnedSymbols(Set<? extends InstrumentType> set) {
        Intrinsics.checkNotNullParameter(set, "value");
        this.pinnedSymbols = set;
        this.visibleSymbols = CollectionsKt.intersect((Iterable) this.visibleSymbols, (Iterable) set);
    }

    public final void setPreviousIds(Set<SymbolID> set) {
        Intrinsics.checkNotNullParameter(set, "value");
        this.previousIds = set;
    }

    public final void setSearchQuery(String searchText) {
        Intrinsics.checkNotNullParameter(searchText, "value");
        this.searchQuery = searchText;
    }

    /**
     * The set is stored as given, not copied; toggleSymbol adds to and removes from it directly,
     * so it must be mutable and the caller sees those changes.
     */
    public final void setSelectedIds(Set<SymbolID> set) {
        Intrinsics.checkNotNullParameter(set, "value");
        this.selectedIds = set;
    }

    public final void setSettings(Localisation localisation) {
        Intrinsics.checkNotNullParameter(localisation, "value");
        this.settings = localisation;
    }

    /**
     * Copies into the existing list rather than replacing it, so a list obtained earlier from
     * getSymbols reflects the new contents.
     */
    public final void setSymbols(List<? extends SymbolInfo> list) {
        Intrinsics.checkNotNullParameter(list, "value");
        this.symbols.clear();
        this.symbols.addAll(list);
    }

    /**
     * Types that are not pinned are dropped. Example: pinned {A, B} and argument {B, C} leave
     * visible as {B}; with no pinned types the result is empty.
     */
    public final void setVisibleSymbols(Set<InstrumentType> set) {
        Intrinsics.checkNotNullParameter(set, "value");
        this.visibleSymbols = set;
        this.visibleSymbols = CollectionsKt.intersect((Iterable) set, (Iterable) this.pinnedSymbols);
    }

    /**
     * Returns true only when the id was added. Example with maxSymbols 2 and selection {X, Y}:
     * toggling Z returns false and changes nothing, toggling X removes it and returns false, then
     * toggling Z adds it and returns true.
     */
    public final boolean toggleSymbol(SymbolID symbolID) {
        Intrinsics.checkNotNullParameter(symbolID, "symbolID");
        if (this.selectedIds.contains(symbolID)) {
            this.selectedIds.remove(symbolID);
            return false;
        }
        if (this.selectedIds.size() >= this.maxSymbols) {
            return false;
        }
        this.selectedIds.add(symbolID);
        return true;
    }

    public final LookupItemsSource getCloseTooltip() {
        return (LookupItemsSource) this.closeTooltip$delegate.getValue();
    }

    public final LookupPressMode getDisplayMode() {
        return this.displayMode;
    }

    public final LookupItemsSource getMaxTooltip() {
        return (LookupItemsSource) this.maxTooltip$delegate.getValue();
    }

    public final LookupItemsSource getOpenTooltip() {
        return (LookupItemsSource) this.openTooltip$delegate.getValue();
    }

    // Picks the tooltip for the item's selection state; no tooltip in OPEN mode.
    public final LookupItemsSource tooltipFor(ObjectSymbol objectSymbol) {
        Intrinsics.checkNotNullParameter(objectSymbol, "item");

        // In any mode other than OPEN a non-null tooltip is always returned: close for a selected
        // symbol, otherwise max or open.
        if (this.displayMode != LookupPressMode.OPEN) {
            if (this.selectedIds.contains(objectSymbol.getQuote().getSymbolId())) {
                return getCloseTooltip();
            }
            if (!this.selectedIds.contains(objectSymbol.getQuote().getSymbolId())) {
                // Max is chosen when the selection is already at the cap, the case where
                // toggleSymbol would refuse; with maxSymbols 3 and three ids selected, an
                // unselected symbol gets the max tooltip.
                return selectedIds.size() >= maxSymbols ? getMaxTooltip() : getOpenTooltip();
            }
        }
        return null;
    }

    /**
     * Key for expanded tree entries, identified by the pair of instrument id and contract id;
     * equal pairs compare equal and hash alike, so the pair works as a member of the expandedItems
     * set.
     */
    public static final class LookupEntry {

        private final long contractId;
        private final int instrumentId;

        public LookupEntry(int instrumentId, long contractId) {
            this.instrumentId = instrumentId;
            this.contractId = contractId;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof LookupEntry)) {
                return false;
            }
            LookupEntry keys = (LookupEntry) other;
            if (this.instrumentId != keys.instrumentId) {
                return false;
            }
            return this.contractId == keys.contractId;
        }

        @Override
        public int hashCode() {
            // Combines both ids: instrumentId 2 and contractId 5 give 2 * 31 + 5 = 67.
            int hashCode = Integer.hashCode(this.instrumentId);
            int shifted = hashCode * 31;
            return Long.hashCode(this.contractId) + shifted;
        }

        @Override
        public String toString() {
            return "StrikeRequestKey(instrumentId=" + this.instrumentId + ", contractId=" + this.contractId + ")";
        }
    }

}
