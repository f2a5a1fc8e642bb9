/*
 * Returns true when the market operation has a stake limit, a stake override or a stake lock.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class StakeVisibleSupplier extends Lambda<Boolean> implements Function0<Boolean> {
    final PositionSizeViewModel viewModel;

    StakeVisibleSupplier(PositionSizeViewModel positionSizeViewModel) {
        super(0);
        this.viewModel = positionSizeViewModel;
    }

    @Override
    public final Boolean invoke() {
        // The non-short-circuit | runs all three checks on every call. Example: limit false,
        // override true and lock false gives true.
        return Boolean.valueOf(this.viewModel.getMarketOperation().hasStakeLimit() | this.viewModel.getMarketOperation().hasStakeOverride() | this.viewModel.getMarketOperation().hasStakeLock());
    }
}
