/*
 * Returns the text of the oe_stop_loss_price string resource whenever the zero-argument function
 * is invoked.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;

final class StopLossPriceLabelSupplier extends Lambda implements Function0 {
    public static final StopLossPriceLabelSupplier INSTANCE = new StopLossPriceLabelSupplier();

    StopLossPriceLabelSupplier() {
        super(0);
    }

    public final String getValue() {
        // The resource is resolved on each call rather than stored in a field, so the text follows
        // whatever StringResources returns at that moment.
        return StringResources.INSTANCE.getString(R.string.oe_stop_loss_price);
    }

    @Override
    public Object invoke() {
        return getValue();
    }
}
