package com.lorrerel.view.main.heatmap.module;

import c.f.a.m;
import c.f.b.n;
import c.f.b.o;

import com.lorrerel.view.main.algorithm.domain.SymbolRequester;

final class CoreDefinition extends o<SymbolRequester> implements m<org.koin.a.k.a_2, org.koin.a.h.a_2, SymbolRequester> {
    public static final CoreDefinition INSTANCE;

    CoreDefinition() {
        super(2);
    }

    /**
     * Reads nothing from $this$factory or it, so each call yields an independent SymbolRequester
     * with no other registration required.
     */
    @Override
    public final SymbolRequester a(org.koin.a.k.a_2 $this$factory, org.koin.a.h.a_2 it) {
        n.e($this$factory, "$this$factory");
        n.e(it, "it");
        return new SymbolRequester();
    }

    static {
        INSTANCE = new CoreDefinition();
    }
}
