/*
 * Koin provider that creates a FilterVisibility from the Android Context registered with Koin. It
 * resolves nothing else from the scope and reads no injection parameters.
 */
package com.lorrerel.investing.ui.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.investing.ui.lookup3.FilterVisibility;

import org.koin.core.scope.Scope;
import org.koin.android.ext.koin.ModuleExtKt;

final class ProvideFilterVisibilityFactory extends Lambda<FilterVisibility>
        implements Function2<Scope, org.koin.core.parameter.ParametersHolder, FilterVisibility> {
    public static final ProvideFilterVisibilityFactory INSTANCE;

    ProvideFilterVisibilityFactory() {
        // Arity 2: the scope and the injection parameters.
        super(2);
    }

    @Override
    public final FilterVisibility invoke(Scope $this$scoped, org.koin.core.parameter.ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$scoped, "$this$scoped");
        Intrinsics.checkNotNullParameter(it, "it");
        // androidContext throws if Koin was started without a Context. Resolving FilterVisibility,
        // and with it LookupViewModel, then fails.
        return new FilterVisibility(ModuleExtKt.androidContext($this$scoped));
    }

    static {
        ProvideFilterVisibilityFactory provideFilterVisibilityFactory = new ProvideFilterVisibilityFactory();
        INSTANCE = provideFilterVisibilityFactory;
    }
}
