/*
 * Returns the text of the oe_dsc_qty string resource each time the zero-argument function is
 * invoked.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;

final class DscQtyLabelSupplier extends Lambda implements Function0 {
    public static final DscQtyLabelSupplier INSTANCE = new DscQtyLabelSupplier();

    DscQtyLabelSupplier() {
        super(0);
    }

    public final String getValue() {
        // The lookup runs on every call rather than once, so the result follows whatever
        // StringResources returns at that moment.
        return StringResources.INSTANCE.getString(R.string.oe_dsc_qty);
    }

    @Override
    public Object invoke() {
        return getValue();
    }
}
