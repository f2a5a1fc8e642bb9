/*
 * Body of the login module. It declares one scope qualified by the name "GoogleAuth", whose
 * contents come from LoginScopeDefinition.
 */
package com.lorrerel.view.login.di;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class LoginModuleDefinition extends Lambda implements kotlin.jvm.functions.Function1 {
    public static final LoginModuleDefinition INSTANCE = new LoginModuleDefinition();

    LoginModuleDefinition() {
        super(1);
    }

    public final void invoke(org.koin.core.module.Module $this$module) {
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        // This qualifier must match the one used by LoginScopeProvider.createScope, or the created
        // scope would find no GoogleAuthViewModel definition.
        $this$module.scope((org.koin.core.qualifier.Qualifier) org.koin.core.qualifier.QualifierKt.named("GoogleAuth"), (kotlin.jvm.functions.Function1) LoginScopeDefinition.INSTANCE);
    }

    @Override
    public Object invoke(Object module) {
        invoke((org.koin.core.module.Module) module);
        return Unit.INSTANCE;
    }
}
