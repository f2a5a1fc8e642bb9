/*
 * Returns the text of the oe_stop_loss_limit_offset string resource whenever the zero-argument
 * function is invoked.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;

final class StopLossLimitOffsetLabelSupplier extends Lambda implements Function0 {
    public static final StopLossLimitOffsetLabelSupplier INSTANCE = new StopLossLimitOffsetLabelSupplier();

    StopLossLimitOffsetLabelSupplier() {
        super(0);
    }

    public final String getValue() {
        // The resource is resolved through StringResources on each call and nothing is cached
        // here, so repeated calls may return different text if the resources change.
        return StringResources.INSTANCE.getString(R.string.oe_stop_loss_limit_offset);
    }

    @Override
    public Object invoke() {
        return getValue();
    }
}
