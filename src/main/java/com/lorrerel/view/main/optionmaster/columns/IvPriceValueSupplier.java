/*
 * Supplies the row's current selection by reading the stored implied volatility calculation price.
 */
package com.lorrerel.view.main.optionmaster.columns;

import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.profinanceapi.types.QuoteType;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class IvPriceValueSupplier extends Lambda implements Function0 {
    public static final IvPriceValueSupplier INSTANCE = new IvPriceValueSupplier();

    IvPriceValueSupplier() {
        super(0);
    }

    @Override
    public final QuoteType invoke() {
        // Read on every call, so it reflects the latest value stored by IvPriceSetter.
        return AppSettings.FeatureFlags.getOptionMasterSettings().getIvCalculationPrice();
    }
}
