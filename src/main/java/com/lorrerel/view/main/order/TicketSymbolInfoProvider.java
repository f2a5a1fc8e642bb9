/*
 * Provider that hands out the view model's symbol info, the same object the validity and route
 * checks in this package read.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.model2.SymbolInfo;

final class TicketSymbolInfoProvider extends Lambda implements Function0 {
    final PositionSizeViewModel viewModel;

    TicketSymbolInfoProvider(final PositionSizeViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    public final SymbolInfo getSymbolInfo() {
        return viewModel.getSymbolInfo();
    }

    @Override
    public Object invoke() {
        return getSymbolInfo();
    }
}
