/*
 * Gives the quantity suffix. In FIXED percent mode it is a currency string formatted for the
 * market operation at SIMPLE coverage and then trimmed; in any other mode it is "%".
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import com.lorrerel.profinanceapi.types.CoverageLevel;
import com.lorrerel.profinanceapi.utils.CurrencyFormatKt;
import com.lorrerel.utils.panel.ValueMode;

final class QuantitySuffixSupplier extends Lambda<String> implements Function0<String> {
    final PositionSizeViewModel viewModel;

    QuantitySuffixSupplier(PositionSizeViewModel positionSizeViewModel) {
        super(0);
        this.viewModel = positionSizeViewModel;
    }

    @Override
    public final String invoke() {
        // Trimming strips leading and trailing whitespace from the formatted text, e.g. " x "
        // becomes "x". The percent branch returns the literal without formatting.
        return this.viewModel.getMarketOperation().getPercentMode() == ValueMode.FIXED ? StringsKt.trim((CharSequence) CurrencyFormatKt.formatForOperation(new String(), this.viewModel.getMarketOperation().getMarketOperation(), CoverageLevel.SIMPLE)).toString() : "%";
    }
}
