/*
 * Koin definition that creates a PositionModifyController from the Android context; the scope and
 * parameters are only checked for null.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import com.lorrerel.view.main.order.PositionModifyController;

final class PositionModifyControllerDefinition extends Lambda<PositionModifyController> implements Function2<Scope, ParametersHolder, PositionModifyController> {
    public static final PositionModifyControllerDefinition INSTANCE = new PositionModifyControllerDefinition();

    PositionModifyControllerDefinition() {
        super(2);
    }

    @Override
    public final PositionModifyController invoke(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        // A new controller is constructed on every invoke; whether Koin reuses one is set by how
        // this lambda is registered, not here.
        return new PositionModifyController(ModuleExtKt.androidContext(scope));
    }
}
