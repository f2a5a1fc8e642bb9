/*
 * Answers true when the market operation's trade category is anything other than
 * TradeType.GENERAL, reading it again on each call. A null category also counts as not general,
 * because the comparison is by reference.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.types.TradeType;

final class NotGeneralChecker extends Lambda implements Function0 {
    final PositionSizeViewModel viewModel;

    NotGeneralChecker(PositionSizeViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    public final Boolean isNotGeneral() {
        return Boolean.valueOf(viewModel.getMarketOperation().getCategory() != TradeType.GENERAL);
    }

    @Override
    public Object invoke() {
        return isNotGeneral();
    }
}
