package com.lorrerel.view.main.marketdepth;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.binding.OrderTicketBinding2;

/**
 * Function reference to OrderTicketBinding2.bind, handed to autoClearedValue to build the
 * fragment's binding from its root view.
 */
final class BindingFactory extends FunctionReferenceImpl implements Function1 {
    public static final BindingFactory INSTANCE = new BindingFactory();


    public final OrderTicketBinding2 bind(View p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return OrderTicketBinding2.bind(p0);
    }

    @Override
    public Object invoke(Object p0) {
        return this.bind((View) p0);
    }



    BindingFactory() {
        // The name and JVM signature must describe the bind method exactly, since they identify
        // this reference.
        super(1, OrderTicketBinding2.class, "bind", "bind(Landroid/view/View;)Lcom/lorrerel/binding/OrderTicketBinding2;", 0);
    }
}
