/*
 * Makes WithdrawalDialogBinding.bind callable as a Kotlin Function1; WithdrawalFragment passes the
 * shared INSTANCE to autoClearedValue as its binding factory. invoke casts its argument to View,
 * so any other argument type throws ClassCastException.
 */
package com.lorrerel.investing.ui.withdrawal;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.binding.WithdrawalDialogBinding;

/**
 * Function reference to WithdrawalDialogBinding.bind with one View parameter, used to
 * build the binding.
 */
final class WithdrawalBindingFunction extends FunctionReferenceImpl implements Function1 {
    public static final WithdrawalBindingFunction INSTANCE = new WithdrawalBindingFunction();

    WithdrawalBindingFunction() {
        super(1, WithdrawalDialogBinding.class, "bind", "bind(Landroid/view/View;)Lcom/lorrerel/binding/WithdrawalDialogBinding;", 0);
    }

    public final WithdrawalDialogBinding bind(View view) {
        Intrinsics.checkNotNullParameter(view, "p0");
        return WithdrawalDialogBinding.bind(view);
    }

    @Override
    public Object invoke(Object o) {
        return bind((View) o);
    }
}
