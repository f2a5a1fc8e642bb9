/*
 * Reads the extended-sessions flag from AppSettings' chart settings on every invoke and serves as
 * the checked-state supplier of the extended-sessions row in the trading list.
 */
package com.lorrerel.view.main.alerts;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.settings.AppSettings;

final class ExtendedSessionsGetter extends Lambda implements Function0 {
    public static final ExtendedSessionsGetter INSTANCE = new ExtendedSessionsGetter();

    ExtendedSessionsGetter() {
        super(0);
    }

    public Boolean get() {
        return AppSettings.INSTANCE.getChartSettings().getExtendedSessions();
    }

    @Override
    public Object invoke() {
        return get();
    }

}
