package com.lorrerel.view.main.tradingcentral.fields;

import android.view.View;

import com.lorrerel.databinding.FragmentTradingCentralFieldsBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Binds FragmentTradingCentralFieldsBinding to an already inflated view. The single shared
 * instance is what the fragment's binding delegate uses.
 */
final class BindingFactory extends FunctionReferenceImpl implements Function1<View, FragmentTradingCentralFieldsBinding> {
    public static final BindingFactory INSTANCE = new BindingFactory();

    BindingFactory() {
        super(1, FragmentTradingCentralFieldsBinding.class, "bind", "bind(Landroid/view/View;)Lcom/lorrerel/databinding/FragmentTradingCentralFieldsBinding;", 0);
    }

    public final FragmentTradingCentralFieldsBinding invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "p0");
        return FragmentTradingCentralFieldsBinding.bind(view);
    }
}
