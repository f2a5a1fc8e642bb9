package com.lorrerel.view.login.di;

public final class LoginScopeProvider {
    public static final LoginScopeProvider INSTANCE = new LoginScopeProvider();

    private LoginScopeProvider() {
    }

    /**
     * Uses "GoogleAuth" as both scope id and qualifier. The qualifier must match
     * LoginModuleDefinition for GoogleAuthViewModel to be found in the new scope.
     */
    public final org.koin.a.k.a_2 createScope() {
        return org.koin.a.a_2.b(org.koin.d.a_2.a(), "GoogleAuth", (org.koin.a.i.a_2) org.koin.a.i.b_2.a("GoogleAuth"),
                null, 4, null);
    }
}
