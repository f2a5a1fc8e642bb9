/*
 * Produces a fresh EventDetailPresenter for a Koin scope, with no collaborators. The stateless
 * INSTANCE is reused for every call.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.main.eventdetail.EventDetailPresenter;

final class EventDetailPresenterDefinition extends Lambda<EventDetailPresenter>
        implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, EventDetailPresenter> {
    public static final EventDetailPresenterDefinition INSTANCE = new EventDetailPresenterDefinition();

    EventDetailPresenterDefinition() {
        // Arity 2 tells the Kotlin runtime that this function takes two arguments, the scope and
        // the parameters.
        super(2);
    }

    @Override
    public final EventDetailPresenter invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
        Intrinsics.checkNotNullParameter(scope, "$this$scoped");
        Intrinsics.checkNotNullParameter(parameters, "it");
        return new EventDetailPresenter();
    }
}
