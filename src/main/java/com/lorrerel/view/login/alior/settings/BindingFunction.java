package com.lorrerel.view.login.alior.settings;

import android.view.View;

import c.f.a.b_2;
import c.f.b.m;
import c.f.b.n;

import com.lorrerel.binding.BiometricSettingBinding;

/**
 * Turns the fragment's root view into a BiometricSettingBinding. It is passed to the auto-cleared
 * binding in AliorAuthSettingsFragment.
 */
final class BindingFunction extends m implements b_2 {
    public static final BindingFunction INSTANCE = new BindingFunction();

    BindingFunction() {
        super(1, BiometricSettingBinding.class, "bind", "bind(Landroid/view/View;)Lcom/lorrerel/databinding/FragmentAliorAuthSettingsBinding;", 0);
    }

    public final BiometricSettingBinding invoke(View view) {
        n.e(view, "p0");
        return BiometricSettingBinding.bind(view);
    }

    /**
     * The untyped overload casts, so a non-View argument throws ClassCastException.
     */
    @Override
    public Object invoke(Object view) {
        return invoke((View) view);
    }
}
