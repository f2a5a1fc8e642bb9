package com.lorrerel.view.login.di;

import c.f.b.n;
import c.f.b.o;
import c.z;

final class LoginModuleDefinition extends o implements c.f.a.b_2 {
    public static final LoginModuleDefinition INSTANCE = new LoginModuleDefinition();

    LoginModuleDefinition() {
        super(1);
    }

    /**
     * Declares the scope qualified by "GoogleAuth". LoginScopeProvider creates its scope with the
     * same string, so the two must stay equal.
     */
    public final void invoke(org.koin.a.g.a_2 $this$module) {
        n.e($this$module, "$this$module");
        $this$module.a((org.koin.a.i.a_2) org.koin.a.i.b_2.a("GoogleAuth"), (c.f.a.b_2) LoginScopeDefinition.INSTANCE);
    }

    @Override
    public Object invoke(Object module) {
        invoke((org.koin.a.g.a_2) module);
        return z.a;
    }
}
