/*
 * Relays posted objects through one static PublishSubject, and lets callers subscribe to just the
 * events of a given class through eventsOfType or the static listen.
 */
package com.lorrerel.core.events;

import androidx.annotation.NonNull;

import io.reactivex.Observable;

import io.reactivex.subjects.PublishSubject;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.profinanceapi.manager.notification.EventHandler;

public final class EventBus implements EventHandler {

    public static final EventBus instance = new EventBus();
    /**
     * Second name for the same single object, so both fields refer to one EventBus.
     */
    public static final EventBus INSTANCE = instance;
    private static final PublishSubject<Object> publisher = PublishSubject.create();

    private EventBus() {
    }

    @Override
    public void onEvent(@NonNull Object event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // PublishSubject keeps no history, so only current subscribers receive the event and later
        // subscribers never see it.
        publisher.onNext(event);
    }

    @NonNull
    public final <T> Observable<T> eventsOfType(@NonNull Class<T> eventType) {
        Intrinsics.checkNotNullParameter(eventType, "eventType");

        // ofType passes instances of eventType or its subclasses, cast to T, and drops everything
        // else.
        Observable<T> filledObservable = publisher.ofType(eventType);
        Intrinsics.checkNotNullExpressionValue(filledObservable, "publisher.ofType(eventType)");

        return filledObservable;
    }

    /** The events of one type, on the single instance (the same as instance.eventsOfType). */
    @NonNull
    public static <T> Observable<T> listen(@NonNull Class<T> eventType) {
        return instance.eventsOfType(eventType);
    }


}
