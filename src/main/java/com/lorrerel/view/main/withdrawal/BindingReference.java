/*
 * Wraps WithdrawalDialogBinding.bind(View) as a one-argument Kotlin function object, shared as the
 * single INSTANCE. WithdrawalFragment hands it to its binding delegate to build the binding from
 * the fragment's view.
 */
package com.lorrerel.view.main.withdrawal;

import android.view.View;

import com.lorrerel.binding.WithdrawalDialogBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class BindingReference extends FunctionReferenceImpl implements Function1 {
    public static final BindingReference INSTANCE = new BindingReference();

    BindingReference() {
        super(1, WithdrawalDialogBinding.class, "bind", "bind(Landroid/view/View;)Lcom/lorrerel/binding/WithdrawalDialogBinding;", 0);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return WithdrawalDialogBinding.bind((View) p0);
    }
}
