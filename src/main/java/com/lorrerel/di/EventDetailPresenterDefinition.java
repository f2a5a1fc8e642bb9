package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.main.eventdetail.EventDetailPresenter;

/**
 * Builds an EventDetailPresenter with no dependencies. Neither scope nor parameters is read beyond
 * being passed to e, and each call returns a new instance.
 */
final class EventDetailPresenterDefinition extends Lambda<EventDetailPresenter>
        implements Function2<org.koin.a.k.a_2, org.koin.a.h.a_2, EventDetailPresenter> {
    public static final EventDetailPresenterDefinition INSTANCE = new EventDetailPresenterDefinition();

    EventDetailPresenterDefinition() {
        super(2);
    }

    @Override
    public final EventDetailPresenter invoke(org.koin.a.k.a_2 scope, org.koin.a.h.a_2 parameters) {
        Intrinsics.e(scope, "$this$scoped");
        Intrinsics.e(parameters, "it");
        return new EventDetailPresenter();
    }
}
