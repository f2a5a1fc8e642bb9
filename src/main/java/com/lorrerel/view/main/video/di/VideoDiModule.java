package com.lorrerel.view.main.video.di;

public final class VideoDiModule {
    /**
     * Built once when the class loads; every getVideoModule call returns this same module.
     */
    private static final org.koin.a.g.a_2 videoModule = org.koin.b.b_2.a(false, (c.f.a.b_2) VideoModuleDefinition.instance, 1, null);

    public static final org.koin.a.g.a_2 getVideoModule() {
        return videoModule;
    }
}
