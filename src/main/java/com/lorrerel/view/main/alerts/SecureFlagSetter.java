/*
 * Handles toggling of the secure flag switch by storing the inverse of the checked value and then
 * posting DefaultSingleton to the event bus.
 */
package com.lorrerel.view.main.alerts;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.events.EventBus;
import com.lorrerel.core.model.DefaultSingleton;
import com.lorrerel.core.settings.AppSettings;

final class SecureFlagSetter extends Lambda<Unit> implements Function1<Boolean, Unit> {

    public static final SecureFlagSetter INSTANCE = new SecureFlagSetter();

    SecureFlagSetter() {
        super(1);
    }

    public final void setSecureFlag(boolean it) {
        // Inverted to match SecureFlagCheck: ticking the box (true) stores false, and
        // SecureFlagCheck then reports true.
        AppSettings.INSTANCE.setSecureFlag(!it);
        EventBus.INSTANCE.onEvent(DefaultSingleton.INSTANCE);
    }

    @Override
    public Unit invoke(Boolean checked) {
        this.setSecureFlag(checked);
        return Unit.INSTANCE;
    }
}
