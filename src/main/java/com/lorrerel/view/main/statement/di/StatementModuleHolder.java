package com.lorrerel.view.main.statement.di;

/**
 * Koin module with the Statement scope definitions
 */

public final class StatementModuleHolder {

    /**
     * Built once when the class loads; every getModule call returns the same instance.
     */
    private static final org.koin.core.module.Module module = org.koin.dsl.ModuleKt.module(false, StatementModuleDefinition.INSTANCE);

    public static final org.koin.core.module.Module getModule() {
        return module;
    }
}
