package com.lorrerel.view.main.heatmap.module;

import c.f.a.m;
import c.f.b.n;
import c.f.b.o;

import com.lorrerel.view.main.heatmap.HeatmapViewModel;

final class ViewModelDefinition extends o<HeatmapViewModel> implements m<org.koin.a.k.a_2, org.koin.a.h.a_2, HeatmapViewModel> {
    public static final ViewModelDefinition INSTANCE;

    ViewModelDefinition() {
        super(2);
    }

    /**
     * Builds a new HeatmapViewModel each call with no injected dependencies; nothing from
     * $this$viewModel or it is used.
     */
    @Override
    public final HeatmapViewModel a(org.koin.a.k.a_2 $this$viewModel, org.koin.a.h.a_2 it) {
        n.e($this$viewModel, "$this$viewModel");
        n.e(it, "it");
        return new HeatmapViewModel();
    }

    static {
        INSTANCE = new ViewModelDefinition();
    }
}
