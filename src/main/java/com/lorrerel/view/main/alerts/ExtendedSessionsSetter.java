/*
 * Writes the extended-sessions flag into chart settings, then posts an
 * ExtendedSessionsChangedEvent. This is a separate event type from the ChartSettingsChangedEvent
 * the watermark and spread setters post.
 */
package com.lorrerel.view.main.alerts;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.events.EventBus;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.model.events.ExtendedSessionsChangedEvent;

final class ExtendedSessionsSetter extends Lambda implements Function1 {
    public static final ExtendedSessionsSetter INSTANCE = new ExtendedSessionsSetter();

    ExtendedSessionsSetter() {
        super(1);
    }

    public void set(boolean enabled) {
        AppSettings.INSTANCE.getChartSettings().setExtendedSessions(enabled);
        EventBus.instance.onEvent(new ExtendedSessionsChangedEvent());
    }

    /**
     * The cast to Boolean is unboxed, so a null argument throws NullPointerException before
     * anything is stored.
     */
    @Override
    public Object invoke(Object value) {
        set((Boolean) value);
        return Unit.INSTANCE;
    }
}
