/*
 * Handles toggling of the start/end sounds switch by adding or removing both the INTRO and LOGOUT
 * event types in the set from getDisabledSounds, then passing that set to setDisabledSounds.
 */
package com.lorrerel.view.main.alerts;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.profinanceapi.model.EventType;

import java.util.Set;

final class StartEndSoundsSetter extends Lambda<Unit> implements Function1<Boolean, Unit> {

    public static final StartEndSoundsSetter INSTANCE = new StartEndSoundsSetter();

    StartEndSoundsSetter() {
        super(1);
    }

    public final void setStartEndSoundsDisabled(boolean it) {
        Set<EventType> events;
        // Set semantics make repeats harmless: adding an event already present, or removing one
        // that is absent, changes nothing.
        if (it) {
            events = AppSettings.INSTANCE.getDisabledSounds();
            events.add(EventType.INTRO);
            events.add(EventType.LOGOUT);
        } else {
            events = AppSettings.INSTANCE.getDisabledSounds();
            events.remove(EventType.INTRO);
            events.remove(EventType.LOGOUT);
        }
        // Called in both branches, so the settings receive the updated set whether sounds were
        // disabled or re-enabled.
        AppSettings.INSTANCE.setDisabledSounds(events);
    }

    @Override
    public Unit invoke(Boolean checked) {
        this.setStartEndSoundsDisabled(checked);
        return Unit.INSTANCE;
    }
}
