/*
 * Fills the MainActivity scope with four factory definitions: SymbolRequester,
 * PrepareItemsUseCase, MostTradedProvider and HeatmapViewModel, each built by the matching
 * Definition singleton. Koin calls invoke with the scope DSL, and declareScope repeats one
 * registration pattern per type, writing each into the module behind the DSL. Nothing is
 * instantiated here. Instances appear only later, when a MainActivity scope resolves a type and
 * Koin calls the stored factory.
 */
package com.lorrerel.view.main.heatmap.module;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.util.List;

import org.koin.core.definition.Kind;
import org.koin.dsl.ScopeDSL;

import com.lorrerel.view.main.algorithm.domain.MostTradedProvider;
import com.lorrerel.view.main.algorithm.domain.PrepareItemsUseCase;
import com.lorrerel.view.main.algorithm.domain.SymbolRequester;
import com.lorrerel.view.main.heatmap.HeatmapViewModel;

final class ScopeDefinition extends Lambda implements Function1 {
    public static final ScopeDefinition INSTANCE;

    ScopeDefinition() {
        super(1);
    }

    // Each block builds a factory definition, indexes it by type and qualifier and saves it in the module
    public final void declareScope(ScopeDSL scopeDSL) {
        // Fails before any definition is saved if the DSL is null.
        Intrinsics.checkNotNullParameter(scopeDSL, "$this$scopeMainActivity");
        // SymbolRequester block: CoreDefinition becomes the callback Koin invokes on every get of
        // this type in the scope.
        Function2 coreFactory = (Function2) CoreDefinition.INSTANCE;
        org.koin.core.module.Module registry = scopeDSL.getModule();
        org.koin.core.qualifier.Qualifier qualifier = scopeDSL.getScopeQualifier();
        // Factory kind means Koin calls the callback on every resolution and keeps no instance, so
        // two gets return two separate objects.
        Kind kind = Kind.Factory;
        // No secondary types, so the definition is found only by its exact primary class, not by a
        // supertype or interface.
        List secondaryTypes = kotlin.collections.CollectionsKt.emptyList();
        // The scope qualifier fills the scope slot and the definition's own qualifier stays null,
        // so lookups inside this scope must pass no qualifier.
        org.koin.core.definition.BeanDefinition definition = new org.koin.core.definition.BeanDefinition(qualifier, Reflection.getOrCreateKotlinClass(SymbolRequester.class), null, coreFactory, kind, secondaryTypes);
        // The key combines the SymbolRequester class, an empty qualifier and the MainActivity type
        // qualifier. The same class registered in another scope therefore gets a different key and
        // does not clash.
        String key = org.koin.core.definition.BeanDefinitionKt.indexKey(definition.getPrimaryType(), null, qualifier);
        org.koin.core.instance.FactoryInstanceFactory holder;
        org.koin.core.instance.FactoryInstanceFactory holderAlias = holder = new org.koin.core.instance.FactoryInstanceFactory(definition);
        // allowOverride is false, so saving a second definition under the same key fails instead
        // of silently replacing this one.
        registry.saveMapping(key, (org.koin.core.instance.InstanceFactory) holder, false);
        new kotlin.Pair(registry, holderAlias);
        // PrepareItemsUseCase block: its callback resolves SymbolRequester only when invoked, so
        // whether it is registered before or after the SymbolRequester block makes no difference.
        Function2 dependentFactory = (Function2) DependentDefinition.INSTANCE;
        org.koin.core.module.Module dependentRegistry = scopeDSL.getModule();
        org.koin.core.qualifier.Qualifier dependentQualifier = scopeDSL.getScopeQualifier();
        Kind dependentKind = Kind.Factory;
        List dependentSecondaryTypes = kotlin.collections.CollectionsKt.emptyList();
        org.koin.core.definition.BeanDefinition dependentDefinition = new org.koin.core.definition.BeanDefinition(dependentQualifier, Reflection.getOrCreateKotlinClass(PrepareItemsUseCase.class), null, dependentFactory, dependentKind, dependentSecondaryTypes);
        String dependentKey = org.koin.core.definition.BeanDefinitionKt.indexKey(dependentDefinition.getPrimaryType(), null, dependentQualifier);
        org.koin.core.instance.FactoryInstanceFactory dependentHolder;
        org.koin.core.instance.FactoryInstanceFactory dependentHolderAlias = dependentHolder = new org.koin.core.instance.FactoryInstanceFactory(dependentDefinition);
        dependentRegistry.saveMapping(dependentKey, (org.koin.core.instance.InstanceFactory) dependentHolder, false);
        new kotlin.Pair(dependentRegistry, dependentHolderAlias);
        // MostTradedProvider block, with the same shape; PlainDefinition needs nothing from the
        // scope.
        Function2 plainFactory = (Function2) PlainDefinition.INSTANCE;
        org.koin.core.module.Module plainRegistry = scopeDSL.getModule();
        org.koin.core.qualifier.Qualifier plainQualifier = scopeDSL.getScopeQualifier();
        Kind plainKind = Kind.Factory;
        List plainSecondaryTypes = kotlin.collections.CollectionsKt.emptyList();
        org.koin.core.definition.BeanDefinition plainDefinition = new org.koin.core.definition.BeanDefinition(plainQualifier, Reflection.getOrCreateKotlinClass(MostTradedProvider.class), null, plainFactory, plainKind, plainSecondaryTypes);
        String plainKey = org.koin.core.definition.BeanDefinitionKt.indexKey(plainDefinition.getPrimaryType(), null, plainQualifier);
        org.koin.core.instance.FactoryInstanceFactory plainHolder;
        org.koin.core.instance.FactoryInstanceFactory plainHolderAlias = plainHolder = new org.koin.core.instance.FactoryInstanceFactory(plainDefinition);
        plainRegistry.saveMapping(plainKey, (org.koin.core.instance.InstanceFactory) plainHolder, false);
        new kotlin.Pair(plainRegistry, plainHolderAlias);
        // HeatmapViewModel is also stored as a plain factory here, so each resolution builds a new
        // view model and this definition caches nothing.
        Function2 viewModelFactory = (Function2) ViewModelDefinition.INSTANCE;
        org.koin.core.module.Module viewModelRegistry = scopeDSL.getModule();
        org.koin.core.qualifier.Qualifier viewModelQualifier = scopeDSL.getScopeQualifier();
        Kind viewModelKind = Kind.Factory;
        List viewModelSecondaryTypes = kotlin.collections.CollectionsKt.emptyList();
        org.koin.core.definition.BeanDefinition viewModelDefinition = new org.koin.core.definition.BeanDefinition(viewModelQualifier, Reflection.getOrCreateKotlinClass(HeatmapViewModel.class), null, viewModelFactory, viewModelKind, viewModelSecondaryTypes);
        String viewModelKey = org.koin.core.definition.BeanDefinitionKt.indexKey(viewModelDefinition.getPrimaryType(), null, viewModelQualifier);
        org.koin.core.instance.FactoryInstanceFactory viewModelHolder;
        org.koin.core.instance.FactoryInstanceFactory viewModelHolderAlias = viewModelHolder = new org.koin.core.instance.FactoryInstanceFactory(viewModelDefinition);
        viewModelRegistry.saveMapping(viewModelKey, (org.koin.core.instance.InstanceFactory) viewModelHolder, false);
        new kotlin.Pair(viewModelRegistry, viewModelHolderAlias);
    }

    /**
     * The argument must be a ScopeDSL, or the cast throws ClassCastException.
     */
    @Override
    public Object invoke(Object value) {
        // Function1 needs a return value, so Unit is returned once all four definitions are saved.
        declareScope((ScopeDSL) value);
        return kotlin.Unit.INSTANCE;
    }

    static {
        INSTANCE = new ScopeDefinition();
    }
}
