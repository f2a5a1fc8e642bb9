/*
 * Function object that builds a BiometricSettingBinding from a view by calling
 * BiometricSettingBinding.bind. The fragment hands its shared INSTANCE to autoClearedValue.
 */
package com.lorrerel.view.login.alior.settings;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.binding.BiometricSettingBinding;

final class BindingFunction extends FunctionReferenceImpl implements Function1 {
    public static final BindingFunction INSTANCE = new BindingFunction();

    BindingFunction() {
        // The name and signature strings identify the referenced bind method; they do not affect
        // what invoke returns.
        super(1, BiometricSettingBinding.class, "bind", "bind(Landroid/view/View;)Lcom/lorrerel/binding/BiometricSettingBinding;", 0);
    }

    public final BiometricSettingBinding invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "p0");
        return BiometricSettingBinding.bind(view);
    }

    @Override
    public Object invoke(Object view) {
        return invoke((View) view);
    }
}
