/*
 * SoundListener that only checks its event is not null and then ignores it, so sound events have
 * no effect.
 */
package com.lorrerel.profinanceapi.sound;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.profinanceapi.model.EventType;

public final class NullSoundListener implements SoundListener {
    @Override // com.lorrerel.profinanceapi.sound.SoundListener
    public void onSoundEvent(EventType soundEvent) {
        Intrinsics.checkNotNullParameter(soundEvent, "soundEvent");
    }
}
