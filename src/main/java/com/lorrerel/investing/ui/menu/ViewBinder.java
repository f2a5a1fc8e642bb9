package com.lorrerel.investing.ui.menu;

import android.view.View;

import com.lorrerel.databinding.InvestingFragmentMoreBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Function reference to InvestingFragmentMoreBinding.bind. It is passed to autoClearedValue to
 * build the binding from the fragment's root view.
 */
final class ViewBinder extends FunctionReferenceImpl implements Function1<View, InvestingFragmentMoreBinding> {
    public static final ViewBinder INSTANCE = new ViewBinder();

    ViewBinder() {
        // Arity 1. The owner, name and JVM signature describe the referenced bind method.
        super(1, InvestingFragmentMoreBinding.class, "bind",
                "bind(Landroid/view/View;)Lcom/lorrerel/databinding/InvestingFragmentMoreBinding;", 0);
    }

    @Override
    public final InvestingFragmentMoreBinding invoke(View p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return InvestingFragmentMoreBinding.bind(p0);
    }

}
