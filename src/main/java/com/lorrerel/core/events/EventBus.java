package com.lorrerel.core.events;

import androidx.annotation.NonNull;

import b.a.d_2;

import b.a.i.a_2;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.profinanceapi.manager.notification.EventHandler;

/**
 * The publisher is static and the constructor private, so onEvent and eventsOfType on the single
 * instance always work on the same publisher.
 */
public final class EventBus implements EventHandler {

    public static final EventBus instance = new EventBus();
    private static final a_2<Object> publisher = a_2.c();

    private EventBus() {
    }

    @Override
    public void onEvent(@NonNull Object event) {
        Intrinsics.checkNotNullParameter(event, "event");
        publisher.a(event);
    }

    @NonNull
    public final <T> d_2<T> eventsOfType(@NonNull Class<T> eventType) {
        Intrinsics.checkNotNullParameter(eventType, "eventType");

        d_2<T> filledObservable = publisher.b(eventType);
        Intrinsics.checkNotNullExpressionValue(filledObservable, "publisher.ofType(eventType)");

        return filledObservable;
    }


}
