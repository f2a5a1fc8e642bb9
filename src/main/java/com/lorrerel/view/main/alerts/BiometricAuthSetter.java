/*
 * Handles toggling of the biometric authentication switch: the new checked value is wrapped in a
 * BooleanFlag and posted to the event bus, and no setting is written here.
 */
package com.lorrerel.view.main.alerts;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.events.EventBus;
import com.lorrerel.core.model.BooleanFlag;

final class BiometricAuthSetter extends Lambda<Unit> implements Function1<Boolean, Unit> {

    public static final BiometricAuthSetter INSTANCE = new BiometricAuthSetter();

    BiometricAuthSetter() {
        // Arity one matches the single Boolean argument that invoke takes.
        super(1);
    }

    public final void setBiometricAuth(boolean it) {
        EventBus.INSTANCE.onEvent(new BooleanFlag(it));
    }

    @Override
    public Unit invoke(Boolean checked) {
        this.setBiometricAuth(checked);
        return Unit.INSTANCE;
    }
}
