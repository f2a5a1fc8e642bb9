package com.lorrerel.view.main.statement.di;

import c.Pair;
import c.Unit;
import c.a.CollectionsKt;
import c.f.a.Function1;
import c.f.a.Function2;
import c.f.b.Intrinsics;
import c.f.b.Lambda;
import c.f.b.Reflection;

import com.lorrerel.view.main.statement.StatementViewModel;

import java.util.List;

import org.koin.a.c.d_2;
import org.koin.b.c_2;

/**
 * Adds StatementViewModel to the Statement scope as a Factory definition, using
 * StatementViewModelFactory to build it.
 */
final class StatementScopeDefinition extends Lambda implements Function1<c_2, Unit> {

    public static final StatementScopeDefinition INSTANCE = new StatementScopeDefinition();

    StatementScopeDefinition() {
        super(1);
    }

    public final void define(c_2 receiver) {
        Intrinsics.e(receiver, "$this$scopeMainActivity");
        Function2 definition = StatementViewModelFactory.INSTANCE;
        org.koin.a.g.a_2 module = receiver.b();
        org.koin.a.i.a_2 scopeQualifier = receiver.a();
        // Factory kind means each lookup asks for a new instance instead of reusing one, which
        // matches StatementViewModelFactory.
        d_2 kind = d_2.Factory;
        List secondaryTypes = CollectionsKt.b();
        // The definition is created with the scope qualifier, so StatementViewModel is registered
        // under that scope.
        org.koin.a.c.a_2 beanDefinition = new org.koin.a.c.a_2<>(scopeQualifier,
                Reflection.b(StatementViewModel.class), null, definition, kind, secondaryTypes);
        // factory definition registered in the module under its index key
        String key = org.koin.a.c.b_2.a(beanDefinition.b(), null, scopeQualifier);
        org.koin.a.e.a_2 factory = new org.koin.a.e.a_2<>(beanDefinition);
        org.koin.a.g.a_2.a(module, key, (org.koin.a.e.c_2) factory, false, 4, null);
        new Pair<>(module, factory);
    }

    @Override
    public Unit invoke(c_2 receiver) {
        define(receiver);
        return Unit.INSTANCE;
    }
}
