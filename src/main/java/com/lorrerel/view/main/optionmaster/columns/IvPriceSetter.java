/*
 * Change handler for the implied volatility price row: stores the picked QuoteType as the price
 * used in the calculation.
 */
package com.lorrerel.view.main.optionmaster.columns;

import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.profinanceapi.types.QuoteType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class IvPriceSetter extends Lambda implements Function1 {
    public static final IvPriceSetter INSTANCE = new IvPriceSetter();

    IvPriceSetter() {
        super(1);
    }

    public final void setIvPriceType(QuoteType it) {
        AppSettings.FeatureFlags.getOptionMasterSettings().setIvCalculationPrice(it);
    }

    @Override
    public Object invoke(Object obj) {
        // A null passes this cast and is handed on unchanged; other types throw
        // ClassCastException.
        QuoteType t = (QuoteType) obj;
        setIvPriceType(t);
        return Unit.INSTANCE;
    }
}
