package com.lorrerel.view.main.heatmap.module;

import c.f.a.b_2;
import c.f.b.n;
import c.f.b.o;
import c.f.b.z;

import com.lorrerel.view.main.MainActivity;

import org.koin.a.i.d_2;

/**
 * Stateless; only the shared INSTANCE is used, as the builder passed when HeatmapModule creates
 * its module.
 */
final class ModuleDefinition extends o implements b_2 {
    public static final ModuleDefinition INSTANCE;

    ModuleDefinition() {
        super(1);
    }

    public final void defineModule(org.koin.a.g.a_2 $this$module) {
        n.e($this$module, "$this$module");
        // Declares the definitions scoped to MainActivity
        $this$module.a((org.koin.a.i.a_2) new d_2(z.b(MainActivity.class)), ScopeDefinition.INSTANCE);
    }

    /**
     * The argument must be an org.koin.a.g.a_2, or the cast throws ClassCastException.
     */
    @Override
    public Object invoke(Object value) {
        defineModule((org.koin.a.g.a_2) value);
        return c.z.a;
    }

    static {
        INSTANCE = new ModuleDefinition();
    }
}
