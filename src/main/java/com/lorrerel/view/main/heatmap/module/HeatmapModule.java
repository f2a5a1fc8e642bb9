package com.lorrerel.view.main.heatmap.module;

import c.f.a.b_2;

public final class HeatmapModule {
    private static final org.koin.a.g.a_2 module;

    /**
     * Returns the instance built once in the static block, never rebuilt per call.
     */
    public static final org.koin.a.g.a_2 getModule() {
        return module;
    }

    static {
        module = org.koin.b.b_2.a(false, (b_2) ModuleDefinition.INSTANCE, 1, null);
    }
}
