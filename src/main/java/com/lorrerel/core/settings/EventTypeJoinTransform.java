package com.lorrerel.core.settings;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.model.EventType;

/**
 * Writes a sound event as its constant name when AppSettings joins a set into one stored string; the
 * reader looks it up again with fromName/fromKey.
 */
final class EventTypeJoinTransform extends Lambda<CharSequence> implements Function1<EventType, CharSequence> {
    public static final EventTypeJoinTransform INSTANCE = new EventTypeJoinTransform();

    EventTypeJoinTransform() {
        super(1);
    }

    @Override
    public CharSequence invoke(EventType it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.name();
    }
}
