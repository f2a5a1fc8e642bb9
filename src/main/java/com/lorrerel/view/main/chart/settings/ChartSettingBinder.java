package com.lorrerel.view.main.chart.settings;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import com.lorrerel.databinding.FragmentChartSettingBinding;

/**
 * Function reference to FragmentChartSettingBinding.bind, used as the binding factory for the
 * fragment's auto-cleared value.
 */
final class ChartSettingBinder extends FunctionReferenceImpl implements Function1 {
    public static final ChartSettingBinder INSTANCE = new ChartSettingBinder();

    ChartSettingBinder() {
        super(1, FragmentChartSettingBinding.class, "bind", "bind(Landroid/view/View;)Lcom/lorrerel/databinding/FragmentChartSettingBinding;", 0);
    }

    public final FragmentChartSettingBinding bind(View p0) {
        return FragmentChartSettingBinding.bind(p0);
    }

    @Override
    public Object invoke(Object view) {
        return this.bind((View)view);
    }
}
