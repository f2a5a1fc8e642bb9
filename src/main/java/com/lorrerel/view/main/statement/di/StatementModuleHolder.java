package com.lorrerel.view.main.statement.di;

/**
 * Koin module with the Statement scope definitions
 */

public final class StatementModuleHolder {

    /**
     * Built once when the class loads; every getModule call returns the same instance.
     */
    private static final org.koin.a.g.a_2 module = org.koin.b.b_2.a(false, StatementModuleDefinition.INSTANCE, 1, null);

    public static final org.koin.a.g.a_2 getModule() {
        return module;
    }
}
