/*
 * Returns the text of the pl_target_product_type string resource whenever the zero-argument
 * function is invoked.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;

final class TargetProductTypeLabelSupplier extends Lambda implements Function0 {
    public static final TargetProductTypeLabelSupplier INSTANCE = new TargetProductTypeLabelSupplier();

    TargetProductTypeLabelSupplier() {
        super(0);
    }

    public final String getValue() {
        // The resource is resolved on each call rather than stored in a field, so the text follows
        // whatever StringResources returns at that moment.
        return StringResources.INSTANCE.getString(R.string.pl_target_product_type);
    }

    @Override
    public Object invoke() {
        return getValue();
    }
}
