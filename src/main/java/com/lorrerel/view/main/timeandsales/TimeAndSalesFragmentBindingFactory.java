/*
 * Singleton function object that turns the fragment's root View into a FragmentTimeAndSalesBinding
 * by calling its static bind; TimeAndSalesFragment hands it to autoClearedValue.
 */
package com.lorrerel.view.main.timeandsales;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.binding.FragmentTimeAndSalesBinding;

final class TimeAndSalesFragmentBindingFactory extends FunctionReferenceImpl implements Function1 {
    public static final TimeAndSalesFragmentBindingFactory INSTANCE = new TimeAndSalesFragmentBindingFactory();

    TimeAndSalesFragmentBindingFactory() {
        super(1, FragmentTimeAndSalesBinding.class, "bind",
                "bind(Landroid/view/View;)Lcom/lorrerel/binding/FragmentTimeAndSalesBinding;", 0);
    }

    public final FragmentTimeAndSalesBinding invoke(View p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return FragmentTimeAndSalesBinding.bind(p0);
    }

    /**
     * The untyped entry point casts its argument to View, so any other type throws
     * ClassCastException.
     */
    @Override
    public Object invoke(Object o) {
        return invoke((View) o);
    }
}
