package com.lorrerel.core.data.watchlist.model;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.settings.RuleSettings;
import com.lorrerel.profinanceapi.symbol.SymbolKey;
import com.lorrerel.profinanceapi.types.PriceDirection;
import com.lorrerel.utils.extension.WatchlistState;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * One of the user's watchlists, as WatchlistManager keeps and stores it (Gson): an id, a name and the
 * instruments as SymbolKey strings ("symbolID*index"). Lists that come from the server as defaults
 * are read-only. The selected list is the one the user works with, and so the active one.
 */
public final class WatchlistItem {

    private final int id;
    private String name;
    private List<String> instruments;
    private final boolean readOnly;
    private Boolean selected;
    private Integer maxSize;
    private String sortField;
    private PriceDirection sortDirection;

    /**
     * @param maxSize the most instruments the list may hold; null takes the account's volume limit.
     */
    public WatchlistItem(int id, String name, List<String> instruments, boolean readOnly, Boolean selected, Integer maxSize) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.name = name;
        this.instruments = instruments != null ? instruments : new ArrayList<>();
        this.readOnly = readOnly;
        this.selected = selected;
        this.maxSize = maxSize;
    }

    /**
     * Bits of mask (1 for the first parameter) say which parameters take their default: no
     * instruments (bit 4), not selected (bit 16), the account's limit (bit 32).
     */
    public WatchlistItem(int id, String name, List<String> instruments, boolean readOnly, Boolean selected, Integer maxSize, int mask, DefaultConstructorMarker marker) {
        this(id, name, (mask & 4) != 0 ? new ArrayList<>() : instruments, readOnly, (mask & 16) != 0 ? Boolean.FALSE : selected, (mask & 32) != 0 ? null : maxSize);
    }

    public final int getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final List<String> getInstruments() {
        return this.instruments;
    }

    public final void setInstruments(List<String> instruments) {
        Intrinsics.checkNotNullParameter(instruments, "<set-?>");
        this.instruments = instruments;
    }

    public final boolean isReadOnly() {
        return this.readOnly;
    }

    public final boolean isSelected() {
        return Boolean.TRUE.equals(this.selected);
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    public final boolean isActive() {
        return isSelected();
    }

    /**
     * The column the list is sorted by (a WatchlistColumn name) and its direction, stored with the
     * list; null = the list's own order.
     */
    public final String getSortField() {
        return this.sortField;
    }

    public final void setSortField(String sortField) {
        this.sortField = sortField;
    }

    public final PriceDirection getSortDirection() {
        return this.sortDirection;
    }

    public final void setSortDirection(PriceDirection sortDirection) {
        this.sortDirection = sortDirection;
    }

    /**
     * The instruments resolved through the session's symbol cache, in list order; keys of symbols
     * not loaded (yet) are left out.
     */
    public final List<SymbolInfo> getSymbols() {
        List<SymbolInfo> symbols = new ArrayList<>();
        for (String key : this.instruments) {
            SymbolInfo symbol = ApiManager.INSTANCE.getSessionManager().getRepositoryManager().getSymbolInfos().get(new SymbolKey(key).getSymbolID());
            if (symbol != null) {
                symbols.add(symbol);
            }
        }
        return symbols;
    }

    /** Replaces the instruments with the keys of the given symbols, in their order. */
    public final void setSymbols(List<SymbolInfo> symbols) {
        Intrinsics.checkNotNullParameter(symbols, "symbols");
        List<String> keys = new ArrayList<>();
        for (SymbolInfo symbol : symbols) {
            keys.add(keyOf(symbol));
        }
        this.instruments = keys;
    }

    private static String keyOf(SymbolInfo symbol) {
        return new SymbolKey(symbol.getSymbolId(), symbol.getInstrument().getRoute()).toString();
    }

    public final boolean contains(SymbolInfo symbol) {
        return symbol != null && this.instruments.contains(keyOf(symbol));
    }

    public final boolean containsInstrument(SymbolInfo symbol) {
        return contains(symbol);
    }

    private int limit() {
        if (this.maxSize != null) {
            return this.maxSize.intValue();
        }
        Position position = ApiManager.INSTANCE.getSessionManager().getAccounts().getActiveAccount();
        RuleSettings details = position != null ? position.getDetails() : null;
        return details != null ? details.getVolumeLimit() : Integer.MAX_VALUE;
    }

    /**
     * ADDED when the symbol is in the list, REACHED when it is not and the list is full, else
     * REMOVED.
     */
    public final WatchlistState getState(SymbolInfo symbol) {
        Intrinsics.checkNotNullParameter(symbol, "symbol");
        if (contains(symbol)) {
            return WatchlistState.ADDED;
        }
        return this.instruments.size() >= limit() ? WatchlistState.REACHED : WatchlistState.REMOVED;
    }

    /**
     * Adds the symbol when it is missing and there is room, removes it when it is there, and tells
     * which of the two happened (REACHED when the list was full).
     */
    public final WatchlistState update(SymbolInfo symbol) {
        Intrinsics.checkNotNullParameter(symbol, "symbol");
        String key = keyOf(symbol);
        if (this.instruments.remove(key)) {
            return WatchlistState.REMOVED;
        }
        if (this.instruments.size() >= limit()) {
            return WatchlistState.REACHED;
        }
        this.instruments.add(key);
        return WatchlistState.ADDED;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WatchlistItem)) {
            return false;
        }
        WatchlistItem that = (WatchlistItem) other;
        return this.id == that.id && Intrinsics.areEqual(this.name, that.name) && Intrinsics.areEqual(this.instruments, that.instruments)
                && this.readOnly == that.readOnly && Intrinsics.areEqual(this.selected, that.selected) && Intrinsics.areEqual(this.maxSize, that.maxSize);
    }

    @Override
    public int hashCode() {
        int result = ((this.id * 31 + this.name.hashCode()) * 31 + this.instruments.hashCode()) * 31 + (this.readOnly ? 1 : 0);
        result = result * 31 + (this.selected == null ? 0 : this.selected.hashCode());
        return result * 31 + (this.maxSize == null ? 0 : this.maxSize.hashCode());
    }

    @Override
    public String toString() {
        return "WatchlistItem(id=" + this.id + ", name=" + this.name + ", instruments=" + this.instruments + ", readOnly=" + this.readOnly
                + ", selected=" + this.selected + ", maxSize=" + this.maxSize + ")";
    }
}
