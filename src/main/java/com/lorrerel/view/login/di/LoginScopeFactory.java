package com.lorrerel.view.login.di;

import c.f.a.m;
import c.f.b.n;
import c.f.b.o;

import com.lorrerel.view.login.googleauth.GoogleAuthViewModel;

/**
 * Builds a fresh GoogleAuthViewModel on every call, ignoring scope and parameters. Reuse within a
 * scope comes only from the Scoped kind set in LoginScopeDefinition.
 */
final class LoginScopeFactory extends o<GoogleAuthViewModel> implements m<org.koin.a.k.a_2, org.koin.a.h.a_2, GoogleAuthViewModel> {
    public static final LoginScopeFactory INSTANCE = new LoginScopeFactory();

    LoginScopeFactory() {
        super(2);
    }

    @Override
    public final GoogleAuthViewModel a(org.koin.a.k.a_2 $this$scoped, org.koin.a.h.a_2 it) {
        n.e($this$scoped, "$this$scoped");
        n.e(it, "it");
        return new GoogleAuthViewModel();
    }
}
