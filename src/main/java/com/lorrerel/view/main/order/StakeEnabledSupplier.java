/*
 * Returns true when the market operation has an active override or the symbol's route allows a
 * stake.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class StakeEnabledSupplier extends Lambda<Boolean> implements Function0<Boolean> {
    final PositionSizeViewModel viewModel;

    StakeEnabledSupplier(PositionSizeViewModel positionSizeViewModel) {
        super(0);
        this.viewModel = positionSizeViewModel;
    }

    @Override
    public final Boolean invoke() {
        // The non-short-circuit | always evaluates both sides, so getSymbolInfo and getRoute run
        // even when an override is active.
        return Boolean.valueOf(this.viewModel.getMarketOperation().isOverrideActive() | this.viewModel.getSymbolInfo().getRoute().isStakeAllowed());
    }
}
