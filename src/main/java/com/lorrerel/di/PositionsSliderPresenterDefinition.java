/*
 * Builds a PositionsSliderPresenter for a Koin scope from two inputs: the Android context obtained
 * through the scope and the MainRouter resolved from it by type. Neither lookup uses a qualifier
 * or parameters, and the incoming parameters holder is only null-checked.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.view.main.MainRouter;
import com.lorrerel.view.main.portfolio3.PositionsSliderPresenter;

final class PositionsSliderPresenterDefinition extends Lambda<PositionsSliderPresenter>
        implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, PositionsSliderPresenter> {
    public static final PositionsSliderPresenterDefinition INSTANCE = new PositionsSliderPresenterDefinition();

    PositionsSliderPresenterDefinition() {
        // Arity 2 matches invoke's scope and parameters.
        super(2);
    }

    @Override
    public final PositionsSliderPresenter invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
        Intrinsics.checkNotNullParameter(scope, "$this$scoped");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // The context is fetched before the router, and either lookup failing stops construction.
        return new PositionsSliderPresenter(org.koin.android.ext.koin.ModuleExtKt.androidContext(scope), (MainRouter) scope.get(Reflection.getOrCreateKotlinClass(MainRouter.class), null, null));
    }
}
