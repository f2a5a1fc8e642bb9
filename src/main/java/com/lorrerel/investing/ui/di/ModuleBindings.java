/*
 * Registers the lookup screen's object graph inside the "LOOKUP" scope: eleven types as scoped
 * definitions and LookupViewModel as a factory. Each block takes one Provide* lambda and builds a
 * Koin BeanDefinition from it. It then derives the lookup key from the type and the scope
 * qualifier, wraps the definition in an instance factory, and stores it in the owning module.
 * Nothing is constructed here; the Provide* lambdas run only when a scope instance, such as the
 * one LookupScopeHolder opens, asks for a type. Each scoped type is cached per scope instance, so
 * every object built in one scope shares the same collaborators.
 */
package com.lorrerel.investing.ui.di;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.investing.ui.lookup.LookupViewModel;
import com.lorrerel.investing.ui.lookup3.FilterVisibility;
import com.lorrerel.investing.ui.lookup3.InstrumentLoader;
import com.lorrerel.investing.ui.lookup3.ListOrderSetter;
import com.lorrerel.investing.ui.lookup3.OrderUpdater;
import com.lorrerel.investing.ui.lookup3.SymbolMatcher;
import com.lorrerel.investing.ui.lookup3.SymbolQuery;
import com.lorrerel.investing.ui.lookup3.SymbolSearcher;
import com.lorrerel.investing.ui.lookup.groups.AlreadyAddedLookupFactory;
import com.lorrerel.investing.ui.lookup.groups.LookupGroupFactory;
import com.lorrerel.investing.ui.lookup.groups.LookupSectionBuilder;
import com.lorrerel.investing.ui.lookup.groups.SymbolLookupPresenter;

import java.util.List;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.BeanDefinitionKt;
import org.koin.core.definition.Kind;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.instance.InstanceFactory;
import org.koin.core.instance.ScopedInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import org.koin.dsl.ScopeDSL;

/**
 * Stateless lambda of arity 1, passed as the scope body by LookupModuleDefinition.
 */
final class ModuleBindings extends Lambda implements Function1 {
    public static final ModuleBindings INSTANCE;

    ModuleBindings() {
        super(1);
    }

