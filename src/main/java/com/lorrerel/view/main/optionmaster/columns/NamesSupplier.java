/*
 * Builds the three localized labels for the implied volatility price choices.
 */
package com.lorrerel.view.main.optionmaster.columns;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NamesSupplier extends Lambda implements Function0 {
    public static final NamesSupplier INSTANCE = new NamesSupplier();

    NamesSupplier() {
        super(0);
    }

    @Override
    public final List<String> invoke() {
        // The order ask, bid, last must stay aligned with ASK, BID, TRADE in PriceTypesSupplier,
        // since the two lists pair by position.
        return CollectionsKt.listOf(new String[]{StringResources.INSTANCE.getString((int) R.string.wl_ask), StringResources.INSTANCE.getString((int) R.string.wl_bid), StringResources.INSTANCE.getString((int) R.string.wl_last)});
    }
}
