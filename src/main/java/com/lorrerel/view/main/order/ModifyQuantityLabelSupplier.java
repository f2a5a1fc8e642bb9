/*
 * Returns the text of the pl_modify_quantity string resource whenever the zero-argument function
 * is invoked.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;

final class ModifyQuantityLabelSupplier extends Lambda implements Function0 {
    public static final ModifyQuantityLabelSupplier INSTANCE = new ModifyQuantityLabelSupplier();

    ModifyQuantityLabelSupplier() {
        super(0);
    }

    public final String getValue() {
        // The resource is resolved through StringResources on each call, so this class caches
        // nothing and holds no Context of its own.
        return StringResources.INSTANCE.getString(R.string.pl_modify_quantity);
    }

    @Override
    public Object invoke() {
        return getValue();
    }
}
