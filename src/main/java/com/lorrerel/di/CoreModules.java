package com.lorrerel.di;

public final class CoreModules {

    /**
     * Assigned once during class initialization, so every getCoreModule call returns this same
     * module instance.
     */
    private static final org.koin.a.g.a_2 coreModule;

    static {
        // The trailing mask and null let the module builder fill in its remaining default arguments.
        coreModule = org.koin.b.b_2.a(false, (c.f.a.b_2) CoreServicesModule.INSTANCE, 1, null);
    }

    public static final org.koin.a.g.a_2 getCoreModule() {
        return CoreModules.coreModule;
    }
}
