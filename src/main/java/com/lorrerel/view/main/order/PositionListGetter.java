/*
 * Supplies the selectable trade categories as a new mutable list copied from the market
 * operation's categories. The receiver can change its list without altering the source collection.
 */
package com.lorrerel.view.main.order;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.types.TradeType;

import java.util.Collection;
import java.util.List;

final class PositionListGetter extends Lambda implements Function0 {
    final PositionSizeViewModel viewModel;

    PositionListGetter(PositionSizeViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    public final List<TradeType> positions() {
        // toMutableList always creates a new list, even when the source is already mutable.
        return CollectionsKt.toMutableList((Collection) viewModel.getMarketOperation().getCategories());
    }

    @Override
    public Object invoke() {
        return positions();
    }
}
