/*
 * Module body that declares a single Koin scope keyed by the LoginActivity type and hands its
 * contents to LoginScopeDefinition; Koin calls invoke with the Module being built.
 */
package com.lorrerel.di;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.qualifier.TypeQualifier;

import com.lorrerel.view.login.LoginActivity;

final class LoginModuleDefinition
        extends Lambda
        implements Function1 {
    public static final LoginModuleDefinition instance = new LoginModuleDefinition();

    LoginModuleDefinition() {
        super(1);
    }

    public final void defineModule(Module module) {
        Intrinsics.checkNotNullParameter(module, "$this$module");
        // The TypeQualifier becomes the scope qualifier of every definition in
        // LoginScopeDefinition, so those types resolve only inside a scope opened for
        // LoginActivity.
        module.scope((Qualifier) new TypeQualifier(Reflection.getOrCreateKotlinClass(LoginActivity.class)), (Function1) LoginScopeDefinition.instance);
    }

    @Override
    public Object invoke(Object paramObject) {
        defineModule((Module) paramObject);
        return Unit.INSTANCE;
    }
}
