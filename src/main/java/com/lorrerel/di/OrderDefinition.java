/*
 * Builds a ChangePasswordPresenter from the Android context registered with Koin and the object
 * bound to Router in the invoking scope. The ParametersHolder is checked for null and otherwise
 * unused.
 */
package com.lorrerel.di;

import android.content.Context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.investing.ui.Router;
import com.lorrerel.investing.ui.changepassword.ChangePasswordPresenter;
import com.lorrerel.investing.ui.changepassword.ChangePasswordRouter;

final class OrderDefinition extends Lambda<ChangePasswordPresenter> implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, ChangePasswordPresenter> {
    public static final OrderDefinition INSTANCE = new OrderDefinition();

    OrderDefinition() {
        super(2);
    }

    @Override
    public final ChangePasswordPresenter invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        Context arg0 = org.koin.android.ext.koin.ModuleExtKt.androidContext(scope);
        // The lookup key is Router, not ChangePasswordRouter. Whatever Router instance the scope
        // provides must therefore also be a ChangePasswordRouter, or this cast throws
        // ClassCastException.
        ChangePasswordRouter arg1 = (ChangePasswordRouter) scope.get(Reflection.getOrCreateKotlinClass(Router.class), null, null);
        return new ChangePasswordPresenter(arg0, arg1);
    }
}
