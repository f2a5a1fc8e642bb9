/*
 * Provider that returns the first list of the validity options for the symbol and the operation's
 * type filter, the same list whose emptiness the non-empty flag provider tests.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.utils.extension.TradeExtensionsKt;

import java.util.ArrayList;

final class TicketSortedStringsProvider extends Lambda implements Function0 {
    final PositionSizeViewModel viewModel;

    TicketSortedStringsProvider(final PositionSizeViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    public final ArrayList<String> getSortedStrings() {
        // Recomputed per call; a non-ArrayList value fails the cast.
        return (ArrayList<String>) TradeExtensionsKt.getValidityOptions(this.viewModel.getSymbolInfo(), this.viewModel.getMarketOperation().getTypeFilter()).getFirst();
    }

    @Override
    public Object invoke() {
        return getSortedStrings();
    }
}
