/*
 * Builds a Koin module that declares a scope tied to MainActivity and registers four factory
 * definitions in it: SymbolRequester, PrepareItemsUseCase, MostTradedProvider and
 * AlgorithmViewModel. Each registration follows the same steps: it wraps a creator function in a
 * BeanDefinition, derives an index key from the type and the scope qualifier, and saves a
 * FactoryInstanceFactory under that key. A creator runs only when something resolves its type from
 * a MainActivity scope, and it pulls its own dependencies from that same scope. So
 * PrepareItemsUseCase receives a SymbolRequester, and the view model receives the use case, the
 * provider and a MainRouter.
 */
package com.lorrerel.view.main.di.module;

import com.lorrerel.view.main.MainActivity;
import com.lorrerel.view.main.MainRouter;
import com.lorrerel.view.main.algorithm.AlgorithmViewModel;
import com.lorrerel.view.main.algorithm.domain.MostTradedProvider;
import com.lorrerel.view.main.algorithm.domain.PrepareItemsUseCase;
import com.lorrerel.view.main.algorithm.domain.SymbolRequester;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.BeanDefinitionKt;
import org.koin.core.definition.Kind;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.instance.InstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.qualifier.TypeQualifier;
import org.koin.core.scope.Scope;
import org.koin.dsl.ModuleKt;
import org.koin.dsl.ScopeDSL;

public final class MainModule {
    /**
     * Built once, when the class loads; false means definitions are not created eagerly when Koin
     * starts.
     */
    private static final Module module = ModuleKt.module(false, (Function1) MainModule.ModuleDefinition.INSTANCE);

    /**
     * Returns the same module instance on every call.
     */
    public static final Module getModule() {
        return module;
    }

    /**
     * A function object applied to the module under construction; its invoke passes the receiver
     * on to defineModule.
     */
    static final class ModuleDefinition extends Lambda implements Function1 {
        public static final MainModule.ModuleDefinition INSTANCE = new MainModule.ModuleDefinition();

        ModuleDefinition() {
            super(1);
        }

        public final void defineModule(Module $this$module) {
            Intrinsics.checkNotNullParameter($this$module, "$this$module");
            // Definitions declared inside this scope can be resolved only through a scope whose
            // qualifier is MainActivity's type, not from the root scope.
            $this$module.scope((Qualifier) new TypeQualifier(Reflection.getOrCreateKotlinClass(MainActivity.class)), (Function1) MainModule.ModuleDefinition.MainActivityScope.INSTANCE);
        }

        @Override
        public Object invoke(Object receiver) {
            defineModule((Module) receiver);
            return Unit.INSTANCE;
        }

        /**
         * A function object applied to the scope builder. It registers the definitions in a fixed
         * order, but the order doesn't matter because dependencies are resolved only when a
         * creator runs.
         */
        static final class MainActivityScope extends Lambda implements Function1 {
            public static final MainModule.ModuleDefinition.MainActivityScope INSTANCE = new MainModule.ModuleDefinition.MainActivityScope();

            MainActivityScope() {
                super(1);
            }

