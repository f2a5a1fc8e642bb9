package com.lorrerel.view.main.statement.di;

import c.Unit;
import c.f.a.Function1;
import c.f.b.Intrinsics;
import c.f.b.Lambda;

/**
 * Module body that declares the "Statement" scope and fills it through StatementScopeDefinition.
 */
final class StatementModuleDefinition extends Lambda implements Function1<org.koin.a.g.a_2, Unit> {

    public static final StatementModuleDefinition INSTANCE = new StatementModuleDefinition();

    StatementModuleDefinition() { super(1); }

    public final void define(org.koin.a.g.a_2 receiver) {
        Intrinsics.e(receiver, "$this$module");
        // Uses the same "Statement" name as StatementModule.getModule.
        receiver.a((org.koin.a.i.a_2) org.koin.a.i.b_2.a("Statement"), StatementScopeDefinition.INSTANCE);
    }

    @Override
    public Unit invoke(org.koin.a.g.a_2 receiver) {
        define(receiver);
        return Unit.INSTANCE;
    }
}
