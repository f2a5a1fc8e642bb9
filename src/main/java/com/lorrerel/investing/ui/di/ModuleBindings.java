package com.lorrerel.investing.ui.di;

import c.Pair;
import c.Unit;
import c.a.CollectionsKt;
import c.f.a.Function1;
import c.f.a.Function2;
import c.f.b.Intrinsics;
import c.f.b.Lambda;
import c.f.b.Reflection;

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

import org.koin.a.c.BeanDefinition;
import org.koin.a.c.BeanDefinitionKt;
import org.koin.a.c.Kind;
import org.koin.a.e.FactoryInstanceFactory;
import org.koin.a.e.InstanceFactory;
import org.koin.a.e.ScopedInstanceFactory;
import org.koin.a.g.Module;
import org.koin.a.i.Qualifier;
import org.koin.b.ScopeDSL;

/**
 * Fills the LOOKUP scope opened in LookupModuleDefinition with ten scoped beans and one factory
 * view model. Every block repeats the same steps, so a new binding should copy a whole block.
 */
final class ModuleBindings extends Lambda implements Function1 {
    public static final ModuleBindings INSTANCE;

    ModuleBindings() {
        super(1);
    }

    /**
     * Registering only stores each definition lambda and runs none of them. Block order therefore
     * need not follow dependency order: LookupGroupFactory is listed before the presenter it
     * needs.
     */
    public final void defineBindings(ScopeDSL $this$scopeMainActivity) {
        Intrinsics.e($this$scopeMainActivity, "$this$scopeMainActivity");
        // Scoped definitions: one instance per lookup scope
        Function2 symbolSearcherDefinition = (Function2) ProvideSymbolSearcherFactory.INSTANCE;
        Kind symbolSearcherKind = Kind.Scoped;
        Qualifier symbolSearcherScope = $this$scopeMainActivity.a();
        List symbolSearcherSecondaryTypes = CollectionsKt.b();
        // The null is the name qualifier. Without a name, a second SymbolSearcher binding in this
        // scope would collide with this one.
        BeanDefinition symbolSearcherBean = new BeanDefinition<>(symbolSearcherScope, Reflection.b(SymbolSearcher.class), null,
                symbolSearcherDefinition, symbolSearcherKind, symbolSearcherSecondaryTypes);
        // Must use the same scope qualifier as the bean above so the key and the definition agree.
        String symbolSearcherKey = BeanDefinitionKt.a(symbolSearcherBean.b(), null, $this$scopeMainActivity.a());
        // Holds one instance per scope instance. Closing the scope drops it, and the next scope
        // builds a new one.
        ScopedInstanceFactory symbolSearcherFactory = new ScopedInstanceFactory<>(symbolSearcherBean);
        Module.a($this$scopeMainActivity.b(), symbolSearcherKey, (InstanceFactory) symbolSearcherFactory, false, 4, null);
        new Pair<>($this$scopeMainActivity.b(), symbolSearcherFactory);

        // One SymbolMatcher per scope, shared by the presenter, section builder and already-added
        // factory.
        Function2 symbolMatcherDefinition = (Function2) ProvideSymbolMatcherFactory.INSTANCE;
        Kind symbolMatcherKind = Kind.Scoped;
        Qualifier symbolMatcherScope = $this$scopeMainActivity.a();
        List symbolMatcherSecondaryTypes = CollectionsKt.b();
        BeanDefinition symbolMatcherBean = new BeanDefinition<>(symbolMatcherScope, Reflection.b(SymbolMatcher.class), null,
                symbolMatcherDefinition, symbolMatcherKind, symbolMatcherSecondaryTypes);
        String symbolMatcherKey = BeanDefinitionKt.a(symbolMatcherBean.b(), null, $this$scopeMainActivity.a());
        ScopedInstanceFactory symbolMatcherFactory = new ScopedInstanceFactory<>(symbolMatcherBean);
        Module.a($this$scopeMainActivity.b(), symbolMatcherKey, (InstanceFactory) symbolMatcherFactory, false, 4, null);
        new Pair<>($this$scopeMainActivity.b(), symbolMatcherFactory);

        // Among these bindings, only the view model needs InstrumentLoader.
        Function2 instrumentLoaderDefinition = (Function2) ProvideInstrumentLoaderFactory.INSTANCE;
        Kind instrumentLoaderKind = Kind.Scoped;
        Qualifier instrumentLoaderScope = $this$scopeMainActivity.a();
        List instrumentLoaderSecondaryTypes = CollectionsKt.b();
        BeanDefinition instrumentLoaderBean = new BeanDefinition<>(instrumentLoaderScope, Reflection.b(InstrumentLoader.class), null,
                instrumentLoaderDefinition, instrumentLoaderKind, instrumentLoaderSecondaryTypes);
        String instrumentLoaderKey = BeanDefinitionKt.a(instrumentLoaderBean.b(), null, $this$scopeMainActivity.a());
        ScopedInstanceFactory instrumentLoaderFactory = new ScopedInstanceFactory<>(instrumentLoaderBean);
        Module.a($this$scopeMainActivity.b(), instrumentLoaderKey, (InstanceFactory) instrumentLoaderFactory, false, 4, null);
        new Pair<>($this$scopeMainActivity.b(), instrumentLoaderFactory);

        // OrderUpdater and ListOrderSetter both feed the presenter and the section builder, which
        // therefore share them.
        Function2 orderUpdaterDefinition = (Function2) ProvideOrderUpdaterFactory.INSTANCE;
        Kind orderUpdaterKind = Kind.Scoped;
        Qualifier orderUpdaterScope = $this$scopeMainActivity.a();
        List orderUpdaterSecondaryTypes = CollectionsKt.b();
        BeanDefinition orderUpdaterBean = new BeanDefinition<>(orderUpdaterScope, Reflection.b(OrderUpdater.class), null,
                orderUpdaterDefinition, orderUpdaterKind, orderUpdaterSecondaryTypes);
        String orderUpdaterKey = BeanDefinitionKt.a(orderUpdaterBean.b(), null, $this$scopeMainActivity.a());
        ScopedInstanceFactory orderUpdaterFactory = new ScopedInstanceFactory<>(orderUpdaterBean);
        Module.a($this$scopeMainActivity.b(), orderUpdaterKey, (InstanceFactory) orderUpdaterFactory, false, 4, null);
        new Pair<>($this$scopeMainActivity.b(), orderUpdaterFactory);

        Function2 listOrderSetterDefinition = (Function2) ProvideListOrderSetterFactory.INSTANCE;
        Kind listOrderSetterKind = Kind.Scoped;
        Qualifier listOrderSetterScope = $this$scopeMainActivity.a();
        List listOrderSetterSecondaryTypes = CollectionsKt.b();
        BeanDefinition listOrderSetterBean = new BeanDefinition<>(listOrderSetterScope, Reflection.b(ListOrderSetter.class), null,
                listOrderSetterDefinition, listOrderSetterKind, listOrderSetterSecondaryTypes);
        String listOrderSetterKey = BeanDefinitionKt.a(listOrderSetterBean.b(), null, $this$scopeMainActivity.a());
        ScopedInstanceFactory listOrderSetterFactory = new ScopedInstanceFactory<>(listOrderSetterBean);
        Module.a($this$scopeMainActivity.b(), listOrderSetterKey, (InstanceFactory) listOrderSetterFactory, false, 4, null);
        new Pair<>($this$scopeMainActivity.b(), listOrderSetterFactory);

        // Built from the scope itself; see ProvideFilterVisibilityFactory.
        Function2 filterVisibilityDefinition = (Function2) ProvideFilterVisibilityFactory.INSTANCE;
        Kind filterVisibilityKind = Kind.Scoped;
        Qualifier filterVisibilityScope = $this$scopeMainActivity.a();
        List filterVisibilitySecondaryTypes = CollectionsKt.b();
        BeanDefinition filterVisibilityBean = new BeanDefinition<>(filterVisibilityScope, Reflection.b(FilterVisibility.class), null,
                filterVisibilityDefinition, filterVisibilityKind, filterVisibilitySecondaryTypes);
        String filterVisibilityKey = BeanDefinitionKt.a(filterVisibilityBean.b(), null, $this$scopeMainActivity.a());
        ScopedInstanceFactory filterVisibilityFactory = new ScopedInstanceFactory<>(filterVisibilityBean);
        Module.a($this$scopeMainActivity.b(), filterVisibilityKey, (InstanceFactory) filterVisibilityFactory, false, 4, null);
        new Pair<>($this$scopeMainActivity.b(), filterVisibilityFactory);

        // SymbolQuery and SymbolSearcher are scoped, so successive view models in one scope see
        // the same query and searcher objects.
        Function2 symbolQueryDefinition = (Function2) ProvideSymbolQueryFactory.INSTANCE;
        Kind symbolQueryKind = Kind.Scoped;
        Qualifier symbolQueryScope = $this$scopeMainActivity.a();
        List symbolQuerySecondaryTypes = CollectionsKt.b();
        BeanDefinition symbolQueryBean = new BeanDefinition<>(symbolQueryScope, Reflection.b(SymbolQuery.class), null,
                symbolQueryDefinition, symbolQueryKind, symbolQuerySecondaryTypes);
        String symbolQueryKey = BeanDefinitionKt.a(symbolQueryBean.b(), null, $this$scopeMainActivity.a());
        ScopedInstanceFactory symbolQueryFactory = new ScopedInstanceFactory<>(symbolQueryBean);
        Module.a($this$scopeMainActivity.b(), symbolQueryKey, (InstanceFactory) symbolQueryFactory, false, 4, null);
        new Pair<>($this$scopeMainActivity.b(), symbolQueryFactory);

        // Depends on the presenter, already-added factory and section builder bound below. This is
        // fine because definitions run only when an instance is requested.
        Function2 lookupGroupFactoryDefinition = (Function2) ProvideLookupGroupFactory.INSTANCE;
        Kind lookupGroupFactoryKind = Kind.Scoped;
        Qualifier lookupGroupFactoryScope = $this$scopeMainActivity.a();
        List lookupGroupFactorySecondaryTypes = CollectionsKt.b();
        BeanDefinition lookupGroupFactoryBean = new BeanDefinition<>(lookupGroupFactoryScope, Reflection.b(LookupGroupFactory.class), null,
                lookupGroupFactoryDefinition, lookupGroupFactoryKind, lookupGroupFactorySecondaryTypes);
        String lookupGroupFactoryKey = BeanDefinitionKt.a(lookupGroupFactoryBean.b(), null, $this$scopeMainActivity.a());
        ScopedInstanceFactory lookupGroupFactoryFactory = new ScopedInstanceFactory<>(lookupGroupFactoryBean);
        Module.a($this$scopeMainActivity.b(), lookupGroupFactoryKey, (InstanceFactory) lookupGroupFactoryFactory, false, 4, null);
        new Pair<>($this$scopeMainActivity.b(), lookupGroupFactoryFactory);

        // Needed by LookupGroupFactory. Its own dependencies, SymbolMatcher, OrderUpdater and
        // ListOrderSetter, are bound above.
        Function2 symbolLookupPresenterDefinition = (Function2) ProvideSymbolLookupPresenterFactory.INSTANCE;
        Kind symbolLookupPresenterKind = Kind.Scoped;
        Qualifier symbolLookupPresenterScope = $this$scopeMainActivity.a();
        List symbolLookupPresenterSecondaryTypes = CollectionsKt.b();
        BeanDefinition symbolLookupPresenterBean = new BeanDefinition<>(symbolLookupPresenterScope, Reflection.b(SymbolLookupPresenter.class),
                null, symbolLookupPresenterDefinition, symbolLookupPresenterKind, symbolLookupPresenterSecondaryTypes);
        String symbolLookupPresenterKey = BeanDefinitionKt.a(symbolLookupPresenterBean.b(), null, $this$scopeMainActivity.a());
        ScopedInstanceFactory symbolLookupPresenterFactory = new ScopedInstanceFactory<>(symbolLookupPresenterBean);
        Module.a($this$scopeMainActivity.b(), symbolLookupPresenterKey, (InstanceFactory) symbolLookupPresenterFactory, false, 4, null);
        new Pair<>($this$scopeMainActivity.b(), symbolLookupPresenterFactory);

        // Needed by LookupGroupFactory, and needs only the scoped SymbolMatcher.
        Function2 alreadyAddedLookupDefinition = (Function2) ProvideAlreadyAddedLookupFactory.INSTANCE;
        Kind alreadyAddedLookupKind = Kind.Scoped;
        Qualifier alreadyAddedLookupScope = $this$scopeMainActivity.a();
        List alreadyAddedLookupSecondaryTypes = CollectionsKt.b();
        BeanDefinition alreadyAddedLookupBean = new BeanDefinition<>(alreadyAddedLookupScope, Reflection.b(AlreadyAddedLookupFactory.class),
                null, alreadyAddedLookupDefinition, alreadyAddedLookupKind, alreadyAddedLookupSecondaryTypes);
        String alreadyAddedLookupKey = BeanDefinitionKt.a(alreadyAddedLookupBean.b(), null, $this$scopeMainActivity.a());
        ScopedInstanceFactory alreadyAddedLookupFactory = new ScopedInstanceFactory<>(alreadyAddedLookupBean);
        Module.a($this$scopeMainActivity.b(), alreadyAddedLookupKey, (InstanceFactory) alreadyAddedLookupFactory, false, 4, null);
        new Pair<>($this$scopeMainActivity.b(), alreadyAddedLookupFactory);

        // Needed by LookupGroupFactory, with the same dependencies as the presenter.
        Function2 lookupSectionBuilderDefinition = (Function2) ProvideLookupSectionBuilderFactory.INSTANCE;
        Kind lookupSectionBuilderKind = Kind.Scoped;
        Qualifier lookupSectionBuilderScope = $this$scopeMainActivity.a();
        List lookupSectionBuilderSecondaryTypes = CollectionsKt.b();
        BeanDefinition lookupSectionBuilderBean = new BeanDefinition<>(lookupSectionBuilderScope, Reflection.b(LookupSectionBuilder.class),
                null, lookupSectionBuilderDefinition, lookupSectionBuilderKind, lookupSectionBuilderSecondaryTypes);
        String lookupSectionBuilderKey = BeanDefinitionKt.a(lookupSectionBuilderBean.b(), null, $this$scopeMainActivity.a());
        ScopedInstanceFactory lookupSectionBuilderFactory = new ScopedInstanceFactory<>(lookupSectionBuilderBean);
        Module.a($this$scopeMainActivity.b(), lookupSectionBuilderKey, (InstanceFactory) lookupSectionBuilderFactory, false, 4, null);
        new Pair<>($this$scopeMainActivity.b(), lookupSectionBuilderFactory);

        // The view model is a factory definition: a new instance on each request
        Function2 lookupViewModelDefinition = (Function2) ProvideViewModelFactory.INSTANCE;
        // The module and qualifier are read once and reused below, so the key matches the bean by
        // construction.
        Module lookupViewModelModule = $this$scopeMainActivity.b();
        Qualifier lookupViewModelScope = $this$scopeMainActivity.a();
        Kind lookupViewModelKind = Kind.Factory;
        List lookupViewModelSecondaryTypes = CollectionsKt.b();
        BeanDefinition lookupViewModelBean = new BeanDefinition<>(lookupViewModelScope, Reflection.b(LookupViewModel.class), null,
                lookupViewModelDefinition, lookupViewModelKind, lookupViewModelSecondaryTypes);
        String lookupViewModelKey = BeanDefinitionKt.a(lookupViewModelBean.b(), null, lookupViewModelScope);
        // Keeps no instance. Pairing it with Kind.Factory is what makes the view model new on
        // every request.
        FactoryInstanceFactory lookupViewModelFactory = new FactoryInstanceFactory<>(lookupViewModelBean);
        Module.a(lookupViewModelModule, lookupViewModelKey, (InstanceFactory) lookupViewModelFactory, false, 4, null);
        new Pair<>(lookupViewModelModule, lookupViewModelFactory);
    }

    @Override
    public Object invoke(Object scopeDsl) {
        this.defineBindings((ScopeDSL) scopeDsl);
        return Unit.INSTANCE;
    }

    static {
        ModuleBindings moduleBindings = new ModuleBindings();
        INSTANCE = moduleBindings;
    }
}