            public final void configureScopes(ScopeDSL $this$scopeMainActivity) {
                Intrinsics.checkNotNullParameter($this$scopeMainActivity, "$this$scopeMainActivity");
                // The first registration is SymbolRequester, whose creator needs no dependencies.
                Function2 definition = (Function2) MainModule.ModuleDefinition.MainActivityScope.SymbolRequesterFactory.INSTANCE;
                Module scopeModule = $this$scopeMainActivity.getModule();
                Qualifier scopeQualifier = $this$scopeMainActivity.getScopeQualifier();
                // The Factory kind makes each resolution call the creator and return a fresh
                // instance. Two consumers therefore never share a SymbolRequester or its set of
                // requested symbols.
                Kind kind = Kind.Factory;
                List secondaryTypes = CollectionsKt.emptyList();
                // The primary type is SymbolRequester, with no name qualifier and no secondary
                // types, so it resolves only by this exact class and not by any supertype.
                BeanDefinition beanDefinition = new BeanDefinition<>(scopeQualifier, Reflection.getOrCreateKotlinClass(SymbolRequester.class), null, definition, kind, secondaryTypes);
                // The key combines the class, the null name and the scope qualifier, so
                // registering the same type twice in this scope yields the same key.
                String mappingKey = BeanDefinitionKt.indexKey(beanDefinition.getPrimaryType(), null, scopeQualifier);
                FactoryInstanceFactory instanceFactory = new FactoryInstanceFactory<>(beanDefinition);
                // false forbids replacing an existing mapping under the same key, so a duplicate
                // registration makes Koin throw instead of silently overriding it.
                scopeModule.saveMapping(mappingKey, (InstanceFactory) instanceFactory, false);
                new Pair<>(scopeModule, instanceFactory);

                // Registers PrepareItemsUseCase through the creator named SymbolRepositoryFactory,
                // which injects a SymbolRequester from the scope.
                definition = (Function2) MainModule.ModuleDefinition.MainActivityScope.SymbolRepositoryFactory.INSTANCE;
                scopeModule = $this$scopeMainActivity.getModule();
                scopeQualifier = $this$scopeMainActivity.getScopeQualifier();
                kind = Kind.Factory;
                secondaryTypes = CollectionsKt.emptyList();
                beanDefinition = new BeanDefinition<>(scopeQualifier, Reflection.getOrCreateKotlinClass(PrepareItemsUseCase.class), null, definition, kind, secondaryTypes);
                mappingKey = BeanDefinitionKt.indexKey(beanDefinition.getPrimaryType(), null, scopeQualifier);
                instanceFactory = new FactoryInstanceFactory<>(beanDefinition);
                scopeModule.saveMapping(mappingKey, (InstanceFactory) instanceFactory, false);
                new Pair<>(scopeModule, instanceFactory);

                // Registers MostTradedProvider; it has no dependencies, so each resolution simply
                // constructs a new one.
                definition = (Function2) MainModule.ModuleDefinition.MainActivityScope.MostTradedProviderFactory.INSTANCE;
                scopeModule = $this$scopeMainActivity.getModule();
                scopeQualifier = $this$scopeMainActivity.getScopeQualifier();
                kind = Kind.Factory;
                secondaryTypes = CollectionsKt.emptyList();
                beanDefinition = new BeanDefinition<>(scopeQualifier, Reflection.getOrCreateKotlinClass(MostTradedProvider.class), null, definition, kind, secondaryTypes);
                mappingKey = BeanDefinitionKt.indexKey(beanDefinition.getPrimaryType(), null, scopeQualifier);
                instanceFactory = new FactoryInstanceFactory<>(beanDefinition);
                scopeModule.saveMapping(mappingKey, (InstanceFactory) instanceFactory, false);
                new Pair<>(scopeModule, instanceFactory);

                // AlgorithmViewModel is registered as a plain scoped factory like the others. Each
                // request therefore builds a new view model along with a new use case and
                // provider.
                definition = (Function2) MainModule.ModuleDefinition.MainActivityScope.MainViewModelFactory.INSTANCE;
                scopeModule = $this$scopeMainActivity.getModule();
                scopeQualifier = $this$scopeMainActivity.getScopeQualifier();
                kind = Kind.Factory;
                secondaryTypes = CollectionsKt.emptyList();
                beanDefinition = new BeanDefinition<>(scopeQualifier, Reflection.getOrCreateKotlinClass(AlgorithmViewModel.class), null, definition, kind, secondaryTypes);
                mappingKey = BeanDefinitionKt.indexKey(beanDefinition.getPrimaryType(), null, scopeQualifier);
                instanceFactory = new FactoryInstanceFactory<>(beanDefinition);
                scopeModule.saveMapping(mappingKey, (InstanceFactory) instanceFactory, false);
                new Pair<>(scopeModule, instanceFactory);
            }

