package com.lorrerel.view.main.video.di;

import c.f.a.m;
import c.f.b.n;
import c.f.b.o;

import com.lorrerel.view.main.video.list.YoutubeListViewModel;

/**
 * Stateless singleton. Each call to a() builds a new YoutubeListViewModel, so callers never share
 * one.
 */
final class VideoViewModelFactory extends o<YoutubeListViewModel> implements m<org.koin.a.k.a_2, org.koin.a.h.a_2, YoutubeListViewModel> {
    public static final VideoViewModelFactory instance = new VideoViewModelFactory();

    VideoViewModelFactory() {
        super(2);
    }

    @Override
    public final YoutubeListViewModel a(org.koin.a.k.a_2 $this$viewModel, org.koin.a.h.a_2 it) {
        n.e($this$viewModel, "$this$viewModel");
        n.e(it, "it");
        // Neither argument feeds into the view model; both are only checked before construction.
        return new YoutubeListViewModel();
    }
}