    /**
     * Koin calls this with the DSL for the "LOOKUP" scope. Its scope qualifier tags every
     * definition, and its module receives every mapping. All twelve blocks follow one pattern, so
     * adding a type means copying a whole block and pointing it at a new provider.
     */
    public final void defineBindings(ScopeDSL $this$scopeMainActivity) {
        // Throws a NullPointerException naming the parameter if the DSL receiver is null.
        Intrinsics.checkNotNullParameter($this$scopeMainActivity, "$this$scopeMainActivity");
        // Scoped definitions: one instance per lookup scope
        Function2 symbolSearcherDefinition = (Function2) ProvideSymbolSearcherFactory.INSTANCE;
        Kind symbolSearcherKind = Kind.Scoped;
        // The definition belongs to the "LOOKUP" scope qualifier, so resolving it needs an open
        // scope of that kind; a plain root-scope lookup does not match this key.
        Qualifier symbolSearcherScope = $this$scopeMainActivity.getScopeQualifier();
        // No secondary types: only the exact class SymbolSearcher is bound, not its supertypes or
        // interfaces.
        List symbolSearcherSecondaryTypes = CollectionsKt.emptyList();
        // A null qualifier means a single unnamed binding per type within this scope.
        BeanDefinition symbolSearcherBean = new BeanDefinition<>(symbolSearcherScope, Reflection.getOrCreateKotlinClass(SymbolSearcher.class), null,
                symbolSearcherDefinition, symbolSearcherKind, symbolSearcherSecondaryTypes);
        // The key joins the primary type, the null qualifier and the scope qualifier. A later get
        // must produce the same key, which is why providers call get with a null qualifier from
        // within this scope.
        String symbolSearcherKey = BeanDefinitionKt.indexKey(symbolSearcherBean.getPrimaryType(), null, $this$scopeMainActivity.getScopeQualifier());
        // ScopedInstanceFactory keeps one created instance per scope id. Repeated
        // LookupScopeHolder calls reuse the id "LOOKUP", so they all see the same SymbolSearcher
        // while that scope stays open.
        ScopedInstanceFactory symbolSearcherFactory = new ScopedInstanceFactory<>(symbolSearcherBean);
        // Passing false for override makes Koin reject a second mapping under the same key.
        // Registering SymbolSearcher twice in this scope therefore fails while the module is being
        // built, instead of silently replacing the first binding.
        $this$scopeMainActivity.getModule().saveMapping(symbolSearcherKey, (InstanceFactory) symbolSearcherFactory, false);
        new Pair<>($this$scopeMainActivity.getModule(), symbolSearcherFactory);

        // SymbolMatcher is the most widely shared scoped type. SymbolLookupPresenter,
        // LookupSectionBuilder and AlreadyAddedLookupFactory all resolve it, and within one scope
        // instance they get the same object.
        Function2 symbolMatcherDefinition = (Function2) ProvideSymbolMatcherFactory.INSTANCE;
        Kind symbolMatcherKind = Kind.Scoped;
        Qualifier symbolMatcherScope = $this$scopeMainActivity.getScopeQualifier();
        List symbolMatcherSecondaryTypes = CollectionsKt.emptyList();
        BeanDefinition symbolMatcherBean = new BeanDefinition<>(symbolMatcherScope, Reflection.getOrCreateKotlinClass(SymbolMatcher.class), null,
                symbolMatcherDefinition, symbolMatcherKind, symbolMatcherSecondaryTypes);
        String symbolMatcherKey = BeanDefinitionKt.indexKey(symbolMatcherBean.getPrimaryType(), null, $this$scopeMainActivity.getScopeQualifier());
        ScopedInstanceFactory symbolMatcherFactory = new ScopedInstanceFactory<>(symbolMatcherBean);
        $this$scopeMainActivity.getModule().saveMapping(symbolMatcherKey, (InstanceFactory) symbolMatcherFactory, false);
        new Pair<>($this$scopeMainActivity.getModule(), symbolMatcherFactory);

        // InstrumentLoader is built without dependencies and is injected into the view model.
        Function2 instrumentLoaderDefinition = (Function2) ProvideInstrumentLoaderFactory.INSTANCE;
        Kind instrumentLoaderKind = Kind.Scoped;
        Qualifier instrumentLoaderScope = $this$scopeMainActivity.getScopeQualifier();
        List instrumentLoaderSecondaryTypes = CollectionsKt.emptyList();
        BeanDefinition instrumentLoaderBean = new BeanDefinition<>(instrumentLoaderScope, Reflection.getOrCreateKotlinClass(InstrumentLoader.class), null,
                instrumentLoaderDefinition, instrumentLoaderKind, instrumentLoaderSecondaryTypes);
        String instrumentLoaderKey = BeanDefinitionKt.indexKey(instrumentLoaderBean.getPrimaryType(), null, $this$scopeMainActivity.getScopeQualifier());
        ScopedInstanceFactory instrumentLoaderFactory = new ScopedInstanceFactory<>(instrumentLoaderBean);
        $this$scopeMainActivity.getModule().saveMapping(instrumentLoaderKey, (InstanceFactory) instrumentLoaderFactory, false);
        new Pair<>($this$scopeMainActivity.getModule(), instrumentLoaderFactory);

        // OrderUpdater, and ListOrderSetter after it, are each injected into both
        // SymbolLookupPresenter and LookupSectionBuilder. Those two consumers therefore share one
        // updater and one setter per scope.
        Function2 orderUpdaterDefinition = (Function2) ProvideOrderUpdaterFactory.INSTANCE;
        Kind orderUpdaterKind = Kind.Scoped;
        Qualifier orderUpdaterScope = $this$scopeMainActivity.getScopeQualifier();
        List orderUpdaterSecondaryTypes = CollectionsKt.emptyList();
        BeanDefinition orderUpdaterBean = new BeanDefinition<>(orderUpdaterScope, Reflection.getOrCreateKotlinClass(OrderUpdater.class), null,
                orderUpdaterDefinition, orderUpdaterKind, orderUpdaterSecondaryTypes);
        String orderUpdaterKey = BeanDefinitionKt.indexKey(orderUpdaterBean.getPrimaryType(), null, $this$scopeMainActivity.getScopeQualifier());
        ScopedInstanceFactory orderUpdaterFactory = new ScopedInstanceFactory<>(orderUpdaterBean);
        $this$scopeMainActivity.getModule().saveMapping(orderUpdaterKey, (InstanceFactory) orderUpdaterFactory, false);
        new Pair<>($this$scopeMainActivity.getModule(), orderUpdaterFactory);

        Function2 listOrderSetterDefinition = (Function2) ProvideListOrderSetterFactory.INSTANCE;
        Kind listOrderSetterKind = Kind.Scoped;
        Qualifier listOrderSetterScope = $this$scopeMainActivity.getScopeQualifier();
        List listOrderSetterSecondaryTypes = CollectionsKt.emptyList();
        BeanDefinition listOrderSetterBean = new BeanDefinition<>(listOrderSetterScope, Reflection.getOrCreateKotlinClass(ListOrderSetter.class), null,
                listOrderSetterDefinition, listOrderSetterKind, listOrderSetterSecondaryTypes);
        String listOrderSetterKey = BeanDefinitionKt.indexKey(listOrderSetterBean.getPrimaryType(), null, $this$scopeMainActivity.getScopeQualifier());
        ScopedInstanceFactory listOrderSetterFactory = new ScopedInstanceFactory<>(listOrderSetterBean);
        $this$scopeMainActivity.getModule().saveMapping(listOrderSetterKey, (InstanceFactory) listOrderSetterFactory, false);
        new Pair<>($this$scopeMainActivity.getModule(), listOrderSetterFactory);

        // FilterVisibility is the one binding in this method whose provider reads the Android
        // Context, so resolving it needs Koin to have been started with a Context.
        Function2 filterVisibilityDefinition = (Function2) ProvideFilterVisibilityFactory.INSTANCE;
        Kind filterVisibilityKind = Kind.Scoped;
        Qualifier filterVisibilityScope = $this$scopeMainActivity.getScopeQualifier();
        List filterVisibilitySecondaryTypes = CollectionsKt.emptyList();
        BeanDefinition filterVisibilityBean = new BeanDefinition<>(filterVisibilityScope, Reflection.getOrCreateKotlinClass(FilterVisibility.class), null,
                filterVisibilityDefinition, filterVisibilityKind, filterVisibilitySecondaryTypes);
        String filterVisibilityKey = BeanDefinitionKt.indexKey(filterVisibilityBean.getPrimaryType(), null, $this$scopeMainActivity.getScopeQualifier());
        ScopedInstanceFactory filterVisibilityFactory = new ScopedInstanceFactory<>(filterVisibilityBean);
        $this$scopeMainActivity.getModule().saveMapping(filterVisibilityKey, (InstanceFactory) filterVisibilityFactory, false);
        new Pair<>($this$scopeMainActivity.getModule(), filterVisibilityFactory);

        // SymbolQuery has no dependencies and is handed to LookupViewModel.
        Function2 symbolQueryDefinition = (Function2) ProvideSymbolQueryFactory.INSTANCE;
        Kind symbolQueryKind = Kind.Scoped;
        Qualifier symbolQueryScope = $this$scopeMainActivity.getScopeQualifier();
        List symbolQuerySecondaryTypes = CollectionsKt.emptyList();
        BeanDefinition symbolQueryBean = new BeanDefinition<>(symbolQueryScope, Reflection.getOrCreateKotlinClass(SymbolQuery.class), null,
                symbolQueryDefinition, symbolQueryKind, symbolQuerySecondaryTypes);
        String symbolQueryKey = BeanDefinitionKt.indexKey(symbolQueryBean.getPrimaryType(), null, $this$scopeMainActivity.getScopeQualifier());
        ScopedInstanceFactory symbolQueryFactory = new ScopedInstanceFactory<>(symbolQueryBean);
        $this$scopeMainActivity.getModule().saveMapping(symbolQueryKey, (InstanceFactory) symbolQueryFactory, false);
        new Pair<>($this$scopeMainActivity.getModule(), symbolQueryFactory);

        // LookupGroupFactory sits at the top of the scoped graph. Resolving it first builds
        // SymbolLookupPresenter, AlreadyAddedLookupFactory and LookupSectionBuilder, which in turn
        // pull in SymbolMatcher, OrderUpdater and ListOrderSetter. The order of blocks here does
        // not matter, since dependencies are looked up only when a provider runs, after all
        // mappings exist.
        Function2 lookupGroupFactoryDefinition = (Function2) ProvideLookupGroupFactory.INSTANCE;
        Kind lookupGroupFactoryKind = Kind.Scoped;
        Qualifier lookupGroupFactoryScope = $this$scopeMainActivity.getScopeQualifier();
        List lookupGroupFactorySecondaryTypes = CollectionsKt.emptyList();
        BeanDefinition lookupGroupFactoryBean = new BeanDefinition<>(lookupGroupFactoryScope, Reflection.getOrCreateKotlinClass(LookupGroupFactory.class), null,
                lookupGroupFactoryDefinition, lookupGroupFactoryKind, lookupGroupFactorySecondaryTypes);
        String lookupGroupFactoryKey = BeanDefinitionKt.indexKey(lookupGroupFactoryBean.getPrimaryType(), null, $this$scopeMainActivity.getScopeQualifier());
        ScopedInstanceFactory lookupGroupFactoryFactory = new ScopedInstanceFactory<>(lookupGroupFactoryBean);
        $this$scopeMainActivity.getModule().saveMapping(lookupGroupFactoryKey, (InstanceFactory) lookupGroupFactoryFactory, false);
        new Pair<>($this$scopeMainActivity.getModule(), lookupGroupFactoryFactory);

        // The presenter and the section builder take identical dependencies, but as separate
        // scoped types each still gets its own single instance per scope.
        Function2 symbolLookupPresenterDefinition = (Function2) ProvideSymbolLookupPresenterFactory.INSTANCE;
        Kind symbolLookupPresenterKind = Kind.Scoped;
        Qualifier symbolLookupPresenterScope = $this$scopeMainActivity.getScopeQualifier();
        List symbolLookupPresenterSecondaryTypes = CollectionsKt.emptyList();
        BeanDefinition symbolLookupPresenterBean = new BeanDefinition<>(symbolLookupPresenterScope, Reflection.getOrCreateKotlinClass(SymbolLookupPresenter.class),
                null, symbolLookupPresenterDefinition, symbolLookupPresenterKind, symbolLookupPresenterSecondaryTypes);
        String symbolLookupPresenterKey = BeanDefinitionKt.indexKey(symbolLookupPresenterBean.getPrimaryType(), null, $this$scopeMainActivity.getScopeQualifier());
        ScopedInstanceFactory symbolLookupPresenterFactory = new ScopedInstanceFactory<>(symbolLookupPresenterBean);
        $this$scopeMainActivity.getModule().saveMapping(symbolLookupPresenterKey, (InstanceFactory) symbolLookupPresenterFactory, false);
        new Pair<>($this$scopeMainActivity.getModule(), symbolLookupPresenterFactory);

        // Bound under AlreadyAddedLookupFactory; its provider needs only SymbolMatcher from this
        // scope.
        Function2 alreadyAddedLookupDefinition = (Function2) ProvideAlreadyAddedLookupFactory.INSTANCE;
        Kind alreadyAddedLookupKind = Kind.Scoped;
        Qualifier alreadyAddedLookupScope = $this$scopeMainActivity.getScopeQualifier();
        List alreadyAddedLookupSecondaryTypes = CollectionsKt.emptyList();
        BeanDefinition alreadyAddedLookupBean = new BeanDefinition<>(alreadyAddedLookupScope, Reflection.getOrCreateKotlinClass(AlreadyAddedLookupFactory.class),
                null, alreadyAddedLookupDefinition, alreadyAddedLookupKind, alreadyAddedLookupSecondaryTypes);
        String alreadyAddedLookupKey = BeanDefinitionKt.indexKey(alreadyAddedLookupBean.getPrimaryType(), null, $this$scopeMainActivity.getScopeQualifier());
        ScopedInstanceFactory alreadyAddedLookupFactory = new ScopedInstanceFactory<>(alreadyAddedLookupBean);
        $this$scopeMainActivity.getModule().saveMapping(alreadyAddedLookupKey, (InstanceFactory) alreadyAddedLookupFactory, false);
        new Pair<>($this$scopeMainActivity.getModule(), alreadyAddedLookupFactory);

        // Last scoped binding; every type it depends on is already registered above, though only
        // the fact that all mappings exist before resolution matters.
        Function2 lookupSectionBuilderDefinition = (Function2) ProvideLookupSectionBuilderFactory.INSTANCE;
        Kind lookupSectionBuilderKind = Kind.Scoped;
        Qualifier lookupSectionBuilderScope = $this$scopeMainActivity.getScopeQualifier();
        List lookupSectionBuilderSecondaryTypes = CollectionsKt.emptyList();
        BeanDefinition lookupSectionBuilderBean = new BeanDefinition<>(lookupSectionBuilderScope, Reflection.getOrCreateKotlinClass(LookupSectionBuilder.class),
                null, lookupSectionBuilderDefinition, lookupSectionBuilderKind, lookupSectionBuilderSecondaryTypes);
        String lookupSectionBuilderKey = BeanDefinitionKt.indexKey(lookupSectionBuilderBean.getPrimaryType(), null, $this$scopeMainActivity.getScopeQualifier());
        ScopedInstanceFactory lookupSectionBuilderFactory = new ScopedInstanceFactory<>(lookupSectionBuilderBean);
        $this$scopeMainActivity.getModule().saveMapping(lookupSectionBuilderKey, (InstanceFactory) lookupSectionBuilderFactory, false);
        new Pair<>($this$scopeMainActivity.getModule(), lookupSectionBuilderFactory);

        // The view model is a factory definition: a new instance on each request
        Function2 lookupViewModelDefinition = (Function2) ProvideViewModelFactory.INSTANCE;
        Module lookupViewModelModule = $this$scopeMainActivity.getModule();
        // The view model is still tagged with the "LOOKUP" scope qualifier, so it is obtained from
        // a lookup scope instance, where its scoped dependencies resolve.
        Qualifier lookupViewModelScope = $this$scopeMainActivity.getScopeQualifier();
        Kind lookupViewModelKind = Kind.Factory;
        List lookupViewModelSecondaryTypes = CollectionsKt.emptyList();
        BeanDefinition lookupViewModelBean = new BeanDefinition<>(lookupViewModelScope, Reflection.getOrCreateKotlinClass(LookupViewModel.class), null,
                lookupViewModelDefinition, lookupViewModelKind, lookupViewModelSecondaryTypes);
        // Built from the same type, null qualifier and scope qualifier as the definition, so it
        // matches the key a scope lookup for LookupViewModel produces.
        String lookupViewModelKey = BeanDefinitionKt.indexKey(lookupViewModelBean.getPrimaryType(), null, lookupViewModelScope);
        // FactoryInstanceFactory keeps no instance. Two requests give two LookupViewModel objects,
        // yet both receive the same LookupGroupFactory, InstrumentLoader, SymbolQuery,
        // SymbolSearcher and FilterVisibility from the scope cache.
        FactoryInstanceFactory lookupViewModelFactory = new FactoryInstanceFactory<>(lookupViewModelBean);
        // The same no-override rule applies: a second LookupViewModel mapping in this scope is
        // rejected.
        lookupViewModelModule.saveMapping(lookupViewModelKey, (InstanceFactory) lookupViewModelFactory, false);
        new Pair<>(lookupViewModelModule, lookupViewModelFactory);
    }

    @Override
    public Object invoke(Object scopeDsl) {
        // Koin calls this through Function1 with the ScopeDSL; any other argument type fails the
        // cast with a ClassCastException. Unit is returned because the declaration yields no
        // value.
        this.defineBindings((ScopeDSL) scopeDsl);
        return Unit.INSTANCE;
    }

    static {
        // One shared instance is enough because the lambda holds no state.
        ModuleBindings moduleBindings = new ModuleBindings();
        INSTANCE = moduleBindings;
    }
}
