package com.lorrerel.investing.ui.di;

import c.f.a.Function2;
import c.f.b.Intrinsics;
import c.f.b.Lambda;

import com.lorrerel.investing.ui.lookup3.FilterVisibility;

import org.koin.a.k.Scope;
import org.koin.android.b.b.ModuleExtKt;

/**
 * The only lookup binding whose input comes from the scope itself rather than from another lookup
 * binding.
 */
final class ProvideFilterVisibilityFactory extends Lambda<FilterVisibility>
        implements Function2<Scope, org.koin.a.h.a_2, FilterVisibility> {
    public static final ProvideFilterVisibilityFactory INSTANCE;

    ProvideFilterVisibilityFactory() {
        super(2);
    }

    @Override
    public final FilterVisibility invoke(Scope $this$scoped, org.koin.a.h.a_2 it) {
        Intrinsics.e($this$scoped, "$this$scoped");
        Intrinsics.e(it, "it");
        // The argument is derived from the scope this definition runs in, so it reflects whatever
        // that scope provides.
        return new FilterVisibility(ModuleExtKt.a($this$scoped));
    }

    static {
        ProvideFilterVisibilityFactory provideFilterVisibilityFactory = new ProvideFilterVisibilityFactory();
        INSTANCE = provideFilterVisibilityFactory;
    }
}
