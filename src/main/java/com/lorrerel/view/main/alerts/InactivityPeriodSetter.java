/*
 * Handles toggling of the inactivity period switch by posting the new checked value to the event
 * bus, wrapped in a FlagWrapper; this class writes no setting itself.
 */
package com.lorrerel.view.main.alerts;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.events.EventBus;
import com.lorrerel.core.model.FlagWrapper;

final class InactivityPeriodSetter extends Lambda<Unit> implements Function1<Boolean, Unit> {

    public static final InactivityPeriodSetter INSTANCE = new InactivityPeriodSetter();

    InactivityPeriodSetter() {
        super(1);
    }

    public final void setInactivityPeriod(boolean it) {
        EventBus.INSTANCE.onEvent(new FlagWrapper(it));
    }

    @Override
    public Unit invoke(Boolean checked) {
        this.setInactivityPeriod(checked);
        return Unit.INSTANCE;
    }
}
