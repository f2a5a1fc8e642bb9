/*
 * Supplies the Koin callback that creates a HeatmapViewModel. ScopeDefinition registers its single
 * shared INSTANCE as a factory in the MainActivity scope.
 */
package com.lorrerel.view.main.heatmap.module;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.main.heatmap.HeatmapViewModel;

final class ViewModelDefinition extends Lambda<HeatmapViewModel> implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, HeatmapViewModel> {
    public static final ViewModelDefinition INSTANCE;

    ViewModelDefinition() {
        super(2);
    }

    /**
     * Builds a new HeatmapViewModel each call with no injected dependencies; nothing from
     * scope or it is used.
     */
    @Override
    public final HeatmapViewModel invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder it) {
        // Both checks throw before construction if Koin passes null. The receiver label differs
        // from the other definitions, but the check is the same.
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        return new HeatmapViewModel();
    }

    static {
        INSTANCE = new ViewModelDefinition();
    }
}
