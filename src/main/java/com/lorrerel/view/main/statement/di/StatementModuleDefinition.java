/*
 * Fills the Statement module: invoked on a Koin module, it declares a scope qualified by the name
 * Statement whose definitions come from StatementScopeDefinition, and StatementModuleHolder passes
 * it to module() to build that module.
 */
package com.lorrerel.view.main.statement.di;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class StatementModuleDefinition extends Lambda<Unit> implements Function1<org.koin.core.module.Module, Unit> {

    public static final StatementModuleDefinition INSTANCE = new StatementModuleDefinition();

    StatementModuleDefinition() { super(1); }

    public final void define(org.koin.core.module.Module receiver) {
        Intrinsics.checkNotNullParameter(receiver, "$this$module");
        // The qualifier must match the name StatementModule uses to create the scope, or that
        // scope gets none of these definitions.
        receiver.scope((org.koin.core.qualifier.Qualifier) org.koin.core.qualifier.QualifierKt.named("Statement"), StatementScopeDefinition.INSTANCE);
    }

    @Override
    public Unit invoke(org.koin.core.module.Module receiver) {
        define(receiver);
        return Unit.INSTANCE;
    }
}
