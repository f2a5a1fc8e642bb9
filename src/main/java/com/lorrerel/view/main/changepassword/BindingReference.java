/*
 * Wraps the static ChangePasswordDialogBinding.bind method as a Kotlin one-argument function, so
 * code that expects a Function1 from View to binding, such as the fragment's binding delegate, can
 * call it through the shared INSTANCE.
 */
package com.lorrerel.view.main.changepassword;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.binding.ChangePasswordDialogBinding;

final class BindingReference extends FunctionReferenceImpl implements Function1 {
    public static final BindingReference INSTANCE = new BindingReference();

    BindingReference() {
        super(1, ChangePasswordDialogBinding.class, "bind", "bind(Landroid/view/View;)Lcom/lorrerel/databinding/FragmentChangePasswordBinding;", 0);
    }

    public final ChangePasswordDialogBinding bind(View view) {
        Intrinsics.checkNotNullParameter(view, "p0");
        return ChangePasswordDialogBinding.bind(view);
    }

    @Override
    public Object invoke(Object view) {
        // Casts the untyped argument to View, so any other argument type throws ClassCastException
        // before bind runs.
        return bind((View) view);
    }
}
