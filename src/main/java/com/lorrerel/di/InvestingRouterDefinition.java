package com.lorrerel.di;

import androidx.fragment.app.FragmentActivity;

import com.lorrerel.investing.ui.Router;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the investing navigator for an activity scope other than InvestingActivity's (there the
 * activity attaches it): it is attached to the scope's activity, so the investing screens that
 * this activity opens (the ideas detail in MainActivity) navigate in it.
 */
final class InvestingRouterDefinition extends Lambda<Router>
        implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, Router> {
    public static final InvestingRouterDefinition INSTANCE = new InvestingRouterDefinition();

    InvestingRouterDefinition() {
        super(2);
    }

    @Override
    public final Router invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
        Intrinsics.checkNotNullParameter(scope, "$this$scoped");
        Router router = new Router(org.koin.android.ext.koin.ModuleExtKt.androidContext(scope));
        Object source = scope.get_source();
        if (source instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) source;
            router.open(activity, activity.getSupportFragmentManager());
        }
        return router;
    }
}
