package com.lorrerel.investing.ui.di;

import c.Unit;
import c.f.a.Function1;
import c.f.b.Intrinsics;
import c.f.b.Lambda;

import org.koin.a.g.Module;
import org.koin.a.i.Qualifier;
import org.koin.a.i.QualifierKt;

/**
 * Module body. Every binding lives inside the LOOKUP scope, so none of them can be resolved from
 * the root scope.
 */
final class LookupModuleDefinition extends Lambda implements Function1 {
    public static final LookupModuleDefinition INSTANCE;

    LookupModuleDefinition() {
        super(1);
    }

    /**
     * The qualifier string must equal the one in LookupScopeHolder, or the scope created there
     * finds none of these bindings.
     */
    public final void defineModule(Module $this$module) {
        Intrinsics.e($this$module, "$this$module");
        // All lookup bindings live in the scope named "LOOKUP"
        $this$module.a((Qualifier) QualifierKt.a("LOOKUP"), (Function1) ModuleBindings.INSTANCE);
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
