package com.lorrerel.di;

import c.f.a.Function2;
import c.f.b.Intrinsics;
import c.f.b.Lambda;
import c.f.b.Reflection;

import com.lorrerel.investing.ui.Router;
import com.lorrerel.investing.ui.algorithm.InvestingAlgorithmPresenter;

/**
 * Create instance of [InvestingAlgorithmPresenter] and resolve dependencies
 */
final class ProfileDefinition extends Lambda<InvestingAlgorithmPresenter> implements Function2<org.koin.a.k.a_2, org.koin.a.h.a_2, InvestingAlgorithmPresenter> {
    public static final ProfileDefinition INSTANCE = new ProfileDefinition();

    ProfileDefinition() {
        // Arity 2 must stay in step with the two-argument Function2.
        super(2);
    }

    @Override
    public final InvestingAlgorithmPresenter a(org.koin.a.k.a_2 receiver, org.koin.a.h.a_2 it) {
        Intrinsics.e(receiver, "$this$factory");
        Intrinsics.e(it, "it");
        // The Router is the only dependency, and each factory call wraps it in a new presenter.
        return new InvestingAlgorithmPresenter((Router) receiver.b(Reflection.b(Router.class), null, null));
    }
}
