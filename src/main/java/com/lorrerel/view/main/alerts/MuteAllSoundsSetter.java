/*
 * Handles toggling of the mute-all-sounds switch by writing the new value directly to app
 * settings; unlike the biometric and inactivity setters, it posts no event.
 */
package com.lorrerel.view.main.alerts;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.settings.AppSettings;

final class MuteAllSoundsSetter extends Lambda<Unit> implements Function1<Boolean, Unit> {

    public static final MuteAllSoundsSetter INSTANCE = new MuteAllSoundsSetter();

    MuteAllSoundsSetter() {
        super(1);
    }

    public final void setMuteAllSounds(boolean it) {
        AppSettings.INSTANCE.setMuteAllSounds(it);
    }

    @Override
    public Unit invoke(Boolean checked) {
        this.setMuteAllSounds(checked);
        return Unit.INSTANCE;
    }
}
