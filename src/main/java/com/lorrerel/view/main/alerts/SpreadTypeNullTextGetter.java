/*
 * Returns null on every invoke; spreadTypeItem passes it to the spread-type choice item in the
 * slot after the current-value supplier.
 */
package com.lorrerel.view.main.alerts;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SpreadTypeNullTextGetter extends Lambda implements Function0 {
    public static final SpreadTypeNullTextGetter INSTANCE = new SpreadTypeNullTextGetter();

    SpreadTypeNullTextGetter() {
        super(0);
    }

    public String get() {
        return null;
    }

    @Override
    public Object invoke() {
        return get();
    }

}
