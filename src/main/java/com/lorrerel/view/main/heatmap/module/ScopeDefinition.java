package com.lorrerel.view.main.heatmap.module;

import c.f.a.b_2;
import c.f.a.m;
import c.f.b.n;
import c.f.b.o;
import c.f.b.z;

import java.util.List;

import org.koin.a.c.d_2;
import org.koin.b.c_2;

import com.lorrerel.view.main.algorithm.domain.MostTradedProvider;
import com.lorrerel.view.main.algorithm.domain.PrepareItemsUseCase;
import com.lorrerel.view.main.algorithm.domain.SymbolRequester;
import com.lorrerel.view.main.heatmap.HeatmapViewModel;

/**
 * Registers SymbolRequester, PrepareItemsUseCase, MostTradedProvider and HeatmapViewModel under
 * the receiver's qualifier, all with Factory kind and no secondary types.
 */
final class ScopeDefinition extends o implements b_2 {
    public static final ScopeDefinition INSTANCE;

    ScopeDefinition() {
        super(1);
    }

    // Each block builds a factory definition, indexes it by type and qualifier and saves it in the module
    public final void declareScope(c_2 $this$scopeMainActivity) {
        n.e($this$scopeMainActivity, "$this$scopeMainActivity");
        m coreFactory = (m) CoreDefinition.INSTANCE;
        org.koin.a.g.a_2 registry = $this$scopeMainActivity.b();
        org.koin.a.i.a_2 qualifier = $this$scopeMainActivity.a();
        // Factory kind means each lookup builds a new SymbolRequester, so dependents never share
        // one instance.
        d_2 kind = d_2.Factory;
        List secondaryTypes = c.a.m.b();
        org.koin.a.c.a_2 definition = new org.koin.a.c.a_2(qualifier, z.b(SymbolRequester.class), null, coreFactory, kind, secondaryTypes);
        // The key combines the definition's type, a null name and the scope qualifier, so it is
        // unique only per type within this scope.
        String key = org.koin.a.c.b_2.a(definition.b(), null, qualifier);
        org.koin.a.e.a_2 holder;
        org.koin.a.e.a_2 holderAlias = holder = new org.koin.a.e.a_2(definition);
        org.koin.a.g.a_2.a(registry, key, (org.koin.a.e.c_2) holder, false, 4, null);
        new c.n(registry, holderAlias);
        // PrepareItemsUseCase resolves a SymbolRequester from the scope when it is built, so the
        // SymbolRequester definition above must stay in this scope.
        m dependentFactory = (m) DependentDefinition.INSTANCE;
        org.koin.a.g.a_2 dependentRegistry = $this$scopeMainActivity.b();
        org.koin.a.i.a_2 dependentQualifier = $this$scopeMainActivity.a();
        d_2 dependentKind = d_2.Factory;
        List dependentSecondaryTypes = c.a.m.b();
        org.koin.a.c.a_2 dependentDefinition = new org.koin.a.c.a_2(dependentQualifier, z.b(PrepareItemsUseCase.class), null, dependentFactory, dependentKind, dependentSecondaryTypes);
        String dependentKey = org.koin.a.c.b_2.a(dependentDefinition.b(), null, dependentQualifier);
        org.koin.a.e.a_2 dependentHolder;
        org.koin.a.e.a_2 dependentHolderAlias = dependentHolder = new org.koin.a.e.a_2(dependentDefinition);
        org.koin.a.g.a_2.a(dependentRegistry, dependentKey, (org.koin.a.e.c_2) dependentHolder, false, 4, null);
        new c.n(dependentRegistry, dependentHolderAlias);
        // MostTradedProvider needs nothing from the scope, so its block has no dependency on the
        // others.
        m plainFactory = (m) PlainDefinition.INSTANCE;
        org.koin.a.g.a_2 plainRegistry = $this$scopeMainActivity.b();
        org.koin.a.i.a_2 plainQualifier = $this$scopeMainActivity.a();
        d_2 plainKind = d_2.Factory;
        List plainSecondaryTypes = c.a.m.b();
        org.koin.a.c.a_2 plainDefinition = new org.koin.a.c.a_2(plainQualifier, z.b(MostTradedProvider.class), null, plainFactory, plainKind, plainSecondaryTypes);
        String plainKey = org.koin.a.c.b_2.a(plainDefinition.b(), null, plainQualifier);
        org.koin.a.e.a_2 plainHolder;
        org.koin.a.e.a_2 plainHolderAlias = plainHolder = new org.koin.a.e.a_2(plainDefinition);
        org.koin.a.g.a_2.a(plainRegistry, plainKey, (org.koin.a.e.c_2) plainHolder, false, 4, null);
        new c.n(plainRegistry, plainHolderAlias);
        // HeatmapViewModel is also Factory kind, so each lookup returns a new instance rather than
        // one cached per scope.
        m viewModelFactory = (m) ViewModelDefinition.INSTANCE;
        org.koin.a.g.a_2 viewModelRegistry = $this$scopeMainActivity.b();
        org.koin.a.i.a_2 viewModelQualifier = $this$scopeMainActivity.a();
        d_2 viewModelKind = d_2.Factory;
        List viewModelSecondaryTypes = c.a.m.b();
        org.koin.a.c.a_2 viewModelDefinition = new org.koin.a.c.a_2(viewModelQualifier, z.b(HeatmapViewModel.class), null, viewModelFactory, viewModelKind, viewModelSecondaryTypes);
        String viewModelKey = org.koin.a.c.b_2.a(viewModelDefinition.b(), null, viewModelQualifier);
        org.koin.a.e.a_2 viewModelHolder;
        org.koin.a.e.a_2 viewModelHolderAlias = viewModelHolder = new org.koin.a.e.a_2(viewModelDefinition);
        org.koin.a.g.a_2.a(viewModelRegistry, viewModelKey, (org.koin.a.e.c_2) viewModelHolder, false, 4, null);
        new c.n(viewModelRegistry, viewModelHolderAlias);
    }

    /**
     * The argument must be a c_2, or the cast throws ClassCastException.
     */
    @Override
    public Object invoke(Object value) {
        declareScope((c_2) value);
        return c.z.a;
    }

    static {
        INSTANCE = new ScopeDefinition();
    }
}
