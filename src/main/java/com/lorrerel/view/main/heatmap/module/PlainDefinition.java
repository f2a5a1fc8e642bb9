package com.lorrerel.view.main.heatmap.module;

import c.f.a.m;
import c.f.b.n;
import c.f.b.o;

import com.lorrerel.view.main.algorithm.domain.MostTradedProvider;

final class PlainDefinition extends o<MostTradedProvider> implements m<org.koin.a.k.a_2, org.koin.a.h.a_2, MostTradedProvider> {
    public static final PlainDefinition INSTANCE;

    PlainDefinition() {
        super(2);
    }

    /**
     * Creates a fresh MostTradedProvider per call; nothing is read from $this$factory or it, so no
     * other definition must exist.
     */
    @Override
    public final MostTradedProvider a(org.koin.a.k.a_2 $this$factory, org.koin.a.h.a_2 it) {
        n.e($this$factory, "$this$factory");
        n.e(it, "it");
        return new MostTradedProvider();
    }

    static {
        INSTANCE = new PlainDefinition();
    }
}
