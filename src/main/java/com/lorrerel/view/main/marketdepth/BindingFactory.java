/*
 * Wraps FragmentMarketDepthBinding.bind as one shared Kotlin Function1 instance. Code that needs a
 * View-to-binding function, such as the fragment's binding delegate, can pass INSTANCE, and invoke
 * casts the argument to View and binds it.
 */
package com.lorrerel.view.main.marketdepth;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.binding.FragmentMarketDepthBinding;

final class BindingFactory extends FunctionReferenceImpl implements Function1 {
    public static final BindingFactory INSTANCE = new BindingFactory();


    public final FragmentMarketDepthBinding bind(View p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return FragmentMarketDepthBinding.bind(p0);
    }

    @Override
    public Object invoke(Object view) {
        return this.bind((View) view);
    }



    BindingFactory() {
        // Reference details for the base class: arity 1, the owning binding class, the name bind
        // and its JVM signature.
        super(1, FragmentMarketDepthBinding.class, "bind", "bind(Landroid/view/View;)Lcom/lorrerel/binding/FragmentMarketDepthBinding;", 0);
    }
}
