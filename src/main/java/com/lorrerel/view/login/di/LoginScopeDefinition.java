package com.lorrerel.view.login.di;

import java.util.List;

import c.f.a.m;
import c.f.b.n;
import c.f.b.o;
import c.f.b.z;

import com.lorrerel.view.login.googleauth.GoogleAuthViewModel;

import org.koin.a.c.d_2;
import org.koin.b.c_2;

final class LoginScopeDefinition extends o implements c.f.a.b_2 {
    public static final LoginScopeDefinition INSTANCE = new LoginScopeDefinition();

    LoginScopeDefinition() {
        super(1);
    }

    // Registers GoogleAuthViewModel as a scoped definition of this scope
    public final void invoke(c_2 $this$scopeMainActivity) {
        n.e($this$scopeMainActivity, "$this$scopeMainActivity");
        // Instances come from LoginScopeFactory, which builds a new GoogleAuthViewModel.
        m definition = (m) LoginScopeFactory.INSTANCE;
        // Scoped kind keeps one GoogleAuthViewModel per scope instead of one per lookup.
        d_2 kind = d_2.Scoped;
        org.koin.a.i.a_2 scopeQualifier = $this$scopeMainActivity.a();
        List secondaryTypes = c.a.m.b();
        org.koin.a.c.a_2 beanDefinition = new org.koin.a.c.a_2<>(scopeQualifier, z.b(GoogleAuthViewModel.class), null, definition,
                kind, secondaryTypes);
        // The key combines the GoogleAuthViewModel class with this scope's qualifier, so lookups
        // must use the same scope qualifier.
        String mapping = org.koin.a.c.b_2.a(beanDefinition.b(), null, $this$scopeMainActivity.a());
        org.koin.a.e.d_2 instanceFactory = new org.koin.a.e.d_2<>(beanDefinition);
        org.koin.a.g.a_2.a($this$scopeMainActivity.b(), mapping, (org.koin.a.e.c_2) instanceFactory, false, 4, null);
        new c.n<>($this$scopeMainActivity.b(), instanceFactory);
    }

    @Override
    public Object invoke(Object scope) {
        invoke((c_2) scope);
        return c.z.a;
    }
}
