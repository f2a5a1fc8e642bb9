package com.lorrerel.view.main.video.di;

public final class VideoViewModelProvider {
    public static final VideoViewModelProvider instance = new VideoViewModelProvider();

    private VideoViewModelProvider() {  }

    // Koin scope with the id and qualifier "VIDEO"
    public final org.koin.a.k.a_2 videoDefinition() {
        // The "VIDEO" string must stay the same as the one VideoModuleDefinition registers, so
        // both name one qualifier.
        return org.koin.a.a_2.b(org.koin.d.a_2.a(), "VIDEO", (org.koin.a.i.a_2) org.koin.a.i.b_2.a("VIDEO"), null, 4,
                null);
    }
}
