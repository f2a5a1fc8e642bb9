package com.lorrerel.investing.ui.withdrawal;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.databinding.InvestingFragmentWithdrawalBinding;

/**
 * Function reference to InvestingFragmentWithdrawalBinding.bind with one View parameter, used to
 * build the binding.
 */
final class WithdrawalBindingFunction extends FunctionReferenceImpl implements Function1 {
    public static final WithdrawalBindingFunction INSTANCE = new WithdrawalBindingFunction();

    WithdrawalBindingFunction() {
        super(1, InvestingFragmentWithdrawalBinding.class, "bind", "bind(Landroid/view/View;)Lcom/lorrerel/databinding/InvestingFragmentWithdrawalBinding;", 0);
    }

    public final InvestingFragmentWithdrawalBinding bind(View view) {
        Intrinsics.checkNotNullParameter(view, "p0");
        return InvestingFragmentWithdrawalBinding.bind(view);
    }

    @Override
    public Object invoke(Object o) {
        // The argument must be a View, or the cast throws ClassCastException.
        return bind((View) o);
    }
}
