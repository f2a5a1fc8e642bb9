/*
 * Builds an EventPresenter for a Koin scope and hands it the MainRouter resolved from that same
 * scope, by type, with no qualifier or parameters.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.view.main.MainRouter;
import com.lorrerel.view.main.event.EventPresenter;

final class EventPresenterDefinition extends Lambda<EventPresenter>
        implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, EventPresenter> {
    public static final EventPresenterDefinition INSTANCE = new EventPresenterDefinition();

    EventPresenterDefinition() {
        super(2);
    }

    @Override
    public final EventPresenter invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
        Intrinsics.checkNotNullParameter(scope, "$this$scoped");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // If the scope cannot resolve a MainRouter, the get call throws and no presenter is
        // created.
        return new EventPresenter((MainRouter) scope.get(Reflection.getOrCreateKotlinClass(MainRouter.class), null, null));
    }
}
