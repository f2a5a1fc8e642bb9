/*
 * Provides the creation function stored in the YoutubeListViewModel bean definition. Koin calls it
 * with the resolving scope and any lookup parameters, and it returns a new view model on each
 * call; neither argument is used beyond the null checks.
 */
package com.lorrerel.view.main.video.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.main.video.list.YoutubeListViewModel;

final class VideoViewModelFactory extends Lambda<YoutubeListViewModel> implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, YoutubeListViewModel> {
    public static final VideoViewModelFactory instance = new VideoViewModelFactory();

    VideoViewModelFactory() {
        super(2);
    }

    @Override
    public final YoutubeListViewModel invoke(org.koin.core.scope.Scope $this$viewModel, org.koin.core.parameter.ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        return new YoutubeListViewModel();
    }
}
