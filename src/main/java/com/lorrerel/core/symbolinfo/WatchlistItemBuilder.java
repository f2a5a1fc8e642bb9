/*
 * Builds one watchlist entry for a symbol. It prices the symbol against the current account, makes
 * a name cell from the DESCRIPTION column, and then makes one cell per column in the configured
 * default list, in that order, through the injected QuoteCellFactory.
 */
package com.lorrerel.core.symbolinfo;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.model.SingleKeyItem;
import com.lorrerel.core.model.WatchListItem;
import com.lorrerel.profinanceapi.model2.PriceCalculator;
import com.lorrerel.profinanceapi.model2.SymbolInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class WatchlistItemBuilder {

    /**
     * Produces every cell; this builder only orders them and assembles the item.
     */
    private final QuoteCellFactory watchlistInfoMaker;

    public WatchlistItemBuilder(QuoteCellFactory watchlistInfoMaker) {
        Intrinsics.checkNotNullParameter(watchlistInfoMaker, "watchlistInfoMaker");
        this.watchlistInfoMaker = watchlistInfoMaker;
    }

    public final WatchListItem buildWatchlistItem(SymbolInfo symbolInfo) {
        Intrinsics.checkNotNullParameter(symbolInfo, "symbolInfo");
        // Evaluated once and shared by the name cell and every data cell, so all cells of one item
        // use the same PriceCalculator.
        PriceCalculator priceCalculator = AppSettings.FeatureFlags.getAccountSettings().getCurrentAccount().evaluate(symbolInfo);
        SingleKeyItem nameCell = this.watchlistInfoMaker.buildCell(WatchlistColumn.DESCRIPTION, symbolInfo, priceCalculator);
        Iterable watchlistFields = AppSettings.FeatureFlags.getWatchlistDefaultData();
        Collection input = new ArrayList(CollectionsKt.collectionSizeOrDefault(watchlistFields, 10));

        for (Object item : watchlistFields) {
            WatchlistColumn column = (WatchlistColumn) item;
            SingleKeyItem data = this.watchlistInfoMaker.buildCell(column, symbolInfo, priceCalculator);
            input.add(data);
        }

        // Copied into a mutable list for WatchListItem. The name cell stays separate and joins
        // this list only if DESCRIPTION is also among the configured columns.
        List cells = CollectionsKt.toMutableList((Collection) (List) input);

        return new WatchListItem(symbolInfo, nameCell, cells);
    }
}
