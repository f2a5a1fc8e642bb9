/*
 * Returns the text of the oe_tp_price string resource whenever the zero-argument function is
 * invoked.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;

final class TpPriceLabelSupplier extends Lambda implements Function0 {
    public static final TpPriceLabelSupplier INSTANCE = new TpPriceLabelSupplier();

    TpPriceLabelSupplier() {
        super(0);
    }

    public final String getValue() {
        // The lookup runs on every call, so the text follows whatever StringResources returns at
        // that moment.
        return StringResources.INSTANCE.getString(R.string.oe_tp_price);
    }

    @Override
    public Object invoke() {
        return getValue();
    }
}
