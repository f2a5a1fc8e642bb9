package com.lorrerel.view.main.order;

import c.a.m;
import c.f.a.Function0;
import c.f.b.Lambda;

import com.lorrerel.profinanceapi.types.TradeType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

final class NameListSupplier extends Lambda implements Function0 {

    final PositionSizeViewModel viewModel;

    NameListSupplier(PositionSizeViewModel positionSizeViewModel) {
        this.viewModel = positionSizeViewModel;
        super(0);
    }

    /**
     * Builds a new list of enum constant names, one per trade type, in the model's order. An empty
     * type list yields an empty list.
     */
    public final List<String> getNames() {
        Iterable<TradeType> tradeTypes = this.viewModel.getModel().getTradeTypes();
        Collection arrayList = new ArrayList(m.a(tradeTypes, 10));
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
