package com.lorrerel.di;

import c.f.a.Function2;
import c.f.b.Intrinsics;
import c.f.b.Lambda;

import com.lorrerel.view.main.PanelActionDispatcher;

/**
 * Definition registered through scoped that builds a PanelActionDispatcher, taking nothing from
 * the scope.
 */
final class MainNavigatorDefinition extends Lambda<PanelActionDispatcher> implements Function2<org.koin.a.k.a_2, org.koin.a.h.a_2, PanelActionDispatcher> {
    public static final MainNavigatorDefinition INSTANCE = new MainNavigatorDefinition();

    MainNavigatorDefinition() {
        // Arity 2 matches Function2: receiver plus parameters.
        super(2);
    }

    @Override
    public final PanelActionDispatcher a(org.koin.a.k.a_2 receiver, org.koin.a.h.a_2 it) {
        Intrinsics.e(receiver, "$this$scoped");
        Intrinsics.e(it, "it");
        return new PanelActionDispatcher();
    }
}
