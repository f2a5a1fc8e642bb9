/*
 * Lists the QuoteTypes offered as the implied volatility calculation price.
 */
package com.lorrerel.view.main.optionmaster.columns;

import com.lorrerel.profinanceapi.types.QuoteType;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PriceTypesSupplier extends Lambda implements Function0 {
    public static final PriceTypesSupplier INSTANCE = new PriceTypesSupplier();

    PriceTypesSupplier() {
        super(0);
    }

    @Override
    public final List<QuoteType> invoke() {
        // Builds a new list on each call; CalculationsSettings keeps one copy through its lazy
        // field.
        return CollectionsKt.listOf(new QuoteType[]{QuoteType.ASK, QuoteType.BID, QuoteType.TRADE});
    }
}
