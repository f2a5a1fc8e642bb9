package com.lorrerel.investing.ui.settings;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import com.lorrerel.binding.InvestingFragmentSettingsBinding;

/**
 * Function reference passed to autoClearedValue. It binds InvestingFragmentSettingsBinding to the fragment's root view
 * whenever the binding is requested.
 */
final class BindingFunction extends FunctionReferenceImpl implements Function1 {
    public static final BindingFunction INSTANCE = new BindingFunction();

    BindingFunction() {
        super(1, InvestingFragmentSettingsBinding.class, "bind", "bind(Landroid/view/View;)Lcom/lorrerel/databinding/InvestingFragmentSettingsBinding;", 0);
    }

    public final InvestingFragmentSettingsBinding invoke(View view) {
        return InvestingFragmentSettingsBinding.bind(view);
    }

    @Override
    public Object invoke(Object view) {
        return invoke((View) view);
    }
}
