/*
 * Behaves like NullLabelProvider and always yields null. AlertsSettingsSection passes it in the
 * same slot of the after-execute choice item.
 */
package com.lorrerel.view.main.alerts;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NullStringProvider extends Lambda implements Function0 {
    public static final NullStringProvider INSTANCE = new NullStringProvider();

    NullStringProvider() {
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
