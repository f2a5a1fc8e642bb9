/*
 * Provider that returns the second list of the validity options computed for the symbol and the
 * operation's type filter.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.utils.extension.TradeExtensionsKt;

import java.util.ArrayList;

final class TicketSortedIntsProvider extends Lambda implements Function0 {
    final PositionSizeViewModel viewModel;

    TicketSortedIntsProvider(final PositionSizeViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    public final ArrayList<Integer> getSortedInts() {
        // Options are recomputed on each call, and the second component is cast to ArrayList,
        // throwing if it has another type.
        return (ArrayList<Integer>) TradeExtensionsKt.getValidityOptions(this.viewModel.getSymbolInfo(), this.viewModel.getMarketOperation().getTypeFilter()).getSecond();
    }

    @Override
    public Object invoke() {
        return getSortedInts();
    }
}
