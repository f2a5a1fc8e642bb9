/*
 * Exposes the market operation's selected order-type index to the UI as a no-argument function. It
 * reads the index again on each call and returns it unchanged.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class IndexGetter extends Lambda implements Function0 {
    final PositionSizeViewModel viewModel;

    IndexGetter(PositionSizeViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    public final Integer index() {
        return viewModel.getMarketOperation().getOrderTypeIndex();
    }

    @Override
    public Object invoke() {
        return index();
    }
}
