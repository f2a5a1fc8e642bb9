/*
 * No-argument Kotlin function that always yields null. AlertsSettingsSection passes it to the
 * importance choice item, in the slot after the current-value provider.
 */
package com.lorrerel.view.main.alerts;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NullLabelProvider extends Lambda implements Function0 {
    public static final NullLabelProvider INSTANCE = new NullLabelProvider();

    NullLabelProvider() {
        super(0);
    }

    public final String getNone() {
        return null;
    }

    @Override
    public Object invoke() {
        return this.getNone();
    }

}
