/*
 * Supplies the localized ticks label as a lazily invoked function; formatOffset appends it to
 * trailing distances shown in ticks.
 */
package com.lorrerel.utils.extension;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TicksSuffixSupplier extends Lambda<String> implements Function0<String> {
    /**
     * A single shared instance serves all callers.
     */
    public static final TicksSuffixSupplier INSTANCE = new TicksSuffixSupplier();

    TicksSuffixSupplier() {
        super(0);
    }

    @Override
    public final String invoke() {
        return StringResources.INSTANCE.getString(R.string.oe_ticks);
    }
}
