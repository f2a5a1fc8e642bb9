/*
 * Wraps the static ListTitleBinding.bind as a one-argument function object, so a view can be
 * turned into its binding wherever a Function1 is expected, as in the fragment's autoClearedValue
 * setup.
 */
package com.lorrerel.investing.ui.instrumentprofile;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import com.lorrerel.binding.ListTitleBinding;

final class BindFunction extends FunctionReferenceImpl implements Function1 {
    /**
     * Shared single instance; it holds no state.
     */
    public static final BindFunction INSTANCE = new BindFunction();

    BindFunction() {
        super(1, ListTitleBinding.class, "bind", "bind(Landroid/view/View;)Lcom/lorrerel/databinding/InvestingFragmentInstrumentProfileBinding;", 0);
    }

    @NotNull
    public final ListTitleBinding bind(@NotNull View view) {
        Intrinsics.checkNotNullParameter(view, "p0");
        return ListTitleBinding.bind(view);
    }

    @Override
    public Object invoke(Object view) {
        // Casts the untyped argument to View, so a non-View input fails with ClassCastException
        // before any binding happens.
        return this.bind((View) view);
    }
}
