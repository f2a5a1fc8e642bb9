/*
 * Supplies the checked state of the mute-all-sounds switch straight from the stored setting, read
 * on every invoke so the box reflects changes made elsewhere.
 */
package com.lorrerel.view.main.alerts;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.settings.AppSettings;

final class MuteAllSoundsCheck extends Lambda<Boolean> implements Function0<Boolean> {

    public static final MuteAllSoundsCheck INSTANCE = new MuteAllSoundsCheck();

    MuteAllSoundsCheck() {
        super(0);
    }

    public final Boolean isMuteAllSounds() {
        return AppSettings.INSTANCE.getMuteAllSounds();
    }

    @Override
    public Boolean invoke() {
        return this.isMuteAllSounds();
    }
}
