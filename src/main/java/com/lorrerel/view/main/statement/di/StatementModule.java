/*
 * Single shared access point to the Statement scope: getModule returns the existing scope with id
 * Statement, or creates it with the named Statement qualifier, through the global Koin instance.
 */
package com.lorrerel.view.main.statement.di;

/**
 * Gets or creates the Koin scope named Statement
 */

public final class StatementModule {

    public static final StatementModule INSTANCE = new StatementModule();

    private StatementModule() {}

    public final org.koin.core.scope.Scope getModule() {
        return org.koin.java.KoinJavaComponent.getKoin().getOrCreateScope("Statement", (org.koin.core.qualifier.Qualifier) org.koin.core.qualifier.QualifierKt.named("Statement"), null);
    }
}
