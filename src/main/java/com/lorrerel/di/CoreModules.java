package com.lorrerel.di;

public final class CoreModules {

    /**
     * Assigned once during class initialization, so every getCoreModule call returns this same
     * module instance.
     */
    private static final org.koin.core.module.Module coreModule;

    static {
        // The trailing mask and null let the module builder fill in its remaining default arguments.
        coreModule = org.koin.dsl.ModuleKt.module(false, (kotlin.jvm.functions.Function1) CoreServicesModule.INSTANCE);
    }

    public static final org.koin.core.module.Module getCoreModule() {
        return CoreModules.coreModule;
    }
}
