/*
 * Function reference to OpenListItemBinding.bind: given a View, it returns that view's binding
 * object. MamSummaryFragment passes it to its auto-cleared binding delegate to build the binding.
 */
package com.lorrerel.view.main.statementsummary;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.binding.OpenListItemBinding;

final class MamSummaryBinder extends FunctionReferenceImpl implements Function1 {
    public static final MamSummaryBinder INSTANCE = new MamSummaryBinder();

    MamSummaryBinder() {
        super(1, OpenListItemBinding.class, "bind", "bind(Landroid/view/View;)Lcom/lorrerel/binding/OpenListItemBinding;", 0);
    }

    public final Object invoke(Object p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return OpenListItemBinding.bind((View) p0);
    }
}
