package com.lorrerel.view.main.order;

import c.a.m;
import c.f.a.Function0;
import c.f.b.Lambda;

import com.lorrerel.profinanceapi.types.TradeType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

final class OrdinalListSupplier extends Lambda implements Function0 {

    final PositionSizeViewModel viewModel;

    OrdinalListSupplier(PositionSizeViewModel positionSizeViewModel) {
        this.viewModel = positionSizeViewModel;
        super(0);
    }

    /**
     * Each ordinal sits at the same index as its name from NameListSupplier, provided the trade
     * types do not change between the two calls. An empty input gives an empty list.
     */
    public final List<Integer> getOrdinals() {
        Iterable<TradeType> tradeTypes = this.viewModel.getModel().getTradeTypes();
        Collection arrayList = new ArrayList(m.a(tradeTypes, 10));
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
