/*
 * Gives one shared accessor to the "VIDEO" scope of the global Koin instance, where
 * YoutubeListViewModel is registered.
 */
package com.lorrerel.view.main.video.di;

public final class VideoViewModelProvider {
    public static final VideoViewModelProvider instance = new VideoViewModelProvider();

    private VideoViewModelProvider() {  }

    // Koin scope with the id and qualifier "VIDEO"
    public final org.koin.core.scope.Scope videoDefinition() {
        // getOrCreateScope returns the scope already open under this id, if any, so repeated calls
        // share one scope.
        return org.koin.java.KoinJavaComponent.getKoin().getOrCreateScope("VIDEO", (org.koin.core.qualifier.Qualifier) org.koin.core.qualifier.QualifierKt.named("VIDEO"), null);
    }
}
