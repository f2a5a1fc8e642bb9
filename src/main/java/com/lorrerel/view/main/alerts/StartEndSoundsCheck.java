/*
 * Supplies the checked state of the start/end sounds switch: true only when the disabled-sounds
 * set holds both INTRO and LOGOUT.
 */
package com.lorrerel.view.main.alerts;

import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.profinanceapi.model.EventType;

final class StartEndSoundsCheck extends Lambda<Boolean> implements Function0<Boolean> {

    public static final StartEndSoundsCheck INSTANCE = new StartEndSoundsCheck();

    StartEndSoundsCheck() {
        super(0);
    }

    public final Boolean areStartEndSoundsDisabled() {
        // If only INTRO is disabled, containsAll fails and the box shows unchecked.
        return AppSettings.INSTANCE.getDisabledSounds().containsAll(SetsKt.setOf(
                new EventType[]{EventType.INTRO, EventType.LOGOUT}));
    }

    @Override
    public Boolean invoke() {
        return this.areStartEndSoundsDisabled();
    }
}
