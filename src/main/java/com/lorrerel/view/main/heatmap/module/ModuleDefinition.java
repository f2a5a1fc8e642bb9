/*
 * Koin module body that opens a scope keyed by MainActivity's type and passes ScopeDefinition to
 * fill it. The heatmap definitions therefore resolve only inside MainActivity scopes.
 */
package com.lorrerel.view.main.heatmap.module;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.view.main.MainActivity;

import org.koin.core.qualifier.TypeQualifier;

final class ModuleDefinition extends Lambda implements Function1 {
    public static final ModuleDefinition INSTANCE;

    ModuleDefinition() {
        super(1);
    }

    public final void defineModule(org.koin.core.module.Module module) {
        // Throws before anything is declared if the module is null.
        Intrinsics.checkNotNullParameter(module, "$this$module");
        // Declares the definitions scoped to MainActivity
        module.scope((org.koin.core.qualifier.Qualifier) new TypeQualifier(Reflection.getOrCreateKotlinClass(MainActivity.class)), ScopeDefinition.INSTANCE);
    }

    /**
     * The argument must be an org.koin.core.module.Module, or the cast throws ClassCastException.
     */
    @Override
    public Object invoke(Object value) {
        defineModule((org.koin.core.module.Module) value);
        // Function1 must return a value, so the Unit singleton is returned once the module has
        // been changed.
        return kotlin.Unit.INSTANCE;
    }

    static {
        INSTANCE = new ModuleDefinition();
    }
}
