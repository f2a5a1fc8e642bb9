/*
 * Plays short notification sounds for trading events through a single SoundPool. The constructor
 * loads every clip and keeps the returned sound ids. play maps an event type to one of those ids,
 * then applies the per-event disabled list and the global mute flag from AppSettings before
 * playing. Several event types share one clip, and unmapped types play nothing.
 */
package com.lorrerel.core.sound.player;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.profinanceapi.model.EventType;

public final class SoundPoolPlayer implements SoundEventHandler {

    /**
     * Lazy holder, though the constructor's first load call forces the pool into existence at
     * construction time.
     */
    private final Lazy soundPool$delegate;
    /**
     * Sound ids returned by SoundPool.load, looked up per event by getSoundId.
     */
    private int introId;
    private int logoutId;
    private int alertId;
    private int alertLowId;
    private int alertMediumId;
    private int alertHighId;
    private int positionId;
    private int orderId;
    private int modifyId;
    private int confirmationId;
    private int rejectId;
    private int unlockId;
    private int lockId;
    private int connectionLostId;
    private int connectionFinishedId;

    public SoundPoolPlayer(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        soundPool$delegate = LazyKt.lazy((Function0) SoundPoolFactory.INSTANCE);
        // Each load reads a raw resource and returns this pool's id for it; the ids mean nothing
        // to any other pool instance.
        introId = getSoundPool().load(context, R.raw.intro, 0);
        // Uses the same raw clip as connectionFinishedId, so logout and a finished connection
        // sound alike.
        logoutId = getSoundPool().load(context, R.raw.connection_finished, 0);
        alertId = getSoundPool().load(context, R.raw.alert, 0);
        alertLowId = getSoundPool().load(context, R.raw.alert_low, 0);
        alertMediumId = getSoundPool().load(context, R.raw.alert_medium, 0);
        alertHighId = getSoundPool().load(context, R.raw.alert_high, 0);
        positionId = getSoundPool().load(context, R.raw.position, 0);
        orderId = getSoundPool().load(context, R.raw.order, 0);
        modifyId = getSoundPool().load(context, R.raw.modify, 0);
        confirmationId = getSoundPool().load(context, R.raw.confirmation, 0);
        rejectId = getSoundPool().load(context, R.raw.reject, 0);
        unlockId = getSoundPool().load(context, R.raw.unlock, 0);
        lockId = getSoundPool().load(context, R.raw.lock, 0);
        connectionLostId = getSoundPool().load(context, R.raw.connection_lost, 0);
        connectionFinishedId = getSoundPool().load(context, R.raw.connection_finished, 0);
    }

    private final SoundPool getSoundPool() {
        return (SoundPool) soundPool$delegate.getValue();
    }

    private final Integer getSoundId(EventType soundEvent) {
        // The disabled-sounds setting is read on every call, so changes apply without rebuilding
        // the player.
        if (AppSettings.FeatureFlags.getDisabledSounds().contains(soundEvent)) {
            return null;
        } else {
            switch (soundEvent) {
                case INTRO:
                    return introId;
                // Adding and removing an order share one clip; changes to orders or positions
                // share another.
                case ADD_ORDER:
                case REMOVE_ORDER:
                    return orderId;
                case CHANGE_ORDER:
                case CHANGE_POSITION:
                    return modifyId;
                case ADD_POSITION:
                case REMOVE_POSITION:
                    return positionId;
                case LOGOUT:
                    return logoutId;
                case BUSINESS_REJECT:
                    return rejectId;
                case ALERT:
                    return alertId;
                case ALERT_LOW:
                    return alertLowId;
                case ALERT_MEDIUM:
                    return alertMediumId;
                case ALERT_HIGH:
                    return alertHighId;
                case CONFIRMATION_ALERT:
                    return confirmationId;
                case TRADE_UNLOCK:
                    return unlockId;
                case TRADE_LOCK:
                    return lockId;
                case CONNECTION_LOST:
                    return connectionLostId;
                case CONNECTION_FINISHED:
                    return connectionFinishedId;
                // Event types not listed here map to null and stay silent.
                default:
                    return null;
            }
        }
    }

    // ================================================================
    // === SoundEventHandler Impl ===
    // ================================================================

    @Override
    public void play(EventType soundEvent) {
        Intrinsics.checkNotNullParameter(soundEvent, "soundEvent");

        Integer soundId = getSoundId(soundEvent);
        if (soundId != null) {
            soundId.intValue();
            // Mute is checked after the per-event lookup, so muting silences everything regardless
            // of the disabled list.
            soundId = (AppSettings.FeatureFlags.getMuteAllSounds() ? null : soundId);
            if (soundId != null) {
                int it = soundId.intValue();
                // Full left and right volume, priority 1, no looping (0) and normal playback rate
                // 1.0.
                getSoundPool().play(it, 1.0F, 1.0F, 1, 0, 1.0F);
            }
        }
    }

    /**
     * Function0 passed to lazy; invoke builds the pool on first access.
     */
    static final class SoundPoolFactory extends Lambda implements Function0 {
        public static final SoundPoolFactory INSTANCE = new SoundPoolFactory();

        SoundPoolFactory() {
            super(0);
        }

        public final SoundPool createSoundPool() {
            // With one stream, starting a sound stops any sound still playing, because every play
            // uses the same priority and the oldest stream is dropped. The legacy notification
            // stream type ties loudness to the device's notification volume.
            return (new SoundPool.Builder()).setMaxStreams(1).setAudioAttributes((new AudioAttributes.Builder()).setLegacyStreamType(AudioManager.STREAM_NOTIFICATION).build()).build();
        }

        @Override
        public Object invoke() {
            return createSoundPool();
        }
    }
}
