/*
 * Registers GoogleAuthViewModel inside the enclosing scope by building its Koin definition
 * directly.
 */
package com.lorrerel.view.login.di;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.view.login.googleauth.GoogleAuthViewModel;

import org.koin.core.definition.Kind;
import org.koin.dsl.ScopeDSL;

final class LoginScopeDefinition extends Lambda implements kotlin.jvm.functions.Function1 {
    public static final LoginScopeDefinition INSTANCE = new LoginScopeDefinition();

    LoginScopeDefinition() {
        super(1);
    }

    // Registers GoogleAuthViewModel as a scoped definition of this scope
    public final void invoke(ScopeDSL $this$scopeMainActivity) {
        Intrinsics.checkNotNullParameter($this$scopeMainActivity, "$this$scopeMainActivity");
        // LoginScopeFactory builds each instance, and Kind.Scoped ties each instance to the scope
        // that requested it.
        Function2 definition = (Function2) LoginScopeFactory.INSTANCE;
        Kind kind = Kind.Scoped;
        org.koin.core.qualifier.Qualifier scopeQualifier = $this$scopeMainActivity.getScopeQualifier();
        List secondaryTypes = kotlin.collections.CollectionsKt.emptyList();
        // The definition uses the enclosing scope's qualifier, GoogleAuthViewModel as primary
        // type, no own qualifier and no secondary types, so it can only be looked up by that exact
        // class.
        org.koin.core.definition.BeanDefinition beanDefinition = new org.koin.core.definition.BeanDefinition<>(scopeQualifier, Reflection.getOrCreateKotlinClass(GoogleAuthViewModel.class), null, definition,
                kind, secondaryTypes);
        // The index key combines the type, the absent qualifier and the scope qualifier. A second
        // GoogleAuthViewModel definition in the same scope would map to the same key.
        String mapping = org.koin.core.definition.BeanDefinitionKt.indexKey(beanDefinition.getPrimaryType(), null, $this$scopeMainActivity.getScopeQualifier());
        org.koin.core.instance.ScopedInstanceFactory instanceFactory = new org.koin.core.instance.ScopedInstanceFactory<>(beanDefinition);
        // Passing false forbids overriding, so saving a second mapping under the same key fails
        // instead of silently replacing this one.
        $this$scopeMainActivity.getModule().saveMapping(mapping, (org.koin.core.instance.InstanceFactory) instanceFactory, false);
        new kotlin.Pair<>($this$scopeMainActivity.getModule(), instanceFactory);
    }

    @Override
    public Object invoke(Object scope) {
        invoke((ScopeDSL) scope);
        return kotlin.Unit.INSTANCE;
    }
}
