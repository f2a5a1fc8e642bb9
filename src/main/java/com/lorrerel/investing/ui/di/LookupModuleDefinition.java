/*
 * Supplies the body of the Koin module built in LookupModules. When invoked with that module, it
 * declares the "LOOKUP" scope and hands the scope's contents to ModuleBindings. Its single shared
 * INSTANCE is created in the static initializer and holds no state.
 */
package com.lorrerel.investing.ui.di;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.qualifier.QualifierKt;

final class LookupModuleDefinition extends Lambda implements Function1 {
    public static final LookupModuleDefinition INSTANCE;

    LookupModuleDefinition() {
        // Arity 1: the lambda receives the module being declared.
        super(1);
    }

    /**
     * Runs while LookupModules builds its module, so every lookup binding is registered before any
     * code can resolve one.
     */
    public final void defineModule(Module $this$module) {
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        // All lookup bindings live in the scope named "LOOKUP"
        $this$module.scope((Qualifier) QualifierKt.named("LOOKUP"), (Function1) ModuleBindings.INSTANCE);
    }

    @Override
    public Object invoke(Object module) {
        this.defineModule((Module) module);
        return Unit.INSTANCE;
    }

    static {
        LookupModuleDefinition lookupModuleDefinition = new LookupModuleDefinition();
        INSTANCE = lookupModuleDefinition;
    }
}
