package com.lorrerel.di;

import c.f.a.Function2;
import c.f.b.Intrinsics;
import c.f.b.Lambda;

import com.lorrerel.investing.ui.about.AboutPresenter;

/**
 * Scoped definition whose product is an AboutPresenter, with no dependencies taken from the scope.
 */
final class SearchDefinition extends Lambda<AboutPresenter> implements Function2<org.koin.a.k.a_2, org.koin.a.h.a_2, AboutPresenter> {
    public static final SearchDefinition INSTANCE = new SearchDefinition();

    SearchDefinition() {
        super(2);
    }

    @Override
    public final AboutPresenter a(org.koin.a.k.a_2 receiver, org.koin.a.h.a_2 it) {
        Intrinsics.e(receiver, "$this$scoped");
        Intrinsics.e(it, "it");
        return new AboutPresenter();
    }
}
