package com.lorrerel.view.main.heatmap.module;

import c.f.a.m;
import c.f.b.n;
import c.f.b.o;
import c.f.b.z;

import com.lorrerel.view.main.algorithm.domain.PrepareItemsUseCase;
import com.lorrerel.view.main.algorithm.domain.SymbolRequester;

final class DependentDefinition extends o<PrepareItemsUseCase> implements m<org.koin.a.k.a_2, org.koin.a.h.a_2, PrepareItemsUseCase> {
    public static final DependentDefinition INSTANCE;

    DependentDefinition() {
        super(2);
    }

    /**
     * Fetches SymbolRequester by type only, with no qualifier or parameters; resolution needs a
     * SymbolRequester definition reachable from this scope, as ScopeDefinition provides.
     */
    @Override
    public final PrepareItemsUseCase a(org.koin.a.k.a_2 $this$factory, org.koin.a.h.a_2 it) {
        n.e($this$factory, "$this$factory");
        n.e(it, "it");
        return new PrepareItemsUseCase((SymbolRequester) $this$factory.b(z.b(SymbolRequester.class), null, null));
    }

    static {
        INSTANCE = new DependentDefinition();
    }
}
