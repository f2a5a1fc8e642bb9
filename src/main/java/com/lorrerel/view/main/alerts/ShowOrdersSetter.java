/*
 * Writes the show-orders flag to chart settings when its row changes; nothing is posted on the
 * EventBus. A null argument throws NullPointerException on unboxing, before the write.
 */
package com.lorrerel.view.main.alerts;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.settings.AppSettings;

final class ShowOrdersSetter extends Lambda implements Function1 {
    public static final ShowOrdersSetter INSTANCE = new ShowOrdersSetter();

    ShowOrdersSetter() {
        super(1);
    }

    public final void set(boolean enabled) {
        AppSettings.INSTANCE.getChartSettings().setShowOrders(enabled);
    }

    @Override
    public Object invoke(Object value) {
        set((Boolean)value);
        return Unit.INSTANCE;
    }
}
