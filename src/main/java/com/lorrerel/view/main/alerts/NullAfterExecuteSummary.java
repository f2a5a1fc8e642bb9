/*
 * Summary function for the after-execute row that always yields null, so that row gets no summary
 * text from it.
 */
package com.lorrerel.view.main.alerts;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NullAfterExecuteSummary extends Lambda implements Function0 {
    public static final NullAfterExecuteSummary INSTANCE = new NullAfterExecuteSummary();

    NullAfterExecuteSummary() {
        super(0);
    }

    public final String getNullSummary() {
        return null;
    }

    @Override
    public Object invoke() {
        return getNullSummary();
    }
}
