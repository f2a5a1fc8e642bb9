/*
 * Abstraction for playing the sound tied to a trading event type.
 */
package com.lorrerel.core.sound.player;

import com.lorrerel.profinanceapi.model.EventType;

public interface SoundEventHandler {
    void play(EventType eventType);
}
