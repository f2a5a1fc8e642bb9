/*
 * Singleton that forwards sound events, whether from the trading library's listener callback or
 * from direct calls, to a player created by init. Before init, every event is dropped silently; a
 * later init replaces the player.
 */
package com.lorrerel.core.sound;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.core.sound.player.SoundEventHandler;
import com.lorrerel.core.sound.player.SoundPoolPlayer;
import com.lorrerel.profinanceapi.model.EventType;
import com.lorrerel.profinanceapi.sound.SoundListener;

public final class SoundManager implements SoundListener {

    public static final SoundManager INSTANCE = new SoundManager();

    /**
     * Held statically, so one player serves the whole process.
     */
    private static SoundEventHandler delegate;

    private SoundManager() {
    }

    /**
     * Builds a new player, which loads all sound clips immediately.
     */
    public final void init(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SoundManager.delegate = (SoundEventHandler) new SoundPoolPlayer(context);
    }

    // ================================================================
    // === SoundListener Impl ===
    // ================================================================

    // The trading library reports its sound events here.
    @Override
    public void onSoundEvent(EventType soundEvent) {
        play(soundEvent);
    }

    // Some callers name the same call play2.
    public void play2(EventType soundEvent) {
        play(soundEvent);
    }

    /**
     * Every entry point ends here; a null event fails the parameter check before the delegate is
     * read.
     */
    public void play(EventType soundEvent) {
        Intrinsics.checkNotNullParameter(soundEvent, "soundEvent");
        SoundEventHandler handler = SoundManager.delegate;
        if (handler != null) {
            handler.play(soundEvent);
        }
    }
}
