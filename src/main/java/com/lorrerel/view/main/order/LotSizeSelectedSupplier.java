/*
 * Returns the market operation's current lot size selection, or -1 when none is set.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LotSizeSelectedSupplier extends Lambda<Short> implements Function0<Short> {
    final PositionSizeViewModel viewModel;

    LotSizeSelectedSupplier(PositionSizeViewModel positionSizeViewModel) {
        super(0);
        this.viewModel = positionSizeViewModel;
    }

    @Override
    public final Short invoke() {
        Short lotSizeSelection = this.viewModel.getMarketOperation().getLotSizeSelection();
        // -1 stands in for no selection: a null selection yields -1, while a selection of 20
        // yields 20.
        return Short.valueOf(lotSizeSelection != null ? lotSizeSelection.shortValue() : (short) -1);
    }
}