            @Override
            public Object invoke(Object receiver) {
                this.configureScopes((ScopeDSL) receiver);
                return Unit.INSTANCE;
            }

            /**
             * Creator for SymbolRequester. The parameters holder is never read, so any parameters
             * passed at resolution are ignored.
             */
            static final class SymbolRequesterFactory extends Lambda<SymbolRequester> implements Function2<Scope, ParametersHolder, SymbolRequester> {
                public static final MainModule.ModuleDefinition.MainActivityScope.SymbolRequesterFactory INSTANCE = new MainModule.ModuleDefinition.MainActivityScope.SymbolRequesterFactory();

                SymbolRequesterFactory() {
                    super(2);
                }

                @Override
                public final SymbolRequester invoke(Scope $this$factory, ParametersHolder it) {
                    Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
                    Intrinsics.checkNotNullParameter(it, "it");
                    return new SymbolRequester();
                }
            }

            static final class SymbolRepositoryFactory extends Lambda<PrepareItemsUseCase> implements Function2<Scope, ParametersHolder, PrepareItemsUseCase> {
                public static final MainModule.ModuleDefinition.MainActivityScope.SymbolRepositoryFactory INSTANCE = new MainModule.ModuleDefinition.MainActivityScope.SymbolRepositoryFactory();

                SymbolRepositoryFactory() {
                    super(2);
                }

                @Override
                public final PrepareItemsUseCase invoke(Scope $this$factory, ParametersHolder it) {
                    Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
                    Intrinsics.checkNotNullParameter(it, "it");
                    // Resolves SymbolRequester from the same scope with no qualifier or
                    // parameters; because it is a factory, this use case gets its own instance.
                    return new PrepareItemsUseCase((SymbolRequester) $this$factory.get(Reflection.getOrCreateKotlinClass(SymbolRequester.class), null, null));
                }
            }

            static final class MostTradedProviderFactory extends Lambda<MostTradedProvider> implements Function2<Scope, ParametersHolder, MostTradedProvider> {
                public static final MainModule.ModuleDefinition.MainActivityScope.MostTradedProviderFactory INSTANCE = new MainModule.ModuleDefinition.MainActivityScope.MostTradedProviderFactory();

                MostTradedProviderFactory() {
                    super(2);
                }

                @Override
                public final MostTradedProvider invoke(Scope $this$factory, ParametersHolder it) {
                    Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
                    Intrinsics.checkNotNullParameter(it, "it");
                    return new MostTradedProvider();
                }
            }

            /**
             * Creator for AlgorithmViewModel; its receiver is the MainActivity scope, which
             * supplies the three dependencies in the order the constructor takes them.
             */
            static final class MainViewModelFactory extends Lambda<AlgorithmViewModel> implements Function2<Scope, ParametersHolder, AlgorithmViewModel> {
                public static final MainModule.ModuleDefinition.MainActivityScope.MainViewModelFactory INSTANCE = new MainModule.ModuleDefinition.MainActivityScope.MainViewModelFactory();

                MainViewModelFactory() {
                    super(2);
                }

                @Override
                public final AlgorithmViewModel invoke(Scope $this$viewModel, ParametersHolder it) {
                    Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
                    Intrinsics.checkNotNullParameter(it, "it");
                    // All three arguments are resolved from the scope. MainRouter has no
                    // definition in this module, so the scope must be able to supply it, or Koin
                    // fails when the view model is built.
                    return new AlgorithmViewModel((MainRouter) $this$viewModel.get(Reflection.getOrCreateKotlinClass(MainRouter.class), null, null),
                            (PrepareItemsUseCase) $this$viewModel.get(Reflection.getOrCreateKotlinClass(PrepareItemsUseCase.class), null, null),
                            (MostTradedProvider) $this$viewModel.get(Reflection.getOrCreateKotlinClass(MostTradedProvider.class), null, null));
                }
            }
        }
    }
}
