package com.lorrerel.view.main.statement2;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import com.lorrerel.binding.ListHeaderBinding2;

// Function reference to the binding's bind method.
final class BindingFactory extends FunctionReferenceImpl
        implements Function1 {
    /**
     * A single shared instance, handed to autoClearedValue as the binding factory.
     */
    public static final BindingFactory INSTANCE;

    BindingFactory() {
        // The name and JVM signature describe
        // ListHeaderBinding2.bind(View). Keep them in step with the
        // method that bindView calls.
        super(1, ListHeaderBinding2.class, "bind", "bind(Landroid/view/View;)Lcom/lorrerel/binding/ListHeaderBinding2;", 0);
    }

    public final ListHeaderBinding2 bindView(View view) {
        return ListHeaderBinding2.bind(view);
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
