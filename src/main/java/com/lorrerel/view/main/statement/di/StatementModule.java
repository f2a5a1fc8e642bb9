package com.lorrerel.view.main.statement.di;

/**
 * Gets or creates the Koin scope named Statement
 */

public final class StatementModule {

    public static final StatementModule INSTANCE = new StatementModule();

    private StatementModule() {}

    /**
     * The scope id and the qualifier both use "Statement", the same name that
     * StatementModuleDefinition uses.
     */
    public final org.koin.a.k.a_2 getModule() {
        return org.koin.a.a_2.b(org.koin.d.a_2.a(), "Statement", (org.koin.a.i.a_2) org.koin.a.i.b_2.a("Statement"),
                null, 4, null);
    }
}
