package com.lorrerel.investing.ui.about;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.binding.AppVersionDialogBinding;

/**
 * Function object wrapping AppVersionDialogBinding.bind. Its single INSTANCE is given to
 * autoClearedValue to build the binding from the dialog's view.
 */
final class AboutBindingFunction extends FunctionReferenceImpl implements Function1 {
    public static final AboutBindingFunction INSTANCE = new AboutBindingFunction();

    AboutBindingFunction() {
        super(1, AppVersionDialogBinding.class, "bind", "bind(Landroid/view/View;)Lcom/lorrerel/binding/AppVersionDialogBinding;", 0);
    }

    public final AppVersionDialogBinding invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "p0");
        return AppVersionDialogBinding.bind(view);
    }

    @Override
    public Object invoke(Object view) {
        return invoke((View) view);
    }
}
