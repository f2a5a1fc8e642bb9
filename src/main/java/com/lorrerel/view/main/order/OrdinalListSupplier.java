/*
 * Produces a new list of the enum ordinals of the model's trade types, one Integer each and in
 * list order. An empty trade-type list gives an empty result.
 */
package com.lorrerel.view.main.order;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.types.TradeType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

final class OrdinalListSupplier extends Lambda implements Function0 {

    final PositionSizeViewModel viewModel;

    OrdinalListSupplier(PositionSizeViewModel positionSizeViewModel) {
        super(0);
        this.viewModel = positionSizeViewModel;
    }

    public final List<Integer> getOrdinals() {
        Iterable<TradeType> tradeTypes = this.viewModel.getModel().getTradeTypes();
        // The list is presized to the source size when the source is a Collection, and to 10
        // otherwise.
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(tradeTypes, 10));
        // The same order is used as in NameListSupplier, so the ordinal at index i matches the
        // name at index i. Passing one of these ordinals to IndexSelectHandler selects that trade
        // type.
        for (TradeType ordinal : tradeTypes) {
            arrayList.add(Integer.valueOf(ordinal.ordinal()));
        }
        return (List) arrayList;
    }

    @Override
    public Object invoke() {
        return getOrdinals();
    }
}
