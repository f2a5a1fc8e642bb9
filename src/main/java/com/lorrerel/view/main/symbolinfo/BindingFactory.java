package com.lorrerel.view.main.symbolinfo;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import com.lorrerel.binding.InstrumentInfoBinding;

// Function reference to the binding's bind method.
final class BindingFactory extends FunctionReferenceImpl
        implements Function1 {
    /**
     * A single shared instance, handed to autoClearedValue as the binding factory.
     */
    public static final BindingFactory INSTANCE;

    BindingFactory() {
        // The name and JVM signature describe InstrumentInfoBinding.bind(View). Keep them in step
        // with the method that bindView calls.
        super(1, InstrumentInfoBinding.class, "bind", "bind(Landroid/view/View;)Lcom/lorrerel/binding/InstrumentInfoBinding;", 0);
    }

    public final InstrumentInfoBinding bindView(View view) {
        return InstrumentInfoBinding.bind(view);
    }

    @Override
    public Object invoke(Object view) {
        return this.bindView((View)view);
    }

    static {
        BindingFactory instance = new BindingFactory();
        INSTANCE = instance;
    }
}
