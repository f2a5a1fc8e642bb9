/*
 * Produces a new list holding the enum names of the model's trade types, one entry each and in the
 * same order. An empty trade-type list gives an empty result.
 */
package com.lorrerel.view.main.order;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.types.TradeType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

final class NameListSupplier extends Lambda implements Function0 {

    final PositionSizeViewModel viewModel;

    NameListSupplier(PositionSizeViewModel positionSizeViewModel) {
        super(0);
        this.viewModel = positionSizeViewModel;
    }

    public final List<String> getNames() {
        Iterable<TradeType> tradeTypes = this.viewModel.getModel().getTradeTypes();
        // collectionSizeOrDefault uses the source's size when it is a Collection and 10 otherwise,
        // to presize the list.
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(tradeTypes, 10));
        // The iteration order matches OrdinalListSupplier, so while the model's list is unchanged,
        // the name at index i belongs to the ordinal at index i.
        for (TradeType name : tradeTypes) {
            arrayList.add(name.name());
        }
        return (List) arrayList;
    }

    @Override
    public Object invoke() {
        return getNames();
    }
}
