/*
 * Registers how StatementViewModel is built inside the Statement scope. It wraps
 * StatementViewModelFactory in a factory-kind bean definition carrying the scope's qualifier, then
 * saves that definition in the module under its index key. Each lookup of StatementViewModel in
 * that scope then builds a new instance.
 */
package com.lorrerel.view.main.statement.di;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.view.main.statement.StatementViewModel;

import java.util.List;

import org.koin.core.definition.Kind;
import org.koin.dsl.ScopeDSL;

final class StatementScopeDefinition extends Lambda<Unit> implements Function1<ScopeDSL, Unit> {

    public static final StatementScopeDefinition INSTANCE = new StatementScopeDefinition();

    StatementScopeDefinition() {
        super(1);
    }

    public final void define(ScopeDSL receiver) {
        Intrinsics.checkNotNullParameter(receiver, "$this$scopeMainActivity");
        Function2 definition = StatementViewModelFactory.INSTANCE;
        org.koin.core.module.Module module = receiver.getModule();
        org.koin.core.qualifier.Qualifier scopeQualifier = receiver.getScopeQualifier();
        // Factory kind keeps no instance; every request runs the definition again.
        Kind kind = Kind.Factory;
        // With no secondary types, the definition resolves only as StatementViewModel, not as any
        // supertype.
        List secondaryTypes = CollectionsKt.emptyList();
        org.koin.core.definition.BeanDefinition beanDefinition = new org.koin.core.definition.BeanDefinition<>(scopeQualifier,
                Reflection.getOrCreateKotlinClass(StatementViewModel.class), null, definition, kind, secondaryTypes);
        // factory definition registered in the module under its index key
        String key = org.koin.core.definition.BeanDefinitionKt.indexKey(beanDefinition.getPrimaryType(), null, scopeQualifier);
        org.koin.core.instance.FactoryInstanceFactory factory = new org.koin.core.instance.FactoryInstanceFactory<>(beanDefinition);
        // With the override flag false, a second mapping under the same key is not silently
        // replaced.
        module.saveMapping(key, (org.koin.core.instance.InstanceFactory) factory, false);
        new Pair<>(module, factory);
    }

    @Override
    public Unit invoke(ScopeDSL receiver) {
        define(receiver);
        return Unit.INSTANCE;
    }
}
