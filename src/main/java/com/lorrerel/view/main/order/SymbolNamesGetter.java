/*
 * Maps each trade category of the market operation to a display label for the current instrument
 * type. It keeps the category order, so labels line up by index with PositionListGetter's list.
 */
package com.lorrerel.view.main.order;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.types.TradeType;
import com.lorrerel.utils.TradeLabels;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

final class SymbolNamesGetter extends Lambda implements Function0 {
    final PositionSizeViewModel viewModel;

    SymbolNamesGetter(PositionSizeViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    public final List<String> symbolNames() {
        Iterable tradeTypes = this.viewModel.getMarketOperation().getCategories();
        PositionSizeViewModel model = this.viewModel;
        // Presizes the list to the category count, or to 10 when the iterable is not a Collection.
        // This sets only the initial capacity.
        Collection labels = new ArrayList(CollectionsKt.collectionSizeOrDefault(tradeTypes, 10));
        Iterator iterator = tradeTypes.iterator();
        while (iterator.hasNext()) {
            // The instrument type is read again from the symbol info for each category. An empty
            // category list gives an empty label list.
            labels.add(TradeLabels.Companion.labelFor((TradeType) iterator.next(), model.getSymbolInfo().getInstrument().getInstrumentType()));
        }
        return (List) labels;
    }

    @Override
    public Object invoke() {
        return symbolNames();
    }
}
