/*
 * Function reference to MarginListBinding.bind: given a View, it returns that view's binding
 * object. MarginInfoFragment hands it to its auto-cleared binding delegate, which uses it to build
 * the binding.
 */
package com.lorrerel.view.main.margininfo;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.binding.MarginListBinding;

final class MarginInfoBinder extends FunctionReferenceImpl implements Function1 {
    public static final MarginInfoBinder INSTANCE = new MarginInfoBinder();

    MarginInfoBinder() {
        super(1, MarginListBinding.class, "bind", "bind(Landroid/view/View;)Lcom/lorrerel/binding/MarginListBinding;", 0);
    }

    public final Object invoke(Object p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return MarginListBinding.bind((View) p0);
    }
}
