/*
 * Wraps the static SettingsListBinding.bind as a one-argument Kotlin function whose invoke casts
 * its argument to View and returns the binding; an argument that is not a View throws
 * ClassCastException.
 */
package com.lorrerel.view.main.chart.settings;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import com.lorrerel.binding.SettingsListBinding;

/**
 * Function reference to SettingsListBinding.bind, used as the binding factory for the
 * fragment's auto-cleared value.
 */
final class ChartSettingBinder extends FunctionReferenceImpl implements Function1 {
    public static final ChartSettingBinder INSTANCE = new ChartSettingBinder();

    ChartSettingBinder() {
        // Arity 1, together with the owner, name and signature, describes the referenced bind
        // method for Kotlin reflection.
        super(1, SettingsListBinding.class, "bind", "bind(Landroid/view/View;)Lcom/lorrerel/binding/SettingsListBinding;", 0);
    }

    public final SettingsListBinding bind(View p0) {
        return SettingsListBinding.bind(p0);
    }

    @Override
    public Object invoke(Object view) {
        return this.bind((View)view);
    }
}
