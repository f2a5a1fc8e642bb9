/*
 * Returns the text of the oe_take_profit_trigger string resource whenever the zero-argument
 * function is invoked.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;

final class TakeProfitTriggerLabelSupplier extends Lambda implements Function0 {
    public static final TakeProfitTriggerLabelSupplier INSTANCE = new TakeProfitTriggerLabelSupplier();

    TakeProfitTriggerLabelSupplier() {
        super(0);
    }

    public final String getValue() {
        // The resource is resolved on each call rather than stored in a field, so the text follows
        // whatever StringResources returns at that moment.
        return StringResources.INSTANCE.getString(R.string.oe_take_profit_trigger);
    }

    @Override
    public Object invoke() {
        return getValue();
    }
}
