/*
 * Gives access to the shared "GoogleAuth" scope in the global Koin instance.
 */
package com.lorrerel.view.login.di;

public final class LoginScopeProvider {
    public static final LoginScopeProvider INSTANCE = new LoginScopeProvider();

    private LoginScopeProvider() {
    }

    public final org.koin.core.scope.Scope createScope() {
        // getOrCreateScope returns the existing scope with this id, or creates it, so repeated
        // calls share one scope.
        return org.koin.java.KoinJavaComponent.getKoin().getOrCreateScope("GoogleAuth", (org.koin.core.qualifier.Qualifier) org.koin.core.qualifier.QualifierKt.named("GoogleAuth"),
                null);
    }
}
